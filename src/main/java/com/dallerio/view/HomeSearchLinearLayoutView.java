/*
 * A LinearLayout with no behaviour of its own; the AttributeSet constructor is what lets layouts
 * inflate it from XML.
 */
package com.dallerio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 首页头部的搜索框（点击进入搜索页）；首页看它是否还在屏幕内，决定标题栏里的搜索框显示与否
 */
public class HomeSearchLinearLayoutView extends LinearLayout {

    public HomeSearchLinearLayoutView(Context context) {
        super(context);
    }

    public HomeSearchLinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
