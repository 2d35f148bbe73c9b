/*
 * Text view whose applyTheme call recolors its text with the activity's colorPrimary theme color,
 * as resolved by ThemeColors; before that it shows its layout's color.
 */
package com.pelledex.gallery.pro.view.my;

import android.content.Context;
import android.util.AttributeSet;

import com.pelledex.gallery.pro.R;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.BaseActivity;
import unnamed.ThemeAware;
import unnamed.ThemeColors;

public class ThemeTextView extends AppCompatTextView implements ThemeAware {

    public ThemeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(BaseActivity activity) {
        setTextColor(ThemeColors.INSTANCE.getThemeColor(activity, R.attr.colorPrimary));
    }
}
