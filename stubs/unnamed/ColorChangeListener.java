package unnamed;

/** Stand-in for the colour-picker library (not served): told of each colour the user taps. */
public interface ColorChangeListener {
    void onColorChanged(int color);
}
