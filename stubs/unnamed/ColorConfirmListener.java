package unnamed;

import android.content.DialogInterface;

/** Stand-in for the colour-picker library (not served): told of the colour confirmed. */
public interface ColorConfirmListener {
    void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
