/*
 * Serves a fixed list of prebuilt page views to a ViewPager, adding a page's view to the container
 * when it is instantiated and removing it when it is destroyed.
 */
package com.dallerio.basic.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 页卡适配器
 *
 */
public class WdjkViewPagerAdapter extends PagerAdapter {
	//存放要显示在滑动页面的多个view
	private List<View> mViewList;

	public WdjkViewPagerAdapter(List<View> mViewList){
		this.mViewList = mViewList;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mViewList.get(position)); //删除页卡
	}
 
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mViewList.get(position));
		// The view itself is the page key, which is why isViewFromObject compares by identity.
		return mViewList.get(position);
	}

	@Override
	public int getCount() {
		//返回页卡的数量
		return mViewList == null ? 0 : mViewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
