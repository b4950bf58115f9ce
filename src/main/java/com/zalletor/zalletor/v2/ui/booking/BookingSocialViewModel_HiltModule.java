/*
 * Binds BookingSocialViewModel_AssistedFactory into the activity-retained component's map of view
 * model factories. The map key spells out the view model's full class name, so the key must follow
 * the class if it moves or is renamed.
 */
package com.zalletor.zalletor.v2.ui.booking;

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
    topLevelClass = BookingSocialViewModel.class
)
public interface BookingSocialViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.zalletor.zalletor.v2.ui.booking.BookingSocialViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(BookingSocialViewModel_AssistedFactory factory);
}
