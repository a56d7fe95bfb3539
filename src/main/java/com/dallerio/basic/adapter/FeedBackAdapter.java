/*
 * Lists PhoneFeedbackMaster entries by their feedback type and records each row's showImage view
 * in a map from position to view, which callers fetch through getMap. A selected index is kept for
 * callers to set and read; the adapter's own methods do not consult it. Count, item and id lookups
 * treat a null list as empty.
 */
package com.dallerio.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerio.basic.bean.PhoneFeedbackMaster;
import com.dallerio.healthsanshi.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackAdapter extends BaseAdapter {
	private List<PhoneFeedbackMaster> listData;
	private Context mContext; 
	private Map<Integer, ImageView> map =new HashMap<Integer, ImageView>();
	/**
	 * -1 means no selection until setSelect is called.
	 */
	private int select = -1;
	
	public FeedBackAdapter(List<PhoneFeedbackMaster> listData, Context mContext) {
		super();
		this.listData = listData;
		this.mContext = mContext;
	}

	public int getSelect() {
		return select;
	}

	public void setSelect(int select) {
		this.select = select;
	}

	public List<PhoneFeedbackMaster> getListData() {
		return listData;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData == null ? null : listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return listData == null ? 0 : position;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// There is no convertView reuse: each call inflates a new row, so the map entry for this
		// position is replaced by the newest ImageView.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.basic_feedbackadapter_item, null);
		TextView tv = (TextView) convertView.findViewById(R.id.feedback_textView);
		tv.setText(listData.get(position).getPhoneFeedbackType());
		ImageView showImage = (ImageView) convertView.findViewById(R.id.showImage);
		map.put(position, showImage);
		
		return convertView;
	}

	public Map<Integer, ImageView> getMap() {
		return map;
	}
 
	private void setImage(final ImageView showImage){
		View.OnTouchListener t = new View.OnTouchListener() {
			boolean flag =true;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The flag starts true, so the first touch event shows arrow_normal and each later
				// event flips the image again; returning false leaves the touch unconsumed for the
				// view's other handling.
				if(flag){
					showImage.setImageResource(R.mipmap.arrow_normal);
					flag = false;
				}else {
					showImage.setImageResource(R.mipmap.arrow_select);
					flag = true;
				}
				return false;
			}
		};
		showImage.setOnTouchListener(t);
	}
 
}
