/*
 * Converts java.util.Date to and from JSON strings in one fixed pattern. Times are read and
 * written in UTC rather than in the device zone, and Locale.US keeps the digits and symbols the
 * same on every device.
 */
package com.pm.rrss.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Reads and writes dates as the server sends them: "yyyy-MM-dd HH:mm:ss" in UTC. */
class GsonUTCDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    private val dateFormat = SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    @Synchronized
    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(dateFormat.format(src))

    @Synchronized
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
        val text = json.asString
        // An empty string becomes a null date instead of a parse error.
        if (text.isEmpty()) return null
        return try {
            dateFormat.parse(text)
        } catch (e: ParseException) {
            // The parse failure is wrapped as a JsonParseException, so Gson reports it as bad JSON
            // and keeps the cause.
            throw JsonParseException(e)
        }
    }
}
