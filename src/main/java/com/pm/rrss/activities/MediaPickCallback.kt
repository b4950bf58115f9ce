/*
 * Receives the image picker's result for EditGroupActivity and sends the absolute path of the
 * first picked file to the view model as the group's new image. The progress bar is shown first,
 * the update runs on the IO dispatcher in the activity's lifecycle scope, and the bar is hidden
 * again on the main thread afterwards.
 */
package com.pm.rrss.activities

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.pm.rrss.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

class MediaPickCallback(private val activity: EditGroupActivity) : DefaultCallback() {

    override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
        val image = imageFiles.firstOrNull()
        // When no file or path is present, an empty string is passed on instead of stopping.
        val path = image?.file?.absolutePath ?: ""

        (activity.findViewById(R.id.progressBar) as ProgressBar).visibility = View.VISIBLE

        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.viewModel.updateImageGroup(activity.idGroup, path)
            // Views may only be touched on the main thread, so hiding the bar is launched back on
            // Main once the update call returns.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                (activity.findViewById(R.id.progressBar) as ProgressBar).visibility = View.GONE
            }
        }
    }

    override fun onImagePickerError(error: Throwable, source: MediaSource) {
        error.printStackTrace()
    }

    override fun onCanceled(source: MediaSource) {

    }
}
