/*
 * Shows the user's family members in a RecyclerView, with the user's own entry moved to the top.
 * Tapping a member opens ModifyFamilyActivity for that member, and the add button opens
 * AddFamilyActivity. onCreate only builds the views and the adapter. The list is fetched in
 * onResume, so it reloads every time the screen comes back to the front, including after returning
 * from those screens. onResume also shows a network-settings bar when NetworkUtils reports no
 * connection. An empty-state layout takes the list's place whenever a successful reply leaves no
 * members.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallerio.basic.adapter.MyFamilyAdapter;
import com.dallerio.basic.bean.MyFamilyBean;
import com.dallerio.basic.bean.MyFamilyDataBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.NetworkUtils;
import com.dallerio.okhttp.ProgressSubscriberdialogtwo;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.ListUtils;
import com.dallerio.util.Utils;

import java.io.Serializable;
import java.util.LinkedList;

public class MyFamilyActivity extends ActivitySupport{
    private ImageView backimg;
    private TextView addfamily_tv;
    private RecyclerView myfamily_recy;
    /**
     * Passed to the adapter, then cleared and refilled in place on each load. Item clicks index
     * into it by position.
     */
    private LinkedList<MyFamilyDataBean> mDataList = new LinkedList<MyFamilyDataBean>();
    private LinearLayout noservicecanvas_ll;
    private MyFamilyAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myfamily_layout);
        initView();
        initListener();
        initAdapter();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Looked up on every resume, so the bar's visibility follows the connection state at that
        // moment.
        networkSetting = (RelativeLayout) getWindow().getDecorView().findViewById(R.id.network_setting);
        if (!NetworkUtils.isConnected(this)) {
            networkSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system settings screen through its action string.
                    Intent intent = new Intent("android.settings.SETTINGS");
                    startActivity(intent);
                }
            });
            networkSetting.setVisibility(View.VISIBLE);
        }else {
            networkSetting.setVisibility(View.GONE);
        }
        // Runs whether or not the device is online, so the request is made even while the bar is
        // showing.
        initData();
    }
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("我的家人");
        backimg = (ImageView) findViewById(R.id.backImg);
        addfamily_tv = (TextView) findViewById(R.id.addfamily_tv);
        noservicecanvas_ll = (LinearLayout) findViewById(R.id.noservicecanvas_ll);
    }

    private void initListener(){
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addfamily_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyFamilyActivity.this,AddFamilyActivity.class));
            }
        });
    }
    private void initAdapter() {
        // The RecyclerView is looked up here rather than in initView, so this method must run
        // after setContentView.
        myfamily_recy = (RecyclerView) findViewById(R.id.myfamily_recy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myfamily_recy.setLayoutManager(layoutManager);
        // Besides the list, the adapter is given the current user's id.
        mAdapter = new MyFamilyAdapter(this, mDataList,getUserInfo().getId());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        myfamily_recy.setAdapter(mAdapter);
        // The clicked position indexes mDataList, and that member is sent as the extra "bean". The
        // cast needs the entry to be Serializable at run time.
        myfamily_recy.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(MyFamilyActivity.this,ModifyFamilyActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("bean",(Serializable) mDataList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取家人列表
     */
    private void initData(){
        // Requests the user's family list with the argument "1". The dialog subscriber is given
        // the text "加载中".
        RetrofitManager.createService(UserApiService.class).getCommonPatient(getUserInfo().getId(),"1")
                .onErrorResumeNext(new HttpResultFunc<MyFamilyBean>())
                .compose(TransformUtils.<MyFamilyBean>defaultSchedulers()) //线程调度
                .subscribe(new ProgressSubscriberdialogtwo(new SubscriberOnNextListener<MyFamilyBean>() {
                    @Override
                    public void onNext(MyFamilyBean dtoBean) {
                        // A null reply leaves the list and the empty-state view unchanged.
                        if (dtoBean == null) {
                            return;
                        }
                        // The list is cleared before the flag check, so a reply with flag "1"
                        // leaves it empty, and the adapter is told so.
                        mDataList.clear();
                        if ("1".equals(dtoBean.getFlag())) {
                            Utils.show(MyFamilyActivity.this, dtoBean.getErr());
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        // The loop finds the entry whose id equals the current user's id and moves
                        // it to the front with addFirst. For example, members A, self, B become
                        // self, A, B.
                        if (!ListUtils.isEmpty(dtoBean.getData())) {
                            MyFamilyDataBean bean=new MyFamilyDataBean();
                            // 当前用户本人移到列表首位
                            for (int i = 0; i < dtoBean.getData().size(); i++) {
                                if(getUserInfo().getId().equals(dtoBean.getData().get(i).getId())){
                                    bean= dtoBean.getData().get(i);
                                    dtoBean.getData().remove(i);
                                    dtoBean.getData().addFirst(bean);
                                }
                            }
                            // The reordered reply list is copied into mDataList, so the adapter
                            // sees the user first.
                            mDataList.addAll(dtoBean.getData());
                        }
                        // An empty reply shows the empty-state layout instead of the list. The
                        // flag "1" path returns before this point, so in that case visibility
                        // stays as the previous load left it.
                        if(mDataList.size()==0){
                            setCanvas(false);
                        }else {
                            setCanvas(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failure only logs and shows a message. The current list and the
                        // empty-state view stay as they were.
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(MyFamilyActivity.this, "网络异常");
                    }
                }, this.getActivitycontext(), "加载中"));
    }

    /**
     * true shows the list and hides the empty-state layout, and false does the opposite, so
     * exactly one of the two is visible after each call.
     */
    private void setCanvas(boolean b){
        if(b){
            noservicecanvas_ll.setVisibility(View.GONE);
            myfamily_recy.setVisibility(View.VISIBLE);
        }else {
            noservicecanvas_ll.setVisibility(View.VISIBLE);
            myfamily_recy.setVisibility(View.GONE);
        }
    }
}
