package com.pm.rrss.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date

data class QueryEvents(var code: String, @Expose @SerializedName("id_app") var idApp: String,
                       var params: QueryEventsParam?)


/**
 * Returns the current UTC offset, with daylight saving added while active, as a sign plus HH:MM;
 * for example -10800000 ms gives -03:00.
 */
fun getTimeZoneOffset(): String{
    val localCalendar = Calendar.getInstance() // get a local calendar
    val timeZone = localCalendar.timeZone // get the time zone from the calendar
    var offset= timeZone.rawOffset // get the offset of GMT

    // Check if we're currently in Daylight Savings Time
    if(timeZone.inDaylightTime(Date()))
    {
        offset += timeZone.dstSavings  // add the offset for daylight savings
    }
    val offSeconds = offset / 1000 // get the offset in seconds
    /**
     * Division truncates toward zero, so abs turns a -3:30 offset into hours 3 and minutes 30.
     */
    val hours = Math.abs(offSeconds / 3600) // get the hours from the offset
    val minutes = Math.abs(offSeconds / 60) % 60 // get the minutes from the offset
    val sign= if(offset>=0) "+" else "-"
    val td= String.format("%02d:%02d", hours, minutes)
    return "$sign$td"
}
