/*
 * Item decoration that reserves height pixels after each child in getItemOffsets and paints a
 * filled rectangle of the paint's colour in onDraw. The two methods must agree on the side: bottom
 * for HORIZONTAL, right otherwise. Because onDraw runs before the children are drawn, the lines
 * sit under the items.
 */
package com.prilato.wendaxiaomi.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines of the given height (px) and colour between the items of a list.
 * LinearLayoutManager.HORIZONTAL (0): horizontal lines under the rows of a vertical list;
 * VERTICAL (1): vertical lines right of the items of a horizontal list.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int height;
    private final Paint paint;

    public RecycleViewDivider(Context context, int orientation, int height, int color) {
        this.orientation = orientation;
        this.height = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than HORIZONTAL (0) takes the right-side branch, not only
        // VERTICAL.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children attached now are drawn, so lines follow the visible items as the list
        // scrolls.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // With zero margins the rectangle fills exactly the reserved gap: a child whose
                // bottom is 200, with height 2, gets a line from y 200 to 202.
                int top = child.getBottom() + params.bottomMargin;
                // The line spans the list's width inside its left and right padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                // Like the horizontal case, it runs from the top padding to the bottom padding of
                // the list.
                c.drawRect(left, parent.getPaddingTop(), left + height, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
