/*
 * A tab styling callback that recolors text tabs by selection state. Both colors are resolved once
 * from resources in setColorId, which returns this for chaining.
 */
package com.dallerio.viewpager.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 文字标签的样式：选中的标签用一种文字颜色，其余用另一种
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private int selectColor;
    private int unSelectColor;

    /**
     * 颜色取自资源 selectColorId / unSelectColorId
     */
    public OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        this.selectColor = context.getResources().getColor(selectColorId);
        this.unSelectColor = context.getResources().getColor(unSelectColorId);
        return this;
    }

    @Override
    public void onTransition(View view, int position, boolean selected) {
        // Views that are not TextViews are left alone, so a layout that wraps a TextView keeps its
        // color.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(selected ? selectColor : unSelectColor);
        }
    }
}
