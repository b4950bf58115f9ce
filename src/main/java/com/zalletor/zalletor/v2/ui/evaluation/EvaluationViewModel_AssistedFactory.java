/*
 * Builds EvaluationViewModel from the application that its provider supplies. The SavedStateHandle
 * passed to create is not used.
 */
package com.zalletor.zalletor.v2.ui.evaluation;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import java.lang.Override;
import javax.inject.Inject;
import javax.inject.Provider;

public final class EvaluationViewModel_AssistedFactory implements ViewModelAssistedFactory<EvaluationViewModel> {
  private final Provider<Application> app;

  @Inject
  EvaluationViewModel_AssistedFactory(Provider<Application> app) {
    this.app = app;
  }

  @Override
  @NonNull
  public EvaluationViewModel create(SavedStateHandle arg0) {
    // A new view model on each call, with app.get() resolved now rather than when the factory was
    // built.
    return new EvaluationViewModel(app.get());
  }
}
