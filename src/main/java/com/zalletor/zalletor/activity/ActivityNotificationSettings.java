/*
 * Lets the user edit notification preferences on two pages that share one frame. On start it asks
 * the server which options are configurable, then reads the user's stored setting for the first
 * type, then opens the levels page. Switching pages with the two buttons, or pressing back, first
 * takes the selection from the page on screen and sends the whole setting to the server; the
 * server's answer then becomes the local copy. Until mSetting has been read, the page buttons do
 * nothing.
 */
package com.zalletor.zalletor.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.fragment.FragmentNotificationSettingSchedule;
import com.zalletor.zalletor.fragment.FragmentNotificationSettingsLevels;
import com.zalletor.zalletor.model.ConfigurableNotificationSetting;
import com.zalletor.zalletor.model.LevelSetting;
import com.zalletor.zalletor.model.NotificationDaySetting;
import com.zalletor.zalletor.model.NotificationSetting;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Notification preferences: loads what the server lets the user configure and the user's stored
 * setting, then shows the level selection and the schedule selection on it; each change is stored
 * on the server.
 */
public class ActivityNotificationSettings extends ActivityBase implements
        FragmentNotificationSettingsLevels.onNotificationLevelSelectedListener,
        FragmentNotificationSettingSchedule.onNotificationScheduleSelectedListener {

    /**
     * Null until the first request succeeds; its first type chooses which stored setting is read.
     */
    private ConfigurableNotificationSetting mConfigNotification;
    private NotificationSetting mSetting;   // the user's stored setting, once read

    public ConfigurableNotificationSetting getConfigNotification() {
        return mConfigNotification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        setToolbarBackVisible(true);
        // Both buttons are ignored until mSetting is set, because showLevels and showSchedule
        // check it first.
        findViewById(R.id.activity_notification_settings_btn_levels).setOnClickListener(v -> showLevels());
        findViewById(R.id.activity_notification_settings_btn_schedule).setOnClickListener(v -> showSchedule());

        showProgressDialog(true, null);
        API.getConfigurableForNotificationSettings(getUserHash(), new BaseCallback<ConfigurableNotificationSetting>() {
            @Override
            public void onResponse(Call<APIResponse<ConfigurableNotificationSetting>> call, Response<APIResponse<ConfigurableNotificationSetting>> response) {
                if (isFinishing()) return;
                showProgressDialog(false, null);
                APIResponse<ConfigurableNotificationSetting> body = response.body();
                // The stored setting is read only after this answer, because the type it asks for
                // comes from the configuration.
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    mConfigNotification = body.getData();
                    apiDoGetSetting();
                } else {
                    Toast.makeText(ActivityNotificationSettings.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<APIResponse<ConfigurableNotificationSetting>> call, Throwable t) {
                if (isFinishing()) return;
                showProgressDialog(false, null);
                Toast.makeText(ActivityNotificationSettings.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the user's stored setting of the first notification type and opens the levels on it;
     * a failed answer means none is stored yet.
     */
    private void apiDoGetSetting() {
        // With no configured types the request uses type 0; for example, types with ids 3 and 5
        // read the setting of type 3.
        int type = mConfigNotification.types == null || mConfigNotification.types.isEmpty() ? 0 : mConfigNotification.types.get(0).id;
        showProgressDialog(true, null);
        API.getNotificationSetting(getUserHash(), type, new BaseCallback<NotificationSetting>() {
            @Override
            public void onResponse(Call<APIResponse<NotificationSetting>> call, Response<APIResponse<NotificationSetting>> response) {
                if (isFinishing()) return;
                showProgressDialog(false, null);
                APIResponse<NotificationSetting> body = response.body();
                // Any unusable answer yields an empty NotificationSetting, so the pages still open
                // for a user with nothing stored. type_id is set in both cases, so later stores
                // carry the type that was read.
                mSetting = response.isSuccessful() && body != null && body.isSuccess() && body.getData() != null
                        ? body.getData() : new NotificationSetting();
                mSetting.type_id = type;
                showLevels();
            }

            @Override
            public void onFailure(Call<APIResponse<NotificationSetting>> call, Throwable t) {
                if (isFinishing()) return;
                showProgressDialog(false, null);
                Toast.makeText(ActivityNotificationSettings.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showLevels() {
        if (mSetting == null) return;
        // The page on screen is stored before it is replaced; if the levels page is already
        // showing, its selection is sent again.
        storeCurrent();
        // The fragment gets a new list, but the LevelSetting objects in it are the same ones held
        // by mSetting.
        ArrayList<LevelSetting> selected = mSetting.levels == null ? new ArrayList<>() : new ArrayList<>(mSetting.levels);
        // "All" is stored as every level unmarked (FragmentNotificationSettingsLevels.getSelectedLevels)
        boolean all = true;
        // all ends true only when no level is marked, which includes an empty list: levels A and B
        // both unmarked open with "all" on, and A marked with B unmarked opens with it off.
        for (LevelSetting level : selected) all &= !level.isSelected;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_notification_settings_frame_content,
                        FragmentNotificationSettingsLevels.newInstance(selected, all))
                .commitAllowingStateLoss();
    }

    private void showSchedule() {
        if (mSetting == null) return;
        storeCurrent();
        // As with levels, this is a new list over the same day objects held by mSetting.
        ArrayList<NotificationDaySetting> schedule = mSetting.schedule == null ? new ArrayList<>() : new ArrayList<>(mSetting.schedule);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_notification_settings_frame_content, FragmentNotificationSettingSchedule.newInstance(schedule))
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // This runs before super, while the fragment still has its view, so the page on screen is
        // stored when leaving.
        storeCurrent();
        super.onBackPressed();
    }

    /**
     * The fragments only build the selection: the one on screen hands it over here when the user
     * moves to the other page or leaves, and it is stored.
     */
    private void storeCurrent() {
        // Only a fragment that still has its view is asked for its selection; with no fragment, or
        // another kind, nothing is sent.
        if (mSetting == null) return;
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.activity_notification_settings_frame_content);
        if (current instanceof FragmentNotificationSettingsLevels && current.getView() != null) {
            onNotificationLevelSelected(((FragmentNotificationSettingsLevels) current).getSelectedLevels());
        } else if (current instanceof FragmentNotificationSettingSchedule && current.getView() != null) {
            onNotificationScheduleSelected(((FragmentNotificationSettingSchedule) current).getSelectedSchedule());
        }
    }

    @Override
    public void onNotificationLevelSelected(ArrayList<LevelSetting> levels) {
        // This is also the listener method of FragmentNotificationSettingsLevels; each call
        // replaces the levels and sends the whole setting, schedule included.
        mSetting.levels = levels;
        apiDoStore();
    }

    @Override
    public void onNotificationScheduleSelected(ArrayList<NotificationDaySetting> schedule) {
        // It replaces the schedule and sends the whole setting, levels included.
        mSetting.schedule = schedule;
        apiDoStore();
    }

    private void apiDoStore() {
        // No progress dialog is shown here. On a usable answer the server's copy replaces
        // mSetting, so later changes build on what was stored. Any other answer leaves the local
        // edit in place without a message; only a network failure shows a toast.
        API.apiDoStoreNotificationSetting(getUserHash(), mSetting, new BaseCallback<NotificationSetting>() {
            @Override
            public void onResponse(Call<APIResponse<NotificationSetting>> call, Response<APIResponse<NotificationSetting>> response) {
                APIResponse<NotificationSetting> body = response.body();
                if (response.isSuccessful() && body != null && body.getData() != null) {
                    mSetting = body.getData();
                }
            }

            @Override
            public void onFailure(Call<APIResponse<NotificationSetting>> call, Throwable t) {
                if (isFinishing()) return;
                Toast.makeText(ActivityNotificationSettings.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        });
    }
}
