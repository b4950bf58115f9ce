/*
 * Lets the signed-in player edit their profile, starting from a User passed in the launching
 * intent. onCreate binds the views, and displayUserData fills them, attaches listeners and starts
 * network loads for nationalities, countries (whose selection fills cities) and phone codes, each
 * of which selects the user's saved value when it arrives. The save menu item runs checkUser,
 * which validates the form in a fixed order, stops at the first failure, builds a new User and
 * sends it with any chosen avatar file through apiDoUpdateUser. If a federation license was typed,
 * apiDoSyncFederateUser follows, and a successful final call restarts the app at ActivitySplash
 * with a cleared task. Avatar picking and cropping, category change requests and the profile
 * visibility switch are separate side flows that share mUser and mAvatar.
 */
package com.zalletor.zalletor.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCategory;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCityWhite;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerClub;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerCountryWhite;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerNationality;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerPhoneCode;
import com.zalletor.zalletor.adapter.spinner.AdapterSpinnerShirtSize;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.manager.SharedPreferences;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.City;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.ConfigApp;
import com.zalletor.zalletor.model.Country;
import com.zalletor.zalletor.model.Nationality;
import com.zalletor.zalletor.model.PhoneCode;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.ActivityPickupImage;
import com.zalletor.zalletor.utils.MediaFileOutput;
import com.zalletor.zalletor.widget.ImageViewThumbr;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Builds on ActivityPickupImage, whose fromGallery callback and MAX_SIZE_FILE limit are used by
 * openGallery.
 */
public class ActivityProfileUpdate extends ActivityPickupImage
{
    /**
     * Intent key for the parcelable User that this screen edits; without it onCreate finishes at
     * once.
     */
    public static final String EXTRA_USER = "com.zalletor.zalletor.intent.EXTRA_USER";
    /**
     * Optional key for a parcelable list copied into mUser.stadistics; updateCategoryByGenre reads
     * the first entry's value as a points count.
     */
    public static final String EXTRA_USER_STADISTICS = "com.zalletor.zalletor.intent.EXTRA_USER_STADISTICS";
    /**
     * Request code for ActivityClubFilter, matched in onActivityResult; the int requestCode is
     * compared with this boxed Integer by unboxing.
     */
    public static final Integer EXTRA_REQUEST_CLUB = 23;
    /**
     * Result extra holding the chosen club name, written into the club field's text.
     */
    public static final String EXTRA_CLUB_NAME = "com.zalletor.zalletor.intent.EXTRA_CLUB_NAME";
    /**
     * Result extra holding the chosen club id, read as a long and stored in the club field's tag.
     */
    public static final String EXTRA_CLUB_ID = "com.zalletor.zalletor.intent.EXTRA_CLUB_ID";
    private static final String TAG = "ActivityProfileUpdate";
    private Switch swChangeProfileVisibility;
    /**
     * club shows the picked club's name as text and carries its id as a Long in its view tag.
     */
    private EditText etNick, etLicenseNumber, etRequestChangeReason, club, etEmail, etName, etSurname, etBirthDate, etPhone, etDni, etPostalCode, etFederateLicense, etFederateEmail;
    private TextInputLayout tilName, tilNick, tilSurname, tilBirthDate, tilFederateLicense, tilPhone, tilCategory, tilCity, tilDni, tilZip, tilRequestCategory;
    private ToggleButton tbMale, tbFemale, tbSideRight, tbSideLeft, tbSideBoth;
    private Spinner spinnerCountry, spinnerNationality, spinnerCity, spinnerCodePhone, spinnerCategory, spinnerNewCategory, spinnerShirtSize;
    private ImageViewThumbr ivAvatar, ivAvatarBlur;
    private LinearLayout llSyncFederate, llSyncFederateForm;
    private TextView tvFederateTitle, tvWantChangeCategory;
    /**
     * The user as received; it feeds every prefilled field and supplies the hash for the
     * visibility, federation sync and category change calls. checkUser builds a fresh User instead
     * of editing this one.
     */
    private User mUser;
    /**
     * Destination of the crop step; onActivityResult takes the crop only if a file exists at this
     * path.
     */
    private Uri mAvatarUri = null;
    /**
     * Avatar file uploaded by apiDoUpdateUser; null means no new picture. It first holds the
     * gallery file and is replaced by the cropped file on a successful crop.
     */
    private File mAvatar = null;
    private Button btnChangeCategory, btnCancelChangeCategory;
    private Spinner federationsSpinner;
    private AdapterSpinnerClub federationsAdapter;
    /**
     * Created empty in onCreate, filled when countries arrive, and read by both the country
     * selection listener and the club picker.
     */
    AdapterSpinnerCountryWhite adapterCountry;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_update);

        setToolbarBackVisible(true);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Setting the app's class loader lets the Bundle unparcel the app's own User and
            // statistics classes.
            extras.setClassLoader(User.class.getClassLoader());
        }

        // Without a user the activity finishes and returns before any view is bound, so
        // displayUserData never runs without data.
        if (extras != null && extras.containsKey(EXTRA_USER)) {
            mUser = extras.getParcelable(EXTRA_USER);
            if (extras.containsKey(EXTRA_USER_STADISTICS)) {
                // Statistics travel as a separate extra and are attached to the unparceled user
                // here.
                mUser.stadistics = extras.getParcelableArrayList(EXTRA_USER_STADISTICS);
            }
        } else {
            finish();
            return;
        }

        ivAvatar = findViewById(R.id.activity_profile_update_iv_avatar);
        ivAvatarBlur = findViewById(R.id.activity_profile_update_iv_avatar_blur);
        etNick = findViewById(R.id.activity_profile_update_et_nick);
        etName = findViewById(R.id.activity_profile_update_et_name);
        tilName = findViewById(R.id.activity_profile_update_til_name);
        club = findViewById(R.id.activity_profile_club);
        tilNick = findViewById(R.id.activity_profile_update_til_nick);
        tilSurname = findViewById(R.id.activity_profile_update_til_surname);
        tilBirthDate = findViewById(R.id.activity_profile_update_til_birth_date);
        etSurname = findViewById(R.id.activity_profile_update_et_surname);
        tbMale = findViewById(R.id.activity_profile_update_tb_male);
        tbFemale = findViewById(R.id.activity_profile_update_tb_female);
        etEmail = findViewById(R.id.activity_profile_update_et_email);
        etBirthDate = findViewById(R.id.activity_profile_update_et_birth_date);
        etPhone = findViewById(R.id.activity_profile_update_et_phone);
        tilPhone = findViewById(R.id.activity_profile_update_til_phone);
        spinnerNationality = findViewById(R.id.activity_profile_update_spinner_nationality);
        spinnerCountry = findViewById(R.id.activity_profile_update_spinner_country);
        // Created before the countries request so later callbacks and listeners always share this
        // single adapter.
        adapterCountry = new AdapterSpinnerCountryWhite(this, new ArrayList<>(), false);
        spinnerCity = findViewById(R.id.activity_profile_update_spinner_city);
        tilCity = findViewById(R.id.activity_profile_update_til_city);
        etFederateLicense = findViewById(R.id.activity_profile_update_et_federate_license);
        etFederateEmail = findViewById(R.id.activity_profile_update_et_federate_email);
        tvFederateTitle = findViewById(R.id.activity_profile_update_tv_sync_federate_profile);
        spinnerCategory = findViewById(R.id.activity_profile_update_spinner_category);
        spinnerCodePhone = findViewById(R.id.activity_profile_update_spinner_code_phone);
        tilCategory = findViewById(R.id.activity_profile_update_til_category);
        etDni = findViewById(R.id.activity_profile_update_et_dni);
        etPostalCode = findViewById(R.id.activity_profile_update_et_zip);
        tbSideLeft = findViewById(R.id.activity_profile_update_tb_side_left);
        tbSideRight = findViewById(R.id.activity_profile_update_tb_side_right);
        tbSideBoth = findViewById(R.id.activity_profile_update_tb_side_both);
        spinnerShirtSize = findViewById(R.id.activity_profile_update_spinner_shirt);

        tilDni = findViewById(R.id.activity_profile_update_til_dni);
        tilZip = findViewById(R.id.activity_profile_update_til_zip);

        llSyncFederate = findViewById(R.id.activity_profile_update_ll_sync_federate);
        llSyncFederateForm = findViewById(R.id.activity_profile_update_ll_sync_federate_form);
        tilFederateLicense = findViewById(R.id.activity_profile_update_til_license_number);
        etLicenseNumber = findViewById(R.id.activity_profile_update_et_license_number);

        // Category request changing
        tvWantChangeCategory = findViewById(R.id.activity_profile_update_tv_want_change_category);
        tilRequestCategory = findViewById(R.id.activity_profile_update_til_request_category_change);
        etRequestChangeReason = findViewById(R.id.activity_profile_update_et_request_category_change_reason);
        btnChangeCategory = findViewById(R.id.activity_profile_update_btn_change_category);
        btnCancelChangeCategory = findViewById(R.id.activity_profile_update_btn_cancel_change_category);
        spinnerNewCategory = findViewById(R.id.activity_profile_update_spinner_new_category);

        swChangeProfileVisibility = findViewById(R.id.activity_profile_update_sw_change_profile_visibility);

        federationsSpinner = findViewById(R.id.activity_profile_update_spinner_federations);

        // Runs last because it touches nearly every field bound above.
        displayUserData();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reported on each resume, not just on creation.
        sendScreenName("Editar perfil");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Crop finished: the cropped image was written to mAvatarUri in openGallery. If that file
        // exists it replaces mAvatar and the previews are redrawn; otherwise a toast is shown and
        // mAvatar keeps the uncropped gallery file.
        if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            if (mAvatarUri != null && new File(mAvatarUri.getPath()).exists()) {
                mAvatar = new File(mAvatarUri.getPath());
                reloadAvatar();
            } else {
                Toast.makeText(this, getString(R.string.profile_update_text_avatar), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == EXTRA_REQUEST_CLUB && resultCode == Activity.RESULT_OK) {
            club.setText(data.getExtras().getString(EXTRA_CLUB_NAME));
            club.setTag(data.getExtras().getLong(EXTRA_CLUB_ID));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_profile_update, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The save item starts validation and upload; returning true marks the menu event as
        // handled.
        if (item.getItemId() == R.id.menu_profile_update_save) {
            checkUser();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // Functions

    private void requestPermissionsAndShowImage()
    {
        // Asks Dexter for WRITE_EXTERNAL_STORAGE before opening the gallery. Granted opens the
        // picker, denied shows a toast, and when a rationale is due the permission token goes to
        // showDialogOnPermissionRationale so that dialog decides whether the request continues.
        Dexter.withActivity(this)
                .withPermission(WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        openGallery();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        String message = getResources().getString(R.string.permissions_message_write_storage_denied);
                        Toast.makeText(ActivityProfileUpdate.this, message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The rationale dialog is skipped while the activity is finishing.
                        if (!isFinishing()) {
                            String title = getResources().getString(R.string.permissions_dialog_write_storage_title);
                            String message = getResources().getString(R.string.permissions_dialog_write_storage_message);

                            showDialogOnPermissionRationale(token, title, message);
                        }
                    }
                }).check();
    }

    private void openGallery()
    {
        // Sets the inherited size limit to 1024 before the picker runs, so it applies to this
        // pick.
        MAX_SIZE_FILE = 1024;
        // The callback ignores a missing file or a result that arrives while the activity is
        // finishing.
        fromGallery((source, file) -> {
            if (file != null && file.exists() && !isFinishing()) {
                // Stored before cropping so that, if no crop destination can be made, reloadAvatar
                // can still show and later upload the raw picked file.
                mAvatar = file;

                // A null destination skips cropping entirely and uses the picked file as is.
                mAvatarUri = MediaFileOutput.getOutputMediaUri(1, false);
                if (mAvatarUri != null) {
                    // The crop screen reports back through onActivityResult with
                    // Crop.REQUEST_CROP.
                    Crop.of(Uri.fromFile(file), mAvatarUri).start(ActivityProfileUpdate.this);
                } else {
                    reloadAvatar();
                }
            }
        });
    }

    private void reloadAvatar()
    {
        // The same file is drawn twice: circle-cropped into the main avatar and blurred into the
        // background view.
        Glide.with(this)
                .load(mAvatar)
                .circleCrop()
                .into(ivAvatar);

        Glide.with(this)
                .load(mAvatar)
                .transform(new BlurTransformation())
                .into(ivAvatarBlur);


        if (ivAvatar != null) {
            // Keeps the avatar tappable so another picture can be chosen.
            ivAvatar.setOnClickListener(v -> requestPermissionsAndShowImage());
        }
    }

    private void checkUser()
    {
        // Checks run in a fixed order and each failing check sets an error, shows a toast and
        // returns, so only the first problem is reported and later fields are not examined.
        hideKeyboard();

        // region Name

        String name = etName.getText().toString().trim();
        // Length is measured after trimming; " Al " becomes "Al", length 2, and is rejected.
        if (name.length() < 3) {
            String message = getResources().getString(R.string.profile_update_message_name_short);
            tilName.setError(message);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }

        // endregion

        // region Surname

        String surename = etSurname.getText().toString().trim();
        if (surename.length() < 3) {
            String message = getResources().getString(R.string.profile_update_message_surname_short);
            tilSurname.setError(message);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }

        // endregion

        // region Nick

        String nick = etNick.getText().toString().trim();
        // The nick needs at least 3 trimmed characters and must not contain '@'.
        if (nick.length() < 3) {
            String message = getResources().getString(R.string.profile_update_message_nick_short);
            tilNick.setError(message);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        } else if (nick.contains("@")) {
            String message = getResources().getString(R.string.profile_update_text_nick_character);
            tilNick.setError(message);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }

        // endregion

        // region Gender

        boolean male = tbMale.isChecked();
        boolean female = tbFemale.isChecked();
        // At least one gender toggle must be on; the gender listeners in displayUserData keep the
        // two exclusive.
        if (!male && !female) {
            String message = getResources().getString(R.string.profile_update_message_select_gender);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }

        String genre = null;
        // If both toggles were on, "m" would win because it is tested first.
        if (male)
            genre = "m";
        else if (female)
            genre = "f";
        // endregion

        // region Nationalities

        Nationality nationality = (Nationality) spinnerNationality.getSelectedItem();
        // A null item (list not loaded) or an id of -1 counts as no choice.
        if (nationality == null || nationality.getId() == -1) {
            String message = getResources().getString(R.string.profile_update_select_nationality);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }
        // endregion

        // region Country

        Country country = (Country) spinnerCountry.getSelectedItem();
        // Same rule as nationality: null or id -1 blocks the save.
        if (country == null || country.getId() == -1) {
            String message = getResources().getString(R.string.profile_update_message_select_country);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }

        // endregion

        // region City

        City city = (City) spinnerCity.getSelectedItem();
        // Cities come from the selected country in setupCities; an empty or unloaded list gives
        // null here.
        if (city == null || city.getId() == -1) {
            String message = getResources().getString(R.string.profile_update_message_select_city);
            tilCity.setError(message);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }

        // endregion

        // region Category

        Category category = (Category) spinnerCategory.getSelectedItem();
        // Same null or id -1 rule for the category spinner built in updateCategoryByGenre.
        if (category == null || category.getId() == -1) {
            String message = getResources().getString(R.string.profile_update_message_select_category);
            tilCategory.setError(message);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }

        // endregion

        // region PhoneCode

        PhoneCode phoneCode = (PhoneCode) spinnerCodePhone.getSelectedItem();
        // Only null is rejected, which happens while the phone code list has not been loaded.
        if (phoneCode == null) {
            String message = getText(R.string.profile_update_text_select_phone_code).toString();
            tilPhone.setError(message);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }

        // endregion

        // region Avatar

        String avatar = mAvatar != null && mAvatar.exists() ? mAvatar.getAbsolutePath() : null;

        // endregion

        Date dob = (Date) etBirthDate.getTag();

        String phone = etPhone.getText().toString().trim();

        String dni = etDni.getText().toString().trim();

        // With federation turned off in the config, the license field is hidden here.
        if (getConfigApp().menuOptions != null && !getConfigApp().menuOptions.federation) {
            etFederateLicense.setVisibility(View.GONE);
        }

        // Not trimmed; any non-empty value makes apiDoUpdateUser chain into the federation sync
        // after a successful update.
        String license = etFederateLicense.getText().toString();

        String email = etFederateEmail.getText().toString();

        String zipcode = etPostalCode.getText().toString().trim();

        boolean left = tbSideLeft.isChecked();
        boolean right = tbSideRight.isChecked();
        boolean both = tbSideBoth.isChecked();
        // Side stays null when no toggle is on; right, then left, then both are tested in that
        // order.
        String side = null;
        if (right)
            side = "r";
        else if (left)
            side = "l";
        else if (both)
            side = "b";

        // The selected size's text is sent as is.
        String shirtSize = spinnerShirtSize.getSelectedItem().toString();

        // A new User holds only the fields set below, so the request carries exactly these values
        // plus the separate avatar file.
        User user = new User();
        // The account is identified by the stored user hash.
        user.hash = getUserHash();
        user.username_social = nick.trim();
        user.url = avatar;
        user.name = name.trim();
        user.surname = surename.trim();
        user.dob = dob;
        user.phone_code = phoneCode;
        user.phone = phone.trim();
        user.dni = dni.trim();
        user.genre = genre;

        user.city = city;
        user.nationality = nationality;
        user.country = country;
        user.zipcode = zipcode.trim();
        user.category = category;
        user.side = side;
        user.tshirtSize = shirtSize;

        // License and federation email travel outside the User object because they are used only
        // by the follow-up sync call.
        apiDoUpdateUser(user, license, email);
    }

    private void displayUserData()
    {
        // A null user finishes the screen instead of showing empty fields.
        if (mUser != null) {
            if (mUser.url != null) {
                // The avatar becomes tappable only when the user already has a picture URL.
                ivAvatar.loadUrl(mUser.url, true, true, null);
                ivAvatar.setOnClickListener(v -> requestPermissionsAndShowImage());
                ivAvatarBlur.loadUrl(mUser.url, true, false, 15);
            }

            if (mUser.email != null) {
                etEmail.setText(mUser.email);
            }

            if (mUser.name != null) {
                etName.setText(mUser.name);
                // Tapping a field clears the error that checkUser may have set on its layout.
                etName.setOnClickListener(v -> tilName.setErrorEnabled(false));
            }

            if (mUser.surname != null) {
                etSurname.setText(mUser.surname);
                etSurname.setOnClickListener(v -> tilSurname.setErrorEnabled(false));
            }

            if (mUser.username_social != null) {
                etNick.setText(mUser.username_social);
                etNick.setOnClickListener(v -> tilNick.setErrorEnabled(false));
            }

            // Dates are shown as dd/MM/yyyy, e.g. 5 March 1990 as "05/03/1990"; the Date itself is
            // kept in the tag so checkUser never parses the text.
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            if (mUser.dob != null) {
                etBirthDate.setText(f.format(mUser.dob));
                etBirthDate.setTag(mUser.dob);
            }

            // The picker opens on the stored date, or today when none is stored.
            etBirthDate.setOnClickListener(v -> {
                tilBirthDate.setErrorEnabled(false);
                showDialogDate((Date) etBirthDate.getTag());
            });

            if (mUser.phone != null) {
                etPhone.setText(mUser.phone);
                etPhone.setOnClickListener(v -> tilPhone.setErrorEnabled(false));
            }

            if (mUser.dni != null) {
                etDni.setText(mUser.dni);
                etDni.setOnClickListener(v -> tilDni.setErrorEnabled(false));
            }

            if (mUser.zipcode != null) {
                etPostalCode.setText(mUser.zipcode);
                etPostalCode.setOnClickListener(v -> tilZip.setErrorEnabled(false));
            }

            // Whatever the current state, a tap turns male on and female off, then rebuilds the
            // category list for "m".
            tbMale.setOnClickListener(v -> {
                if (tbFemale.isChecked()) {
                    tbMale.setChecked(true);
                    tbFemale.setChecked(false);
                } else {
                    tbMale.setChecked(true);
                    tbFemale.setChecked(false);
                }

                updateCategoryByGenre("m", false);
            });

            // Mirror of the male listener: female on, male off, categories rebuilt for "f".
            tbFemale.setOnClickListener(v -> {
                if (tbMale.isChecked()) {
                    tbFemale.setChecked(true);
                    tbMale.setChecked(false);
                } else {
                    tbFemale.setChecked(true);
                    tbMale.setChecked(false);
                }
                updateCategoryByGenre("f", false);
            });

            // setChecked does not fire the click listeners above, so restoring the saved gender
            // does not rebuild the category list.
            if (mUser.genre != null) {
                tbFemale.setChecked(mUser.genre.equalsIgnoreCase("f"));
                tbMale.setChecked(mUser.genre.equalsIgnoreCase("m"));
            }

            // Gender cannot be changed once the user has a lastPartner.
            tbMale.setEnabled(mUser.lastPartner == null);
            tbFemale.setEnabled(mUser.lastPartner == null);

            // These three loads are asynchronous and may finish in any order; each one selects the
            // saved value when its own response arrives.
            setupNationalitiesSpinner();

            setupCountriesSpinner();
            // The category list is built at once from the app config for the saved gender.
            updateCategoryByGenre(mUser.genre, true);

            setupPhoneCodeSpinner();

            // Opening the club picker requires a country, whose id is passed as an extra; the
            // result returns through EXTRA_REQUEST_CLUB.
            club.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stays INVALID_POSITION until the countries response has set the adapter.
                    if (spinnerCountry.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
                        Toast.makeText(ActivityProfileUpdate.this, getResources().getString(R.string.profile_update_message_select_country), Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent intent = new Intent(ActivityProfileUpdate.this, ActivityClubFilter.class);
                    intent.putExtra("com.zalletor.zalletor.intent.EXTRA_COUNTRY_ID", adapterCountry.getItem(spinnerCountry.getSelectedItemPosition()).getId()); //pasamos country id
                    startActivityForResult(intent, EXTRA_REQUEST_CLUB);
                }
            });

            // The saved side is applied by a click. The exclusive side listeners are attached only
            // after this.
            if (mUser.side != null) {
                // performClick toggles an unchecked ToggleButton on, so only the matching side
                // ends up checked; any value other than l, r or b leaves all three off.
                if (mUser.side.equalsIgnoreCase("l")) {
                    tbSideLeft.performClick();
                }

                if (mUser.side.equalsIgnoreCase("r")) {
                    tbSideRight.performClick();
                }

                if (mUser.side.equalsIgnoreCase("b")) {
                    tbSideBoth.performClick();
                }
            }

            // From here on each side toggle switches itself on and the other two off.
            tbSideRight.setOnClickListener(view -> {
                tbSideRight.setChecked(true);
                tbSideLeft.setChecked(false);
                tbSideBoth.setChecked(false);
            });

            tbSideLeft.setOnClickListener(view -> {
                tbSideRight.setChecked(false);
                tbSideLeft.setChecked(true);
                tbSideBoth.setChecked(false);
            });

            tbSideBoth.setOnClickListener(view -> {
                tbSideRight.setChecked(false);
                tbSideLeft.setChecked(false);
                tbSideBoth.setChecked(true);
            });

            // Shirt sizes come from a local resource, so they are ready at once.
            setupShirtSize();

            // Federations come from the app config; apiDoSyncFederateUser later reads the selected
            // entry's federation id.
            federationsAdapter = new AdapterSpinnerClub(this, getConfigApp().federations, false);
            federationsSpinner.setAdapter(federationsAdapter);

            // Tapping the title shows or hides the sync form and focuses the license field when it
            // opens.
            tvFederateTitle.setOnClickListener(view -> {
                if (llSyncFederateForm.getVisibility() == View.GONE) {
                    llSyncFederateForm.setVisibility(View.VISIBLE);
                    etFederateLicense.requestFocus();
                } else {
                    llSyncFederateForm.setVisibility(View.GONE);
                }
            });

            // The sync section is shown only when the config enables federation; a missing config
            // or menuOptions hides it.
            if (getConfigApp() != null && getConfigApp().menuOptions != null) {
                llSyncFederate.setVisibility(getConfigApp().menuOptions.federation ? View.VISIBLE : View.GONE);
            } else {
                llSyncFederate.setVisibility(View.GONE);
            }

            // A user who already has a license sees the license number, and the sync form is
            // collapsed.
            if (mUser.license != null) {
                tilFederateLicense.setVisibility(View.VISIBLE);
                etLicenseNumber.setText(mUser.license);
                llSyncFederateForm.setVisibility(View.GONE);
            }

            setupRequestCategory();

            LinearLayout llChangeProfileVisibility = findViewById(R.id.activity_profile_update_ll_change_profile_visibility);
            // The visibility switch row is shown only when visible is 0.
            if (mUser.visible == 0) {
                llChangeProfileVisibility.setVisibility(View.VISIBLE);
            }

            // The switch flips as soon as it is clicked, so cancelling the dialog sets it back; OK
            // sends the change to the server.
            swChangeProfileVisibility.setOnClickListener(view -> {

                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityProfileUpdate.this);
                builder.setTitle(R.string.profile_change_visibility);


                String message = getResources().getString(R.string.profile_alert_change_visibility);
                builder.setMessage(message);
                builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    swChangeProfileVisibility.setChecked(false);
                });

                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    apiDoChangeProfileVisibility();
                });

                builder.show();
            });

            // The toolbar shows the user's name.
            getToolbar().setTitle(mUser.name);
        } else {
            finish();
        }
    }

    private void apiDoChangeProfileVisibility()
    {
        if (mUser == null) {
            return;
        }

        // Sent with the current user's hash. Success shows a toast and restarts the app; a refusal
        // shows the server message and turns the switch back off.
        API.changeProfileVisibility(mUser.hash, new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                APIResponse<Boolean> api = response.body();

                if (response.isSuccessful() && api != null) {
                    if (api.isSuccess()) {
                        String message = getResources().getString(R.string.profile_update_message_updated);
                        Toast.makeText(ActivityProfileUpdate.this, message, Toast.LENGTH_LONG).show();
                        setResult(Activity.RESULT_OK);
                        Intent intent = new Intent(ActivityProfileUpdate.this, ActivitySplash.class);
                        // NEW_TASK with CLEAR_TASK drops the existing back stack, so no earlier
                        // screen with the old profile remains beneath the splash.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(intent);
                    } else {
                        String message = api.getMessage();
                        Toast.makeText(ActivityProfileUpdate.this, message, Toast.LENGTH_LONG).show();
                        swChangeProfileVisibility.setChecked(false);
                    }
                } else {
                    // For an HTTP error, the response's status message is shown.
                    String message = response.message();
                    Toast.makeText(ActivityProfileUpdate.this, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                // A failure arriving while finishing is ignored so no toast or view update
                // follows.
                if (isFinishing()) {
                    return;
                }
                String message = getResources().getString(R.string.generic_trying_latter);
                Toast.makeText(ActivityProfileUpdate.this, message, Toast.LENGTH_LONG).show();
                swChangeProfileVisibility.setChecked(false);
            }
        });
    }

    private void setupRequestCategory()
    {
        // The change request link appears only for users with a lastPartner, the same users whose
        // category spinner is disabled in updateCategoryByGenre.
        tvWantChangeCategory.setVisibility(mUser.lastPartner != null ? View.VISIBLE : View.GONE);
        List<Category> categories = getConfigApp().categories;
        List<Category> adapterCategories = new ArrayList<>();
        // Only categories whose genre string equals the user's are offered; with no genre the list
        // stays empty.
        if (mUser != null && mUser.genre != null)
            for (Category category : categories) {
                if (category.genre.equals(mUser.genre))
                    adapterCategories.add(category);
            }
        AdapterSpinnerCategory adapterNewCategory = new AdapterSpinnerCategory(this, adapterCategories, false);
        spinnerNewCategory.setAdapter(adapterNewCategory);
        // Toggles the reason form and focuses the reason field when opening it.
        tvWantChangeCategory.setOnClickListener(view -> {
            int visibility = tilRequestCategory.getVisibility();
            tilRequestCategory.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (visibility != View.VISIBLE) {
                etRequestChangeReason.requestFocus();
            }
        });
        btnCancelChangeCategory.setOnClickListener(view -> {
            tilRequestCategory.setVisibility(View.GONE);
            etRequestChangeReason.setText("");
        });
        btnChangeCategory.setOnClickListener(view -> {
            String reason = etRequestChangeReason.getText().toString();
            // Length is not trimmed here, so "  a" (3 characters) passes.
            if (reason.length() < 3) {
                String message = getResources().getString(R.string.profile_text_alert_required_reason);
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                return;
            }

            // The request is sent and the form is cleared and hidden at once, without waiting for
            // the response.
            apiDoRequestChangeCategory(reason, (Category) spinnerNewCategory.getSelectedItem());
            etRequestChangeReason.setText("");
            tilRequestCategory.setVisibility(View.GONE);
        });
    }

    private void setupNationalitiesSpinner()
    {
        API.getNationalities(new BaseCallback<ArrayList<Nationality>>() {
            @Override
            public void onResponse(Call<APIResponse<ArrayList<Nationality>>> call, Response<APIResponse<ArrayList<Nationality>>> response) {
                // A new adapter is made for each response, using the application context.
                AdapterSpinnerNationality adapterNationalities = new AdapterSpinnerNationality(ActivityProfileUpdate.this.getApplicationContext(), new ArrayList<>(), false);
                APIResponse<ArrayList<Nationality>> api = response.body();

                if (response.isSuccessful() && api != null) {
                    adapterNationalities.addAll(api.getData());
                    spinnerNationality.setAdapter(adapterNationalities);
                    spinnerNationality.setPrompt(getText(R.string.profile_update_select_nationality));
                    // The saved nationality is selected by position once the list arrives.
                    spinnerNationality.setSelection(adapterNationalities.findPosition(mUser.nationality));
                }
            }

            @Override
            public void onFailure(Call<APIResponse<ArrayList<Nationality>>> call, Throwable t) {
                // A failed load only logs the error; the spinner keeps no adapter, so checkUser
                // finds no nationality and blocks the save.
                t.printStackTrace();
            }
        });
    }

    private void setupCountriesSpinner()
    {
        API.getCountries(new BaseCallback<ArrayList<Country>>() {
            @Override
            public void onResponse(Call<APIResponse<ArrayList<Country>>> call, Response<APIResponse<ArrayList<Country>>> response) {
                APIResponse<ArrayList<Country>> api = response.body();

                if (response.isSuccessful() && api != null) {
                    // Filled into the shared adapter created in onCreate.
                    adapterCountry.addAll(api.getData());
                    spinnerCountry.setAdapter(adapterCountry);

                    // The listener is attached before the saved country is selected, so that
                    // selection also fills the city spinner; each later choice rebuilds cities
                    // from the country's own list with no extra request.
                    spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Country country = adapterCountry.getItem(position);

                            // The id -1 entry and nulls do not touch the city list.
                            if (country != null && country.getId() != -1) {
                                setupCities(country.cities);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // Selecting the saved country fires the listener above.
                    spinnerCountry.setSelection(adapterCountry.findPosition(mUser.country));
                }
            }

            @Override
            public void onFailure(Call<APIResponse<ArrayList<Country>>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void setupPhoneCodeSpinner()
    {
        API.getPhoneCodes(new BaseCallback<ArrayList<PhoneCode>>() {
            @Override
            public void onResponse(Call<APIResponse<ArrayList<PhoneCode>>> call, Response<APIResponse<ArrayList<PhoneCode>>> response) {
                AdapterSpinnerPhoneCode adapterPhoneCode = new AdapterSpinnerPhoneCode(ActivityProfileUpdate.this, new ArrayList<>(), false);
                APIResponse<ArrayList<PhoneCode>> api = response.body();

                // Data must also be non-null here before it is loaded into the adapter.
                if (response.isSuccessful() && api != null && api.getData() != null) {
                    adapterPhoneCode.addAll(api.getData());
                    spinnerCodePhone.setAdapter(adapterPhoneCode);
                    spinnerCodePhone.setPrompt(getResources().getString(R.string.profile_update_text_phone_code));
                    // Without a saved code the first entry is preselected.
                    if (mUser.phone_code != null) {
                        spinnerCodePhone.setSelection(adapterPhoneCode.findPosition(mUser.phone_code));
                    } else {
                        spinnerCodePhone.setSelection(0);
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<ArrayList<PhoneCode>>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void setupCities(ArrayList<City> cities)
    {
        // Any exception while building the city adapter is only logged, and the spinner keeps its
        // previous list.
        try {
            AdapterSpinnerCityWhite cityAdapter = new AdapterSpinnerCityWhite(ActivityProfileUpdate.this, new ArrayList<>(), false);
            cityAdapter.addAll(cities);

            spinnerCity.setAdapter(cityAdapter);
            // The saved city is looked up again each time a country is picked.
            spinnerCity.setSelection(cityAdapter.findPosition(mUser.city));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupShirtSize()
    {
        // Sizes come from a string array resource, not from the server.
        List<String> listSizes = Arrays.asList(getResources().getStringArray(R.array.profile_update_text_shirt_sizes));

        AdapterSpinnerShirtSize adapterSpinnerShirtSize = new AdapterSpinnerShirtSize(this, listSizes, false);
        spinnerShirtSize.setAdapter(adapterSpinnerShirtSize);
        // With no saved size a prompt is set instead of a selection.
        if (mUser.tshirtSize != null) {
            spinnerShirtSize.setSelection(adapterSpinnerShirtSize.findPosition(mUser.tshirtSize));
        } else {
            spinnerShirtSize.setPrompt(getText(R.string.profile_text_shirt_size));
        }
    }

    private void updateCategoryByGenre(String gender, boolean selectUserCategory)
    {
        ConfigApp config = getConfigApp();

        // The default entry goes first, followed by the config's categories for this gender.
        AdapterSpinnerCategory adapterCategory = new AdapterSpinnerCategory(this, new ArrayList<>(), false);
        adapterCategory.add(Category.getDefault(this));
        adapterCategory.addAll(config.getCategoriesByGender(gender));
        spinnerCategory.setAdapter(adapterCategory);

        // The saved category is reselected each time the list is rebuilt for a gender.
        if (mUser.category != null) {
            spinnerCategory.setSelection(adapterCategory.findPosition(mUser.category));
        }

        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any selection clears the category error set by checkUser.
                tilCategory.setErrorEnabled(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Points come from the first statistic's value parsed as an int, e.g. "0" gives 0 and
        // "120" gives 120; no statistics means 0.
        int points = 0;
        if (mUser.stadistics != null && !mUser.stadistics.isEmpty() && mUser.stadistics.get(0) != null && mUser.stadistics.get(0).value != null) {
            points = Integer.parseInt(mUser.stadistics.get(0).value);
        }

        // Category can be edited only without a lastPartner and with zero points, e.g. 120 points
        // disables the spinner.
        spinnerCategory.setEnabled(mUser.lastPartner == null && points == 0);
    }

    private void showDialogDate(Date date)
    {
        // A null date opens the picker on today.
        if (date == null) {
            date = new Date();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The picker month is 0-based, hence month + 1 in the callback. Picking 7 February 1990
        // gives "7/2/1990", parsed with dd/MM/yyyy and reformatted as "07/02/1990"; the Date is
        // also stored in the tag for checkUser.
        new DatePickerDialog(this, android.app.AlertDialog.THEME_HOLO_LIGHT, (view, year, month, dayOfMonth) -> {
            try {
                SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                Date date1 = f.parse(dayOfMonth + "/" + (month + 1) + "/" + year);

                etBirthDate.setText(f.format(date1));
                etBirthDate.setTag(date1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void apiDoUpdateUser(final User user, final String license, final String federateEmail)
    {
        // The progress dialog stays up until a callback hides it.
        showProgressDialog(true, null);

        // The avatar file is passed separately from the user; null means no new picture.
        API.userUpdate(user, mAvatar, new BaseCallback<User>() {
            @Override
            public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                // Nothing is done on the UI once the activity is finishing.
                if (isFinishing()) {
                    return;
                }

                showProgressDialog(false, null);

                APIResponse<User> api = response.body();

                if (response.isSuccessful() && api != null) {
                    if (api.isSuccess()) {

                        User user = api.getData();

                        // The local id comes from the stored login id. A "?timestamp=" suffix with
                        // the current milliseconds gives the avatar a new URL on every save, and
                        // the result is then stored through save.
                        user.setId(new SharedPreferences(ActivityProfileUpdate.this).getUserLoginId());
                        user.url = user.url != null ? user.url + "?timestamp=" + new Date().getTime() : null;
                        user.save();

                        // With a license, the sync call takes over the toast and restart, so this
                        // branch returns early.
                        if (!license.isEmpty()) {
                            apiDoSyncFederateUser(license, federateEmail);
                            return;
                        }

                        String message = getResources().getString(R.string.profile_update_message_updated);
                        Toast.makeText(ActivityProfileUpdate.this, message, Toast.LENGTH_LONG).show();
                        setResult(Activity.RESULT_OK);

                        Intent intent = new Intent(ActivityProfileUpdate.this, ActivitySplash.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(intent);
                    } else {
                        // A refusal shows the server message when there is one; an HTTP error only
                        // hides the dialog.
                        String message = api.getMessage();
                        if (message != null) {
                            Toast.makeText(ActivityProfileUpdate.this, message, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }

                showProgressDialog(false, null);
                String message = getResources().getString(R.string.generic_trying_latter);
                Toast.makeText(ActivityProfileUpdate.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void apiDoSyncFederateUser(String license, String federateEmail)
    {
        showProgressDialog(true, null);

        // The federation comes from the selected entry of the spinner filled in displayUserData.
        Club club = (Club) federationsSpinner.getSelectedItem();
        long federationId = club.getFederationId();

        // Uses the original user's hash together with the typed license and federation email.
        API.syncProfileFederateUser(mUser.hash, license, federateEmail, federationId, new BaseCallback<User>() {
            @Override
            public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                if (isFinishing()) {
                    return;
                }

                showProgressDialog(false, null);

                APIResponse<User> api = response.body();

                if (response.isSuccessful() && api != null) {

                    // Success stores the returned user like apiDoUpdateUser does, shows a toast
                    // and restarts at the splash; any exception here shows the generic retry toast
                    // instead.
                    try {
                        User user = api.getData();

                        user.setId(new SharedPreferences(ActivityProfileUpdate.this).getUserLoginId());
                        user.url = user.url != null ? user.url + "?timestamp=" + new Date().getTime() : null;
                        user.save();

                        String message = getResources().getString(R.string.activity_profile_update_msg_federate_sync_correct);
                        Toast.makeText(ActivityProfileUpdate.this, message, Toast.LENGTH_LONG).show();
                        setResult(Activity.RESULT_OK);

                        Intent intent = new Intent(ActivityProfileUpdate.this, ActivitySplash.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finish();
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ActivityProfileUpdate.this, getResources().getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    }

                    // Whether or not the block above succeeded, any server message is then shown
                    // as well.
                    String message = api.getMessage();
                    if (message != null) {
                        Toast.makeText(ActivityProfileUpdate.this, message, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }

                showProgressDialog(false, null);
                String message = getResources().getString(R.string.generic_trying_latter);
                Toast.makeText(ActivityProfileUpdate.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void apiDoRequestChangeCategory(String reason, Category category)
    {

        showProgressDialog(true, null);
        // Sends the chosen category's id and the reason under the current user's hash.
        API.requestCategoryChange(mUser.hash, category.getId(), reason, new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                // The dialog is hidden before the finishing check, unlike the other calls.
                showProgressDialog(false, null);

                if (isFinishing()) {
                    return;
                }

                APIResponse<Boolean> api = response.body();

                if (response.isSuccessful() && api != null) {

                    // On both success and refusal, the server's message is what the user sees.
                    if (api.isSuccess()) {
                        String message = api.getMessage();
                        Toast.makeText(ActivityProfileUpdate.this, message, Toast.LENGTH_LONG).show();
                    } else {
                        String message = api.getMessage();
                        if (message != null) {
                            Toast.makeText(ActivityProfileUpdate.this, message, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                // Failures hide the dialog and show the generic retry message.
                showProgressDialog(false, null);

                String message = getResources().getString(R.string.generic_trying_latter);
                Toast.makeText(ActivityProfileUpdate.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
