/*
 * Shows one app section chosen by a string extra. onCreate matches the value under
 * targetSelectedKey against the simple class names of known fragments, builds that fragment and a
 * header title, and puts it in the container. The support-chat target instead opens an external
 * web address and finishes. setupToolbar always runs last, and customizeToolbar styles the bar
 * only when a fragment sits in the container, so missing extras or an unknown target leave a blank
 * screen and an empty title.
 */
package com.zalletor.zalletor.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentContainerView

import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.FragmentBase
import com.zalletor.zalletor.R
import com.zalletor.zalletor.fragment.FragmentCategoriesStore
import com.zalletor.zalletor.fragment.FragmentLeagues
import com.zalletor.zalletor.fragment.FragmentMainClubs
import com.zalletor.zalletor.fragment.FragmentMainFavorites
import com.zalletor.zalletor.fragment.FragmentMainFederation
import com.zalletor.zalletor.fragment.FragmentMainInscriptionsTab
import com.zalletor.zalletor.fragment.FragmentMainNotifications
import com.zalletor.zalletor.fragment.FragmentMainOrganizationCompetitions
import com.zalletor.zalletor.fragment.FragmentMainPulls
import com.zalletor.zalletor.fragment.FragmentMainStore
import com.zalletor.zalletor.fragment.FragmentTournaments
import com.zalletor.zalletor.fragment.FragmentTours
import com.zalletor.zalletor.fragment.SupportChatFragment
import com.zalletor.zalletor.model.Organization

class NewSectionsDetailActivity : ActivityBase() {

    companion object {
        /**
         * The value must be a fragment's simple class name, e.g. "FragmentMainClubs" selects the
         * clubs screen; NewSectionsDetailActivityArgs uses the same literal as its argument key.
         */
        const val targetSelectedKey: String = "com.zalletor.zalletor.NewSettingsActivity.TARGET"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_sections_detail)
        intent.extras?.apply {
            // An empty default matches no class name, so it falls to the else branch.
            var position: String = getString(targetSelectedKey, "")
            val fragment: FragmentBase
            val headerTitle: String
            when (position) {
                FragmentMainNotifications::class.simpleName -> {
                    fragment = FragmentMainNotifications.newInstance()
                    headerTitle = getString(R.string.drawer_notification)

                }
                FragmentMainClubs::class.simpleName -> {
                    fragment = FragmentMainClubs.newInstance()
                    headerTitle = getString(R.string.drawer_clubs)
                }
                FragmentMainFavorites::class.simpleName -> {
                    fragment = FragmentMainFavorites.newInstance()
                    headerTitle = getString(R.string.drawer_favorites)
                }
                SupportChatFragment::class.simpleName -> {
                    // ACTION_VIEW hands the web address to whatever app handles it. return@apply
                    // leaves only the lambda, so setupToolbar still runs after finish().
                    Log.d(this@NewSectionsDetailActivity.javaClass.name, "Vamos al soporte")
                    val chatIntent: Intent = Intent(Intent.ACTION_VIEW)
                    chatIntent.data = Uri.parse("https://support.example/chat")
                    startActivity(chatIntent)
                    finish()
                    return@apply
                }
                FragmentMainInscriptionsTab::class.simpleName -> {
                    fragment = FragmentMainInscriptionsTab.newInstance()
                    headerTitle = getString(R.string.drawer_inscriptions)
                }
                FragmentMainPulls::class.simpleName -> {
                    fragment = FragmentMainPulls.newInstance()
                    headerTitle = getString(R.string.drawer_pulls)
                }
                FragmentTournaments::class.simpleName -> {
                    fragment = FragmentTournaments.newInstance()
                    headerTitle = getString(R.string.inscriptions_type_tournement)
                }
                FragmentLeagues::class.simpleName -> {
                    fragment = FragmentLeagues.newInstance()
                    headerTitle = getString(R.string.inscriptions_type_ligue)
                }
                FragmentTours::class.simpleName -> {
                    fragment = FragmentTours.newInstance()
                    headerTitle = getString(R.string.tours_circuit)
                }
                FragmentMainFederation::class.simpleName -> {
                    fragment = FragmentMainFederation.newInstance()
                    headerTitle = getString(R.string.drawer_federations)
                }
                FragmentCategoriesStore::class.simpleName -> {
                    fragment = FragmentCategoriesStore.newInstance()
                    headerTitle = getString(R.string.drawer_store)
                    // Here this is the extras bundle, so the three-argument overload passes all
                    // incoming extras to the store fragment as its arguments, then returns to skip
                    // the shared call below.
                    showFragment(fragment, headerTitle, this)
                    return@apply
                }
                FragmentMainStore::class.simpleName -> {
                    fragment = FragmentMainStore.newInstance()
                    headerTitle = getString(R.string.drawer_store)
                    showFragment(fragment, headerTitle, this)
                    return@apply
                }
                FragmentMainOrganizationCompetitions::class.simpleName -> {
                    // The non-null assertion throws if the caller did not put an Organization
                    // parcelable under this extra.
                    val organization: Organization =  intent.getParcelableExtra("com.zalletor.zalletor.intent.EXTRA_ORGANIZATION")!!
                    fragment = FragmentMainOrganizationCompetitions.newInstance(organization)
                    headerTitle = organization.name
                }
                else -> {
                    // Nothing is shown and the container stays empty, which customizeToolbar later
                    // detects.
                    return@apply
                }
            }
            // Called with two arguments, this resolves to the two-parameter overload, since Kotlin
            // prefers a candidate that needs no default values.
            this@NewSectionsDetailActivity.showFragment(fragment, headerTitle)
        }
        setupToolbar()
    }
    private fun showFragment(fragment: FragmentBase, title: String = "") {
        this@NewSectionsDetailActivity.supportActionBar?.title = title
        // customizeToolbar styles the activity title, so the section title is kept there too.
        this@NewSectionsDetailActivity.title = title
        // commitNow applies the replacement synchronously, so setupToolbar's lookup in the
        // container already sees the fragment; the fragment's class name is its tag.
        this@NewSectionsDetailActivity.supportFragmentManager.beginTransaction()
            .replace(findViewById<FragmentContainerView>(R.id.container).id, fragment, fragment.javaClass.name)
            .commitNow()
    }
    /**
     * Sets the bundle as the fragment's arguments only when one is given; the inner two-argument
     * call resolves to the first overload, not back to this one.
     */
    private fun showFragment(fragment: FragmentBase, title: String = "", bundle: Bundle? = null) {
        bundle?.let {
            fragment.arguments = it
        }
        this@NewSectionsDetailActivity.showFragment(fragment, title)
    }
    private fun setupToolbar() {
        setToolbarBackVisible(true)
        customizeToolbar()
    }

    override fun customizeToolbar() {
        // If a fragment is present, the base styling uses the title set in showFragment; otherwise
        // the toolbar title is cleared.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) {
            super.customizeToolbar()
        }else {
            toolbar?.title = ""
        }
    }
}
