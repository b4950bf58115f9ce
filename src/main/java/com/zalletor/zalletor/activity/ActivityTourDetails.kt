/*
 * Shows one tour. It reads the Tour passed in the launching intent and closes at once if none
 * arrives. A bottom navigation swaps one shared frame between a tournaments fragment and a ranking
 * fragment. onCreate starts the tour-details request before it opens the tournaments tab. The
 * ranking tab is built from tourDetails, which stays null until that request succeeds, so the
 * response handler rebuilds the ranking fragment if it is already on screen.
 */
package com.zalletor.zalletor.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalletor.zalletor.ActivityBase
import com.zalletor.zalletor.LinkGenerate
import com.zalletor.zalletor.R
import com.zalletor.zalletor.api.API
import com.zalletor.zalletor.api.APIResponse
import com.zalletor.zalletor.api.BaseCallback
import com.zalletor.zalletor.fragment.FragmentTourDetailsRanking
import com.zalletor.zalletor.fragment.FragmentTourDetailsTournaments
import com.zalletor.zalletor.model.Tour
import com.zalletor.zalletor.model.TourDetails
import retrofit2.Call
import retrofit2.Response

class ActivityTourDetails : ActivityBase() {

    companion object {
        private val TAG = ActivityTourDetails::class.java.simpleName
        const val EXTRA_TOUR = "com.zalletor.zalletor.intent.EXTRA_TOUR"
    }

    /**
     * Set only by a successful getTour response. Until then it is null, and any ranking fragment
     * made before then receives null.
     */
    private var tourDetails: TourDetails? = null
    /**
     * Read from EXTRA_TOUR in onCreate. The activity finishes if this stays null, so later code
     * dereferences it with !!.
     */
    private var mTour: Tour? = null
    /**
     * Holds the menu inflated in onCreateOptionsMenu and stays null until the system calls that
     * method.
     */
    var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tour_details)

        setToolbarBackVisible(true)

        val intent = getIntent()
        val extras = intent.extras
        if (extras != null) {
            if (extras.containsKey(EXTRA_TOUR)) {
                mTour = extras.getParcelable(EXTRA_TOUR)
                // A tour with no name gets an empty title instead of null.
                toolbar!!.setTitle(if (mTour != null && mTour!!.name != null) mTour!!.name else "")
            }

        }

        // Missing extras, a missing key and a null parcel all end here, before any listener or
        // request can touch the tour.
        if (mTour == null) {
            finish()
            return
        }

        findViewById<BottomNavigationView>(R.id.bottom_nav)
            .setOnNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    // Every item other than navigation_tests opens the ranking tab. Returning true
                    // marks the tapped item as selected.
                    R.id.navigation_tests -> enableTabTournaments()
                    else -> enableTabRanking()
                }
                return@setOnNavigationItemSelectedListener true
            }

        // The request starts first. The tournaments tab needs only mTour, so it can appear before
        // the details arrive.
        apiDoGetTour()
        enableTabTournaments()

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        this.menu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                // mTour cannot be null here, because onCreate finishes the activity otherwise.
                LinkGenerate.generator(LinkGenerate.LinkType.TOUR,mTour!!.id.toString(),this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * The frame is replaced only when it does not already hold a tournaments fragment. Tapping the
     * current tab again therefore keeps the existing fragment and its state.
     */
    private fun enableTabTournaments() {
        if (isFinishing) {
            return
        }

        val fragment = supportFragmentManager.findFragmentById(R.id.activity_tour_details_frame)
        if (fragment == null || fragment !is FragmentTourDetailsTournaments) {
            val fragmentManager = supportFragmentManager.beginTransaction()
            fragmentManager.replace(
                R.id.activity_tour_details_frame,
                FragmentTourDetailsTournaments.newInstance(mTour),
                FragmentTourDetailsTournaments::class.java.simpleName
            )
            fragmentManager.commit()
        }
    }

    /**
     * Works like enableTabTournaments. If the details have not arrived yet, the ranking fragment
     * is created with null.
     */
    private fun enableTabRanking() {
        if (isFinishing) {
            return
        }

        val fragment = supportFragmentManager.findFragmentById(R.id.activity_tour_details_frame)
        if (fragment == null || fragment !is FragmentTourDetailsRanking) {
            val fragmentManager = supportFragmentManager.beginTransaction()
            fragmentManager.replace(
                R.id.activity_tour_details_frame,
                FragmentTourDetailsRanking.newInstance(tourDetails),
                FragmentTourDetailsRanking::class.java.simpleName
            )
            fragmentManager.commit()
        }
    }


    private fun apiDoGetTour() {
        showLoadingView(true, null)
        val userHash = getUserHash()
        API.getTour(userHash, mTour!!.id, null, object : BaseCallback<TourDetails>() {
            override fun onResponse(call: Call<APIResponse<TourDetails>>, response: Response<APIResponse<TourDetails>>) {
                // The loading view is hidden on every HTTP response, including unsuccessful ones.
                showLoadingView(false, null)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    if (body.isSuccess) {
                        body.data?.run {
                            tourDetails = this
                            val manager = this@ActivityTourDetails.supportFragmentManager
                            val current = manager.findFragmentById(R.id.activity_tour_details_frame)
                            // An open ranking tab is rebuilt so it shows the details just received.
                            if (!this@ActivityTourDetails.isFinishing && current is FragmentTourDetailsRanking) {
                                // commitAllowingStateLoss is used because the callback can arrive
                                // after the activity has saved its state, and a plain commit would
                                // throw at that point.
                                manager.beginTransaction()
                                    .replace(
                                        R.id.activity_tour_details_frame,
                                        FragmentTourDetailsRanking.newInstance(this),
                                        FragmentTourDetailsRanking::class.java.simpleName
                                    )
                                    .commitAllowingStateLoss()
                            }
                        }
                    } else {
                        // The server answered but flagged a failure. Its message, if it sent one,
                        // is shown as a toast.
                        body.message?.run {
                            Toast.makeText(this@ActivityTourDetails, this, Toast.LENGTH_LONG).show()
                        }
                    }
                    // The footer banner is shown whenever the body carries one, whether the call
                    // succeeded or not.
                    body.advertisement?.run {
                        footer?.run { showBanner(this, null) }
                    }
                }
            }

            override fun onFailure(call: Call<APIResponse<TourDetails>>, throwable: Throwable) {
                showLoadingView(false, null)
                // After a network or parsing failure only a generic retry message appears.
                // tourDetails stays null, so the ranking tab keeps showing a fragment made with
                // null.
                Toast.makeText(this@ActivityTourDetails, getString(R.string.generic_trying_latter), Toast.LENGTH_LONG)
                    .show()
            }
        })
    }
}
