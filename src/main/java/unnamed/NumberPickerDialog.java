/*
 * Builds the column dialog's wheel in code and wires its two buttons. The listener is called only
 * on OK, always with false as its second argument.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.pelledex.gallery.pro.R;

/**
 * The settings screen's column picker: a wheel from 1 to 6 starting at the stored count; OK hands
 * the number picked to the listener.
 */
public class NumberPickerDialog extends AlertDialog {

    public interface OnNumberPickListener {
        void onNumberPicked(int number, boolean onDaySkip);
    }

    public NumberPickerDialog(Context context, int themeResId, final OnNumberPickListener listener) {
        super(context, themeResId);
        final NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(1);
        picker.setMaxValue(6);
        picker.setValue(AppConfig.getConfig(context).getColumnCount());
        setTitle(R.string.columns);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The value is read when OK is pressed, so it reflects where the user left the
                // wheel.
                listener.onNumberPicked(picker.getValue(), false);
            }
        });
        // A null listener still adds the Cancel button, and pressing it only dismisses the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (DialogInterface.OnClickListener) null);
    }
}
