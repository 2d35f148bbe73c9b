/*
 * An AppCompat text view that can only be inflated from XML, since its one constructor needs the
 * attribute set.
 */
package com.pelledex.gallery.pro.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CFTextView extends AppCompatTextView {

    public CFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is dereferenced directly here, so it must be non-null.
        attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "customFont");
    }
}
