package com.zalletor.zalletor.activity

import android.os.Bundle
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.fragment.FragmentLogin

/**
 * Login screen: hosts FragmentLogin. EXTRA_MAIN (default true) says whether a successful login
 * restarts the app; callers that need a result pass false and get RESULT_OK from the fragment.
 */
class ActivityLogin : ActivityBase() {

    companion object {
        const val EXTRA_MAIN = "com.zalletor.zalletor.intent.EXTRA_MAIN"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_content)

        if (savedInstanceState == null) {
            val openMain = intent.getBooleanExtra(EXTRA_MAIN, true)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.activity_frame_content,
                    FragmentLogin.newInstance(true, openMain),
                    FragmentLogin::class.java.simpleName
                )
                .commit()
        }
    }
}
