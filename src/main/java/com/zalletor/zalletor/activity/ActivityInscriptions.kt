/*
 * Hosts the inscriptions list under a back-enabled toolbar titled with the drawer's inscriptions
 * string.
 */
package com.zalletor.zalletor.activity

import android.os.Bundle
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.fragment.FragmentMainInscriptionsTab

/**
 * My inscriptions, opened after an enrolment is paid: hosts the inscriptions list.
 */
class ActivityInscriptions : ActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_content)
        setToolbarBackVisible(true)
        toolbar?.title = getString(R.string.drawer_inscriptions)

        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would rebuild it and lose its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.activity_frame_content, FragmentMainInscriptionsTab.newInstance())
                .commit()
        }
    }
}
