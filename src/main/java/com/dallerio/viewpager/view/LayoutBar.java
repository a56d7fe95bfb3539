/*
 * A ScrollBar whose slide view is inflated from a layout and sized from the selected tab. Its
 * width loses the horizontal padding on each side, and its height comes from the layout. The
 * indicator measures and positions the view; this class only reports sizes.
 */
package com.dallerio.viewpager.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 用一个布局做滑块：高度取布局里写的高度，宽度为标签宽度减去左右留白；
 * 位置 gravity 只有 BOTTOM_FLOAT 一种
 */
public class LayoutBar implements ScrollBar {

    private final View slideView;
    private int paddingHorizontal;

    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        // Inflating against a throwaway FrameLayout without attaching gives the root FrameLayout
        // params, so the layout's written height survives for getHeight.
        this.slideView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    /**
     * 滑块左右各留出 padding 像素
     */
    public LayoutBar setPaddingHorizontal(int padding) {
        this.paddingHorizontal = padding;
        return this;
    }

    @Override
    public View getSlideView() {
        return slideView;
    }

    @Override
    public int getWidth(int tabWidth) {
        // A 120 px tab with padding 20 gives 80. Padding 70 would give -20, which is floored at 0.
        return Math.max(0, tabWidth - 2 * paddingHorizontal);
    }

    @Override
    public int getHeight(int tabHeight) {
        int h = slideView.getLayoutParams().height;
        // Only an exact height is used. match_parent or wrap_content have no size of their own
        // here, so they fall back to the full tab height.
        return h == ViewGroup.LayoutParams.MATCH_PARENT || h == ViewGroup.LayoutParams.WRAP_CONTENT ? tabHeight : h;
    }
}
