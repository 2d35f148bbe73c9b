/*
 * Material bottom navigation bar whose item icons and labels are tinted from the activity's
 * colorPrimary when applyTheme runs, plus a helper that selects a menu entry by its index rather
 * than by its id.
 */
package androidx.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.pelledex.gallery.pro.R;

import unnamed.ThemeAware;
import unnamed.BaseActivity;
import unnamed.ThemeColors;

public class BottomNavigationView extends com.google.android.material.bottomnavigation.BottomNavigationView implements ThemeAware {

  public BottomNavigationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void applyTheme(BaseActivity activity) {
    int themeColor = ThemeColors.INSTANCE.getThemeColor(activity, R.attr.colorPrimary);
    // ColorStateList uses the first spec that matches, so checked items get the theme colour and
    // every other item gets the fixed resource colour.
    int[][] states = new int[][] {{android.R.attr.state_checked}, {-android.R.attr.state_checked}};
    int[] colors = new int[] {themeColor, ContextCompat.getColor(activity, 2131099868)};
    ColorStateList colorStateList = new ColorStateList(states, colors);
    setItemIconTintList(colorStateList);
    setItemTextColor(colorStateList);
  }

  /** Selects the item at that position of the menu. */
  public void setCurrentItem(int position) {
    setSelectedItemId(getMenu().getItem(position).getItemId());
  }
}
