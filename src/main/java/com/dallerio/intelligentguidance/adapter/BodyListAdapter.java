/*
 * Binds each body-part bean to a button row, and every button shares one click listener supplied
 * by the caller. Each button carries its row position as its tag so that listener can tell which
 * row was pressed. While rows are drawn, the adapter also records each item's name-to-id pair in a
 * static map.
 */
package com.dallerio.intelligentguidance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.dallerio.healthsanshi.R;
import com.dallerio.intelligentguidance.bean.BodyListBean;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BodyListAdapter extends BaseAdapter {

    private Context mContext = null;
    private List<BodyListBean> list;
    /**
     * Static, so one map is shared by every instance; entries exist only for rows already passed
     * through getView, and a repeated name keeps the id of the last row drawn.
     */
    public static Map<String, String> idmap = new HashMap<String, String>();
    public String sex = "男";
    private View.OnClickListener listener;


    public BodyListAdapter(Context context, List<BodyListBean> list, View.OnClickListener listener) {
        this.mContext = context;
        this.list = list;
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so callers must read rows from the list they passed in
        // rather than through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.bodylist_item, null);
            holder = new ViewHolder();
            /*得到各个控件的对象*/
            holder.positionname = view.findViewById(R.id.positionname);
            view.setTag(holder);//绑定ViewHolder对象
        } else {
            holder = (ViewHolder) view.getTag();//取出ViewHolder对象
        }
        idmap.put(list.get(i).getItemName(), list.get(i).getId());
        holder.positionname.setText(list.get(i).getItemName());
        holder.positionname.setOnClickListener(listener);
        // The tag is the Integer position, which the shared listener can use to index the caller's
        // list.
        holder.positionname.setTag(i);

        return view;
    }

    /**
     * 存放控件
     */
    class ViewHolder {
        Button positionname;
    }


    /**
     * Appends to the same list the adapter reads but does not call notifyDataSetChanged; the
     * caller must do so for the new rows to appear.
     */
    public void addItemLast(LinkedList<BodyListBean> adlist) {
        list.addAll(adlist);
    }


}
