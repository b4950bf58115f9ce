/*
 * Opens a league match by fetching it from the server with the id taken from the intent's match,
 * then puts FragmentMatchLeagueEditor with the returned match into the frame. onCreate checks the
 * extra and sets the toolbar title. It starts the request only while the frame holds no fragment,
 * so a recreated screen keeps the editor it already has. The answer either fills the frame or
 * shows a toast.
 */
package com.zalletor.zalletor.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.api.API;
import com.zalletor.zalletor.api.APIResponse;
import com.zalletor.zalletor.api.BaseCallback;
import com.zalletor.zalletor.fragment.FragmentMatchLeagueEditor;
import com.zalletor.zalletor.model.Match;

import retrofit2.Call;
import retrofit2.Response;

/**
 * League match detail: loads the match given in EXTRA_MATCH (a link may carry only its id) and
 * shows its result in FragmentMatchLeagueEditor, where the teams enter or edit it.
 */
public class ActivityMatchDetailLeague extends ActivityBase {

    public static final String EXTRA_MATCH = "com.zalletor.zalletor.intent.EXTRA_MATCH";
    public static final String EXTRA_TITLE = "com.zalletor.zalletor.intent.EXTRA_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_content);
        setToolbarBackVisible(true);

        // Without a match there is nothing to load, so the screen closes at once; only the match's
        // id is used from here on.
        Match match = getIntent().getParcelableExtra(EXTRA_MATCH);
        if (match == null) {
            finish();
            return;
        }
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (getToolbar() != null && title != null) {
            getToolbar().setTitle(title);
        }
        // A screen turned while the match was loading has no editor yet and asks again.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_frame_content) == null) {
            apiDoGetMatch(match.id);
        }
    }

    private void apiDoGetMatch(long idMatch) {
        showProgressDialog(true, null);
        API.getMatch(getUserHash(), idMatch, null, new BaseCallback<Match>() {
            @Override
            public void onResponse(Call<APIResponse<Match>> call, Response<APIResponse<Match>> response) {
                // The answer can arrive after the user has left, so nothing touches dialogs or
                // fragments of a finishing or destroyed activity.
                if (isFinishing() || isDestroyed()) return;
                showProgressDialog(false, null);
                APIResponse<Match> body = response.body();
                // All four checks must hold: HTTP success, a parsed body, the body's own success
                // flag and non-null data; anything else goes to the toast branch.
                if (response.isSuccessful() && body != null && body.isSuccess() && body.getData() != null) {
                    // commitAllowingStateLoss lets the editor be placed even when the answer
                    // arrives after the activity saved its state, where commit would throw.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.activity_frame_content, FragmentMatchLeagueEditor.newInstance(body.getData()))
                            .commitAllowingStateLoss();
                } else {
                    // The server's own message is shown when there is one; with no body or no
                    // message, the generic text is used.
                    String message = body != null ? body.getMessage() : null;
                    Toast.makeText(ActivityMatchDetailLeague.this, message != null ? message : getString(R.string.generic_something_went_wrong), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<APIResponse<Match>> call, Throwable t) {
                if (isFinishing() || isDestroyed()) return;
                showProgressDialog(false, null);
                Toast.makeText(ActivityMatchDetailLeague.this, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG).show();
            }
        });
    }
}
