/*
 * While a drag started by setDragSelectActive lasts, dispatchTouchEvent takes every touch and
 * selectRange checks or unchecks items through the SectionProvider adapter.
 */
package com.pelledex.gallery.pro.library.drag.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.SectionProvider;

/**
 * Stand-in for the drag-select list library the app vendored (its builds need the old support
 * library): once a long-press starts a drag, the finger's moves check every item between the
 * pressed one and the one under the finger, and uncheck those the range leaves again.
 */
public class DSRView extends RecyclerView {

    private boolean dragSelectActive;
    private int initialPosition;
    private int lastPosition;

    public DSRView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragSelectActive(boolean active, int initialSelection) {
        if (active && dragSelectActive) {
            return;
        }
        dragSelectActive = active;
        initialPosition = lastPosition = initialSelection;
        if (active && getAdapter() instanceof SectionProvider) {
            ((SectionProvider) getAdapter()).setChecked(initialSelection, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!dragSelectActive || !(getAdapter() instanceof SectionProvider)) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragSelectActive = false;
                break;
            // No auto-scroll happens near the list's edges here, unlike the library, which scrolls
            // while the finger is in an edge hotspot.
            case MotionEvent.ACTION_MOVE:
                View child = findChildViewUnder(event.getX(), event.getY());
                int position = child == null ? NO_POSITION : getChildAdapterPosition(child);
                if (position != NO_POSITION && position != lastPosition) {
                    selectRange((SectionProvider) getAdapter(), position);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void selectRange(SectionProvider adapter, int position) {
        int oldFrom = Math.min(initialPosition, lastPosition);
        int oldTo = Math.max(initialPosition, lastPosition);
        int from = Math.min(initialPosition, position);
        int to = Math.max(initialPosition, position);
        for (int i = Math.min(oldFrom, from); i <= Math.max(oldTo, to); i++) {
            boolean inRange = i >= from && i <= to;
            boolean wasInRange = i >= oldFrom && i <= oldTo;
            if (inRange && !wasInRange && adapter.isEnabled(i)) {
                adapter.setChecked(i, true);
            } else if (!inRange && wasInRange) {
                adapter.setChecked(i, false);
            }
        }
        lastPosition = position;
    }
}
