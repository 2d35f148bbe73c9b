package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;
import android.view.View;

/**
 * Builds styled text piece by piece. Each appended piece takes the style from the latest build()
 * and can optionally be made clickable.
 */
public class SpannableBuilder {

    private final Context context;
    private final ClickListener listener;

    private final SpannableStringBuilder text = new SpannableStringBuilder();
    /**
     * Applies to every later append until another style is built. Null means appended text is
     * unstyled.
     */
    private SpanStyleBuilder pendingStyle;

    /**
     * Instantiates a new Spannable builder.
     *
     * @param context the context
     */
    public SpannableBuilder(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Spannable builder.
     *
     * @param context  the context
     * @param listener the listener
     */
    public SpannableBuilder(Context context, ClickListener listener) {
        // Holds the application context, so the builder does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * New style span style builder.
     *
     * @return the span style builder
     */
    public SpanStyleBuilder newStyle() {
        return new SpanStyleBuilder(context, this);
    }

    /**
     * Append text spannable builder.
     *
     * @param text the text
     *
     * @return the spannable builder
     */
    public SpannableBuilder appendText(CharSequence text) {
        return appendText(text, null);
    }

    /**
     * Append text spannable builder.
     *
     * @param text       the text
     * @param clickValue the click value
     *
     * @return the spannable builder
     */
    public SpannableBuilder appendText(CharSequence text, final Object clickValue) {
        // Null or empty text appends nothing and creates no spans.
        if (text == null || text.length() == 0) {
            return this;
        }

        final int startIndex = this.text.length();
        this.text.append(text);

        // A click span is added only when both a value and a listener exist. The listener receives
        // the value given here.
        if (clickValue != null && listener != null) {
            ClickableSpan cs = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(clickValue);
                }
            };
            // INCLUSIVE_EXCLUSIVE: text inserted at the start of the range joins the span, while
            // text at the end does not.
            this.text.setSpan(cs, startIndex, startIndex + text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (pendingStyle != null) {
            // StyleSpan copies the style, so later changes to the same style builder do not alter
            // text already appended.
            StyleSpan span = new StyleSpan(pendingStyle);
            this.text.setSpan(span, startIndex, startIndex + text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Gets text.
     *
     * @return the text
     */
    public CharSequence getText() {
        return text;
    }

    /**
     * The type Span style builder.
     */
    public static class SpanStyleBuilder {

        private final Context context;
        private final SpannableBuilder builder;

        private Typeface typeface;
        /**
         * MIN_VALUE marks unset. applyStyle then leaves the paint's colour or size unchanged.
         */
        private int textColor = Integer.MIN_VALUE;
        private float textSize = Float.MIN_VALUE;
        private boolean underline;

        SpanStyleBuilder(Context context, SpannableBuilder builder) {
            this.context = context;
            this.builder = builder;
        }

        /**
         * Sets text size in sp.
         *
         * @param textSize the text size
         *
         * @return this style builder
         */
        public SpanStyleBuilder setTextSize(float textSize) {
            return setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        /**
         * Sets text color.
         *
         * @param textColor the text color
         *
         * @return this style builder
         */
        public SpanStyleBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * Sets text size.
         *
         * @param unit     the unit
         * @param textSize the text size
         *
         * @return this style builder
         */
        public SpanStyleBuilder setTextSize(int unit, float textSize) {
            // Converts to pixels immediately. For example, 14 sp at a scaled density of 2.0 gives
            // 28 px.
            this.textSize = TypedValue.applyDimension(unit, textSize, context.getResources().getDisplayMetrics());
            return this;
        }

        /**
         * Build spannable builder.
         *
         * @return the spannable builder
         */
        public SpannableBuilder build() {
            // Makes this the pending style for later appends and returns the parent builder for
            // chaining.
            builder.pendingStyle = this;
            return builder;
        }

        SpanStyleBuilder copy() {
            // The copy has no context or builder, so setTextSize, setTextColorRes and build() must
            // not be called on it.
            SpanStyleBuilder result = new SpanStyleBuilder(null, null);
            result.typeface = this.typeface;
            result.textColor = this.textColor;
            result.textSize = this.textSize;
            result.underline = this.underline;
            return result;
        }

        /**
         * Sets text color res.
         *
         * @param resId the res id
         *
         * @return this style builder
         */
        public SpanStyleBuilder setTextColorRes(int resId) {
            // Below API 23, Context.getColor does not exist, so the Resources call is used
            // instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                setTextColor(context.getResources().getColor(resId));
            else {
                int color = context.getColor(resId);
                setTextColor(color);
            }
            return this;
        }
    }

    /**
     * The type Style span.
     */
    static class StyleSpan extends MetricAffectingSpan {

        private final SpanStyleBuilder style;

        /**
         * Instantiates a new Style span.
         *
         * @param style the style
         */
        public StyleSpan(SpanStyleBuilder style) {
            this.style = style.copy();
        }

        /**
         * Runs for both measuring and drawing, so size and typeface changes affect layout as well
         * as rendering.
         */
        private void applyStyle(Paint p) {
            if (style.typeface != null) {
                p.setTypeface(style.typeface);
            }
            if (style.textColor != Integer.MIN_VALUE) {
                p.setColor(style.textColor);
            }
            if (style.textSize != Float.MIN_VALUE) {
                p.setTextSize(style.textSize);
            }
            // Underline is always set, so a styled span clears any underline from the surrounding
            // paint.
            p.setUnderlineText(style.underline);
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * android.text.style.CharacterStyle#updateDrawState(android.text
         * .TextPaint)
         */
        @Override
        public void updateDrawState(TextPaint tp) {
            applyStyle(tp);
        }

        /*
         * (non-Javadoc)
         *
         * @see android.text.style.MetricAffectingSpan#updateMeasureState(android
         * .text.TextPaint)
         */
        @Override
        public void updateMeasureState(TextPaint p) {
            applyStyle(p);
        }
    }

    /**
     * The interface Click listener.
     */
    public interface ClickListener {
        /**
         * Called when a clickable span is clicked.
         *
         * @param data the data
         */
        void onClick(Object data);
    }
}
