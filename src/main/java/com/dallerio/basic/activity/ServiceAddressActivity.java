/*
 * Lists the signed-in user's service addresses and links to the add/edit screen. The list is
 * fetched in onResume, not onCreate, so it reloads each time the user comes back from adding or
 * editing. Each fetch replaces the contents of mDataList, which the adapter shares, and switches
 * between the list and the empty-state panel. onResume also shows a banner when offline, and
 * tapping it opens the system settings.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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
import com.dallerio.basic.adapter.ServiceAddressAdapter;
import com.dallerio.basic.bean.FindServiceAddressListResult;
import com.dallerio.basic.bean.MyServiceAddressBean;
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
import java.util.ArrayList;
import java.util.List;

public class ServiceAddressActivity extends ActivitySupport{
    private ImageView backimg;
    private TextView addaddress_tv;
    private LinearLayout  noservicecanvas_ll;

    private RecyclerView myfamily_recy;
    private ServiceAddressAdapter mAdapter;
    /**
     * This same list is passed to the adapter, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<MyServiceAddressBean> mDataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.serviceaddress_layout);

        initView();
        initListener();
        initAdapter();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is looked up from the window's decor view on every resume, and its visibility
        // follows the connection state at that moment.
        networkSetting=(RelativeLayout) getWindow().getDecorView().findViewById(R.id.network_setting);
        if (!NetworkUtils.isConnected(this)) {
            // The click listener is set only while offline; once set, it stays on the view.
            networkSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到系统设置界面
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });
            networkSetting.setVisibility(View.VISIBLE);
        }else {
            networkSetting.setVisibility(View.GONE);
        }
        // This runs whether or not the network check passed, so an offline resume still tries the
        // request and falls through to onError.
        initData();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("服务地址");
        backimg = (ImageView) findViewById(R.id.backImg);
        addaddress_tv = (TextView) findViewById(R.id.addaddress_tv);
        noservicecanvas_ll = (LinearLayout) findViewById(R.id.noservicecanvas_ll);

    }

    private void initListener() {
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addaddress_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceAddressActivity.this,AddEditMyServiceAddressActivity.class);
                // "ADD" tells the add/edit screen to start a new address; the item handler below
                // sends "EDIT" plus the selected bean.
                intent.putExtra("tag_text","ADD");
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        myfamily_recy = findViewById(R.id.myfamily_recy);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        myfamily_recy.setLayoutManager(manager);
        mAdapter = new ServiceAddressAdapter(this,mDataList);
        mAdapter.openLoadAnimation(1);
        myfamily_recy.setAdapter(mAdapter);

        //监听事件
        OnItemClickListener onItemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ServiceAddressActivity.this,AddEditMyServiceAddressActivity.class);
                intent.putExtra("tag_text","EDIT");
                // The bean is cast to Serializable to travel in the intent, so
                // MyServiceAddressBean must implement it or the cast throws.
                intent.putExtra("TAG_CLASS", (Serializable) mDataList.get(position));
                startActivity(intent);

            }
        };myfamily_recy.addOnItemTouchListener(onItemClickListener);
    }
    //获取服务地址列表
    private void initData() {
        // The user id comes from getUserInfo(), and the other two filters are sent as empty
        // strings.
        RetrofitManager.createService(UserApiService.class).findServiceAddressList(getUserInfo().getId(),"","")
        .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.<FindServiceAddressListResult>defaultSchedulers())
                .subscribe(new ProgressSubscriberdialogtwo(new SubscriberOnNextListener<FindServiceAddressListResult>() {
                    @Override
                    public void onNext(FindServiceAddressListResult addresslistbean) {
                        if (addresslistbean==null) return;
                        // The list is cleared before the flag check, so an error reply empties the
                        // list but leaves the empty-state panel as it was.
                        mDataList.clear();
                        if ("1".equals(addresslistbean.getFlag())) {
                            Utils.show(ServiceAddressActivity.this, addresslistbean.getErr());
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        if (!ListUtils.isEmpty(addresslistbean.getData())) {
                            mDataList.addAll(addresslistbean.getData());
                        }
                         // An empty result hides the list and shows the no-address panel; one or
                         // more rows do the opposite.
                         if (mDataList.size()==0) {
                                setCanvas(false);
                         }else {
                             setCanvas(true);
                         }
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                         // On failure, the previous rows stay on screen and only a network-error
                         // toast is shown.
                         Log.e("TAG", "失败="+e.getMessage());
                        Utils.show(ServiceAddressActivity.this,"网络异常");
                    }
                }, getActivitycontext(), "请稍后！"));
    }

    /**
     * Only one of the two views is ever visible at a time: the list when true, the empty-state
     * panel when false.
     */
    private void setCanvas(boolean ishasData){
        if (ishasData) {
            noservicecanvas_ll.setVisibility(View.GONE);
            myfamily_recy.setVisibility(View.VISIBLE);
        }else {
            noservicecanvas_ll.setVisibility(View.VISIBLE);
            myfamily_recy.setVisibility(View.GONE);
        }
    }
}
