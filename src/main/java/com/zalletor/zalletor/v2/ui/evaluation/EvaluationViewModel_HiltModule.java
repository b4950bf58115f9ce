/*
 * Registers EvaluationViewModel_AssistedFactory in the activity-retained component's map of
 * view-model factories. The key is EvaluationViewModel's fully qualified class name, which the
 * Hilt view-model factory uses for lookup.
 */
package com.zalletor.zalletor.v2.ui.evaluation;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ActivityRetainedComponent.class)
@OriginatingElement(
    topLevelClass = EvaluationViewModel.class
)
public interface EvaluationViewModel_HiltModule {
  /**
   * Binds adds no code. The key string must equal the view model's class name, or lookup fails.
   */
  @Binds
  @IntoMap
  @StringKey("com.zalletor.zalletor.v2.ui.evaluation.EvaluationViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(EvaluationViewModel_AssistedFactory factory);
}
