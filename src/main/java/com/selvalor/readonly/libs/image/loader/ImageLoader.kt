package com.selvalor.readonly.libs.image.loader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads images into views through Glide.
 */
object ImageLoader {

    /**
     * Sets Glide up once, at application start, rather than on the first image.
     */
    @JvmStatic
    fun init(context: Context) {
        Glide.get(context)
    }

    @JvmStatic
    fun load(url: String?, imageView: ImageView) {
        // Glide.with(imageView) ties the request to the view's lifecycle, and a new load into the
        // same view cancels the previous one.
        Glide.with(imageView)
            .load(url)
            .into(imageView)
    }

    /**
     * Shows the image at thumbnailUrl until the one at url has loaded.
     */
    @JvmStatic
    fun loadWithThumbnail(url: String?, thumbnailUrl: String?, imageView: ImageView) {
        Glide.with(imageView)
            .load(url)
            .thumbnail(Glide.with(imageView).load(thumbnailUrl))
            .into(imageView)
    }
}
