/*
 * Room type converters. Calendar values are stored as epoch milliseconds, and Date values are
 * stored as text in the pattern yyyy-MM-dd HH:mm:ss, read and written in UTC. Null or empty text
 * maps to a null Date, and a null Date maps to null text.
 */
package com.pm.rrss.data

import androidx.room.TypeConverter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class Converters {
    @TypeConverter
    fun calendarToDatestamp(calendar: Calendar): Long =
        calendar.timeInMillis

    //convierte timestamp a calendar
    @TypeConverter
    fun datestampToCalendar(value: Long): Calendar =
        Calendar.getInstance().apply { timeInMillis = value }

    @TypeConverter
    fun dateFromString(value: String?): Date? {
        return if (value.isNullOrEmpty()) {
            null
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // parse throws ParseException for text that does not match the pattern, so a malformed
            // stored value fails the read.
            sdf.parse(value)
        }
    }

    @TypeConverter
    fun stringFromDate(value: Date?) : String? {
        return if (value == null)
            null
        else
        {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            sdf.format(value)
        }
    }
}
