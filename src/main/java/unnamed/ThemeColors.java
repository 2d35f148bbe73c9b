package unnamed;

import android.content.Context;
import android.util.TypedValue;

/**
 * Colours resolved from the current theme's attributes.
 */
public final class ThemeColors {

    public static final ThemeColors INSTANCE = new ThemeColors();

    private ThemeColors() {
    }

    /** The colour the context's theme gives the attribute. */
    public int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /** The colour the context's theme gives the attribute. */
    public static int resolveColor(Context context, int attr) {
        return INSTANCE.getThemeColor(context, attr);
    }
}
