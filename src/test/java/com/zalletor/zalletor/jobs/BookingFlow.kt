package com.zalletor.zalletor.jobs

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletor.zalletor.R
import com.zalletor.zalletor.v2.ui.booking.activity.ActivityNewReservation
import com.zalletor.zalletor.waitUntil
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** The booking steps a user takes before a job's own screen (search -> club -> time slot), shared by C04/C05. */
object BookingFlow {
    private var endpoints: com.zalletor.zalletor.api.APIEndpoints? = null

    /**
     * What Android's Retrofit does and the JVM's does not: deliver the main API's replies on the main thread
     * (the app's callbacks set LiveData values there). Undone by [restoreReplies].
     */
    fun repliesOnMainThread() {
        com.zalletor.zalletor.api.API.createEndpoint(org.robolectric.RuntimeEnvironment.getApplication())
        endpoints = com.zalletor.zalletor.api.API.endpoints
        mainApiAnswersOnMainThread()
    }

    fun restoreReplies() {
        endpoints?.let { com.zalletor.zalletor.api.API.endpoints = it }
    }

    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun texts(v: View): List<String> = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Draws the activity's window as the start script draws its picture (a view that can't be drawn throws). */
    fun draw(activity: android.app.Activity) = activity.window.decorView.let { v ->
        v.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)))
    }

    /** The item view (row of a RecyclerView) that holds [v]. */
    fun row(v: View): View {
        var c = v
        while (c.parent !is RecyclerView) c = c.parent as View
        return c
    }

    /** The search's "Tomorrow" (after 23:00, today's search asks for the next hour of today, 00:00, long gone). */
    fun tomorrow(activity: ActivityNewReservation) { bound(current(activity).requireView(), "mboundView3").performClick() }

    /** The search's "Date", then [day] ("yyyy-MM-dd") in its date picker. */
    fun onDay(day: String): (ActivityNewReservation) -> Unit = { activity ->
        bound(current(activity).requireView(), "mboundView4").performClick()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog })
        val (y, m, d) = day.split("-").map { it.toInt() }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(y, m - 1, d) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Booking search in "my clubs" (C01) on the [day] chosen, then a tap on a club of the result: its free slots (C04). */
    fun openClub(club: String = "Club Padel Centro", day: (ActivityNewReservation) -> Unit = ::tomorrow): ActivityNewReservation {
        val activity = Robolectric.buildActivity(ActivityNewReservation::class.java).setup().get()
        day(activity)
        val list = activity.findViewById<RecyclerView>(R.id.clubsList)
        assertTrue(waitUntil { texts(list).contains(club) })
        row(views(list).first { it is TextView && it.text == club }).performClick()
        assertTrue(waitUntil { activity.navController?.currentDestination?.id == R.id.fragmentNewReservationDates })
        return activity
    }

    /** ... then a tap on the court's slot: the booking's confirmation screen (C05). */
    fun openSlot(club: String = "Club Padel Centro"): ActivityNewReservation {
        val activity = openClub(club)
        val root = activity.window.decorView
        assertTrue(waitUntil { views(root).any { it.id == R.id.tv_price && it.isShown } })
        row(views(root).first { it.id == R.id.tv_price }).performClick()
        assertTrue(waitUntil { activity.navController?.currentDestination?.id == R.id.fragmentNewReservationDetails })
        return activity
    }

    /** The fragment the booking host shows now. */
    fun current(activity: androidx.fragment.app.FragmentActivity): androidx.fragment.app.Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** A view of a data-bound layout by its binding field (data binding clears the views' "binding_N" tags). */
    fun bound(root: View, field: String): View {
        val binding = androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(root)!!
        var c: Class<*>? = binding.javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == field }?.let { it.isAccessible = true; return it.get(binding) as View }
            c = c.superclass
        }
        error("no $field in ${binding.javaClass}")
    }
}
