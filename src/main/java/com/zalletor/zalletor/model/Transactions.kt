/*
 * Parcelable transaction record whose amounts are stored as integer hundredths; both formatting
 * methods divide by 100, print two decimals and append a symbol that getCurrency picks from
 * currency_id.
 */
package com.zalletor.zalletor.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Transactions(
    var breakdown: Int = 0,
    var club: ClubInfoBooking = ClubInfoBooking(),
    var court: Court = Court(),
    var currency_id: Int = 0,
    var date: String = "",
    var `import`: Int = 0,
    var import_received: Int = 0,
    var order: Order = Order(),
    var status: Int = 0,
    var transaction_uuid: String = "",
    var type: String = ""
) : Parcelable {

    /**
     * For example, an `import` of 1250 with currency_id 1 gives "12.50 €"; String.format uses the
     * default locale, so the decimal separator may be a comma.
     */
    fun getImportFormated(): String {
        val currencyMoney = getCurrency()
        return String.format("%.2f", `import`/100f ) + " " + currencyMoney
    }

    /**
     * Same formatting, applied to import_received instead of `import`.
     */
    fun getPayOnline(): String {
        val currencyMoney = getCurrency()
        return String.format("%.2f", import_received/100f ) + " " + currencyMoney
    }

    /**
     * Any currency_id other than 1 or 2, including the default 0, yields "-".
     */
    private fun getCurrency(): String {
        if (currency_id == 1) {  //Euro
            return "€"
        }
        return if (currency_id == 2) {  //Dollar
            "$"
        } else {
            "-"
        }
    }

    /**
     * get(null) works because CREATOR is a static field, so no instance is needed.
     */
    companion object {
        // The Parcelize plugin adds the static CREATOR to the bytecode only, where Kotlin callers cannot see it.
        @Suppress("UNCHECKED_CAST")
        fun createFromParcel(parcel: Parcel): Transactions =
            (Transactions::class.java.getField("CREATOR").get(null) as Parcelable.Creator<Transactions>).createFromParcel(parcel)
    }
}
