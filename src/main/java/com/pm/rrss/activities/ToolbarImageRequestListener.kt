/*
 * Glide listener that puts a loaded drawable, or a player placeholder on failure, into the
 * circular toolbar image of the observer's activity. Both callbacks return true, which tells Glide
 * the event is handled, so Glide does not set the target itself and this listener does it instead.
 */
package com.pm.rrss.activities

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pm.rrss.R
import de.hdodenhof.circleimageview.CircleImageView

class ToolbarImageRequestListener(private val observer: SuscribeUiObserver)
    : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?,
                              model: Any?,
                              target: Target<Drawable>?,
                              isFirstResource: Boolean) : Boolean {

        // The exception is ignored, and every failure shows the same placeholder drawable.
        observer.activity.findViewById<CircleImageView>(R.id.ivToolbarImage).setImageResource(R.drawable.ic_player_placeholder)
        return true
    }

    override fun onResourceReady(resource: Drawable,
                                 model: Any?,
                                 target: Target<Drawable>?,
                                 dataSource: DataSource?,
                                 isFirstResource: Boolean) : Boolean {

        observer.activity.findViewById<CircleImageView>(R.id.ivToolbarImage).setImageDrawable(resource)
        return true
    }
}
