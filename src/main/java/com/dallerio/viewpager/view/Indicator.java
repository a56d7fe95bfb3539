/*
 * The contract shared by the tab indicators. An IndicatorAdapter supplies one view per tab,
 * setCurrentItem moves the selection silently, and OnItemSelectedListener hears only about taps.
 * IndicatorAdapter also keeps the observers that indicators register, so notifyDataSetChanged can
 * make them rebuild.
 */
package com.dallerio.viewpager.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签指示器：由 IndicatorAdapter 提供每个标签的视图，记录并标记当前选中的标签
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    /**
     * 选中第 item 个标签（不回调 OnItemSelectedListener）
     */
    void setCurrentItem(int item);

    /**
     * 用户点选标签时回调
     */
    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /**
     * 标签选中状态变化时回调，用来改变标签的样式（如文字颜色）
     */
    interface OnTransitionListener {
        void onTransition(View view, int position, boolean selected);
    }

    abstract class IndicatorAdapter {

        /**
         * Observers are never removed, and a duplicate registration is kept and called once per
         * registration.
         */
        private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        /** 指示器换上这个适配器时登记，数据变了由 notifyDataSetChanged 通知它重建标签 */
        void registerDataSetObserver(DataSetObserver observer) {
            observers.add(observer);
        }

        /**
         * 数据变了：用到这个适配器的指示器按新数据重建标签（按登记的先后通知）
         */
        public void notifyDataSetChanged() {
            // The loop walks over a copy, so an observer added during a notification does not
            // disturb it. The new observer is first called on the next change.
            for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
                observer.onChanged();
            }
        }
    }
}
