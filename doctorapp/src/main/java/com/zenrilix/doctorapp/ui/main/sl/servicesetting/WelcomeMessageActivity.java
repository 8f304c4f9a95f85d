/*
 * Shows the shared service page layout with its title bar set to 设置患者欢迎语; it keeps no state and
 * reads no intent.
 */
package com.zenrilix.doctorapp.ui.main.sl.servicesetting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrilix.common.ui.titlebar.TitleBar;
import com.zenrilix.doctorapp.R;

/**
 * The welcome text that patients get (smallest form: the page that the service settings open, with its title).
 */
public class WelcomeMessageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout needs a TitleBar under title_bar for the next line.
        setContentView(R.layout.activity_service_page);
        ((TitleBar) findViewById(R.id.title_bar)).setTitle("设置患者欢迎语");
    }
}
