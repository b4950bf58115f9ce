/*
 * Carries the two required arguments of the reservation history detail screen: a
 * BookingDetailResponse under "book" and a uuid string under "uuid". toBundle picks how to store
 * the booking from the interfaces its class implements, and fromBundle reads both keys back,
 * throwing when either is absent, null or of an unsupported type.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalletor.zalletor.model.BookingDetailResponse
import java.io.Serializable

data class FragmentReservationHistoryDetailArgs(
  val book: BookingDetailResponse,
  val uuid: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a class implementing both is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(BookingDetailResponse::class.java)) {
      result.putParcelable("book", this.book as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BookingDetailResponse::class.java)) {
      result.putSerializable("book", this.book as Serializable)
    } else {
      throw UnsupportedOperationException(BookingDetailResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("uuid", this.uuid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FragmentReservationHistoryDetailArgs {
      // Setting the class loader lets the bundle rebuild the app's BookingDetailResponse when it
      // unparcels the stored value.
      bundle.setClassLoader(FragmentReservationHistoryDetailArgs::class.java.classLoader)
      val __book : BookingDetailResponse?
      if (bundle.containsKey("book")) {
        if (Parcelable::class.java.isAssignableFrom(BookingDetailResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(BookingDetailResponse::class.java)) {
          // get returns the value however it was stored, so a single cast serves both the
          // Parcelable and the Serializable case.
          __book = bundle.get("book") as BookingDetailResponse?
        } else {
          throw UnsupportedOperationException(BookingDetailResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__book == null) {
          throw IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue")
      }
      // The uuid is checked like the booking: an absent key or a null value throws
      // IllegalArgumentException.
      val __uuid : String?
      if (bundle.containsKey("uuid")) {
        __uuid = bundle.getString("uuid")
        if (__uuid == null) {
          throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
      }
      return FragmentReservationHistoryDetailArgs(__book, __uuid)
    }
  }
}
