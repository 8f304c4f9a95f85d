package com.zenrilix.doctorapp.ui.main.medicineprescription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrilix.common.network.entiry.BasicRequest;
import com.zenrilix.common.ui.titlebar.TitleBar;

/**
 * The western prescription form, opened with what it is written for ("businessData"). Smallest form
 * for the web bridge: its title bar; the form is the western prescription issue's.
 */
public class WesternMedicinePrescriptionActivity extends AppCompatActivity {

    public static Intent newIntent(Context context, BasicRequest.WesternBusinessData businessData) {
        Intent intent = new Intent(context, WesternMedicinePrescriptionActivity.class);
        intent.putExtra("businessData", businessData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("西药处方");
        setContentView(titleBar);
    }
}
