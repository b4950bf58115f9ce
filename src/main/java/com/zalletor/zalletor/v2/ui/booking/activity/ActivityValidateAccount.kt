/*
 * Shows an account-validation screen whose button asks the server, through API.activeEmail with
 * the user hash, to send a validation email. onCreate inflates the data binding and wires the
 * click to apiDoCheckEmail. It then hands the app bar and toolbar to the base class before
 * customizing them. The request shows a progress dialog that the callbacks hide while the activity
 * is alive. On success a confirm dialog offers to open a mail app or to close, and either choice
 * finishes the activity.
 */
package com.zalletor.zalletor.v2.ui.booking.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.databinding.ActivityValidateAccountBinding
import com.zalletor.zalletor.utils.FontUtils
import retrofit2.Call
import retrofit2.Response

/**
 * Activity para la validacion de cuenta via email. Desde aqui se lanza la llamada para que envie un email
 * a traves del servicio y el usuario puede validar su cuenta desde alli
 */
class ActivityValidateAccount: ActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared before the check further down, so FontUtils setup runs only if the flag is
        // turned on again in between.
        enableFonts = false

        val binding: ActivityValidateAccountBinding = ActivityValidateAccountBinding.inflate(layoutInflater)
        // Gives the binding a lifecycle owner so observable values in the layout update with this
        // activity.
        binding.setLifecycleOwner(this)
        binding.setValidationClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                apiDoCheckEmail()
            }
        })
        // Applies the click listener to the views at once instead of waiting for the next frame.
        binding.executePendingBindings()
        setContentView(binding.root)

        // Stablish the content variable
        appBarLayout = binding.appBarLayout
        toolbar = binding.toolbar

        // The binding's toolbar may be null, so customizing it and making it the action bar happen
        // only when it exists.
        if (toolbar != null) {
            customizeToolbar()
            setSupportActionBar(toolbar!!)
        }

        if (enableFonts) {
            FontUtils.setupFonts(binding.root)
        }

        setToolbarBackVisible(true)
    }


    ////////////
    // Private
    ////////////

    private fun apiDoCheckEmail() {
        showProgressDialog(true, getString(R.string.generic_please_wait))
        API.activeEmail(getUserHash(), object : BaseCallback<Any>() {
            override fun onResponse(call: Call<APIResponse<Any>>, response: Response<APIResponse<Any>>) {
                // A reply that arrives after the activity started finishing is dropped without
                // touching dialogs or the UI.
                if (isFinishing) {
                    return
                }
                showProgressDialog(false, null)
                val r: APIResponse<Any>? = response.body()

                // Success needs both an HTTP 2xx status and a parsed body. Otherwise the toast
                // shows the HTTP status message.
                if (response.isSuccessful && r != null){
                    val title = ""
                    val question = getString(R.string.email_validation_sent)
                    val checkmail = getString(R.string.mail)
                    val close = getString(R.string.close)

                    showConfirmDialog(title, question, {
                        // ACTION_MAIN with CATEGORY_APP_EMAIL, wrapped in a chooser, lets the user
                        // pick any mail app to read the validation email. The screen then
                        // finishes.
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                        startActivity(Intent.createChooser(intent, ""))
                        finish()
                    },
                    checkmail, close, {
                        finish()
                    })

                } else {
                    val msg = response.message()
                    Toast.makeText(this@ActivityValidateAccount, msg, Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<APIResponse<Any>>, throwable: Throwable) {
                // On a network failure the toast and the progress hiding happen only while the
                // activity is not finishing.
                if (!isFinishing) {
                    Toast.makeText(this@ActivityValidateAccount, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG)
                            .show()
                    showProgressDialog(false, null)
                }
            }
        })
    }

}
