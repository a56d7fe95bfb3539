/*
 * Places children in rows using the same wrapping rule twice: onMeasure walks them to find the
 * widest row and the sum of row heights, and onLayout repeats the walk at the final width to
 * position each child. Margins count toward a child's size, which is why the layout-params
 * overrides make every child a MarginLayoutParams; GONE children take no space. Spacing goes only
 * between items and between rows, and changing it requests a new layout.
 */
package com.dallerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right, wrapping to a new row when one is full (tag clouds). */
public class XCFlowLayout extends ViewGroup {

    /**
     * Stored as float but cast to int wherever it is used, so fractions of a pixel are dropped.
     */
    private float horizontalSpacing;
    private float verticalSpacing;

    public XCFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpacing(float spacing) {
        horizontalSpacing = spacing;
        requestLayout();
    }

    public void setVerticalSpacing(float spacing) {
        verticalSpacing = spacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for a row's children; it limits the row only when the parent gives a bound (AT_MOST
        // or EXACTLY).
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, rowHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Measured with no width used yet, so each child may be as wide as the whole content
            // area.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps before a child that would overflow, but never on an empty row, so a child
            // wider than the row gets a row of its own: with maxWidth 300, spacing 10 and three
            // 120 px children, the third starts at x=260 and 260+120=380>300, so it goes to row
            // two.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += rowHeight + (int) verticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + (int) horizontalSpacing;
            // The row width leaves out the spacing added after the row's last child.
            width = Math.max(width, x - (int) horizontalSpacing);
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row is never closed by the wrap branch, so its height is added here.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        width += getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the content area in this view's own coordinates, which child.layout uses.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same wrap test as in onMeasure, shifted by the left padding.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + (int) verticalSpacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            // The child's box starts after its left and top margins and keeps its measured size.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w + (int) horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Other params are rejected, so the framework converts them through
        // generateLayoutParams(LayoutParams) and the casts in measuring and layout hold.
        return p instanceof MarginLayoutParams;
    }
}
