/*
 * Shows the comment wall of one pull as a paged list inside a tab. The wall reloads from the start
 * on swipe-refresh or after a comment is posted, and appends the next page of 30 when the adapter
 * reaches its last row. The Pull comes in through the arguments bundle built by newInstance, and
 * its id drives every wall request. A popup menu on each comment offers report or delete, each
 * confirmed by a dialog before its API call, or opens the match-detail or match-list screens.
 * Tapping a comment image asks for storage permission, downloads the image with Glide, writes it
 * as a PNG on a background thread and opens it in an external viewer.
 */
package com.zalletor.zalletor.fragment;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.core.content.FileProvider;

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
import com.zalletor.zalletor.activity.ActivityMatchDetail;
import com.zalletor.zalletor.activity.ActivityMatches;
import com.zalletor.zalletor.activity.ActivityWriteCommentWallPull;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.adapter.listview.AdapterListWall;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Ad;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Comment;
import com.zalletor.zalletor.model.Match;
import com.zalletor.zalletor.model.Pull;
import com.zalletor.zalletor.model.StagePosition;
import com.zalletor.zalletor.utils.MediaFileOutput;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The fragment is its own swipe-refresh, comment-event and last-item listener. This lets the swipe
 * layout and the adapter call straight into the paging and popup-menu methods below.
 */
public class FragmentPullDetailsWall extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener,
        AdapterListWall.OnCommentWallEventListener, ArrayAdapterBase.OnLastItemListener {

    static final String TAG = "FragmentPullDetailsWall";
    /**
     * Both request codes come back through onActivityResult. This one marks the comment-writing
     * screen.
     */
    private static final int REQUEST_CODE_NEW_COMMENT = 0;
    /**
     * Marks a login started from the write action, so that a successful login can resume the write
     * flow.
     */
    private static final int REQUEST_CODE_LOGIN_AND_START_NEW_COMMENT = 1;

    public static final String EXTRA_PULL = "com.zalletor.zalletor.intent.EXTRA_PULL";
    /**
     * Puts the pull under EXTRA_PULL so onCreate can read it back. The fragment should be built
     * here, because onCreate finishes the host activity when that key is missing.
     */
    public static FragmentPullDetailsWall newInstance(Pull pull) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_PULL, pull);

        FragmentPullDetailsWall fragment = new FragmentPullDetailsWall();
        fragment.setArguments(args);
        return fragment;
    }

    ListView                mListView;
    /**
     * The number of rows in the adapter is the offset for the next page, so anything added to or
     * removed from it shifts where paging resumes.
     */
    AdapterListWall         mAdapter;
    SwipeRefreshLayout      mSwipeRefreshLayout;
    Pull                    mPull;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call onCreateOptionsMenu is never invoked, and the write-comment menu item
        // would not appear.
        setHasOptionsMenu(true);

        // Check argument
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(EXTRA_PULL)) {
            mPull = bundle.getParcelable(EXTRA_PULL);
        } else {
            // When the key is absent the host activity is closed and mPull stays null.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pull_details_wall, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setups
        mListView = view.findViewById(R.id.fragment_tournament_details_wall_list);
        // The adapter starts with an empty list, which the first page from apiDoGetWall then
        // fills.
        mAdapter = new AdapterListWall(getActivity(), new ArrayList<>(), getPlayerId());
        mListView.setAdapter(mAdapter);
        mSwipeRefreshLayout = view.findViewById(R.id.fragment_tournament_details_wall_swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(ApplicationBase.COLORS_SWIPE_REFRESH);
        attachListToSwipeRefresh(mListView, mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnCommentListEventListener(this);
        mAdapter.setOnLastItemListener(this);

        // API Request
        apiDoGetWall(0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Analytics
        sendScreenName("Pull - Muro");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login the write flow runs again, so the user reaches the comment
        // screen without a second tap. After a comment is posted, the wall reloads from offset 0
        // so the new comment appears.
        if(requestCode == REQUEST_CODE_LOGIN_AND_START_NEW_COMMENT && resultCode == Activity.RESULT_OK) {
            onClickWriteComment();
        } else if(requestCode == REQUEST_CODE_NEW_COMMENT && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_wall, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_wall_write:
                // This is the same entry point used after login, so the login check lives in one
                // place.
                onClickWriteComment();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getIcon() {
        return R.drawable.img_ic_wall;
    }

    @Override
    public int getTitle() {
        return R.string.tournament_detail_tab_title_wall;
    }


    // Implementations
    @Override
    public void onRefresh() {
        // A pull-to-refresh always restarts from offset 0. This drops the loaded rows and reloads
        // the banner.
        apiDoGetWall(0);
    }

    @Override
    public void onLastItem(ArrayAdapter adapter, int position) {
        // The offset is the number of rows already loaded. For example, after a first page of 30
        // comments the next request asks from 30 and its results are appended.
        apiDoGetWall(adapter.getCount());
    }

    @Override
    public void onClickCommentImage(final String url) {
        // Comments without an image pass null here and are ignored.
        if (url == null) {
            return;
        }

        // Need storage permission to write image in gallery
        Dexter.withActivity(getActivity()).withPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                showCartelInGallery(url);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // getResources needs an attached fragment, and the permission callback may arrive
                // after the fragment was removed.
                if (isAdded()) {
                    String text = getResources().getString(R.string.permissions_message_write_storage_denied);
                    Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                if (isAdded()) {
                    String title = getResources().getString(R.string.permissions_dialog_write_storage_title);
                    String message = getResources().getString(R.string.permissions_dialog_write_storage_message);
                    showDialogOnPermissionRationale(token, title, message);
                }
            }

        }).check();
    }

    @Override
    public void onClickCommentOptions(View view, final Comment comment, boolean thereIsDelete, boolean thereIsReport, boolean thereIsBracket) {
        // Returns without a menu when there is no comment, the fragment is detached, or there is
        // no match, delete or report item to show. The last case applies even when the bracket
        // flag is set.
        if (comment == null || !isAdded() || getActivity() == null || (comment.match == null && !thereIsDelete && !thereIsReport)) {
            return;            
        }

        boolean thereIsMatch = comment.match != null;
        boolean bracket = thereIsBracket;

        PopupMenu popup = new PopupMenu(getActivity(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_wall, popup.getMenu());
        // Each item's visibility follows its flag from the adapter. See-match is driven by whether
        // the comment carries a match.
        popup.getMenu().findItem(R.id.popup_menu_wall_report).setVisible(thereIsReport);
        popup.getMenu().findItem(R.id.popup_menu_wall_delete).setVisible(thereIsDelete);
        popup.getMenu().findItem(R.id.popup_menu_wall_see_match).setVisible(thereIsMatch);
        popup.getMenu().findItem(R.id.popup_menu_wall_bracket).setVisible(bracket);
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.popup_menu_wall_report) {
                apiDoReportComment(comment);
            } else if (item.getItemId() == R.id.popup_menu_wall_delete) {
                apiDoDeleteComment(comment);
            } else if (item.getItemId() == R.id.popup_menu_wall_see_match) {
                // If there is no match, ignore click
                if (comment.match == null || comment.match.category == null) {
                    // Returning true still consumes the click, so the popup closes without opening
                    // any screen.
                    return true;
                }
                Category category = comment.match.category;
                Match match = comment.match;

                // Bundle
                Bundle bundle = new Bundle();
                // The category and match travel as parcelables under keys that ActivityMatchDetail
                // reads back.
                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", category);
                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_MATCH", match);

                // Go to Activity Match Detail
                Intent intent = new Intent(getActivity(), ActivityMatchDetail.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (item.getItemId() == R.id.popup_menu_wall_bracket) {
                // This branch is reached only when the adapter's bracket flag made the item
                // visible.
                Category category = comment.match.category;
                Match match = comment.match;

                StagePosition stagePosition = new StagePosition();
                // Only the stage index from the match is set on the StagePosition sent to
                // ActivityMatches.
                stagePosition.stage = match.stageIdx;

                // Bundle
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_CATEGORY", category);
                bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_STAGE_POSITION", stagePosition);
                    
                // Go to Activity Matches
                Intent intent = new Intent(getActivity(), ActivityMatches.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            return true;
        });
        popup.show();
    }

    private void onClickWriteComment() {
        // Guests are sent to login first, and onActivityResult returns them here afterwards.
        if (isUserLogin()) {
            // Bundle
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.zalletor.zalletor.intent.EXTRA_PULL", mPull);

            // Start Activity
            Intent intent = new Intent(getActivity(), ActivityWriteCommentWallPull.class);
            intent.putExtras(bundle);
            // On RESULT_OK, onActivityResult reloads the wall from the start so the new comment
            // shows.
            startActivityForResult(intent, REQUEST_CODE_NEW_COMMENT);
        } else {
            startActivityLoginForResult(REQUEST_CODE_LOGIN_AND_START_NEW_COMMENT);
        }
    }


    // API Requests
    private void apiDoGetWall(final int position) {
        // On a reload the rows are cleared at once and the loading view covers the list. For later
        // pages the existing rows stay and only the swipe spinner shows.
        if (position == 0) {
            mAdapter.clear();
            showLoadingView(true, null);
        } else {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        // Asks for up to 30 comments starting at the given offset.
        API.getPullWall(getUserHash(), mPull.id, position, 30, new BaseCallback<List<Comment>>() {

            @Override
            public void onResponse(Call<APIResponse<List<Comment>>> call, Response<APIResponse<List<Comment>>> response) {
                // Responses can arrive after the fragment is detached, and touching views or the
                // context then would fail, so the result is dropped.
                if (!isAdded() || getActivity() == null) {
                    return;
                }

                APIResponse<List<Comment>> bodyResponse = response.body();
                if (response.isSuccessful() && bodyResponse != null) {
                    if (bodyResponse.isSuccess()) {
                        List<Comment> comments = bodyResponse.getData();
                        if (comments != null) {

                            // The footer banner is set up only with the first page, so appending
                            // later pages does not rebuild it.
                            if (position == 0) {
                                mAdapter.clear();

                                // Banner
                                Advertisement advertisement = bodyResponse.getAdvertisement();
                                if (advertisement != null && advertisement.footer != null) {
                                    setupBanner(advertisement.footer);
                                }
                            }

                            if (position == 0) {
                                mAdapter.clear();
                            }

                            // On later pages the new comments are added after the rows already
                            // shown, which also raises the offset for the next onLastItem.
                            mAdapter.addAll(comments);
                            mAdapter.notifyDataSetChanged();

                            // The empty view depends on the total row count, not on this page. A
                            // first page with no comments shows it, but an empty later page leaves
                            // the list as is.
                            if (mAdapter.getCount() == 0) {
                                showEmptyView(true, getContext().getString(R.string.generic_comment_empty), R.drawable.ic_empty_230dp);
                            } else {
                                showEmptyView(false, null, 0);
                            }
                        }
                    } else {
                        // The server answered but flagged a failure. Its message is shown if it
                        // sent one; otherwise the failure is silent.
                        String message = bodyResponse.getMessage();
                        if (message != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Log.d(TAG, response.message());
                }

                // Both indicators are cleared on every outcome that reaches this point, including
                // a null data list, so neither spinner is left running.
                mSwipeRefreshLayout.setRefreshing(false);
                showLoadingView(false, null);
            }

            @Override
            public void onFailure(Call<APIResponse<List<Comment>>> call, Throwable t) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }

                // A transport failure shows a generic retry message and leaves the rows already
                // loaded in place.
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                mSwipeRefreshLayout.setRefreshing(false);
                showLoadingView(false, null);
            }

        });
    }

    private void apiDoReportComment(final Comment comment) {
        if (comment == null) {
            return;
        }

        String messageDialog = getContext().getString(R.string.generic_comment_report);
        if (comment.player != null && comment.player.name != null) {
            // When the author's name is known, the dialog names them by appending it to the prefix
            // string.
            messageDialog = getContext().getString(R.string.generic_comment_report_of) + comment.player.name;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(messageDialog);
        builder.setNegativeButton(getContext().getString(R.string.generic_text_btn_cancel), null);
        // The report request is sent only after the positive button. Cancel just closes the
        // dialog.
        builder.setPositiveButton(getContext().getString(R.string.generic_text_btn_accept), (dialogInterface, i) -> {
            dialogInterface.dismiss();

            showProgressDialog(true, null);
            // A progress dialog blocks the screen until either callback hides it.
            API.reportComment(getUserHash(), comment.id, new BaseCallback<Boolean>() {

                @Override
                public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }

                    APIResponse<Boolean> bodyResponse = response.body();
                    if (response.isSuccessful() && bodyResponse != null) {
                        if (bodyResponse.isSuccess()) {
                            // A successful report leaves the list unchanged and only confirms with
                            // a toast.
                            Toast.makeText(getActivity(), getContext().getString(R.string.generic_comment_reported), Toast.LENGTH_LONG).show();
                        } else {
                            String message = bodyResponse.getMessage();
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
                    showProgressDialog(false, null);
                }

            });
        });
        builder.show();
    }

    private void apiDoDeleteComment(final Comment comment) {
        if (comment == null) {
            return;
        }

        String textToDelete = null;
        String messageDialog = getContext().getString(R.string.generic_comment_delete);
        // When the comment has text, the dialog quotes it, for example Delete this 'hello'?.
        // Otherwise the generic delete message is used.
        if (comment.text != null) {
            textToDelete = getString(R.string.generic_comment_delete_this) + "'" + comment.text + "'?";
        }
        String theMessage = (textToDelete == null) ? messageDialog : textToDelete;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getContext().getString(R.string.generic_text_attention));
        builder.setMessage(theMessage);
        builder.setNegativeButton(getContext().getString(R.string.generic_text_btn_cancel), null);
        // Deletion runs only after the user confirms the dialog.
        builder.setPositiveButton(getContext().getString(R.string.generic_text_btn_accept), (dialogInterface, i) -> {
            dialogInterface.dismiss();

            showProgressDialog(true, null);
            API.deleteComment(getUserHash(), comment.id, new BaseCallback<Boolean>() {

                @Override
                public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }

                    APIResponse<Boolean> bodyResponse = response.body();
                    if (response.isSuccessful() && bodyResponse != null) {
                        // On success the comment is removed from the adapter alone, with no
                        // reload. The paging offset therefore drops by one row.
                        if (bodyResponse.isSuccess()) {
                            Toast.makeText(getActivity(), getContext().getString(R.string.generic_comment_deleted), Toast.LENGTH_LONG).show();

                            // Remove from Adapter
                            mAdapter.remove(comment);
                        } else {
                            String message = bodyResponse.getMessage();
                            if (message != null) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        Log.d(TAG, response.message());
                    }

                    // The progress dialog is hidden on every response path that passes the
                    // attached check.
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


    // UI
    private void setupBanner(Ad ad) {
        // The footer ad from the first wall page is shown together with the list view.
        showBanner(ad, null, mListView);
    }

    private void startActivityLoginForResult(int requestCode) {
        // Bundle
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.zalletor.zalletor.intent.EXTRA_MAIN", false);

        // Start Activity
        Intent intent = new Intent(getActivity(), ActivityLogin.class);
        intent.putExtras(bundle);
        // The login result returns to onActivityResult with the request code given, which decides
        // whether the write flow resumes.
        startActivityForResult(intent, requestCode);
    }

    private void showCartelInGallery(String url) {
        if (!isAdded()) {
            return;
        }

        // The progress dialog stays up through the download and file write. It is hidden from the
        // UI thread on success or through showErrorInUI.
        showProgressDialog(true, getResources().getString(R.string.generic_please_wait));
        RequestListener requestListener = new RequestListener<Drawable>() {

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Save image in new Thread
                new Thread(() -> {
                    try {
                        // Get output file for the image
                        Uri photoUri = MediaFileOutput.getOutputMediaUri(1, true);
                        if (photoUri == null) {
                            showErrorInUI();
                            return;
                        }
                        File photoFile = new File(photoUri.getPath());
                        if (!photoFile.exists()) {
                            // An existing file is reused and overwritten below. A file that could
                            // not be created ends the save with an error.
                            boolean created = photoFile.createNewFile();
                            if (!created) {
                                showErrorInUI();
                                return;
                            }
                        }

                        // Save image to file
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream(photoFile);

                            Bitmap bitmap = drawableToBitmap(resource);
                            // The quality argument does not affect PNG output, which is lossless.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } catch (Exception e) {
                            // A failed write is logged and the partial file removed, so the
                            // existence check below shows the error instead of opening the viewer.
                            e.printStackTrace();
                            // Deleting the partial file makes the existence check below show the
                            // error instead of opening the viewer.
                            photoFile.delete();
                        } finally {
                            try {
                                if (out != null) {
                                    out.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // If the fragment is no longer attached, the file stays on disk and no
                        // viewer is opened.
                        if (isAdded() && getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                showProgressDialog(false, null);

                                if (photoFile.exists()) {
                                    // Open file (cartel)
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // The authority is the package name plus .provider, which must
                                    // match the provider declared for the app. The read flag lets
                                    // the viewer app open the file.
                                    intent.setDataAndType(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", photoFile), "image/*");
                                    startActivity(intent);
                                } else {
                                    showErrorInUI();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any other failure in the thread, such as a missing path, ends in the
                        // same error toast.
                        showErrorInUI();
                    }
                }).start();

                // Returning false lets Glide go on to deliver the resource to the target as usual.
                // The save is already running on its own thread.
                return false;
            }

            // A BitmapDrawable's own bitmap is returned as is. Any other drawable is painted into
            // a new ARGB_8888 bitmap of its intrinsic size, or 1 by 1 when it has no intrinsic
            // width or height.
            public Bitmap drawableToBitmap(Drawable drawable) {
                Bitmap bitmap = null;
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    if (bitmapDrawable.getBitmap() != null) {
                        return bitmapDrawable.getBitmap();
                    }
                }
                if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(bitmap);
                // Setting the bounds to the canvas size makes the drawable fill the whole bitmap.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            }

            // Can be called from any thread, since the work is posted to the UI thread. It also
            // hides the progress dialog, so each failure path ends the wait.
            public void showErrorInUI() {
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        showProgressDialog(false, null);
                        String message = getResources().getString(R.string.generic_something_went_wrong);
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    });
                }
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A failed download hides the progress dialog and shows the generic error.
                showErrorInUI();
                return false;
            }

        };
        // submit() starts the download without a view. The listener above handles both the result
        // and the failure.
        Glide.with(this).load(url).listener(requestListener).submit();
    }

}
