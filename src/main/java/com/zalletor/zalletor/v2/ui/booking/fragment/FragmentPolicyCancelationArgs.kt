/*
 * Holds the one required argument of the cancellation policy screen, the "pcd" string; toBundle
 * writes it under that key and fromBundle reads it back.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class FragmentPolicyCancelationArgs(
  val pcd: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("pcd", this.pcd)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FragmentPolicyCancelationArgs {
      bundle.setClassLoader(FragmentPolicyCancelationArgs::class.java.classLoader)
      val __pcd : String?
      if (bundle.containsKey("pcd")) {
        __pcd = bundle.getString("pcd")
        if (__pcd == null) {
          throw IllegalArgumentException("Argument \"pcd\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pcd\" is missing and does not have an android:defaultValue")
      }
      return FragmentPolicyCancelationArgs(__pcd)
    }
  }
}
