/*
 * Lets a user pick the two players for one match of a team clash and discuss that match in
 * comments. onCreate reads the clash, match and league from the intent and binds the views. It
 * then starts two separate requests: one for the first page of comments, and one for the line-up
 * config that fills the available-player list, the two current participants, the schedule and the
 * round. Choosing a slot opens the player selector and hides the comments pane; tapping a player
 * moves them from the list into that slot, and the edit icons move them back. Save sends both
 * player ids and, on success, leaves the screen. Comments load 30 at a time and can be reported,
 * deleted or have their images opened.
 */
package com.zalletor.zalletor.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.melnykov.fab.FloatingActionButton;
import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.adapter.listview.AdapterListComment;
import com.zalletor.zalletor.adapter.listview.AdapterListUser;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.APIMatchLineUpConfig;
import com.zalletor.zalletor.model.Clash;
import com.zalletor.zalletor.model.Comment;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.GalleryUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityMatchLineUp extends ActivityBase
        implements AdapterView.OnItemClickListener, AdapterListComment.OnCommentListEventListener, ArrayAdapterBase.OnLastItemListener {

    /**
     * Intent extra keys. The clash, match and league are read as Parcelables, and if any of the
     * three is missing the activity finishes at once.
     */
    public static final String EXTRA_CLASH = "com.zalletor.zalletor.intent.EXTRA_CLASH";
    public static final String EXTRA_MATCH = "com.zalletor.zalletor.intent.EXTRA_MATCH";
    public static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";
    /**
     * Request code that onActivityResult uses to recognise the result of the write-comment screen.
     */
    private static final int REQUEST_CODE_NEW_COMMENT = 0;

    /**
     * Container of the available-player list. enablePlayerSelector always shows it and the
     * comments pane opposite each other.
     */
    LinearLayout llViewPlayerSelector;
    RelativeLayout rlViewMatchComments;

    TextView tvCurrentPlayer;
    TextView tvRound;
    TextView tvSchedule;
    TextView tvPlayer1;
    TextView tvPlayer2;
    ImageView ivPlayer1;
    ImageView ivPlayer2;
    ImageView ivEditPlayer1;
    ImageView ivEditPlayer2;
    FloatingActionButton btnWriteComment;
    Button btnAddPlayer1;
    Button btnAddPlayer2;
    Button btnSave;

    ListView mListUsers;
    ListView mListComments;
    AdapterListUser mAdapterUsers;
    AdapterListComment mAdapterComments;
    /**
     * Current choice for each slot; null means the slot is empty and is saved as a null id. A user
     * held here has been removed from mAdapterUsers and goes back to it when the slot is cleared.
     */
    User mSelectedPlayer1;
    User mSelectedPlayer2;
    /**
     * Tell onItemClick which slot a tapped player fills. Only isEditPlayer1 is read there, so
     * false means slot 2.
     */
    boolean isEditPlayer1;
    boolean isEditPlayer2;

    Clash mClash;

    Match mMatch;

    League mLeague;

    /**
     * Team name from the line-up config, used in the selector header; it stays null until the
     * config request returns.
     */
    String mTeamName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_line_up);
        setToolbarBackVisible(true);

        // Finishing here before any view is bound matters because the API calls below dereference
        // mLeague, mClash and mMatch.
        if (!getDataFromExtras()) {
            finish();
            return;
        }

        setupView();
        // A skip of 0 clears the comment list and loads the first page.
        apiDoGetComments(0);
        apiDoGetMatchLineUpConfig();

        Toolbar toolbar = getToolbar();
        // The layout's title is kept when either team is missing.
        if (toolbar != null && mClash.localTeam != null && mClash.awayTeam != null) {
            toolbar.setTitle(String.format("%s - %s", mClash.localTeam.name, mClash.awayTeam.name));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name on each resume, so returning from the write-comment screen sends
        // it again.
        sendScreenName("Liga por equipos - Partido - Edición de alineación ");
    }

    private void setupView() {
        mListUsers = findViewById(R.id.activity_match_line_up_lv_available_players);
        // Starts empty; prepareDataFromApi fills it when the config request returns.
        mAdapterUsers = new AdapterListUser(this, new ArrayList<>());
        mListUsers.setAdapter(mAdapterUsers);
        mListUsers.setOnItemClickListener(this);

        mListComments = findViewById(R.id.activity_match_line_up_lv_comments);
        mAdapterComments = new AdapterListComment(this, new ArrayList<>(), getUser(true).playerId);
        mListComments.setAdapter(mAdapterComments);
        mAdapterComments.setOnCommentListEventListener(this);
        // When the adapter reaches its last item it calls back onLastItem, which requests the next
        // comment page.
        mAdapterComments.setOnLastItemListener(this);

        btnAddPlayer1 = findViewById(R.id.activity_match_line_up_btn_edit_team1_player1);
        btnAddPlayer2 = findViewById(R.id.activity_match_line_up_btn_edit_team1_player2);
        btnSave = findViewById(R.id.activity_match_line_up_btn_save);
        btnWriteComment = findViewById(R.id.activity_match_line_up_btn_write_comment);

        tvPlayer1 = findViewById(R.id.activity_match_line_up_tv_team1_player1);
        ivPlayer1 = findViewById(R.id.activity_match_line_up_iv_team1_player1);
        tvPlayer2 = findViewById(R.id.activity_match_line_up_tv_team1_player2);
        ivPlayer2 = findViewById(R.id.activity_match_line_up_iv_team1_player2);
        ivEditPlayer1 = findViewById(R.id.activity_match_line_up_iv_edit_player1);
        ivEditPlayer2 = findViewById(R.id.activity_match_line_up_iv_edit_player2);
        tvCurrentPlayer = findViewById(R.id.activity_match_line_up_tv_current_player);
        tvRound = findViewById(R.id.activity_match_line_up_tv_round);
        tvSchedule = findViewById(R.id.activity_match_line_up_tv_schedule);
        llViewPlayerSelector = findViewById(R.id.activity_match_line_up_ll_player_selector);
        rlViewMatchComments = findViewById(R.id.activity_match_line_up_rl_comments);

        // Listeners are wired last because they refer to the views found above.
        setupClicks();
    }

    private void apiDoGetMatchLineUpConfig() {
        // In both callbacks the dialog is hidden before any other check, so it closes on every
        // outcome, even when the activity is finishing.
        showProgressDialog(true, null);
        API.getMatchLineUpConfig(getUserHash(), mLeague.getId(), mClash.id, mMatch.id, new BaseCallback<APIMatchLineUpConfig>() {
            @Override
            public void onResponse(Call<APIResponse<APIMatchLineUpConfig>> call, Response<APIResponse<APIMatchLineUpConfig>> response) {
                showProgressDialog(false, null);

                // A finishing activity ignores the result, so no toast or view update reaches a
                // closing screen.
                if (isFinishing() || response == null) {
                    return;
                }

                APIResponse<APIMatchLineUpConfig> apiResponse = response.body();

                // Transport-level failure: the HTTP message is shown and the screen closes,
                // because the line-up cannot be edited without its config. When the message is
                // null the screen stays open but empty.
                if (!response.isSuccessful() || apiResponse == null) {
                    String error= response.message();

                    if (error != null) {
                        Toast.makeText(ActivityMatchLineUp.this, error, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    return;
                }

                // Server rejection reported inside a well-formed body; it is handled like the
                // transport failure above.
                if (!apiResponse.isSuccess()) {
                    String message = apiResponse.getMessage();

                    if (message != null) {
                        Toast.makeText(ActivityMatchLineUp.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    return;
                }

                APIMatchLineUpConfig data = apiResponse.getData();
                prepareDataFromApi(data);
            }

            @Override
            public void onFailure(Call<APIResponse<APIMatchLineUpConfig>> call, Throwable t) {
                showProgressDialog(false, null);

                if (isFinishing()) {
                    return;
                }

                // Unlike the error paths above, a network failure keeps the screen open.
                Toast.makeText(ActivityMatchLineUp.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each extra is read only when its key is present. The method returns true only when all three
     * objects were found.
     */
    private boolean getDataFromExtras() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.containsKey(EXTRA_CLASH)) {
            mClash = bundle.getParcelable(EXTRA_CLASH);
        }

        if (bundle != null && bundle.containsKey(EXTRA_MATCH)) {
            mMatch = bundle.getParcelable(EXTRA_MATCH);
        }

        if (bundle != null && bundle.containsKey(EXTRA_LEAGUE)) {
            mLeague = bundle.getParcelable(EXTRA_LEAGUE);
        }

        return mMatch != null && mLeague != null && mClash != null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User user = (User) parent.getItemAtPosition(position);
        mAdapterUsers.remove(user);
        mAdapterUsers.notifyDataSetChanged();

        if (isEditPlayer1) {
            mSelectedPlayer1 = user;
        } else {
            mSelectedPlayer2 = user;
        }

        // Redraws both slots. setPlayerVisible already closes the selector, so the next call
        // repeats that and brings back the comments pane.
        setPlayerVisible(mSelectedPlayer1, mSelectedPlayer2);
        enablePlayerSelector(false, null);
    }

    /**
     * A null config leaves the screen open with empty lists and labels.
     */
    private void prepareDataFromApi(APIMatchLineUpConfig config) {
        if (config == null) {
            return;
        }

        ArrayList<User> availablePlayers = config.availablePlayers;
        ArrayList<User> participants = config.participants;
        String schedule = config.schedule;
        String clashMatchIndex = config.clashMatchIndex;
        mTeamName = config.teamName;

        if (availablePlayers != null &&
                availablePlayers.size() > 0) {
            mAdapterUsers.addAll(availablePlayers, true);
            mAdapterUsers.notifyDataSetChanged();
        }

        // Participants are the line-up already saved on the server. Index 0 goes to slot 1 and
        // index 1, if present, to slot 2, so a single participant leaves slot 2 empty.
        if (participants != null && participants.size() != 0) {
            User participant1 = participants.get(0);
            User participant2 = participants.size() > 1 ? participants.get(1) : null;

            mSelectedPlayer1 = participant1;
            mSelectedPlayer2 = participant2;

            setPlayerVisible(participant1, participant2);
        }

        // Null values become empty text instead of leaving the layout's default text.
        tvSchedule.setText(schedule == null ? "" : schedule);
        tvRound.setText(clashMatchIndex == null ? "" : clashMatchIndex);
    }

    private void setupClicks() {
        // Each add button toggles the selector, so a second tap on either button closes it. The
        // slot flags are set even when the tap closes the selector.
        btnAddPlayer1.setOnClickListener(v -> {
            isEditPlayer1 = true;
            isEditPlayer2 = false;

            if (llViewPlayerSelector.getVisibility() == View.VISIBLE) {
                enablePlayerSelector(false, null);
            } else {
                enablePlayerSelector(true, R.string.generic_text_player_1);
            }
        });

        btnAddPlayer2.setOnClickListener(v -> {
            isEditPlayer1 = false;
            isEditPlayer2 = true;

            if (llViewPlayerSelector.getVisibility() == View.VISIBLE) {
                enablePlayerSelector(false, null);
            } else {
                enablePlayerSelector(true, R.string.generic_text_player_2);
            }
        });

        // The edit icon returns the slot's player to the available list and empties the slot,
        // which brings the add button back. The selector opens only when that button is tapped.
        ivEditPlayer1.setOnClickListener(v -> {
            isEditPlayer1 = true;
            isEditPlayer2 = false;

            mAdapterUsers.add(mSelectedPlayer1);
            mSelectedPlayer1 = null;

            setPlayerVisible(null, mSelectedPlayer2);
        });

        ivEditPlayer2.setOnClickListener(v -> {
            isEditPlayer1 = true;
            isEditPlayer2 = false;

            mAdapterUsers.add(mSelectedPlayer2);
            mSelectedPlayer2 = null;

            setPlayerVisible(mSelectedPlayer1, null);
        });

        // Save posts whatever the two slots hold right now, including empty ones.
        btnSave.setOnClickListener(v -> apiDoUpdateMatchLineUp());

        btnWriteComment.setOnClickListener(v -> onClickWriteComment());
    }

    /**
     * Draws each slot from its user. A user shows name, avatar and edit icon and hides the add
     * button; null shows the default slot label and the add button. The method ends by closing the
     * selector, so every slot change brings the comments pane back.
     */
    private void setPlayerVisible(User player1, User player2) {
        int placeholder = R.drawable.img_avatar_holder;

        if (player1 != null) {
            // A null surname becomes an empty string, which leaves a trailing space after the
            // name.
            tvPlayer1.setText(String.format("%s %s", player1.name, player1.surname != null ? player1.surname : ""));

            String photo1 = player1.url;
            if (photo1 != null) {
                // The placeholder shows while the URL loads. With no URL the placeholder itself is
                // loaded, so the avatar is still circle-cropped.
                Glide.with(this).load(player1.url)
                        .placeholder(placeholder)
                        .circleCrop().into(ivPlayer1);
            } else {
                Glide.with(this).load(placeholder).circleCrop().into(ivPlayer1);
            }

            btnAddPlayer1.setVisibility(View.GONE);
            ivPlayer1.setVisibility(View.VISIBLE);
            tvPlayer1.setVisibility(View.VISIBLE);
            ivEditPlayer1.setVisibility(View.VISIBLE);
        } else {
            btnAddPlayer1.setVisibility(View.VISIBLE);
            ivPlayer1.setVisibility(View.GONE);
            tvPlayer1.setText(getString(R.string.generic_text_player_1));
            tvPlayer1.setVisibility(View.VISIBLE);
            ivEditPlayer1.setVisibility(View.GONE);
        }

        if (player2 != null) {
            tvPlayer2.setText(String.format("%s %s", player2.name, player2.surname != null ? player2.surname : ""));

            String photo2 = player2.url;
            if (photo2 != null) {
                Glide.with(this).load(player2.url)
                        .placeholder(placeholder)
                        .circleCrop().into(ivPlayer2);
            } else {
                Glide.with(this).load(placeholder).circleCrop().into(ivPlayer2);
            }

            btnAddPlayer2.setVisibility(View.GONE);
            ivPlayer2.setVisibility(View.VISIBLE);
            tvPlayer2.setVisibility(View.VISIBLE);
            ivEditPlayer2.setVisibility(View.VISIBLE);
        } else {
            btnAddPlayer2.setVisibility(View.VISIBLE);
            ivPlayer2.setVisibility(View.GONE);
            tvPlayer2.setText(getString(R.string.generic_text_player_2));
            tvPlayer2.setVisibility(View.VISIBLE);
            ivEditPlayer2.setVisibility(View.GONE);
        }

        enablePlayerSelector(false, null);
    }

    /**
     * position is a string resource id for the slot label and is read only when enable is true;
     * callers that close the selector pass null.
     */
    private void enablePlayerSelector(boolean enable, Integer position) {
        if (!enable) {
            llViewPlayerSelector.setVisibility(View.GONE);
            enableCommentsView(true);
        } else {
            llViewPlayerSelector.setVisibility(View.VISIBLE);
            // The header joins the team name and the slot label with " - ".
            tvCurrentPlayer.setText(String.format("%s - %s", mTeamName, getString(position)));
            enableCommentsView(false);
        }
    }

    private void onClickWriteComment() {
        // Users who are not logged in cannot open the write-comment screen.
        if (!isUserLogin()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable(ActivityMatchLineUp.EXTRA_MATCH, mMatch);
        Intent intent = new Intent(ActivityMatchLineUp.this, ActivityWriteCommentInMatch.class);
        intent.putExtras(bundle);
        // The result comes back through onActivityResult, which reloads comments only on
        // RESULT_OK.
        startActivityForResult(intent, REQUEST_CODE_NEW_COMMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_NEW_COMMENT && resultCode == RESULT_OK) {
            // Refresh comments after writing a new one.
            apiDoGetComments(0);
        }
    }

    @Override
    public void onLastItem(ArrayAdapter adapter, int index) {
        // Pagination
        if (mAdapterComments != null) {
            // The number of comments already loaded becomes the next skip. For example, after two
            // full pages count is 60, so the request asks for the 30 comments after the first 60.
            int count = mAdapterComments.getCount();
            apiDoGetComments(count);
        }
    }

    @Override
    public void onClickCommentImage(final String url) {
        // Opening a comment image needs write-storage permission, requested through Dexter. When
        // permission is granted, a progress dialog stays up until GalleryUtils reports back,
        // whatever its success flag.
        if (url == null) {
            return;
        }

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        showProgressDialog(true, null);
                        GalleryUtils.openUrlImage(ActivityMatchLineUp.this, url, success -> {
                            showProgressDialog(false, null);
                        });
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (!isFinishing()) {
                            String message = getResources().getString(R.string.permissions_message_write_storage_denied);
                            Toast.makeText(ActivityMatchLineUp.this, message, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The rationale dialog receives the Dexter token so it can continue or
                        // cancel the pending request.
                        if (!isFinishing()) {
                            String title = getResources().getString(R.string.permissions_dialog_write_storage_title);
                            String message = getResources().getString(R.string.permissions_dialog_write_storage_message);
                            showDialogOnPermissionRationale(token, title, message);
                        }
                    }
                })
                .check();
    }

    @Override
    public void onClickCommentOptions(View view, final Comment comment, boolean enableDelete, boolean enableReport) {
        if (comment == null) {
            return;
        }

        // The adapter decides whether report and delete are offered, and the matching menu items
        // are hidden or shown to match.
        PopupMenu menu = new PopupMenu(this, view);
        menu.getMenuInflater().inflate(R.menu.popup_menu_match_comment, menu.getMenu());
        menu.getMenu().findItem(R.id.menu_popup_match_comment_report).setVisible(enableReport);
        menu.getMenu().findItem(R.id.menu_popup_match_comment_delete).setVisible(enableDelete);

        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_popup_match_comment_report) {
                apiDoReportComment(comment);
            } else if (item.getItemId() == R.id.menu_popup_match_comment_delete) {
                apiDoDeleteComment(comment);
            }
            // Returning true marks the menu click as handled.
            return true;
        });

        menu.show();
    }

    private void apiDoReportComment(final Comment comment) {
        if (comment == null) {
            return;
        }

        // Generic prompt, replaced by one that names the author when the author's name is known.
        String msg = getString(R.string.generic_comment_report);

        if (comment.player != null && comment.player.name != null) {
            msg = getString(R.string.generic_comment_report_of) + " " + comment.player.name + "?";
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(msg);
        dialog.setNegativeButton(getString(R.string.generic_text_btn_cancel), null);
        dialog.setPositiveButton(getString(R.string.generic_text_btn_accept), (dialog1, which) -> {
            dialog1.dismiss();
            showProgressDialog(true, null);
            // The callback lives in its own class and holds this activity; it hides the progress
            // dialog when the answer arrives.
            API.reportComment(getUserHash(), comment.id, new ReportCommentCallback(this));
        });
        dialog.show();
    }

    private void apiDoDeleteComment(final Comment comment) {
        if (comment == null) {
            return;
        }

        String msg = getString(R.string.generic_comment_delete);

        if (comment.text != null) {
            // The prompt quotes the comment text when it has any.
            msg = getString(R.string.generic_comment_delete_this) + "'" + comment.text + "'?";
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.generic_text_attention));
        dialog.setMessage(msg);
        dialog.setNegativeButton(getString(R.string.generic_text_btn_cancel), null);
        dialog.setPositiveButton(getString(R.string.generic_text_btn_accept), (dialog12, which) -> {
            dialog12.dismiss();
            showProgressDialog(true, null);
            API.deleteComment(getUserHash(), comment.id, new BaseCallback<Boolean>() {
                @Override
                public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                    // On a finishing activity this returns before the progress dialog is hidden.
                    if (isFinishing() || response == null) {
                        return;
                    }

                    APIResponse<Boolean> apiResponse = response.body();

                    if (!response.isSuccessful() || apiResponse == null) {
                        String error= response.message();

                        if (error != null) {
                            Toast.makeText(ActivityMatchLineUp.this, error, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (!apiResponse.isSuccess()) {
                            String message = apiResponse.getMessage();

                            if (message != null) {
                                Toast.makeText(ActivityMatchLineUp.this, message, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(ActivityMatchLineUp.this,
                                    getString(R.string.generic_comment_deleted),
                                    Toast.LENGTH_LONG).show();
                            // On success the row is removed locally and the list is not reloaded.
                            mAdapterComments.remove(comment);
                        }
                    }

                    showProgressDialog(false, null);
                }

                @Override
                public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }

                    Toast.makeText(ActivityMatchLineUp.this,
                            getString(R.string.generic_trying_latter),
                            Toast.LENGTH_LONG).show();
                    showProgressDialog(false, null);
                }
            });
        });
        dialog.show();
    }
    /**
     * Sends the two current slots, each empty one as a null id. Success shows the server message,
     * or a fallback text, and leaves through onBackPressed. Every other outcome shows a toast and
     * keeps the screen open so the user can retry.
     */
    private void apiDoUpdateMatchLineUp() {
        showProgressDialog(true, null);

        Long playerId1 = mSelectedPlayer1 != null ? mSelectedPlayer1.getId() : null;
        Long playerId2 = mSelectedPlayer2 != null ? mSelectedPlayer2.getId() : null;

        API.updateMatchLineUp(getUserHash(), mLeague.getId(), mClash.id, mMatch.id,
                playerId1, playerId2, new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                showProgressDialog(false, null);

                if (isFinishing()) {
                        return;
                    }

                APIResponse<Boolean> apiResponse = response.body();

                if (response.isSuccessful() && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        String message = apiResponse.getMessage() != null ?
                                apiResponse.getMessage() : getString(R.string.generic_trying_latter);

                        Toast.makeText(ActivityMatchLineUp.this, message, Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    } else {
                        String message = apiResponse.getMessage() != null ?
                                apiResponse.getMessage() : getString(R.string.generic_trying_latter);

                        Toast.makeText(ActivityMatchLineUp.this, message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // HTTP-level failure shows the transport message.
                    String error = response.message();
                    Toast.makeText(ActivityMatchLineUp.this, error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                showProgressDialog(false, null);
                String message = getString(R.string.generic_trying_latter);
                Toast.makeText(ActivityMatchLineUp.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Loads one comment page: skip is how many comments are already shown and take is the page
     * size of 30. A skip of 0 replaces the list and any other value appends to it.
     */
    private void apiDoGetComments(final int skip) {
        int take = 30;
        // The whole match object is passed, not only its id.
        API.getComments(getUserHash(), mMatch, skip, take, new BaseCallback<List<Comment>>() {
            @Override
            public void onResponse(Call<APIResponse<List<Comment>>> call, Response<APIResponse<List<Comment>>> response) {
                if (isFinishing() || response == null) {
                    return;
                }

                APIResponse<List<Comment>> apiResponse = response.body();

                if (!response.isSuccessful() || apiResponse == null) {
                    String error= response.message();

                    if (error != null) {
                        Toast.makeText(ActivityMatchLineUp.this, error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (!apiResponse.isSuccess()) {
                        String message = apiResponse.getMessage();

                        if (message != null) {
                            Toast.makeText(ActivityMatchLineUp.this, message, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        List<Comment> data = apiResponse.getData();

                        if (data != null) {
                            if (skip == 0) {
                                // Refresh the list.
                                mAdapterComments.clear();
                            }

                            mAdapterComments.addAll(data);
                            mAdapterComments.notifyDataSetChanged();

                            // The empty view follows the count of the whole list after the merge,
                            // not only of this page.
                            if (mAdapterComments.getCount() == 0) {
                                showEmptyView(true, getString(R.string.generic_comment_empty), R.drawable.ic_empty_230dp);
                            } else {
                                showEmptyView(false, null, 0);
                            }
                        }
                    }
                }

                // The loading view is hidden on every outcome except a finishing activity, error
                // toasts included.
                showLoadingView(false, null);
            }

            @Override
            public void onFailure(Call<APIResponse<List<Comment>>> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }

                Toast.makeText(ActivityMatchLineUp.this,
                        getString(R.string.generic_trying_latter),
                        Toast.LENGTH_LONG).show();
                showLoadingView(false, null);
            }
        });
    }

    /**
     * Called with the opposite of the selector's visibility. When shown, the empty view follows
     * the current comment count; when hidden, the empty view is cleared along with the pane.
     */
    private void enableCommentsView(Boolean enable) {
        if (enable) {
            if (mAdapterComments.getCount() == 0) {
                showEmptyView(true, getString(R.string.generic_comment_empty), R.drawable.ic_empty_230dp);
            } else {
                showEmptyView(false, null, 0);
            }
            rlViewMatchComments.setVisibility(View.VISIBLE);
        } else {
            showEmptyView(false, null, 0);
            rlViewMatchComments.setVisibility(View.GONE);
        }
    }
}
