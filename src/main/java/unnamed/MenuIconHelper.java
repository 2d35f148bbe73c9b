/*
 * Tints a menu item's icon in a given colour. An item without an icon is left unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Recolours a menu item's icon.
 */
public class MenuIconHelper {

    public static void tintMenuIcon(Context context, MenuItem item, int color) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            // mutate keeps the tint off other uses of the same drawable.
            Drawable tinted = DrawableCompat.wrap(icon).mutate();
            DrawableCompat.setTint(tinted, color);
            item.setIcon(tinted);
        }
    }
}
