/*
 * Supplies grid-aware layout animation parameters for a RecyclerView laid out by a
 * GridLayoutManager, so a GridLayoutAnimationController can stagger children by column and row.
 * Any other layout manager, a missing adapter or an exception falls back to RecyclerView's default
 * parameters.
 */
package com.pelledex.gallery.pro.view.my;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void attachLayoutAnimationParameters(
            View child,
            ViewGroup.LayoutParams params,
            int index,
            int count
    ) {
        LayoutManager layoutManager = getLayoutManager();

        if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {
            try {
                GridLayoutAnimationController.AnimationParameters animationParams =
                        (GridLayoutAnimationController.AnimationParameters)
                                params.layoutAnimationParameters;

                // Reuses the parameters already attached to the child's layout params and creates
                // them only on the first pass.
                if (animationParams == null) {
                    animationParams =
                            new GridLayoutAnimationController.AnimationParameters();
                    params.layoutAnimationParameters = animationParams;
                }

                animationParams.count = count;
                animationParams.index = index;

                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                animationParams.columnsCount = spanCount;
                // Integer division: 9 items in 3 spans give 3 rows, and a partial row is not
                // counted.
                animationParams.rowsCount = count / spanCount;

                // Row and column are derived from the position counted from the last item
                int reversedIndex = count - 1 - index;

                // Example with count 9 and 3 spans: index 0 has reversedIndex 8, so column is
                // 3-1-2 = 0 and row is 3-1-2 = 0; index 8 has reversedIndex 0, so column 2 and row
                // 2. Counting from the end puts the last item in the last column of the last row.
                animationParams.column =
                        spanCount - 1 - (reversedIndex % spanCount);

                animationParams.row =
                        animationParams.rowsCount - 1
                                - reversedIndex / spanCount;

            } catch (Exception e) {
                // If the cast or any step above throws, the default parameters are attached
                // instead.
                super.attachLayoutAnimationParameters(child, params, index, count);
            }
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
