/*
 * Lists the doctor's own patient education from its path and, after each load, posts a
 * RefreshEduMyNoDataEvent that is true when the server counted none.
 */
package com.zenrilix.doctorapp.ui.patienteducation.fragment

import android.os.Bundle
import com.zenrilix.common.business.PapersBus
import com.zenrilix.doctorapp.common.util.URLConfig
import com.zenrilix.doctorapp.event.RefreshEduMyNoDataEvent
import org.greenrobot.eventbus.EventBus

/** 我的患教: the doctor's own patient education. */
class MyPropagandaFragment : PaperListFragment() {
    override fun url(): String = URLConfig.myPatientEducationList

    override fun onLoaded(total: Int) {
        EventBus.getDefault().post(RefreshEduMyNoDataEvent(total == 0))
    }

    companion object {
        fun newInstance(papersBus: PapersBus?): MyPropagandaFragment {
            val fragment = MyPropagandaFragment()
            // Arguments keep busData when the fragment is recreated.
            fragment.arguments = Bundle().apply { putParcelable("busData", papersBus) }
            return fragment
        }
    }
}
