/*
 * Base activity that lets subclasses get an image file from the gallery or the camera through a
 * callback, optionally scaled down and turned upright. fromGallery or fromCamera stores the
 * callback and starts the external activity. onActivityResult then sends an OK result to the
 * matching handler, which resolves a file path, runs resize unless MAX_SIZE_FILE is 0 or -1, and
 * passes the path and File to the stored callback. onCreate must run before MediaFileOutput is
 * used, because it fills the static FOLDER_NAME under Pictures, where camera output and resized
 * copies are both written.
 */
package com.zalletor.zalletor.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.zalletor.zalletor.ActivityBase;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivityPickupImage extends ActivityBase {
    /**
     * Static, so the value is shared by every instance. A value of 0 or -1 turns resizing off, and
     * the handlers then return the original file.
     */
    public static int MAX_SIZE_FILE = 920; // longest side in pixels
    /**
     * Filled once per process by the first onCreate; activities created later keep that value.
     */
    public static String FOLDER_NAME = null;

    private static final int REQUEST_CODE_GALLERY = 123;
    private static final int REQUEST_CODE_CAMERA = 456;

    Uri mImageUri;

    private OnGalleryResult mOnGalleryResult = null;
    private OnCameraResult mOnCameraResult = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(FOLDER_NAME == null){
            try {
                // Uses the app label with its spaces removed, so "My App" becomes "MyApp". Any
                // exception falls back to this class's simple name.
                FOLDER_NAME = getPackageManager().getApplicationLabel(getApplicationInfo()).toString().replace(" ", "");
            }catch (Exception e){
                FOLDER_NAME = ActivityPickupImage.class.getSimpleName();
            }
        }
    }

    public interface OnGalleryResult {
        void onGalleryResult(String path, File file);
    }

    public interface OnCameraResult {
        void onCameraResult(String path, File file);
    }

    /**
     * A null callback clears the stored one and starts nothing. The pick intent is launched only
     * when some activity can handle it; otherwise nothing happens and no callback is made.
     */
    public void fromGallery(OnGalleryResult galleryResult){
        mOnGalleryResult = galleryResult;

        if(galleryResult == null){
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        }
    }

    public void fromCamera(OnCameraResult cameraResult){
        mOnCameraResult = cameraResult;

        if(cameraResult == null){
            return;
        }

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // create a file to save the image
            File downloadsDirectory = MediaFileOutput.getOutputMediaFile(MediaFileOutput.MEDIA_TYPE_IMAGE);
            mImageUri = Uri.fromFile(downloadsDirectory);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName()+".provider", downloadsDirectory));
            // Show the Camera application to take a photo
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick or capture leaves the callbacks uncalled.
        if(resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GALLERY) {
                handleResultGallery(data);
            }
            if (requestCode == REQUEST_CODE_CAMERA) {
                handleResultCamera();
            }
        }
    }

    /**
     * Resolves the picked content uri to a filesystem path through the MediaStore DATA column.
     * When resizing is on, the callback gets a new resized copy in FOLDER_NAME and the picked file
     * is left untouched. A null cursor or any exception means no callback is made.
     */
    private void handleResultGallery(Intent data){
        try {
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            // Get the cursor
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // Move to first row
            if(cursor == null){return;}
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String imgDecodableString = cursor.getString(columnIndex);
            cursor.close();

            if(mOnGalleryResult != null){
                if(MAX_SIZE_FILE == -1 || MAX_SIZE_FILE == 0){
                    mOnGalleryResult.onGalleryResult(imgDecodableString, new File(imgDecodableString));
                }else {
                    File gallerySdCardFilePath = resize(new File(imgDecodableString), MAX_SIZE_FILE);
                    if (gallerySdCardFilePath != null && gallerySdCardFilePath.exists()) {
                        mOnGalleryResult.onGalleryResult(gallerySdCardFilePath.getAbsolutePath(), gallerySdCardFilePath);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Reads the photo that the camera app wrote to the path in mImageUri. When resizing is on, the
     * full-size original is deleted only after the callback for the resized copy has returned.
     */
    private void handleResultCamera(){
        try {
            String imgTakenString = mImageUri.getPath();
            File imgTakenSdCardFilePath = new File(imgTakenString);

            if(mOnCameraResult != null){
                if(MAX_SIZE_FILE == -1 || MAX_SIZE_FILE == 0){
                    mOnCameraResult.onCameraResult(imgTakenSdCardFilePath.getAbsolutePath(), imgTakenSdCardFilePath);
                }else {
                    File gallerySdCardFilePath = resize(imgTakenSdCardFilePath, MAX_SIZE_FILE);
                    if (gallerySdCardFilePath != null && gallerySdCardFilePath.exists()) {
                        mOnCameraResult.onCameraResult(gallerySdCardFilePath.getAbsolutePath(), gallerySdCardFilePath);
                        if(imgTakenSdCardFilePath.delete()){
                            Log.i(ActivityPickupImage.class.getSimpleName(), "Original file was deleted");
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Scales the image so its longer side equals maxImageSize while keeping the aspect ratio, then
     * rotates it by its EXIF orientation. It writes the result as a JPEG at quality 90 to a new
     * IMG_ file and returns that file. Smaller images are scaled up as well. Returns null when the
     * original is missing, the destination cannot be made, or anything throws.
     */
    public static File resize(File originalFile, int maxImageSize){
        File result = null;
        if(originalFile == null || !originalFile.exists()) {
            Log.e(ActivityPickupImage.class.getSimpleName(),"Original file does not exists");
            return result;
        }

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(originalFile.getAbsolutePath());

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Example with max 920: a 4000x3000 image takes the width branch, giving height
            // (int)(920 * 3000/4000) = 690 and width 920. A 3000x4000 image has a ratio of 0.75,
            // giving width 690 and height 920.
            float bitmapRatio = (float) width / (float) height;
            if (height > width) {
                width = (int) ((float) maxImageSize * bitmapRatio);
                height = maxImageSize;
            } else if (width > height) {
                height = (int) ((float) maxImageSize * ((float) height / (float) width));
                width = maxImageSize;
            } else if (height == width) {
                width = maxImageSize;
                height = maxImageSize;
            }else{
                width = -1;
                height = -1;
            }
            // Orientation comes from the original file's EXIF tag, which the decoded bitmap does
            // not carry. Values other than 90, 180 and 270, such as flips, leave the matrix as
            // identity.
            ExifInterface bitmapExif = new ExifInterface(originalFile.getAbsolutePath());
            int orientation = bitmapExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            Matrix matrix = new Matrix();

            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180F);
            } else if (orientation== ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90F);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270F);
            }

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            // Rotation runs after scaling, so width and height refer to the scaled bitmap. A 90 or
            // 270 turn swaps the output size, so 920x690 becomes 690x920.
            Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, width, height, matrix, false);

            // If getOutputMediaFile returns null, Uri.fromFile throws, and the catch below turns
            // that into a null result.
            Uri myUri = Uri.fromFile(MediaFileOutput.getOutputMediaFile(MediaFileOutput.MEDIA_TYPE_IMAGE));
            if(myUri == null || myUri.getPath() == null){
                Log.e(ActivityPickupImage.class.getSimpleName(),"Failed to create the destination file");
                return result;
            }

            // Save the resized image
            result = new File(myUri.getPath());
            FileOutputStream outputStream = new FileOutputStream(result);

            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.flush();
            outputStream.close();

            rotatedBitmap.recycle();
        }catch (Exception e){
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * Builds paths under the public Pictures directory in FOLDER_NAME. It creates the folder when
     * needed but not the file itself.
     */
    public static class MediaFileOutput {
        public static final int MEDIA_TYPE_IMAGE = 1;
        public static final int MEDIA_TYPE_VIDEO = 2;

        /** Create a File for saving an image or video */
        public static File getOutputMediaFile(int type){
            // To be safe, you should check that the SDCard is mounted
            // using Environment.getExternalStorageState() before doing this.

            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER_NAME);
            // This location works best if you want the created images to be shared
            // between applications and persist after your app has been uninstalled.

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()){
                if (! mediaStorageDir.mkdirs()){
                    return null;
                }
            }

            // Create a media file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());

            File mediaFile;
            // Any type other than the two constants returns null.
            if (type == MEDIA_TYPE_IMAGE){
                mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
            } else if(type == MEDIA_TYPE_VIDEO) {
                mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_"+ timeStamp + ".mp4");
            } else {
                return null;
            }

            return mediaFile;
        }

        /**
         * Uri of a new media file of the given type; png names an image ".png" instead of ".jpg".
         * Null when the folder cannot be made.
         */
        public static Uri getOutputMediaUri(int type, boolean png) {
            // The png swap cuts the ".jpg" suffix and appends ".png", so IMG_x.jpg becomes
            // IMG_x.png. Video files keep ".mp4" whatever png is.
            File file = getOutputMediaFile(type);
            if (file == null) return null;
            if (png && type == MEDIA_TYPE_IMAGE) {
                String path = file.getPath();
                file = new File(path.substring(0, path.length() - ".jpg".length()) + ".png");
            }
            return Uri.fromFile(file);
        }
    }
}
