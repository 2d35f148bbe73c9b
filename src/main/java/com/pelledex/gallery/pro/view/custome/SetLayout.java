package com.pelledex.gallery.pro.view.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.my.SettingLayout;

/**
 * The settings row (SettingLayout) as the older screens use it: they toggle its switch themselves
 * on a row tap, and reach the switch as a field.
 */
public class SetLayout extends SettingLayout {

    public final SwitchCompat switchView;

    public SetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchView = findViewById(R.id.sc_switch);
        setSwitchToggle(false);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        setCheckedListener(listener, getId());
    }
}
