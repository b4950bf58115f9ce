/*
 * Holds the one required navigation argument for NewSectionsDetailActivity. toBundle writes the
 * target string under the key that the activity reads as targetSelectedKey, and fromBundle
 * rebuilds the object from such a bundle.
 */
package com.zalletor.zalletor.activity

import android.os.Bundle

import androidx.navigation.NavArgs

data class NewSectionsDetailActivityArgs(
  val comZalletorZalletorNewSettingsActivityTARGET: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("com.zalletor.zalletor.NewSettingsActivity.TARGET", this.comZalletorZalletorNewSettingsActivityTARGET)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewSectionsDetailActivityArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = NewSectionsDetailActivityArgs::class.java.classLoader
      val __comZalletorZalletorNewSettingsActivityTARGET : String?
      if (bundle.containsKey("com.zalletor.zalletor.NewSettingsActivity.TARGET")) {
        __comZalletorZalletorNewSettingsActivityTARGET = bundle.getString("com.zalletor.zalletor.NewSettingsActivity.TARGET")
        // A key that maps to null is rejected just like a missing key, because the property is
        // non-null and has no default.
        if (__comZalletorZalletorNewSettingsActivityTARGET == null) {
          throw IllegalArgumentException("Argument \"com.zalletor.zalletor.NewSettingsActivity.TARGET\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"com.zalletor.zalletor.NewSettingsActivity.TARGET\" is missing and does not have an android:defaultValue")
      }
      return NewSectionsDetailActivityArgs(__comZalletorZalletorNewSettingsActivityTARGET)
    }
  }
}
