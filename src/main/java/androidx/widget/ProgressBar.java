/*
 * Platform progress bar whose indeterminate spinner is tinted with the activity's colorPrimary
 * when applyTheme runs.
 */
package androidx.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.pelledex.gallery.pro.R;

import unnamed.BaseActivity;
import unnamed.ThemeAware;
import unnamed.ThemeColors;

public final class ProgressBar extends android.widget.ProgressBar implements ThemeAware {
  public ProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void applyTheme(BaseActivity activity) {
    // MULTIPLY multiplies the drawable's pixels by the theme colour, so its transparent parts stay
    // transparent while the visible parts take on the tint.
    getIndeterminateDrawable().setColorFilter(ThemeColors.INSTANCE.getThemeColor(activity, R.attr.colorPrimary), PorterDuff.Mode.MULTIPLY);
  }
}
