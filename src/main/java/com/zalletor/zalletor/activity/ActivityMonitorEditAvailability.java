/*
 * Lets a user either create a new weekly availability slot for a monitor or edit an existing one,
 * then sends it to the server through the API class. onCreate reads a required Monitor and an
 * optional AvailabilityHour from the intent extras; when the slot is present, the screen is in
 * edit mode and its values are loaded by calling performClick on the matching toggles and labels.
 * Each group of controls has a private listener class that keeps one shared field (duration, age,
 * level, days or start hour) in step with what the screen shows. The OK menu item runs
 * checkDataAndSendToServer, which reads those fields and then calls the store or update request. A
 * server success sets RESULT_OK and closes the screen.
 */
package com.zalletor.zalletor.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.AvailabilityHour;
import com.zalletor.zalletor.model.Monitor;
import com.zalletor.zalletor.widget.CustomTimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityMonitorEditAvailability extends ActivityBase {

    private static final String TAG = ActivityMonitorEditAvailability.class.getSimpleName();

    /**
     * Intent extra key for the required Monitor; the slot is saved for this monitor's id.
     */
    public static final String EXTRA_MONITOR = "com.zalletor.zalletor.intent.EXTRA_MONITOR";
    /**
     * Intent extra key for the optional AvailabilityHour; when it is present the screen edits that
     * slot, and when it is absent it creates a new one.
     */
    public static final String EXTRA_AVAILABILITY = "com.zalletor.zalletor.intent.EXTRA_AVAILABILITY";

    private Monitor mMonitor;
    private AvailabilityHour mAvailability;

    /**
     * The form state fields. Null means the user has not chosen a value yet, and
     * checkDataAndSendToServer rejects the form while a required one is still null.
     */
    Integer mDuration = null;
    Integer mMaxPlayers = null;
    Integer mAge = null;
    Integer mLevel = null;
    String mStartHour = null;
    /**
     * Holds the tag strings of the checked day toggles, in the order they were checked. It is only
     * sent when a new slot is created.
     */
    List<String> mDays = new ArrayList<>();

    /**
     * Builds the form, attaches every listener, and then, in edit mode, replays the stored values
     * through those same listeners so that their checkmarks and fields are set. Each listener is
     * attached before its performClick so that the click reaches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_edit_availability);

        setToolbarBackVisible(true);

        Bundle extras = getIntent().getExtras();
        // The availability extra is only read when the monitor extra is also present; otherwise
        // both stay null.
        if (null != extras && extras.containsKey(EXTRA_MONITOR)) {
            mAvailability = extras.getParcelable(EXTRA_AVAILABILITY);
            mMonitor = extras.getParcelable(EXTRA_MONITOR);
        }

        if (mMonitor == null) {
            finish();
        }

        // If the players field is missing from the layout, onCreate returns here and every setup
        // step below is skipped.
        TextView tv = findViewById(R.id.activity_monitor_edit_availability_et_players);
        if (tv == null) {
            return;
        }

        // Only prefills the field. On save the value is read again from the text, so a user edit
        // replaces it.
        if (mAvailability != null) {
            tv.setText(String.valueOf(mAvailability.maxPlayers));
            mMaxPlayers = mAvailability.maxPlayers;
        }

        // Tapping the start-hour label opens the time picker, and the picker writes the chosen
        // time back into this same label.
        tv = findViewById(R.id.activity_monitor_edit_availability_tv_start_hour);
        if (tv != null) {
            tv.setOnClickListener(new OnClickStartHour(tv));
        }
        if (mAvailability != null) {
            mStartHour = mAvailability.startHour;
            tv.setText(mStartHour);
        }

        // A single shared listener serves all seven day toggles and tells them apart by each
        // button's tag.
        OnWeekClickListener onWeekClickListener = new OnWeekClickListener();
        ToggleButton monday = findViewById(R.id.activity_monitor_edit_availability_tb_monday);
        if (monday != null) {
            monday.setOnCheckedChangeListener(onWeekClickListener);
        }
        ToggleButton tuesday = findViewById(R.id.activity_monitor_edit_availability_tb_tuesday);
        if (tuesday != null) {
            tuesday.setOnCheckedChangeListener(onWeekClickListener);
        }
        ToggleButton wednesday = findViewById(R.id.activity_monitor_edit_availability_tb_wednesday);
        if (wednesday != null) {
            wednesday.setOnCheckedChangeListener(onWeekClickListener);
        }
        ToggleButton thursday = findViewById(R.id.activity_monitor_edit_availability_tb_thursday);
        if (thursday != null) {
            thursday.setOnCheckedChangeListener(onWeekClickListener);
        }
        ToggleButton friday = findViewById(R.id.activity_monitor_edit_availability_tb_friday);
        if (friday != null) {
            friday.setOnCheckedChangeListener(onWeekClickListener);
        }
        ToggleButton saturday = findViewById(R.id.activity_monitor_edit_availability_tb_saturday);
        if (saturday != null) {
            saturday.setOnCheckedChangeListener(onWeekClickListener);
        }
        ToggleButton sunday = findViewById(R.id.activity_monitor_edit_availability_tb_sunday);
        if (sunday != null) {
            sunday.setOnCheckedChangeListener(onWeekClickListener);
        }

        // dayId 1 to 7 maps to the Monday to Sunday toggles. performClick toggles the button, and
        // its checked-change listener then adds that button's tag to mDays.
        if (mAvailability != null) {
            switch (mAvailability.dayId) {
                case 1: { monday.performClick(); break; }
                case 2: { tuesday.performClick(); break; }
                case 3: { wednesday.performClick(); break; }
                case 4: { thursday.performClick(); break; }
                case 5: { friday.performClick(); break; }
                case 6: { saturday.performClick(); break; }
                case 7: { sunday.performClick(); break; }
            }

            mDays.add(String.valueOf(mAvailability.dayId));

            // In edit mode the day cannot be changed, because all seven toggles are disabled. The
            // update request also carries no days.
            monday.setEnabled(false);
            tuesday.setEnabled(false);
            wednesday.setEnabled(false);
            thursday.setEnabled(false);
            friday.setEnabled(false);
            saturday.setEnabled(false);
            sunday.setEnabled(false);
        }

        // The three duration toggles share a single click listener that keeps exactly one of them
        // checked.
        OnDurationClickListener onDurationClickListener = new OnDurationClickListener();
        ToggleButton tgDuration30 = findViewById(R.id.activity_monitor_edit_availability_tb_duration_30);
        if (tgDuration30 != null) {
            tgDuration30.setOnClickListener(onDurationClickListener);
        }
        ToggleButton tgDuration60 = findViewById(R.id.activity_monitor_edit_availability_tb_duration_60);
        if (tgDuration60 != null) {
            tgDuration60.setOnClickListener(onDurationClickListener);
        }
        ToggleButton tgDuration90 = findViewById(R.id.activity_monitor_edit_availability_tb_duration_90);
        if (tgDuration90 != null) {
            tgDuration90.setOnClickListener(onDurationClickListener);
        }

        // Only the values 30, 60 and 90 select a toggle. Any other stored value still ends up in
        // mDuration through the assignment below, without a checkmark.
        if (mAvailability != null) {
            switch (mAvailability.duration) {
                case 30: { tgDuration30.performClick(); break; }
                case 60: { tgDuration60.performClick(); break; }
                case 90: { tgDuration90.performClick(); break; }
            }
            mDuration = mAvailability.duration;
        }

        // If any age label is missing, onCreate returns here, so the age and level setup never
        // runs.
        TextView tvPrepadel = findViewById(R.id.activity_monitor_edit_availability_tv_age_prepadel);
        TextView tvInfantil = findViewById(R.id.activity_monitor_edit_availability_tv_age_infantil);
        TextView tvAdulto = findViewById(R.id.activity_monitor_edit_availability_tv_age_adulto);

        if (tvPrepadel == null || tvInfantil == null || tvAdulto == null) {
            return;
        }

        OnAgeClickListener tvOnAgeClickListener = new OnAgeClickListener();
        tvPrepadel.setOnClickListener(tvOnAgeClickListener);
        tvInfantil.setOnClickListener(tvOnAgeClickListener);
        tvAdulto.setOnClickListener(tvOnAgeClickListener);

        // The age is replayed before the level, and the order matters. With ageId 1 the age click
        // sets mAge to 1 and clears the level, and the later level click also finds mAge equal to
        // 1 and keeps it cleared.
        if (mAvailability != null) {
            switch (mAvailability.ageId) {
                case 1: { tvPrepadel.performClick(); break; }
                case 2: { tvInfantil.performClick(); break; }
                case 3: { tvAdulto.performClick(); break; }
            }

            mAge = mAvailability.ageId;
        }

        // If any level label is missing, onCreate returns here and the level listeners are never
        // attached.
        TextView tvLevelStarter = findViewById(R.id.activity_monitor_edit_availability_tv_level_starter);
        TextView tvLevelImprovement = findViewById(R.id.activity_monitor_edit_availability_tv_level_improvement);
        TextView tvLevelCompetition = findViewById(R.id.activity_monitor_edit_availability_tv_level_competition);

        if (tvLevelStarter == null || tvLevelImprovement == null || tvLevelCompetition == null) {
            return;
        }

        OnLevelClickListener tvOnLevelClickListener = new OnLevelClickListener();
        tvLevelStarter.setOnClickListener(tvOnLevelClickListener);
        tvLevelImprovement.setOnClickListener(tvOnLevelClickListener);
        tvLevelCompetition.setOnClickListener(tvOnLevelClickListener);

        // levelId 1, 2 and 3 map to starter, improvement and competition. For example, levelId 2
        // clicks the improvement label, which checks it and sets mLevel to 2.
        if (mAvailability != null) {
            switch (mAvailability.levelId) {
                case 1: { tvLevelStarter.performClick(); break; }
                case 2: { tvLevelImprovement.performClick(); break; }
                case 3: { tvLevelCompetition.performClick(); break; }
            }

            // This assignment runs after the click, so mLevel takes the stored levelId even when
            // the click cleared it to null. That happens when ageId is 1.
            mLevel = mAvailability.levelId;
        }

    }

    /**
     * Sends one of two screen names through sendScreenName, chosen by whether the screen is
     * editing an existing slot or creating a new one.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mAvailability != null) {
            sendScreenName("Editor monitor - Editar Disponibilidad");
        } else {
            sendScreenName("Editor monitor - Nueva disponibilidad");
        }
    }

    /**
     * Inflates the menu that holds the OK item handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_monitor_edit_availability, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The OK item starts validation and the send. Every item, OK included, is still passed on to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_monitor_edit_availability_ok) {
            checkDataAndSendToServer();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the form in a fixed order: players, duration, age, level, start hour, then days. The
     * first check that fails shows its message and stops. When all checks pass, it calls the
     * create request if there is no existing slot and the update request if there is one.
     */
    private void checkDataAndSendToServer() {
        TextView tv = findViewById(R.id.activity_monitor_edit_availability_et_players);
        if (tv == null) {
            return;
        }

        // Surrounding spaces are trimmed first, so a field holding only spaces counts as empty. A
        // field of " 12 " passes as 12.
        if (tv.getText().toString().trim().length() == 0) {
            Toast.makeText(this, getString(R.string.availability_message_max_students), Toast.LENGTH_LONG).show();
            return;
        }

        // mMaxPlayers is always taken from the current text here, which replaces any value loaded
        // in onCreate. Text such as "abc" throws NumberFormatException and shows the
        // correct-number message.
        try {
            mMaxPlayers = Integer.valueOf(tv.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(this, getString(R.string.availability_message_correct_number_students), Toast.LENGTH_LONG).show();
            return;
        }

        // The accepted range is 1 to 127 inclusive. For example, 0 and 128 are both rejected with
        // the same message used for non-numeric text.
        if (mMaxPlayers <= 0 || mMaxPlayers > 127) {
            Toast.makeText(this, getString(R.string.availability_message_correct_number_students), Toast.LENGTH_LONG).show();
            return;
        }

        if (mDuration == null) {
            Toast.makeText(this, getString(R.string.availability_message_select_duration), Toast.LENGTH_LONG).show();
            return;
        }

        if (mAge == null) {
            Toast.makeText(this, getString(R.string.availability_message_select_age), Toast.LENGTH_LONG).show();
            return;
        }

        // A level is only required when the age group is not prepadel
        if (mLevel == null && mAge != 1) {
            Toast.makeText(this, getString(R.string.availability_message_select_level), Toast.LENGTH_LONG).show();
            return;
        }

        // mStartHour is only set by the time picker or by the loaded slot, so a new slot needs the
        // picker to have been confirmed at least once.
        if (mStartHour == null) {
            Toast.makeText(this, getString(R.string.availability_message_start_time), Toast.LENGTH_LONG).show();
            return;
        }

        // For a new slot at least one day toggle must be checked. In edit mode mDays already holds
        // the loaded day, so this check passes.
        if (mDays == null || mDays.size() == 0) {
            Toast.makeText(this, getString(R.string.availability_message_select_day), Toast.LENGTH_LONG).show();
            return;
        }

        if (mAvailability == null) {
            apiDoCreateNewAvailability();
        } else {
            apiDoModifyAvailability();
        }

    }

    /**
     * Shows a progress dialog and sends the new slot. mLevel may be null here when the age is 1.
     */
    private void apiDoCreateNewAvailability() {
        showProgressDialog(true, null);
        API.monitorStoreAvailability(getUserHash(),
                                     mMonitor.id,
                                     mDuration,
                                     mMaxPlayers,
                                     mAge,
                                     mLevel,
                                     mStartHour,
                                     mDays.toString(),
                                     new BaseCallback<Boolean>() {
                                         @Override
                                         public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {

                                             // Drops the result if the activity is already
                                             // finishing, so no dialog or toast is shown on a
                                             // screen that is closing.
                                             if (isFinishing() || response == null) {
                                                 return;
                                             }

                                             APIResponse<Boolean> resp = response.body();
                                             // An unsuccessful HTTP status or an empty body only
                                             // hides the progress dialog. No message is shown, and
                                             // the screen stays open for another try.
                                             if (!response.isSuccessful() || resp == null) {
                                                 showProgressDialog(false, null);
                                                 return;
                                             }

                                             showProgressDialog(false, null);

                                             // On success the caller receives RESULT_OK and the
                                             // screen closes. On a refusal the server's message is
                                             // shown if there is one, and the form stays open.
                                             if (resp.isSuccess()) {
                                                 Toast.makeText(ActivityMonitorEditAvailability.this, getString(R.string.availability_message_created), Toast.LENGTH_LONG).show();
                                                 setResult(RESULT_OK);
                                                 finish();
                                             } else {
                                                 String message = resp.getMessage();
                                                 if (message != null) {
                                                     Toast.makeText(ActivityMonitorEditAvailability.this, message, Toast.LENGTH_LONG).show();
                                                 }
                                             }
                                         }

                                         @Override
                                         public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                                             if (isFinishing()) {
                                                 return;
                                             }

                                             showProgressDialog(false, null);

                                             Toast.makeText(ActivityMonitorEditAvailability.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                                         }
                                     });
    }

    /**
     * Sends the changed values for the existing slot, identified by the monitor id and
     * mAvailability.id. No days are passed, which matches the day toggles being locked in edit
     * mode.
     */
    private void apiDoModifyAvailability() {
        showProgressDialog(true, null);
        API.monitorUpdateAvailability(getUserHash(),
                                      mMonitor.id,
                                      mAvailability.id,
                                      mDuration,
                                      mMaxPlayers,
                                      mAge,
                                      mLevel,
                                      mStartHour,
                                      new BaseCallback<Boolean>() {
                                          @Override
                                          public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {

                                              // The same finishing and null checks as in the
                                              // create callback. A bad status or an empty body
                                              // again hides only the progress dialog.
                                              if (isFinishing() || response == null) {
                                                  return;
                                              }

                                              APIResponse<Boolean> resp = response.body();
                                              if (!response.isSuccessful() || resp == null) {
                                                  showProgressDialog(false, null);
                                                  return;
                                              }


                                              // Unlike the create callback, the progress dialog is
                                              // hidden after the success or refusal handling
                                              // rather than before it.
                                              if (resp.isSuccess()) {
                                                  Toast.makeText(ActivityMonitorEditAvailability.this, getString(R.string.availability_message_modified), Toast.LENGTH_LONG).show();
                                                  setResult(RESULT_OK);
                                                  finish();
                                              } else {
                                                  String message = resp.getMessage();
                                                  if (message != null) {
                                                      Toast.makeText(ActivityMonitorEditAvailability.this, message, Toast.LENGTH_LONG).show();
                                                  }
                                              }

                                              showProgressDialog(false, null);
                                          }

                                          @Override
                                          public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                                              // The same failure handling as for creation: hide
                                              // the progress dialog and show the generic retry
                                              // message.
                                              if (isFinishing()) {
                                                  return;
                                              }

                                              showProgressDialog(false, null);

                                              Toast.makeText(ActivityMonitorEditAvailability.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                                          }
                                      });
    }

    /**
     * Keeps the level labels and mLevel in step, with at most one green checkmark. It looks the
     * three labels up again on each click instead of holding references to them.
     */
    private class OnLevelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TextView tvLevelStarter = findViewById(R.id.activity_monitor_edit_availability_tv_level_starter);
            TextView tvLevelImprovement = findViewById(R.id.activity_monitor_edit_availability_tv_level_improvement);
            TextView tvLevelCompetition = findViewById(R.id.activity_monitor_edit_availability_tv_level_competition);

            if (tvLevelStarter == null || tvLevelImprovement == null || tvLevelCompetition == null) {
                return;
            }

            // Prepadel has no level, so any selection is cleared
            if (mAge != null && mAge == 1) {
                tvLevelStarter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvLevelImprovement.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvLevelCompetition.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mLevel = null;
            } else {
                // The clicked view's id chooses the level: starter is 1, improvement is 2 and
                // competition is 3.
                if (v.getId() == R.id.activity_monitor_edit_availability_tv_level_starter) {
                    tvLevelStarter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                    tvLevelImprovement.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvLevelCompetition.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mLevel = 1;
                } else if (v.getId() == R.id.activity_monitor_edit_availability_tv_level_improvement) {
                    tvLevelStarter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvLevelImprovement.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                    tvLevelCompetition.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mLevel = 2;
                } else if (v.getId() == R.id.activity_monitor_edit_availability_tv_level_competition) {
                    tvLevelStarter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvLevelImprovement.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvLevelCompetition.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                    mLevel = 3;
                } else {
                    // A view that is not one of the three level labels clears every checkmark and
                    // sets mLevel to null.
                    tvLevelStarter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvLevelImprovement.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvLevelCompetition.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mLevel = null;
                }
            }
        }
    }

    /**
     * Keeps the age labels and mAge in step, so that one label shows the checkmark. Prepadel is 1,
     * infantil is 2 and adulto is 3.
     */
    private class OnAgeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TextView tvPrepadel = findViewById(R.id.activity_monitor_edit_availability_tv_age_prepadel);
            TextView tvInfantil = findViewById(R.id.activity_monitor_edit_availability_tv_age_infantil);
            TextView tvAdulto = findViewById(R.id.activity_monitor_edit_availability_tv_age_adulto);

            if (tvPrepadel == null || tvInfantil == null || tvAdulto == null) {
                return;
            }

            if (v.getId() == R.id.activity_monitor_edit_availability_tv_age_prepadel) {
                tvPrepadel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                tvInfantil.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvAdulto.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mAge = 1;
                // Choosing prepadel runs the level listener at once, which clears any level
                // already chosen, because mAge is now 1. Moving later to infantil or adulto does
                // not restore the level, so the user must pick one again before saving.
                new OnLevelClickListener().onClick(tvPrepadel);
            } else if (v.getId() == R.id.activity_monitor_edit_availability_tv_age_infantil) {
                tvPrepadel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvInfantil.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                tvAdulto.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mAge = 2;
            } else if (v.getId() == R.id.activity_monitor_edit_availability_tv_age_adulto) {
                tvPrepadel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvInfantil.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvAdulto.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_green_24dp, 0);
                mAge = 3;
            }

        }
    }

    /**
     * Makes the three duration toggles behave as a single choice. The clicked toggle is set
     * checked explicitly, even if the click had just unchecked it, and the other two are
     * unchecked. For example, the 60 toggle sets mDuration to 60.
     */
    private class OnDurationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ToggleButton tgDuration30 = findViewById(R.id.activity_monitor_edit_availability_tb_duration_30);
            ToggleButton tgDuration60 = findViewById(R.id.activity_monitor_edit_availability_tb_duration_60);
            ToggleButton tgDuration90 = findViewById(R.id.activity_monitor_edit_availability_tb_duration_90);

            if (tgDuration30 == null || tgDuration60 == null || tgDuration90 == null) {
                return;
            }

            if (v.getId() == R.id.activity_monitor_edit_availability_tb_duration_30) {
                tgDuration30.setChecked(true);
                tgDuration60.setChecked(false);
                tgDuration90.setChecked(false);
                mDuration = 30;
            } else if (v.getId() == R.id.activity_monitor_edit_availability_tb_duration_60) {
                tgDuration30.setChecked(false);
                tgDuration60.setChecked(true);
                tgDuration90.setChecked(false);
                mDuration = 60;
            } else if (v.getId() == R.id.activity_monitor_edit_availability_tb_duration_90) {
                tgDuration30.setChecked(false);
                tgDuration60.setChecked(false);
                tgDuration90.setChecked(true);
                mDuration = 90;
            }

        }
    }

    /**
     * Mirrors the day toggles into mDays using the button's tag string. This also runs for the
     * performClick calls made in onCreate.
     */
    private class OnWeekClickListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
            String day = (String) v.getTag();

            // Checking a toggle appends its tag. Unchecking removes the first entry equal to that
            // tag.
            if (isChecked) {
                mDays.add(day);
            } else {
                mDays.remove(day);
            }
        }
    }

    /**
     * Opens the time picker for the start hour and stores the result in mStartHour. It also
     * updates the label it was built with.
     */
    private class OnClickStartHour implements View.OnClickListener {

        private TextView mTVStartHour;

        public OnClickStartHour(TextView tvStartHour) {
            mTVStartHour = tvStartHour;
        }

        @Override
        public void onClick(final View view) {
            // The picker starts at the current time of day unless a start hour was chosen before.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            // Start from the previously chosen "H:mm" time when there is one
            if (mStartHour != null) {
                // An "H:mm" value such as "10:30" splits into the tokens 10 and 30. If the second
                // token is not a number, the hour is already replaced but the minute stays at the
                // current time.
                StringTokenizer tokenHour = new StringTokenizer(mStartHour, ":");
                if (tokenHour.countTokens() == 2) {
                    try {
                        hour = Integer.parseInt(tokenHour.nextToken());
                        minute = Integer.parseInt(tokenHour.nextToken());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Passes the starting hour and minute to the picker. The lambda runs only when a time
            // is confirmed.
            CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog(
                    ActivityMonitorEditAvailability.this,
                    (timePicker, selectedHour, selectedMinute) -> {
                        // The hour is written without padding and the minute is padded to two
                        // digits, so 9 and 5 become "9:05". That is the same form the tokenizer
                        // above reads back.
                        mStartHour = selectedHour + ":" + String.format(Locale.getDefault(), "%02d", selectedMinute);

                        if (mTVStartHour != null) {
                            mTVStartHour.setText(mStartHour);
                        }
                    }, hour, minute, true, 15);

            // Cancelling keeps a previously chosen hour, which the label still shows.
            timePickerDialog.show();
        }
    }
}
