/*
 * Screen for a clash's schedule. onCreate reads the Clash from the intent and closes at once if it
 * is missing. Otherwise it binds the rival's text, the user's proposal field and the validate box,
 * then loads both proposals from the API. The send button posts the edited proposal and the
 * checkbox state; a successful answer closes the screen, and anything else shows the server's
 * message or a generic one. Every callback first returns if the activity is finishing, then clears
 * the progress dialog.
 */
package com.zalletor.zalletor.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.APIClashSchedule;
import com.zalletor.zalletor.model.Clash;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Schedule proposals of a clash (EXTRA_CLASH): shows the rival's proposal, lets the captain send
 * their own and validate the agreed schedule.
 */
public class ActivityClashSchedule extends ActivityBase {

    public static final String EXTRA_CLASH = "com.zalletor.zalletor.intent.EXTRA_CLASH";

    private Clash mClash;
    private EditText mEtProposal;
    private CheckBox mCbValidate;
    private TextView mTvRival;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clash_schedule);
        setToolbarBackVisible(true);

        // A null clash ends the screen before any view lookup, so later methods can read mClash.id
        // without a null check.
        mClash = getIntent().getParcelableExtra(EXTRA_CLASH);
        if (mClash == null) {
            finish();
            return;
        }
        mTvRival = findViewById(R.id.activity_clash_schedule_tv_rival_proposal);
        mEtProposal = findViewById(R.id.activity_clash_schedule_et_my_proposal);
        mCbValidate = findViewById(R.id.activity_clash_schedule_cb_validate);
        // The button is live before the proposals arrive; apiDoUpdate reads whatever the field
        // holds at click time.
        findViewById(R.id.activity_clash_schedule_btn_send).setOnClickListener(v -> apiDoUpdate());
        apiDoGetProposals();
    }

    private void apiDoGetProposals() {
        showProgressDialog(true, null);
        API.getClashScheduleProposals(getUserHash(), mClash.id, new BaseCallback<APIClashSchedule>() {
            @Override
            public void onResponse(Call<APIResponse<APIClashSchedule>> call, Response<APIResponse<APIClashSchedule>> response) {
                if (isFinishing()) return;
                showProgressDialog(false, null);
                APIResponse<APIClashSchedule> body = response.body();
                // A failed status, an empty body or missing data leaves both fields as they were,
                // with no message shown.
                if (!response.isSuccessful() || body == null || body.getData() == null) return;
                mTvRival.setText(body.getData().rivalProposal);
                mEtProposal.setText(body.getData().myProposal);
            }

            @Override
            public void onFailure(Call<APIResponse<APIClashSchedule>> call, Throwable t) {
                if (isFinishing()) return;
                showProgressDialog(false, null);
                // On a network or parsing failure the fields stay as they were, and the user sees
                // the generic retry message.
                Toast.makeText(ActivityClashSchedule.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void apiDoUpdate() {
        showProgressDialog(true, null);
        API.updateClashScheduleProposals(getUserHash(), mClash.id, mEtProposal.getText().toString(), mCbValidate.isChecked(),
                new BaseCallback<Boolean>() {
                    @Override
                    public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                        if (isFinishing()) return;
                        showProgressDialog(false, null);
                        APIResponse<Boolean> body = response.body();
                        // Success needs all three: HTTP success, a body, and the body's success
                        // flag. Otherwise the screen stays open.
                        if (response.isSuccessful() && body != null && body.isSuccess()) {
                            finish();
                        } else {
                            // Falls back to the generic error text when the body or its message is
                            // null, e.g. an HTTP 500 with no parsable body.
                            String message = body != null ? body.getMessage() : null;
                            Toast.makeText(ActivityClashSchedule.this, message != null ? message : getString(R.string.generic_something_went_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                        if (isFinishing()) return;
                        showProgressDialog(false, null);
                        Toast.makeText(ActivityClashSchedule.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
