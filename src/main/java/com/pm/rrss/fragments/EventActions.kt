package com.pm.rrss.fragments

/**
 * Actions the event detail screen offers to its pages.
 */
interface EventActions {
    fun addToCalendar(date: CharSequence, time: CharSequence)
    fun onEventEdited()
}
