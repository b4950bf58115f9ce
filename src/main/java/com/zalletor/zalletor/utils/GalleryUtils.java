/*
 * Downloads an image URL through Glide as a Bitmap and writes it as JPEG into an app-named folder
 * under the external cache directory. It then opens the saved file in a viewer through a
 * FileProvider content URI. The listener receives true once the file is saved. It receives false
 * when the download fails or the file cannot be written.
 */
package com.zalletor.zalletor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalletor.zalletor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class GalleryUtils {

    public interface OnImageLoadedListener {

        void onImageLoaded(boolean imageLoaded);

    }


    public static void openUrlImage(final Context context, String url, final OnImageLoadedListener onImageLoadedListener) {

        String pathString = context.getExternalCacheDir().getAbsolutePath();
        pathString = pathString + "/" + context.getString(R.string.app_name) + "/";

        final File dir = new File(pathString);

        // The file name is the last path segment with any query string removed, so a URL ending in
        // pics/cat.png?size=2 saves as cat.png. The bytes are JPEG whatever the extension says.
        String name = url.substring(url.lastIndexOf('/') + 1);
        // strip the query string, if any
        int queryIndex = name.lastIndexOf("?");
        String fileName = queryIndex >= 0 ? name.substring(0, queryIndex) : name;

        // Loaded as a Bitmap, so an animated image is saved as its first frame.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // saveImage returns an empty string rather than null on failure, which is
                        // why both checks are needed.
                        String path = saveImage(bitmap, dir, fileName);
                        if (path != null && !path.isEmpty()) {
                            onImageLoadedListener.onImageLoaded(true);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // NEW_TASK is set alongside the read-permission grant, which lets the
                            // viewer app open the content URI.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            File f = new File(path);
                            // The authority must match a FileProvider registered as the package
                            // name plus .provider, and that provider must expose this cache path.
                            Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", f);
                            intent.setDataAndType(photoURI, "image/*");
                            // The viewer starts only from an Activity that is not finishing. From
                            // any other context the listener still gets true, but nothing is
                            // opened.
                            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                                context.startActivity(intent);
                            }
                        } else {
                            onImageLoadedListener.onImageLoaded(false);
                        }
                    }

                    // Nothing to release here, because the bitmap is written out as soon as it
                    // arrives.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        onImageLoadedListener.onImageLoaded(false);
                    }
                });
    }


    /**
     * mkdir creates just one folder level, so the parent cache directory must already exist. A
     * file with the same name is overwritten. The image is compressed as JPEG at quality 100, and
     * the absolute path is returned on success.
     */
    private static String saveImage(Bitmap image, File path, String fileName) {
        boolean dir = true;

        if(!path.exists()){
            dir = path.mkdir();
        }

        if (dir) {

            File imageFile = new File(path, fileName);
            String imageFilePath = imageFile.getAbsolutePath();

            try {
                OutputStream fout = new FileOutputStream(imageFile);
                image.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();
                return imageFilePath;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return "";
    }

}
