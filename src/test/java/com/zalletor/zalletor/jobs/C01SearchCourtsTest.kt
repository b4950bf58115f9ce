/*
 * Robolectric tests of the booking search in ActivityNewReservation. Each test sets the location
 * filter, price limit, flexible time or lifecycle it needs, then checks which clubs and start
 * times the result list shows. setUp saves user 1 and marks it logged in, and it makes the main
 * API reply on the main thread. tearDown puts the API's endpoints back and stops the server if one
 * was made. Each search is triggered through BookingFlow, by its Tomorrow button or, in the
 * flexible case, by picking an hour in the time dialog.
 */
package com.zalletor.zalletor.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.v2.data.enums.LocationFilter
import com.zalletor.zalletor.v2.ui.booking.activity.ActivityNewReservation
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.Manifest
import android.app.Activity
import android.location.LocationManager
import com.zalletor.zalletor.v2.ui.dialog.TimerSelecterFragment
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** C01: the booking search (ActivityNewReservation, first screen of its graph) lists the clubs with free courts. */
@RunWith(RobolectricTestRunner::class)
class C01SearchCourtsTest {
    /**
     * Nullable so tearDown can still run when a test ends before creating one.
     */
    private var server: StandInServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() {
        startProviders()
        BookingFlow.repliesOnMainThread()
        // Id 1 must match the login id stored on the next line.
        User().apply { id = 1; name = "Ana"; hash = "hash-ana" }.save()
        SharedPreferences(app).setUserLogin(true).setUserLoginId(1L)
    }

    @After fun tearDown() {
        BookingFlow.restoreReplies()
        server?.stop()
    }

    @Test fun searchInMyClubsListsTheClubsWithFreeCourts() {
        server = StandInServer()
        SharedPreferences(app).bookingLocationFilter = LocationFilter.MY_CLUBS
        // Tomorrow keeps the search off hours of today that may already be over.
        val list = Robolectric.buildActivity(ActivityNewReservation::class.java).setup().get().also { BookingFlow.tomorrow(it) }.findViewById<RecyclerView>(R.id.clubsList)
        // my (favourite) clubs with a court free tomorrow at the next hour
        assertTrue(waitUntil { texts(list).containsAll(listOf("Club Padel Centro", "Racket Norte")) })
        // Not one of the user's clubs, so the my-clubs filter leaves it out.
        assertFalse(texts(list).contains("Lisboa Padel"))

        // other criteria (at most 20 EUR, as the preferences store it): only the cheaper club's court
        SharedPreferences(app).setBookingMaxPrice(20)
        val cheaper = Robolectric.buildActivity(ActivityNewReservation::class.java).setup().get().also { BookingFlow.tomorrow(it) }.findViewById<RecyclerView>(R.id.clubsList)
        assertTrue(waitUntil { texts(cheaper).contains("Racket Norte") })
        // The condition never holds; this waits out the limit so that a late reply listing the
        // dearer club would arrive before the absence check.
        waitUntil(2) { false }
        assertFalse(texts(cheaper).contains("Club Padel Centro"))
    }

    @Test fun resultsComeBackAfterTheScreenReturnsFromTheBackground() {
        server = StandInServer()
        SharedPreferences(app).bookingLocationFilter = LocationFilter.MY_CLUBS
        val controller = Robolectric.buildActivity(ActivityNewReservation::class.java).setup()
        BookingFlow.tomorrow(controller.get())
        // The same view is kept across the lifecycle calls below, so the check is that this very
        // list is filled again.
        val list = controller.get().findViewById<RecyclerView>(R.id.clubsList)
        assertTrue(waitUntil { texts(list).containsAll(listOf("Club Padel Centro", "Racket Norte")) })
        // the user switches to another app and back: the screen lists the clubs again
        controller.pause().stop()
        controller.start().resume()
        assertTrue(waitUntil { texts(list).containsAll(listOf("Club Padel Centro", "Racket Norte")) })
        assertFalse(texts(list).contains("Lisboa Padel"))
    }

    @Test fun nearWithTheGpsOffFallsBackToMyClubs() {
        server = StandInServer()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Permission is granted but the location service is off, so what is tested is the service
        // being off, not a missing permission.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        SharedPreferences(app).bookingLocationFilter = LocationFilter.NEAR
        // "near me" with the device's location off: the search falls back to my clubs and says why
        val activity = Robolectric.buildActivity(ActivityNewReservation::class.java).setup().get()
        BookingFlow.tomorrow(activity)
        val list = activity.findViewById<RecyclerView>(R.id.clubsList)
        assertTrue(waitUntil { texts(list).contains("Club Padel Centro") })
        // The explanation is the latest dialog; its message must equal the generic_gps_disabled
        // string.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.generic_gps_disabled), dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test fun flexibleSearchTodayOffersNoStartThatHasPassed() {
        server = StandInServer()
        SharedPreferences(app).bookingLocationFilter = LocationFilter.MY_CLUBS
        SharedPreferences(app).setBookingFlexTime(true)
        // Truncated to the hour, as the time dialog offers whole hours; for example, 14:37 becomes
        // 14:00.
        val hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS)
        val activity = Robolectric.buildActivity(ActivityNewReservation::class.java).setup().get()
        // today, the current hour in the time dialog: the flexible search runs from an hour before to an hour after it
        BookingFlow.bound(BookingFlow.current(activity).requireView(), "mboundView5").performClick()
        assertTrue(waitUntil { activity.navController?.currentDestination?.id == R.id.timerSelecterFragment })
        // The time dialog is a destination of the nav host, so it is found among the host's child
        // fragments.
        val dialog = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<TimerSelecterFragment>().first()
        // Two digits, as the list labels hours; for example, hour 9 gives "09".
        val h = "%02d".format(hour.hour)
        // The list is scrolled to the current hour's position so that its row gets a view.
        // RecyclerView only makes views for rows near the screen, and the text search below sees
        // only those.
        dialog.binding.listHour.scrollToPosition(hour.hour)
        assertTrue(waitUntil { texts(dialog.binding.listHour).contains(h) })
        BookingFlow.row(BookingFlow.views(dialog.binding.listHour).first { it is TextView && it.text == h }).performClick()
        BookingFlow.bound(dialog.requireView(), "mboundView3").performClick()
        // the next hour is offered; the current one (and those before it) has passed
        val list = activity.findViewById<RecyclerView>(R.id.clubsList)
        assertTrue(waitUntil { texts(list).contains("Club Padel Centro") && texts(list).contains(label(hour.plusHours(1))) })
        // The current hour has already begun, so no flexible start at it may be listed.
        assertFalse(texts(list).contains(label(hour)))
    }

    /** A start as the result list tags it (ClubsResultAdapter: "HH:mm" in UTC). */
    private fun label(t: LocalDateTime) = t.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("HH:mm"))

    companion object {
        // Unlike BookingFlow.texts, this also keeps hidden TextViews, so an absence check made
        // with it fails even on a hidden row.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
