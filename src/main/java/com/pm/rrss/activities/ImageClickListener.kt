/*
 * Opens the image viewer for the given image string, which is sent as the "path" extra.
 */
package com.pm.rrss.activities

import android.content.Intent
import android.view.View

class ImageClickListener(
    private val image: String,
    private val activity: EditGroupActivity
): View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(activity,ImageViewerActivity::class.java)
        intent.putExtra("path",image)
        activity.startActivity(intent)
    }
}
