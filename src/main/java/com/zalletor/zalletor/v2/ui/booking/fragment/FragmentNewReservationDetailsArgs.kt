/*
 * Holds the three arguments the reservation details screen needs and converts them to and from a
 * Bundle. toBundle writes club, court and available under the same keys the dates action uses, and
 * fromBundle reads them back. Both directions choose Parcelable or Serializable handling from the
 * declared class of each argument. fromBundle checks the arguments in the order club, court,
 * available, and throws on the first one that is missing or null, so no partly filled object is
 * ever returned.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalletor.zalletor.model.AvailabilityCourt
import com.zalletor.zalletor.model.ClubFilterData
import com.zalletor.zalletor.model.Court
import java.io.Serializable

/**
 * There is no isMyClubs field, so fromBundle leaves any "isMyClubs" entry in the bundle unread.
 */
data class FragmentNewReservationDetailsArgs(
  val club: ClubFilterData,
  val court: Court,
  val available: AvailabilityCourt
) : NavArgs {
  /**
   * The Bundle produced here uses the keys fromBundle expects, so passing it to fromBundle
   * rebuilds an equal object.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs on the class, not on the value, so for a given build this branch either
    // always succeeds or always throws.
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

    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FragmentNewReservationDetailsArgs {
      // Pointing the bundle at the app's class loader lets it unparcel ClubFilterData, Court and
      // AvailabilityCourt when the bundle was restored from a parcel; without it those classes may
      // not be found.
      bundle.setClassLoader(FragmentNewReservationDetailsArgs::class.java.classLoader)
      val __club : ClubFilterData?
      if (bundle.containsKey("club")) {
        // Either storage form works here because bundle.get returns the stored object whatever way
        // it was written.
        if (Parcelable::class.java.isAssignableFrom(ClubFilterData::class.java) ||
            Serializable::class.java.isAssignableFrom(ClubFilterData::class.java)) {
          // The cast is to a nullable type, so a stored null passes through to the explicit check
          // below instead of failing the cast.
          __club = bundle.get("club") as ClubFilterData?
        } else {
          throw UnsupportedOperationException(ClubFilterData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null gets its own message, distinct from the missing-key
        // case.
        if (__club == null) {
          throw IllegalArgumentException("Argument \"club\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default is available, so a missing key is always an error rather than a fallback.
        throw IllegalArgumentException("Required argument \"club\" is missing and does not have an android:defaultValue")
      }
      val __court : Court?
      if (bundle.containsKey("court")) {
        if (Parcelable::class.java.isAssignableFrom(Court::class.java) ||
            Serializable::class.java.isAssignableFrom(Court::class.java)) {
          __court = bundle.get("court") as Court?
        } else {
          throw UnsupportedOperationException(Court::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__court == null) {
          throw IllegalArgumentException("Argument \"court\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"court\" is missing and does not have an android:defaultValue")
      }
      val __available : AvailabilityCourt?
      if (bundle.containsKey("available")) {
        if (Parcelable::class.java.isAssignableFrom(AvailabilityCourt::class.java) ||
            Serializable::class.java.isAssignableFrom(AvailabilityCourt::class.java)) {
          __available = bundle.get("available") as AvailabilityCourt?
        } else {
          throw UnsupportedOperationException(AvailabilityCourt::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__available == null) {
          throw IllegalArgumentException("Argument \"available\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"available\" is missing and does not have an android:defaultValue")
      }
      // All three locals are known non-null at this point, because every other path above throws.
      return FragmentNewReservationDetailsArgs(__club, __court, __available)
    }
  }
}
