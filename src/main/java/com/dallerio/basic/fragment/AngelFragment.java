/*
 * Shows a screen whose header gets a fixed title and a hidden back button. The layout is inflated
 * in onCreateView, and initView fills the header fields inherited from BaseFragment once
 * onActivityCreated runs.
 */
package com.dallerio.basic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.healthsanshi.R;

public class AngelFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() returns the root built by onCreateView, which has already run at this point,
		// so the lookups in initView find the inflated views.
		initView(getView());
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.aggelfragment_layout, null);
	}

	private void initView(View view) {
		title = (TextView) view.findViewById(com.baidu.ocr.ui.R.id.title);
		title.setText("天使");
		backImg = (ImageButton) view.findViewById(R.id.back);
		// GONE also removes the button from the header's layout space, so the title takes its
		// place.
		backImg.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
}
