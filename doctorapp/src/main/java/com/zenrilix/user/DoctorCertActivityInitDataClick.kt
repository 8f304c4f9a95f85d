/*
 * The tapped position indexes the list given here, and that item's originalImgUrl opens in
 * ShowImgActivity as a URL image. The list must be the same one the adapter shows, or the index
 * points to another picture or out of range.
 */
package com.zenrilix.user

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenrilix.common.network.entiry.doctor.DoctorData
import com.zenrilix.common.network.entiry.doctor.ShowImageEnum

/** A tap on a licence page of the read-only list shows it full screen. */
class DoctorCertActivityInitDataClick(private val datas: List<DoctorData.Image>, private val context: Context) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        context.startActivity(ShowImgActivity.newInstance(context, ShowImageEnum.URL_IMAGE, datas[position].originalImgUrl))
    }
}
