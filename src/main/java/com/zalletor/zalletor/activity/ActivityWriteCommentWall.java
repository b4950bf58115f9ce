/*
 * Lets the user write a comment, optionally with a photo from the gallery or camera, and post it
 * to a competition's wall. onCreate reads the competition from the launching intent and wires the
 * gallery, camera and publish buttons. Each picker first asks Dexter for camera and
 * external-storage permission, then calls the inherited fromGallery or fromCamera helper; the
 * callback keeps the chosen file in mFile and previews it. publishComment sends the trimmed text,
 * the competition id, the player id and mFile through API.addCommentWall. On a successful reply it
 * sets RESULT_OK and closes the screen.
 */
package com.zalletor.zalletor.activity;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Comment;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.ActivityPickupImage;
import com.zalletor.zalletor.widget.ImageViewSquare;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The picker helpers, progress dialog, user lookup and permission-rationale dialog used below all
 * come from ActivityPickupImage.
 */
public class ActivityWriteCommentWall extends ActivityPickupImage {

    private static final String TAG = ActivityWriteCommentWall.class.getSimpleName();

    /**
     * Intent extra key under which the caller puts the Competition parcelable; its id is sent with
     * the comment.
     */
    public static final String EXTRA_COMPETITION = "com.zalletor.zalletor.intent.EXTRA_COMPETITION";

    /**
     * Set once in onCreate from the extras and dereferenced in publishComment for the competition
     * id.
     */
    Competition mCompetition;
    /**
     * Image attached to the comment, or null when none is picked or the last pick produced no
     * usable file; null makes the post text-only.
     */
    File mFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_write_comment_wall);

        setToolbarBackVisible(true);

        // Without any extras the activity closes at once and none of the button listeners are set.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCompetition = extras.getParcelable(EXTRA_COMPETITION);

            // Each button is wired only if the layout contains its id, so a missing view is
            // skipped instead of throwing.
            View mBtnGaleria = findViewById(R.id.activity_write_comment_wall_btn_gallery);
            if (mBtnGaleria != null) {
                mBtnGaleria.setOnClickListener(v -> requestPermissionGallery());
            }

            View mBtnCamara = findViewById(R.id.activity_write_comment_wall_btn_camera);
            if (mBtnCamara != null) {
                mBtnCamara.setOnClickListener(v -> requestPermissionCamera());
            }

            View mBtnPublicar = findViewById(R.id.activity_write_comment_wall_btn_publish);
            if (mBtnPublicar != null) {
                mBtnPublicar.setOnClickListener(v -> publishComment());
            }

        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent from onResume, so the screen name is reported each time the activity returns to the
        // foreground, not only on creation.
        sendScreenName("Torneo - Nuevo comentario");

    }

    /**
     * The gallery path asks for the same two permissions as the camera path, CAMERA and
     * WRITE_EXTERNAL_STORAGE, and opens the gallery only when both are granted; otherwise a long
     * toast says they were not accepted.
     */
    private void requestPermissionGallery() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(new MultiplePermissionsListener() {
                @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        openGallery();
                    } else {
                        String toast = getString(R.string.comment_message_permissions_noaccepted);
                        Toast.makeText(ActivityWriteCommentWall.this, toast, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // The explanation depends on how many permissions need a rationale: one gets a
                    // message for that specific permission, more than one gets a combined gallery
                    // message, and an empty list shows no dialog.
                    if (permissions.size() == 1) {
                        // The single pending permission is matched by name, case-insensitively,
                        // against the two requested ones.
                        PermissionRequest permisoCamara = permissions.get(0);
                        if (permisoCamara.getName().equalsIgnoreCase(Manifest.permission.CAMERA)) {
                            String msgPermiso = getString(R.string.comment_message_permissions_gallery);
                            String btnPermiso = getString(R.string.comment_message_permissions_select_img);
                            // The token and texts go to the inherited rationale dialog.
                            showDialogOnPermissionRationale(token, msgPermiso, btnPermiso);

                        } else if (permisoCamara.getName().equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String msgPermiso = getString(R.string.comment_message_permissions_storage);
                            String btnPermiso = getString(R.string.comment_message_permissions_accept);
                            showDialogOnPermissionRationale(token, msgPermiso, btnPermiso);
                        }

                    } else if (permissions.size() > 1) {
                        String msgPermiso = getString(R.string.comment_message_permissions_gallery_access);
                        String btnPermiso = getString(R.string.comment_message_permissions_gallery_access_img);
                        showDialogOnPermissionRationale(token, msgPermiso, btnPermiso);
                    }
                }
            })
            .check();
    }

    private void openGallery() {
        // The callback receives the picked file; a null or non-existent file hides the preview and
        // clears mFile, so a failed pick also drops any image chosen earlier.
        fromGallery((uri, file) -> {
            ImageViewSquare iv = findViewById(R.id.activity_write_comment_wall_iv_image);
            if (file != null && file.exists()) {
                mFile = file;
                iv.setVisibility(View.VISIBLE);
                // Glide loads the file into the square preview once the view is made visible.
                Glide.with(this).load(file).into(iv);

            } else {
                iv.setVisibility(View.GONE);
                mFile = null;
            }
        });
    }

    /**
     * Same permission pair and flow as the gallery request, but with camera-specific rationale
     * texts and openCamera on success.
     */
    private void requestPermissionCamera() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            openCamera();
                        } else {
                            String toast = getString(R.string.comment_message_permissions_noaccepted);
                            Toast.makeText(ActivityWriteCommentWall.this, toast, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        if (permissions.size() == 1) {
                            PermissionRequest permisoCamara = permissions.get(0);
                            if (permisoCamara.getName().equalsIgnoreCase(Manifest.permission.CAMERA)) {
                                String msgPermiso = getString(R.string.comment_message_permissions_camera);
                                String btnPermiso = getString(R.string.comment_message_permissions_camera_capture);
                                showDialogOnPermissionRationale(token, msgPermiso, btnPermiso);

                            } else if (permisoCamara.getName().equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String msgPermiso = getString(R.string.comment_message_permissions_storage);
                                String btnPermiso = getString(R.string.comment_message_permissions_camera_accept);
                                showDialogOnPermissionRationale(token, msgPermiso, btnPermiso);
                            }

                        } else if (permissions.size() > 1) {
                            String msgPermiso = getString(R.string.comment_message_permissions_camera_capt);
                            String btnPermiso = getString(R.string.comment_message_permissions_camera_capture);
                            showDialogOnPermissionRationale(token, msgPermiso, btnPermiso);
                        }
                    }
                })
                .check();
    }

    private void openCamera() {
        // Handled like the gallery result: a valid file replaces mFile and is previewed, anything
        // else hides the preview and clears mFile.
        fromCamera((uri, file) -> {
            ImageViewSquare iv = findViewById(R.id.activity_write_comment_wall_iv_image);
            if (file != null && file.exists()) {
                mFile = file;
                iv.setVisibility(View.VISIBLE);
                Glide.with(this).load(file).into(iv);

            } else {
                iv.setVisibility(View.GONE);
                mFile = null;
            }
        });
    }

    private void publishComment() {
        EditText et = findViewById(R.id.activity_write_comment_wall_et_comment);
        // Trimmed so that whitespace-only input counts as empty.
        String comentario = et.getText().toString().trim();

        // A post needs text or an image. For example, "   " trims to "" and with mFile null only
        // shows the toast; the same blank text with a picked image is sent with an empty comment.
        if (comentario.length() == 0 && mFile == null) {
            String msgPublish = getString(R.string.comment_message_permissions_introtxt_imgselect);
            Toast.makeText(this, msgPublish, Toast.LENGTH_LONG).show();

        } else {
            // If no user is available the method returns quietly before the progress dialog is
            // shown, so there is nothing to undo.
            User user = getUser(false);
            if (user == null) {
                return;
            }

            // The dialog stays up until one of the callbacks hides it.
            showProgressDialog(true, null);
            // The call carries the user hash, competition id, player id, trimmed text and optional
            // file; the callback runs later, possibly after the activity has begun finishing.
            API.addCommentWall(getUserHash(), mCompetition.getId(), user.playerId, comentario, mFile, new BaseCallback<Comment>() {
                @Override
                public void onResponse(Call<APIResponse<Comment>> call, Response<APIResponse<Comment>> response) {
                    // Once the activity is finishing, the reply causes no toast, result or dialog
                    // change.
                    if (isFinishing()) {
                        return;
                    }

                    APIResponse<Comment> api = response.body();

                    // Needs both a successful HTTP status and a parsed body; an HTTP error or an
                    // empty body is only logged with the status message.
                    if (response.isSuccessful() && api != null) {
                        // isSuccess is the server's own verdict inside the reply; a false verdict
                        // shows the server message if there is one and leaves the screen open for
                        // another try.
                        if (api.isSuccess()) {
                            Toast.makeText(ActivityWriteCommentWall.this, getString(R.string.generic_comment_added), Toast.LENGTH_LONG).show();
                            // RESULT_OK tells the launching screen that a comment was added.
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            String msg = api.getMessage();
                            if (msg != null) {
                                Toast.makeText(ActivityWriteCommentWall.this, msg, Toast.LENGTH_LONG).show();
                            }
                        }

                    } else {
                        Log.d(TAG, response.message());
                    }

                    // Reached on every branch, so the progress dialog is hidden even after
                    // finish() on success.
                    showProgressDialog(false, null);
                }

                @Override
                public void onFailure(Call<APIResponse<Comment>> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }

                    // A network or conversion failure shows a generic retry toast; the typed text
                    // and picked image stay in place for another attempt.
                    Toast.makeText(ActivityWriteCommentWall.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    showProgressDialog(false, null);
                    showLoadingView(false, null);
                }
            });

        }
    }
}
