/*
 * Function object that returns the fragment it wraps, so it can serve as an owner producer.
 */
package com.pm.rrss.fragments

import androidx.fragment.app.Fragment

private class EventInfoFragmentViewModelsOwner(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
