/*
 * The page is a TitleBar, titled "直播", set as the whole content view. newInstance starts the page
 * at once rather than returning an Intent, puts the tab under "tab", and adds no NEW_TASK flag.
 */
package com.zenrilix.doctorapp.ui.main.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.common.ui.titlebar.TitleBar

/**
 * The doctor's live broadcasts, opened from a live message on a tab ("tab"). Smallest form: its
 * title bar; the broadcasts are not in the tree.
 */
class LiveMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TitleBar(this).apply { setTitle("直播") })
    }

    companion object {
        fun newInstance(context: Context, tab: Int) {
            context.startActivity(Intent(context, LiveMainActivity::class.java).putExtra("tab", tab))
        }
    }
}
