/*
 * Hosts the herbal prescription flow in a navigation graph and hides the soft keyboard on taps
 * outside a focused EditText. newInstance packs the business data under the "busData" key.
 * initData reads it back, falling back to an empty BusinessData, and passes it as the start
 * arguments of nav_prescription_chinese. Each ACTION_DOWN is checked against the focused view
 * before normal dispatch continues.
 */
package com.zenrilix.doctorapp.prescribe.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.ActivityPrescriptionChineseBinding
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * @des 中药处方
 */
@AndroidEntryPoint
class HerbsPrescriptionActivity :
    Hilt_HerbsPrescriptionActivity<HerbsPrescriptionViewModel, ActivityPrescriptionChineseBinding>() {

    companion object {
        /**
         * This lives in the companion, so it is shared by every instance; setting it to false
         * turns off the tap-to-hide keyboard check.
         */
        var isShouldHideKeyboard = true

        fun newInstance(
            context: Context,
            business: HerbsPrescription.BusinessData
        ): Intent =
            Intent(context, HerbsPrescriptionActivity::class.java).apply {
                putExtra("busData", business)
            }
    }

    override fun initData() {
        super.initData()

        /* 将Intent中的处方数据作为导航图的参数 */
        val businessData: HerbsPrescription.BusinessData =
            intent.getParcelableExtra("busData") ?: HerbsPrescription.BusinessData()
        LogCUtils.d("businessData = $businessData")

        val bundle = Bundle()
        bundle.putParcelable("busData", businessData)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                as NavHostFragment
        // The bundle becomes the start destination's arguments, so fragments in the graph read the
        // data under the same "busData" key.
        navHostFragment
            .navController
            .setGraph(R.xml.nav_prescription_chinese, bundle) // aapt 1 keeps the graph among the xml resources

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isShouldHideKeyboard && ev.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let {
                if (isShouldHideKeyboard(it, ev)) {
                    KeyboardUtils.hideSoftInput(this@HerbsPrescriptionActivity)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationOnScreen(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // The bounds are exclusive, so a tap exactly on an edge counts as outside. For
            // example, an EditText at left 100 with width 200 gives right 300, and a tap at rawX
            // 300 returns true and hides the keyboard.
            return !(event.rawX > left && event.rawX < right
                    && event.rawY > top && event.rawY < bottom)
        }
        return false
    }
}
