/*
 * Material app bar that can be recoloured at runtime: when applyTheme runs, it resolves the
 * colorPrimary attribute against the given activity through ThemeColors and paints it as the
 * background.
 */
package androidx.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pelledex.gallery.pro.R;

import unnamed.BaseActivity;
import unnamed.ThemeAware;
import unnamed.ThemeColors;

public final class AppBarLayout extends com.google.android.material.appbar.AppBarLayout implements ThemeAware {
    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(BaseActivity activity) {
        setBackgroundColor(ThemeColors.INSTANCE.getThemeColor(activity, R.attr.colorPrimary));
    }
}
