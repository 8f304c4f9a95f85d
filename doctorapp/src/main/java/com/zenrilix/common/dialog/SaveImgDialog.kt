/*
 * Offers to save imageUrl and, when Save is tapped, closes the dialog and does the work on a
 * background thread. Glide loads the picture into a Bitmap, and ImageUtils.save2Album writes it as
 * JPEG. The outcome is then posted to the main thread for a toast and, on success, the callback.
 * Any exception on the way, or a null file from save2Album, ends in the failure toast without
 * calling callBack.
 */
package com.zenrilix.common.dialog

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.zenrilix.common.R
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.databinding.DialogSaveImgBinding
import kotlin.concurrent.thread

/**
 * Offers to save a picture (a URL or a local path) to the album; the saved file's path goes to
 * the callback when there is one.
 */
class SaveImgDialog(context: Context, private val imageUrl: String?, private val callBack: OnBasicInterface?) :
    BaseDialog<DialogSaveImgBinding>(context, R.style.CommonDialog) {

    override fun initData() {
        setGravity(Gravity.BOTTOM)
        mBinding.tvCancel.setOnClickListener { dismiss() }
        mBinding.tvSave.setOnClickListener {
            dismiss()
            // The application context outlives the dismissed dialog, so Glide and the toast do not
            // depend on the dialog's context.
            val appContext = context.applicationContext
            thread {
                val file = try {
                    // submit().get() blocks until the bitmap is ready, which is why this runs on
                    // its own thread; a failed load throws here and is caught below.
                    val bitmap: Bitmap = Glide.with(appContext).asBitmap().load(imageUrl).submit().get()
                    ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG)
                } catch (e: Exception) {
                    null
                }
                // Toasts and callers expect the main thread, so the result is posted to it.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        appContext,
                        if (file != null) R.string.common_save_img_done else R.string.common_save_img_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                    // callBack may be null and gets the saved file's absolute path only after a
                    // successful save.
                    if (file != null) callBack?.onSuccess(file.absolutePath)
                }
            }
        }
    }
}
