/*
 * Decodes the file named by the imagePath extra and shows it. On confirm it crops the picture to a
 * centred square, stores it in the shared ImageData.bitmap, and finishes with EDIT_CODE.
 */
package com.zenrilix.user

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zenrilix.common.ImageData
import com.zenrilix.common.base.BaseActivity
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.user.databinding.ActivityCjImageBinding

/**
 * Edits the avatar the doctor picked (extra imagePath): confirming keeps its centre square in
 * ImageData.bitmap and closes with the result code EDIT_CODE, which the certification screen
 * uploads; cancelling closes without it.
 */
class EditImageActivity : BaseActivity<BaseViewModel, ActivityCjImageBinding>() {
    private var picture: Bitmap? = null

    override fun initViews() {
        super.initViews()
        // A missing extra or an undecodable file leaves picture null, and confirm then finishes
        // without setting a result.
        picture = intent.getStringExtra("imagePath")?.let { BitmapFactory.decodeFile(it) }
        mBinding.ivImage.setImageBitmap(picture)
        mBinding.tvCancel.setOnClickListener { finish() }
        mBinding.tvConfirm.setOnClickListener {
            picture?.let {
                val side = minOf(it.width, it.height)
                // For example, a 1200x800 picture gives side 800 and offsets (200, 0). A square
                // picture is kept whole.
                ImageData.bitmap = Bitmap.createBitmap(it, (it.width - side) / 2, (it.height - side) / 2, side, side)
                setResult(EDIT_CODE)
            }
            finish()
        }
    }

    companion object {
        /** The result code of a confirmed edit. */
        const val EDIT_CODE = 10122
    }
}
