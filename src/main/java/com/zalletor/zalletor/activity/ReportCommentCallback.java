/*
 * Handles the server's answer to a comment report raised from ActivityMatchLineUp. It shows the
 * HTTP message, the server message or a confirmation, then hides the activity's progress dialog.
 * It returns early, leaving the dialog as it is, when the activity is finishing or the response is
 * null.
 */
package com.zalletor.zalletor.activity;

import android.widget.Toast;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;

import retrofit2.Call;
import retrofit2.Response;

class ReportCommentCallback extends BaseCallback<Boolean> {
    /**
     * The screen that started the report, used for toasts, string lookup and its progress dialog.
     */
    final ActivityMatchLineUp activity;
    ReportCommentCallback(final ActivityMatchLineUp context) {
        super();
        activity = context;
    }

    @Override
    public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
        if (activity.isFinishing() || response == null) {
            return;
        }

        APIResponse<Boolean> apiResponse = response.body();

        // Three outcomes: transport error, server rejection or confirmed report. A null message
        // skips the toast, but the dialog still closes.
        if (!response.isSuccessful() || apiResponse == null) {
            String error= response.message();

            if (error != null) {
                Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
            }
        } else {
            if (!apiResponse.isSuccess()) {
                String message = apiResponse.getMessage();

                if (message != null) {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity,
                        activity.getString(R.string.generic_comment_reported),
                        Toast.LENGTH_LONG).show();
            }
        }

        activity.showProgressDialog(false, null);
    }

    @Override
    public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
        if (activity.isFinishing()) {
            return;
        }

        Toast.makeText(activity,
                activity.getString(R.string.generic_trying_latter),
                Toast.LENGTH_LONG).show();
        activity.showProgressDialog(false, null);
    }
}
