package com.zenrilix.doctorapp.prescribe.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.common.ui.titlebar.TitleBar

/**
 * The herbal prescription, opened with what it is written for ("busData"). Smallest form for the web
 * bridge: its title bar; the prescription is the herbal prescription issue's.
 */
class HerbsPrescriptionActivity : AppCompatActivity() {

    companion object {
        fun newInstance(context: Context, business: HerbsPrescription.BusinessData): Intent =
            Intent(context, HerbsPrescriptionActivity::class.java).apply {
                putExtra("busData", business)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TitleBar(this).apply { setTitle("中药处方") })
    }
}
