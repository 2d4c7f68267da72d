/*
 * Stands in for the data-binding runtime (androidx.databinding, not served): the component that
 * generated bindings hand on; the app declares no binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
