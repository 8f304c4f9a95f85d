package com.zenrilix.doctorapp.prescribe.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.zenrilix.doctorapp.R

/**
 * A tip of the prescription screens, by type; type 6 is the reason a prescription was refused
 * (content). Smallest form for the western detail (the herbal prescription issue owns it): it
 * shows the content with a button that closes it.
 */
class LookTipDialog @JvmOverloads constructor(context: Context, type: Int, content: String? = "") :
    Dialog(context, R.style.BaseDialog) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_look_tip, null, false)
        view.findViewById<TextView>(R.id.tv_tip_title)!!.text = if (type == 6) "拒绝原因" else "提示"
        view.findViewById<TextView>(R.id.tv_tip_content)!!.text = content
        view.findViewById<TextView>(R.id.tv_tip_ok)!!.setOnClickListener { dismiss() }
        setContentView(view)
    }
}
