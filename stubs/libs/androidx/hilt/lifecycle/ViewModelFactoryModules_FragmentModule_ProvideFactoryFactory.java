// Stand-in for the alpha androidx.hilt:hilt-lifecycle-viewmodel (androidx.hilt.lifecycle), not the library: the Dagger
// factory class of ViewModelFactoryModules.FragmentModule.provideFactory.
package androidx.hilt.lifecycle;

import android.app.Application;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * Only the static provideFactory is kept; a Dagger-generated factory also implements Factory with
 * get() and create().
 */
public final class ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory {
  public static ViewModelProvider.Factory provideFactory(androidx.fragment.app.Fragment fragment, Application application,
      Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
    return Preconditions.checkNotNullFromProvides(ViewModelFactoryModules.FragmentModule.provideFactory(fragment, application, viewModelFactories));
  }
}
