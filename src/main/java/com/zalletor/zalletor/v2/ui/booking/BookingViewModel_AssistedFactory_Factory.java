/*
 * Dagger factory for BookingViewModel_AssistedFactory. It keeps the four providers it was built
 * with and, on each get, builds a new assisted factory from them. It passes the providers
 * themselves, so nothing is resolved until BookingViewModel_AssistedFactory.create runs. The
 * static create and newInstance methods give the component one entry point for this factory and
 * one for the assisted factory.
 */
package com.zalletor.zalletor.v2.ui.booking;

import android.app.Application;
import com.pm.rrss.viewmodels.RRSSCoreViewModel;
import com.zalletor.zalletor.v2.data.repository.BookingRepository;
import com.zalletor.zalletor.v2.data.repository.ClubAppConfigRepository;
import dagger.internal.Factory;
import java.lang.Override;
import javax.inject.Provider;

public final class BookingViewModel_AssistedFactory_Factory implements Factory<BookingViewModel_AssistedFactory> {
  private final Provider<Application> appProvider;

  private final Provider<BookingRepository> bookingRepositoryProvider;

  private final Provider<ClubAppConfigRepository> appConfigRepositoryProvider;

  private final Provider<RRSSCoreViewModel> rrssCoreViewModelProvider;

  /**
   * The providers are stored as given, with no check for null; the first failure would surface
   * when create later calls get on one.
   */
  public BookingViewModel_AssistedFactory_Factory(Provider<Application> appProvider, Provider<BookingRepository> bookingRepositoryProvider, Provider<ClubAppConfigRepository> appConfigRepositoryProvider, Provider<RRSSCoreViewModel> rrssCoreViewModelProvider) {
    this.appProvider = appProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.rrssCoreViewModelProvider = rrssCoreViewModelProvider;
  }

  @Override
  public BookingViewModel_AssistedFactory get() {
    // Each call returns a fresh assisted factory, but all of them share the same four provider
    // instances held here.
    return newInstance(appProvider, bookingRepositoryProvider, appConfigRepositoryProvider, rrssCoreViewModelProvider);
  }

  public static BookingViewModel_AssistedFactory_Factory create(Provider<Application> appProvider, Provider<BookingRepository> bookingRepositoryProvider, Provider<ClubAppConfigRepository> appConfigRepositoryProvider, Provider<RRSSCoreViewModel> rrssCoreViewModelProvider) {
    return new BookingViewModel_AssistedFactory_Factory(appProvider, bookingRepositoryProvider, appConfigRepositoryProvider, rrssCoreViewModelProvider);
  }

  /**
   * The parameter order must match BookingViewModel_AssistedFactory's constructor, because the
   * providers are passed straight through by position.
   */
  public static BookingViewModel_AssistedFactory newInstance(Provider<Application> app, Provider<BookingRepository> bookingRepository, Provider<ClubAppConfigRepository> appConfigRepository, Provider<RRSSCoreViewModel> rrssCoreViewModel) {
    return new BookingViewModel_AssistedFactory(app, bookingRepository, appConfigRepository, rrssCoreViewModel);
  }
}
