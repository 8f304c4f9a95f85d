/*
 * Shows the patient list fragment in its content frame and registers itself with
 * ActivityCollector. otherFunction reads the stored doctor data and compares its certificate state
 * with the ordinal of CERT_PASS. Callers stop when it returns true.
 */
package com.zenrilix.doctorapp.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenrilix.common.network.entiry.doctor.DoctorCertSateEnum;
import com.zenrilix.common.storage.DoctorDao;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.ActivityCollector;
import com.zenrilix.doctorapp.ui.main.patientList.PatientListFragment;

/**
 * The main screen after the login: it hosts the patient list. Its tabs ask otherFunction() before
 * they open a patient's screens.
 */
@Route(path = "/app/activity/ui/main")
public class MainActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityCollector.addActivity(this);
        // On recreation the fragment manager restores the fragment itself. Adding it again would
        // stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main_content, new PatientListFragment())
                    .commit();
        }
    }

    /**
     * True when the doctor may not work with patients yet, that is until the practice
     * certification has passed; the doctor is told so.
     */
    public boolean otherFunction() {
        // Every state but CERT_PASS blocks, including one still under review. The check uses the
        // enum's ordinal, so the stored number and the order of DoctorCertSateEnum must agree.
        if (DoctorDao.getDoctorData().getCertificateState() != DoctorCertSateEnum.CERT_PASS.ordinal()) {
            Toast.makeText(this, R.string.start_not_certified, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
