/*
 * Loads images into ImageViews through data binding, using Glide for every non-empty input. Each
 * adapter first clears any earlier Glide request on the view, so a recycled row cannot receive the
 * image of an older load. Null or empty input shows a fallback drawable at once, and so does a
 * failed load. Every listener returns true, which stops Glide from delivering to its own target,
 * so the listeners set the drawable on the view themselves. The local-URI adapter decodes the
 * bitmap itself before handing it to Glide.
 */
package com.pm.rrss.adapters

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.pm.rrss.R
import com.pm.rrss.data.model.Message

//*****************************************************************
//**************************** MessageImage************************
//*****************************************************************
@BindingAdapter("imageFromMessage")
fun bindImageFromMessage(view: ImageView, message: Message?) {
    // Clearing must come before the new load, or a slow earlier request could finish later and
    // overwrite this image.
    Glide.with(view.context).clear(view)
    // A null message gives a null URL, which takes the placeholder branch.
    val imageUrl = message?.getImageUrl(view.context)
    if (imageUrl.isNullOrEmpty())
        view.setImageResource(R.drawable.ic_player_placeholder)
    else {
        // ALL keeps both the downloaded data and the decoded result in the disk cache.
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        // The !! cannot fail here, because a non-empty URL was only obtained from a non-null
        // message; getImageUrl is called a second time rather than reusing imageUrl.
        Glide.with(view.context).load(message!!.getImageUrl(view.context))
            .apply(options)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?, any: Any,
                    target:
                    com.bumptech.glide.request.target.Target<Drawable>?, dataSource:
                    com.bumptech.glide.load.DataSource?, isFirstResource: Boolean
                ): Boolean {
                    // Because this returns true, Glide does not hand the drawable to the view's
                    // target, so it is set here directly.
                    view.setImageDrawable(resource)
                    return true
                }

                override fun onLoadFailed(
                    glideException: GlideException?, any: Any?,
                    target:
                    com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    // Returning true also stops Glide's own failure handling, so the placeholder
                    // is set here by hand.
                    view.setImageResource(R.drawable.ic_player_placeholder)
                    return true
                }
            }).apply(
                RequestOptions().placeholder(
                    R.drawable.ic_player_placeholder
                ).error(R.drawable.ic_player_placeholder)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }
}

/**
 * Same flow as imageFromMessage, but it takes the URL string directly.
 */
@BindingAdapter("imageFromUrl")
fun bindImageFromUrl(view: ImageView, imageUrl: String?) {
    Glide.with(view.context).clear(view)
    if (imageUrl.isNullOrEmpty())
        view.setImageResource(R.drawable.ic_player_placeholder)
    else {
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(view.context).load(imageUrl)
            .apply(options)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?, any: Any,
                    target:
                    com.bumptech.glide.request.target.Target<Drawable>?, dataSource:
                    com.bumptech.glide.load.DataSource?, isFirstResource: Boolean
                ): Boolean {
                    view.setImageDrawable(resource)
                    return true
                }

                override fun onLoadFailed(
                    glideException: GlideException?, any: Any?,
                    target:
                    com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    view.setImageResource(R.drawable.ic_player_placeholder)
                    return true
                }
            }).apply(
                RequestOptions().placeholder(
                    R.drawable.ic_player_placeholder
                ).error(R.drawable.ic_player_placeholder)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }
}


/**
 * Unlike imageFromUrl, it applies no disk cache strategy and no placeholder or error options, and
 * every fallback is ic_no_player.
 */
@BindingAdapter("imagePlayerFromUrl")
fun bindImagePlayerFromUrl(view: ImageView, imageUrl: String?) {
    Glide.with(view.context).clear(view)
    if (imageUrl.isNullOrEmpty())
        view.setImageResource(R.drawable.ic_no_player)
    else {
        Glide.with(view.context).load(imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?, any: Any,
                    target:
                    com.bumptech.glide.request.target.Target<Drawable>?, dataSource:
                    com.bumptech.glide.load.DataSource?, isFirstResource: Boolean
                ): Boolean {
                    view.setImageDrawable(resource)
                    return true
                }

                override fun onLoadFailed(
                    glideException: GlideException?, any: Any?,
                    target:
                    com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    view.setImageResource(R.drawable.ic_no_player)
                    return true
                }
            }
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }
}

/**
 * Any exception during parsing, opening or decoding falls back to default_player, like empty input
 * does.
 */
@BindingAdapter("imageFromLocalUri")
fun bindImageFromLocalUri(view: ImageView, imageUri: String?) {
    Glide.with(view.context).clear(view)
    if (imageUri.isNullOrEmpty())
        view.setImageResource(com.pm.rrss.R.drawable.default_player)
    else {
        try {
            val uri = Uri.parse(imageUri)
            // The descriptor is opened read-only with mode "r", and use closes it once decoding
            // finishes, even if decoding throws.
            val bitmap = view.context.contentResolver.openAssetFileDescriptor(
                uri,
                "r"
            ).use { afd ->
                BitmapFactory.decodeFileDescriptor(afd?.fileDescriptor, null, null)
            }
            // Glide receives an already decoded Bitmap, so no fetching happens here; Glide only
            // displays it.
            Glide.with(view.context).load(bitmap)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?, any: Any,
                        target:
                        com.bumptech.glide.request.target.Target<Drawable>?, dataSource:
                        com.bumptech.glide.load.DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        view.setImageDrawable(resource)
                        return true
                    }

                    override fun onLoadFailed(
                        glideException: GlideException?, any: Any?,
                        target:
                        com.bumptech.glide.request.target.Target<Drawable>?, isFirstResource: Boolean
                    ): Boolean {
                        view.setImageResource(com.pm.rrss.R.drawable.default_player)
                        return true
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view)
        } catch (ex: Exception) {
            view.setImageResource(com.pm.rrss.R.drawable.default_player)
        }
    }
}
