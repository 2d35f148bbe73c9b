/*
 * Moves the handle with the list's scroll offset, and a drag on the handle scrolls the list to the
 * matching item and shows that item's section title in the bubble.
 */
package com.pelledex.gallery.pro.library.fstsrol;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.SectionProvider;

/**
 * Stand-in for the fast-scroll library the app vendored (not served here): a handle on the
 * list's edge that follows its scroll position; dragging the handle scrolls the list, and a
 * bubble beside it shows the section title there.
 */
public class FS extends FrameLayout {

    /** Makes the handle and the bubble. */
    public abstract static class ViewProvider {
        /**
         * The library's provider also supplies handle and bubble behaviours and the bubble offset;
         * this stub asks only for the two views.
         */
        public abstract View provideHandleView(ViewGroup container);

        public abstract TextView provideBubbleView(ViewGroup container);
    }

    private RecyclerView list;
    private View handle;
    private TextView bubble;

    public FS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setViewProvider(ViewProvider provider) {
        removeAllViews();
        handle = provider.provideHandleView(this);
        bubble = provider.provideBubbleView(this);
        bubble.setVisibility(GONE);
        addView(bubble);
        addView(handle);
        handle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    bubble.setVisibility(GONE);
                } else {
                    scrollTo((handle.getY() + event.getY()) / Math.max(1, getHeight()));
                }
                return true;
            }
        });
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        list = recyclerView;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
                if (handle != null && range > 0) {
                    float fraction = list.computeVerticalScrollOffset() / (float) range;
                    handle.setY(fraction * (getHeight() - handle.getHeight()));
                }
            }
        });
    }

    private void scrollTo(float fraction) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        fraction = Math.max(0f, Math.min(1f, fraction));
        int position = Math.round(fraction * (adapter.getItemCount() - 1));
        list.scrollToPosition(position);
        handle.setY(fraction * (getHeight() - handle.getHeight()));
        if (adapter instanceof SectionProvider) {
            bubble.setText(((SectionProvider) adapter).getItemTitle(position));
            bubble.setY(handle.getY());
            bubble.setVisibility(VISIBLE);
        }
    }
}
