/*
 * Shows the login screen and signs the user in with email and password, Google or Facebook, then
 * restarts the app at the splash screen. Each sign-in path ends at the backend. The email path
 * reads the two fields. A social path first gets an account from the provider and fills the shared
 * userSocial field. Both then fetch a push token through FCMRegister and call the API only inside
 * that callback. A successful response stores the user in Database and SharedPreferences and calls
 * continueBeforeLogin. A social account the backend does not accept is sent to
 * ActivityRegisterFacebook with userSocial attached.
 */
package com.zalletor.zalletor.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Toast

import androidx.fragment.app.viewModels

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.zalletor.zalletor.FragmentBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.activity.ActivityRecoverPassword
import com.zalletor.zalletor.activity.ActivityRegister
import com.zalletor.zalletor.activity.ActivityRegisterFacebook
import com.zalletor.zalletor.activity.ActivitySplash
import com.zalletor.zalletor.activity.HomeActivity
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.database.Database
import com.zalletor.zalletor.fcm.FCMRegister
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.User
import com.pm.rrss.viewmodels.RRSSCoreViewModel

import java.math.BigInteger

import retrofit2.Call
import retrofit2.Response

class FragmentLogin : FragmentBase() {

    companion object {

        private val TAG = FragmentLogin::class.java.simpleName

        /**
         * Argument key for the logo flag, read back in onViewCreated; when it is missing, the logo
         * is hidden.
         */
        private const val EXTRA_SHOW_LOGO = "com.zalletor.zalletor.intent.EXTRA_SHOW_LOGO"

        /**
         * Request codes that onActivityResult uses to tell the launched screens apart; each value
         * must stay distinct from the others.
         */
        private const val REQUEST_CODE_REGISTER = 10
        private const val REQUEST_CODE_REGISTER_FACEBOOK = 11
        private const val REQUEST_CODE_REGISTER_GOOGLE = 13
        private const val REQUEST_CODE_RECOVER = 12

        /**
         * Use this factory method to create a new instance of this fragment.
         * @return A new instance of fragment FragmentLogin.
         */
        @JvmStatic
        fun newInstance(showLogo: Boolean, openMainActivity: Boolean) =
            FragmentLogin().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_SHOW_LOGO, showLogo)
                    // The main-screen flag is stored under a literal key, and onViewCreated reads
                    // the same literal, so the two strings must change together.
                    putBoolean("com.zalletor.zalletor.intent.EXTRA_MAIN", openMainActivity)
                }
            }
    }

    // FACEBOOK
    private var mCallbackManager: CallbackManager? = null
    /**
     * Set to true by the Facebook path and to false by the Google path just before
     * getGCMAndLoginSocial. It is passed as the last argument of API.loginSocial, so it must be
     * set before that call is made.
     */
    private var loginFB = false
    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    // CORE
    private var mOpenMainActivity = false

    /**
     * Replaced with a new User on each social sign-in. The shared loginSocialCall later reads its
     * email and puts it into the registration extras, so it always reflects the most recent
     * sign-in.
     */
    var userSocial: User = User()
    /**
     * Lazily created, scoped to this fragment.
     */
    val rrssCoreViewModel by viewModels<RRSSCoreViewModel>()

    /**
     * One callback object reused by every social login call, whether from Google or Facebook.
     */
    private val loginSocialCall = (object : BaseCallback<User>() {
        override fun onResponse(call: Call<APIResponse<User>>,
                response: Response<APIResponse<User>>) {
            // Responses can arrive after the fragment is detached; returning early avoids
            // getString and activity use without a host.
            if (!isAdded) return
            showProgressDialog(false, null)
            val jsonResponse = response.body()
            if (response.isSuccessful && jsonResponse != null) {
                if (jsonResponse.isSuccess) {
                    val user = jsonResponse.data
                    if (user != null) {
                        // The stored email comes from the provider account in userSocial and
                        // overwrites whatever the response carried.
                        user.email = userSocial.email
                        Database.saveUser(user)
                        rrssCoreViewModel?.putPmId(user.uuid)

                        // The login id and flag are written before leaving, so the splash screen
                        // started by continueBeforeLogin can read them.
                        SharedPreferences(activity).apply {
                            setUserLoginId(user.id)
                            setUserLogin(true)
                        }
                        continueBeforeLogin()
                    }
                } else {
                    // Any non-success answer is handled as an account still to be registered, and
                    // the provider data goes to the registration screen. Its RESULT_OK comes back
                    // under REQUEST_CODE_REGISTER_FACEBOOK and continues like a login. Google
                    // accounts take this route too.
                    val extras = Bundle().apply {
                        putParcelable("com.zalletor.zalletor.intent.EXTRA_USER_FACEBOOK", userSocial)
                    }
                    val intent = Intent(activity,
                            ActivityRegisterFacebook::class.java).apply {
                        putExtras(extras)
                    }
                    startActivityForResult(intent, REQUEST_CODE_REGISTER_FACEBOOK)
                }
            } else {
                // A failed HTTP status or an empty body is only logged; the progress dialog was
                // already hidden above.
                Log.d(TAG, response.message())
            }
        }

        override fun onFailure(call: Call<APIResponse<User>>, throwable: Throwable) {
            if (!isAdded) return
            Toast.makeText(activity, getString(R.string.generic_trying_latter),
                    Toast.LENGTH_LONG).show()
            showProgressDialog(false, null)
        }
    })

    /**
     * Creates the callback manager here so it exists before onActivityResult forwards to it with
     * !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize Facebook SDK.
        FacebookSdk.sdkInitialize(context)
        // Create a callback manager to handle the login responses.
        mCallbackManager = CallbackManager.Factory.create()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        var gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.app_key_web))
                .requestEmail()
                .build()

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val showLogo = arguments?.getBoolean(EXTRA_SHOW_LOGO, false) ?: false
        // getBoolean(key) already returns false for a missing key, so the true fallback applies
        // only when there is no arguments bundle at all.
        mOpenMainActivity = arguments?.getBoolean("com.zalletor.zalletor.intent.EXTRA_MAIN") ?: true

        val iv_logo = view.findViewById<ImageView>(R.id.fragment_login_iv_logo)
        iv_logo.visibility = if (!showLogo) View.GONE else View.VISIBLE

        requireView().findViewById<View>(R.id.fragment_login_btn_continue_google)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val signInIntent = mGoogleSignInClient.signInIntent
                        startActivityForResult(signInIntent, REQUEST_CODE_REGISTER_GOOGLE)
                    }
                })
        view.findViewById<View>(R.id.fragment_login_btn_continue_fb)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        this@FragmentLogin.onClickLoginWithFacebook()
                    }
                })
        view.findViewById<View>(R.id.fragment_login_btn_login)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        this@FragmentLogin.onClickLogin()
                    }
                })
        view.findViewById<View>(R.id.fragment_login_tv_register)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        startActivityForResult(
                                Intent(activity, ActivityRegister::class.java),
                                REQUEST_CODE_REGISTER)
                    }
                })
        view.findViewById<View>(R.id.fragment_login_tv_recover_password)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        startActivityForResult(
                                Intent(activity, ActivityRecoverPassword::class.java),
                                REQUEST_CODE_RECOVER)
                    }
                })
        // Guest mode skips the backend and the splash screen entirely, opens HomeActivity directly
        // and closes the host.
        view.findViewById<View>(R.id.fragment_login_tv_skip)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        SharedPreferences(activity).setGuestUser(true)
                        startActivity(Intent(activity, HomeActivity::class.java))
                        requireActivity().finish()
                    }
                })

        // Request editText focus for keyboard to auto-show
        view.findViewById<ScrollView>(R.id.fragment_login_scrollview)
                .postDelayed(object : Runnable {
                    override fun run() {
                        if (!isAdded) return
                        view.findViewById<View>(R.id.fragment_login_et_email)
                                .requestFocus()
                    }
                }, 150)
    }

    override fun onResume() {
        super.onResume()
        sendScreenName("Login")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Pass the activity result to the Facebook SDK.
        mCallbackManager!!.onActivityResult(requestCode, resultCode, data)

        // Recover password success?
        if (requestCode == REQUEST_CODE_RECOVER && resultCode == 97531) {
            view?.let {
                it.findViewById<View>(R.id.fragment_login_tv_register)?.performClick()
            }
        }

        // Register success?
        if (requestCode == REQUEST_CODE_REGISTER && resultCode == Activity.RESULT_OK) {
            continueBeforeLogin()
        }
        if (requestCode == REQUEST_CODE_REGISTER_FACEBOOK && resultCode == Activity.RESULT_OK) {
            continueBeforeLogin()
        }
        // Handled whatever the resultCode. A cancelled or failed sign-in makes getResult throw
        // ApiException, which the catch below turns into an error toast.
        if (requestCode == REQUEST_CODE_REGISTER_GOOGLE) {
            try {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                val account: GoogleSignInAccount = task.getResult(ApiException::class.java)!!

                userSocial = User()
                // The account id is a decimal string parsed through BigInteger: "123" gives 123,
                // and values above Long.MAX_VALUE keep only their low 64 bits.
                userSocial.id = BigInteger(account.id!!).toLong()
                userSocial.email = account.email
                userSocial.name = account.displayName
                userSocial.surname = account.givenName
                // Reset so that a Facebook attempt earlier in the session does not carry over into
                // this call.
                loginFB = false
                getGCMAndLoginSocial(userSocial, account.idToken!!)
            } catch (e: Exception) {
                e.printStackTrace()
                showToastError()
            }
        }


    }

    // -------------------------------------------------
    // LOGIN WITH APP
    // -------------------------------------------------

    private fun onClickLogin() {
        // With no view, the click does nothing.
        view?.let {
            val et_email = it.findViewById<EditText>(R.id.fragment_login_et_email)
            val et_password = it.findViewById<EditText>(R.id.fragment_login_et_password)
            // get email and password
            val email = et_email.text.toString().trim { it <= ' ' }
            val password = et_password.text.toString()
            getGCMAndLogin(email, password)
        }
    }

    // -------------------------------------------------
    // LOGIN WITH FACEBOOK
    // -------------------------------------------------

    private fun onClickLoginWithFacebook() {
        // The callback is registered on mCallbackManager, which only sees results because
        // onActivityResult forwards them to it.
        LoginManager.getInstance()
                .registerCallback(mCallbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        requestUserFromFacebook(loginResult.accessToken)
                    }

                    override fun onCancel() {
                        // Logging out clears the half-finished session, so the next button press
                        // starts a fresh login.
                        LoginManager.getInstance().logOut()
                        Toast.makeText(activity,
                                getString(R.string.login_message_fb_canceled), Toast.LENGTH_LONG)
                                .show()
                    }

                    override fun onError(exception: FacebookException) {
                        LoginManager.getInstance().logOut()
                        Toast.makeText(activity,
                                getString(R.string.login_message_fb_error), Toast.LENGTH_LONG)
                                .show()
                    }
                });
        LoginManager.getInstance().logInWithReadPermissions(this,
                listOf("email", "public_profile"))
    }

    private fun requestUserFromFacebook(accessToken: AccessToken) {
        // The dialog stays up through the Graph request and the backend call; each early exit
        // below hides it.
        showProgressDialog(true, getString(R.string.generic_please_wait))

        // Pide información del usuario
        val request = GraphRequest.newMeRequest(accessToken,
                GraphRequest.GraphJSONObjectCallback { `object`, response ->
                    if (response.error == null &&
                            `object` != null &&
                            `object`!!.has("email")
                    ) {
                        // optLong parses the numeric id string, and a missing id yields 0.
                        val id = `object`!!.optLong("id")

                        userSocial = User()
                        userSocial.id = id
                        // A null fallback keeps a missing email distinguishable, so the blank
                        // check below can reject it.
                        userSocial.email = `object`!!.optString("email", null)
                        // Placeholder names are used when the profile omits first or last name.
                        userSocial.name = `object`!!.optString("first_name", "Nombre")
                        userSocial.surname = `object`!!.optString("last_name", "Apellidos")

                        userSocial.genre = `object`!!.optString("gender")

                        // Rejects null and whitespace-only emails: "  " trims to length 0 and ends
                        // the login here.
                        if (userSocial.email == null || userSocial.email.trim { it <= ' ' }.length == 0) {
                            showProgressDialog(false, null)

                            LoginManager.getInstance().logOut()
                            Toast.makeText(activity,
                                    getString(R.string.login_message_fb_need_email),
                                    Toast.LENGTH_LONG).show()
                            return@GraphJSONObjectCallback
                        }

                        loginFB = true
                        // The Facebook access token string is sent as the platform id.
                        getGCMAndLoginSocial(userSocial, accessToken.token)
                    } else {
                        // A Graph error, a null object and a profile without an email field all
                        // get the same need-email message.
                        showProgressDialog(false, null)

                        LoginManager.getInstance().logOut()
                        Toast.makeText(activity,
                                getString(R.string.login_message_fb_need_email), Toast.LENGTH_LONG)
                                .show()
                    }
                })
        val bundle = Bundle()
        // The fields requested from the Graph API; the callback reads only id, email, first_name,
        // last_name and gender.
        bundle.putString("fields", "id, email, first_name, middle_name, last_name, gender, location")
        request.parameters = bundle
        request.executeAsync()
    }

    // -------------------------------------------------
    // API DO LOGIN
    // -------------------------------------------------

    private fun getGCMAndLogin(email: String, password: String) {
        // The dialog covers the wait for the push token; the API is called only from inside the
        // token callback.
        showProgressDialog(true, null)
        FCMRegister(activity).register(object : FCMRegister.OnFCMRegisterListener {
            override fun onFCMRegistered(token: String) {
                apiDoLogin(email, password, token)
            }
        })
    }

    private fun apiDoLogin(email: String, password: String, token: String) {
        showProgressDialog(true, null)
        API.login(email, password, token, object : BaseCallback<User>() {
            override fun onResponse(
                    call: Call<APIResponse<User>>,
                    response: Response<APIResponse<User>>
            ) {
                // Fragment has been destroyed
                if (!isAdded) return
                val jsonResponse = response.body()
                if (response.isSuccessful && jsonResponse != null) {
                    if (jsonResponse.isSuccess) {
                        val user = jsonResponse.data
                        if (user != null) {
                            // The stored email is the trimmed text the user typed.
                            user.email = email
                            Database.saveUser(user)
                            rrssCoreViewModel?.putPmId(user.uuid)

                            SharedPreferences(activity).apply {
                                setUserLoginId(user.id)
                                setUserLogin(true)
                            }
                            continueBeforeLogin()
                        }
                    } else {
                        // A null message from the server leaves the failure without any toast.
                        val errorMsg = jsonResponse.message
                        if (errorMsg != null) {
                            Toast.makeText(activity,
                                    errorMsg,
                                    Toast.LENGTH_LONG)
                                    .show()
                        }
                    }
                } else {
                    Log.d(TAG, response.message())
                }
                // Runs after every branch, including after continueBeforeLogin has started the
                // splash screen.
                showProgressDialog(false, null)
            }

            override fun onFailure(call: Call<APIResponse<User>>, throwable: Throwable) {
                // Fragment has been destroyed
                if (!isAdded) return
                Toast.makeText(activity, getString(R.string.generic_trying_latter),
                        Toast.LENGTH_LONG).show()
                showProgressDialog(false, null)
            }
        })
    }

    private fun getGCMAndLoginSocial(user: User, platform_id: String) {
        showProgressDialog(true, null)
        FCMRegister(activity).register(object : FCMRegister.OnFCMRegisterListener {
            override fun onFCMRegistered(token: String) {
                apiDoLoginSocial(user, token, platform_id)
            }
        })
    }

    /**
     * The parameter is named userFacebook, but it also receives the Google user.
     */
    private fun apiDoLoginSocial(userFacebook: User, token: String, platform_id: String) {
        showProgressDialog(true, null)
        // The response goes to the shared loginSocialCall, not to a per-call callback.
        API.loginSocial(userFacebook, token, platform_id, loginSocialCall, loginFB)
    }

    // Continue before login
    private fun continueBeforeLogin() {
        val intent = Intent(activity, ActivitySplash::class.java).apply {
            // NEW_TASK with CLEAR_TASK makes the splash screen the root of a fresh task and
            // discards the current back stack.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        requireActivity().finish()
        startActivity(intent)

        // Complete if from parent activity
        activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }
}
