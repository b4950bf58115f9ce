/*
 * Runs an account sign-up screen: it gathers personal data from form fields, checks it in a fixed
 * order, and posts a registration request together with a push token. Categories and federations
 * come from the app configuration, while countries and phone codes are fetched from the API and
 * fill their spinners when the replies arrive. A federated path looks up a licence, stores the
 * first match in mPreUser, fills or masks form fields from it, and later requires the user to
 * retype the masked email and DNI. A juvenile path asks for consent in a dialog, shows tutor
 * fields, and skips local login after registration. setupViews must run before any listener is
 * attached, and cleanForm is shared by several paths to reset the form.
 */
package com.zalletor.zalletor.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.ApplicationBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCategory;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCityWhite;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerClub;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCountryWhite;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerPhoneCode;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.database.Database;
import com.zalletor.zalletor.dialog.DialogWebView;
import com.zalletor.zalletor.fcm.FCMRegister;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.City;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.ConfigApp;
import com.zalletor.zalletor.model.Country;
import com.zalletor.zalletor.model.DataProtect;
import com.zalletor.zalletor.model.PhoneCode;
import com.zalletor.zalletor.model.PreRegisterUser;
import com.zalletor.zalletor.model.Require;
import com.zalletor.zalletor.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen controller that owns every form view as a field; the click and check listeners set in
 * onCreate and setupViews read and write these fields, and mPreUser carries the federation lookup
 * result from the search button through to final validation.
 */
public class ActivityRegister extends ActivityBase {

    private static final String TAG = "ActivityRegister";
    private CheckBox cbFederate;
    private LinearLayout llFederate;
    private TextView tvDpg;
    private EditText etName, etSurname, etEmail, etDni, etPassword, etRepeatPassword, etFederateEmail, etConfirmFederateEmail,
            etFederateLicense, etDob, etNick, etPhone, etConfirmDni;
    private ToggleButton tbMale, tbFemale, tbRight, tbLeft, tbBoth;
    private Spinner spinnerCategory, spinnerCountry, spinnerProvince, spinnerPhoneCode;
    private CheckBox cbConditions;
    private CheckBox cbJuvenile;
    private CheckBox cbDpgm;
    private CheckBox cbDpgmm;
    private CheckBox cbDpgn;
    private ImageButton ibSearchUser;
    private EditText etTutorName;
    private EditText etTutorEmail;
    /**
     * Backs the category spinner; gender toggles replace its contents, and onClickCreateAccount
     * reads the chosen category from it by spinner position.
     */
    AdapterSpinnerCategory mAdapterCategory;
    /**
     * Null until the countries request succeeds, so the country spinner has no adapter and reports
     * no selection before then.
     */
    AdapterSpinnerCountryWhite mAdapterCountry;
    /**
     * Rebuilt each time a country is selected; null until the first country selection, and then
     * the province spinner has no selection.
     */
    AdapterSpinnerCityWhite mAdapterCity;
    /**
     * Created only when the phone code request succeeds; before that the phone code spinner has no
     * selection and phoneCode ends up null.
     */
    AdapterSpinnerPhoneCode mAdapterPhoneCode;
    private Button btnCreateAccount;
    private LinearLayout llJuvenile;
    /**
     * Application configuration read once in onCreate; its category list, federation list, consent
     * flags, menu options and required-field rules all drive what this screen shows and checks.
     */
    private ConfigApp configApp;
    private TextView tvDpgm;
    private TextView tvDpgmm;
    private TextView tvDpgn;
    /**
     * Federation record found by the licence search, or null when no search has matched or the
     * federate checkbox has changed; validation compares the typed email, DNI and birth date
     * against it.
     */
    private PreRegisterUser mPreUser;
    private Spinner federationSpinner;
    /**
     * Same object as configApp.required, used by the phone check; the DNI and birth date checks
     * read configApp.required directly.
     */
    private Require requiredFields;
    AdapterSpinnerClub federationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setToolbarBackVisible(true);
        // configApp is dereferenced on the next line, so the configuration must already be loaded
        // by the application before this screen opens.
        configApp = getApplicationBase().getConfigApp();
        requiredFields = configApp.required;
        // Binds the view fields; everything after this line relies on them being non-null, so it
        // has to run before any listener is set.
        setupViews();
        // Both spinner setups are asynchronous, so the country and phone code spinners stay empty
        // until their replies arrive.
        setupCountriesSpinner();
        setupPhoneCodeSpinner();
        // Starts with a copy of every configured category; the gender toggles later narrow it to
        // one gender.
        mAdapterCategory = new AdapterSpinnerCategory(this, new ArrayList<>(configApp.categories), false);
        spinnerCategory.getBackground().setColorFilter(getResources().getColor(R.color.blue_gray), PorterDuff.Mode.SRC_ATOP);
        spinnerCategory.getBackground().setColorFilter(getResources().getColor(R.color.blue_gray), PorterDuff.Mode.SRC_ATOP);
        spinnerCategory.setAdapter(mAdapterCategory);
        federationSpinner = findViewById(R.id.activity_register_sp_federations);
        // The federation spinner lists configured federations; apiDoGetFederate casts its selected
        // item to Club to get the federation id for the licence search.
        federationAdapter = new AdapterSpinnerClub(this, new ArrayList<>(configApp.federations), false);
        federationSpinner.setAdapter(federationAdapter);

        // Male and female toggles behave as a pair: clicking one forces the other off and reloads
        // the category list with the categories for "m" or "f".
        tbMale.setOnClickListener(view -> {
            tbFemale.setChecked(false);
            tbMale.setChecked(true);
            mAdapterCategory.clear();
            mAdapterCategory.addAll(getConfigApp().getCategoriesByGender("m"));
            mAdapterCategory.notifyDataSetChanged();
        });
        tbFemale.setOnClickListener(view -> {
            tbFemale.setChecked(true);
            tbMale.setChecked(false);
            mAdapterCategory.clear();
            mAdapterCategory.addAll(getConfigApp().getCategoriesByGender("f"));
            mAdapterCategory.notifyDataSetChanged();
        });


        btnCreateAccount.setOnClickListener(view -> onClickCreateAccount());

        // Each of the four consent labels opens the same privacy page in a web view dialog, with
        // the current app language appended to the address.
        tvDpg = (TextView) findViewById(R.id.activity_register_tv_conditions);
        tvDpg.setOnClickListener(view -> {
            DialogWebView.newInstance("https://zalletor.com/app/privacy/" + ApplicationBase.LANG)
                    .show(getSupportFragmentManager(), DialogWebView.class.getSimpleName());
        });
        tvDpgm = (TextView) findViewById(R.id.activity_register_tv_dpgm);
        tvDpgm.setOnClickListener(view -> {
            DialogWebView.newInstance("https://zalletor.com/app/privacy/" + ApplicationBase.LANG)
                    .show(getSupportFragmentManager(), DialogWebView.class.getSimpleName());
        });
        tvDpgmm = (TextView) findViewById(R.id.activity_register_tv_dpgmm);
        tvDpgmm.setOnClickListener(view -> {
            DialogWebView.newInstance("https://zalletor.com/app/privacy/" + ApplicationBase.LANG)
                    .show(getSupportFragmentManager(), DialogWebView.class.getSimpleName());
        });
        tvDpgn = (TextView) findViewById(R.id.activity_register_tv_dpgn);
        tvDpgn.setOnClickListener(view -> {
            DialogWebView.newInstance("https://zalletor.com/app/privacy/" + ApplicationBase.LANG)
                    .show(getSupportFragmentManager(), DialogWebView.class.getSimpleName());
        });

        LinearLayout llDpg = (LinearLayout) findViewById(R.id.activity_register_ll_dpg);
        LinearLayout llDpgm = (LinearLayout) findViewById(R.id.activity_register_ll_dpgm);
        LinearLayout llDpgmm = (LinearLayout) findViewById(R.id.activity_register_ll_dpgmm);
        LinearLayout llDpgn = (LinearLayout) findViewById(R.id.activity_register_ll_dpgn);

        // Each consent row is shown only when its flag in dataProtect is set; with no dataProtect
        // the rows keep the visibility from the layout.
        if (configApp != null && configApp.dataProtect != null) {
            DataProtect dp = configApp.dataProtect;
            llDpg.setVisibility(dp.dataProtectGeneral ? View.VISIBLE : View.GONE);
            llDpgm.setVisibility(dp.dataProtectMarketing ? View.VISIBLE : View.GONE);
            llDpgmm.setVisibility(dp.dataProtectMultimedia ? View.VISIBLE : View.GONE);
            llDpgn.setVisibility(dp.dataProtectContact ? View.VISIBLE : View.GONE);
        }

        // The birth date field opens a date picker seeded from the Date kept in its tag, or from
        // today when no date has been picked yet.
        etDob.setOnClickListener(view -> {
            Date dob = (Date) etDob.getTag();
            showDialogDate(dob);
        });

        // Checking the juvenile box asks for consent first and shows the tutor section only on
        // acceptance; unchecking hides that section and wipes the whole form.
        cbJuvenile.setOnClickListener(view -> {
            if (cbJuvenile.isChecked()) {
                showJuvenileDialog();
            } else {
                llJuvenile.setVisibility(View.GONE);
                cleanForm();
            }
        });

        // The federate checkbox is shown only when menuOptions exists and enables federation.
        if (configApp.menuOptions != null) {
            cbFederate.setVisibility(configApp.menuOptions.federation ? View.VISIBLE : View.GONE);
        } else {
            cbFederate.setVisibility(View.GONE);
        }

        cbFederate.setOnCheckedChangeListener((compoundButton, b) -> {
            // Entering the federated path drops any previous lookup and clears the form, then
            // locks name and surname because printFederateData fills them from the federation
            // record.
            if (b) {

                mPreUser = null;
                cleanForm();
                llFederate.setVisibility(View.VISIBLE);
                etFederateLicense.requestFocus();

                etName.setFocusableInTouchMode(false);
                etName.setEnabled(false);

                etSurname.setFocusableInTouchMode(false);
                etSurname.setEnabled(false);

            } else {
                // Leaving the federated path drops the lookup, clears the form and unlocks name,
                // surname and DNI, which printFederateData may have disabled, and hides the DNI
                // confirmation field that only the federated path uses.
                mPreUser = null;
                cleanForm();
                etName.setEnabled(true);
                etName.setFocusableInTouchMode(true);
                etName.setClickable(true);
                etName.requestFocus();

                etSurname.setEnabled(true);
                etSurname.setFocusableInTouchMode(true);
                etSurname.setClickable(true);


                etDni.setEnabled(true);
                etDni.setFocusableInTouchMode(true);
                etDni.setClickable(true);
                etConfirmDni.setVisibility(View.GONE);
                llFederate.setVisibility(View.GONE);
            }
        });
    }

    private void showDialogDate(final Date date) {

        // A null date means nothing has been picked yet, so the picker opens on the current day.
        Date currentDob = date;
        if (currentDob == null) {
            currentDob = new Date();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(currentDob);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                AlertDialog.THEME_HOLO_LIGHT,
                (view, year, month, dayOfMonth) -> {
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        // DatePickerDialog reports months from zero, so the month is incremented:
                        // day 5 with month index 2 becomes "5/3/" plus the year, which the
                        // "dd/MM/yyyy" format parses and then writes back as "05/03/" plus the
                        // year.
                        String selectedDate = dayOfMonth + "/" + (++month) + "/" + year;

                        Date dateFinal = dateFormat.parse(selectedDate);
                        // Looks the birth date field up again by the same id that etDob is bound
                        // to, then stores both the formatted text and the parsed Date.
                        EditText myEtDob = (EditText) findViewById(R.id.activity_register_et_dob);
                        myEtDob.setText(dateFormat.format(dateFinal));
                        // The Date kept in the tag, not the visible text, is what
                        // onClickCreateAccount reads as the birth date.
                        myEtDob.setTag(dateFinal);
                    } catch (Exception e) {
                        // If parsing fails, the field keeps its previous text and tag.
                        e.printStackTrace();
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void showJuvenileDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.profile_register_use_terms_juvenile_title));
        builder.setMessage(R.string.profile_register_terms_juvenile);
        // Accepting reveals the tutor name and email fields that onClickCreateAccount then
        // requires.
        builder.setPositiveButton(getResources().getString(R.string.generic_accept), (dialog, id) -> {
            llJuvenile.setVisibility(View.VISIBLE);
            dialog.dismiss();
        });
        // Cancelling undoes the juvenile choice: it unchecks the box, wipes the form and hides the
        // tutor section.
        builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), (dialog, id) -> {
            cbJuvenile.setChecked(false);
            cleanForm();
            dialog.dismiss();
            llJuvenile.setVisibility(View.GONE);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void cleanForm() {
        // Resets text fields, the birth date tag, every toggle and the first item of each spinner;
        // shared by the juvenile and federate paths so switching between them never leaves data
        // from the other path.
        etFederateLicense.setText("");
        etTutorName.setText("");
        etTutorEmail.setText("");
        etName.setText("");
        etNick.setText("");
        etSurname.setText("");
        etDni.setText("");
        etConfirmDni.setText("");
        etDob.setText("");
        // Clearing the tag matters because validation reads the birth date from the tag, not from
        // the text.
        etDob.setTag(null);
        etEmail.setText("");
        etConfirmFederateEmail.setText("");
        etRepeatPassword.setText("");
        etPassword.setText("");
        tbFemale.setChecked(false);
        tbMale.setChecked(false);
        tbLeft.setChecked(false);
        tbRight.setChecked(false);
        tbBoth.setChecked(false);
        spinnerCategory.setSelection(0);
        spinnerCountry.setSelection(0);
        spinnerProvince.setSelection(0);
        spinnerPhoneCode.setSelection(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen under the name "Registro" through the base class.
        sendScreenName("Registro");
    }


    /**
     * Configuración del spinner de los paises
     */
    private void setupCountriesSpinner() {

        // Requests the country list; the adapter and selection listener are only installed when
        // the HTTP call succeeds, a body is present, the API flags success and the list is
        // non-null, otherwise the spinner stays empty without a message.
        API.getCountries(new BaseCallback<ArrayList<Country>>() {

            @Override
            public void onResponse(Call<APIResponse<ArrayList<Country>>> call,
                                   Response<APIResponse<ArrayList<Country>>> response) {

                APIResponse<ArrayList<Country>> apiResponse = response.body();
                if (response.isSuccessful() && apiResponse != null) {

                    if (apiResponse.isSuccess()) {

                        ArrayList<Country> countries = apiResponse.getData();
                        if (countries != null) {
                            spinnerCountry.getBackground().setColorFilter(getResources().getColor(R.color.blue_gray), PorterDuff.Mode.SRC_ATOP);
                            mAdapterCountry = new AdapterSpinnerCountryWhite(getApplicationContext(), countries, false);
                            spinnerCountry.setAdapter(mAdapterCountry);
                            // Each country selection rebuilds the province spinner from that
                            // country's own city list.
                            spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    // Any failure while reading the selected country or building
                                    // its provinces is only logged, leaving the province spinner
                                    // as it was.
                                    try {
                                        Country country = (Country) spinnerCountry.getItemAtPosition(position);
                                        setupProvincesSpinner(country.getCities());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<ArrayList<Country>>> call, Throwable t) {
                // Network failures show a retry message unless the screen is already closing.
                t.printStackTrace();
                if (!isFinishing()) {
                    Toast.makeText(ActivityRegister.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Configuración del spinner de las provincias
     */
    private void setupProvincesSpinner(ArrayList<City> cityList) {

        // A fresh adapter replaces the old one, so the province selection resets whenever the
        // country changes.
        mAdapterCity = new AdapterSpinnerCityWhite(getApplicationContext(), cityList, false);
        spinnerProvince.getBackground().setColorFilter(getResources().getColor(R.color.blue_gray), PorterDuff.Mode.SRC_ATOP);
        spinnerProvince.setAdapter(mAdapterCity);
    }

    /**
     * Método para inicialización de todos los elementos de la vista
     */
    private void setupViews() {

        cbFederate = (CheckBox) findViewById(R.id.activity_register_check_federate);
        llFederate = (LinearLayout) findViewById(R.id.activity_register_ll_federate);
        etFederateLicense = (EditText) findViewById(R.id.activity_register_et_license_number);
        etConfirmFederateEmail = (EditText) findViewById(R.id.activity_register_et_confirm_federate_email);
        etFederateEmail = (EditText) findViewById(R.id.activity_register_et_federate_email);
        ibSearchUser = (ImageButton) findViewById(R.id.activity_register_btn_search_license);
        // The licence search ignores an empty field; any non-blank licence shows a progress dialog
        // and queries the federation, while a whitespace-only one just redraws the previous
        // lookup, which does nothing when mPreUser is null.
        ibSearchUser.setOnClickListener(view -> {
            String licenseNumber = etFederateLicense.getText().toString();
            if (licenseNumber.isEmpty()) {
                return;
            }
            if (licenseNumber.trim().length() >= 1) {
                showProgressDialog(true, null);
                apiDoGetFederate(licenseNumber);
            } else {
                printFederateData();
            }
        });
        etName = (EditText) findViewById(R.id.activity_register_et_name);
        etSurname = (EditText) findViewById(R.id.activity_register_et_surname);
        etEmail = (EditText) findViewById(R.id.activity_register_et_email);
        etDni = (EditText) findViewById(R.id.activity_register_et_dni);
        etConfirmDni = (EditText) findViewById(R.id.activity_register_et_confirm_dni);
        etPassword = (EditText) findViewById(R.id.activity_register_et_password);
        etRepeatPassword = (EditText) findViewById(R.id.activity_register_et_password_repeat);
        etPhone = (EditText) findViewById(R.id.activity_register_et_phone);
        etDob = (EditText) findViewById(R.id.activity_register_et_dob);
        etNick = (EditText) findViewById(R.id.activity_register_et_nick);
        llJuvenile = (LinearLayout) findViewById(R.id.activity_register_ll_juvenile);
        cbJuvenile = (CheckBox) findViewById(R.id.activity_register_check_juvenile);
        etTutorName = (EditText) findViewById(R.id.activity_register_et_tutor_name);
        etTutorEmail = (EditText) findViewById(R.id.activity_register_et_tutor_email);
        tbMale = (ToggleButton) findViewById(R.id.activity_register_tb_male);
        tbFemale = (ToggleButton) findViewById(R.id.activity_register_tb_female);
        tbRight = (ToggleButton) findViewById(R.id.activity_register_tb_side_right);
        tbLeft = (ToggleButton) findViewById(R.id.activity_register_tb_side_left);
        tbBoth = (ToggleButton) findViewById(R.id.activity_register_tb_side_both);
        // The three playing-side toggles act as a single choice: clicking one checks it and
        // unchecks the other two.
        tbRight.setOnClickListener(view -> {
            tbRight.setChecked(true);
            tbLeft.setChecked(false);
            tbBoth.setChecked(false);
        });
        tbLeft.setOnClickListener(view -> {
            tbRight.setChecked(false);
            tbLeft.setChecked(true);
            tbBoth.setChecked(false);
        });
        tbBoth.setOnClickListener(view -> {
            tbRight.setChecked(false);
            tbLeft.setChecked(false);
            tbBoth.setChecked(true);
        });
        spinnerCategory = (Spinner) findViewById(R.id.activity_register_spinner_category);
        spinnerCountry = (Spinner) findViewById(R.id.activity_register_spinner_country);
        spinnerProvince = (Spinner) findViewById(R.id.activity_register_spinner_province);
        spinnerPhoneCode = (Spinner) findViewById(R.id.activity_register_spinner_phone_code);
        cbConditions = (CheckBox) findViewById(R.id.activity_register_check_conditions);
        cbDpgm = (CheckBox) findViewById(R.id.activity_register_check_dpgm);
        cbDpgmm = (CheckBox) findViewById(R.id.activity_register_check_dpgmm);
        cbDpgn = (CheckBox) findViewById(R.id.activity_register_check_dpgn);
        btnCreateAccount = (Button) findViewById(R.id.activity_register_btn_create);
    }

    /**
     * Método que se ejecuta al darle a 'Crear cuenta'. Realiza las validaciones necesarias y muestra un mensaje de error si lo hubiere
     */
    private void onClickCreateAccount() {

        // Gathers every input first, then runs the checks in a fixed order; the first failing
        // check shows a message, usually focuses the offending field, and returns without sending
        // anything.
        String name = etName.getText().toString().trim();
        String nick = etNick.getText().toString().trim();
        String surname = etSurname.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String repeatPassword = etRepeatPassword.getText().toString().trim();

        // Each consent is sent as 1 when checked and as null when not, never as 0.
        Integer acceptCond = cbConditions.isChecked() ? 1 : null;
        Integer acceptDpgm = cbDpgm.isChecked() ? 1 : null;
        Integer acceptDpgmm = cbDpgmm.isChecked() ? 1 : null;
        Integer acceptDpgn = cbDpgn.isChecked() ? 1 : null;

        boolean isFemale = tbFemale.isChecked();
        boolean isMale = tbMale.isChecked();
        boolean isLeft = tbLeft.isChecked();
        boolean isRight = tbRight.isChecked();
        boolean isBoth = tbBoth.isChecked();

        // Licence, DNI and tutor fields are read without trimming; the DNI is trimmed only when it
        // is put into the User.
        String license = etFederateLicense.getText().toString();
        String dni = etDni.getText().toString();
        String phone = etPhone.getText().toString().trim();
        String tutorName = etTutorName.getText().toString();
        String tutorEmail = etTutorEmail.getText().toString();
        Date dob = (Date) etDob.getTag();
        String federateEmailConfirm = etConfirmFederateEmail.getText().toString();
        // A spinner with no adapter or no selection reports INVALID_POSITION, which turns into a
        // null value here instead of an adapter lookup.
        Category category = spinnerCategory.getSelectedItemPosition() != Spinner.INVALID_POSITION ? mAdapterCategory.getItem(spinnerCategory.getSelectedItemPosition()) : null;
        Country country = spinnerCountry.getSelectedItemPosition() != Spinner.INVALID_POSITION ? mAdapterCountry.getItem(spinnerCountry.getSelectedItemPosition()) : null;
        City city = spinnerProvince.getSelectedItemPosition() != Spinner.INVALID_POSITION ? mAdapterCity.getItem(spinnerProvince.getSelectedItemPosition()) : null;
        PhoneCode phoneCode = spinnerPhoneCode.getSelectedItemPosition() != Spinner.INVALID_POSITION ? mAdapterPhoneCode.getItem(spinnerPhoneCode.getSelectedItemPosition()) : null;

        if (mPreUser != null && mPreUser.hasEmail()) {
            String confirmEmail = etConfirmFederateEmail.getText().toString();
            if (!mPreUser.email.equalsIgnoreCase(confirmEmail)) {
                Toast.makeText(ActivityRegister.this, R.string.register_message_alert_federate_email_dont_match, Toast.LENGTH_LONG).show();
                etConfirmFederateEmail.requestFocus();
                return;
            }
        }

        // Name, surname and nick need at least three characters after trimming; "  Al " trims to
        // "Al" and fails.
        if (name.length() < 3) {
            Toast.makeText(ActivityRegister.this, R.string.register_message_name_short, Toast.LENGTH_LONG).show();
            etName.requestFocus();
            return;
        }
        if (surname.length() < 3) {
            Toast.makeText(ActivityRegister.this, R.string.register_message_surname_short, Toast.LENGTH_LONG).show();
            etSurname.requestFocus();
            return;
        }

        if (nick.length() < 3) {
            Toast.makeText(ActivityRegister.this, R.string.profile_update_message_nick_short, Toast.LENGTH_LONG).show();
            etNick.requestFocus();
            return;
        }
        // A nick containing "@" is refused.
        if (nick.contains("@")) {
            String nickInvalid = getResources().getString(R.string.profile_update_text_nick_character);
            etNick.requestFocus();
            Toast.makeText(ActivityRegister.this, nickInvalid, Toast.LENGTH_LONG).show();
            return;
        }

        // DNI rules apply only when the configuration marks the DNI as required; otherwise
        // whatever is in the DNI field is sent as is.
        if (this.configApp.required != null && this.configApp.required.isRequired(this.configApp.required.dni)) {
            // A juvenile without federation passes any DNI, even an empty one, with no length
            // check.
            if (cbJuvenile.isChecked() && !cbFederate.isChecked()) {
                dni = etDni.getText().toString();
            } else if (cbJuvenile.isChecked() && cbFederate.isChecked()) {
                if (etConfirmDni.getVisibility() == View.VISIBLE) {
                    if (!mPreUser.dni.equalsIgnoreCase(etConfirmDni.getText().toString())) {
                        Toast.makeText(ActivityRegister.this, R.string.register_message_dni_dont_match, Toast.LENGTH_LONG).show();
                        etConfirmDni.requestFocus();
                        return;
                    } else {
                        dni = etConfirmDni.getText().toString();
                    }
                } else {
                    dni = etDni.getText().toString();
                }
            } else if (cbFederate.isChecked()) {
                if (etConfirmDni.getVisibility() == View.VISIBLE) {
                    if (!mPreUser.dni.equalsIgnoreCase(etConfirmDni.getText().toString())) {
                        Toast.makeText(ActivityRegister.this, R.string.register_message_dni_dont_match, Toast.LENGTH_LONG).show();
                        etConfirmDni.requestFocus();
                        return;
                    } else {
                        dni = etConfirmDni.getText().toString();
                    }
                } else {
                    if (dni.length() >= 1) {
                        dni = etDni.getText().toString();
                    } else {
                        Toast.makeText(ActivityRegister.this, R.string.register_message_dni_required, Toast.LENGTH_LONG).show();
                        etDni.requestFocus();
                        return;
                    }
                }
            } else {
                // A non-juvenile, non-federated user must type a DNI of at least one character.
                if (dni.length() >= 1) {
                    dni = etDni.getText().toString();
                } else {
                    Toast.makeText(ActivityRegister.this, R.string.register_message_dni_required, Toast.LENGTH_LONG).show();
                    etDni.requestFocus();
                    return;
                }
            }
        }

        // A phone shorter than three characters fails only when the phone is configured as
        // required; otherwise the short value is sent.
        if (phone.length() < 3) {
            if (requiredFields != null && requiredFields.isRequired(requiredFields.phone)) {
                Toast.makeText(ActivityRegister.this, R.string.register_message_required_phone, Toast.LENGTH_LONG).show();
                etPhone.requestFocus();
                return;
            }
        }

        // The birth date comes only from the tag set by the picker; with no tag it stays null,
        // which fails only when the birth date is required.
        if (etDob.getTag() != null && etDob.getTag() instanceof Date) {
            dob = (Date) etDob.getTag();
        } else {
            if (configApp.required != null && configApp.required.isRequired(configApp.required.dob)) {
                Toast.makeText(ActivityRegister.this, R.string.register_message_select_dob, Toast.LENGTH_LONG).show();
                etDob.requestFocus();
                return;
            }
        }

        // When the federation record has a birth date, the picked date must fall on the same
        // calendar day; comparing day, month and year in the default calendar ignores any time of
        // day stored in either Date.
        if (mPreUser != null && mPreUser.hasDoB() && dob != null) {
            Calendar cInput = Calendar.getInstance();
            cInput.setTime(dob);

            Calendar cFederate = Calendar.getInstance();
            cFederate.setTime(mPreUser.dob);
            boolean areSameDay = cInput.get(Calendar.DAY_OF_MONTH) == cFederate.get(Calendar.DAY_OF_MONTH) &&
                    cInput.get(Calendar.MONTH) == cFederate.get(Calendar.MONTH) &&
                    cInput.get(Calendar.YEAR) == cFederate.get(Calendar.YEAR);

            if (!areSameDay) {
                Toast.makeText(ActivityRegister.this, R.string.register_message_alert_dob_dont_match, Toast.LENGTH_LONG).show();
                etDob.requestFocus();
                return;
            }
        }
        // The email needs three characters and an "@"; nothing more about its form is checked
        // here.
        if (email.length() < 3) {
            Toast.makeText(ActivityRegister.this, R.string.register_message_email_short, Toast.LENGTH_LONG).show();
            etEmail.requestFocus();
            return;
        }
        if (!email.contains("@")) {
            Toast.makeText(ActivityRegister.this, R.string.register_message_email_incorrect, Toast.LENGTH_LONG).show();
            etEmail.requestFocus();
            return;
        }
        // The password needs three characters after trimming and must equal the repeated one
        // exactly, case included.
        if (password.length() < 3) {
            Toast.makeText(ActivityRegister.this, R.string.register_message_password_short, Toast.LENGTH_LONG).show();
            etPassword.requestFocus();
            return;
        }
        if (!password.equals(repeatPassword)) {
            Toast.makeText(ActivityRegister.this, R.string.register_message_passwords_different, Toast.LENGTH_LONG).show();
            etRepeatPassword.requestFocus();
            return;
        }
        // Tutor name and email are checked only on the juvenile path, with the same length and "@"
        // rules as the user's own name and email.
        if (cbJuvenile.isChecked()) {
            if (tutorName.length() < 3) {
                Toast.makeText(ActivityRegister.this, R.string.register_message_name_short, Toast.LENGTH_LONG).show();
                etTutorName.requestFocus();
                return;
            }
            if (tutorEmail.length() < 3) {
                Toast.makeText(ActivityRegister.this, R.string.register_message_email_short, Toast.LENGTH_LONG).show();
                etTutorEmail.requestFocus();
                return;
            }
            if (!tutorEmail.contains("@")) {
                Toast.makeText(ActivityRegister.this, R.string.register_message_email_incorrect, Toast.LENGTH_LONG).show();
                etTutorEmail.requestFocus();
                return;
            }
        }
        // One gender toggle must be on; when both are set, the later assignment makes "f" win.
        if (!isMale && !isFemale) {
            Toast.makeText(ActivityRegister.this, R.string.register_message_select_gender, Toast.LENGTH_LONG).show();
            return;
        }

        String genre = null;
        if (isMale) {
            genre = "m";
        }
        if (isFemale) {
            genre = "f";
        }

        // Category and country are mandatory while the province may be null and is sent as such.
        if (category == null) {
            Toast.makeText(ActivityRegister.this, R.string.register_message_select_category, Toast.LENGTH_LONG).show();
            spinnerCategory.requestFocus();
            return;
        }
        if (country == null) {
            Toast.makeText(ActivityRegister.this, R.string.register_message_select_city, Toast.LENGTH_LONG).show();
            spinnerCountry.requestFocus();
            return;
        }

        if (!cbConditions.isChecked()) {
            Toast.makeText(ActivityRegister.this, R.string.register_message_accept_conditions, Toast.LENGTH_LONG).show();
            cbConditions.requestFocus();
            return;
        }

        // A playing side must be chosen; the chain below prefers "l", then "r", then "b", so side
        // is never null by the time it is trimmed.
        if (!isBoth && !isRight && !isLeft) {
            Toast.makeText(ActivityRegister.this, R.string.activity_register_select_side_game, Toast.LENGTH_LONG).show();
            return;
        }

        String side = null;
        if (isLeft) {
            side = "l";
        } else if (isRight) {
            side = "r";
        } else if (isBoth) {
            side = "b";
        }

        // Builds the request payload from the values checked above; the nick is sent as
        // username_social.
        User user = new User();
        user.email = email.trim();
        user.username_social = nick.trim();
        user.name = name.trim();
        user.surname = surname.trim();
        user.category = category;
        user.city = city;
        user.country = country;
        user.genre = genre;
        user.license = license;
        user.dob = dob;
        user.side = side.trim();
        user.tutorName = tutorName.trim();
        user.tutorEmail = tutorEmail.trim();
        user.dni = dni.trim();
        user.phone = phone.trim();
        user.phone_code = phoneCode;
        // The analytics event is best effort: any exception is logged and registration goes on.
        try {
            Bundle params = new Bundle();
            params.putString("name", name);

            mFirebaseAnalytics.logEvent("register_user", params);
        } catch (Exception e) {
            Log.e(ActivityRegister.class.getName(), "Error en la invocación a TAGS ", e);
        }
        // The terms checkbox value travels on as the acceptDpg argument of the next steps.
        getGCMAndRegister(user, password, federateEmailConfirm, acceptCond, acceptDpgm, acceptDpgmm, acceptDpgn);
    }


    /**
     * Obtiene el token de firebase para posteriormente registrarse en la API
     */
    private void getGCMAndRegister(final User user, final String password, final String confirmFederateEmail, Integer acceptDpg, Integer acceptDpgm, Integer acceptDpgmm, Integer acceptDpgn) {
        // Shows the progress dialog before asking for the push token, so the wait covers both the
        // token step and the registration call.
        showProgressDialog(true, null);
        // Registration goes out only once FCMRegister hands the token to this callback.
        new FCMRegister(ActivityRegister.this).register(token -> {
            apiDoCreateAccount(user, password, token, confirmFederateEmail, acceptDpg, acceptDpgm, acceptDpgmm, acceptDpgn);
        });
    }

    /**
     * Realiza la llamada al registro de usuario en la API
     *
     * @param user     Datos del usuario
     * @param password Contraseña
     */
    private void apiDoCreateAccount(User user, String password, String fcmToken, String confirmFederateEmail, Integer acceptDpg, Integer acceptDpgm, Integer acceptDpgmm, Integer acceptDpgn) {

        // Shows the progress dialog again for the API call itself, since this method can be
        // reached without getGCMAndRegister.
        showProgressDialog(true, null);

        API.register(user, password, fcmToken, confirmFederateEmail, acceptDpg, acceptDpgm, acceptDpgmm, acceptDpgn, new BaseCallback<User>() {

            @Override
            public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {

                // Hides the progress dialog before inspecting the reply, so every
                // successful-response path leaves the screen interactive.
                showProgressDialog(false, null);

                if (response == null) return;

                APIResponse<User> apiResponse = response.body();
                if (response.isSuccessful() && apiResponse != null) {

                    if (apiResponse.isSuccess()) {
                        User user = apiResponse.getData();
                        if (user != null) {
                            // Only non-juvenile accounts are stored in the local database and
                            // marked as logged in; a juvenile registration finishes without a
                            // login.
                            if (!cbJuvenile.isChecked()) {
                                Database.saveUser(user);
                                SharedPreferences sharedPreferences = new SharedPreferences(ActivityRegister.this);
                                sharedPreferences.setUserLoginId(user.getId());
                                sharedPreferences.setUserLogin(true);
                            }
                            // RESULT_OK tells the calling screen that registration succeeded,
                            // whether or not the account was logged in here.
                            setResult(RESULT_OK);
                            ActivityRegister.this.finish();
                        }

                    } else {

                        // A rejected registration shows the server message when there is one; an
                        // HTTP error or missing body closes the dialog silently.
                        String message = apiResponse.getMessage();
                        if (message != null)
                            Toast.makeText(ActivityRegister.this, message, Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<APIResponse<User>> call, Throwable t) {

                // The retry message and dialog dismissal are skipped when the screen is already
                // closing.
                if (!isFinishing()) {
                    Toast.makeText(ActivityRegister.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    showProgressDialog(false, null);
                }
            }
        });
    }

    /**
     * Searches the federation selected in federationSpinner for the given licence and stores the
     * first matching record in mPreUser for printFederateData and the later validation.
     */
    private void apiDoGetFederate(String license) {
        View view = null;
        // Resolves the root view first and returns without searching when it cannot be found.
        try {
            view = findViewById(android.R.id.content).getRootView();
        } catch (Exception e) {
            Log.e(TAG, "View not found");
        }
        if (view == null) {
            return;
        }
        if (license == null) {
            return;
        }

        // The selected federation spinner item must be a Club, whose federation id scopes the
        // search.
        API.searchFederateUser(((Club) federationSpinner.getSelectedItem()).getFederationId(), license, new BaseCallback<List<PreRegisterUser>>() {

            @Override
            public void onResponse(Call<APIResponse<List<PreRegisterUser>>> call, Response<APIResponse<List<PreRegisterUser>>> response) {

                // Closes the progress dialog opened by the search button before handling the
                // reply.
                showProgressDialog(false, null);

                APIResponse<List<PreRegisterUser>> apiResponse = response.body();
                if (response.isSuccessful() && apiResponse != null) {

                    if (apiResponse.isSuccess()) {
                        List<PreRegisterUser> users = apiResponse.getData();
                        // Only the first match is used; an empty or null list shows a
                        // licence-not-found message and leaves mPreUser unchanged.
                        if (users != null && users.size() > 0) {
                            mPreUser = users.get(0);
                            printFederateData();
                        } else {
                            Toast.makeText(ActivityRegister.this, getResources().getString(R.string.activity_register_license_not_found), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A search that the API rejects shows its message only when one is
                        // provided.
                        String message = apiResponse.getMessage();
                        if (message != null) {
                            Toast.makeText(ActivityRegister.this, message, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<List<PreRegisterUser>>> call, Throwable t) {
                // On network failure the dialog closes and a retry message appears, and mPreUser
                // is left unchanged.
                showProgressDialog(false, null);
                Toast.makeText(ActivityRegister.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Copies the federation record into the form; without a record it does nothing.
     */
    private void printFederateData() {
        if (mPreUser == null) {
            return;
        }

        // The federation email is shown masked, and the confirmation field appears beside it; both
        // are hidden when the record has no email.
        etFederateEmail.setVisibility(mPreUser.hasEmail() ? View.VISIBLE : View.GONE);
        etFederateEmail.setText(mPreUser.hasEmail() ? encodeSensibleData(mPreUser.email) : "");
        etConfirmFederateEmail.setVisibility(mPreUser.hasEmail() ? View.VISIBLE : View.GONE);

        // Name and surname are overwritten with the record's values or emptied, and stay locked
        // while the federate box is checked.
        etName.setText(mPreUser.hasName() ? mPreUser.name : "");

        etSurname.setText(mPreUser.hasSurname() ? mPreUser.surname : "");

        // A DNI from the federation is shown masked and locked, and the confirmation field appears
        // so the user must type the full value; without one the DNI field is left editable and
        // blank.
        etDni.setEnabled(!mPreUser.hasDni());
        etDni.setFocusableInTouchMode(!mPreUser.hasDni());
        etDni.setText(mPreUser.hasDni() ? encodeSensibleData(mPreUser.dni) : "");

        etConfirmDni.setVisibility(mPreUser.hasDni() ? View.VISIBLE : View.GONE);

        // A gender of "m", in any case, checks Male; any other stored gender checks Female; no
        // gender clears both toggles.
        if (mPreUser.hasGenre()) {

            if (mPreUser.genre.equalsIgnoreCase("m")) {
                tbMale.setChecked(true);
                tbFemale.setChecked(false);
            } else {
                tbFemale.setChecked(true);
                tbMale.setChecked(false);
            }

        } else {
            tbMale.setChecked(false);
            tbFemale.setChecked(false);
        }
    }


    /**
     * Masks an email or an identity number for display; an email needs at least one character
     * before "@" and two after, and any other value at least two characters, or substring and
     * charAt throw.
     */
    private String encodeSensibleData(String rawData) {

        String mask;
        if (rawData.contains("@")) {
            // Only the first two sections are used, so with several "@" signs the text after the
            // second is dropped.
            String[] sections = rawData.split("@");

            StringBuilder userMask = new StringBuilder(sections[0].substring(0, 1));
            StringBuilder domainMask = new StringBuilder(String.valueOf(sections[1].charAt(0)) + sections[1].charAt(1));

            for (int i = 1; i < sections[0].length(); i++) {
                userMask.append("*");
            }
            for (int i = 2; i < sections[1].length(); i++) {
                domainMask.append("*");
            }

            mask = userMask.toString() + "@" + domainMask.toString();
        } else {
            // Keeps the first two characters with a space between them, then stars every later
            // position except index 7: "12345678Z" becomes "1 2*****8*".
            StringBuilder filterDni = new StringBuilder(rawData.charAt(0) + " " + rawData.charAt(1));
            for (int i = 2; i < rawData.length(); i++) {
                if (i == 7) {
                    filterDni.append(rawData.charAt(i));
                } else {
                    filterDni.append("*");
                }
            }
            mask = filterDni.toString();
        }

        return mask;
    }

    private void setupPhoneCodeSpinner() {

        // Fills the phone code spinner only when the call, body, success flag and data all check
        // out; any other outcome leaves it without an adapter, so phoneCode stays null at
        // registration.
        API.getPhoneCodes(new BaseCallback<ArrayList<PhoneCode>>() {
            @Override
            public void onResponse(Call<APIResponse<ArrayList<PhoneCode>>> call, Response<APIResponse<ArrayList<PhoneCode>>> response) {
                APIResponse<ArrayList<PhoneCode>> apiResponse = response.body();
                if (response.isSuccessful() && apiResponse != null && apiResponse.isSuccess() && apiResponse.getData() != null) {
                    // Starts from an empty list and adds the received codes, so the adapter holds
                    // exactly the server's list.
                    mAdapterPhoneCode = new AdapterSpinnerPhoneCode(getApplicationContext(), new ArrayList<>(), false);
                    mAdapterPhoneCode.addAll(apiResponse.getData());
                    spinnerPhoneCode.setAdapter(mAdapterPhoneCode);
                    spinnerPhoneCode.setPrompt(getResources().getString(R.string.profile_update_text_phone_code));
                }
            }

            // A failed phone code request is ignored with no message, and registration can proceed
            // without a phone code.
            @Override
            public void onFailure(Call<APIResponse<ArrayList<PhoneCode>>> call, Throwable t) {

            }
        });
    }
}
