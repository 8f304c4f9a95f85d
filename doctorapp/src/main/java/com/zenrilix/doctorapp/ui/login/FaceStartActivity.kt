/*
 * Builds its page in code, with no layout file: a vertical LinearLayout holding a TitleBar and a
 * centred note, both taken from string resources. startAct is the way in and puts the purpose
 * under the "type" extra.
 */
package com.zenrilix.doctorapp.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.common.ui.titlebar.TitleBar
import com.zenrilix.doctorapp.R

/**
 * The face check that follows the ID card. Smallest form: its title and a note; the check itself
 * is the face-recognition service's, which is not part of the app.
 */
class FaceStartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        page.addView(TitleBar(this).apply { setTitle(getString(R.string.cert_face_title)) })
        page.addView(TextView(this).apply {
            gravity = Gravity.CENTER
            // These padding values are raw pixels, not dp, so they look smaller on denser screens.
            setPadding(40, 80, 40, 80)
            setText(R.string.cert_face_note)
        })
        setContentView(page)
    }

    companion object {
        /** type: what the check is for (1: the real name of the certification). */
        @JvmStatic
        fun startAct(context: Context, type: Int) {
            val intent = Intent(context, FaceStartActivity::class.java).putExtra("type", type)
            // A context that is not an Activity, such as the application, has no task to start
            // into, so Android needs FLAG_ACTIVITY_NEW_TASK there.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
