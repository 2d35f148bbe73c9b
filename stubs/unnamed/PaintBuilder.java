package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;

/**
 * Stand-in for the colour-picker library's paint helper (the library is not served here): builds
 * an anti-aliased Paint step by step.
 */
public class PaintBuilder {

    public static PaintBuilder builder() {
        return new PaintBuilder();
    }

    public static MaskFilter blur(float radius) {
        return new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaintBuilder style(Paint.Style style) {
        paint.setStyle(style);
        return this;
    }

    public PaintBuilder strokeWidth(float width) {
        paint.setStrokeWidth(width);
        return this;
    }

    public PaintBuilder color(int color) {
        paint.setColor(color);
        return this;
    }

    public PaintBuilder maskFilter(MaskFilter filter) {
        paint.setMaskFilter(filter);
        return this;
    }

    public Paint build() {
        return paint;
    }
}
