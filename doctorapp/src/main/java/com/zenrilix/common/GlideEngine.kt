package com.zenrilix.common

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads pictures into image views through Glide, for the pickers and lists of the app. */
class GlideEngine private constructor() {

    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    companion object {
        private val engine by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = engine
    }
}
