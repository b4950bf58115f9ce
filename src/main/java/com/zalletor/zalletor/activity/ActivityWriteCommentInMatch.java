/*
 * Lets the user write a comment on a match, optionally with one image from the gallery or the
 * camera. It also shows up to two player names from each team above the form. onCreate reads the
 * match from the intent extras, wires the gallery, camera and publish buttons, and fills the four
 * player labels. The pickers are gated by a Dexter request for camera and storage permission and
 * store the chosen image in mFile. publishComment sends the trimmed text, the match, the user's
 * player id and mFile, and it closes with RESULT_OK when the server accepts the comment.
 */
package com.zalletor.zalletor.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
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
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.model.Player;
import com.zalletor.zalletor.model.Team;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.ActivityPickupImage;
import com.zalletor.zalletor.widget.ImageViewSquare;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityWriteCommentInMatch extends ActivityPickupImage {
    /**
     * Intent extra key under which the caller passes the Match parcelable; onCreate reads it with
     * getParcelable.
     */
    public static final String EXTRA_MATCH = "com.zalletor.zalletor.intent.EXTRA_MATCH";
    private static final String TAG = ActivityWriteCommentInMatch.class.getSimpleName();

    /**
     * Match from the intent extras. The label code checks it for null before use, and the whole
     * object is passed to the API when publishing.
     */
    Match mMatch;
    /**
     * Image currently chosen by the user; null when nothing is selected or the last pick returned
     * no usable file. Both pickers set it and publishing sends it as the attachment.
     */
    File mFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_write_comment);
        setToolbarBackVisible(true);

        // Without extras the activity closes at once, and no buttons or labels are set up.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMatch = bundle.getParcelable(EXTRA_MATCH);

            // These lookups expect the layout to contain all three buttons, since their results
            // are used without a null check.
            View btnSelect = findViewById(R.id.activity_write_comment_btn_gallery);
            btnSelect.setOnClickListener(v -> requestPermissionGallery());

            btnSelect = findViewById(R.id.activity_write_comment_btn_camera);
            btnSelect.setOnClickListener(v -> requestPermissionCamera());

            btnSelect = findViewById(R.id.activity_write_comment_btn_publish);
            btnSelect.setOnClickListener(v -> publishComment());

            // Atenemos la información de los jugadores del partido
            final TextView tvTeam1Player1 = findViewById(R.id.activity_write_comment_tv_team1_player1);
            final TextView tvTeam1Player2 = findViewById(R.id.activity_write_comment_tv_team1_player2);
            final TextView tvTeam2Player1 = findViewById(R.id.activity_write_comment_tv_team2_player1);
            final TextView tvTeam2Player2 = findViewById(R.id.activity_write_comment_tv_team2_player2);

            // Set information into views.
            // Team 1
            if (mMatch != null && mMatch.team1 != null) {
                final Team team1 = mMatch.team1;
                if (team1.players != null && team1.players.size() >= 1) {
                    final Player p = team1.players.get(0);
                    if (p.player != null) {
                        tvTeam1Player1.setText(String.valueOf(p.player.name));
                    }
                }

                // The size check is repeated with a minimum of 2 so that index 1 is read only when
                // a second player exists.
                if (team1.players != null && team1.players.size() >= 2) {
                    final Player p = team1.players.get(1);
                    if (p.player != null) {
                        tvTeam1Player2.setText(String.valueOf(p.player.name));
                    }
                }
            }

            // Team 2
            if (mMatch != null && mMatch.team2 != null) {
                final Team team2 = mMatch.team2;
                if (team2.players != null && team2.players.size() >= 1) {
                    final Player p = team2.players.get(0);
                    if (p.player != null) {
                        tvTeam2Player1.setText(String.valueOf(p.player.name));
                    }
                }

                if (team2.players != null && team2.players.size() >= 2) {
                    final Player p = team2.players.get(1);
                    if (p.player != null) {
                        tvTeam2Player2.setText(String.valueOf(p.player.name));
                    }
                }
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sends a fixed screen name every time the activity resumes, including after returning
        // from the picker or a permission dialog.
        sendScreenName("Partido - Nuevo comentario");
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
                            Toast.makeText(ActivityWriteCommentInMatch.this, text, Toast.LENGTH_LONG).show();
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
            final ImageViewSquare ivPreview = findViewById(R.id.activity_write_comment_iv_image);
            if (file != null && file.exists()) {
                mFile = file;

                ivPreview.setVisibility(View.VISIBLE);
                Glide.with(ActivityWriteCommentInMatch.this).load(file).into(ivPreview);
            } else {
                ivPreview.setVisibility(View.GONE);
                mFile = null;
            }
        });
    }

    private void requestPermissionCamera() {
        // Uses the same permission pair and flow as the gallery request, but success opens the
        // camera and the rationale dialogs use camera-specific titles and buttons.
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
                            Toast.makeText(ActivityWriteCommentInMatch.this, text, Toast.LENGTH_LONG).show();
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
        // picked earlier from the gallery, and the preview is hidden.
        fromCamera((path, file) -> {
            final ImageViewSquare ivPreview = findViewById(R.id.activity_write_comment_iv_image);
            if (file != null && file.exists()) {
                mFile = file;

                ivPreview.setVisibility(View.VISIBLE);
                Glide.with(ActivityWriteCommentInMatch.this).load(file).into(ivPreview);
            } else {
                ivPreview.setVisibility(View.GONE);
                mFile = null;
            }
        });
    }

    /**
     * Validates the input first, then sends the comment for mMatch with the progress dialog shown
     * until the call answers.
     */
    private void publishComment() {
        final EditText etComment = findViewById(R.id.activity_write_comment_et_comment);
        // The text is trimmed, so whitespace-only input counts as empty. For example, "  " with no
        // image is rejected below, while "  " with an image publishes an empty text plus the
        // picture.
        final String comment = etComment.getText().toString().trim();
        if (comment.length() == 0 && mFile == null) {
            final String txtError = getString(R.string.comment_message_permissions_introtxt_imgselect);
            Toast.makeText(this, txtError, Toast.LENGTH_LONG).show();
            return;
        }

        // If getUser(false) returns null, the publish stops here without a message and before any
        // dialog is shown; the user's playerId is needed for the request.
        User user = getUser(false);
        if (user == null) {
            return;
        }

        showProgressDialog(true, null);
        // Arguments go in the order user hash, whole match object, current user's playerId,
        // trimmed text, optional file.
        API.addComment(getUserHash(), mMatch, user.playerId, comment, mFile, new BaseCallback<Comment>() {
            @Override
            public void onResponse(Call<APIResponse<Comment>> call, Response<APIResponse<Comment>> response) {
                // Once the activity is finishing, the result is dropped so no toast or dialog
                // change is made on a closing screen.
                if (isFinishing()) {
                    return;
                }

                final APIResponse<Comment> mResponse = response.body();
                // Success requires three things: an HTTP success code, a parsed body, and the
                // body's own success flag. An HTTP error or an empty body shows no message here
                // and goes straight to hiding the progress dialog.
                if (response.isSuccessful() && mResponse != null) {
                    if (mResponse.isSuccess()) {
                        Toast.makeText(ActivityWriteCommentInMatch.this, getString(R.string.generic_comment_added), Toast.LENGTH_LONG).show();
                        // RESULT_OK lets the calling screen tell that a comment was added.
                        setResult(Activity.RESULT_OK);
                        finish();
                        // Returning skips hiding the progress dialog because the activity is
                        // closing anyway.
                        return;
                    } else {
                        final String message = mResponse.getMessage();
                        if (message != null) {
                            Toast.makeText(ActivityWriteCommentInMatch.this, message, Toast.LENGTH_LONG).show();
                        }
                    }
                }

                // Every outcome except success reaches this line, so the form stays editable with
                // its text and image for another attempt.
                showProgressDialog(false, null);
            }

            @Override
            public void onFailure(Call<APIResponse<Comment>> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }

                // Network failures show a generic try-later string rather than the throwable's
                // message, then reset both the progress dialog and the loading view.
                Toast.makeText(ActivityWriteCommentInMatch.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                showProgressDialog(false, null);
                showLoadingView(false, null);
            }
        });
    }
}
