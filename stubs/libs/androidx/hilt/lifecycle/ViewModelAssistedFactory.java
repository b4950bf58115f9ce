// Stand-in for the alpha androidx.hilt:hilt-lifecycle-viewmodel (androidx.hilt.lifecycle), not the library: creates one
// view model class with its SavedStateHandle.
package androidx.hilt.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public interface ViewModelAssistedFactory<T extends ViewModel> {
    @NonNull
    T create(@NonNull SavedStateHandle handle);
}
