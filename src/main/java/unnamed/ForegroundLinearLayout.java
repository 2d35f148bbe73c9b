/*
 * A LinearLayoutCompat that draws an extra foreground drawable over its children and keeps that
 * drawable's state, hotspot, callbacks and bounds in step with the view. The constructor reads
 * gravity, drawable and padding mode from styled attributes, and setForeground and
 * setForegroundGravity change them later. onLayout and onSizeChanged only raise boundsChanged.
 * draw recomputes the drawable's bounds lazily from that flag and paints it after the children.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;

public class ForegroundLinearLayout extends LinearLayoutCompat {
	private final Rect contentBounds = new Rect();
	private final Rect resolvedBounds = new Rect();
	/**
	 * Raised on a size change or a layout pass that reports a change. draw clears it after
	 * recomputing the bounds, so the bounds are worked out once per change.
	 */
	boolean boundsChanged = false;
	private Drawable foreground;
	private int foregroundGravity = Gravity.FILL;
	/**
	 * When true the foreground spans the whole view and padding is ignored; when false it is
	 * confined to the padded area.
	 */
	protected boolean foregroundInsidePadding = true;

	public ForegroundLinearLayout(Context context) {
		this(context, null);
	}

	public ForegroundLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final TypedArray a = context.obtainStyledAttributes(attrs, DesignResources.Styleable.ForegroundLinearLayout, defStyle, 0);
		// Read straight into the field, bypassing setForegroundGravity, so no START or TOP
		// defaults are added here; the default stays FILL.
		this.foregroundGravity = a.getInt(DesignResources.Styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
		Drawable d = a.getDrawable(DesignResources.Styleable.ForegroundLinearLayout_android_foreground);
		if (d != null) {
			setForeground(d);
		}
		this.foregroundInsidePadding = a.getBoolean(DesignResources.Styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
		a.recycle();
	}

	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (this.foreground != null) {
			Drawable foreground = this.foreground;
			if (this.boundsChanged) {
				this.boundsChanged = false;
				Rect selfBounds = this.contentBounds;
				Rect overlayBounds = this.resolvedBounds;
				final int right = getRight();
				final int left = getLeft();
				final int bottom = getBottom();
				final int top = getTop();
				// Example: a 200x100 view with 10px padding gives (0,0,200,100) when true and
				// (10,10,190,90) when false. With CENTER gravity and a 20x20 drawable,
				// Gravity.apply then yields (90,40,110,60) in the full box.
				if (this.foregroundInsidePadding) {
					selfBounds.set(0, 0, right - left, bottom - top);
				} else {
					selfBounds.set(getPaddingLeft(), getPaddingTop(), (right - left) - getPaddingRight(), (bottom - top) - getPaddingBottom());
				}
				Gravity.apply(this.foregroundGravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), selfBounds, overlayBounds);
				foreground.setBounds(overlayBounds);
			}
			foreground.draw(canvas);
		}
	}

	public void drawableHotspotChanged(float x, float y) {
		super.drawableHotspotChanged(x, y);
		if (foreground != null) {
			foreground.setHotspot(x, y);
		}
	}

	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (foreground != null && foreground.isStateful()) {
			foreground.setState(getDrawableState());
		}
	}

	public Drawable getForeground() {
		return this.foreground;
	}

	public int getForegroundGravity() {
		return this.foregroundGravity;
	}

	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();
		if (foreground != null) {
			foreground.jumpToCurrentState();
		}
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// OR-ing keeps a true already set by onSizeChanged or an earlier pass from being reset by
		// a later layout that reports no change.
		this.boundsChanged |= changed;
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.boundsChanged = true;
	}

	public void setForeground(Drawable d) {
		if (this.foreground != d) {
			if (this.foreground != null) {
				this.foreground.setCallback(null);
				unscheduleDrawable(this.foreground);
			}
			this.foreground = d;
			if (d != null) {
				// Clearing the will-not-draw flag lets the framework call draw on this layout,
				// where the foreground is painted; with no foreground the flag is set back.
				setWillNotDraw(false);
				d.setCallback(this);
				if (d.isStateful()) {
					d.setState(getDrawableState());
				}
				if (this.foregroundGravity == Gravity.FILL) {
					Rect padding = new Rect();
					d.getPadding(padding);
				}
			} else {
				setWillNotDraw(true);
			}
			requestLayout();
			invalidate();
		}
	}

	public void setForegroundGravity(int foregroundGravity) {
		if (this.foregroundGravity != foregroundGravity) {
			// without a horizontal gravity use start, without a vertical one use top
			if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & foregroundGravity) == 0) {
				// Example: CENTER_VERTICAL alone gains START, and NO_GRAVITY (0) becomes
				// START|TOP.
				foregroundGravity |= Gravity.START;
			}
			if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
				foregroundGravity |= Gravity.TOP;
			}
			this.foregroundGravity = foregroundGravity;
			if (this.foregroundGravity == Gravity.FILL && this.foreground != null) {
				Rect padding = new Rect();
				this.foreground.getPadding(padding);
			}
			requestLayout();
		}
	}

	protected boolean verifyDrawable(Drawable who) {
		// Accepting the foreground lets its invalidate and scheduling callbacks, routed here by
		// setCallback, take effect.
		return super.verifyDrawable(who) || who == this.foreground;
	}
}
