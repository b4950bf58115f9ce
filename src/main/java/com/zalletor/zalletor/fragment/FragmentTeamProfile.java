/*
 * Shows one team's profile: its avatar with a blurred copy behind it, its name, its captain and a
 * list of its players, each of which opens a user profile when tapped. A Team passed in the
 * fragment arguments seeds mTeam. apiDoGetTeamProfile then fetches a fresh copy on view creation
 * and on every resume, replaces mTeam and calls drawTeam to fill the views. Tapping the avatar
 * checks storage write permission, downloads the image through Glide, writes it as a PNG on a
 * worker thread and opens it in an external viewer. The options menu opens an update fragment, and
 * drawTeam shows that item only when the team's editable or captainEditable flag is set.
 */
package com.zalletor.zalletor.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.activity.NewProfileActivity;
import com.zalletor.zalletor.adapter.listview.AdapterListUser;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Player;
import com.zalletor.zalletor.model.Team;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.MediaFileOutput;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentTeamProfile extends FragmentBase {
    // Constants.
    public static final String EXTRA_TEAM = "com.zalletor.zalletor.intent.EXTRA_TEAM";

    // Data.
    private Team mTeam;
    /**
     * Backs the players list. drawTeam clears and refills it after each successful fetch, and
     * setListHeight measures its rows.
     */
    private AdapterListUser mAdapter;

    // Views.
    private ImageViewThumbr ivTeamAvatar;
    private ImageViewThumbr ivTeamAvatarBlur;
    private TextView tvTeamName;
    private LinearLayout llCaptainInfo;
    private ImageView ivCaptainAvatar;
    private TextView tvCaptainName;
    private TextView tvCaptainCategory;
    private LinearLayout llTeamComponents;
    private ListView mListTeamComponents;
    private TextView tvEmptyTeam;

    /**
     * The team travels in the arguments rather than a constructor, because the framework recreates
     * fragments through the empty constructor and restores their arguments.
     */
    public static FragmentTeamProfile newInstance(Team team) {
        Bundle extras = new Bundle();
        extras.putParcelable(EXTRA_TEAM, team);

        FragmentTeamProfile f = new FragmentTeamProfile();
        f.setArguments(extras);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which in turn lets drawTeam find the update
        // item.
        setHasOptionsMenu(true);

        Bundle extras = getArguments();
        if (extras != null && extras.containsKey(EXTRA_TEAM)) {
            mTeam = extras.getParcelable(EXTRA_TEAM);
        }

        // Finishing the activity does not stop this fragment's lifecycle at once, so drawTeam and
        // apiDoGetTeamProfile also return early on a null team.
        if (mTeam == null) {
            // No team, no show.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_team_profile, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile_team, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_profile_update_team) {
            // add rather than replace puts the update fragment over this one in the same
            // container, and no back stack entry is recorded. commit throws IllegalStateException
            // after the activity has saved its state, and any exception here becomes a retry
            // toast.
            try {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.activity_team_profile_frame_content, FragmentTeamProfileUpdate.newInstance(mTeam));
                ft.commit();
            } catch (Exception e) {
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);

        // The list and adapter must exist before drawTeam runs from the response callback, since
        // it writes into both.
        mListTeamComponents = (ListView) view.findViewById(R.id.fragment_team_profile_lv_team_components);
        mAdapter = new AdapterListUser(getActivity(), new ArrayList<User>());
        mListTeamComponents.setAdapter(mAdapter);

        apiDoGetTeamProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile each time the fragment comes back to the foreground, so changes made
        // while another screen was in front appear. On first display this runs after the fetch
        // started in onViewCreated.
        apiDoGetTeamProfile();

        sendScreenName("Perfil del equipo");
    }

    private void setupViews(View view) {
        ivTeamAvatar = (ImageViewThumbr) view.findViewById(R.id.fragment_team_profile_iv_avatar);
        ivTeamAvatarBlur = (ImageViewThumbr) view.findViewById(R.id.fragment_team_profile_iv_avatar_blur);
        tvTeamName = (TextView) view.findViewById(R.id.fragment_team_profile_tv_name);
        llCaptainInfo = (LinearLayout) view.findViewById(R.id.fragment_team_profile_ll_captain_info);
        ivCaptainAvatar = (ImageView) view.findViewById(R.id.fragment_team_profile_captain_iv_avatar);
        tvCaptainName = (TextView) view.findViewById(R.id.fragment_team_profile_captain_tv_name);
        tvCaptainCategory = (TextView) view.findViewById(R.id.fragment_team_profile_captain_tv_category);
        llTeamComponents = (LinearLayout) view.findViewById(R.id.fragment_team_profile_ll_team_components);
        tvEmptyTeam = (TextView) view.findViewById(R.id.fragment_team_profile_tv_empty_team);
    }

    /**
     * Rebuilds the views from mTeam. It runs again after each fetch, so every listener it sets
     * replaces the one from the previous run.
     */
    private void drawTeam() {
        if (mTeam == null) return;

        // Team avatar.
        if (mTeam.avatar != null) {
            // Reached only with a non-null avatar. When the avatar is null, neither image view is
            // touched, so an image from an earlier draw stays.
            if (ivTeamAvatar != null) {
                ivTeamAvatar.loadUrl(mTeam.avatar, true, true, null);
                // The lambda reads the mTeam field when tapped, so it uses whatever avatar mTeam
                // holds at that moment.
                ivTeamAvatar.setOnClickListener(v -> requestPermissionsAndShowImage(mTeam.avatar));
            }

            if (ivTeamAvatarBlur != null) {
                // Same URL as the sharp avatar but with different loadUrl arguments.
                ivTeamAvatarBlur.loadUrl(mTeam.avatar, true, false, 15);
            }
        }

        // Team name.
        tvTeamName.setText(mTeam.name == null ? getResources().getString(R.string.generic_text_team) : mTeam.name);

        // Team components.
        mAdapter.clear();
        // extractUsers also writes each user's id into playerId, which mutates the User objects
        // held by mTeam's players.
        mAdapter.addAll(extractUsers(mTeam.players));
        mAdapter.notifyDataSetChanged();

        // With no players, the list is hidden and the empty message is shown. setListHeight is
        // only reached with at least one row, which keeps its divider count at zero or more.
        if (mAdapter.getCount() == 0) {
            mListTeamComponents.setVisibility(View.GONE);
            tvEmptyTeam.setVisibility(View.VISIBLE);
        } else {
            mListTeamComponents.setVisibility(View.VISIBLE);
            tvEmptyTeam.setVisibility(View.GONE);
            setListHeight();
        }

        // Open a team member's profile on click.
        mListTeamComponents.setOnItemClickListener((parent, view, position, id) -> {
            try {
                // Items come from the adapter filled by extractUsers, so each is a User that can
                // be passed as a Parcelable extra.
                User userModel = (User) parent.getItemAtPosition(position);
                if (userModel != null) {
                    Intent mIntentTeamProfile = new Intent(getActivity(), NewProfileActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelable("com.zalletor.zalletor.EXTRA_USER", userModel);
                    mIntentTeamProfile.putExtras(mBundle);
                    startActivity(mIntentTeamProfile);
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
            }
        });

        // Team captain.
        User captain = mTeam.captain;
        if (captain != null) {
            // The same id-to-playerId copy as extractUsers, done before the captain is handed to
            // NewProfileActivity.
            captain.playerId = captain.getId();

            tvCaptainName.setText(getResources().getString(R.string.generic_name_surname, captain.name, captain.surname));
            tvCaptainCategory.setText(captain.category.name);

            // Without a URL, the placeholder drawable itself is loaded, still through circleCrop,
            // so both cases give a round avatar.
            if (captain.url != null) {
                Glide.with(this)
                        .load(captain.url)
                        .placeholder(R.drawable.img_avatar_holder)
                        .circleCrop()
                        .into(ivCaptainAvatar);
            } else {
                Glide.with(this)
                        .load(R.drawable.img_avatar_holder)
                        .circleCrop()
                        .into(ivCaptainAvatar);
            }

            llCaptainInfo.setOnClickListener(v -> {
                if (captain != null) {
                    try {
                        Intent intent = new Intent(getActivity(), NewProfileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("com.zalletor.zalletor.EXTRA_USER", captain);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), getString(R.string.generic_trying_latter), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Hidden when the team has no captain.
            llCaptainInfo.setVisibility(View.GONE);
        }

        // Menu
        MenuItem menuItem = getMenuItem(R.id.menu_profile_update_team);
        // When getMenuItem yields null, the item's visibility is left as it is.
        if (menuItem != null) {
            menuItem.setVisible(mTeam.editable || mTeam.captainEditable);
        }
    }

    /**
     * Unwraps the User inside each Player in list order and copies getId into playerId on each.
     * The returned list holds those same User objects, not copies.
     */
    private static ArrayList<User> extractUsers(List<Player> players) {
        ArrayList<User> users = new ArrayList<>();
        for (Player p : players) {
            User user = p.player;
            user.playerId = user.getId();
            users.add(user);
        }
        return users;
    }

    /**
     * Downloads the image at the url, saves it to the device
     * and opens it in an image viewer.
     */
    private void showImageInGallery(String urlImage) {
        // A null URL returns before the progress dialog is shown, so no dialog is left open.
        if (urlImage == null) return;

        showProgressDialog(true, getResources().getString(R.string.generic_please_wait));

        // submit loads without a view. The result arrives only through mTarget's callbacks, which
        // dismiss the progress dialog on each path that reaches showErrorInUI or the viewer.
        Glide.with(this)
                .load(urlImage)
                .listener(mTarget)
                .submit();
    }

    /**
     * A single listener instance serves every avatar request. Its success path moves all file work
     * onto a separate thread.
     */
    RequestListener mTarget = new RequestListener<Drawable>() {
        // Reuses the backing bitmap of a BitmapDrawable. Any other drawable is drawn onto a new
        // ARGB_8888 canvas at its intrinsic size. A drawable with no intrinsic size, such as a
        // ColorDrawable reporting -1, gets a 1x1 bitmap, because createBitmap throws on zero or
        // negative sizes.
        public Bitmap drawableToBitmap(Drawable drawable) {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    return bitmapDrawable.getBitmap();
                }
            }

            Bitmap bitmap;
            Canvas canvas;
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
            }

            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Creating the file and compressing the bitmap are disk work, so they run on a plain
            // thread. Every UI update is posted back with runOnUiThread.
            new Thread(() -> {
                try {
                    // Save image to a media file
                    Uri uri = MediaFileOutput.getOutputMediaUri(1, true);
                    if (uri != null) {
                        // The uri's path is used as a plain file path. An existing file is kept
                        // and overwritten by the stream below.
                        File fileImage = new File(uri.getPath());
                        if (!fileImage.exists()) {
                            if (!fileImage.createNewFile()) {
                                showErrorInUI();
                                return;
                            }
                        }

                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(fileImage);
                            // PNG is lossless, so the quality argument of 100 does not change the
                            // output.
                            drawableToBitmap(resource).compress(Bitmap.CompressFormat.PNG, 100, fos);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorInUI();
                            return;
                        } finally {
                            // Closed in finally so the stream is released on both the success and
                            // the failure path. A close failure is only logged.
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The fragment may have been detached while the thread ran, and
                        // getActivity returns null after detach.
                        if (isAdded()) {
                            getActivity().runOnUiThread(() -> {
                                showProgressDialog(false, null);

                                if (fileImage.exists()) {
                                    // Open image.
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_VIEW);
                                    // setFlags replaces all flags, so it must come before addFlags
                                    // or it would erase FLAG_ACTIVITY_NEW_TASK. The read grant
                                    // lets the viewer open the content URI.
                                    sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    // getUriForFile needs an authority matching a provider
                                    // declared by the app whose paths cover this file. Otherwise
                                    // it throws IllegalArgumentException.
                                    Uri uriToImage = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".provider", fileImage);
                                    sendIntent.setDataAndType(uriToImage, "image/*");
                                    startActivity(sendIntent);

                                } else {
                                    showErrorInUI();
                                }
                            });
                        }
                    } else {
                        showErrorInUI();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorInUI();
                }
            }).start();
            // Returning false lets Glide go on to deliver the resource to its target as usual.
            return false;
        }

        // Callable from the worker thread or a Glide callback. It posts the dialog dismissal and
        // the toast to the UI thread, and does nothing once the fragment is detached.
        public void showErrorInUI() {
            if (isAdded()) {
                getActivity().runOnUiThread(() -> {
                    showProgressDialog(false, null);
                    String msg = getResources().getString(R.string.generic_something_went_wrong);
                    Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                });
            }
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // A failed download ends the same way as a failed write: the dialog is dismissed and a
            // generic error toast is shown.
            showErrorInUI();
            return false;
        }
    };

    /**
     * The image is fetched only after WRITE_EXTERNAL_STORAGE is granted. Denial shows a toast, and
     * the rationale case shows a dialog that receives the token, through which Dexter continues or
     * cancels the request.
     */
    private void requestPermissionsAndShowImage(final String imageUrl) {
        if (imageUrl == null) return;

        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        showImageInGallery(imageUrl);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Dexter answers asynchronously, so these UI callbacks check isAdded
                        // before reading resources.
                        if (!isAdded()) return;
                        String msg = getResources().getString(R.string.permissions_message_write_storage_denied);
                        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        if (!isAdded()) return;

                        String title = getResources().getString(R.string.permissions_dialog_write_storage_title);
                        String message = getResources().getString(R.string.permissions_dialog_write_storage_message);
                        showDialogOnPermissionRationale(token, title, message);
                    }
                }).check();
    }

    /**
     * Sizes the ListView to the full height of all its rows by building and measuring each row,
     * then adding one divider between each pair. For example, three rows of 80px with a 2px
     * divider give 240 + 2 × 2 = 244px.
     */
    public void setListHeight() {
        if (mAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, mListTeamComponents);
            // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both axes, so each row reports its
            // natural height regardless of the list's width.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams par = mListTeamComponents.getLayoutParams();
        // Uses the ListView's count for dividers and the adapter's count for rows, since the list
        // shows this adapter.
        par.height = totalHeight + (mListTeamComponents.getDividerHeight() * (mListTeamComponents.getCount() - 1));
        mListTeamComponents.setLayoutParams(par);
        mListTeamComponents.requestLayout();
        tvTeamName.requestFocus();
    }

    /**
     * Loads the team by mTeam.id for the current user hash and redraws on success. The progress
     * dialog shown here is dismissed in onResponse or onFailure while the fragment is still added.
     */
    private void apiDoGetTeamProfile() {
        if (mTeam == null) return;
        showProgressDialog(true, null);

        Long teamIdToShow = mTeam.id;
        API.getTeamProfile(getUserHash(), teamIdToShow, new BaseCallback<Team>() {
            @Override
            public void onResponse(Call<APIResponse<Team>> call, Response<APIResponse<Team>> response) {
                // The response can arrive after the fragment is detached, and then no view or
                // resource is touched.
                if (!isAdded() || response == null) return;

                showProgressDialog(false, null);

                APIResponse<Team> apiResponse = response.body();
                // Three outcomes. An HTTP success with a body whose success flag is set redraws
                // the team. A body with the flag unset shows the server's message. An HTTP error
                // or a missing body shows Retrofit's HTTP status message.
                if (response.isSuccessful() && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        Team team = apiResponse.getData();
                        if (team != null) {
                            // Add a timestamp to bypass image caching.
                            team.avatar = team.avatar != null ? team.avatar + "?timestamp=" + new Date().getTime() : null;
                            // The fetched team replaces mTeam whole, so later taps, menu actions
                            // and fetches use the server's copy.
                            mTeam = team;
                            drawTeam();
                        }

                        // Runs after any successful response, even one carrying no team data.
                        if (getAppBarLayout() != null) getAppBarLayout().setExpanded(true, true);

                    } else {
                        String message = apiResponse.getMessage();
                        if (message != null) {
                            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    String errorMessage = response.message();
                    if (errorMessage != null) {
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Team>> call, Throwable throwable) {
                if (!isAdded()) return;

                // A network or conversion failure gives a retry toast and closes the dialog.
                Toast.makeText(getContext(), getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                showProgressDialog(false, null);
            }
        });
    }
}
