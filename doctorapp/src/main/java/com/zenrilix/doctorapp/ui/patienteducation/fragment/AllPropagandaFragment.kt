/*
 * Lists the platform's patient education from the all-list path and reloads whenever a
 * RefreshCategoryEvent brings a new category and type. After each load it posts whether nothing
 * was found, so the screen can show its empty state.
 */
package com.zenrilix.doctorapp.ui.patienteducation.fragment

import android.os.Bundle
import com.zenrilix.common.business.PapersBus
import com.zenrilix.doctorapp.common.util.URLConfig
import com.zenrilix.doctorapp.event.RefreshCategoryEvent
import com.zenrilix.doctorapp.event.RefreshEduNoDataEvent
import org.greenrobot.eventbus.EventBus

/** 全部患教: all of the platform's patient education, of the category and type the screen's filter picks. */
class AllPropagandaFragment : PaperListFragment() {
    override fun url(): String = URLConfig.allPatientEducationList

    override fun onLoaded(total: Int) {
        EventBus.getDefault().post(RefreshEduNoDataEvent(total == 0))
    }

    /**
     * Other events are ignored; the filter is set before load so the request carries the new
     * values.
     */
    override fun onMessageEvent(event: Any) {
        if (event is RefreshCategoryEvent) {
            categoryId = event.categoryId
            eduType = event.eduType
            load()
        }
    }

    companion object {
        fun newInstance(papersBus: PapersBus?): AllPropagandaFragment {
            val fragment = AllPropagandaFragment()
            // The PapersBus goes into the arguments under busData, which Android keeps when the
            // fragment is recreated.
            fragment.arguments = Bundle().apply { putParcelable("busData", papersBus) }
            return fragment
        }
    }
}
