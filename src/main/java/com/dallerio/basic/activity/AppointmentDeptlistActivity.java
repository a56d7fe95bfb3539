/*
 * Shows a two-level picker for the "hspid" extra: the big list holds the groups fetched by
 * getDeptList, and the small list holds the entries of whichever group is selected. onCreate finds
 * the views, registers the back button, creates both adapters over the activity's own lists, and
 * only then starts the request, so the adapters already exist when the response calls
 * notifyDataSetChanged. Every click goes through the one shared listener. Clicking a big row
 * reselects that group and refills the small list. Clicking a small row opens
 * AppointmentDocListActivity with that entry's id, name and description.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerio.basic.adapter.AppointmentDeptBigListAdapter;
import com.dallerio.basic.adapter.AppointmentDeptSmallListAdapter;
import com.dallerio.basic.bean.AppointmentDeptBean;
import com.dallerio.basic.bean.AppointmentDeptDataDataBean;
import com.dallerio.basic.bean.AppointmentDeptDataDataDeptlistBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.ListUtils;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室预约
 */
public class AppointmentDeptlistActivity extends ActivitySupport {
    private ListView bigdeptlistview,smalldeptlistview;
    private AppointmentDeptBigListAdapter bigadapter;
    private AppointmentDeptSmallListAdapter smalladapter;
    /**
     * The big adapter holds this same list object, which is cleared and refilled in place and
     * never reassigned, so a notifyDataSetChanged call shows its current contents.
     */
    private List<AppointmentDeptDataDataBean> deptlist = new ArrayList<AppointmentDeptDataDataBean>();
    /**
     * Holds a copy of the selected group's entries, taken from deptlist.get(n).getDeptList(); the
     * small adapter reads this list.
     */
    private List<AppointmentDeptDataDataDeptlistBean> smalldeptlist = new ArrayList<AppointmentDeptDataDataDeptlistBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointmentdeptlist_layout);
        initView();
        initListener();
        initAdapter();
        getDeptList();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        // The title is the "hspname" extra, which AppointmentHsplistActivity puts in the intent
        // together with "hspid".
        title.setText(getIntent().getStringExtra("hspname"));
        backImg = (ImageButton) findViewById(R.id.backImg);
        bigdeptlistview=(ListView)findViewById(R.id.bigdeptlistview);
        smalldeptlistview=(ListView)findViewById(R.id.smalldeptlistview);
    }

    private void initAdapter() {
        // Both adapters get the activity's listener, so row clicks come back to the switch below,
        // keyed by the clicked view's id.
        bigadapter=new AppointmentDeptBigListAdapter(this,deptlist,listener);
        bigdeptlistview.setAdapter(bigadapter);
        smalladapter=new AppointmentDeptSmallListAdapter(this,smalldeptlist,listener);
        smalldeptlistview.setAdapter(smalladapter);
    }
    private void initListener() {
        // Only the back button is registered here; row clicks reach the listener through the
        // adapters.
        backImg.setOnClickListener(listener);
    }
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.bigitem_rl:
                    // The cast needs the clicked view's tag to be an Integer, which is used as an
                    // index into deptlist.
                    int ibig=(int)v.getTag();
                    // The list is cleared first so that entries from the previously selected group
                    // don't stay behind the new ones.
                    smalldeptlist.clear();
                    smalldeptlist.addAll(deptlist.get(ibig).getDeptList());
                    // Leaves exactly one group marked as selected; for example, tapping index 2 of
                    // four groups gives false, false, true, false.
                    for (int i=0;i<deptlist.size();i++){
                        if(i==ibig){
                            deptlist.get(i).setIsselect(true);
                        }else {
                            deptlist.get(i).setIsselect(false);
                        }
                    }
                    // Both adapters are notified because the selection flags and the small list's
                    // contents changed together.
                    bigadapter.notifyDataSetChanged();
                    smalladapter.notifyDataSetChanged();
                    break;
                case R.id.smallitem_rl:
                    int ismall=(int)v.getTag();
                    Intent intent = new Intent(AppointmentDeptlistActivity.this, AppointmentDocListActivity.class);
                    intent.putExtra("hspid",getIntent().getStringExtra("hspid"));
                    // The index refers to smalldeptlist, so the id, name and description all come
                    // from an entry of the currently selected group.
                    intent.putExtra("deptid", smalldeptlist.get(ismall).getId());
                    intent.putExtra("deptname", smalldeptlist.get(ismall).getDepartmentName());
                    intent.putExtra("deptdesc", smalldeptlist.get(ismall).getDepartmentDesc());
                    startActivity(intent);
                    break;
            }
        }
    };
    public void getDeptList(){
        // Builds the request for this activity's "hspid" extra; HttpResultFunc maps a failed
        // stream onto the error path and TransformUtils sets the schedulers; ProgressSubscriber
        // gets this activity as context and an empty message.
        RetrofitManager.createService(UserApiService.class)
                .getDeptList(getIntent().getStringExtra("hspid"))
                .onErrorResumeNext(new HttpResultFunc<AppointmentDeptBean>())
                .compose(TransformUtils.<AppointmentDeptBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<AppointmentDeptBean>(new SubscriberOnNextListener<AppointmentDeptBean>() {
                    @Override
                    public void onNext(AppointmentDeptBean list) {
                        // A null response returns at once and leaves both lists and adapters as
                        // they were.
                        if(list==null){
                            return;
                        }
                        // Both lists are emptied before the flag check, so a successful response
                        // replaces the earlier contents rather than adding to them.
                        deptlist.clear();
                        smalldeptlist.clear();
                        // When the response flag is "1", its err text is shown and the method
                        // returns.
                        if ("1".equals(list.getFlag())) {
                            Utils.show(AppointmentDeptlistActivity.this, list.getErr());
                            return;
                        } else {
                            // Copies the groups only when the data list is non-empty, and marks
                            // index 0 as selected and all the others as not selected.
                            if(!ListUtils.isEmpty(list.getData().getData())){
                                deptlist.addAll(list.getData().getData());
                                for (int i=0;i<deptlist.size();i++){
                                    if(i==0){
                                        deptlist.get(i).setIsselect(true);
                                    }else {
                                        deptlist.get(i).setIsselect(false);
                                    }
                                }
                            }
                            // Fills the small list from group 0, so the screen opens with the
                            // first group both highlighted and expanded.
                            if(deptlist.size()>0)
                            smalldeptlist.addAll(deptlist.get(0).getDeptList());
                        }
                        bigadapter.notifyDataSetChanged();
                        smalladapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure logs the message and shows a toast; the lists are left
                        // untouched.
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(AppointmentDeptlistActivity.this, "网络异常");
                    }
                }, this, ""));
    }
}
