/*
 * Loads the category's bracket from the API and only then adds FragmentMatchesBrackets with the
 * stages and the category. onCreate reads the Category, closes if it is missing, titles the
 * toolbar and shows a progress dialog until the call answers. A success flag shows the bracket, a
 * refusal with a message shows that message as a toast, and a failed request shows the generic
 * retry message.
 */
package com.zalletor.zalletor.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.fragment.FragmentMatchesBrackets;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Stage;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Play-off phase after a tournament's league phase: the bracket of the category.
 */
public class ActivityLiguillasPlayoffs extends ActivityBase {

    public static final String EXTRA_CATEGORY = "com.zalletor.zalletor.intent.EXTRA_CATEGORY";

    private Category mCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_content);
        setToolbarBackVisible(true);

        mCategory = getIntent().getParcelableExtra(EXTRA_CATEGORY);
        if (mCategory == null) {
            finish();
            return;
        }
        if (getToolbar() != null) {
            getToolbar().setTitle(mCategory.name);
        }
        showProgressDialog(true, null);
        // Unlike the other screens here, this one has no savedInstanceState check, so each
        // onCreate, including after recreation, sends the request again.
        API.bracket(mCategory.getId(), false, new BaseCallback<List<Stage>>() {
            @Override
            public void onResponse(Call<APIResponse<List<Stage>>> call, Response<APIResponse<List<Stage>>> response) {
                if (isFinishing()) return;
                showProgressDialog(false, null);
                APIResponse<List<Stage>> body = response.body();
                // An HTTP error or an empty body just dismisses the dialog, leaving the frame
                // empty with no message.
                if (!response.isSuccessful() || body == null) return;
                if (body.isSuccess()) {
                    FragmentMatchesBrackets fragment = FragmentMatchesBrackets.newInstance();
                    fragment.setData(body.getData(), mCategory, null);
                    // Uses commitAllowingStateLoss because the answer can arrive after the
                    // activity has saved its state, when commit() would throw.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.activity_frame_content, fragment)
                            .commitAllowingStateLoss();
                } else if (body.getMessage() != null) {
                    Toast.makeText(ActivityLiguillasPlayoffs.this, body.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<APIResponse<List<Stage>>> call, Throwable t) {
                if (isFinishing()) return;
                showProgressDialog(false, null);
                Toast.makeText(ActivityLiguillasPlayoffs.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        });
    }
}
