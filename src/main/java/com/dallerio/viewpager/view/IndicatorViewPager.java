/*
 * Keeps an Indicator and a ViewPager on the same position and feeds both from one
 * IndicatorViewPagerAdapter. The constructor links them in both directions. A swipe selects the
 * matching tab through setCurrentItem, which does not report back. A tab tap moves the pager,
 * whose page-selected callback re-selects the same tab, so the calls never loop. setAdapter hands
 * the adapter's inner PagerAdapter to the pager and its inner IndicatorAdapter to the indicator.
 */
package com.dallerio.viewpager.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 Indicator 和 ViewPager 绑在一起：适配器同时提供标签视图和页面视图，
 * 翻页时指示器跟着选中，点标签时翻到对应页面
 */
public class IndicatorViewPager {

    protected Indicator indicatorView;
    protected ViewPager viewPager;
    private IndicatorViewPagerAdapter adapter;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setCurrentItem(position);
            }
        });
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                IndicatorViewPager.this.viewPager.setCurrentItem(select);
            }
        });
    }

    public void setAdapter(IndicatorViewPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter.pagerAdapter);
        indicatorView.setAdapter(adapter.indicatorAdapter);
        // Aligns the tab with the pager's page right after both sides are filled.
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    /**
     * 适配器的数据变了：页面和标签都按新数据重建
     */
    public void notifyDataSetChanged() {
        // Relies on setAdapter having been called first. The pager is updated first so it can
        // clamp its page to the new count, which the last line then copies to the tabs. Example:
        // with 5 pages shrinking to 3 while page 4 is shown, populate alone would reset the tab to
        // 0.
        adapter.pagerAdapter.notifyDataSetChanged();
        adapter.indicatorAdapter.notifyDataSetChanged();
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    /**
     * 同一组数据的标签视图（getViewForTab）和页面视图（getViewForPage）；convertView 为可复用的旧视图或 null
     */
    public static abstract class IndicatorViewPagerAdapter {

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getViewForTab(position, convertView, parent);
            }
        };

        /**
         * The page side. Views removed by destroyItem are kept on a stack and handed back as
         * convertView to the next instantiateItem, so getViewForPage must fully rebind a reused
         * view.
         */
        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            /** 移出 ViewPager 的页面视图，留给下一个页面复用 */
            private final List<View> recycledPages = new ArrayList<View>();

            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Takes the most recently removed view, or null while nothing has been removed
                // yet, as for the first pages.
                View convertView = recycledPages.isEmpty() ? null : recycledPages.remove(recycledPages.size() - 1);
                View page = getViewForPage(position, convertView, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View page = (View) object;
                container.removeView(page);
                recycledPages.add(page);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view itself is the key object, since instantiateItem returns the view.
                return view == object;
            }

            /** 数据变了时每个页面都重建，页数不变时也换上新内容 */
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
    }
}
