/*
 * Creates a new BookingSocialViewModel on each create call for Hilt's view model factory. It holds
 * a Provider of the Application and resolves it only inside create, so each view model gets its
 * Application at creation time.
 */
package com.zalletor.zalletor.v2.ui.booking;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import java.lang.Override;
import javax.inject.Inject;
import javax.inject.Provider;

public final class BookingSocialViewModel_AssistedFactory implements ViewModelAssistedFactory<BookingSocialViewModel> {
  private final Provider<Application> app;

  @Inject
  BookingSocialViewModel_AssistedFactory(Provider<Application> app) {
    this.app = app;
  }

  @Override
  @NonNull
  public BookingSocialViewModel create(SavedStateHandle arg0) {
    return new BookingSocialViewModel(app.get());
  }
}
