/*
 * A ViewPager meant to sit inside a scrolling parent. On touch down it asks the parent to stop
 * intercepting, so horizontal drags reach the pager. A press released close to where it started
 * counts as a tap on the current page and notifies OnSingleTouchListener. Every event still goes
 * on to ViewPager's own handling afterwards, so paging keeps working.
 */
package com.dallerio.viewpager.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 放在可滚动的父视图（列表头部）里的 ViewPager：按下后父视图不再截走滑动，
 * 手指没有移动就抬起时算一次点击，交给 OnSingleTouchListener
 */
public class ChildViewPager extends ViewPager {

    /**
     * 点了当前页面
     */
    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    private OnSingleTouchListener onSingleTouchListener;
    /**
     * The distance in pixels, scaled for the device's density, that a finger may drift and still
     * count as a tap.
     */
    private final int touchSlop;
    private float downX, downY;

    public ChildViewPager(Context context) {
        this(context, null);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSingleTouchListener(OnSingleTouchListener listener) {
        this.onSingleTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // Both axes must stay within the slop. With a slop of 8, a press at (100, 50)
                // released at (105, 52) is a tap, while one released at (120, 50) is a drag and
                // fires nothing.
                if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop
                        && onSingleTouchListener != null) {
                    onSingleTouchListener.onSingleTouch();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
