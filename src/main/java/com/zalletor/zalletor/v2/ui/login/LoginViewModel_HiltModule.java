/*
 * Adds LoginViewModel_AssistedFactory to the activity-retained map of view-model factories, keyed
 * by LoginViewModel's fully qualified class name.
 */
package com.zalletor.zalletor.v2.ui.login;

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
    topLevelClass = LoginViewModel.class
)
public interface LoginViewModel_HiltModule {
  /**
   * The key must match the view model's class name exactly, or no factory is found for it.
   */
  @Binds
  @IntoMap
  @StringKey("com.zalletor.zalletor.v2.ui.login.LoginViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(LoginViewModel_AssistedFactory factory);
}
