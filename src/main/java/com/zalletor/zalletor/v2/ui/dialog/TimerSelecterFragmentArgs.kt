/*
 * Carries the dialog's one navigation argument, a nullable Date, to and from a Bundle under the
 * key "initialTime".
 */
package com.zalletor.zalletor.v2.ui.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Date

data class TimerSelecterFragmentArgs(
  val initialTime: Date?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // java.util.Date is Serializable but not Parcelable, so the Serializable branch is the one
    // taken. A null date is stored as a null value under the key.
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.putParcelable("initialTime", this.initialTime as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.putSerializable("initialTime", this.initialTime as Serializable?)
    } else {
      throw UnsupportedOperationException(Date::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TimerSelecterFragmentArgs {
      // Lets the bundle resolve the stored class when it is unparceled.
      bundle.setClassLoader(TimerSelecterFragmentArgs::class.java.classLoader)
      val __initialTime : Date?
      if (bundle.containsKey("initialTime")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          // A present key with a null value gives a null date. Only a missing key is rejected,
          // with IllegalArgumentException.
          __initialTime = bundle.get("initialTime") as Date?
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"initialTime\" is missing and does not have an android:defaultValue")
      }
      return TimerSelecterFragmentArgs(__initialTime)
    }
  }
}
