package com.pm.rrss.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.pm.rrss.data.model.SetMatch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Type of field edited in EditGroupFieldActivity, also sent to the server as the edit type. */
const val EDITING_FIELD_NAME = 1
const val EDITING_FIELD_DESCRIPTION = 2

/** Team number sent to the server: 1 local (team1), 2 visitor (team2). */
const val LOCAL_TEAM = 1
const val VISITOR_TEAM = 2

/** What the camera option asks for: storage only before Android 13, which never grants it. */
val CAMERA_PERMISSIONS: List<String> = listOfNotNull(Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE.takeIf { Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU })

/** Messages per page of a public match chat, as asked from the server. */
const val MESSAGES_PAGE_SIZE = 20

/** Date format the server uses; default of formatTo/toDate. */
const val DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

// Callers name the format parameter dateFormat, pattern or format: the three are one value.
fun Date.formatTo(dateFormat: String = DEFAULT_DATE_FORMAT, timeZone: TimeZone? = TimeZone.getDefault(),
                  pattern: String = dateFormat, format: String = pattern): String =
    SimpleDateFormat(format, Locale.getDefault()).apply { timeZone?.let { this.timeZone = it } }.format(this)

fun Date.formatTo(timeZone: TimeZone?, dateFormat: String): String = formatTo(dateFormat, timeZone)

@JvmName("formatNullableTo")
fun Date?.formatTo(formatDate: String): String? = this?.formatTo(dateFormat = formatDate)

@JvmName("formatDateTo")
fun formatTo(date: Date, timeZone: TimeZone? = TimeZone.getDefault(), format: String = DEFAULT_DATE_FORMAT): String =
    date.formatTo(format, timeZone)

fun String.toDate(timeZone: TimeZone? = TimeZone.getDefault(), dateFormat: String = DEFAULT_DATE_FORMAT,
                  pattern: String = dateFormat, format: String = pattern): Date =
    SimpleDateFormat(format, Locale.getDefault()).apply { timeZone?.let { this.timeZone = it } }.parse(this)!!

fun toDate(value: String, timeZone: TimeZone? = TimeZone.getDefault(), format: String = DEFAULT_DATE_FORMAT): Date =
    value.toDate(timeZone, format)

/** Millis of a date in the server format. */
fun String.toTime(): Long = toDate().time

fun format(millis: Long, format: String): String = Date(millis).formatTo(format)

fun Long.toHourAndMinute(): String = Date(this).formatTo("HH:mm")

/** One "t1-t2" line per set. */
fun List<SetMatch>.toLineString(): String = joinToString("\n") { "${it.t1Set}-${it.t2Set}" }

fun Int.digits(count: Int): String = toString().padStart(count, '0')

@JvmName("digitsOf")
fun digits(value: Int, count: Int): String = value.digits(count)

fun Date.getStartDay(): Date = Calendar.getInstance().apply {
    time = this@getStartDay
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}.time

@JvmName("startDayOf")
fun getStartDay(date: Date): Date = date.getStartDay()

fun Date.isSameDay(other: Date): Boolean = getStartDay() == other.getStartDay()

@JvmName("sameDay")
fun isSameDay(date: Date, other: Date): Boolean = date.isSameDay(other)

fun Date.isToday(): Boolean = isSameDay(Date())

fun Date.isTomorrow(): Boolean = isSameDay(Calendar.getInstance().apply { add(Calendar.DATE, 1) }.time)

/** Initials of the first two words, or the first two letters of a single word. */
fun String.getTowLetters(): String {
    val words = trim().split(" ", ",").filter { it.isNotEmpty() }
    return when {
        words.size > 1 -> "${words[0].first()}${words[1].first()}"
        words.size == 1 -> words[0].take(2)
        else -> ""
    }.uppercase()
}

fun Context.getColorFromId(id: Int): Int = ContextCompat.getColor(this, id)

@JvmName("colorFromId")
fun getColorFromId(context: Context, id: Int): Int = context.getColorFromId(id)

fun Context.getDrawableFromId(id: Int): Drawable = ContextCompat.getDrawable(this, id)!!

@JvmName("drawableFromId")
fun getDrawableFromId(context: Context, id: Int): Drawable? = context.getDrawableFromId(id)

/** Server flags are 0/1. */
fun Int.toBoolean(): Boolean = this == 1

fun Activity.hideSoftKeyboard(view: View?) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow((view ?: currentFocus ?: return).windowToken, 0)
}

@JvmName("hideKeyboard")
fun hideSoftKeyboard(activity: Activity, view: View?) = activity.hideSoftKeyboard(view)

/** The social module keeps its session in its own preferences file. */
private fun prefs(context: Context) = context.getSharedPreferences("rrss", Context.MODE_PRIVATE)

fun putPreference(context: Context, key: String, value: String) = prefs(context).edit().putString(key, value).apply()

fun putPreference(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()

fun putPreference(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

fun getStringPreference(context: Context, key: String): String = prefs(context).getString(key, "") ?: ""

fun Context.getIntPreference(key: String, defaultValue: Int = 0): Int = prefs(this).getInt(key, defaultValue)

@JvmName("intPreference")
fun getIntPreference(context: Context, key: String, defaultValue: Int = 0): Int = context.getIntPreference(key, defaultValue)

fun getBooleanPreference(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

fun removePreference(context: Context, key: String) = prefs(context).edit().remove(key).apply()
