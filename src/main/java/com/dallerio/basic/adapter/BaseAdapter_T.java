/*
 * Base for ListView adapters that hold a list of beans, a context and an inflater, with subclasses
 * supplying getView. Count, item lookup and ids all read listDatas. Swapping the list through
 * setListDatas or notifyDataSetChanged(List) therefore changes all of them.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 适配器基类
 *
 */
public abstract class BaseAdapter_T<T> extends BaseAdapter {

	protected Context mContext;

	protected LayoutInflater mInflater;

	protected List<T> listDatas;

	/**
	 * @return the listDatas
	 */
	public List<T> getListDatas() {
		return listDatas;
	}

	/**
	 * @param listDatas
	 *            the listDatas to set
	 */
	public void setListDatas(List<T> listDatas) {
		// Replaces the list without notifying; the ListView redraws only after a later
		// notifyDataSetChanged call.
		this.listDatas = listDatas;
	}

	public BaseAdapter_T(Context context, List<T> mDatas) {
		super();
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.listDatas = mDatas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows.
		return listDatas == null ? 0 : listDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or a position at or past the end. A negative position still
		// reaches List.get.
		return position >= (listDatas == null ? 0 : listDatas.size()) ? null
				: (listDatas == null ? null : listDatas.get(position));
	}
	
	
	/**
	 * The new list is stored before the refresh, so getCount and getView read it on the redraw.
	 */
	public void notifyDataSetChanged(List<T> listDatas){
		this.listDatas = listDatas;
		super.notifyDataSetChanged();
		
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change when items are inserted or removed.
		return position;
	}
}
