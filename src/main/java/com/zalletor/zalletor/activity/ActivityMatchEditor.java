/*
 * Shows the result editor for the match passed in the intent, and closes straight away when none
 * is given.
 */
package com.zalletor.zalletor.activity;

import android.os.Bundle;

import com.zalletor.zalletor.ActivityBase;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.fragment.FragmentMatchEditor;
import com.zalletor.zalletor.model.Match;

/**
 * Result editor of a tournament match: hosts FragmentMatchEditor for the match in EXTRA_MATCH.
 */
public class ActivityMatchEditor extends ActivityBase {

    public static final String EXTRA_MATCH = "com.zalletor.zalletor.intent.EXTRA_MATCH";
    public static final String EXTRA_CATEGORY = "com.zalletor.zalletor.intent.EXTRA_CATEGORY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_content);
        setToolbarBackVisible(true);

        // A missing match finishes the activity before any fragment is added.
        Match match = getIntent().getParcelableExtra(EXTRA_MATCH);
        if (match == null) {
            finish();
            return;
        }
        // The editor is added only on first creation; after a recreation the fragment manager
        // restores the existing one, and replacing it would lose that editor's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_frame_content, FragmentMatchEditor.newInstance(match))
                    .commit();
        }
    }
}
