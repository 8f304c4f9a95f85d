package com.zenrilix.doctorapp.prescribe.fragment

import android.widget.RadioButton
import com.zenrilix.common.api.OnTowInterface
import com.zenrilix.common.base.BaseNavFragment
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.doctorapp.databinding.FragmentPrescriptionChineseBinding
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel
import com.zenrilix.doctorapp.ui.dialog.HerbsOverNDaysDialog

class HerbsPrescriptionFragment :
    BaseNavFragment<HerbsPrescriptionViewModel, FragmentPrescriptionChineseBinding>() {
    private var prescribingBus: PrescribingBus?=null
    private var isAgreementRx=false
    private var  isComplete=false

    /**
     * Must be assigned before checkHerbsStock, showOverNDaysDialog or showPrescriptionDetails
     * runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var herbsPreInfo: HerbsPrescription.HerbsPrescriptionInfo

    private fun checkHerbsStock(){
        //校验当前的处方库存

        if (mBinding.rgUsage.checkedRadioButtonId != -1) {
            val radioButton = mBinding.rgUsage.findViewById<RadioButton>(mBinding.rgUsage.checkedRadioButtonId)
            val selectedText = radioButton.text.toString().trim()
            if (selectedText == "内服") {
                herbsPreInfo.usageType = 1
            } else if (selectedText == "外用") {
                herbsPreInfo.usageType = 2
            }
        }

        // Edit mode only saves the template. Visibility, fees, supplier data and the stock check
        // are skipped.
        when(prescribingBus){
            PrescribingBus.EDIT_PRESCRIBING-> {
                viewModel.addOrUpdatePrescriptionTem(herbsPreInfo)
            }
            else->{

                if (mBinding.rgIsVisible.checkedRadioButtonId != -1) {
                    val radioButton = mBinding.rgIsVisible.findViewById<RadioButton>(mBinding.rgIsVisible.checkedRadioButtonId)
                    val selectedText = radioButton.text.toString().trim()
                    // The label "支持" gives hideDetail 0. Any other checked label gives 1.
                    herbsPreInfo.hideDetail = if (selectedText == "支持") 0 else 1
                }

                try {
                    val diagnosisFeeText = mBinding.tvDiagnosisFee.text.toString().trim()
                    // Placeholder labels leave the fee as it was. A parse failure is swallowed by
                    // the catch below and has the same effect.
                    if (diagnosisFeeText != "去设置" && diagnosisFeeText != "免费") {
                        val cleanDiagnosisFee = diagnosisFeeText.substring(diagnosisFeeText.length - 1)
                        herbsPreInfo.diagnosisFee = cleanDiagnosisFee.toDouble()
                    }

                    val serviceFeeText = mBinding.tvServiceFee.text.toString().trim()
                    if (serviceFeeText != "去设置" && serviceFeeText != "免费") {
                        val cleanServiceFee = serviceFeeText.substring(serviceFeeText.length - 1)
                        herbsPreInfo.serviceFee = cleanServiceFee.toDouble()
                    }
                } catch (e: Exception) {

                }

                // With no supplier selected, the defaults are dosageType 1, supplierType 10 and an
                // empty name.
                herbsPreInfo.businessData=viewModel.businessLiveData.value?:HerbsPrescription.BusinessData()
                herbsPreInfo.dosageType=viewModel.selectSupplierLiveData.value?.dosageType?:1
                herbsPreInfo.supplierType=viewModel.selectSupplierLiveData.value?.chineseMedicineSupplierType?:10
                herbsPreInfo.supplierName=viewModel.selectSupplierLiveData.value?.supplierName?:""
                // dosageType 2 always resets wayDosageType to 0.
                if(herbsPreInfo.dosageType==2){
                    herbsPreInfo.wayDosageType=0
                }
                herbsPreInfo.isAgreementRx = isAgreementRx

                isComplete=true
                viewModel.checkHerbsStock(herbsPreInfo)
            }
        }


    }
    private fun showOverNDaysDialog(){
        var onTowInterface = object : OnTowInterface {
            override fun onSuccess(any: Any, any2: Any) {
                checkHerbsStock()
            }

            override fun onClose(any: Any) {
                //获取usageModule 的 y 值，
                //获取nestedScrollView的y值
                val mLayout = IntArray(2)
                mBinding.llUsageModule.getLocationOnScreen(mLayout)
                val mLayoutHeight = mBinding.llUsageModule.height

                // Scrolls only when the current offset is above the module's screen y. The target
                // is that y plus the module height.
                if(mBinding.nestedScrollView.scrollY < mLayout[1]){
                    mBinding.nestedScrollView.post {
                        mBinding.nestedScrollView.smoothScrollTo(0, mLayout[1] + mLayoutHeight)
                    }
                }            }
        }
        HerbsOverNDaysDialog(requireContext(), herbsPreInfo,onTowInterface).show()
    }


    fun showPrescriptionDetails(){
        mBinding.includeBottomStats.tvTotalPrice.text="￥${viewModel.getTotalPrice(herbsPreInfo)}"
    }

}
