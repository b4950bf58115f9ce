/*
 * Builds a BookingViewModel on each create call from four injected providers: Application,
 * BookingRepository, ClubAppConfigRepository and RRSSCoreViewModel. Each provider is resolved only
 * when create runs. Whether successive view models share a repository or core view model depends
 * on how those types are bound elsewhere, not on this factory.
 */
package com.zalletor.zalletor.v2.ui.booking;

import android.app.Application;
import com.pm.rrss.viewmodels.RRSSCoreViewModel;
import com.zalletor.zalletor.v2.data.repository.BookingRepository;
import com.zalletor.zalletor.v2.data.repository.ClubAppConfigRepository;
import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import java.lang.Override;
import javax.inject.Inject;
import javax.inject.Provider;

public final class BookingViewModel_AssistedFactory implements ViewModelAssistedFactory<BookingViewModel> {
  private final Provider<Application> app;

  private final Provider<BookingRepository> bookingRepository;

  private final Provider<ClubAppConfigRepository> appConfigRepository;

  private final Provider<RRSSCoreViewModel> rrssCoreViewModel;

  @Inject
  BookingViewModel_AssistedFactory(Provider<Application> app, Provider<BookingRepository> bookingRepository, Provider<ClubAppConfigRepository> appConfigRepository, Provider<RRSSCoreViewModel> rrssCoreViewModel) {
    this.app = app;
    this.bookingRepository = bookingRepository;
    this.appConfigRepository = appConfigRepository;
    this.rrssCoreViewModel = rrssCoreViewModel;
  }

  @Override
  @NonNull
  public BookingViewModel create(SavedStateHandle arg0) {
    // Arguments are resolved in the order the BookingViewModel constructor takes them, and one get
    // per provider is made per create call.
    return new BookingViewModel(app.get(), bookingRepository.get(), appConfigRepository.get(), rrssCoreViewModel.get());
  }
}
