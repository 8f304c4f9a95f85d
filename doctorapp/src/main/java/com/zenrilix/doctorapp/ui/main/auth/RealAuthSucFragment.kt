/*
 * Shows the doctor's stored ID card number and real name in masked form, both read from DoctorDao
 * when the screen's data is initialized; views and observers add nothing beyond the base class.
 */
package com.zenrilix.doctorapp.ui.main.auth

import com.zenrilix.common.base.BaseFragment
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.doctorapp.databinding.FragmentRealnameAuthSucBinding

class RealAuthSucFragment :
    BaseFragment<BaseViewModel, FragmentRealnameAuthSucBinding>() {
    override fun initData() {
        super.initData()
        val idCardNo = DoctorDao.getDoctorData().idCardNo
        if(idCardNo!=null){
            // An ID number under 18 characters returns early, leaving both the ID and name fields
            // unset.
            if (idCardNo.length < 18) {
                return
            }
            // An 18-character number keeps its first 2 and last 4 characters around 12 asterisks,
            // so the result is also 18 long.
            mBinding.tvIdCardNo.text =
                idCardNo.substring(0, 2) + "************" + idCardNo.substring(
                    idCardNo.length - 4,
                    idCardNo.length
                )
        }
        val realName=DoctorDao.getDoctorData().realName
        if (realName.isNotEmpty()){
            val builder=StringBuilder()
            // One asterisk per character except the last, so "ABC" becomes "**C".
            for (i in 0 until realName.length - 1){
                builder.append("*")
            }
            mBinding.tvName.text=builder.append(realName[realName.length-1]).toString()
        }
    }

    override fun initViews() {
        super.initViews()
    }

    override fun addObserve() {
        super.addObserve()
    }
}
