// Written by hand in place of the component interface that the data-binding compiler generates; the
// app has no binding adapters, so it is empty.
package androidx.databinding;

/**
 * Passed through to getDataBinder but never read there.
 */
public interface DataBindingComponent {
}
