/*
 * Pull-to-refresh container whose indicator takes the activity's colorPrimary, resolved through
 * ThemeColors, as the only entry of its colour scheme when applyTheme is called.
 */
package androidx.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pelledex.gallery.pro.R;

import unnamed.BaseActivity;
import unnamed.ThemeAware;
import unnamed.ThemeColors;

public final class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout implements ThemeAware {

  public SwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void applyTheme(BaseActivity activity) {
    setColorSchemeColors(ThemeColors.INSTANCE.getThemeColor(activity, R.attr.colorPrimary));
  }
}
