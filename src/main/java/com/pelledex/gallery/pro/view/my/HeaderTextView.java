/*
 * Text view whose applyTheme call colors its text with the activity's colorAccent theme color;
 * until then it keeps the color from its layout attributes.
 */
package com.pelledex.gallery.pro.view.my;

import android.content.Context;
import android.util.AttributeSet;

import com.pelledex.gallery.pro.R;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.BaseActivity;
import unnamed.ThemeAware;
import unnamed.ThemeColors;

public class HeaderTextView extends AppCompatTextView implements ThemeAware {

    public HeaderTextView(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so only the layout's attributes and theme
        // defaults apply.
        this(context, attrs, 0);
    }

    public HeaderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(BaseActivity activity) {
        setTextColor(ThemeColors.INSTANCE.getThemeColor(activity, R.attr.colorAccent));
    }
}
