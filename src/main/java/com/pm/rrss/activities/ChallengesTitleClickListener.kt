package com.pm.rrss.activities

import android.view.View

/**
 * Toolbar title listener of a tab whose title opens nothing.
 */
internal object ChallengesTitleClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
