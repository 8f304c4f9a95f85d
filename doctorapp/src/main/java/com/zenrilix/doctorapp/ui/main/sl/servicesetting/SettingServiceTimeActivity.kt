package com.zenrilix.doctorapp.ui.main.sl.servicesetting

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.common.ui.titlebar.TitleBar

/**
 * The doctor's service hours, opened by class from a system message. Smallest form: its title bar;
 * the hours are the service-settings issue's.
 */
class SettingServiceTimeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TitleBar(this).apply { setTitle("服务时间设置") })
    }
}
