package unnamed;

/**
 * Stand-in for the colour-picker library (not served): the palette styles its builder takes.
 */
public final class ColorPalette {

    private ColorPalette() {
    }

    public enum Style {
        /** Hues around the wheel in rows of lighter and darker shades. */
        FLOWER
    }
}
