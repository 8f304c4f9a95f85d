package com.zenrilix.doctorapp.prescribe.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.common.ui.titlebar.TitleBar

/**
 * The herbal prescription's detail ("orderNo", "patientId"). Smallest form for the web bridge: its
 * title bar; the detail is the herbal prescription issue's.
 */
class HerbsPrescriptionDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TitleBar(this).apply { setTitle("处方详情") })
    }
}
