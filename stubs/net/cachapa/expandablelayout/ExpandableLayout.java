package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Replacement for the expandable layout library (not served here): a container that shows its
 * content when expanded and hides it when collapsed, fading when asked to animate.
 */
public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand(boolean animate) {
        expanded = true;
        setVisibility(VISIBLE);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f);
        }
    }

    public void collapse(boolean animate) {
        expanded = false;
        animate().cancel();
        setAlpha(1f);
        setVisibility(GONE);
    }
}
