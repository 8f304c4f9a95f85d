package com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrilix.common.ui.titlebar.TitleBar;

/**
 * The western prescription's detail ("orderNo", "patientId"). Smallest form for the web bridge: its
 * title bar; the detail is the western prescription issue's.
 */
public class WesternPrescriptionDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("处方详情");
        setContentView(titleBar);
    }
}
