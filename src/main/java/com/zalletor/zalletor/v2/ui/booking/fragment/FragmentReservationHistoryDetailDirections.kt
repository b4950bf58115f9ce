/*
 * Builds the navigation actions that leave the reservation details screen: one to the cancellation
 * policy screen carrying a "pcd" string, one to a booking social dialog carrying a user hash, a
 * booking uuid and the selected booking. Each companion factory returns a private NavDirections
 * object that pairs an action id with a bundle built only when getArguments is called.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.BookingDetailResponse
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to obtain these
 * directions.
 */
class FragmentReservationHistoryDetailDirections private constructor() {
  private data class ActionFragmentNewReservationDetailsToFragmentPolicyCancelation(
    val pcd: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fragmentNewReservationDetails_to_fragmentPolicyCancelation

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key "pcd" matches the key FragmentPolicyCancelation reads its text from.
      result.putString("pcd", this.pcd)
      return result
    }
  }

  private data class ActionFragmentNewReservationDetailsToBottomBookingSocialDialog(
    val userHash: String,
    val uuidBooking: String,
    val bookSelected: BookingDetailResponse
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fragmentNewReservationDetails_to_bottomBookingSocialDialog

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("userHash", this.userHash)
      result.putString("uuidBooking", this.uuidBooking)
      // Same storage choice as the detail arguments: Parcelable first, then Serializable, else
      // UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(BookingDetailResponse::class.java)) {
        result.putParcelable("bookSelected", this.bookSelected as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BookingDetailResponse::class.java)) {
        result.putSerializable("bookSelected", this.bookSelected as Serializable)
      } else {
        throw UnsupportedOperationException(BookingDetailResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionFragmentNewReservationDetailsToFragmentPolicyCancelation(pcd: String): NavDirections
        = ActionFragmentNewReservationDetailsToFragmentPolicyCancelation(pcd)

    fun actionFragmentNewReservationDetailsToBottomBookingSocialDialog(
      userHash: String,
      uuidBooking: String,
      bookSelected: BookingDetailResponse
    ): NavDirections = ActionFragmentNewReservationDetailsToBottomBookingSocialDialog(userHash,
        uuidBooking, bookSelected)
  }
}
