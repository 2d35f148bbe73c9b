/*
 * A RecyclerView that accepts only a GridLayoutManager and gives each child row and column data,
 * so a GridLayoutAnimationController can stagger the layout animation across the grid.
 */
package com.pelledex.gallery.pro.view;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;


public class GRView extends RecyclerView {
    public GRView(Context context) {
        super(context);
    }

    public GRView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GRView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Falls back when no adapter or layout manager is set; setLayoutManager below rejects every
     * other manager type.
     */
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        if (getAdapter() == null || !(getLayoutManager() instanceof GridLayoutManager)) {
            super.attachLayoutAnimationParameters(child, params, index, count);
            return;
        }
        GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
        if (animationParams == null) {
            animationParams = new GridLayoutAnimationController.AnimationParameters();
            params.layoutAnimationParameters = animationParams;
        }

        int columns = ((GridLayoutManager)getLayoutManager()).getSpanCount();

        animationParams.count = count;
        animationParams.index = index;
        animationParams.columnsCount = columns;
        // Rounded up, so a partial row is counted.
        animationParams.rowsCount = (count + columns - 1) / columns;
        // Positions are counted back from the last item, so it lands at the bottom-right. With 7
        // items in 3 columns, index 6 is row 2 column 2, index 1 is row 1 column 0, and index 0
        // sits alone in row 0 at column 2.
        int invertedIndex = count - 1 - index;
        animationParams.column = columns - 1 - (invertedIndex % columns);
        animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        if (!(layout instanceof GridLayoutManager))
            throw new ClassCastException("You should only use a GridLayoutManager with GridRecyclerView.");
        super.setLayoutManager(layout);
    }

}
