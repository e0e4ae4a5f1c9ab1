/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler
 * generates into the app (the runtime is not served here). The app declares no instance binding
 * adapters, so the component has no methods; the bindings only pass it along.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
