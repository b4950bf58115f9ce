/*
 * Lets the user write a comment on a clash, optionally with one image from the gallery or the
 * camera, and publish it through the API. onCreate reads the clash from the launching intent and
 * wires the gallery, camera and publish buttons. The gallery and camera buttons first ask Dexter
 * for camera and storage permission, and they open the picker only when every requested permission
 * is granted. The picked file is kept in mFile and shown as a preview. Publishing sends the
 * trimmed text with mFile under the clash id, and it closes the screen with RESULT_OK once the
 * server reports success.
 */
package com.zalletor.zalletor.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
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
import com.zalletor.zalletor.model.Clash;
import com.zalletor.zalletor.model.Comment;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.ActivityPickupImage;
import com.zalletor.zalletor.widget.ImageViewSquare;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityWriteCommentClash extends ActivityPickupImage {
    /**
     * Intent extra key under which the caller passes the Clash parcelable; onCreate reads it with
     * getParcelable.
     */
    public static final String EXTRA_CLASH = "com.zalletor.zalletor.intent.EXTRA_CLASH";

    /**
     * Clash being commented on, taken from the intent extras; only its id is sent when publishing.
     */
    Clash mClash;
    /**
     * Image currently chosen by the user; null when nothing is selected or the last pick returned
     * no usable file. Both pickers set it and publishing sends it as the attachment.
     */
    File mFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_write_comment_clash);
        setToolbarBackVisible(true);

        // Without extras there is no clash to comment on, so the activity closes itself instead of
        // wiring any buttons.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mClash = bundle.getParcelable(EXTRA_CLASH);

            View btnSelect = findViewById(R.id.activity_write_comment_clash_btn_gallery);
            // Each button lookup is null-checked, so a layout without that view does not crash
            // here and that action is just not offered.
            if (btnSelect != null) {
                btnSelect.setOnClickListener(v -> requestPermissionGallery());
            }

            btnSelect = findViewById(R.id.activity_write_comment_clash_btn_camera);
            if (btnSelect != null) {
                btnSelect.setOnClickListener(v -> requestPermissionCamera());
            }

            btnSelect = findViewById(R.id.activity_write_comment_clash_btn_publish);
            if (btnSelect != null) {
                btnSelect.setOnClickListener(v -> apiDoPublishComment());
            }
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends a fixed screen name every time the activity resumes, including after returning
        // from the picker or a permission dialog.
        sendScreenName("Enfrentamiento - Muro de enfrentamiento - Escribir comentario");
    }

    private void requestPermissionGallery() {
        // Gallery picking still asks for both camera and storage permission. openGallery runs only
        // when all of them are granted; otherwise a long toast says the permissions were not
        // accepted.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            openGallery();
                        } else {
                            String text = getString(R.string.comment_message_permissions_noaccepted);
                            Toast.makeText(ActivityWriteCommentClash.this, text, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Permission are denied but we can ask the user to accept
                        if (permissions.size() == 1) {
                            PermissionRequest permission = permissions.get(0);
                            if (permission.getName().equalsIgnoreCase(Manifest.permission.CAMERA)) {
                                String title = getString(R.string.comment_message_permissions_gallery);
                                String txtButton = getString(R.string.comment_message_permissions_select_img);

                                showDialogOnPermissionRationale(token, title, txtButton);
                            } else if (permission.getName().equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String title = getString(R.string.comment_message_permissions_storage);
                                String txtButton = getString(R.string.comment_message_permissions_accept);

                                showDialogOnPermissionRationale(token, title, txtButton);
                            }
                        } else if (permissions.size() > 1) {
                            String title = getString(R.string.comment_message_permissions_gallery_access);
                            String txtButton = getString(R.string.comment_message_permissions_gallery_access_img);

                            showDialogOnPermissionRationale(token, title, txtButton);
                        }
                    }
                }).check();
    }

    private void openGallery() {
        // The picker callback replaces any earlier selection. An existing file is stored and
        // loaded into the square preview with Glide. A null or missing file hides the preview and
        // clears mFile, so publishing cannot attach a stale image.
        fromGallery((path, file) -> {
            final ImageViewSquare ivPreview = findViewById(R.id.activity_write_comment_clash_iv_image);
            if (file != null && file.exists()) {
                mFile = file;

                ivPreview.setVisibility(View.VISIBLE);
                Glide.with(ActivityWriteCommentClash.this).load(file).into(ivPreview);
            } else {
                ivPreview.setVisibility(View.GONE);
                mFile = null;
            }
        });
    }

    private void requestPermissionCamera() {
        // Uses the same permission pair and flow as the gallery request, but success opens the
        // camera and the rationale dialogs use camera-specific texts.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            openCamera();
                        } else {
                            String text = getString(R.string.comment_message_permissions_noaccepted);
                            Toast.makeText(ActivityWriteCommentClash.this, text, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Permission are denied but we can ask the user to accept
                        if (permissions.size() == 1) {
                            PermissionRequest permission = permissions.get(0);
                            if (permission.getName().equalsIgnoreCase(Manifest.permission.CAMERA)) {
                                String title = getString(R.string.comment_message_permissions_camera);
                                String txtButton = getString(R.string.comment_message_permissions_camera_capture);

                                showDialogOnPermissionRationale(token, title, txtButton);
                            } else if (permission.getName().equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String title = getString(R.string.comment_message_permissions_storage);
                                String txtButton = getString(R.string.comment_message_permissions_camera_accept);

                                showDialogOnPermissionRationale(token, title, txtButton);
                            }
                        } else if (permissions.size() > 1) {
                            String title = getString(R.string.comment_message_permissions_camera_capt);
                            String txtButton = getString(R.string.comment_message_permissions_camera_capture);

                            showDialogOnPermissionRationale(token, title, txtButton);
                        }
                    }
                }).check();
    }

    private void openCamera() {
        // Uses the same callback logic as openGallery, so a failed capture also discards an image
        // picked earlier from the gallery.
        fromCamera((path, file) -> {
            final ImageViewSquare ivPreview = findViewById(R.id.activity_write_comment_clash_iv_image);
            if (file != null && file.exists()) {
                mFile = file;

                ivPreview.setVisibility(View.VISIBLE);
                Glide.with(ActivityWriteCommentClash.this).load(file).into(ivPreview);
            } else {
                ivPreview.setVisibility(View.GONE);
                mFile = null;
            }
        });
    }

    /**
     * Validates the input first, then sends the comment for mClash with the progress dialog shown
     * until the call answers.
     */
    private void apiDoPublishComment() {
        final EditText etComment = findViewById(R.id.activity_write_comment_clash_et_comment);
        // The text is trimmed, so whitespace-only input counts as empty. For example, "   " with
        // no image is rejected by the next check, while "   " with an image publishes an empty
        // text plus the picture.
        final String comment = etComment.getText().toString().trim();
        if (comment.length() == 0 && mFile == null) {
            final String txtError = getString(R.string.comment_message_permissions_introtxt_imgselect);
            Toast.makeText(this, txtError, Toast.LENGTH_LONG).show();
            return;
        }

        // If getUser(false) returns null, the publish stops here without a message and before any
        // dialog is shown.
        User user = getUser(false);
        if (user == null) {
            return;
        }

        showProgressDialog(true, null);
        // Arguments go in the order user hash, clash id, trimmed text, optional file; the callback
        // below runs when the request finishes.
        API.addClashComment(getUserHash(), mClash.id, comment, mFile, new BaseCallback<Comment>() {
            @Override
            public void onResponse(Call<APIResponse<Comment>> call, Response<APIResponse<Comment>> response) {
                // Once the activity is finishing, the result is dropped so no toast or dialog
                // change is made on a closing screen.
                if (isFinishing()) {
                    return;
                }

                if (response != null) {
                    APIResponse<Comment> mResponse = response.body();
                    // Success requires three things: an HTTP success code, a parsed body, and the
                    // body's own success flag. Only then is RESULT_OK set, so the caller can tell
                    // that a comment was added.
                    if (response.isSuccessful() && mResponse != null) {
                        if (mResponse.isSuccess()) {
                            Toast.makeText(ActivityWriteCommentClash.this, getString(R.string.generic_comment_added), Toast.LENGTH_LONG).show();
                            setResult(Activity.RESULT_OK);
                            finish();
                            // Returning skips hiding the progress dialog because the activity is
                            // closing anyway.
                            return;
                        } else {
                            final String message = mResponse.getMessage();
                            if (message != null) {
                                Toast.makeText(ActivityWriteCommentClash.this, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // For an HTTP error or an empty body, Retrofit's status message is shown
                        // instead of a message from the body.
                        final String message = response.message();
                        if (message != null) {
                            Toast.makeText(ActivityWriteCommentClash.this, message, Toast.LENGTH_LONG).show();
                        }
                    }

                    // Every non-success response reaches this line, so the user stays on the form
                    // with the text and image kept for another try.
                    showProgressDialog(false, null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Comment>> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }

                // Transport failures show the throwable's own message, then reset both the
                // progress dialog and the loading view.
                Toast.makeText(ActivityWriteCommentClash.this, t.getMessage(), Toast.LENGTH_LONG).show();
                showProgressDialog(false, null);
                showLoadingView(false, null);
            }
        });
    }
}
