package androidx.databinding;

/**
 * The binding component the data-binding compiler would write for this app. The app's layouts
 * bind no expressions, so it declares nothing.
 */
public interface DataBindingComponent {
}
