/*
 * Sets and reads visibility with two states only: shown is VISIBLE and hidden is GONE, so a hidden
 * view takes no layout space. showView, hideView and goneIf are other names over the same calls.
 */
package unnamed;

import android.view.View;

/** Visibility helpers of the newer screens. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static boolean isVisible(View view) {
        // A view that is INVISIBLE also counts as not visible here.
        return view.getVisibility() == View.VISIBLE;
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void showView(View view) {
        show(view);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void hideView(View view) {
        hide(view);
    }

    public static void goneIf(View view, boolean gone) {
        setVisible(view, !gone);
    }
}
