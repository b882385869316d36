/*
 * Glide picks its loader from the runtime type of path, so URLs, files, Uris and resource ids all
 * load, and centerCrop fills the ImageView.
 */
package com.telletra.CommonLibrary.custom

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

/**
 * Banner picture loader (Glide), with the given placeholder while loading and on failure.
 */
class GlideImageLoader(private val placeholderRes: Int) : ImageLoader() {

    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        Glide.with(context).load(path).placeholder(placeholderRes).error(placeholderRes).centerCrop().into(imageView)
    }
}
