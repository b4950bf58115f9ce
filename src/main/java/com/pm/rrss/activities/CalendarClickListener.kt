package com.pm.rrss.activities

import android.view.View
import android.widget.TextView
import com.pm.rrss.R

/**
 * Closes the actions menu and adds the event, with the date and time shown in the info page, to
 * the device calendar.
 */
internal class CalendarClickListener(private val activity: EventDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.toggleMenuActions()
        activity.addToCalendar = true
        activity.addToCalendar(
            activity.findViewById<TextView>(R.id.txtDate).text,
            activity.findViewById<TextView>(R.id.txtTime).text
        )
    }
}
