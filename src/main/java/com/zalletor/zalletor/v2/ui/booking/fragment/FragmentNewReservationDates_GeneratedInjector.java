/*
 * Entry point on the fragment component. Its one method injects a FragmentNewReservationDates, and
 * Hilt_FragmentNewReservationDates casts its component to this interface to call it.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FragmentNewReservationDates.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentNewReservationDates_GeneratedInjector {
  void injectFragmentNewReservationDates(FragmentNewReservationDates fragmentNewReservationDates);
}
