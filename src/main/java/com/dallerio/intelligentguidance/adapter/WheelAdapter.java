/*
 * Feeds a wheel-style list that repeats its entries without end: the reported count is
 * Integer.MAX_VALUE and every position is folded back onto the string list with modulo. The entry
 * matching the middle position set by setMiddlePos is drawn red, and the first entry is hidden.
 */
package com.dallerio.intelligentguidance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class WheelAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> listDatas;
    private int mMiddlePosition;

    public void setMiddlePos(int pos) {
        this.mMiddlePosition = pos;
    }

    public WheelAdapter(Context context, List<String> listDatas) {
        this.mContext = context;
        this.listDatas = listDatas;
    }

    @Override
    public int getCount() {
        // Effectively unbounded, so scrolling never reaches an end.
        return Integer.MAX_VALUE;
    }

    @Override
    public String getItem(int i) {
        // Wraps the index, e.g. with 5 entries, i 7 gives entry 2; an empty list makes the modulo
        // throw ArithmeticException.
        return listDatas.get(i % listDatas.size());
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh TextView is built on every call and the recycled view is ignored, so no earlier
        // colour or visibility carries over.
        TextView textView = new TextView(mContext);
        textView.setPadding(0, 10, 0, 10);

        if (position >= listDatas.size()) {
            position = position % listDatas.size();
        }

        // The middle position is reduced the same way, e.g. middle 12 with 5 entries highlights
        // entry 2.
        if (position == mMiddlePosition % listDatas.size()) {
            textView.setTextColor(Color.RED);
        }
        // Checked after wrapping, so every repeat of the first entry is hidden, not only the very
        // first row.
        if (position == 0) {
            textView.setVisibility(View.GONE);
        }
        textView.setText(listDatas.get(position));

        textView.setGravity(Gravity.CENTER);
        return textView;
    }
}
