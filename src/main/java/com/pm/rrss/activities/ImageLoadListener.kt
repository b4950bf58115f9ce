/*
 * Glide request listener that writes the result into the activity's ivImage view itself: the
 * loaded drawable on success, or the player placeholder on failure.
 */
package com.pm.rrss.activities

import android.graphics.drawable.Drawable
import android.util.Log

import androidx.databinding.BindingAdapter

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pm.rrss.R

import de.hdodenhof.circleimageview.CircleImageView

class ImageLoadListener(
    private val image: String,
    private val activity: EditGroupActivity
): RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // The log uses the BindingAdapter class name as its tag and includes the image string that
        // failed.
        Log.d(BindingAdapter::class.java.name,">>> Erro Url: $image")
        activity.findViewById<CircleImageView>(R.id.ivImage).setImageResource(R.drawable.ic_player_placeholder)
        // Returning true tells Glide the failure is handled, so Glide does not apply its own error
        // drawable to the target.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        activity.findViewById<CircleImageView>(R.id.ivImage).setImageDrawable(resource)
        // Returning true makes Glide skip setting the resource on its target, because this
        // listener has already put it in ivImage.
        return true

    }
}
