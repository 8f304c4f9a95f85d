/*
 * A quick adapter that loads each image's originalImgUrl with Glide into the row's iv_image, with
 * the passed context as Glide's owner. The row layout comes from the caller's layoutResId.
 */
package com.zenrilix.user

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrilix.common.network.entiry.doctor.DoctorData

/** The licence pages of a certification under review or reviewed, read-only, two to a row. */
class DoctorCertActivityInitDataAdapter(datas: MutableList<DoctorData.Image>, private val owner: Context, layoutResId: Int) :
    BaseQuickAdapter<DoctorData.Image, BaseViewHolder>(layoutResId, datas) {

    override fun convert(holder: BaseViewHolder, item: DoctorData.Image) {
        Glide.with(owner).load(item.originalImgUrl).into(holder.getView<ImageView>(R.id.iv_image))
    }
}
