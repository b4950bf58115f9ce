/*
 * Holds one club's filter data and lets it travel between Android components as a Parcelable, with
 * Gson names mapped by the SerializedName annotations. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so both must change together. Booleans travel as
 * 0/1 ints, and each list is written as a count followed by its items. The webSite property adds a
 * scheme to the raw web value.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClubFilterData(
    var favorites: Boolean = false,
    var courts: List<Court> = emptyList(),
    var email: String? = "",
    var id: Int = 0,
    var image_profile_url: String = "",
    var location: Location = Location(),
    var name: String = "",
    var consumer_club_id: String? = null,
    @SerializedName("numPistas")
    var num_pistas: Int = 0,
    var telephone: String? = "",
    var web: String? = "",
    @SerializedName("club_uuid")
    var idClub: String? = "",
    @SerializedName("online_tax")
    var taxOnline: Boolean = true,
    var payment_gateway: List<PaymentGatewayResponse> = emptyList(),
    var uuidSearch: String? = "",
) : Parcelable {

    val webSite: String
        get() = if (this.web.isNullOrBlank()) ""
        else {
            if (this.web!!.contains("http") || this.web!!.contains("https"))

                this.web!!
            else "https://${this.web!!}"

        }

    /**
     * Mirrors writeToParcel field by field; any nonzero int becomes true. The !! on
     * image_profile_url and name throws if a null string was read for them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        mutableListOf<Court>().apply {
            // The count written by writeToParcel tells how many Court entries follow in the
            // parcel.
            repeat(parcel.readInt()) {
                add(Court.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        Location.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        (parcel.readInt() != 0),
        mutableListOf<PaymentGatewayResponse>().apply {
            repeat(parcel.readInt()) {
                add(PaymentGatewayResponse.createFromParcel(parcel))
            }
        },
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (favorites) 1 else 0)
        // The size goes first so the reading constructor knows how many courts to read back.
        parcel.writeInt(courts.size)
        courts.forEach {
            it.writeToParcel(parcel, 0)
        }

        parcel.writeString(email)
        parcel.writeInt(id)
        parcel.writeString(image_profile_url)
        location.writeToParcel(parcel, 0)
        parcel.writeString(name)
        parcel.writeString(consumer_club_id)
        parcel.writeInt(num_pistas)
        parcel.writeString(telephone)
        parcel.writeString(web)
        parcel.writeString(idClub)
        parcel.writeInt(if (taxOnline) 1 else 0)

        parcel.writeInt(payment_gateway.size)
        payment_gateway.forEach {
            it.writeToParcel(parcel, 0)
        }

        parcel.writeString(uuidSearch)

    }

    /**
     * The Android Parcelable framework looks for this CREATOR to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<ClubFilterData> {
        override fun createFromParcel(parcel: Parcel): ClubFilterData {
            return ClubFilterData(parcel)
        }

        override fun newArray(size: Int): Array<ClubFilterData?> {
            return arrayOfNulls(size)
        }
    }
}
