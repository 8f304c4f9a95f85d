/*
 * Lists the doctor's collected patient education from its path and, after each load, posts a
 * RefreshEduCollectionNoDataEvent that is true when the server counted none.
 */
package com.zenrilix.doctorapp.ui.patienteducation.fragment

import android.os.Bundle
import com.zenrilix.common.business.PapersBus
import com.zenrilix.doctorapp.common.util.URLConfig
import com.zenrilix.doctorapp.event.RefreshEduCollectionNoDataEvent
import org.greenrobot.eventbus.EventBus

/** 常用患教: the patient education the doctor keeps for use (collected). */
class CommonPropagandaFragment : PaperListFragment() {
    override fun url(): String = URLConfig.commonPatientEducationList

    override fun onLoaded(total: Int) {
        EventBus.getDefault().post(RefreshEduCollectionNoDataEvent(total == 0))
    }

    companion object {
        fun newInstance(papersBus: PapersBus?): CommonPropagandaFragment {
            val fragment = CommonPropagandaFragment()
            // The PapersBus goes into the arguments under busData, which survive the fragment
            // being recreated.
            fragment.arguments = Bundle().apply { putParcelable("busData", papersBus) }
            return fragment
        }
    }
}
