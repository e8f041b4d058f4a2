package androidx.databinding;

/**
 * The component that bindings receive; the app's layouts use no binding adapters, so it has no
 * members.
 */
public interface DataBindingComponent {
}
