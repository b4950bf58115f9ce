package com.zalletor.zalletor.utils;

import android.net.Uri;

import java.io.File;

/**
 * Output files for images: the files of ActivityPickupImage.MediaFileOutput, also as a file Uri.
 */
public class MediaFileOutput extends ActivityPickupImage.MediaFileOutput {

    /**
     * Uri of a new media file of the given type; png names an image ".png" instead of ".jpg".
     * Null when the folder cannot be made.
     */
    public static Uri getOutputMediaUri(int type, boolean png) {
        File file = getOutputMediaFile(type);
        if (file == null) return null;
        if (png && type == MEDIA_TYPE_IMAGE) {
            String path = file.getPath();
            file = new File(path.substring(0, path.length() - ".jpg".length()) + ".png");
        }
        return Uri.fromFile(file);
    }
}
