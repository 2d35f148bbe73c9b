/*
 * Builds an AlertDialog whose grid has four rows of swatches, one column per hue at 360 × column /
 * columns degrees. The first three rows are full saturation at brightness 0.35, 0.6 and 0.8, and
 * the last is saturation 0.6 at full brightness. A tap stores the swatch and tells the change
 * listener, and the positive button reports the last tapped colour, or the initial colour if
 * nothing was tapped.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the colour-picker library (not served): a dialog with a grid of swatches, one
 * column per hue and one row per shade. A tap picks a swatch, the positive button confirms it.
 */
public class ColorPickerBuilder {

    private static final float[] SHADES = {0.35f, 0.6f, 0.8f, 1f};

    private final Context context;
    private final AlertDialog.Builder builder;
    private int color;
    private int columns = 8;
    private ColorChangeListener changeListener;

    private ColorPickerBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerBuilder with(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerBuilder setInitialColor(int color) {
        this.color = color;
        return this;
    }

    public ColorPickerBuilder setPalette(ColorPalette.Style style) {
        return this;
    }

    public ColorPickerBuilder setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public ColorPickerBuilder setColorChangedListener(ColorChangeListener listener) {
        changeListener = listener;
        return this;
    }

    public ColorPickerBuilder setPositiveButton(String text, final ColorConfirmListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onColorSelected(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(columns);
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        for (float shade : SHADES) {
            for (int column = 0; column < columns; column++) {
                final int swatch = Color.HSVToColor(new float[]{360f * column / columns,
                        shade < 1f ? 1f : 0.6f, shade});
                View view = new View(context);
                view.setBackgroundColor(swatch);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        color = swatch;
                        if (changeListener != null) {
                            changeListener.onColorChanged(swatch);
                        }
                    }
                });
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = size;
                params.height = size;
                grid.addView(view, params);
            }
        }
        builder.setView(grid);
        return builder.create();
    }
}
