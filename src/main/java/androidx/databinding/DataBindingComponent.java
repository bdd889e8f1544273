package androidx.databinding;

/**
 * The generated component interface of data binding; this app's layouts use no instance binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
