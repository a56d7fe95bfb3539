/*
 * A horizontally scrolling tab strip that wraps a FixedIndicatorView and adds styling, centering
 * and a drawn bar. Every selection or data change ends in updateTabs. updateTabs restyles all tabs
 * through OnTransitionListener, scrolls the selected one to the middle and requests a redraw.
 * dispatchDraw then paints the ScrollBar's view under the selected tab. Taps reach this class
 * through the inner indicator's listener and are passed outward after restyling.
 */
package com.dallerio.viewpager.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 可横向滚动的标签指示器：标签排成一行（FixedIndicatorView），选中的标签滚到中间，
 * 由 OnTransitionListener 改变样式，并在它下面画出滑块（ScrollBar）
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView tabs;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new FixedIndicatorView(context);
        // A wrap-content width lets the row grow past the strip so it can scroll. A match-parent
        // height gives the tabs the strip's height.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        tabs.setOnItemSelectListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                updateTabs();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(selectItemView, select, preSelect);
                }
            }
        });
    }

    /** 标签按新数据重建之后（tabs 先登记，先收到通知）重新上样式 */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateTabs();
        }
    };

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        tabs.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        updateTabs();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        updateTabs();
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        tabs.setCurrentItem(item);
        updateTabs();
    }

    /** 按选中状态给每个标签换样式，并把选中的标签滚到中间 */
    private void updateTabs() {
        // getChildAt returns null when no child has that index, as with no adapter or zero tabs.
        // Centering and the bar are then skipped.
        View selected = tabs.getChildAt(tabs.getCurrentItem());
        if (onTransitionListener != null) {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                onTransitionListener.onTransition(tabs.getChildAt(i), i, i == tabs.getCurrentItem());
            }
        }
        if (selected != null) {
            // The target puts the tab's centre on the view's centre. With a strip 480 wide and a
            // tab at left 600 that is 120 wide, the target is 600 - 180 = 420, leaving 180 px on
            // each side. For the first tab the target is -180, which the scroll view clamps to its
            // range.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the bar lands on top of the tabs.
        super.dispatchDraw(canvas);
        View selected = tabs.getChildAt(tabs.getCurrentItem());
        if (scrollBar == null || selected == null) {
            return;
        }
        View bar = scrollBar.getSlideView();
        int width = scrollBar.getWidth(selected.getWidth());
        int height = scrollBar.getHeight(selected.getHeight());
        // The bar view is never added to a parent. It must therefore be measured and laid out at
        // the exact size on every draw before it can draw.
        bar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        bar.layout(0, 0, width, height);
        // Example: with tabs at 0, a tab at left 200 that is 120 wide and 48 tall, and a bar 80 by
        // 4, the bar goes to x 220, y 44. save and restore keep the translation from affecting
        // later drawing.
        canvas.save();
        // BOTTOM_FLOAT：浮在选中标签的底部，水平居中
        canvas.translate(tabs.getLeft() + selected.getLeft() + (selected.getWidth() - width) / 2f,
                tabs.getTop() + selected.getBottom() - height);
        bar.draw(canvas);
        canvas.restore();
    }
}
