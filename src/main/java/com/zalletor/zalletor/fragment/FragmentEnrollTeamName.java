/*
 * Collects a team name and an optional avatar photo, then reports both to the host activity.
 * Tapping the avatar asks for storage-write permission through Dexter. Once it is granted, the
 * gallery picker starts for a result, and onActivityResult turns the picked image into a file
 * path, writes a JPEG copy to the cache, and shows it twice: circle-cropped and blurred. The Done
 * button trims the name, rejects names shorter than four characters, and passes the name and the
 * latest avatar path to the listener.
 */
package com.zalletor.zalletor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.io.File;
import java.io.FileOutputStream;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class FragmentEnrollTeamName extends FragmentBase {

    /**
     * Set in onAttach; stays null when the host does not implement the interface, which
     * onClickDone checks for.
     */
    OnTeamNameSelectedListener mOnTeamNameSelectedListener;
    private static final int REQUEST_CODE_IMAGE_FROM_GALLERY = 1;
    private EditText mETTeamName;
    private File mAvatar = null;
    private ImageViewThumbr ivAvatar;
    private ImageViewThumbr ivAvatarBlur;
    /**
     * Null until a photo is picked. After that it points to the cache copy, or to the picked file
     * if the copy fails.
     */
    private String mAvatarPath = null;

    public static FragmentEnrollTeamName newInstance() {
        return new FragmentEnrollTeamName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host without the interface only gets a logged stack trace; the listener stays
            // null.
            mOnTeamNameSelectedListener  = (OnTeamNameSelectedListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_enroll_team_name, container, false);

        mETTeamName = (EditText) view.findViewById(R.id.fragment_enroll_team_name_et_name);
        ivAvatar = (ImageViewThumbr) view.findViewById(R.id.fragment_enroll_team_name_iv_avatar);
        ivAvatarBlur = (ImageViewThumbr) view.findViewById(R.id.fragment_enroll_team_name_iv_avatar_blur);

        ivAvatar.loadResource(R.drawable.img_avatar_holder, true, 0);
        ivAvatarBlur.loadResource(R.drawable.img_avatar_holder, false, 0);

        Button btnDone = (Button) view.findViewById(R.id.fragment_enroll_team_name_btn_done);
        btnDone.setOnClickListener(v -> onClickDone());
        ivAvatar.setOnClickListener(v -> requestPermissionsAndShowImage());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenName("Inscripcion - Seleccionar nombre equipo");
    }

    private void onClickDone() {

        String name = mETTeamName.getText().toString().trim();

        // The check runs on the trimmed text. For example, "  abc " becomes "abc", whose length of
        // 3 is rejected with a toast, while "abcd" passes.
        if (name.length() < 4) {

            Toast.makeText(getActivity(),getContext().getString(R.string.generic_team_message_name_minchars), Toast.LENGTH_LONG).show();
            return;
        }

        if (mOnTeamNameSelectedListener != null) {
            mOnTeamNameSelectedListener.onTeamNameSelectedListener(name, mAvatarPath);
        }
    }

    private void requestPermissionsAndShowImage() {

        // Dexter calls exactly one path per check: granted opens the gallery, denied shows a
        // toast, and rationale shows an explanation dialog.
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        openGallery();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                        // As below: getResources() throws once the fragment is detached.
                        if (!isAdded()) {
                            return;
                        }
                        String permissionDenied = getResources().getString(R.string.permissions_message_write_storage_denied);
                        Toast.makeText(getActivity(), permissionDenied, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                        if (!isAdded()) {
                            return;
                        }
                        String title = getResources().getString(R.string.permissions_dialog_write_storage_title);
                        String message = getResources().getString(R.string.permissions_dialog_write_storage_message);
                        // The token is passed on so the dialog can continue or cancel the pending
                        // request.
                        showDialogOnPermissionRationale(token, title, message);
                    }
                }).check();
    }

    private void openGallery() {

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // If no installed app handles the pick intent, tapping the avatar does nothing.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_IMAGE_FROM_GALLERY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent extras) {

        // A cancelled pick returns before anything changes, so any earlier avatar is kept.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_IMAGE_FROM_GALLERY) {

            Bitmap bitmap;

            try {

                Uri uri = extras.getData();
                // The MediaStore DATA column gives the image's file-system path.
                String[] filePath = {MediaStore.Images.Media.DATA};

                Cursor cursor = getActivity().getContentResolver().query(uri, filePath, null, null, null);

                // A null cursor returns quietly, without a toast.
                if (cursor == null) {
                    return;
                }

                cursor.moveToFirst();
                String image = cursor.getString(cursor.getColumnIndex(filePath[0]));
                cursor.close();

                File imageFile = new File(image);
                bitmap = BitmapFactory.decodeFile(image);
                // Set to the picked file first so it still points somewhere valid if the cache
                // copy below fails.
                mAvatarPath = image;

                try {

                    // The picked photo is written as JPEG at quality 75 to a copy in the cache; the
                    // user's own file stays as it was.
                    File jpegFile = new File(getActivity().getCacheDir(), imageFile.getName());
                    FileOutputStream fos = new FileOutputStream(jpegFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);

                    fos.flush();
                    fos.close();
                    bitmap.recycle();
                    bitmap.recycle();
                    mAvatar = new File(jpegFile.getAbsolutePath());
                    mAvatarPath = jpegFile.getAbsolutePath();

                } catch (Exception exception) {
                    // If decoding or writing fails, for example when decodeFile returns null for
                    // an unreadable image, the original file is shown instead.
                    mAvatar = imageFile;
                }

                // Runs after both a successful copy and the fallback.
                reloadAvatar();

            } catch (Exception ex) {
                // Any failure while resolving the path ends up here and only shows a toast.
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void reloadAvatar() {

        // The same file is loaded twice: circle-cropped into the main image and blurred into the
        // background image.
        Glide.with(this).load(mAvatar).circleCrop().into(ivAvatar);
        Glide.with(this).load(mAvatar).transform(new BlurTransformation()).into(ivAvatarBlur);
    }

    public interface OnTeamNameSelectedListener {
        /**
         * avatar is null when no photo has been picked.
         */
        void onTeamNameSelectedListener(String teamName, String avatar);
    }
}
