/*
 * Builds the navigation action from the home screen to the new sections activity. The action
 * carries one string argument under the TARGET key.
 */
package com.zalletor.zalletor.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalletor.zalletor.R

class HomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToNewSectionsActivity(
    public val comZalletorZalletorNewSettingsActivityTARGET: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_homeFragment_to_newSectionsActivity

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The key must match what the destination reads, since the getter only fills the bundle
      // under this literal name.
      result.putString("com.zalletor.zalletor.NewSettingsActivity.TARGET",
          this.comZalletorZalletorNewSettingsActivityTARGET)
      return result
    }
  }

  public companion object {
    public fun actionHomeFragmentToNewSectionsActivity(comZalletorZalletorNewSettingsActivityTARGET:
        String): NavDirections =
        ActionHomeFragmentToNewSectionsActivity(comZalletorZalletorNewSettingsActivityTARGET)
  }
}
