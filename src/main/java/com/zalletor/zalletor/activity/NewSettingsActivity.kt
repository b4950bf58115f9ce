/*
 * Builds a settings menu screen whose rows open other screens depending on whether a signed-in
 * user is present. onCreate inflates the layout, shows the toolbar back arrow, reads the user with
 * getUser(false), fills the header through loadData and wires the click listeners in setupEvents.
 * onResume reads the user again and refreshes the header each time the screen comes back to the
 * front. The nullable user field is the shared state: the profile, favourites and notifications
 * rows check it when tapped and open ActivityLogin when it is null. The tutorial row, by contrast,
 * is wired and shown only if a user existed when setupEvents ran. Clubs, favourites, notifications
 * and support chat all open their content through prepareSettingsDetail.
 */
package com.zalletor.zalletor.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.fragment.FragmentMainClubs
import com.zalletor.zalletor.fragment.FragmentMainFavorites
import com.zalletor.zalletor.fragment.FragmentMainNotifications
import com.zalletor.zalletor.fragment.SupportChatFragment
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.utils.visible
import com.zalletor.zalletor.widget.ImageViewThumbr

class NewSettingsActivity : ActivityBase() {

    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_settings)


        setupToolbar()

        // The user is read here, and read again in onResume before the views are redrawn.
        user = getUser(false)

        loadData()

        setupEvents()
    }


    override fun onResume() {
        super.onResume()

        // Reading the user again here picks up a login or logout made on another screen before
        // coming back. onResume also runs right after onCreate, so on first launch loadData runs
        // twice.
        user = getUser(false)
        loadData()
        sendScreenName("SETTINGS_SCREEN")
    }


    private fun setupToolbar() {
        setToolbarBackVisible(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed() //go back
        }
        // Returns true for every item, so any menu item is reported as handled, although only the
        // home arrow triggers back navigation.
        return true
    }


    /**
     * Does nothing when user is null, so the header, logout row and payment row keep whatever the
     * layout or an earlier call left in place.
     */
    private fun loadData() {
        // Name and surname
        user?.also {
            val nameLabel = findViewById<TextView>(R.id.nameLabel)
            // trimIndent drops the first and last blank lines and the shared indentation, which
            // leaves two lines. For example, name "A", surname "B" and category "Gold" give "A B"
            // followed by "Gold" on the next line.
            nameLabel.text = """
                ${it.name} ${it.surname}
                ${it.category.name}
            """.trimIndent()

            // Url Image
            findViewById<ImageViewThumbr>(R.id.avatarImageView)
                .loadUrl(it.url, true, true, 0)

            // Close session button
            findViewById<LinearLayout>(R.id.logout).visibility = View.VISIBLE

            // Change payment data
            findViewById<LinearLayout>(R.id.paymentDataLayout).visible()
        }
    }

    private fun setupEvents() {

        // Profile event
        findViewById<LinearLayout>(R.id.profileLayout).setOnClickListener {

            // The field is checked when the row is tapped, not when the listener is set. So once
            // logout has cleared it on this screen, the next tap goes to ActivityLogin.
            if (user != null) {
                val intent = Intent(
                    it.context,
                    NewProfileActivity::class.java
                )

                intent.putExtra("com.zalletor.zalletor.EXTRA_USER", user)

                startActivity(intent)

            } else {
                val intent = Intent(
                    it.context,
                    ActivityLogin::class.java
                )

                intent.putExtra("com.zalletor.zalletor.EXTRA_USER", user)

                startActivity(intent)
            }

        }

        // Clubs event
        findViewById<LinearLayout>(R.id.clubsLayout).setOnClickListener {
            // The class's simple name is the string handed to prepareSettingsDetail as the detail
            // target.
            prepareSettingsDetail(FragmentMainClubs::class.simpleName!!)
        }

        // Favourites event
        findViewById<LinearLayout>(R.id.favouritesLayout).setOnClickListener { view ->
            if (user != null) prepareSettingsDetail(FragmentMainFavorites::class.simpleName!!)
            else startActivity(Intent(view.context, ActivityLogin::class.java))
        }

        // Notifications event
        findViewById<LinearLayout>(R.id.notificationsLayout).setOnClickListener {
            if (user != null) prepareSettingsDetail(FragmentMainNotifications::class.simpleName!!)
            else startActivity(Intent(it.context, ActivityLogin::class.java))
        }

        // Settings event
        findViewById<LinearLayout>(R.id.otherSettingsLayout).setOnClickListener {
            startActivity(Intent(it.context, ActivitySettings::class.java))
        }

        // ChangePaymentData Event
        findViewById<LinearLayout>(R.id.paymentDataLayout).setOnClickListener {
            startActivity(Intent(this, ActivityPaymentData::class.java))
        }

        // Share event
        findViewById<LinearLayout>(R.id.shareLayout).setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.settings_message_invitation)
            )
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://apps.example/app/android"
            )
            startActivity(Intent.createChooser(shareIntent, getString(R.string.settings_text_share)))
        }

        // Tutorial event
        if (user != null) {
            val tutorialLayout = findViewById<LinearLayout>(R.id.tutorialLayout)
            tutorialLayout.setOnClickListener {
                startActivity(
                    Intent(
                        this@NewSettingsActivity,
                        ActivityTutorialList::class.java,
                    ))}

            tutorialLayout.visible()
        }

        // Support chat event
        findViewById<LinearLayout>(R.id.supportChatLayout).setOnClickListener {
            prepareSettingsDetail(SupportChatFragment::class.simpleName!!)
        }

        // logout
        findViewById<LinearLayout>(R.id.logout).setOnClickListener {
            logout()
            // After logout the field is null, so the listeners above treat the user as logged out.
            user = null
            // The row is hidden directly here because loadData only changes views when a user is
            // present.
            findViewById<LinearLayout>(R.id.logout).visibility = View.GONE
        }

    }

    /**
     * Makes the logic to paint any detail in Settings Detail screen (Clubs, Favourites, Notifications, Support Chat)
     * @param target - Target Fragment name
     */
    private fun prepareSettingsDetail(target: String) {
        // The fragment's simple name travels as a string extra under this key, and
        // NewSectionsDetailActivity is started with it.
        val intent = Intent(this, NewSectionsDetailActivity::class.java).apply {
            putExtra("com.zalletor.zalletor.NewSettingsActivity.TARGET", target)
        }

        startActivity(intent)
    }
}
