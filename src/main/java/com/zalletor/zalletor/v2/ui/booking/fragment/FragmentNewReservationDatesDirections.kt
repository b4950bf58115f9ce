/*
 * Builds the navigation action that leads from the reservation dates screen to the reservation
 * details screen, carrying the chosen club, court, availability and a my-clubs flag. Callers use
 * the companion factory, which hides the private data class behind the NavDirections interface.
 * The values are held as plain fields and are only written into a Bundle when navigation calls
 * getArguments. Each value goes under a fixed string key that the receiving screen must read by
 * the same name.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.AvailabilityCourt
import com.zalletor.zalletor.model.ClubFilterData
import com.zalletor.zalletor.model.Court
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; everything is reached through
 * the companion object.
 */
class FragmentNewReservationDatesDirections private constructor() {
  /**
   * Being a data class gives value equality, so two actions built from equal arguments compare
   * equal.
   */
  private data class ActionFragmentNewReservationDatesToFragmentNewReservationDetails(
    val club: ClubFilterData,
    val court: Court,
    val available: AvailabilityCourt,
    val isMyClubs: Boolean = false
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check looks at the declared class, not the runtime value, so the branch taken is the
      // same on every call; a class that is neither Parcelable nor Serializable makes every
      // getArguments call throw.
      if (Parcelable::class.java.isAssignableFrom(ClubFilterData::class.java)) {
        result.putParcelable("club", this.club as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ClubFilterData::class.java)) {
        result.putSerializable("club", this.club as Serializable)
      } else {
        throw UnsupportedOperationException(ClubFilterData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      if (Parcelable::class.java.isAssignableFrom(Court::class.java)) {
        result.putParcelable("court", this.court as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Court::class.java)) {
        result.putSerializable("court", this.court as Serializable)
      } else {
        throw UnsupportedOperationException(Court::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      if (Parcelable::class.java.isAssignableFrom(AvailabilityCourt::class.java)) {
        result.putParcelable("available", this.available as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AvailabilityCourt::class.java)) {
        result.putSerializable("available", this.available as Serializable)
      } else {
        throw UnsupportedOperationException(AvailabilityCourt::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      // isMyClubs is written every time, even when it holds the default false.
      result.putBoolean("isMyClubs", this.isMyClubs)
      return result
    }

    /**
     * This resource id links the object to the action declared in the navigation graph, which
     * decides the destination.
     */
    override fun getActionId(): Int = R.id.action_fragmentNewReservationDates_to_fragmentNewReservationDetails
  }

  companion object {
    /**
     * isMyClubs defaults to false, so callers may omit it.
     */
    fun actionFragmentNewReservationDatesToFragmentNewReservationDetails(
      club: ClubFilterData,
      court: Court,
      available: AvailabilityCourt,
      isMyClubs: Boolean = false
    ): NavDirections = ActionFragmentNewReservationDatesToFragmentNewReservationDetails(club,
        court, available, isMyClubs)
  }
}
