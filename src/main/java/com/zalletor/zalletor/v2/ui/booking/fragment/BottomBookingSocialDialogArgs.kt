/*
 * Carries the three navigation arguments of the bottom booking social dialog between a Bundle and
 * a typed object. toBundle writes the two strings and the booking under fixed keys, and fromBundle
 * reads the same keys back, so the key names must match in both methods. The booking is stored as
 * Parcelable or Serializable, depending on which interface BookingDetailResponse implements. On
 * read, any missing or null value throws IllegalArgumentException.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalletor.zalletor.model.BookingDetailResponse
import java.io.Serializable

data class BottomBookingSocialDialogArgs(
  val userHash: String,
  val uuidBooking: String,
  val bookSelected: BookingDetailResponse
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userHash", this.userHash)
    result.putString("uuidBooking", this.uuidBooking)
    // Parcelable is checked first, so a class implementing both interfaces is stored as
    // Parcelable. The check runs on the declared class, not the instance, so every call takes the
    // same branch.
    if (Parcelable::class.java.isAssignableFrom(BookingDetailResponse::class.java)) {
      result.putParcelable("bookSelected", this.bookSelected as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BookingDetailResponse::class.java)) {
      result.putSerializable("bookSelected", this.bookSelected as Serializable)
    } else {
      throw UnsupportedOperationException(BookingDetailResponse::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BottomBookingSocialDialogArgs {
      // The fragment's class loader is set so a booking stored as Parcelable or Serializable can
      // be rebuilt by bundle.get below.
      bundle.setClassLoader(BottomBookingSocialDialogArgs::class.java.getClassLoader())
      val _userHash : String?
      if (bundle.containsKey("userHash")) {
        _userHash = bundle.getString("userHash")
        if (_userHash == null) {
          throw IllegalArgumentException("Argument \"userHash\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userHash\" is missing and does not have an android:defaultValue")
      }
      val _uuidBooking : String?
      if (bundle.containsKey("uuidBooking")) {
        _uuidBooking = bundle.getString("uuidBooking")
        if (_uuidBooking == null) {
          throw IllegalArgumentException("Argument \"uuidBooking\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uuidBooking\" is missing and does not have an android:defaultValue")
      }
      val _bookSelected : BookingDetailResponse?
      if (bundle.containsKey("bookSelected")) {
        if (Parcelable::class.java.isAssignableFrom(BookingDetailResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(BookingDetailResponse::class.java)) {
          // bundle.get returns the object in whichever form it was stored, and the cast to the
          // class itself accepts either.
          _bookSelected = bundle.get("bookSelected") as BookingDetailResponse?
        } else {
          throw UnsupportedOperationException(BookingDetailResponse::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (_bookSelected == null) {
          throw IllegalArgumentException("Argument \"bookSelected\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bookSelected\" is missing and does not have an android:defaultValue")
      }
      // Each branch above either assigned a non-null value or threw, so all three locals are
      // smart-cast to non-null here.
      return BottomBookingSocialDialogArgs(_userHash, _uuidBooking, _bookSelected)
    }
  }
}
