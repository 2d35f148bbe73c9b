package unnamed;

/**
 * A view that recolours itself from the activity's theme.
 */
public interface ThemeAware {
    void applyTheme(BaseActivity activity);
}
