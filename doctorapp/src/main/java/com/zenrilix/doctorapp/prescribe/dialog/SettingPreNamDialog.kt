package com.zenrilix.doctorapp.prescribe.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.doctorapp.R

/**
 * Names a prescription that becomes a template, starting from name (its diagnoses). Smallest form
 * for the western detail (the herbal prescription issue owns it): the name typed goes to
 * callBack.onSuccess; an empty one is refused.
 */
class SettingPreNamDialog(context: Context, name: String?, private val callBack: OnBasicInterface) :
    Dialog(context, R.style.BaseDialog) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_setting_pre_name, null, false)
        val etName = view.findViewById<EditText>(R.id.et_pre_name)!!
        etName.setText(name)
        view.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            val text = etName.text.toString().trim()
            if (text.isEmpty()) {
                ToastUtils.showShort("处方名不能为空")
                return@setOnClickListener
            }
            dismiss()
            callBack.onSuccess(text)
        }
        setContentView(view)
    }
}
