// Stand-in for androidx.databinding's runtime (databinding-runtime is not served): the component that
// generated binding classes pass through; the project defines no binding adapters, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
