/*
 * The sizing contract for the selection bar. The indicator asks for the bar's view and derives its
 * size from the selected tab's size on every draw.
 */
package com.dallerio.viewpager.view;

import android.view.View;

/**
 * 标签指示器里标出选中标签的滑块
 */
public interface ScrollBar {

    /**
     * 滑块的位置：BOTTOM_FLOAT 为浮在选中标签的底部
     */
    enum Gravity {
        BOTTOM_FLOAT
    }

    View getSlideView();

    /** 选中标签宽 tabWidth 时滑块的宽度 */
    int getWidth(int tabWidth);

    /** 选中标签高 tabHeight 时滑块的高度 */
    int getHeight(int tabHeight);
}
