// Stand-in for the interface that Android's data binding compiler generates into each app: this
// app declares no binding adapters that need an instance, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
