/*
 * Robolectric tests of social sign-in from the login screen reached through loginFromStart. Each
 * test clicks a social button and checks the class of the external screen that the app started for
 * a result. It then feeds an answer back with receiveResult instead of running that screen. For
 * Google the answer is a built GoogleSignInAccount. A known e-mail must log straight in, and an
 * unknown one must open ActivityRegisterFacebook, whose own result is fed back in the same way.
 */
package com.zalletor.zalletor.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.ActivityLogin
import com.zalletor.zalletor.activity.ActivityRegisterFacebook
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.waitUntil
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A04: "Continue with Google" / "Continue with Facebook" on the login screen. Google's and Facebook's own sign-in
 * screens can't be reached here: the tests check that the app starts them, then hand back the answer they give.
 */
@RunWith(RobolectricTestRunner::class)
class A04SocialLoginTest {
    private lateinit var server: StandInServer
    /**
     * Set by googleSignIn, or directly by a test through loginFromStart, before any use.
     */
    private lateinit var login: ActivityLogin
    private val app = RuntimeEnvironment.getApplication()

    @Before fun setUp() { startProviders(); mainApiAnswersOnMainThread(); server = StandInServer() }

    @After fun tearDown() = server.stop()

    /** Taps "Continue with Google" and answers as Google's sign-in screen does for an account with [email]. */
    private fun googleSignIn(email: String) {
        login = loginFromStart()
        login.findViewById<View>(R.id.fragment_login_btn_continue_google).performClick()
        // The click must already have queued the sign-in request, and its intent is the one that
        // receiveResult must match later.
        val request = shadowOf(login).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", request.intent.component?.className)
        // Empties the queued starts, so the later waits on peekNextStartedActivity see only what
        // the app starts after the answer.
        shadowOf(login).clearNextStartedActivities()
        val account = JSONObject().put("id", "1234567890").put("tokenId", "google-id-token").put("email", email)
            .put("displayName", "Nuria Blasco").put("givenName", "Nuria").put("familyName", "Blasco")
            .put("expirationTime", 4102444800L).put("obfuscatedIdentifier", "x").put("grantedScopes", JSONArray())
        // The answer carries the account and a success status under the keys the sign-in result is
        // read from.
        val answer = Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()))
            .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        // receiveResult delivers the answer to the login screen's onActivityResult, as if the
        // requested screen had finished with RESULT_OK.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, answer)
    }

    @Test fun knownGoogleAccountLogsInAndStartsTheAppAgain() {
        googleSignIn("ana@test.example")
        assertTrue(waitUntil { shadowOf(login).peekNextStartedActivity() != null })
        assertEquals(ActivitySplash::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        // Both the stored login id and the saved user's hash are checked, so the preference and
        // the database record must both be written.
        assertEquals(1L, SharedPreferences(app).userLoginId)
        assertEquals("hash-ana", Database.readUser(1).hash)
    }

    @Test fun newGoogleAccountCompletesTheSignUp() {
        googleSignIn("nuria@test.example")
        assertTrue(waitUntil { shadowOf(login).peekNextStartedActivityForResult() != null })
        val request = shadowOf(login).nextStartedActivityForResult
        assertEquals(ActivityRegisterFacebook::class.java.name, request.intent.component?.className)
        // The Google e-mail reaches the sign-up screen inside the parcelable user extra.
        val social = request.intent.getParcelableExtra<User>(ActivityRegisterFacebook.EXTRA_USER_FACEBOOK)!!
        assertEquals("nuria@test.example", social.email)

        val signUp = Robolectric.buildActivity(ActivityRegisterFacebook::class.java, request.intent).setup().get()
        val city = signUp.findViewById<Spinner>(R.id.activity_register_facebook_spinner_province)
        // The province spinner gets its adapter only after its data has loaded, so the form is not
        // used before then.
        assertTrue(waitUntil { city.adapter != null })
        signUp.findViewById<View>(R.id.activity_register_facebook_tb_female).performClick()
        signUp.findViewById<View>(R.id.activity_register_facebook_btn_create).performClick()
        // The first create is refused with the accept-conditions toast because the box is still
        // clear; the second, after checking it, goes through.
        assertEquals(app.getString(R.string.register_message_accept_conditions), ShadowToast.getTextOfLatestToast())
        signUp.findViewById<CheckBox>(R.id.activity_register_facebook_check_conditions).isChecked = true
        signUp.findViewById<View>(R.id.activity_register_facebook_btn_create).performClick()
        // The new user's record is read by the login id that the sign-up stored, so a missing
        // login id would fail here.
        assertTrue(waitUntil { signUp.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        val user = Database.readUser(SharedPreferences(app).userLoginId)
        assertEquals("nuria@test.example", user.email)
        // The female toggle clicked above must be stored as "f".
        assertEquals("f", user.genre)
        // The sign-up screen's RESULT_OK is handed to the login screen by hand with no data, and
        // the login screen then starts the app again at the launcher.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals(ActivitySplash::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
    }

    @Test fun cancelledFacebookLoginSaysSo() {
        login = loginFromStart()
        login.findViewById<View>(R.id.fragment_login_btn_continue_fb).performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", request.intent.component?.className)
        // RESULT_CANCELED with no data is the answer a backed-out Facebook screen gives, and the
        // login screen must reply with its cancel toast.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(app.getString(R.string.login_message_fb_canceled), ShadowToast.getTextOfLatestToast())
    }
}
