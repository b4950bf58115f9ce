/*
 * Entry point on the fragment component. Its one method injects a FragmentBookingPreferences, and
 * Hilt_FragmentBookingPreferences casts its component to this interface to call it.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FragmentBookingPreferences.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentBookingPreferences_GeneratedInjector {
  void injectFragmentBookingPreferences(FragmentBookingPreferences fragmentBookingPreferences);
}
