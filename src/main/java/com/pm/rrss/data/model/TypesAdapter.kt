package com.pm.rrss.data.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pm.rrss.util.GsonUTCDateAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okio.Buffer
import java.lang.reflect.Type
import java.util.Date

/**
 * Moshi factory for the module's own types (com.pm.rrss.*): they carry Gson annotations
 * (@SerializedName) and server dates, so Gson with GsonUTCDateAdapter reads and writes them.
 */
class TypesAdapter : JsonAdapter.Factory {
    private val gson: Gson = GsonBuilder().registerTypeAdapter(Date::class.java, GsonUTCDateAdapter()).create()

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (!Types.getRawType(type).name.startsWith("com.pm.rrss.")) return null
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? =
                reader.nextSource().use { gson.fromJson<Any>(it.readUtf8(), type) }

            override fun toJson(writer: JsonWriter, value: Any?) {
                writer.value(Buffer().writeUtf8(gson.toJson(value, type)))
            }
        }
    }
}
