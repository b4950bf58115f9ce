/*
 * Loads and shows a player's profile for a pull. onCreate reads a User and a Pull from the intent
 * extras and finishes at once if either is missing. Otherwise apiDoGetUser requests the profile,
 * replaces mUser with the response, saves it and fills the screen through drawUser. Tapping the
 * avatar asks for write-storage permission, then has Glide load the image. The mTarget listener
 * encodes the image as a PNG on a worker thread and opens it in a viewer through a FileProvider
 * URI. The loading view and progress dialog are toggled around both steps, and the callbacks check
 * isFinishing before they touch the UI.
 */
package com.zalletor.zalletor.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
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
import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.listview.AdapterListStatistic;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Pull;
import com.zalletor.zalletor.model.Side;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.MediaFileOutput;
import com.zalletor.zalletor.utils.ViewUtils;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callers must put both EXTRA_USER and EXTRA_PULL as Parcelables in the intent; with either
 * missing, nothing is loaded.
 */
public class ActivityPrivateProfile extends ActivityBase {
    public static final String EXTRA_USER = "com.zalletor.zalletor.intent.EXTRA_USER";
    public static final String EXTRA_PULL = "com.zalletor.zalletor.intent.EXTRA_PULL";

    private static final String TAG = ActivityPrivateProfile.class.getSimpleName();

    /**
     * Starts as the user from the intent, whose playerId goes into the request, and is then
     * replaced by the API result. drawUser and the menu code read this field.
     */
    User mUser;
    /**
     * Only its id is used, as the pull argument of the profile request.
     */
    Pull mPull;

    /**
     * A single listener shared by every avatar tap. onResourceReady returns at once and does the
     * disk work on a new thread, so the UI thread is not blocked by PNG encoding.
     */
    RequestListener mTarget = new RequestListener<Drawable>() {
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

            Log.e(TAG, "onBitmapLoaded()");

            // Save the image from bitmap
            new Thread(() -> {
                try {

                    Uri imageUri;
                    FileOutputStream fos;
                    File photoFile;

                    // 1: image media type
                    imageUri = MediaFileOutput.getOutputMediaUri(1, true);

                    // A null URI means there is nowhere to write the image, so the user gets the
                    // error toast and no file is touched.
                    if (imageUri == null) {
                        showErrorInUI();
                        return;
                    }

                    // The URI's path is used directly as the filesystem location of the PNG.
                    photoFile = new File(imageUri.getPath());

                    // An existing file is reused and overwritten by the stream below. If the file
                    // does not exist and createNewFile returns false, the code reports an error
                    // instead.
                    if (!(photoFile.exists() || photoFile.createNewFile())) {
                        showErrorInUI();
                        return;
                    }

                    fos = null;
                    // Failures while encoding are logged and the partial file is removed. Whether
                    // the user gets the viewer or the error toast is decided later by photoFile.exists().
                    try {
                        fos = new FileOutputStream(photoFile);
                        Bitmap bitmap = drawableToBitmap(resource);
                        // The quality value is ignored for PNG, which is lossless, so the file
                        // size depends only on the bitmap.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                        photoFile.delete();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // When the activity is finishing, no viewer is started and no toast is shown.
                    if (!isFinishing()) {
                        runOnUiThread(() -> {
                            showProgressDialog(false, null);
                            if (photoFile.exists()) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                // Without this read grant, the receiving viewer could not open the
                                // content URI produced by FileProvider.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // The authority packageName + ".provider" must match a
                                // FileProvider declared in the manifest whose paths cover
                                // photoFile. Otherwise getUriForFile throws on the UI thread,
                                // outside the worker's catch.
                                intent.setDataAndType(FileProvider.getUriForFile(ActivityPrivateProfile.this, getPackageName() + ".provider", photoFile), "image/*");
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

            // Returning false lets Glide finish the request in its normal way; the listener does
            // not consume the result.
            return false;
        }

        // A BitmapDrawable that holds a bitmap gives that bitmap back as is. Any other drawable is
        // drawn into a new ARGB_8888 bitmap of its intrinsic size, for example 200x120 for a
        // 200x120 drawable. A drawable that reports no size, such as -1, is drawn into a 1x1
        // bitmap.
        public Bitmap drawableToBitmap(Drawable drawable) {
            Bitmap bitmap = null;

            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    return bitmapDrawable.getBitmap();
                }
            }

            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // Single color bitmap will be created of 1x1 pixel
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            // Bounds must match the canvas. A drawable with empty bounds would draw nothing and
            // leave the bitmap transparent.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }

        // Safe to call from the worker thread, because the dismiss and the toast are posted to the
        // UI thread. Does nothing once the activity is finishing.
        public void showErrorInUI() {
            if (!isFinishing()) {
                runOnUiThread(() -> {
                    showProgressDialog(false, null);
                    String text = getResources().getString(R.string.generic_something_went_wrong);
                    Toast.makeText(ActivityPrivateProfile.this, text, Toast.LENGTH_LONG).show();
                });
            }
        }

        // Dismisses the progress dialog and shows the error. Returning false leaves the rest of
        // failure handling to Glide's default behaviour.
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            showErrorInUI();
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        setToolbarBackVisible(true);
        setCollapsingToolbarLayoutTitleColor(R.color.transparent);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both keys are required together; a bundle with only one of them leaves both fields
            // null.
            if (bundle.containsKey(EXTRA_USER) && bundle.containsKey(EXTRA_PULL)) {
                mUser = bundle.getParcelable(EXTRA_USER);
                mPull = bundle.getParcelable(EXTRA_PULL);
            }
        }

        // apiDoGetUser dereferences mPull.id and mUser.playerId, so the request is made only when
        // both objects arrived.
        if (mUser != null && mPull != null) {
            apiDoGetUser();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracking
        sendScreenName("Mi perfil");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_private_profile, menu);

        // The contact item shows only for a phone that is not blank. For example, a phone of "  "
        // trims to length 0 and hides it. drawUser sets this again after the API reply, because
        // the menu may be built before the data arrives.
        boolean visible = (mUser != null && mUser.phone != null && mUser.phone.trim().length() != 0);

        MenuItem menuItem = menu.findItem(R.id.menu_private_profile_contact);
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_private_profile_contact) {
            // Checked again at selection time, since mUser may have been replaced after the menu
            // was built.
            if (mUser != null && mUser.phone != null && mUser.phone.trim().length() != 0) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; fromParts encodes the number into a tel: URI.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mUser.phone, null)));
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * While loading, the main content is removed from layout, the user block is hidden but keeps
     * its space, and the app bar collapses without animation. Passing false makes both visible
     * again, and the app bar is re-expanded later in the API callback.
     */
    @Override
    public void showLoadingView(boolean show, String text) {

        View content = findViewById(R.id.activity_profile_content);
        View content_user = findViewById(R.id.activity_profile_content_user);
        if (content != null && content_user != null) {
            if (show) {
                content.setVisibility(View.GONE);
                content_user.setVisibility(View.INVISIBLE);

                if (getAppBarLayout() != null) {
                    getAppBarLayout().setExpanded(false, false);
                }

            } else {
                content.setVisibility(View.VISIBLE);
                content_user.setVisibility(View.VISIBLE);
            }
        }

        super.showLoadingView(show, text);
    }

    // Private methods
    private void drawUser() {
        if (mUser == null) {
            return;
        }

        // Draw image
        if (mUser.url != null) {

            // Draw avatar
            ImageViewThumbr thumbr = findViewById(R.id.activity_profile_iv_avatar);

            if (thumbr != null) {
                thumbr.loadUrl(mUser.url, true, true, null);
                thumbr.setOnClickListener(v -> {
                    // The click reads mUser.url when it happens, so after a reload it uses the
                    // newest URL, timestamp included.
                    requestPermissionsAndShowImage(mUser.url);
                });
            }

            // Draw background blurred
            thumbr = findViewById(R.id.activity_profile_iv_avatar_blur);
            if (thumbr != null) {
                thumbr.loadUrl(mUser.url, true, false, 15);
            }
        }

        // Defaults to empty so a missing surname is formatted as nothing rather than the text
        // "null".
        String surname = "";

        TextView textView;

        // Draw name and email
        textView = findViewById(R.id.activity_profile_tv_name);
        TextView tvEmail = findViewById(R.id.activity_profile_tv_email);

        if (mUser.surname != null) {
            surname = mUser.surname;
        }

        textView.setText(getResources().getString(R.string.generic_name_surname, mUser.name, surname)); // Caution! no trim String

        if (mUser.email != null) {
            tvEmail.setText(mUser.email);
            tvEmail.setVisibility(View.VISIBLE);
        } else {
            tvEmail.setVisibility(View.GONE);
        }

        // Draw ranking
        TextView tv_ranking = findViewById(R.id.activity_profile_tv_ranking);
        TextView tv_points = findViewById(R.id.activity_profile_tv_points);
        TextView tv_category = findViewById(R.id.activity_profile_tv_category);

        // Position and points are printed as plain numbers with String.valueOf, with no locale
        // formatting.
        tv_ranking.setText(String.valueOf(mUser.position));
        tv_points.setText(String.valueOf(mUser.points));
        if (mUser.category != null) {
            // Only the first character is shown, and only when the name has at least one
            // character. An empty name leaves the view unchanged.
            if (mUser.category.name != null && mUser.category.name.length() >= 1) {
                tv_category.setText(mUser.category.name.substring(0, 1));
            }
        }

        // Draw Profile
        TextView tvCity = findViewById(R.id.activity_profile_tv_city);
        TextView tvBirthday = findViewById(R.id.activity_profile_tv_birthday);
        TextView tvLastCouple = findViewById(R.id.activity_profile_tv_last_couple);
        TextView tvCountry = findViewById(R.id.activity_profile_tv_country);
        TextView tvNationality = findViewById(R.id.activity_profile_tv_nationality);
        TextView tvPlayingPosition = findViewById(R.id.activity_profile_tv_playing_position);
        TextView tvPostalCode = findViewById(R.id.activity_profile_tv_postal_code);
        TextView tvShirtSize = findViewById(R.id.activity_profile_tv_shirt_size);

        // References Layouts
        View llCity = findViewById(R.id.activity_profile_ll_city);
        View llBirthday = findViewById(R.id.activity_profile_ll_birthday);
        View llLastCouple = findViewById(R.id.activity_profile_ll_last_couple);
        View llCountry = findViewById(R.id.activity_profile_ll_country);
        View llNationality = findViewById(R.id.activity_profile_ll_nationality);
        View llPlayingPosition = findViewById(R.id.activity_profile_ll_playing_position);
        View llPostalCode = findViewById(R.id.activity_profile_ll_postal_code);
        View llShirtSize = findViewById(R.id.activity_profile_ll_shirt_size);

        if (mUser.dob != null) {
            // Formats with the device locale, so in English a date shows as something like "05
            // March 1990".
            tvBirthday.setText(new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(mUser.dob));
            llBirthday.setVisibility(View.VISIBLE);
        } else {
            llBirthday.setVisibility(View.GONE);
        }

        if (mUser.city != null && mUser.city.name != null) {
            tvCity.setText(mUser.city.name);
            llCity.setVisibility(View.VISIBLE);
        } else {
            llCity.setVisibility(View.GONE);
        }

        if (mUser.nationality != null) {
            tvNationality.setText(mUser.nationality.getName());
            llNationality.setVisibility(View.VISIBLE);
        } else {
            // Unlike the other rows, a missing nationality uses INVISIBLE, so its row keeps its
            // space in the layout.
            llNationality.setVisibility(View.INVISIBLE);
        }

        if (mUser.country != null) {
            tvCountry.setText(mUser.country.name);
            llCountry.setVisibility(View.VISIBLE);
        } else {
            llCountry.setVisibility(View.GONE);
        }

        if (mUser.zipcode != null && mUser.zipcode.trim().length() != 0) {
            tvPostalCode.setText(mUser.zipcode);
            llPostalCode.setVisibility(View.VISIBLE);
        } else {
            llPostalCode.setVisibility(View.GONE);
        }

        if (mUser.lastPartner != null && mUser.lastPartner.name != null) {
            // The surname is appended after a space even when empty; name "Ana" with a null
            // surname shows as "Ana ".
            tvLastCouple.setText(mUser.lastPartner.name + " " + (mUser.lastPartner.surname == null ? "" : mUser.lastPartner.surname));
            llLastCouple.setVisibility(View.VISIBLE);
        } else {
            llLastCouple.setVisibility(View.GONE);
        }

        // A side id with no matching Side returns null and hides the row. side.name is a string
        // resource id, which is why it goes through getString.
        Side side = Side.findById(mUser.side);
        if (side != null) {
            tvPlayingPosition.setText(getResources().getString(side.name));
            llPlayingPosition.setVisibility(View.VISIBLE);
        } else {
            llPlayingPosition.setVisibility(View.GONE);
        }

        if (mUser.tshirtSize != null && mUser.tshirtSize.trim().length() != 0) {
            tvShirtSize.setText(mUser.tshirtSize);
            llShirtSize.setVisibility(View.VISIBLE);
        } else {
            llShirtSize.setVisibility(View.GONE);
        }

        // Draw Stats
        AdapterListStatistic adapterList = new AdapterListStatistic(this, mUser.stadistics);
        if (adapterList.getCount() != 0) {
            LinearLayout container = findViewById(R.id.activity_profile_ll_statics_container);
            // Clearing first keeps a second draw from stacking a duplicate set of rows.
            container.removeAllViews();

            for (int i = 0; i < adapterList.getCount(); i++) {
                View v = adapterList.getView(i, null, null);
                container.addView(v);
                container.addView(ViewUtils.getDivider(this, ViewUtils.Orientation.VERTICAL));
            }
        }

        // Change toolbar title
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            String defaultTitle = getResources().getString(R.string.title_profile);
            toolbar.setTitle((mUser != null && mUser.name != null) ? mUser.name : defaultTitle);
        }

        // Contact menu option visibility
        boolean visible = (mUser != null && mUser.phone != null && mUser.phone.trim().length() != 0);

        // getMenuItem can return null when the options menu does not exist yet;
        // onCreateOptionsMenu applies the same rule once it does.
        MenuItem menuItem = getMenuItem(R.id.menu_private_profile_contact);
        if (menuItem != null) {
            menuItem.setVisible(visible);
        }
    }

    /**
     * Saving the PNG needs WRITE_EXTERNAL_STORAGE. A grant goes straight to showImageInGallery, a
     * denial shows a toast, and a rationale request hands Dexter's token to the base class dialog
     * so the user can continue or cancel.
     */
    private void requestPermissionsAndShowImage(final String imageUrl) {

        if (imageUrl == null) {
            return;
        }

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        showImageInGallery(imageUrl);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        String text = getResources().getString(R.string.permissions_message_write_storage_denied);
                        Toast.makeText(ActivityPrivateProfile.this, text, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                        if (!isFinishing()) {
                            String title = getResources().getString(R.string.permissions_dialog_write_storage_title);
                            String text = getResources().getString(R.string.permissions_dialog_write_storage_message);
                            showDialogOnPermissionRationale(token, title, text);
                        }
                    }

                }).check();

    }

    /**
     * Opens the progress dialog that mTarget later dismisses on every path the UI still sees.
     * submit() loads without a view target, so the drawable reaches only the listener.
     */
    private void showImageInGallery(String urlImage) {

        if (urlImage == null) {
            return;
        }

        String text = getResources().getString(R.string.generic_please_wait);
        showProgressDialog(true, text);

        Glide.with(this)
                .load(urlImage)
                .listener(mTarget)
                .submit();
    }

    // API
    private void apiDoGetUser() {
        showLoadingView(true, null);

        // Requests the profile with the session hash, the pull id and the player id of the user
        // passed in.
        API.getPrivateProfile(getUserHash(), mPull.id, mUser.playerId, new BaseCallback<User>() {
            @Override
            public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                // Nothing happens when the activity is finishing or the response is null, so no
                // view is touched after the screen has gone.
                if (!isFinishing() && response != null) {
                    showLoadingView(false, null);

                    APIResponse<User> apiResponse = response.body();
                    if (response.isSuccessful() && apiResponse != null) {
                        if (apiResponse.isSuccess()) {
                            User user = apiResponse.getData();
                            if (user != null) {
                                // Set local userId
                                user.setId(new SharedPreferences(ActivityPrivateProfile.this).getUserLoginId());

                                // Add timestamp to user avatar url to skip cached images
                                user.url = (user.url == null ? null : user.url + "?timestamp=" + new Date().getTime());
                                mUser = user;

                                // Save user to Db
                                mUser.save();

                                drawUser();

                                if (getAppBarLayout() != null) {
                                    // Expands with animation once the content is drawn, undoing
                                    // the collapse done by showLoadingView.
                                    getAppBarLayout().setExpanded(true, true);
                                }
                            }
                        } else {
                            // When the server reports failure, its message is shown if it has one.
                            // A non-2xx HTTP status or an empty body shows nothing after the
                            // loading view is hidden.
                            String serverMessage = apiResponse.getMessage();
                            if (serverMessage != null) {
                                Toast.makeText(ActivityPrivateProfile.this, serverMessage, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                // Transport failures such as no network show a generic retry message and hide the
                // loading view. mUser keeps the data that came from the intent.
                if (!isFinishing()) {
                    Toast.makeText(ActivityPrivateProfile.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    showLoadingView(false, null);
                }
            }
        });
    }
}
