/*
 * Picture helpers: drawing a text badge bitmap, making picture files and MediaStore entries with
 * time-stamped names, resolving a uri to a path, and choosing a decode sample size. They share
 * only the stamp format.
 */
package com.zenrilix.common.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore
import android.util.TypedValue
import androidx.core.content.ContextCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImgUtils {
    /**
     * A badge: text in textColor at textSize (sp) on the drawable bgRes, sized to the text with a
     * little padding, for use as an image span.
     */
    @JvmStatic
    fun createBitMap(text: String?, context: Context, bgRes: Int, textColor: String, textSize: Int): Bitmap {
        val label = text ?: ""
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Converts sp to pixels with the display metrics, so the badge follows the font scale.
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, textSize.toFloat(), context.resources.displayMetrics
        )
        // Color.parseColor throws IllegalArgumentException for an unknown colour string.
        paint.color = Color.parseColor(textColor)
        // The padding is a third of the pixel text size. A 36 px text gets 12 px on each side and
        // 12 px of extra height.
        val padding = (paint.textSize / 3).toInt()
        val width = paint.measureText(label).toInt() + padding * 2
        val fm = paint.fontMetricsInt
        val height = fm.descent - fm.ascent + padding
        // The bitmap is at least 1 x 1, because createBitmap rejects a zero size.
        val bitmap = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        ContextCompat.getDrawable(context, bgRes)?.let {
            it.setBounds(0, 0, bitmap.width, bitmap.height)
            it.draw(canvas)
        }
        // The baseline sits padding / 2 below the top plus the ascent, which centres the text
        // vertically. With padding 12, the font's top is 6 px below the top edge.
        canvas.drawText(label, padding.toFloat(), (padding / 2 - fm.ascent).toFloat(), paint)
        return bitmap
    }

    /** A new picture entry in the shared pictures, for the camera to write into. */
    @JvmStatic
    fun createImageUri(context: Context): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + stamp() + ".jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /** A new empty file in the app's pictures folder. */
    @JvmStatic
    fun createImageFile(context: Context): File {
        // Falls back to internal storage when the external pictures folder is unavailable.
        val dir = context.getExternalFilesDir("Pictures") ?: File(context.filesDir, "Pictures")
        dir.mkdirs()
        return File(dir, "IMG_" + stamp() + ".jpg")
    }

    /** The file path of a picture's uri, or null when the uri has none. */
    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        // A file uri gives its path directly. Other uris are looked up through the DATA column,
        // and a failed query or an empty result gives null.
        if ("file" == uri.scheme) return uri.path
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /** The power of two by which a picture of the given bounds may be shrunk to still cover reqWidth x reqHeight. */
    @JvmStatic
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        val height = options.outHeight
        val width = options.outWidth
        // For example, 8000 x 6000 against 1080 x 1920 has halves of 4000 x 3000, which still
        // cover both bounds, so the size becomes 2. At 2 the half height of 1500 falls below 1920,
        // so the loop stops and returns 2.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /** Whether the picture lies on a server (http or https) rather than on the device. */
    @JvmStatic
    fun isNetworkImage(url: String?): Boolean {
        if (url == null) return false
        val lower = url.trim().lowercase(Locale.ROOT)
        return lower.startsWith("http://") || lower.startsWith("https://")
    }

    /**
     * The stamp has millisecond resolution, so two names made in the same millisecond are equal.
     */
    private fun stamp(): String = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
}
