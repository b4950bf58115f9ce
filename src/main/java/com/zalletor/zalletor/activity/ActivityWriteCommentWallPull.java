/*
 * Lets the user write a comment for a pull, optionally attach one image from the gallery or the
 * camera, and publish it through the API. onCreate reads the target Pull from the intent extras
 * and wires the gallery, camera and publish buttons; without extras the activity closes at once.
 * Both picture buttons first ask Dexter for the camera and storage permissions and only then open
 * the picker from ActivityPickupImage. The picker callback stores the chosen file in mFile and
 * shows it with Glide. apiDoPublishComment sends the text together with mFile and ends the
 * activity with RESULT_OK once the server accepts the comment.
 */
package com.zalletor.zalletor.activity;

import android.Manifest;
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
import com.zalletor.zalletor.model.Comment;
import com.zalletor.zalletor.model.Pull;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.ActivityPickupImage;
import com.zalletor.zalletor.widget.ImageViewSquare;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityWriteCommentWallPull extends ActivityPickupImage {

    private static final String TAG                             = ActivityWriteCommentWallPull.class.getSimpleName();

    /**
     * Intent extra key under which the caller passes the Parcelable Pull that the comment belongs
     * to; it is read in onCreate.
     */
    public static final String  EXTRA_PULL                  = "com.zalletor.zalletor.intent.EXTRA_PULL";

    /**
     * Target pull whose id is sent with the comment; it is assigned only when the intent carries
     * extras.
     */
    private Pull mPull;

    /**
     * Image attached to the comment, or null for a text-only comment; each picker result replaces
     * it, and a pick that yields no file clears it.
     */
    private File mFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_comment_wall);

        setToolbarBackVisible(true);

        Bundle extras = getIntent().getExtras();
        // The button listeners are only attached when extras exist, so without extras there is
        // nothing to publish and the activity finishes before any of them can run.
        if (extras != null) {
            mPull = extras.getParcelable(EXTRA_PULL);

            View view = findViewById(R.id.activity_write_comment_wall_btn_gallery);
            // Each view lookup is null-checked, so a layout without one of these buttons skips
            // that listener instead of crashing.
            if (view != null) {
                view.setOnClickListener(v -> requestPermissionGallery());
            }

            view = findViewById(R.id.activity_write_comment_wall_btn_camera);
            if (view != null) {
                view.setOnClickListener(v -> requestPermissionCamera());
            }

            view = findViewById(R.id.activity_write_comment_wall_btn_publish);
            if (view != null) {
                view.setOnClickListener(v -> apiDoPublishComment());
            }
        } else {
            finish();
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only on creation, so coming back from the gallery or camera
        // reports the screen again.
        sendScreenName("Pull - Nuevo comentario");
    }

    /**
     * Pedimos los permisos si es necesario para la seleccion de una foto de la galeria.
     */
    private void requestPermissionGallery() {
        // Both permissions are requested together, and the gallery opens only when every one of
        // them is granted; a partial grant just shows a toast.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            openGallery();
                        } else {
                            String message = getString(R.string.comment_message_permissions_noaccepted);
                            Toast.makeText(ActivityWriteCommentWallPull.this, message, Toast.LENGTH_LONG).show();
                        }
                    }

                    // With exactly one pending permission the dialog text is chosen by its name,
                    // compared case-insensitively, and with more than one a combined message is
                    // used; the Dexter token passed to the dialog is what resumes or cancels the
                    // pending request.
                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // A single pending permission that is neither the camera nor storage
                        // matches no branch, so no dialog is shown.
                        if (permissions.size() == 1) {
                            PermissionRequest permission = permissions.get(0);
                            if (permission.getName().equalsIgnoreCase(Manifest.permission.CAMERA)) {
                                String message = getString(R.string.comment_message_permissions_gallery);
                                String button = getString(R.string.comment_message_permissions_select_img);
                                showDialogOnPermissionRationale(token, message, button);
                            } else if (permission.getName().equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.comment_message_permissions_storage);
                                String button = getString(R.string.comment_message_permissions_accept);
                                showDialogOnPermissionRationale(token, message, button);
                            }
                        } else if (permissions.size() > 1) {
                            String message = getString(R.string.comment_message_permissions_gallery_access);
                            String button = getString(R.string.comment_message_permissions_gallery_access_img);
                            showDialogOnPermissionRationale(token, message, button);
                        }
                    }
                }).check();
    }

    /**
     * Lanzamos la galeria para poder seleccionar la imagen
     */
    private void openGallery() {
        // An existing file is stored and previewed; a null or missing file hides the preview and
        // clears mFile, so a cancelled pick also drops an image chosen earlier.
        fromGallery((filename, imageFile) -> {
            ImageViewSquare ivImage = (ImageViewSquare)findViewById(R.id.activity_write_comment_wall_iv_image);
            if (imageFile != null && imageFile.exists()) {
                mFile = imageFile;
                ivImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(imageFile).into(ivImage);
            } else {
                ivImage.setVisibility(View.GONE);
                mFile = null;
            }
        });
    }

    /**
     * Pedimos los permisos para poder hacer una foto
     */
    private void requestPermissionCamera() {
        // Same permission flow as the gallery path, but with camera-specific texts and openCamera
        // on success.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            openCamera();
                        } else {
                            String message = getString(R.string.comment_message_permissions_noaccepted);
                            Toast.makeText(ActivityWriteCommentWallPull.this, message, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        if (permissions.size() == 1) {
                            PermissionRequest permission = permissions.get(0);
                            if (permission.getName().equalsIgnoreCase(Manifest.permission.CAMERA)) {
                                String message = getString(R.string.comment_message_permissions_camera);
                                String button = getString(R.string.comment_message_permissions_camera_capture);
                                showDialogOnPermissionRationale(token, message, button);
                            } else if (permission.getName().equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.comment_message_permissions_storage);
                                String button = getString(R.string.comment_message_permissions_camera_accept);
                                showDialogOnPermissionRationale(token, message, button);
                            }
                        } else if (permissions.size() > 1) {
                            String message = getString(R.string.comment_message_permissions_camera_capt);
                            String button = getString(R.string.comment_message_permissions_camera_capture);
                            showDialogOnPermissionRationale(token, message, button);
                        }
                    }
                }).check();
    }

    /**
     * Lanzamos la camara para poder tomar la imagen
     */
    private void openCamera() {
        // Result handling mirrors openGallery: keep and preview an existing file, otherwise hide
        // the preview and forget the file.
        fromCamera((filename, imageFile) -> {
            ImageViewSquare ivImage = (ImageViewSquare)findViewById(R.id.activity_write_comment_wall_iv_image);
            if (imageFile != null && imageFile.exists()) {
                mFile = imageFile;
                ivImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(imageFile).into(ivImage);
            } else {
                ivImage.setVisibility(View.GONE);
                mFile = null;
            }
        });
    }

    private void apiDoPublishComment() {
        EditText etComment = findViewById(R.id.activity_write_comment_wall_et_comment);
        // Trimming makes a comment of only whitespace count as empty.
        String comment = etComment.getText().toString().trim();

        // A comment needs text or an image: "  " with no image only shows a toast, while an image
        // with no text is sent with an empty string.
        if ((comment.length() == 0 && mFile == null)) {
            Toast.makeText(this,
                    getString(R.string.comment_message_permissions_introtxt_imgselect),
                    Toast.LENGTH_LONG).show();
            return;
        }

        // With no user the method returns silently, before the progress dialog is shown.
        User user = getUser(false);
        if (user == null) {
            return;
        }

        // The progress dialog is shown before the request; the error paths below hide it again,
        // and the success path closes the activity instead.
        showProgressDialog(true, null);

        // Sends the user hash, the pull id, the user's player id, the trimmed text and the
        // optional file.
        API.addCommentWallPull(getUserHash(), mPull.id, user.playerId, comment, mFile, new BaseCallback<Comment>() {
            @Override
            public void onResponse(Call<APIResponse<Comment>> call, Response<APIResponse<Comment>> response) {
                // A response that arrives after the activity has started finishing is ignored, so
                // no toast or dialog is touched on a closing screen.
                if (isFinishing()) {
                    return;
                }

                APIResponse<Comment> apiResponse = response.body();

                // An HTTP error or an empty body shows no message and only hides the dialog
                // further down.
                if (response.isSuccessful() && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        Toast.makeText(ActivityWriteCommentWallPull.this, getString(R.string.generic_comment_added), Toast.LENGTH_LONG).show();
                        // RESULT_OK tells the caller that a comment was added; the return skips
                        // hiding the dialog because the activity is closing.
                        setResult(RESULT_OK);
                        finish();
                        return;
                    } else {
                        String errorMessage = apiResponse.getMessage();
                        // A failed result shows the server's message only when it has one;
                        // otherwise the dialog just closes.
                        if (errorMessage != null) {
                            Toast.makeText(ActivityWriteCommentWallPull.this, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                }

                showProgressDialog(false, null);
            }

            @Override
            public void onFailure(Call<APIResponse<Comment>> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }

                // A network failure shows a generic retry message and hides both the progress
                // dialog and the loading view.
                Toast.makeText(ActivityWriteCommentWallPull.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                showProgressDialog(false, null);
                showLoadingView(false, null);
            }
        });
    }
}
