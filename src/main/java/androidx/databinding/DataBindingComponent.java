package androidx.databinding;

/**
 * Component of the binding adapters (the form the data-binding compiler writes); the app
 * declares no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
