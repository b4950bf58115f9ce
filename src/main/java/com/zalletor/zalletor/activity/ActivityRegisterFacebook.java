/*
 * Completes account creation for a user who arrives from Facebook sign-in, taking the User from
 * the intent. The form collects a gender, a category filtered by that gender from the app config,
 * and a country and city, where countries are fetched from the API and cities come from the
 * selected country. On the create button the choices are checked in order (gender, category, city,
 * accepted conditions), then an FCM token is requested and sent with the user to the registration
 * endpoint. A successful reply stores the user in the database and the login state in preferences,
 * then returns RESULT_OK.
 */
package com.zalletor.zalletor.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCategory;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCityWhite;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCountryWhite;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.database.Database;
import com.zalletor.zalletor.dialog.DialogWebView;
import com.zalletor.zalletor.fcm.FCMRegister;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.City;
import com.zalletor.zalletor.model.ConfigApp;
import com.zalletor.zalletor.model.Country;
import com.zalletor.zalletor.model.User;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityRegisterFacebook extends ActivityBase {

    /**
     * Intent key for the Facebook User parcelable; without it getUserFromIntent finishes the
     * screen.
     */
    public static final String EXTRA_USER_FACEBOOK = "com.zalletor.zalletor.intent.EXTRA_USER_FACEBOOK";

    private static final String TAG = ActivityRegisterFacebook.class.getSimpleName();
    /**
     * User from the intent; its category, genre and city are overwritten with the form choices
     * before registering.
     */
    private User mUser;
    /**
     * Starts with all configured categories; the gender toggles replace its contents with that
     * gender's categories.
     */
    private AdapterSpinnerCategory mAdapterCategory;
    private AdapterSpinnerCountryWhite mAdapterCountry;
    /**
     * Created only once a country is selected, so it stays null until then.
     */
    private AdapterSpinnerCityWhite mAdapterCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_facebook);

        setToolbarBackVisible(true);

        getUserFromIntent();

        ConfigApp configApp = getApplicationBase().getConfigApp();
        // The adapter gets a new list built from the configured categories, not the config list
        // itself.
        mAdapterCategory = new AdapterSpinnerCategory(this, new ArrayList<>(configApp.categories), false);
        Spinner spinnerCategory = (Spinner)findViewById(R.id.activity_register_facebook_spinner_category);
        spinnerCategory.getBackground().setColorFilter(getResources().getColor(R.color.blue_gray), PorterDuff.Mode.SRC_ATOP);
        spinnerCategory.setAdapter(mAdapterCategory);

        setupCountriesSpinner();

        final ToggleButton toggleButtonMale = (ToggleButton) findViewById(R.id.activity_register_facebook_tb_male);
        final ToggleButton toggleButtonFemale = (ToggleButton) findViewById(R.id.activity_register_facebook_tb_female);

        // The two toggles act as a radio pair: each click checks itself, unchecks the other and
        // refills the categories for "m" or "f", so any earlier category choice is replaced by the
        // new list.
        toggleButtonMale.setOnClickListener( view -> {
            toggleButtonFemale.setChecked(false);
            toggleButtonMale.setChecked(true);
            mAdapterCategory.clear();
            mAdapterCategory.addAll(getConfigApp().getCategoriesByGender("m"));
            mAdapterCategory.notifyDataSetChanged();
        });
        toggleButtonFemale.setOnClickListener( view -> {
            toggleButtonFemale.setChecked(true);
            toggleButtonMale.setChecked(false);
            mAdapterCategory.clear();
            mAdapterCategory.addAll(getConfigApp().getCategoriesByGender("f"));
            mAdapterCategory.notifyDataSetChanged();
        });

        // Preselects the gender from the Facebook profile; "male" or "female" in any case clicks
        // the matching toggle so the categories are filtered too, and any other value leaves both
        // unchecked.
        if ( mUser.genre != null ) {
            if ( mUser.genre.equalsIgnoreCase("male")) {
                toggleButtonMale.performClick();
            }
            if ( mUser.genre.equalsIgnoreCase("female")) {
                toggleButtonFemale.performClick();
            }
        }

        Button buttonCreate = (Button)findViewById(R.id.activity_register_facebook_btn_create);
        buttonCreate.setOnClickListener( view -> onClickCreateAccount());

        TextView textViewConditions = (TextView)findViewById(R.id.activity_register_facebook_tv_conditions);
        textViewConditions.setOnClickListener( view -> DialogWebView
                .newInstance("https://app.example/app/privacy")
                .show(getSupportFragmentManager(), DialogWebView.class.getSimpleName()));
    }

    @Override
    protected void onResume() {
        super.onResume();

        sendScreenName("Registro Facebook");
    }

    private void setupCountriesSpinner() {
        // The country spinner and its listener are set up only for a successful response with
        // data. On failure the stack trace is printed, a message is shown and the spinner stays empty.
        API.getCountries( new BaseCallback<ArrayList<Country>>() {
            @Override
            public void onResponse(Call<APIResponse<ArrayList<Country>>> call, Response<APIResponse<ArrayList<Country>>> response) {
                APIResponse<ArrayList<Country>> apiResponse = response.body();
                // The spinner is filled only for an HTTP success whose body exists, reports
                // success and carries data.
                if ( response.isSuccessful() && apiResponse != null && apiResponse.isSuccess() && apiResponse.getData() != null ) {
                    ArrayList<Country> countries = apiResponse.getData();
                    final Spinner spinnerCountry = (Spinner)findViewById(R.id.activity_register_facebook_spinner_country);
                    spinnerCountry.getBackground().setColorFilter(getResources().getColor(R.color.blue_gray), PorterDuff.Mode.SRC_ATOP);
                    mAdapterCountry = new AdapterSpinnerCountryWhite(getApplicationContext(), countries, false);
                    spinnerCountry.setAdapter(mAdapterCountry);
                    // Each country selection builds a new city adapter from that country's cities,
                    // discarding any city picked before.
                    spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                            try {
                                Country country = (Country) spinnerCountry.getItemAtPosition(pos);

                                setupProvincesSpinner(country.getCities());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<APIResponse<ArrayList<Country>>> call, Throwable t) {
                t.printStackTrace();
                // The toast is shown only while the activity is not finishing.
                if ( !isFinishing() ) {
                    Toast.makeText(ActivityRegisterFacebook.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Replaces the city adapter on every call; mAdapterCity follows the latest one, so
     * onClickCreateAccount reads the city from the list on screen.
     */
    private void setupProvincesSpinner(ArrayList<City> cities) {
        mAdapterCity = new AdapterSpinnerCityWhite(getApplicationContext(), cities, false);
        final Spinner spinnerCity = (Spinner)findViewById(R.id.activity_register_facebook_spinner_province);
        spinnerCity.getBackground().setColorFilter(getResources().getColor(R.color.blue_gray), PorterDuff.Mode.SRC_ATOP);
        spinnerCity.setAdapter(mAdapterCity);
    }

    /**
     * When the extra is missing, finish is called and mUser stays null.
     */
    private void getUserFromIntent() {
        Bundle extras = getIntent().getExtras();
        if ( extras != null && extras.containsKey(EXTRA_USER_FACEBOOK)) {
            mUser = extras.getParcelable(EXTRA_USER_FACEBOOK);
        } else {
            finish();
        }
    }

    /**
     * Reads the form and stops at the first failed check with a toast, moving focus to the
     * offending field except for gender. Only when every check passes does it go on to token
     * retrieval and registration.
     */
    private void onClickCreateAccount() {
        ToggleButton btnMale = (ToggleButton) findViewById(R.id.activity_register_facebook_tb_male);
        ToggleButton btnFemale = (ToggleButton) findViewById(R.id.activity_register_facebook_tb_female);
        Spinner spinnerCategory = (Spinner)findViewById(R.id.activity_register_facebook_spinner_category);
        Spinner spinnerProvince = (Spinner)findViewById(R.id.activity_register_facebook_spinner_province);
        CheckBox checkConditions = (CheckBox)findViewById(R.id.activity_register_facebook_check_conditions);

        boolean acceptedConditions = checkConditions.isChecked();
        boolean isMale = btnMale.isChecked();
        boolean isFemale = btnFemale.isChecked();

        int position = spinnerCategory.getSelectedItemPosition();
        Category category = null;
        // INVALID_POSITION means nothing is selected, for example an empty category list; category
        // then stays null and the check below stops the submission.
        if (position != AdapterView.INVALID_POSITION) {
            category = mAdapterCategory.getItem(position);
        }

        position = spinnerProvince.getSelectedItemPosition();
        City city = null;
        // With no country chosen yet, the province spinner has no adapter and reports
        // INVALID_POSITION, so mAdapterCity is not read while still null.
        if (position != AdapterView.INVALID_POSITION) {
            city = mAdapterCity.getItem(position);
        }

        String gender = null;

        if ( !isMale && !isFemale ) {
            Toast.makeText(ActivityRegisterFacebook.this, R.string.register_message_select_gender, Toast.LENGTH_LONG).show();
            return;
        }

        // The toggle listeners keep at most one toggle checked, so gender ends as "m" or "f", the
        // same codes used to filter categories.
        if ( isMale ) {
            gender = "m";
        }
        if ( isFemale ) {
            gender = "f";
        }

        if (category == null) {
            Toast.makeText(ActivityRegisterFacebook.this, R.string.register_message_select_category, Toast.LENGTH_LONG).show();
            spinnerCategory.requestFocus();
            return;
        }

        if (city == null) {
            Toast.makeText(ActivityRegisterFacebook.this, R.string.register_message_select_city, Toast.LENGTH_LONG).show();
            spinnerProvince.requestFocus();
            return;
        }

        if ( !acceptedConditions ) {
            Toast.makeText(ActivityRegisterFacebook.this, R.string.register_message_accept_conditions, Toast.LENGTH_LONG).show();
            checkConditions.requestFocus();
            return;
        }

        getGCMAndRegister(category, city, gender);
    }

    /**
     * Shows the progress dialog before asking for the token; the listener receives the token and
     * passes it on with the form choices.
     */
    private void getGCMAndRegister(final Category category, final City city, final String gender) {
        showProgressDialog(true, null);
        FCMRegister fcmRegister = new FCMRegister(this);
        fcmRegister.register( token -> {
            apiDoCreateAccountFacebook(category, city, gender, token);
        });
    }

    private void apiDoCreateAccountFacebook(Category category, City city, String gender, String gcm) {
        showProgressDialog(true, null);

        // The form choices are written into mUser itself, so they travel with the Facebook data in
        // the request, and a retry after a failure overwrites them again.
        mUser.category = category;
        mUser.genre = gender;
        mUser.city = city;

        API.registerFacebook(mUser, gcm, new BaseCallback<User>() {
            @Override
            public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                APIResponse<User> apiResponse = response.body();
                // On success with a user, it is saved and its id plus the logged-in flag are
                // stored before finishing with RESULT_OK. If the server reports failure, its
                // message is shown when present, and an HTTP error or empty body shows nothing.
                if (response.isSuccessful() && apiResponse != null) {
                    if (apiResponse.isSuccess()) {
                        User user = apiResponse.getData();

                        if (user != null) {
                            Database.saveUser(user);

                            SharedPreferences preferences = new SharedPreferences(ActivityRegisterFacebook.this);
                            preferences.setUserLoginId(user.getId());
                            preferences.setUserLogin(true);

                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        String message = apiResponse.getMessage();
                        if (message != null) {
                            Toast.makeText(ActivityRegisterFacebook.this, message, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                // The dialog is dismissed after every response, including HTTP errors that show no
                // message.
                showProgressDialog(false, null);
            }

            @Override
            public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                // When the activity is already finishing, both the toast and the dialog dismissal
                // are skipped.
                if ( !isFinishing() ) {
                    Toast.makeText(ActivityRegisterFacebook.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    showProgressDialog(false, null);
                }
            }
        });
    }
}
