// Stand-in for EasyImage (pl.aprilapps.easyphotopicker), not the library: opens the gallery or the
// camera and hands the picked picture back, copied to a file, through a DefaultCallback.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * This stub has only the gallery and the image camera, while the library's MediaSource also has
 * DOCUMENTS, CAMERA_VIDEO and CHOOSER.
 */
enum class MediaSource { GALLERY, CAMERA_IMAGE }

class MediaFile(val uri: Uri, val file: File)

abstract class DefaultCallback {
    abstract fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)
    open fun onImagePickerError(error: Throwable, source: MediaSource) {}
    open fun onCanceled(source: MediaSource) {}
}

class EasyImage private constructor(private val context: Context) {

    /**
     * This Builder takes no options and only builds, unlike the library's, which can also set a
     * chooser title, a folder name or multiple picking.
     */
    class Builder(private val context: Context) {
        fun build() = EasyImage(context.applicationContext)
    }

    fun openGallery(activity: Activity) = activity.startActivityForResult(galleryIntent(), REQ_GALLERY)
    fun openGallery(fragment: Fragment) = fragment.startActivityForResult(galleryIntent(), REQ_GALLERY)
    fun openCameraForImage(activity: Activity) = activity.startActivityForResult(cameraIntent(), REQ_CAMERA)
    fun openCameraForImage(fragment: Fragment) = fragment.startActivityForResult(cameraIntent(), REQ_CAMERA)

    private fun galleryIntent() = Intent(Intent.ACTION_PICK).setType("image/*")

    private fun cameraIntent(): Intent {
        val file = File(pickDir(), "camera_${System.currentTimeMillis()}.jpg")
        cameraFile = file
        val uri = try {
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } catch (e: IllegalArgumentException) {
            Uri.fromFile(file)
        }
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }

    private fun pickDir() = File(context.cacheDir, "EasyImage").apply { mkdirs() }

    /** Passes a gallery or camera result to the callback; other request codes are ignored. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callbacks: DefaultCallback) {
        val source = when (requestCode) {
            REQ_GALLERY -> MediaSource.GALLERY
            REQ_CAMERA -> MediaSource.CAMERA_IMAGE
            else -> return
        }
        if (resultCode != Activity.RESULT_OK) {
            if (source == MediaSource.CAMERA_IMAGE) cameraFile?.delete()
            callbacks.onCanceled(source)
            return
        }
        try {
            val picked = if (source == MediaSource.GALLERY) {
                val uri = data?.data ?: throw IllegalStateException("No picture returned by the gallery")
                val file = File(pickDir(), "gallery_${System.currentTimeMillis()}.jpg")
                activity.contentResolver.openInputStream(uri).use { input ->
                    file.outputStream().use { (input ?: throw IllegalStateException("Cannot read $uri")).copyTo(it) }
                }
                MediaFile(uri, file)
            } else {
                val file = cameraFile?.takeIf { it.exists() && it.length() > 0 }
                    ?: throw IllegalStateException("The camera wrote no picture")
                MediaFile(Uri.fromFile(file), file)
            }
            callbacks.onMediaFilesPicked(arrayOf(picked), source)
        } catch (e: Exception) {
            callbacks.onImagePickerError(e, source)
        }
    }

    companion object {
        private const val REQ_GALLERY = 34961
        private const val REQ_CAMERA = 34962

        /** Kept across instances: the activity may be recreated while the camera runs. */
        private var cameraFile: File? = null
    }
}
