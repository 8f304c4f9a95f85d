/*
 * Serves the MediaStore authority from an in-memory map of rows, each backed by a JPEG file under
 * the cache directory, and lets a test act as the camera and gallery apps. The map lives in the
 * companion object, so every provider instance and every helper share it. install() must run first
 * in each test, since it empties the map, registers the provider and makes both actions
 * resolvable. add() then seeds gallery pictures through the content resolver. After the screen
 * under test starts the camera or gallery for a result, takePhoto() or choose() consumes that
 * start and delivers the result to the screen.
 */
package com.zenrilix.common

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The device's shared pictures as a test device has them (MediaStore, authority "media"): each
 * picture a file with its row, put there by the camera app or already in the gallery; and the
 * camera and gallery apps outside the app, which hand their result back as Android does.
 */
class PhotoLibrary : ContentProvider() {
    override fun onCreate() = true

    /**
     * Ids are the current row count plus one, so the first picture is 1. The caller's values are
     * copied, then _ID and DATA are forced, and MIME type and display name get defaults only when
     * absent. The returned uri is always under EXTERNAL_CONTENT_URI, whatever uri was passed in.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = rows.size + 1L
        val file = File(context!!.cacheDir, "media/$id.jpg").apply { parentFile!!.mkdirs(); createNewFile() }
        rows[id] = ContentValues(values ?: ContentValues()).apply {
            put(MediaStore.MediaColumns._ID, id)
            put(MediaStore.MediaColumns.DATA, file.absolutePath)
            if (!containsKey(MediaStore.MediaColumns.MIME_TYPE)) put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (!containsKey(MediaStore.MediaColumns.DISPLAY_NAME)) put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        }
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
    }

    /**
     * A uri ending in a known id yields that one row; any other uri, such as the collection uri,
     * yields every row, and selection, args and sort are not read. SIZE is measured from the file
     * on each query, so it counts bytes written after insert. Other columns a row lacks come back
     * null.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val chosen = row(uri)?.let { listOf(it) } ?: rows.values.toList()
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE)
        return MatrixCursor(columns).apply {
            chosen.forEach { v -> addRow(columns.map { c -> if (c == MediaStore.MediaColumns.SIZE) File(v.getAsString(MediaStore.MediaColumns.DATA)).length() else v.get(c) }) }
        }
    }

    /**
     * The mode string, such as the one openOutputStream passes, is parsed as Android parses it; a
     * uri without a matching row throws at the !!.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(row(uri)!!.getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode))

    override fun getType(uri: Uri): String? = row(uri)?.getAsString(MediaStore.MediaColumns.MIME_TYPE)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        // Values are merged into the stored row in place; a missing row or null values returns 0
        // and changes nothing.
        row(uri)?.putAll(values ?: return 0) ?: return 0
        return 1
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = if (rows.remove(id(uri)) != null) 1 else 0

    /**
     * Null when the last segment is not a number, so a collection uri never matches a row.
     */
    private fun id(uri: Uri): Long? = uri.lastPathSegment?.toLongOrNull()

    private fun row(uri: Uri): ContentValues? = id(uri)?.let { rows[it] }

    companion object {
        private val rows = LinkedHashMap<Long, ContentValues>()

        /** The shared pictures, empty, and a camera app and a gallery app on the device. */
        fun install() {
            rows.clear()
            Robolectric.setupContentProvider(PhotoLibrary::class.java, MediaStore.AUTHORITY)
            val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            for ((action, app) in listOf(MediaStore.ACTION_IMAGE_CAPTURE to "camera", Intent.ACTION_PICK to "gallery")) {
                pm.addResolveInfoForIntent(Intent(action), ResolveInfo().apply {
                    activityInfo = ActivityInfo().apply { packageName = "com.android.$app"; name = "com.android.$app.Main" }
                })
            }
        }

        /** A picture of the given colour in the gallery; its content uri. */
        fun add(color: Int): Uri {
            val resolver = RuntimeEnvironment.getApplication().contentResolver
            // Empty values give a row with all defaults, and writing through the resolver reaches
            // openFile on the file that insert created.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())!!
            resolver.openOutputStream(uri)!!.use { jpeg(color).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            return uri
        }

        private fun jpeg(color: Int): Bitmap = Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

        /** The camera app the screen started takes a picture into the place the screen gave it, and hands back RESULT_OK. */
        fun takePhoto(screen: Activity, color: Int = Color.GRAY) {
            // Reading nextStartedActivityForResult removes that start, so each started camera or
            // gallery can be answered only once.
            val started = shadowOf(screen).nextStartedActivityForResult
            check(started.intent.action == MediaStore.ACTION_IMAGE_CAPTURE) { "no camera started: ${started.intent}" }
            val out = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            RuntimeEnvironment.getApplication().contentResolver.openOutputStream(out)!!.use {
                jpeg(color).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            // The result carries no data, since the picture is already at the EXTRA_OUTPUT uri.
            shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        }

        /** The gallery app the screen started hands back the picture the user chose. */
        fun choose(screen: Activity, picture: Uri) {
            val started = shadowOf(screen).nextStartedActivityForResult
            check(started.intent.action == Intent.ACTION_PICK) { "no gallery started: ${started.intent}" }
            shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(picture))
        }
    }
}
