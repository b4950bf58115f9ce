// Stand-in for the alpha androidx.hilt:hilt-lifecycle-viewmodel (androidx.hilt.lifecycle), not the library: the activity
// and fragment modules that give Hilt's default view model factory.
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelFactoryModules {
    private ViewModelFactoryModules() {
    }

    public abstract static class ActivityModule {
        public static ViewModelProvider.Factory provideFactory(Activity activity, Application application,
                Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
            ComponentActivity owner = (ComponentActivity) activity;
            Bundle defaultArgs = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
            return new HiltFactory(owner, defaultArgs, new SavedStateViewModelFactory(application, owner, defaultArgs), viewModelFactories);
        }
    }

    public abstract static class FragmentModule {
        public static ViewModelProvider.Factory provideFactory(Fragment fragment, Application application,
                Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
            Bundle defaultArgs = fragment.getArguments();
            return new HiltFactory(fragment, defaultArgs, new SavedStateViewModelFactory(application, fragment, defaultArgs), viewModelFactories);
        }
    }

    /**
     * Creates a view model through its assisted factory (keyed by class name) with the owner's
     * SavedStateHandle; classes without one go to the plain saved-state factory.
     */
    static final class HiltFactory extends ViewModelProvider.KeyedFactory {
        private final SavedStateViewModelFactory mDelegate;
        private final AbstractSavedStateViewModelFactory mAssisted;
        private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> mFactories;

        HiltFactory(SavedStateRegistryOwner owner, Bundle defaultArgs, SavedStateViewModelFactory delegate,
                Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories) {
            mDelegate = delegate;
            mFactories = factories;
            mAssisted = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
                @NonNull
                @Override
                @SuppressWarnings("unchecked")
                protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
                    return (T) mFactories.get(modelClass.getName()).get().create(handle);
                }
            };
        }

        /** Hilt's own factory (dagger.hilt...HiltViewModelFactory) calls this one, without a key. */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Lifecycle's KeyedFactory throws on a create without a key, and the library's Hilt
            // view model factory overrides only the keyed create; this stub answers the keyless
            // call too, choosing the same way as the keyed one.
            return mFactories.containsKey(modelClass.getName()) ? mAssisted.create(modelClass) : mDelegate.create(modelClass);
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass) {
            return mFactories.containsKey(modelClass.getName())
                    ? mAssisted.create(key, modelClass) : mDelegate.create(key, modelClass);
        }
    }
}
