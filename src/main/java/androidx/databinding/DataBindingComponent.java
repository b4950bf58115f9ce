package androidx.databinding;

/** Instance binding adapters of the app: none, so it declares no getters. */
public interface DataBindingComponent {
}
