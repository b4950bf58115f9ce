/*
 * Hosts one filter fragment, chosen by the event type in the launching intent, and returns the
 * filter that fragment builds to the caller. onCreate reads the intent extras and picks
 * PublicMatchesFilterFragment for type 4 or EventFilterFragment otherwise. It also wires the back
 * and done buttons. Done asks the attached fragment for its QueryEventsParam and sends it back as
 * the activity result. Selection callbacks from dialogs and the club list are forwarded to the
 * attached fragment. Only the state callback can reach EventFilterFragment.
 */
package com.pm.rrss.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pm.rrss.R
import com.pm.rrss.adapters.EventClubSelectedInteface
import com.pm.rrss.data.dto.ClubEvents
import com.pm.rrss.data.model.Category
import com.pm.rrss.data.model.Country
import com.pm.rrss.data.model.Province
import com.pm.rrss.data.model.QueryEventsParam
import com.pm.rrss.databinding.ActivityFilterEventBinding
import com.pm.rrss.dialog.EventCategoryDialogInteface
import com.pm.rrss.dialog.EventCountryDialogInteface
import com.pm.rrss.dialog.EventProvinceDialogInteface
import com.pm.rrss.dialog.EventStateDialogInteface
import com.pm.rrss.fragments.EventFilterFragment
import com.pm.rrss.fragments.PublicMatchesFilterFragment
import com.pm.rrss.util.ActivityBaseRRSS

class FilterEventActivity : ActivityBaseRRSS(),
    EventStateDialogInteface,
    EventCategoryDialogInteface,
    EventCountryDialogInteface,
    EventClubSelectedInteface,EventProvinceDialogInteface{
    lateinit var binding : ActivityFilterEventBinding
    /**
     * Stays null unless the launching intent carries an idGroup extra; it is passed on to
     * EventFilterFragment.newInstance.
     */
    var idGroup: Int? = null
    var isPublicMatches = false
    /**
     * Decides which fragment is shown, with 4 meaning public matches; it stays 0 when neither the
     * eventId nor the typeEvent extra is present.
     */
    var typeEvent: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both eventId and typeEvent write into typeEvent, and typeEvent is read second, so it
        // wins when both extras are present.
        if (intent.hasExtra("eventId")) {
            typeEvent = intent.getIntExtra("eventId", 0)
        }
        if (intent.hasExtra("idGroup")) {
            idGroup = intent.getIntExtra("idGroup", 0)
        }
        if (intent.hasExtra("typeEvent")) {
            typeEvent = intent.getIntExtra("typeEvent", 0)
        }
        // Only type 4 counts as public matches here, matching the fragment chosen
        // below: type 4 gets PublicMatchesFilterFragment; every other type, 5 included, gets
        // EventFilterFragment.
        isPublicMatches = typeEvent == 4

        // This local binding shadows the field until it is assigned just before setContentView.
        val binding = ActivityFilterEventBinding.inflate(layoutInflater).apply {
            this.lifecycleOwner = this@FilterEventActivity
            this.title = this@FilterEventActivity.resources.getString(R.string.matchs)
            this.backListener = View.OnClickListener {
                this@FilterEventActivity.finish()
            }
            this.doneListener = View.OnClickListener {

                // The fragment type is chosen by isPublicMatches, so it matches the fragment added
                // below; if no such fragment is found, an empty QueryEventsParam() is still
                // returned with RESULT_OK instead of cancelling.
                val queryFilter = when {
                    isPublicMatches -> {
                        // Obtener la instancia actual del fragmento
                        supportFragmentManager.fragments
                            .filterIsInstance<PublicMatchesFilterFragment>()
                            .firstOrNull()
                            ?.getQueryFilter() ?: QueryEventsParam()
                    }
                    else -> {
                        supportFragmentManager.fragments
                            .filterIsInstance<EventFilterFragment>()
                            .firstOrNull()
                            ?.getQueryFilter() ?: QueryEventsParam()
                    }
                }

                // Enviar resultado
                val resultIntent = Intent()
                // The caller reads the filter from this result intent under the match_filters key.
                resultIntent.putExtra("match_filters", queryFilter)
                setResult(RESULT_OK, resultIntent)
                finish()
            }

        }


        supportFragmentManager.executePendingTransactions()

        // Runs only on the first onCreate; after recreation the restored fragment is kept.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            if (typeEvent != 4) {
                // Both branches use the same tag, so the callbacks below find the fragment by its
                // type rather than by tag.
                this.replace(
                    R.id.fragment_container_view,
                    EventFilterFragment.newInstance(typeEvent,idGroup),
                    "javaClass"
                )
            } else {
                this.replace(
                    R.id.fragment_container_view,
                    PublicMatchesFilterFragment.newInstance(),
                    "javaClass"
                )
            }
        }.commit()



        // The binding is kept in the field so it stays reachable after onCreate.
        this.binding = binding
        setContentView(binding.root)
    }

    /**
     * Sends the chosen state to whichever fragment type matches isPublicMatches; if that fragment
     * is not attached, the call does nothing.
     */
    override fun didSelectedState(state: Int) {
        if (isPublicMatches) {
            supportFragmentManager.fragments.filterIsInstance<PublicMatchesFilterFragment>()
                .firstOrNull()?.apply {
                    changeState(state)
                }

        }else{
            supportFragmentManager.fragments.filterIsInstance<EventFilterFragment>()
                .firstOrNull()?.apply {
                    changeState(state)
                }

        }

    }

    /**
     * Category, country, province and club choices go only to PublicMatchesFilterFragment; when
     * EventFilterFragment is shown, these calls find nothing and are dropped.
     */
    override fun didSelectedCategory(category: Category?) {
        supportFragmentManager.fragments.filterIsInstance<PublicMatchesFilterFragment>().firstOrNull()
            ?.apply {
                    changeCategory(category)
            }

    }

    override fun didSelectedCountry(country: Country?) {
        supportFragmentManager.fragments.filterIsInstance<PublicMatchesFilterFragment>().firstOrNull()
            ?.apply {
                changeCountry(country)

            }
    }

    override fun didSelectedProvince(province: Province?) {
        supportFragmentManager.fragments.filterIsInstance<PublicMatchesFilterFragment>().firstOrNull()
            ?.apply {
                changeProvince(province)

            }
    }

    /**
     * The club is handed to the public matches fragment, which keeps it as part of the filter it
     * builds.
     */
    override fun didSelectedClub(club: ClubEvents) {
        supportFragmentManager.fragments.filterIsInstance<PublicMatchesFilterFragment>().firstOrNull()
            ?.apply {
                selectClub(club)
            }
    }



}
