/*
 * Complaint form for a match or a clash. onCreate accepts either extra and finishes only if both
 * are absent. It then asks the server for the applicable complaint types, passing whichever id is
 * present and null for the other. The returned types are kept in mTypes and their names fill the
 * spinner, so a spinner position indexes mTypes directly. Sending posts the comment with the type
 * id at the selected position; success closes the screen, otherwise the server's message or a
 * generic one is shown.
 */
package com.zalletor.zalletor.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.model.Clash;
import com.zalletor.zalletor.model.ComplaintType;
import com.zalletor.zalletor.model.Match;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Complaint about a match (EXTRA_MATCH) or a clash (EXTRA_CLASH): the user picks one of the
 * complaint types the server offers, writes a comment and sends it.
 */
public class ActivityComplaint extends ActivityBase {

    public static final String EXTRA_MATCH = "com.zalletor.zalletor.intent.EXTRA_MATCH";
    public static final String EXTRA_CLASH = "com.zalletor.zalletor.intent.EXTRA_CLASH";

    private Match mMatch;
    private Clash mClash;
    /**
     * Kept in the same order as the spinner's names. The list is final and refilled in place, so
     * the index it shares with the spinner stays valid.
     */
    private final List<ComplaintType> mTypes = new ArrayList<>();
    private Spinner mSpinnerType;
    private EditText mEtComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        setToolbarBackVisible(true);

        mMatch = getIntent().getParcelableExtra(EXTRA_MATCH);
        mClash = getIntent().getParcelableExtra(EXTRA_CLASH);
        // Either extra alone is enough; if both arrive, both are sent with each request.
        if (mMatch == null && mClash == null) {
            finish();
            return;
        }
        mSpinnerType = findViewById(R.id.activity_complaint_spinner_type);
        mEtComment = findViewById(R.id.activity_complaint_et_comment);
        Button btnSend = findViewById(R.id.activity_complaint_btn_send);
        btnSend.setOnClickListener(v -> apiDoSendComplaint());
        apiDoGetTypes();
    }

    private void apiDoGetTypes() {
        showProgressDialog(true, null);
        API.getComplaintTypes(getUserHash(), mMatch != null ? mMatch.id : null, mClash != null ? mClash.id : null,
                new BaseCallback<List<ComplaintType>>() {
                    @Override
                    public void onResponse(Call<APIResponse<List<ComplaintType>>> call, Response<APIResponse<List<ComplaintType>>> response) {
                        if (isFinishing()) return;
                        showProgressDialog(false, null);
                        APIResponse<List<ComplaintType>> body = response.body();
                        if (!response.isSuccessful() || body == null || body.getData() == null) return;
                        // Cleared before filling, so a repeated load does not append duplicates.
                        mTypes.clear();
                        mTypes.addAll(body.getData());
                        List<String> names = new ArrayList<>();
                        for (ComplaintType type : mTypes) names.add(type.name);
                        // Position i of this adapter is mTypes.get(i); for example, picking the
                        // third name maps to mTypes.get(2).id.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ActivityComplaint.this, android.R.layout.simple_spinner_item, names);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        mSpinnerType.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<APIResponse<List<ComplaintType>>> call, Throwable t) {
                        if (isFinishing()) return;
                        showProgressDialog(false, null);
                        // On failure the spinner keeps whatever it held, so if nothing was loaded,
                        // sending stays a no-op.
                        Toast.makeText(ActivityComplaint.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void apiDoSendComplaint() {
        // The position is -1 (INVALID_POSITION) when nothing is selected, e.g. before the types
        // have loaded or when the server returned an empty list.
        int position = mSpinnerType.getSelectedItemPosition();
        // Out-of-range positions return silently, with no request and no message.
        if (position < 0 || position >= mTypes.size()) return;
        showProgressDialog(true, null);
        API.sendComplaint(getUserHash(), mMatch, mClash, mEtComment.getText().toString(), null, mTypes.get(position).id,
                new BaseCallback<Boolean>() {
                    @Override
                    public void onResponse(Call<APIResponse<Boolean>> call, Response<APIResponse<Boolean>> response) {
                        if (isFinishing()) return;
                        showProgressDialog(false, null);
                        APIResponse<Boolean> body = response.body();
                        // The screen closes only when there is HTTP success, a body, and the
                        // body's success flag.
                        if (response.isSuccessful() && body != null && body.isSuccess()) {
                            finish();
                        } else {
                            String message = body != null ? body.getMessage() : null;
                            Toast.makeText(ActivityComplaint.this, message != null ? message : getString(R.string.generic_something_went_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<Boolean>> call, Throwable t) {
                        if (isFinishing()) return;
                        showProgressDialog(false, null);
                        Toast.makeText(ActivityComplaint.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
