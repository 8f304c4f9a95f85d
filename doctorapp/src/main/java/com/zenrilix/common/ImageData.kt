package com.zenrilix.common

import android.graphics.Bitmap

/** The picture the doctor has just edited, handed from the editor back to the form that opened it. */
object ImageData {
    @JvmStatic
    var bitmap: Bitmap? = null
}
