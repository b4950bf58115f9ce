package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so it can travel in a Bundle; timestamps may be null.
 */
@Parcelize
data class Engine(
        var id: Int = 0,
        var alias: String = "",
        var payment_service_pg_uuid: String = "",
        var controller: String = "",
        var created_at: String? = null,
        var updated_at: String? = null
) : Parcelable {
    companion object {
        // The Parcelize plugin adds the static CREATOR to the bytecode only, where Kotlin callers cannot see it.
        @Suppress("UNCHECKED_CAST")
        fun createFromParcel(parcel: Parcel): Engine =
            (Engine::class.java.getField("CREATOR").get(null) as Parcelable.Creator<Engine>).createFromParcel(parcel)
    }
}
