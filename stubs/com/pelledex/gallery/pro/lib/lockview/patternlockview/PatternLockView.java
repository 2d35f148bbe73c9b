/*
 * Turns touches into a pattern of dots on a dotCount-by-dotCount grid: onTouchEvent maps each
 * point through dotAt, addDot appends new dots and reports progress, and onDraw paints lines and
 * dots from the same pattern list.
 */
package com.pelledex.gallery.pro.lib.lockview.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.PatternLockViewListener;

/**
 * Stand-in for the pattern-lock library (not served): a square grid of dots that a finger joins
 * into a pattern. The listeners hear the drawing start, grow and end; the pattern stays shown
 * (red in the wrong mode) until it is cleared or a new one starts.
 */
public class PatternLockView extends View {

    /** One dot of the grid. */
    public static class Dot {
        public final int row;
        public final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public static final int CORRECT = 0;
    public static final int WRONG = 2;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotCount = 3;
    private int dotSize = 24;
    private int dotSelectedSize = 40;
    private int pathWidth = 8;
    private int viewMode = CORRECT;
    private boolean stealth;
    private boolean tactile = true;
    private boolean inputEnabled = true;
    private float lastX;
    private float lastY;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        clearPattern();
    }

    public void setDotNormalSize(int size) {
        dotSize = size;
    }

    public void setDotSelectedSize(int size) {
        dotSelectedSize = size;
    }

    public void setPathWidth(int width) {
        pathWidth = width;
    }

    /**
     * Ignored here; the library uses the aspect ratio setting to shape the view when it is
     * measured.
     */
    public void setAspectRatioEnabled(boolean enabled) {
    }

    public void setAspectRatio(int ratio) {
    }

    /**
     * This and the next setter are ignored here; the library animates selected dots and the path
     * end over these durations.
     */
    public void setDotAnimationDuration(int duration) {
    }

    public void setPathEndAnimationDuration(int duration) {
    }

    public void setInStealthMode(boolean stealth) {
        this.stealth = stealth;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactile = enabled;
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    /** 0 correct, 2 wrong: the colour the drawn pattern shows in. */
    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    /** Adds a listener. */
    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    /** Clears the pattern. */
    public void clearPattern() {
        pattern.clear();
        viewMode = CORRECT;
        invalidate();
        for (PatternLockViewListener listener : listeners) {
            listener.onCleared();
        }
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / (float) dotCount;
    }

    private Dot dotAt(float x, float y) {
        float cell = cell();
        if (cell <= 0) {
            return null;
        }
        int column = (int) (x / cell);
        int row = (int) (y / cell);
        if (row < 0 || column < 0 || row >= dotCount || column >= dotCount) {
            return null;
        }
        float dx = x - (column + 0.5f) * cell;
        float dy = y - (row + 0.5f) * cell;
        if (dx * dx + dy * dy > cell * cell * 0.16f) {
            return null;
        }
        for (Dot dot : pattern) {
            if (dot.row == row && dot.column == column) {
                return null;
            }
        }
        return new Dot(row, column);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        lastX = event.getX();
        lastY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                for (PatternLockViewListener listener : listeners) {
                    listener.onStarted();
                }
                addDot(dotAt(lastX, lastY));
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addDot(dotAt(event.getHistoricalX(i), event.getHistoricalY(i)));
                }
                addDot(dotAt(lastX, lastY));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                addDot(dotAt(lastX, lastY));
                if (!pattern.isEmpty()) {
                    List<Dot> done = new ArrayList<>(pattern);
                    for (PatternLockViewListener listener : listeners) {
                        listener.onComplete(done);
                    }
                }
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private void addDot(Dot dot) {
        if (dot == null) {
            return;
        }
        pattern.add(dot);
        if (tactile) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        // Colours are fixed here, red for the wrong mode and white otherwise, while the library
        // takes them from its own colour settings.
        int lineColor = viewMode == WRONG ? Color.RED : Color.WHITE;
        if (!stealth || viewMode == WRONG) {
            paint.setColor(lineColor);
            paint.setStrokeWidth(pathWidth);
            for (int i = 1; i < pattern.size(); i++) {
                Dot from = pattern.get(i - 1);
                Dot to = pattern.get(i);
                canvas.drawLine((from.column + 0.5f) * cell, (from.row + 0.5f) * cell,
                        (to.column + 0.5f) * cell, (to.row + 0.5f) * cell, paint);
            }
        }
        for (int row = 0; row < dotCount; row++) {
            for (int column = 0; column < dotCount; column++) {
                boolean selected = false;
                for (Dot dot : pattern) {
                    selected |= dot.row == row && dot.column == column;
                }
                paint.setColor(selected ? lineColor : Color.LTGRAY);
                canvas.drawCircle((column + 0.5f) * cell, (row + 0.5f) * cell,
                        (selected ? dotSelectedSize : dotSize) / 2f, paint);
            }
        }
    }
}
