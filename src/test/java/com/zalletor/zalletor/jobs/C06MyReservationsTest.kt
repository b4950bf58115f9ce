package com.zalletor.zalletor.jobs

import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.StandInServer
import com.zalletor.zalletor.activity.HomeActivity
import com.zalletor.zalletor.jobs.C01SearchCourtsTest.Companion.texts
import com.zalletor.zalletor.manager.SharedPreferences
import com.zalletor.zalletor.model.User
import com.zalletor.zalletor.startProviders
import com.zalletor.zalletor.v2.data.enums.LocationFilter
import com.zalletor.zalletor.v2.ui.booking.fragment.FragmentReservations
import com.zalletor.zalletor.waitUntil
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.lifecycle.ViewModelProvider
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel
import java.net.HttpURLConnection
import java.net.URL

/** C06: My reservations lists the upcoming and past bookings and cancels one after confirming. */
@RunWith(RobolectricTestRunner::class)
class C06MyReservationsTest {
    private var server: StandInServer? = null

    @Before fun setUp() {
        startProviders()
        BookingFlow.repliesOnMainThread()
        login()
    }

    @After fun tearDown() {
        BookingFlow.restoreReplies()
        server?.stop()
    }

    @Test fun listsUpcomingAndPastAndCancelsOne() {
        server = StandInServer()
        val activity = startReservations()
        val upcoming = activity.findViewById<RecyclerView>(R.id.reservationsNewList)
        val past = activity.findViewById<RecyclerView>(R.id.reservationsOldList)!!
        assertTrue(waitUntil { texts(upcoming).contains("Club Padel Centro") && texts(past).contains("Racket Norte") })
        assertTrue(texts(upcoming).any { it.contains("20/05/2030") && it.contains("10:00") && it.contains("Court 3") })
        assertFalse(texts(upcoming).any { it.contains("01/06/2030") }) // another user's booking

        // the cancel icon of the upcoming booking asks first; confirming cancels it, and the list read again lacks it
        BookingFlow.bound(upcoming.getChildAt(0), "mboundView3").performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { !bookingExists("b-0001") && !texts(upcoming).contains("Club Padel Centro") && texts(past).contains("Racket Norte") })
    }

    @Test fun cancelOfUnknownBookingShowsTheError() {
        server = StandInServer()
        val activity = startReservations()
        val fragment = waitForFragment<FragmentReservations>(activity)
        ViewModelProvider(fragment)[BookingViewModel::class.java].cancelReservation("hash-ana", "b-none")
        assertTrue(waitUntil { ShadowToast.getLatestToast() != null })
        assertTrue(bookingExists("b-0001"))
    }

    companion object {
        fun login() {
            // as the login stores its user (which also gives the API its hash)
            com.zalletor.zalletor.database.Database.saveUser(User().apply { id = 1; name = "Ana"; hash = "hash-ana" })
            SharedPreferences(RuntimeEnvironment.getApplication()).setUserLogin(true).setUserLoginId(1L)
            // the booking host's first screen searches "my clubs", which needs no location
            SharedPreferences(RuntimeEnvironment.getApplication()).bookingLocationFilter = LocationFilter.MY_CLUBS
        }

        /** Home's bottom-bar "Reservations" tab, as the logged-in user taps it once the start has opened Home. */
        fun startReservations(): HomeActivity = homeFromStart().also { homeTab(it, R.id.fragmentReservations) }

        fun nav(activity: FragmentActivity) = Navigation.findNavController(activity, R.id.nav_host_fragment)

        inline fun <reified T> waitForFragment(activity: FragmentActivity): T {
            var found: T? = null
            waitUntil {
                found = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    ?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()
                found != null
            }
            return found!!
        }

        /** The stand-in's answer to the booking-detail request of [uuid]. */
        fun bookingAnswer(uuid: String): String {
            val c = URL("http://127.0.0.1:${StandInServer.PORT}/api/v3/booking/v1/get-booking-info").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.outputStream.use { it.write("uuid=$uuid".toByteArray()) }
            return c.inputStream.bufferedReader().readText()
        }

        /** Whether the stand-in still holds the booking. */
        fun bookingExists(uuid: String) = bookingAnswer(uuid).contains("\"success\":true")
    }
}
