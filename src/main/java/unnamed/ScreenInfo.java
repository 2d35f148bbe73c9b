/*
 * Records the default display's size when constructed, both in dp (pixels divided by density) and
 * in pixels from Display.getSize. Only the dp width has a getter.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenInfo {
    private final float widthDp;
    private final float heightDp;
    private final float density;
    private int screenWidth = 0;
    private int screenHeight = 0;

    public ScreenInfo(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        density = context.getResources().getDisplayMetrics().density;
        // For example, 1080 px at density 3.0 gives a widthDp of 360.
        widthDp = outMetrics.widthPixels / density;
        heightDp = outMetrics.heightPixels / density;

        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
    }

    public float getWidthDp() {
        return widthDp;
    }


}
