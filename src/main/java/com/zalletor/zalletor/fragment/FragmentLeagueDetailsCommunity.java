/*
 * Shows a league's comment wall as a paged, pull-to-refresh list and lets the user write, report
 * or delete comments, open a commented match, and save a tapped comment image to a file that is
 * then opened in a viewer. The league arrives as a parcelable argument, and its id selects the
 * wall for every page request. onViewCreated builds the adapter and registers this fragment for
 * refresh, last-item and comment events before it loads the first page. apiDoGetCommunity clears
 * and reloads when the offset is zero, and appends when the offset is the adapter's current count.
 * Writing a comment needs a login: without one, the login screen is started with its own request
 * code, and onActivityResult chains from there into the write screen, whose success reloads the
 * list.
 */
package com.zalletor.zalletor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.ActivityLogin;
import com.zalletor.zalletor.activity.ActivityMatchDetailLeague;
import com.zalletor.zalletor.activity.ActivityMatches;
import com.zalletor.zalletor.activity.ActivityWriteCommentWallLeague;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.adapter.listview.AdapterListWall;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Comment;
import com.zalletor.zalletor.model.League;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.model.StagePosition;
import com.zalletor.zalletor.utils.MediaFileOutput;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentLeagueDetailsCommunity extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener,
        AdapterListWall.OnCommentWallEventListener,
        ArrayAdapterBase.OnLastItemListener {

    /**
     * Log tag for HTTP-level failures, which are only logged and never shown to the user.
     */
    static final String TAG = "FragmentLeagueDetailsCommunity";

    /**
     * Argument key that newInstance uses for the league; onClickWriteComment reuses it when
     * handing the league to the write-comment activity.
     */
    public static final String EXTRA_LEAGUE = "com.zalletor.zalletor.intent.EXTRA_LEAGUE";

    /**
     * Request code to start add comment.
     */
    private static final int REQUEST_CODE_NEW_COMMENT = 0;

    /**
     * Request code to start login and after to write new comment.
     */
    private static final int REQUEST_CODE_LOGIN_AND_NEW_COMMENT = 1;

    /**
     * League to get community.
     */
    private League mLeague;

    /**
     * List view of fragment to show comments.
     */
    private ListView mListView;

    /**
     * Adapter to manage view of comments and actions.
     */
    private AdapterListWall mAdapter;

    /**
     * Swipe refresh layout to manage refresh list view.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    // =============================================================================================
    // INIT FRAGMENT
    // =============================================================================================

    /**
     * Static constructor necessary to create fragment.
     *
     * @param league league to get community.
     * @return fragment instance.
     */
    public static FragmentLeagueDetailsCommunity newInstance(@NonNull League league) {
        Bundle args = new Bundle();
        // The league is stored as a parcelable in the arguments, so a recreated fragment reads it
        // back in onCreate.
        args.putParcelable(EXTRA_LEAGUE, league);
        FragmentLeagueDetailsCommunity fragment = new FragmentLeagueDetailsCommunity();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Indicate that this fragment will have menu options.
        setHasOptionsMenu(true);

        // Get extras.
        Bundle extras = getArguments();
        // With no league argument, the host activity is finished, and mLeague stays unset.
        if (extras != null && extras.containsKey(EXTRA_LEAGUE)) {
            mLeague = extras.getParcelable(EXTRA_LEAGUE);
        } else {
            getActivity().finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_league_details_community, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get views and set initial values.
        mListView = (ListView) view.findViewById(R.id.fragment_league_details_community_list);
        // The adapter must exist before the first apiDoGetCommunity call, because that call clears
        // the adapter straight away. The player id is handed to the adapter along with an empty
        // list.
        mAdapter = new AdapterListWall(getActivity(), new ArrayList<>(), getPlayerId());
        mListView.setAdapter(mAdapter);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_league_details_community_swipe_refresh);

        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);
        // This fragment is registered for pull-to-refresh, for comment option and image taps, and
        // for reaching the last row. The initial load that follows uses offset zero.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnCommentListEventListener(this);
        mAdapter.setOnLastItemListener(this);

        // Do WS call.
        apiDoGetCommunity(0);
    }

    @Override
    public void onResume() {
        // The screen name is sent on every resume, not only when the fragment is first created.
        super.onResume();

        // Track screen name.
        sendScreenName("Liga - Comunidad");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check if result is ok to execute action after activity.
        if (requestCode == REQUEST_CODE_LOGIN_AND_NEW_COMMENT && resultCode == Activity.RESULT_OK) {
            onClickWriteComment();
        } else if (requestCode == REQUEST_CODE_NEW_COMMENT && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The wall menu supplies the write item that is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_wall, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int i = item.getItemId();

        // Only the write item is handled here; every other item goes to the superclass.
        if (i == R.id.menu_wall_write) {
            onClickWriteComment();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Callback when swipe to refresh list view. Will refresh list view.
     */
    @Override
    public void onRefresh() {
        // Offset zero makes apiDoGetCommunity clear the adapter and show the full loading view
        // rather than the swipe spinner.
        apiDoGetCommunity(0);
    }


    /**
     * Callback when last item if showed. Will load more comments.
     */
    @Override
    public void onLastItem(ArrayAdapter adapter, int position) {
        // The current row count becomes the offset of the next page. For example, after two pages
        // of 30 the count is 60, so the request asks the server for comments from 60 onward.
        apiDoGetCommunity(adapter.getCount());
    }

    /**
     * Callback when is a comment contains image and click on image. Will save the image and show it to the user.
     *
     * @param url url of image to save.
     */
    @Override
    public void onClickCommentImage(@NonNull final String url) {
        // Guards against a null url even though the parameter is annotated NonNull.
        if (url == null) {
            return;
        }

        // Asks for storage write permission through Dexter. A grant goes straight to
        // showCartelInGallery, a denial shows a toast, and a rationale request shows a dialog that
        // receives the permission token.
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        showCartelInGallery(url);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Permission callbacks can arrive after the fragment has left its
                        // activity, and getResources on a detached fragment throws, so both UI
                        // callbacks return early in that case.
                        if (!isAdded()) {
                            return;
                        }

                        String message = getResources().getString(R.string.permissions_message_write_storage_denied);
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        if (!isAdded()) {
                            return;
                        }

                        String title = getResources().getString(R.string.permissions_dialog_write_storage_title);
                        String message = getResources().getString(R.string.permissions_dialog_write_storage_message);

                        showDialogOnPermissionRationale(token, title, message);
                    }
                })
                .check();
    }

    /**
     * Callback when show a comment and click on options about this. Will show menu option in this instance.
     *
     * @param view        view of comment item in list to set menu anchor.
     * @param comment     comment to set menu options.
     * @param showDelete  indicate if must show delete option.
     * @param showReport  indicate if must show report option.
     * @param showBracket indicate if bracket can be viewed.
     */
    @Override
    public void onClickCommentOptions(View view, final Comment comment, boolean showDelete, boolean showReport, boolean showBracket) {
        // Report and delete visibility come from the caller's flags. See-match shows only when the
        // comment carries a match, and the bracket item stays hidden whatever showBracket says.
        if (comment == null || !isAdded() || getActivity() == null) {
            return;
        }

        final boolean showSeeMatch = comment.match != null;

        // With nothing to offer, no menu opens. For example, a comment with no match and both
        // flags false returns here.
        if (!showSeeMatch && !showDelete && !showReport) {
            return;
        }

        // Create popup menu, inflate items and set properties over the options.
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_wall, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.popup_menu_wall_report).setVisible(showReport);
        popupMenu.getMenu().findItem(R.id.popup_menu_wall_delete).setVisible(showDelete);
        popupMenu.getMenu().findItem(R.id.popup_menu_wall_see_match).setVisible(showSeeMatch);
        popupMenu.getMenu().findItem(R.id.popup_menu_wall_bracket).setVisible(false);
        // Every branch returns true, marking the click as consumed even when nothing is started.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.popup_menu_wall_report) { // Report.
                apiDoReportComment(comment);
            } else if (menuItem.getItemId() == R.id.popup_menu_wall_delete) { // Delete.
                apiDoDeleteComment(comment);
            } else if (menuItem.getItemId() == R.id.popup_menu_wall_see_match) { // See match.
                // A match without a category opens nothing, even though only the match itself is
                // passed on.
                if (comment == null
                        || comment.match == null
                        || comment.match.category == null) {
                    return true;
                }

                Category category = comment.match.category;
                Match match = comment.match;

                Bundle extras = new Bundle();
                // The match travels as a parcelable under the match extra key of the detail
                // activity.
                extras.putParcelable("com.zalletor.zalletor.intent.EXTRA_MATCH", match);

                Intent intent = new Intent(getActivity(), ActivityMatchDetailLeague.class);
                intent.putExtras(extras);
                startActivity(intent);
            } else if (menuItem.getItemId() == R.id.popup_menu_wall_bracket) { // Show bracket
                Category category = comment.match.category;
                Match match = comment.match;

                // The stage position is filled only with the match's stage index; its other fields
                // keep their defaults.
                StagePosition stagePosition = new StagePosition();
                stagePosition.stage = match.stageIdx;

                Bundle extras = new Bundle();
                extras.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", category);
                extras.putParcelable("com.zalletor.zalletor.intent.EXTRA_STAGE_POSITION", stagePosition);

                Intent intent = new Intent(getActivity(), ActivityMatches.class);
                intent.putExtras(extras);
                startActivity(intent);
            }
            return true;
        });
        popupMenu.show();
    }

    // =============================================================================================
    // ACTIONS: START ACTIVITIES AND APIS
    // =============================================================================================

    /**
     * Will be execute when click on write comment option. Will check if is login to allow comment, if not will show login activity and then to write comment.
     */
    private void onClickWriteComment() {
        // When logged in, the league goes to the write screen under EXTRA_LEAGUE so the comment is
        // posted to this wall; otherwise login starts with the chaining request code.
        if (isUserLogin()) {
            Bundle extras = new Bundle();
            extras.putParcelable(EXTRA_LEAGUE, mLeague);

            Intent intent = new Intent(getActivity(), ActivityWriteCommentWallLeague.class);
            intent.putExtras(extras);
            startActivityForResult(intent, REQUEST_CODE_NEW_COMMENT);
        } else {
            startActivityLoginForResult(REQUEST_CODE_LOGIN_AND_NEW_COMMENT);
        }
    }

    /**
     * Do WS call to get community of league. Will use this service to do pagination too.
     *
     * @param offset offset of pagination.
     */
    private void apiDoGetCommunity(int offset) {
        // A first-page load clears the rows at once and shows the full loading view. An append
        // load keeps the existing rows and shows only the swipe spinner.
        if (offset == 0) {
            mAdapter.clear();
            showLoadingView(true, null);
        } else {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        String hash = getUserHash();
        // Each request asks for at most 30 comments, starting at the given offset.
        int limit = 30;
        API.getLeagueWall(hash, mLeague.getId(), offset, limit, new BaseCallback<List<Comment>>() {
            @Override
            public void onResponse(Call<APIResponse<List<Comment>>> call, Response<APIResponse<List<Comment>>> response) {
                // The response can arrive after the fragment has left its activity; all UI work,
                // including hiding the indicators, is skipped then.
                if (!isAdded() || getActivity() == null) {
                    return;
                }

                APIResponse<List<Comment>> body = response.body();

                if (response.isSuccessful() && body != null) {
                    if (body.isSuccess()) {
                        List<Comment> comments = body.getData();
                        if (comments != null) {
                            // For the first page the adapter is cleared again just before adding,
                            // which discards anything added while the request was pending. The
                            // footer advertisement is shown only with this page.
                            if (offset == 0) {
                                mAdapter.clear();

                                Advertisement advertisement = body.getAdvertisement();
                                if (advertisement != null && advertisement.footer != null) {
                                    showBanner(advertisement.footer, null, mListView);
                                }
                            }

                            if (offset == 0) {
                                mAdapter.clear();
                            }
                            // New comments are appended after the existing rows, and
                            // notifyDataSetChanged redraws the list.
                            mAdapter.addAll(comments);
                            mAdapter.notifyDataSetChanged();

                            // The empty view depends on the total row count, not on the page size.
                            // An empty first page shows the league's empty message, while an empty
                            // later page that follows loaded rows hides it.
                            if (mAdapter.getCount() == 0) {
                                showEmptyView(true, getContext().getString(R.string.generic_comment_empty_league), R.drawable.ic_empty_230dp);
                            } else {
                                showEmptyView(false, null, 0);
                            }
                        }
                    } else {
                        // A server-reported failure shows the server's message when there is one
                        // and leaves the rows unchanged.
                        String message = body.getMessage();
                        if (message != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Log.d(TAG, response.message());
                }
                // Both indicators are turned off whichever one this load started, including when
                // the data list is null or the request failed.
                mSwipeRefreshLayout.setRefreshing(false);

                showLoadingView(false, null);
            }

            @Override
            public void onFailure(Call<APIResponse<List<Comment>>> call, Throwable t) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }

                // On a network failure a generic retry toast appears; on a first-page load the
                // adapter stays empty because it was cleared before the request.
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                mSwipeRefreshLayout.setRefreshing(false);

                showLoadingView(false, null);
            }
        });
    }

    /**
     * Do service call to report comment.
     *
     * @param comment comment to report.
     */
    private void apiDoReportComment(@NonNull final Comment comment) {
        // A confirmation dialog comes first. It names the comment's author when the player and the
        // name are known, by appending the name to the report-of string, and otherwise uses the
        // plain report text.
        if (comment == null) {
            return;
        }

        String beforeMessage = getContext().getString(R.string.generic_comment_report);
        String message = comment.player != null && comment.player.name != null
                ? getContext().getString(R.string.generic_comment_report_of) + comment.player.name
                : beforeMessage;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setNegativeButton(getContext().getString(R.string.generic_text_btn_cancel), null);
        // The request runs only after Accept. A progress dialog stays up until the response or
        // failure callback hides it.
        builder.setPositiveButton(getContext().getString(R.string.generic_text_btn_accept), (dialog, which) -> {
            dialog.dismiss();

            showProgressDialog(true, null);

            String hash = getUserHash();
            API.reportComment(hash, comment.id, new BaseCallback<Boolean>() {
                @Override
                public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }

                    APIResponse<Boolean> body = response.body();

                    if (response.isSuccessful() && body != null) {
                        if (body.isSuccess()) {
                            // A reported comment stays in the list; only a toast confirms the
                            // report.
                            Toast.makeText(getActivity(), getContext().getString(R.string.generic_comment_reported), Toast.LENGTH_LONG).show();
                        } else {
                            String message = body.getMessage();
                            if (message != null) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        Log.d(TAG, response.message());
                    }

                    // The progress dialog is hidden after any HTTP response, whether it succeeded
                    // or not.
                    showProgressDialog(false, null);
                }

                @Override
                public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }

                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();

                    showProgressDialog(false, null);
                }
            });
        });
        builder.show();
    }

    /**
     * Do service call to delete comment.
     *
     * @param comment comment to delete.
     */
    private void apiDoDeleteComment(@NonNull final Comment comment) {
        // The confirmation quotes the comment's text when present, for example the delete-this
        // string followed by 'Nice goal'?, and falls back to the generic delete text.
        if (comment == null) {
            return;
        }

        String beforeMessage = getContext().getString(R.string.generic_comment_delete);
        String message = comment.text != null
                ? getContext().getString(R.string.generic_comment_delete_this) + "'" + comment.text + "'?"
                : beforeMessage;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getContext().getString(R.string.generic_text_attention));
        builder.setMessage(message);
        builder.setNegativeButton(getContext().getString(R.string.generic_text_btn_cancel), null);
        builder.setPositiveButton(getContext().getString(R.string.generic_text_btn_accept), (dialog, which) -> {
            dialog.dismiss();

            showProgressDialog(true, null);

            String hash = getUserHash();
            API.deleteComment(hash, comment.id, new BaseCallback<Boolean>() {
                @Override
                public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }

                    APIResponse<Boolean> body = response.body();

                    if (response.isSuccessful() && body != null) {
                        if (body.isSuccess()) {
                            Toast.makeText(getActivity(), getContext().getString(R.string.generic_comment_deleted), Toast.LENGTH_LONG).show();
                            // On success the comment is removed only from the adapter, with no
                            // reload. The count drops by one, so the next page is asked for from
                            // that smaller offset.
                            mAdapter.remove(comment);
                        } else {
                            String message = body.getMessage();
                            if (message != null) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        Log.d(TAG, response.message());
                    }

                    showProgressDialog(false, null);
                }

                @Override
                public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }

                    Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();

                    // On a network failure the comment stays in the list and the progress dialog
                    // is closed.
                    showProgressDialog(false, null);
                }
            });
        });
        builder.show();
    }

    // =============================================================================================
    // STARTS ACTIVITIES
    // =============================================================================================

    /**
     * Start login activity for result.
     */
    private void startActivityLoginForResult(int requestCode) {
        // EXTRA_MAIN is set to false for the login screen. The result comes back to
        // onActivityResult under the given request code.
        Bundle extras = new Bundle();
        extras.putBoolean("com.zalletor.zalletor.intent.EXTRA_MAIN", false);

        Intent intent = new Intent(getActivity(), ActivityLogin.class);
        intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    // =============================================================================================
    // UTILS
    // =============================================================================================

    /**
     * Download image from url, transform in bitmap, save it to a file and open it in a viewer. Need write storage permission to work.
     *
     * @param url url of image.
     */
    private void showCartelInGallery(@NonNull String url) {
        // Glide fetches the image, and its listener writes the drawable as a PNG on a background
        // thread, then opens it through a FileProvider on the UI thread. The progress dialog shown
        // here is closed on both the success path and every error path.
        if (!isAdded()) {
            return;
        }

        showProgressDialog(true, getResources().getString(R.string.generic_please_wait));

        final RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on with its default failure handling after the
                // error toast has been scheduled.
                showErrorInUI();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                // File creation and PNG compression run on a new thread, keeping disk work off the
                // main thread.
                new Thread(() -> {
                    try {
                        // Create file for image.
                        Uri uri = MediaFileOutput.getOutputMediaUri(1, true);
                        if (uri == null) {
                            showErrorInUI();
                            return;
                        }

                        // The uri's path is used directly as a file path, and the file is created
                        // when it does not exist yet.
                        final File file = new File(uri.getPath());
                        if (!file.exists() && !file.createNewFile()) {
                            showErrorInUI();
                            return;
                        }

                        // Save file to hard drive.
                        FileOutputStream output = null;
                        try {
                            output = new FileOutputStream(file);
                            // PNG is lossless, so the quality argument of 100 has no effect on the
                            // output.
                            drawableToBitmap(resource).compress(Bitmap.CompressFormat.PNG, 100, output);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorInUI();
                            return;
                        } finally {
                            // The stream is closed in finally, whether compression succeeded or
                            // threw, and a failed close is only printed.
                            if (output != null) {
                                try {
                                    output.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Try to open image in Gallery.
                        if (isAdded() && getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                showProgressDialog(false, null);

                                if (file.exists()) {
                                    Intent intent = new Intent();
                                    intent.setAction(android.content.Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // The file is exposed as a content uri under the package name
                                    // plus ".provider", and FLAG_GRANT_READ_URI_PERMISSION lets
                                    // the viewing app read it.
                                    intent.setDataAndType(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file), "image/*");
                                    startActivity(intent);
                                } else {
                                    showErrorInUI();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showErrorInUI();
                    }
                }).start();

                // Returning false lets Glide also deliver the resource to its target; the copy
                // written here works independently of that.
                return false;
            }

            /**
             * Transform a drawable to a bitmap.
             *
             * @param drawable drawable resource.
             * @return drawable transformed in bitmap.
             */
            public Bitmap drawableToBitmap(Drawable drawable) {
                // A BitmapDrawable's own bitmap is reused when present. Any other drawable is
                // drawn onto a new ARGB_8888 bitmap at its intrinsic size. For example, a drawable
                // that reports width -1 gets a 1x1 bitmap.
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    if (bitmapDrawable.getBitmap() != null) {
                        return bitmapDrawable.getBitmap();
                    }
                }

                Bitmap bitmap;
                if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                }

                Canvas canvas = new Canvas(bitmap);
                // The bounds are set to the whole canvas so the drawable fills the bitmap exactly.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);

                return bitmap;
            }

            /**
             * Show some error in UI thread, hide progress dialog and show error message.
             */
            public void showErrorInUI() {
                // Can be called from a Glide callback or from the saving thread, so the dialog and
                // toast are posted to the UI thread, and only while the fragment is attached.
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        showProgressDialog(false, null);

                        String message = getResources().getString(R.string.generic_something_went_wrong);
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    });
                }
            }
        };

        // with(this) ties the request to the fragment's lifecycle. submit() loads into a future
        // target at the original size, and the result is used only through the listener.
        Glide
                .with(this)
                .load(url)
                .listener(requestListener)
                .submit();
    }

}
