/*
 * Creates LoginViewModel for the Hilt view-model factory from four providers: the club app
 * configuration repository, the auth repository, the RRSSCoreViewModel and the application. Each
 * provider is held, not resolved, until create runs.
 */
package com.zalletor.zalletor.v2.ui.login;

import android.app.Application;
import com.pm.rrss.viewmodels.RRSSCoreViewModel;
import com.zalletor.zalletor.v2.data.repository.ClubAppConfigRepository;
import com.zalletor.zalletor.v2.repository.AuthRepository;
import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import java.lang.Override;
import javax.inject.Inject;
import javax.inject.Provider;

public final class LoginViewModel_AssistedFactory implements ViewModelAssistedFactory<LoginViewModel> {
  private final Provider<ClubAppConfigRepository> clubAppConfigRepository;

  private final Provider<AuthRepository> authRepository;

  private final Provider<RRSSCoreViewModel> rrssCoreViewModel;

  private final Provider<Application> app;

  @Inject
  LoginViewModel_AssistedFactory(Provider<ClubAppConfigRepository> clubAppConfigRepository, Provider<AuthRepository> authRepository, Provider<RRSSCoreViewModel> rrssCoreViewModel, Provider<Application> app) {
    this.clubAppConfigRepository = clubAppConfigRepository;
    this.authRepository = authRepository;
    this.rrssCoreViewModel = rrssCoreViewModel;
    this.app = app;
  }

  @Override
  @NonNull
  public LoginViewModel create(SavedStateHandle arg0) {
    // Arguments go in the constructor's order. Every create call asks each provider again, so
    // unscoped bindings give each view model its own instances. The SavedStateHandle argument is
    // ignored.
    return new LoginViewModel(clubAppConfigRepository.get(), authRepository.get(), rrssCoreViewModel.get(), app.get());
  }
}
