package com.zalletor.zalletor.utils;

/**
 * Output files for images: those of ActivityPickupImage.MediaFileOutput, under the name the
 * screens import.
 */
public class MediaFileOutput extends ActivityPickupImage.MediaFileOutput {
}
