package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Parallax on one view of each page, found by id: while a page slides, that view moves at
 * another speed. Mode 1 moves it further along with the page, mode 2 holds it back; the factor is
 * the share of the page width it gains or loses.
 */
public class ViewIdPageTransformer implements ViewPager.PageTransformer {

    private final int viewId;
    private int mode = 2;
    private float factor = 0.5f;

    public ViewIdPageTransformer(int viewId) {
        this.viewId = viewId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    @Override
    public void transformPage(View page, float position) {
        View view = page.findViewById(viewId);
        if (view != null) {
            float shift = position * page.getWidth() * factor;
            view.setTranslationX(mode == 1 ? shift : -shift);
        }
    }
}
