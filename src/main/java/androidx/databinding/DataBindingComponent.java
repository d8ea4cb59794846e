package androidx.databinding;

/**
 * The component interface a data binding compiler would generate; the app's layouts use no binding adapters that
 * need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
