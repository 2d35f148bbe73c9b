/*
 * Supplies the handle and bubble views that the base ViewProvider asks for. Both are built in code
 * and sized in dp converted by the screen density. Both carry frame layout params with END
 * gravity. The handle is drawn in the accent colour and the bubble in the primary colour.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.library.fstsrol.FS;

/**
 * The grid's fast-scroll handle (a rounded bar in the accent colour) and its date bubble.
 */
public class FastScrollProvider extends FS.ViewProvider {

    @Override
    public View provideHandleView(ViewGroup container) {
        // Density converts dp to pixels. At a density of 2.0 the handle is 16 by 96 px with an 8
        // px corner radius.
        float density = container.getResources().getDisplayMetrics().density;
        View handle = new View(container.getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(4 * density);
        shape.setColor(ContextCompat.getColor(container.getContext(), R.color.colorAccent));
        handle.setBackground(shape);
        // Casting to int truncates, so a density of 1.5 gives a 12 by 72 px handle.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (8 * density), (int) (48 * density));
        params.gravity = android.view.Gravity.END;
        handle.setLayoutParams(params);
        return handle;
    }

    @Override
    public TextView provideBubbleView(ViewGroup container) {
        float density = container.getResources().getDisplayMetrics().density;
        TextView bubble = new TextView(container.getContext());
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.colorPrimary));
        // The same 8 dp padding on all four sides, e.g. 24 px each at a density of 3.0.
        int padding = (int) (8 * density);
        bubble.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.END;
        // rightMargin is the right side, not the end side, so in a right-to-left layout it is not
        // the margin next to the END edge.
        params.rightMargin = (int) (16 * density);
        bubble.setLayoutParams(params);
        return bubble;
    }
}
