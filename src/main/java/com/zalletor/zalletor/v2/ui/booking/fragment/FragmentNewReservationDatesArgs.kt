/*
 * Holds the arguments of the new-reservation dates screen and converts them to and from a Bundle.
 * toBundle writes each field under a key named after the field, choosing putParcelable or
 * putSerializable by what the field's class implements. fromBundle reads the same keys back and
 * rebuilds the object, rejecting a Bundle that lacks any key. A Bundle made by toBundle always
 * holds all five keys, so it passes those presence checks.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalletor.zalletor.model.ClubFilterData
import com.zalletor.zalletor.v2.data.model.Location
import com.zalletor.zalletor.v2.data.model.Sport
import java.io.Serializable
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * club is the only non-null field. The other four may be null, but fromBundle still requires their
 * keys to be present.
 */
data class FragmentNewReservationDatesArgs(
  val club: ClubFilterData,
  val selectedTime: String?,
  val selectedDate: Date?,
  val location: Location?,
  val sport: Sport?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a class implementing both is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(ClubFilterData::class.java)) {
      result.putParcelable("club", this.club as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ClubFilterData::class.java)) {
      result.putSerializable("club", this.club as Serializable)
    } else {
      throw UnsupportedOperationException(ClubFilterData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("selectedTime", this.selectedTime)
    // Because Date is Serializable and not Parcelable, selectedDate always takes the
    // putSerializable path. A null date is written as a null value under its key.
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.putParcelable("selectedDate", this.selectedDate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.putSerializable("selectedDate", this.selectedDate as Serializable?)
    } else {
      throw UnsupportedOperationException(Date::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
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
    // For example, with selectedTime and sport null, the result still holds five keys, and two of
    // them map to null.
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FragmentNewReservationDatesArgs {
      // The class loader is set before any read, so stored values of the app's own classes are
      // rebuilt with a loader that can find those classes.
      bundle.setClassLoader(FragmentNewReservationDatesArgs::class.java.classLoader)
      val __club : ClubFilterData?
      if (bundle.containsKey("club")) {
        if (Parcelable::class.java.isAssignableFrom(ClubFilterData::class.java) ||
            Serializable::class.java.isAssignableFrom(ClubFilterData::class.java)) {
          // bundle.get returns whatever object was stored. The cast throws ClassCastException if
          // that object is of another type.
          __club = bundle.get("club") as ClubFilterData?
        } else {
          throw UnsupportedOperationException(ClubFilterData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__club == null) {
          throw IllegalArgumentException("Argument \"club\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"club\" is missing and does not have an android:defaultValue")
      }
      val __selectedTime : String?
      if (bundle.containsKey("selectedTime")) {
        __selectedTime = bundle.getString("selectedTime")
      } else {
        throw IllegalArgumentException("Required argument \"selectedTime\" is missing and does not have an android:defaultValue")
      }
      val __selectedDate : Date?
      if (bundle.containsKey("selectedDate")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          __selectedDate = bundle.get("selectedDate") as Date?
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedDate\" is missing and does not have an android:defaultValue")
      }
      val __location : Location?
      if (bundle.containsKey("location")) {
        if (Parcelable::class.java.isAssignableFrom(Location::class.java) ||
            Serializable::class.java.isAssignableFrom(Location::class.java)) {
          __location = bundle.get("location") as Location?
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue")
      }
      val __sport : Sport?
      if (bundle.containsKey("sport")) {
        if (Parcelable::class.java.isAssignableFrom(Sport::class.java) ||
            Serializable::class.java.isAssignableFrom(Sport::class.java)) {
          __sport = bundle.get("sport") as Sport?
        } else {
          throw UnsupportedOperationException(Sport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sport\" is missing and does not have an android:defaultValue")
      }
      // The checks run in field order, so when several keys are absent, the exception names the
      // first one missing in the order club, selectedTime, selectedDate, location, sport.
      return FragmentNewReservationDatesArgs(__club, __selectedTime, __selectedDate, __location, __sport)
    }
  }
}
