// Stand-in for the data-binding runtime's DataBindingComponent (normally generated): no binding adapters of its own.
package androidx.databinding;

public interface DataBindingComponent {
}
