/*
 * A keypad of twelve buttons and the phone's digit keys feed press and delete, which change the
 * pin string and report its length to the attached dots and the listener.
 */
package com.pelledex.gallery.pro.lib.lockview.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.PinLockListener;

/**
 * Stand-in for the PIN-lock library (not served): a keypad of the digits 1-9, 0 and delete (the
 * phone's digit and delete keys work too). It gathers digits up to the PIN length, shows their
 * count on the attached dots and reports each change and the complete PIN.
 */
public class PinLockView extends LinearLayout {

    private final Button[] keys = new Button[12];
    private String pin = "";
    private int pinLength = 4;
    private IndicatorDots dots;
    private PinLockListener listener;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setFocusableInTouchMode(true);
        String labels = "123456789 0<";
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER);
            addView(line);
            for (int column = 0; column < 3; column++) {
                final int index = row * 3 + column;
                final char label = labels.charAt(index);
                Button key = new Button(context);
                key.setText(label == '<' ? "DEL" : String.valueOf(label));
                key.setBackgroundColor(0);
                key.setVisibility(label == ' ' ? INVISIBLE : VISIBLE);
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A long press on delete does nothing here; in the library it clears the
                        // whole PIN.
                        if (label == '<') {
                            delete();
                        } else {
                            press(label);
                        }
                    }
                });
                keys[index] = key;
                line.addView(key);
            }
        }
    }

    /** Attaches the dots that show how many digits were entered. */
    public void attachIndicatorDots(IndicatorDots dots) {
        this.dots = dots;
        dots.setPinLength(pinLength);
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        if (dots != null) {
            dots.setPinLength(pinLength);
        }
    }

    public void setTextColor(int color) {
        for (Button key : keys) {
            key.setTextColor(color);
        }
    }

    /** Clears the digits entered. */
    public void resetPinLockView() {
        pin = "";
        if (dots != null) {
            dots.updateDot(0);
        }
    }

    private void press(char digit) {
        if (pin.length() >= pinLength) {
            return;
        }
        pin += digit;
        changed();
        if (pin.length() == pinLength && listener != null) {
            listener.onComplete(pin);
        }
    }

    private void delete() {
        if (pin.isEmpty()) {
            return;
        }
        pin = pin.substring(0, pin.length() - 1);
        changed();
        if (pin.isEmpty() && listener != null) {
            listener.onEmpty();
        }
    }

    private void changed() {
        if (dots != null) {
            dots.updateDot(pin.length());
        }
        if (listener != null) {
            listener.onPinChange(pin.length(), pin);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            press((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            delete();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
