/*
 * Builds the navigation actions that leave the reservations screen. One action carries no
 * arguments and opens the new-reservation activity. The other wraps a booking detail and its uuid,
 * and getArguments writes them into a Bundle under the keys "book" and "uuid".
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.BookingDetailResponse
import java.io.Serializable

class FragmentReservationsDirections private constructor() {
  private data class ActionFragmentReservationsToFragmentNewReservationDetails(
    val book: BookingDetailResponse,
    val uuid: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fragmentReservations_to_fragmentNewReservationDetails

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Checks Parcelable first and Serializable second; if the type implements neither, the
      // exception is raised when the arguments are built during navigate, not when the action is
      // created.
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
  }

  companion object {
    /**
     * Carries only the action id, so the target receives no arguments.
     */
    fun actionFragmentReservationsToActivityNewReservation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentReservations_to_activityNewReservation)

    fun actionFragmentReservationsToFragmentNewReservationDetails(book: BookingDetailResponse,
        uuid: String): NavDirections = ActionFragmentReservationsToFragmentNewReservationDetails(book, uuid)
  }
}
