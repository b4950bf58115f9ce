/*
 * Dagger factory for LoginViewModel_AssistedFactory. It keeps the four providers it is built with
 * and, on each get(), builds a new assisted factory that receives those same providers rather than
 * their values. The repositories, RRSSCoreViewModel and the application are therefore looked up
 * only when a LoginViewModel is created.
 */
package com.zalletor.zalletor.v2.ui.login;

import android.app.Application;
import com.pm.rrss.viewmodels.RRSSCoreViewModel;
import com.zalletor.zalletor.v2.data.repository.ClubAppConfigRepository;
import com.zalletor.zalletor.v2.repository.AuthRepository;
import dagger.internal.Factory;
import java.lang.Override;
import javax.inject.Provider;

public final class LoginViewModel_AssistedFactory_Factory implements Factory<LoginViewModel_AssistedFactory> {
  private final Provider<ClubAppConfigRepository> clubAppConfigRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<RRSSCoreViewModel> rrssCoreViewModelProvider;

  private final Provider<Application> appProvider;

  public LoginViewModel_AssistedFactory_Factory(Provider<ClubAppConfigRepository> clubAppConfigRepositoryProvider, Provider<AuthRepository> authRepositoryProvider, Provider<RRSSCoreViewModel> rrssCoreViewModelProvider, Provider<Application> appProvider) {
    this.clubAppConfigRepositoryProvider = clubAppConfigRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.rrssCoreViewModelProvider = rrssCoreViewModelProvider;
    this.appProvider = appProvider;
  }

  @Override
  public LoginViewModel_AssistedFactory get() {
    // A fresh assisted factory on every call; the providers are shared between them, not copied.
    return newInstance(clubAppConfigRepositoryProvider, authRepositoryProvider, rrssCoreViewModelProvider, appProvider);
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same four providers.
   */
  public static LoginViewModel_AssistedFactory_Factory create(Provider<ClubAppConfigRepository> clubAppConfigRepositoryProvider, Provider<AuthRepository> authRepositoryProvider, Provider<RRSSCoreViewModel> rrssCoreViewModelProvider, Provider<Application> appProvider) {
    return new LoginViewModel_AssistedFactory_Factory(clubAppConfigRepositoryProvider, authRepositoryProvider, rrssCoreViewModelProvider, appProvider);
  }

  /**
   * Argument order matches the LoginViewModel_AssistedFactory constructor. Because the providers'
   * generic types differ, swapping two of them fails to compile.
   */
  public static LoginViewModel_AssistedFactory newInstance(Provider<ClubAppConfigRepository> clubAppConfigRepository, Provider<AuthRepository> authRepository, Provider<RRSSCoreViewModel> rrssCoreViewModel, Provider<Application> app) {
    return new LoginViewModel_AssistedFactory(clubAppConfigRepository, authRepository, rrssCoreViewModel, app);
  }
}
