/*
 * Image view whose applyTheme call sets its background to the activity's colorPrimary theme color,
 * as resolved by ThemeColors; until that call it keeps whatever background its layout gave it.
 */
package com.pelledex.gallery.pro.view.my;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelledex.gallery.pro.R;

import unnamed.BaseActivity;
import unnamed.ThemeAware;
import unnamed.ThemeColors;

public class BackImageView extends AppCompatImageView implements ThemeAware {

    public BackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(BaseActivity activity) {
        setBackgroundColor(ThemeColors.INSTANCE.getThemeColor(activity, R.attr.colorPrimary));
    }
}
