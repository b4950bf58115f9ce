/*
 * Offers the three navigation actions that leave the reservation details screen: to the
 * cancellation policy with one string, to account validation with no arguments, and to payment
 * with a URL and a query string. Each companion factory returns a NavDirections, whose action id
 * selects the target and whose Bundle carries the string extras.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalletor.zalletor.R

class FragmentNewReservationDetailsDirections private constructor() {
  private data class ActionFragmentNewReservationDetailsToActivityPolicyCancelation(
    val pcd: String
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The receiving screen must read this value under the key "pcd".
      result.putString("pcd", this.pcd)
      return result
    }

    override fun getActionId(): Int = R.id.action_fragmentNewReservationDetails_to_activityPolicyCancelation
  }

  private data class ActionFragmentNewReservationDetailsToActivityPayReservation(
    val comZalletorIntentEXTRAURL: String,
    val currentQuery: String
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key is the dotted extra name, not the property name, so the pay-reservation
      // destination must read "com.zalletor.intent.EXTRA_URL".
      result.putString("com.zalletor.intent.EXTRA_URL", this.comZalletorIntentEXTRAURL)
      // Unlike the URL, the query is stored under its own property name.
      result.putString("currentQuery", this.currentQuery)
      return result
    }

    override fun getActionId(): Int = R.id.action_fragmentNewReservationDetails_to_activityPayReservation
  }

  companion object {
    fun actionFragmentNewReservationDetailsToActivityPolicyCancelation(pcd: String): NavDirections =
        ActionFragmentNewReservationDetailsToActivityPolicyCancelation(pcd)

    /**
     * ActionOnlyNavDirections carries only the action id, so this action passes no arguments.
     */
    fun actionFragmentNewReservationDetailsToActivityValidateAccount(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentNewReservationDetails_to_activityValidateAccount)

    /**
     * Both parameters are Strings, so passing them in the wrong order still compiles; the URL
     * comes first.
     */
    fun actionFragmentNewReservationDetailsToActivityPayReservation(
      comZalletorIntentEXTRAURL: String,
      currentQuery: String
    ): NavDirections =
        ActionFragmentNewReservationDetailsToActivityPayReservation(comZalletorIntentEXTRAURL,
        currentQuery)
  }
}
