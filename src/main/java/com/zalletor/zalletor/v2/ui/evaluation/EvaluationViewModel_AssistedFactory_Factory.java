/*
 * Dagger factory that builds a new EvaluationViewModel_AssistedFactory on each get(). It passes
 * the application provider through unresolved, so the application is looked up only when a view
 * model is created.
 */
package com.zalletor.zalletor.v2.ui.evaluation;

import android.app.Application;
import dagger.internal.Factory;
import java.lang.Override;
import javax.inject.Provider;

public final class EvaluationViewModel_AssistedFactory_Factory implements Factory<EvaluationViewModel_AssistedFactory> {
  private final Provider<Application> appProvider;

  public EvaluationViewModel_AssistedFactory_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public EvaluationViewModel_AssistedFactory get() {
    // The static create() and newInstance() let callers build this factory or its product without
    // an instance.
    return newInstance(appProvider);
  }

  public static EvaluationViewModel_AssistedFactory_Factory create(Provider<Application> appProvider) {
    return new EvaluationViewModel_AssistedFactory_Factory(appProvider);
  }

  public static EvaluationViewModel_AssistedFactory newInstance(Provider<Application> app) {
    return new EvaluationViewModel_AssistedFactory(app);
  }
}
