/*
 * Shows a monitor's profile screen, starting from a Monitor passed as an intent extra and then
 * replacing it with fresh data fetched from the API. onCreate reads the extra, sets the toolbar
 * title and the two tabs, then shows the loading view and starts the request; the response
 * callback stores the new monitor, repaints the header through drawMonitor and redraws whichever
 * tab is checked. Both tabs swap a fragment into the same frame layout, and each fragment is built
 * from the monitor currently held in mMonitor. The options menu offers sharing and, for the user's
 * own profile, an edit screen.
 */
package com.zalletor.zalletor.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.LinkGenerate;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.fragment.FragmentMonitorAvailability;
import com.zalletor.zalletor.fragment.FragmentMonitorInfo;
import com.zalletor.zalletor.listeners.OnClickUserListener;
import com.zalletor.zalletor.model.Advertisement;
import com.zalletor.zalletor.model.Monitor;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityMonitorProfile extends ActivityBase {

    private static final String TAG = ActivityMonitorProfile.class.getSimpleName();

    public static final String EXTRA_MONITOR = "com.zalletor.zalletor.intent.EXTRA_MONITOR";

    /**
     * Holds the monitor from the intent extra until the API answers, then the server copy; every
     * draw, menu action and fragment reads this field at the time it runs.
     */
    Monitor mMonitor = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_profile);

        setCollapsingToolbarLayoutTitleColor(R.color.transparent);
        setToolbarBackVisible(true);

        //Obtenemos extras, si hay monitor almacenado como extra lo obtenemos
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(ActivityMonitorProfile.EXTRA_MONITOR)) {
            mMonitor = extras.getParcelable(ActivityMonitorProfile.EXTRA_MONITOR);
        }

        //Si no recibimos monitor como extra ? no podemos hacer nada
        if (mMonitor == null) {
            // Without a monitor there is nothing to show or fetch, and the return stops the code
            // below from dereferencing the null field.
            finish();
            return;
        }

        //Ponemos el nombre en el toolbar
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            // Worked example: name " Ana " and surname "Ruiz" give the title "Ana Ruiz", since
            // each part is trimmed and the surname brings its own leading space.
            String name = (mMonitor.name != null) ? mMonitor.name.trim() : "";
            name += (mMonitor.surname != null) ? " " + mMonitor.surname.trim() : "";
            toolbar.setTitle(name);
        }

        //Preparamos tabs
        OnTabClickListener listener = new OnTabClickListener();
        ToggleButton tbAvailability = (ToggleButton) findViewById(R.id.activity_monitor_profile_tb_availability);
        if (tbAvailability != null) {
            tbAvailability.setOnClickListener(listener);
        }
        ToggleButton tbInfo = (ToggleButton) findViewById(R.id.activity_monitor_profile_tb_info);
        if (tbInfo != null) {
            tbInfo.setOnClickListener(listener);
            // The programmatic click goes through OnTabClickListener, so the info tab starts
            // checked and its fragment is placed before any data arrives.
            tbInfo.performClick();
        }

        //Obtenemos los datos del monitor, pintamos imagen, nombre, categoria ...
        showLoadingView(true, null);
        // The loading view shown just above is hidden again on every path of this call: the null
        // guard, a non-null response, or a failure.
        apiDoGetMonitor();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        super.onCreateOptionsMenu(menu);

        MenuItem itemProfile = getMenuItem(R.id.action_profile_update);
        MenuItem itemShare = getMenuItem(R.id.action_share);
        itemShare.setVisible(true);
        if (itemProfile != null) {
            // The edit entry is shown only when the monitor is flagged as the current user's; the
            // value used is whichever monitor is held when the menu is created.
            itemProfile.setVisible(mMonitor.me);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_profile_update) {
            Bundle args = new Bundle();
            // The monitor is handed on under the same extra key this activity reads, as a
            // parcelable in the intent's bundle.
            args.putParcelable(ActivityMonitorProfile.EXTRA_MONITOR, mMonitor);
            Intent intent = new Intent(this, ActivityMonitorPanelControl.class);
            intent.putExtras(args);
            startActivity(intent);
            return true;
        }
        if (item.getItemId() == R.id.action_share) {
            // The monitor id is turned into a string for the share link of type MONITOR.
            LinkGenerate.generator(LinkGenerate.LinkType.MONITOR, String.valueOf(mMonitor.id), this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Pintamos los datos del monitor
    private void drawMonitor() {
        if (mMonitor == null) {
            return;
        }

        //Preparamos bean con los datos del usuario para pasarlo al visor de usuario
        User user = new User();
        user.setId(mMonitor.playerId);
        user.playerId = mMonitor.playerId;

        //Avatar y link a perfil de jugador
        ImageViewThumbr ivAvatar = (ImageViewThumbr) findViewById(R.id.activity_monitor_profile_iv_avatar);
        if (ivAvatar != null) {
            // The click listener is added only when there is an image URL; the placeholder avatar
            // gets no listener.
            if (mMonitor.url != null) {
                ivAvatar.loadUrl(mMonitor.url, true, true, null);
                ivAvatar.setOnClickListener(new OnClickUserListener(this, user));
            } else {
                ivAvatar.loadResource(R.drawable.img_avatar_holder, false, null);
            }
        }

        //Nombre y link a perfil de jugador
        TextView tvName = (TextView) findViewById(R.id.activity_monitor_profile_tv_name);
        if (tvName != null) {
            String name = (mMonitor.name != null) ? mMonitor.name : "";
            // A space is always inserted, so a missing surname leaves a trailing space here, e.g.
            // "Ana "; the toolbar title below trims it away.
            name += " " + ((mMonitor.surname != null) ? mMonitor.surname : "");
            tvName.setText(name);
            tvName.setOnClickListener(new OnClickUserListener(this, user));
        }

        //Categoria
        TextView tvCategory = (TextView) findViewById(R.id.activity_monitor_profile_tv_category);
        if (tvCategory != null) {
            String category = (mMonitor.category != null && mMonitor.category.name != null) ? mMonitor.category.name : "";
            tvCategory.setText(category);
        }

        //Teléfono
        View btnPhone = findViewById(R.id.activity_monitor_profile_btn_phone);
        if (btnPhone != null) {
            // A phone that is null or only blanks hides the button, so the dialer is never opened
            // with an empty number.
            if (mMonitor.phone == null || mMonitor.phone.trim().length() == 0) {
                btnPhone.setVisibility(View.GONE);
            } else {
                btnPhone.setVisibility(View.VISIBLE);
                // The lambda reads the field when tapped, so it dials whatever number mMonitor
                // holds at that moment.
                btnPhone.setOnClickListener(v -> onClickPhone(mMonitor.phone));
            }
        }

        //Email
        View btnEmail = findViewById(R.id.activity_monitor_profile_btn_email);
        if (btnEmail != null) {
            if (mMonitor.email == null || mMonitor.email.trim().length() == 0) {
                btnEmail.setVisibility(View.GONE);
            } else {
                btnEmail.setVisibility(View.VISIBLE);
                btnEmail.setOnClickListener(v -> onClickEmail(mMonitor.email));
            }
        }

        //Titulo del toolbar
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            String name = (mMonitor.name != null) ? mMonitor.name : "";
            name += " " + ((mMonitor.surname != null) ? mMonitor.surname : "");
            toolbar.setTitle(name.trim());
        }

    }

    @SuppressLint("IntentReset")
    private void onClickEmail(String email) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The rfc822 MIME type limits the chooser to apps that handle email messages.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Zalletor monitor");
        intent.putExtra(Intent.EXTRA_TEXT, "");

        try {
            // When no app can take the intent, the ActivityNotFoundException is caught and a short
            // toast is shown instead.
            startActivity(Intent.createChooser(intent, getString(R.string.profile_message_send_email)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.profile_message_email_noapps), Toast.LENGTH_SHORT).show();
        }
    }

    private void onClickPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, without placing the call;
        // Uri.fromParts builds the tel: URI from the raw number.
        Intent _intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        startActivity(_intent);
    }

    // Muestra el fragmento de información del monitor
    private void showFragmentInfo(boolean forceupdate) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_monitor_profile_frame_layout);
        // With forceupdate a new info fragment replaces the current one, even one already showing,
        // so it is built from the refreshed monitor; otherwise an info fragment already present is
        // kept.
        if (fragment == null || !(fragment instanceof FragmentMonitorInfo) || forceupdate) {
            FragmentManager manager = getSupportFragmentManager();
            // Queued fragment transactions are run first, so the replace below is applied after
            // any earlier one still waiting.
            manager.executePendingTransactions();
            FragmentTransaction transaction = manager.beginTransaction();
            FragmentMonitorInfo fragmentInfo = FragmentMonitorInfo.newInstance(mMonitor);
            transaction.replace(R.id.activity_monitor_profile_frame_layout, fragmentInfo, FragmentMonitorInfo.class.getSimpleName());
            // Allowing state loss keeps the commit from throwing when it runs after the activity
            // state was saved, such as from a late API callback; such a change may be lost if the
            // activity is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    //Muestra el fragmento de disponibilidad
    private void showFragmentAvailability() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_monitor_profile_frame_layout);
        // There is no force flag here, so an availability fragment already in the container is
        // kept and is not rebuilt from new data.
        if (fragment == null || !(fragment instanceof FragmentMonitorAvailability)) {
            FragmentManager manager = getSupportFragmentManager();
            manager.executePendingTransactions();
            FragmentTransaction transaction = manager.beginTransaction();
            FragmentMonitorAvailability fragmentAvailability = FragmentMonitorAvailability.newInstance(mMonitor);
            transaction.replace(R.id.activity_monitor_profile_frame_layout, fragmentAvailability, FragmentMonitorAvailability.class.getSimpleName());
            transaction.commitAllowingStateLoss();
        }
    }

    //Obtenemos los datos del monitor
    private void apiDoGetMonitor() {
        if (mMonitor == null) {
            showLoadingView(false, null);
            return;
        }

        API.monitor(getUserHash(), mMonitor.id, new BaseCallback<Monitor>() {
            @Override
            public void onResponse(Call<APIResponse<Monitor>> call, Response<APIResponse<Monitor>> response) {
                // A response arriving while the activity is closing is dropped, so no views or
                // toasts are touched.
                if (isFinishing()) return;

                if (response != null) {
                    // Retrofit returns a null body for non-2xx responses, so in that case the
                    // loading view is hidden and nothing else is shown.
                    showLoadingView(false, null);
                    APIResponse<Monitor> apiResponse = response.body();
                    if (response.isSuccessful() && apiResponse != null) {
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            // Replacing the field before drawing means the header, the fragments
                            // and later menu actions all use the server copy.
                            mMonitor = apiResponse.getData();
                            drawMonitor();
                            //Dibujamos el fragmento que estuviera activo
                            ToggleButton tbAvailability = (ToggleButton) findViewById(R.id.activity_monitor_profile_tb_availability);
                            if (tbAvailability != null && tbAvailability.isChecked()) {
                                showFragmentAvailability();
                            }
                            ToggleButton tbInfo = (ToggleButton) findViewById(R.id.activity_monitor_profile_tb_info);
                            if (tbInfo != null && tbInfo.isChecked()) {
                                // The info tab is forced to rebuild, since an info fragment made
                                // from the extra's monitor is normally already showing after
                                // onCreate.
                                showFragmentInfo(true);
                            }

                            //Mostramos el banner
                            Advertisement advertisement = apiResponse.getAdvertisement();
                            if (advertisement != null) {
                                // A banner is shown only when the response carries an
                                // advertisement with a footer.
                                if (advertisement.footer != null) {
                                    showBanner(advertisement.footer, null);
                                }
                            }
                        } else {
                            // Reached when the API reports failure or gives no data; the server's
                            // message is shown only if one was sent.
                            String message = apiResponse.getMessage();
                            if (message != null) {
                                Toast.makeText(ActivityMonitorProfile.this, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Monitor>> call, Throwable t) {
                if (isFinishing()) return;
                // On a network or parsing failure the user gets a generic retry message and the
                // loading view is hidden.
                Toast.makeText(ActivityMonitorProfile.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                showLoadingView(false, null);
            }
        });
    }


    //Listener comun para los tabs
    private class OnTabClickListener implements View.OnClickListener {

        /**
         * A ToggleButton flips its own state before this runs, so clicking an already checked tab
         * would uncheck it; setting both buttons here keeps exactly one checked, e.g. a second tap
         * on Info leaves Info on and Availability off.
         */
        @Override
        public void onClick(View v) {
            ToggleButton tbAvailability = (ToggleButton) findViewById(R.id.activity_monitor_profile_tb_availability);
            ToggleButton tbInfo = (ToggleButton) findViewById(R.id.activity_monitor_profile_tb_info);
            // If either button is missing from the layout, the click does nothing.
            if (tbAvailability == null || tbInfo == null) return;

            if (v.getId() == R.id.activity_monitor_profile_tb_availability) {
                tbAvailability.setChecked(true);
                tbInfo.setChecked(false);
                showFragmentAvailability();
            } else if (v.getId() == R.id.activity_monitor_profile_tb_info) {
                tbInfo.setChecked(true);
                tbAvailability.setChecked(false);
                // The info fragment is not forced here, so returning to the tab while it already
                // shows keeps the existing fragment.
                showFragmentInfo(false);
            }
        }

    }

}
