/*
 * A static helper that cannot be instantiated. It assigns a SportsAdapter directly to
 * FragmentSelectSport.viewAdapter, so that field must not be private.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment;

import com.zalletor.zalletor.v2.ui.booking.adapters.SportsAdapter;
import dagger.internal.InjectedFieldSignature;

public final class FragmentSelectSport_MembersInjector {
  private FragmentSelectSport_MembersInjector() {
  }

  @InjectedFieldSignature("com.zalletor.zalletor.v2.ui.booking.fragment.FragmentSelectSport.viewAdapter")
  public static void injectViewAdapter(FragmentSelectSport instance, SportsAdapter viewAdapter) {
    instance.viewAdapter = viewAdapter;
  }
}
