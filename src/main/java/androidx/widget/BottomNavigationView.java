package androidx.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import unnamed.BottomNavBase;
import unnamed.ContextColors;
import unnamed.ThemeAware;
import unnamed.BaseActivity;
import unnamed.ThemeColors;

public class BottomNavigationView extends BottomNavBase implements ThemeAware {

  public BottomNavigationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void applyTheme(BaseActivity activity) {
    int themeColor = ThemeColors.INSTANCE.getThemeColor(activity, 2130968791);
    // Checked is listed first because ColorStateList takes the first matching state set: selected
    // items get the theme color, the rest the fixed color.
    int[][] states = new int[][] {{android.R.attr.state_checked}, {-android.R.attr.state_checked}};
    int[] colors = new int[] {themeColor, ContextColors.getColor(activity, 2131099868)};
    ColorStateList colorStateList = new ColorStateList(states, colors);
    setItemIconTintList(colorStateList);
    // Icons and labels share one list so they always change together.
    setItemTextColor(colorStateList);
  }
}
