/*
 * Entry point on the fragment component. Its one method injects a FragmentNewReservationDetails,
 * and Hilt_FragmentNewReservationDetails casts its component to this interface to call it.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FragmentNewReservationDetails.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentNewReservationDetails_GeneratedInjector {
  void injectFragmentNewReservationDetails(FragmentNewReservationDetails fragmentNewReservationDetails);
}
