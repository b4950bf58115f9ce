/*
 * Dagger factory that builds BookingSocialViewModel_AssistedFactory from a Provider<Application>.
 * Each get call makes a new assisted factory and hands it the provider itself, not a resolved
 * Application, so the Application is fetched later in create. The static create and newInstance
 * methods let the component build this factory or the assisted factory directly.
 */
package com.zalletor.zalletor.v2.ui.booking;

import android.app.Application;
import dagger.internal.Factory;
import java.lang.Override;
import javax.inject.Provider;

public final class BookingSocialViewModel_AssistedFactory_Factory implements Factory<BookingSocialViewModel_AssistedFactory> {
  private final Provider<Application> appProvider;

  public BookingSocialViewModel_AssistedFactory_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public BookingSocialViewModel_AssistedFactory get() {
    return newInstance(appProvider);
  }

  public static BookingSocialViewModel_AssistedFactory_Factory create(Provider<Application> appProvider) {
    return new BookingSocialViewModel_AssistedFactory_Factory(appProvider);
  }

  public static BookingSocialViewModel_AssistedFactory newInstance(Provider<Application> app) {
    return new BookingSocialViewModel_AssistedFactory(app);
  }
}
