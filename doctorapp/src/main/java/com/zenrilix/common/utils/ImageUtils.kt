/*
 * Compresses pictures chosen in the picker. Each is decoded at a power-of-two reduced size, scaled
 * down to fit 1080 x 1920, and written as a quality 80 JPEG, and its path is passed to the
 * picker's callback.
 */
package com.zenrilix.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream

object ImageUtils {
    private const val MAX_WIDTH = 1080
    private const val MAX_HEIGHT = 1920
    private const val QUALITY = 80

    /**
     * Shrinks each picked picture to at most 1080 x 1920 and writes it as a JPEG in the cache;
     * the picker gets each source with the compressed file's path, or null where it failed.
     */
    @JvmStatic
    fun lubCompressImage(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        // Runs synchronously on the caller's thread, with one callback per source in list order,
        // keyed by the source's string form.
        for (uri in source) {
            call?.onCallback(uri.toString(), compress(context, uri)?.absolutePath)
        }
    }

    private fun compress(context: Context, uri: Uri): File? = try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // This first pass reads only the dimensions, so no pixels are decoded.
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val options = BitmapFactory.Options().apply {
            inSampleSize = ImgUtils.calculateInSampleSize(bounds, MAX_WIDTH, MAX_HEIGHT)
        }
        // The stream is opened again because the first decode consumed it. Sampling only shrinks
        // by powers of two, so fitWithin finishes the job: a 4000 x 3000 picture decodes at full
        // size, then scales by 1080 / 4000 = 0.27 to 1080 x 810.
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }?.let { fitWithin(it) }
        bitmap?.let {
            val dir = File(context.cacheDir, "compress").apply { mkdirs() }
            val file = File(dir, "IMG_" + System.nanoTime() + ".jpg")
            FileOutputStream(file).use { out -> it.compress(Bitmap.CompressFormat.JPEG, QUALITY, out) }
            file
        }
    } catch (e: Exception) {
        null
    }

    private fun fitWithin(bitmap: Bitmap): Bitmap {
        val scale = minOf(MAX_WIDTH.toFloat() / bitmap.width, MAX_HEIGHT.toFloat() / bitmap.height)
        // A picture already inside the bounds is kept as it is and never enlarged.
        if (scale >= 1f) return bitmap
        val width = maxOf(1, (bitmap.width * scale).toInt())
        val height = maxOf(1, (bitmap.height * scale).toInt())
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
