/*
 * Loads an image URL into an ImageView through Glide, with the request tied to the view's
 * lifecycle.
 */
package com.tellerel.core.utils

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoaderUtils {
    fun loadImage(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }
}

fun ImageView.load(url: String?) = ImageLoaderUtils.loadImage(this, url)
