// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not served here).
package androidx.databinding;

/**
 * Holder of binding adapters. The project's layouts use none, so it declares nothing.
 */
public interface DataBindingComponent {
}
