/*
 * Builds the navigation actions that leave the new-reservation clubs screen. Callers use the
 * companion factories, and each returns a NavDirections. Three factories wrap only an action id.
 * The timer and dates factories return private data classes whose getArguments packs their fields
 * into a Bundle under fixed string keys. The navigation controller takes the action id and that
 * Bundle, so each key must match the name the destination reads back, as
 * FragmentNewReservationDatesArgs.fromBundle does for the dates screen.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalletor.zalletor.R
import com.zalletor.zalletor.model.ClubFilterData
import com.zalletor.zalletor.v2.data.model.Location
import com.zalletor.zalletor.v2.data.model.Sport
import java.io.Serializable
import java.util.Date

/**
 * The private constructor means no instance is ever made; only the companion factories are used.
 */
class FragmentNewReservationClubsDirections private constructor() {
  /**
   * Carries the optional start time for the timer screen. Because the class is private, callers
   * only ever see it as the NavDirections returned by the factory below.
   */
  private data class ActionFragmentNewReservationClubsToTimerSelecterFragment(
    val initialTime: Date?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fragmentNewReservationClubs_to_timerSelecterFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // java.util.Date implements Serializable but not Parcelable, so this test fails and the
        // value goes through putSerializable. The else branch throws only for a type that
        // implements neither, and the test runs again on every call.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
          // The nullable cast lets a null initialTime through, so the key is still written,
          // holding a null value.
          result.putParcelable("initialTime", this.initialTime as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
          result.putSerializable("initialTime", this.initialTime as Serializable?)
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each field maps to a Bundle key of the same name. isMyClubs defaults to false when a caller
   * leaves it out.
   */
  private data class ActionFragmentNewReservationClubsToFragmentNewReservationDates(
    val club: ClubFilterData,
    val selectedTime: String?,
    val selectedDate: Date?,
    val location: Location?,
    val sport: Sport?,
    val isMyClubs: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fragmentNewReservationClubs_to_fragmentNewReservationDates

    override fun getArguments(): Bundle {
        val result = Bundle()
        // club is non-null, so it uses a plain cast. If ClubFilterData implemented both
        // interfaces, Parcelable would win because it is tested first.
        if (Parcelable::class.java.isAssignableFrom(ClubFilterData::class.java)) {
          result.putParcelable("club", this.club as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClubFilterData::class.java)) {
          result.putSerializable("club", this.club as Serializable)
        } else {
          throw UnsupportedOperationException(ClubFilterData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString accepts null, so the selectedTime key is always present even when the time is
        // null.
        result.putString("selectedTime", this.selectedTime)
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
          result.putParcelable("selectedDate", this.selectedDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
          result.putSerializable("selectedDate", this.selectedDate as Serializable?)
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Location follows the same pattern as Date, and so does Sport below. A null value is
        // stored under its key rather than leaving the key out.
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("location", this.location as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("location", this.location as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Sport::class.java)) {
          result.putParcelable("sport", this.sport as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Sport::class.java)) {
          result.putSerializable("sport", this.sport as Serializable?)
        } else {
          throw UnsupportedOperationException(Sport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Always written, and false unless the caller passed true.
        result.putBoolean("isMyClubs", this.isMyClubs)
        return result
      }
  }

  companion object {
    /**
     * Action-only directions carry no arguments, so the destination receives no values from this
     * screen.
     */
    fun actionFragmentNewReservationClubsToFragmentSelectSport(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentNewReservationClubs_to_fragmentSelectSport)

    fun actionFragmentNewReservationClubsToFragmentBookingPreferences(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentNewReservationClubs_to_fragmentBookingPreferences)

    fun actionFragmentNewReservationClubsToFragmentNewReservationMap(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentNewReservationClubs_to_fragmentNewReservationMap)

    fun actionFragmentNewReservationClubsToTimerSelecterFragment(initialTime: Date?):
        NavDirections = ActionFragmentNewReservationClubsToTimerSelecterFragment(initialTime)

    /**
     * Passes every argument straight into the private class, keeping the isMyClubs default of
     * false.
     */
    fun actionFragmentNewReservationClubsToFragmentNewReservationDates(
      club: ClubFilterData,
      selectedTime: String?,
      selectedDate: Date?,
      location: Location?,
      sport: Sport?,
      isMyClubs: Boolean = false
    ): NavDirections = ActionFragmentNewReservationClubsToFragmentNewReservationDates(club,
        selectedTime, selectedDate, location, sport, isMyClubs)
  }
}
