/*
 * Lets the user write a comment, optionally with a gallery or camera photo, and post it to a
 * league's community wall. onCreate takes the league from the launching intent and wires the
 * gallery, camera and publish buttons. Each picker asks Dexter for camera and external-storage
 * permission, then calls the inherited fromGallery or fromCamera helper, whose callback keeps the
 * file in mFile and shows a preview. apiDoPublishComment sends the trimmed text, league id, player
 * id and mFile through API.addCommentWallLeague, and a successful reply sets RESULT_OK and closes
 * the screen.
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
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.ActivityPickupImage;
import com.zalletor.zalletor.widget.ImageViewSquare;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Picker helpers, progress dialog, user lookup and the rationale dialog are inherited from
 * ActivityPickupImage.
 */
public class ActivityWriteCommentWallLeague extends ActivityPickupImage {

    private static final String TAG = ActivityWriteCommentWallLeague.class.getSimpleName();

    /**
     * Intent extra key for the League parcelable whose id the comment is posted against.
     */
    public static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";

    /**
     * Read once in onCreate and dereferenced in apiDoPublishComment for the league id.
     */
    League mLeague;
    /**
     * Attached image, or null when nothing usable was picked; null sends a text-only comment.
     */
    File mFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_write_comment_wall);

        setToolbarBackVisible(true);

        // With no extras at all the screen finishes immediately and no listeners are attached.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mLeague = extras.getParcelable(EXTRA_LEAGUE);

            // Buttons are looked up by id and wired only when present in the layout.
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
                mBtnPublicar.setOnClickListener(v -> apiDoPublishComment());
            }

        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, so each return to the foreground sends it again.
        sendScreenName("Liga - Comunidad - Escribir");
    }

    /**
     * Requests CAMERA and WRITE_EXTERNAL_STORAGE together even for the gallery; only when both are
     * granted does the gallery open, otherwise a long toast reports the refusal.
     */
    private void requestPermissionGallery() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        openGallery();
                    } else {
                        String toast = getString(R.string.comment_message_permissions_noaccepted);
                        Toast.makeText(ActivityWriteCommentWallLeague.this, toast, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // Chooses the rationale text by count: a single permission gets its own
                    // message, several get a combined gallery message, and an empty list shows
                    // nothing.
                    if (permissions.size() == 1) {
                        // The lone permission's name is compared case-insensitively with the two
                        // requested permissions.
                        PermissionRequest permisoCamara = permissions.get(0);
                        if (permisoCamara.getName().equalsIgnoreCase(Manifest.permission.CAMERA)) {
                            String msgPermiso = getString(R.string.comment_message_permissions_gallery);
                            String btnPermiso = getString(R.string.comment_message_permissions_select_img);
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
        // A null or missing file hides the preview and resets mFile, which also discards an image
        // chosen before.
        fromGallery((uri, file) -> {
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

    /**
     * Same two permissions as the gallery path, with camera-specific rationale texts and
     * openCamera once both are granted.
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
                            Toast.makeText(ActivityWriteCommentWallLeague.this, toast, Toast.LENGTH_LONG).show();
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
        // Mirrors the gallery result handling: a valid file becomes mFile and is previewed,
        // otherwise the preview is hidden and mFile cleared.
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

    private void apiDoPublishComment() {
        EditText et = findViewById(R.id.activity_write_comment_wall_et_comment);
        // Trimming makes whitespace-only text count as no text.
        String comentario = et.getText().toString().trim();

        // Either text or an image is required. For example, blank text with no image only shows
        // the toast, while blank text with an image posts an empty comment with the file.
        if (comentario.length() == 0 && mFile == null) {
            String msgPublish = getString(R.string.comment_message_permissions_introtxt_imgselect);
            Toast.makeText(this, msgPublish, Toast.LENGTH_LONG).show();

        } else {
            // No user means a silent return, before any progress dialog is shown.
            User user = getUser(false);
            if (user == null) {
                return;
            }

            // Shown here and hidden only in the callbacks below, on each path that does not finish
            // the activity.
            showProgressDialog(true, null);
            // Posts user hash, league id, player id, trimmed text and optional file; the reply
            // arrives asynchronously.
            API.addCommentWallLeague(getUserHash(), mLeague.getId(), user.playerId, comentario, mFile, new BaseCallback<Comment>() {
                @Override
                public void onResponse(Call<APIResponse<Comment>> call, Response<APIResponse<Comment>> response) {
                    // A finishing activity or a null response ends handling here, before the body
                    // is read.
                    if (isFinishing() || response == null) {
                        return;
                    }

                    APIResponse<Comment> api = response.body();

                    // The HTTP status must be successful and the body parsed before the server's
                    // verdict is checked.
                    if (response.isSuccessful() && api != null) {
                        // On a true verdict the progress dialog is not hidden here; finish()
                        // closes the screen instead.
                        if (api.isSuccess()) {
                            Toast.makeText(ActivityWriteCommentWallLeague.this, getString(R.string.generic_comment_added), Toast.LENGTH_LONG).show();
                            // RESULT_OK lets the caller know a comment was added.
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            // A false verdict shows the server message when present and keeps the
                            // screen open for a retry.
                            String msg = api.getMessage();
                            if (msg != null) {
                                Toast.makeText(ActivityWriteCommentWallLeague.this, msg, Toast.LENGTH_LONG).show();
                            }

                            showProgressDialog(false, null);
                        }
                    } else {
                        // An HTTP error or empty body just hides the dialog, with no toast or log.
                        showProgressDialog(false, null);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Comment>> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }

                    // Network or conversion failures show a generic retry toast and leave the text
                    // and image in place.
                    Toast.makeText(ActivityWriteCommentWallLeague.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    showProgressDialog(false, null);
                    showLoadingView(false, null);
                }
            });

        }
    }
}
