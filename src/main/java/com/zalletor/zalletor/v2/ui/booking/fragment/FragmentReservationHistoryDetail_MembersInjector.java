/*
 * A static helper that cannot be instantiated. It writes a ProductsAdapter straight into
 * FragmentReservationHistoryDetail.viewAdapter, so that field must stay non-private and reachable
 * from this package.
 */
package com.zalletor.zalletor.v2.ui.booking.fragment;

import com.zalletor.zalletor.v2.ui.booking.adapters.ProductsAdapter;
import dagger.internal.InjectedFieldSignature;

public final class FragmentReservationHistoryDetail_MembersInjector {
  private FragmentReservationHistoryDetail_MembersInjector() {
  }

  @InjectedFieldSignature("com.zalletor.zalletor.v2.ui.booking.fragment.FragmentReservationHistoryDetail.viewAdapter")
  public static void injectViewAdapter(FragmentReservationHistoryDetail instance, ProductsAdapter viewAdapter) {
    instance.viewAdapter = viewAdapter;
  }
}
