/*
 * Editable variant of the availability list: it shows the add button and makes each row tap offer
 * edit or delete. Edit goes through the inherited openEditor. Delete calls the API and then
 * reloads the whole list.
 */
package com.zalletor.zalletor.fragment;

import androidx.appcompat.app.AlertDialog;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.AvailabilityHour;
import com.zalletor.zalletor.model.Monitor;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Monitor panel, availability tab: the monitor's own availability, with add, edit and delete.
 */
public class FragmentMonitorPCAvailability extends FragmentMonitorAvailability {

    public static FragmentMonitorPCAvailability newInstance(Monitor monitor) {
        FragmentMonitorPCAvailability fragment = new FragmentMonitorPCAvailability();
        fragment.setArguments(args(monitor));
        return fragment;
    }

    @Override
    protected boolean isEditable() {
        return true;
    }

    @Override
    protected void onHourClick(AvailabilityHour hour) {
        new AlertDialog.Builder(requireContext())
                .setItems(new CharSequence[]{getString(R.string.generic_edit), getString(R.string.generic_delete)}, (dialog, which) -> {
                    // which is the tapped item index, so 0 is edit and any other value is delete.
                    if (which == 0) {
                        openEditor(hour);
                    } else {
                        apiDoDelete(hour);
                    }
                })
                .show();
    }

    private void apiDoDelete(AvailabilityHour hour) {
        // mMonitor is not checked here; rows exist only after a fetch, and the fetch returns early
        // without a monitor.
        API.monitorDeleteAvailability(getUserHash(), mMonitor.id, hour.id, new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                // Reloads on any response, including an error body; onFailure is not overridden
                // here, so BaseCallback's handling applies.
                if (isAdded()) apiDoGetAvailability();
            }
        });
    }
}
