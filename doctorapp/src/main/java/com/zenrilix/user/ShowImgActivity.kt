/*
 * Picks what to show from the type extra. The three example types show a bundled drawable with the
 * example hint; any other type, or none, loads the url extra with Glide. A tap anywhere on the
 * root closes the screen.
 */
package com.zenrilix.user

import android.content.Context
import android.content.Intent
import com.bumptech.glide.Glide
import com.zenrilix.common.base.BaseActivity
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.common.network.entiry.doctor.ShowImageEnum
import com.zenrilix.user.databinding.ActivityShowImgBinding

/**
 * One picture full screen: an uploaded one by its URL (URL_IMAGE), or the example of what a
 * certification picture should look like. A tap closes it.
 */
class ShowImgActivity : BaseActivity<BaseViewModel, ActivityShowImgBinding>() {

    override fun initViews() {
        super.initViews()
        // as? yields null for a missing or foreign extra, which falls through to the URL branch.
        when (intent.getSerializableExtra(EXTRA_TYPE) as? ShowImageEnum) {
            ShowImageEnum.HEAD_EXAMPLE_IMAGE -> example(R.drawable.image_head_page)
            ShowImageEnum.INFO_EXAMPLE_IMAGE -> example(R.drawable.image_info_page)
            ShowImageEnum.REG_EXAMPLE_IMAGE -> example(R.drawable.image_reg_page)
            else -> Glide.with(this).load(intent.getStringExtra(EXTRA_URL)).into(mBinding.ivImage)
        }
        mBinding.root.setOnClickListener { finish() }
    }

    private fun example(resId: Int) {
        mBinding.ivImage.setImageResource(resId)
        mBinding.tvTip.setText(R.string.cert_example)
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_URL = "url"

        @JvmStatic
        @JvmOverloads
        fun newInstance(context: Context, type: ShowImageEnum, url: String? = null): Intent =
            Intent(context, ShowImgActivity::class.java).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_URL, url)
    }
}
