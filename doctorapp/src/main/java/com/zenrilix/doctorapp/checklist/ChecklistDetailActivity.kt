/*
 * Shows a checklist's detail screen as a title bar above a line with the checklist's id, built in
 * code without a layout file. startActivity in the companion puts the id under EXTRA_ID, and
 * onCreate reads it back.
 */
package com.zenrilix.doctorapp.checklist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.common.ui.titlebar.TitleBar

/**
 * The detail of a patient's checklist, opened from a system message with the checklist's id
 * ("checklistId"). Smallest form: its title bar and which checklist it is.
 */
class ChecklistDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the bar takes the full width and its
            // own height.
            addView(TitleBar(context).apply { setTitle("检查单详情") }, LinearLayout.LayoutParams(-1, -2))
            addView(TextView(context).apply {
                // A missing extra reads as 0, so the line then shows 0 rather than failing.
                text = "检查单编号：${intent.getLongExtra(EXTRA_ID, 0)}"
                setPadding(40, 40, 40, 40)
            })
        })
    }

    companion object {
        const val EXTRA_ID = "checklistId"

        fun startActivity(context: Context, checklistId: Long) {
            context.startActivity(Intent(context, ChecklistDetailActivity::class.java).putExtra(EXTRA_ID, checklistId))
        }
    }
}
