package androidx.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseActivity;
import unnamed.SwipeRefreshBase;
import unnamed.ThemeAware;
import unnamed.ThemeColors;

public final class SwipeRefreshLayout extends SwipeRefreshBase implements ThemeAware {

  public SwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void applyTheme(BaseActivity activity) {
    // Only one color is passed, so the refresh spinner uses just the theme color.
    setColorSchemeColors(ThemeColors.INSTANCE.getThemeColor(activity, 2130968791));
  }
}
