/*
 * Shows the settings screen. For a logged-in user it first fetches the user's Settings from the
 * API and only then builds the view, including three data-protection checkboxes; a guest gets the
 * view at once without them. Every checkbox toggle sends all three current checked states back to
 * the API in one update call. Picking a different language saves it, changes the default locale
 * and the resource configuration, refreshes the API parameters and restarts from the splash
 * activity in a fresh task. attachBaseContext wraps the context with the stored locale so the
 * rebuilt screens use the chosen language.
 */
package com.zalletor.zalletor.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.LanguageContextWrapper;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerLanguage;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.dialog.DialogWebView;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.ConfigApp;
import com.zalletor.zalletor.model.DataProtect;
import com.zalletor.zalletor.model.Language;
import com.zalletor.zalletor.model.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

public class ActivitySettings extends ActivityBase {

    private static final String TAG = ActivitySettings.class.getSimpleName();

    private Spinner spnLanguage;
    private AdapterSpinnerLanguage adapterLanguage;

    /**
     * The three consent checkboxes are assigned only inside setupView(true), so they stay null for
     * a guest, and apiDoUpdatePolicyAndTermsOfUse reads all three.
     */
    CheckBox cbDpgm;
    CheckBox cbDpgmm;
    CheckBox cbDpgn;

    /**
     * Server settings for the logged-in user. They are set only from a non-null API result, just
     * before setupView(true) reads their accepted flags.
     */
    Settings mSettings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setToolbarBackVisible(true);

        // For a logged-in user the view is built only after the settings request returns, because
        // setupView(true) needs mSettings. A guest gets the view immediately without the consent
        // section.
        if (isUserLogin()) {
            apiDoGetSettings();
        }
        else {
            setupView(false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        sendScreenName("Ajustes");
    }

    /**
     * Makes the content container visible, then wires the language spinner, the contact and share
     * rows and the version label. With isUserSign true it also fills and wires the consent section
     * from mSettings.
     */
    private void setupView(boolean isUserSign) {
        View activityContentView = findViewById(R.id.activity_settings_content);
        activityContentView.setVisibility(View.VISIBLE);

        if (isUserSign) {
            findViewById(R.id.activity_settings_ll_dpg_container).setVisibility(View.VISIBLE);


            cbDpgm = (CheckBox)findViewById(R.id.activity_settings_check_dpgm);
            // The checked state is restored before the listener is attached, so applying the
            // server value does not fire an update request.
            cbDpgm.setChecked(mSettings.isDPMartekingAccepted());
            TextView tvDpgm = (TextView)findViewById(R.id.activity_settings_tv_dpgm);
            // All three labels open the same privacy page, with the current ApplicationBase.LANG
            // appended to the path.
            tvDpgm.setOnClickListener(v -> DialogWebView.newInstance("https://courtsapp.example/app/privacy/" + ApplicationBase.LANG).show(getSupportFragmentManager(), DialogWebView.class.getSimpleName()));
            // Any toggle sends the state of all three boxes, not just this one, so the server
            // always receives the full set.
            cbDpgm.setOnCheckedChangeListener((compoundButton, b) -> apiDoUpdatePolicyAndTermsOfUse());

            cbDpgmm = (CheckBox)findViewById(R.id.activity_settings_check_dpgmm);
            cbDpgmm.setChecked(mSettings.isDPMultimediaAccepted());
            TextView tvDpgmm = (TextView)findViewById(R.id.activity_settings_tv_dpgmm);
            tvDpgmm.setOnClickListener(v -> DialogWebView.newInstance("https://courtsapp.example/app/privacy/" + ApplicationBase.LANG).show(getSupportFragmentManager(), DialogWebView.class.getSimpleName()));
            cbDpgmm.setOnCheckedChangeListener((compoundButton, b) -> apiDoUpdatePolicyAndTermsOfUse());

            cbDpgn = (CheckBox)findViewById(R.id.activity_settings_check_dpgn);
            cbDpgn.setChecked(mSettings.isDPContactAccepted());
            TextView tvDpgn = (TextView)findViewById(R.id.activity_settings_tv_dpgn);
            tvDpgn.setOnClickListener(v -> DialogWebView.newInstance("https://courtsapp.example/app/privacy/" + ApplicationBase.LANG).show(getSupportFragmentManager(), DialogWebView.class.getSimpleName()));
            cbDpgn.setOnCheckedChangeListener((compoundButton, b) -> apiDoUpdatePolicyAndTermsOfUse());


            // ocultar los checkbox de acuerdo con la configuracion de la app
            LinearLayout llDpgm = (LinearLayout)findViewById(R.id.activity_settings_ll_dpgm);
            LinearLayout llDpgmm = (LinearLayout)findViewById(R.id.activity_settings_ll_dpgmm);
            LinearLayout llDpgn = (LinearLayout)findViewById(R.id.activity_settings_ll_dpgn);
            // Without a config or its dataProtect block, all three rows keep their layout
            // visibility. Otherwise each row is shown or set to GONE by its own flag.
            ConfigApp configApp = getConfigApp();
            if (configApp != null && configApp.dataProtect != null) {
                DataProtect dataProtect = configApp.dataProtect;
                llDpgm.setVisibility(dataProtect.dataProtectMarketing ? View.VISIBLE : View.GONE);
                llDpgmm.setVisibility(dataProtect.dataProtectMultimedia? View.VISIBLE : View.GONE);
                llDpgn.setVisibility(dataProtect.dataProtectContact ? View.VISIBLE : View.GONE);
            }
        }

        setupSpinnerLanguage();

        LinearLayout btnContact = (LinearLayout)findViewById(R.id.activity_settings_ll_contact);
        btnContact.setOnClickListener(new OnClickContact());

        LinearLayout btnShare = (LinearLayout)findViewById(R.id.activity_settings_ll_share);
        btnShare.setOnClickListener(new OnClickShare());

        TextView tvVersion = (TextView)findViewById(R.id.activity_settings_tv_version);
        // The version text is a fixed literal here and is not read from the package info.
        tvVersion.setText("4.1.10");
    }

    /**
     * Shows the loading view and requests the user's settings by hash. On a usable result it
     * stores them and builds the signed-in view; every other outcome shows a toast and leaves the
     * content unbuilt.
     */
    private void apiDoGetSettings() {
        showLoadingView(true, null);

        API.settings(getUserHash(), new BaseCallback<Settings>() {
            @Override
            public void onResponse(Call<APIResponse<Settings>> call, Response<APIResponse<Settings>> response) {
                // If the activity is closing, all UI work is skipped, including hiding the loading
                // view.
                if (isFinishing()) {
                    return;
                }
                showLoadingView(false, null);

                APIResponse<Settings> apiResponse = response.body();
                if (response.isSuccessful() && apiResponse != null) {
                    // HTTP success alone is not enough: the body's own success flag decides, and
                    // when it is false the server message is shown.
                    if (apiResponse.isSuccess()) {
                        Settings settings = apiResponse.getData();
                        if (settings != null) {
                            ActivitySettings.this.mSettings = settings;
                            setupView(true);
                        }
                        else {
                            String message = getResources().getString(R.string.generic_trying_latter);
                            Toast.makeText(ActivitySettings.this, message, Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        String message = apiResponse.getMessage();
                        Toast.makeText(ActivitySettings.this, message, Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    String message = getResources().getString(R.string.generic_trying_latter);
                    Toast.makeText(ActivitySettings.this, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Settings>> call, Throwable t) {
                // A transport failure shows the exception's message text.
                Toast.makeText(ActivitySettings.this, t.getMessage(), Toast.LENGTH_LONG).show();
                showLoadingView(false, null);
            }
        });
    }

    /**
     * Builds the fixed list of six languages, each with a numeric id, a two-letter code and a
     * localised label. It selects the entry matching the stored locale before attaching the
     * listener.
     */
    private void setupSpinnerLanguage() {
        Language[] arrayLanguage = new Language[6];
        arrayLanguage[0] = new Language(3, "es", getString(R.string.settings_language_spanish));
        arrayLanguage[1] = new Language(2, "ca", getString(R.string.settings_language_catalan));
        arrayLanguage[2] = new Language(4, "en", getString(R.string.settings_language_english));
        arrayLanguage[3] = new Language(5, "it", getString(R.string.settings_language_italian));
        arrayLanguage[4] = new Language(6, "pt", getString(R.string.settings_language_portuguese));
        arrayLanguage[5] = new Language(7, "sv", getString(R.string.settings_language_swedish));

        spnLanguage = (Spinner)findViewById(R.id.activity_settings_spinner_language);

        adapterLanguage = new AdapterSpinnerLanguage(getApplicationContext(), new ArrayList<Language>(Arrays.asList(arrayLanguage)), false);
        spnLanguage.setAdapter(adapterLanguage);

        String locale = loadLocale();
        // Looks up the position of the stored locale using a Language built from just its code.
        int langPos = adapterLanguage.findPosition(new Language(0, locale, ""));
        spnLanguage.setSelection(langPos);

        // The listener is attached after setSelection. If a callback arrives for that initial
        // selection, the equality check below stops it from restarting the app.
        spnLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Language language = (Language)adapterView.getItemAtPosition(position);

                String currLang = getCurrentLocale(getApplicationContext());
                // Only a code that differs from the current locale triggers changeLang. For
                // example, with current "es", picking "ca" restarts the app, while picking "es"
                // again does nothing.
                if (!currLang.equals(language.getLanguageCode())) {
                    changeLang(language.getLanguageCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * An empty code is ignored. Otherwise the order matters: persist and apply the locale, set the
     * global language and refresh the API parameters, then clear the task and relaunch from the
     * splash activity so every screen is rebuilt in the new language.
     */
    public void changeLang(String lang) {
        if (lang.equalsIgnoreCase("")) {
            return;
        }
        Locale myLocale = new Locale(lang);

        saveLocale(lang);

        ApplicationBase.LANG = lang;
        API.apiUpdateParams();

        Intent intent = new Intent(this, ActivitySplash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale returned by getCurrentLocale, so this activity's
        // resources resolve in the saved language from the first inflation.
        super.attachBaseContext(LanguageContextWrapper.wrap(newBase, getCurrentLocale(newBase)));
    }

    /**
     * Stores the code in preferences. It also changes the default Locale and this Resources
     * configuration right away, before the restart that changeLang performs.
     */
    public void saveLocale(String lang) {
        SharedPreferences prefsMgr = new SharedPreferences(getApplicationContext());
        prefsMgr.setCustomLocale(lang);

        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    public String loadLocale()  {
        return getCurrentLocale(getApplicationContext());
    }

    /**
     * Sends the user hash with the checked state of all three consent boxes, which requires that
     * setupView(true) has assigned them. A success result shows nothing. A rejected result shows
     * the server message when there is one, and HTTP or transport errors show the generic retry
     * text.
     */
    private void apiDoUpdatePolicyAndTermsOfUse() {
        showLoadingView(true, null);

        API.updateTermsAndConditionsOfUse(getUser(true).hash, cbDpgm.isChecked(), cbDpgmm.isChecked(), cbDpgn.isChecked(), new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                if (isFinishing()) {
                    return;
                }
                showLoadingView(false, null);
                if (response == null) {
                    return;
                }
                APIResponse<Boolean> apiResponse = response.body();
                if (response.isSuccessful() && apiResponse != null) {
                    if (!apiResponse.isSuccess()) {
                        String message = apiResponse.getMessage();
                        if (message != null) {
                            Toast.makeText(ActivitySettings.this, message, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                else {
                    Toast.makeText(ActivitySettings.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                Toast.makeText(ActivitySettings.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                showLoadingView(false, null);
            }
        });
    }

    /**
     * Contactar
     */
    class OnClickContact implements View.OnClickListener {
        /**
         * Opens an email composer addressed to the support mailbox with a localised subject. If no
         * app handles mailto, a generic toast is shown instead of an uncaught exception.
         */
        @Override
        public void onClick(View view) {
            String subject = getResources().getString(R.string.settings_text_send_email_subject);
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "soporte@courtsapp.example", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            try {
                startActivity(emailIntent);
            }
            catch (ActivityNotFoundException e) {
                Toast.makeText(ActivitySettings.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Compartir
     */
    class OnClickShare implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.settings_message_invitation));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://courtsapp.example/app/android");
            // Shares the app's download link as plain text through a system chooser titled with
            // the localised share text.
            startActivity(Intent.createChooser(sendIntent, getString(R.string.settings_text_share)));
        }
    }
}
