/*
 * Shows hospital departments recommended for a symptom and opens a doctor search for the
 * department the user taps. onCreate finds the views, attaches the shared click listener and the
 * row click handler, and attaches an adapter over datalist. It then requests the recommendations
 * using the symptom id, age and sex passed in the starting Intent. The response is written into
 * datalist, the same list the adapter renders, so the list view shows the new rows once the
 * adapter is notified.
 */
package com.dallerio.intelligentguidance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.basic.activity.SearchDocListActivity;
import com.dallerio.healthsanshi.R;
import com.dallerio.intelligentguidance.adapter.SymptomDeptAdapter;
import com.dallerio.intelligentguidance.bean.SymptomDeptBean;
import com.dallerio.intelligentguidance.bean.SymptomDeptDataBean;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Description 症状推荐科室
 */
public class SymptomDeptActivity extends ActivitySupport {
    private ListView listview;
    /**
     * Shared with SymptomDeptAdapter as its row source; each position in this list is the row
     * position the item click handler reads.
     */
    private List<SymptomDeptDataBean> datalist = new ArrayList<SymptomDeptDataBean>();
    private SymptomDeptAdapter adapter;
    /**
     * Handed to the adapter as well as the back button, but it only acts on clicks from the view
     * with id backImg, which finishes the activity.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.backImg) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.symptomdept_layout);
        // Order matters: initListener and initAdapter use the views found in initView, and the
        // adapter must exist before initDatas because onNext calls adapter.notifyDataSetChanged.
        initView();
        initListener();
        initAdapter();
        initDatas();
    }

    private void initView() {
        // title and backImg are not declared in this class, so they are fields inherited from
        // ActivitySupport.
        title = (TextView) findViewById(R.id.title);
        title.setText("推荐科室");
        backImg = findViewById(R.id.backImg);
        listview = findViewById(R.id.listview);
    }

    private void initListener() {
        backImg.setOnClickListener(listener);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SymptomDeptActivity.this, SearchDocListActivity.class);
                // position indexes datalist directly, so the tapped row's hospital and department
                // ids, names and description are passed on under these five keys.
                intent.putExtra("hspid", datalist.get(position).getHospitalId());
                intent.putExtra("hspname", datalist.get(position).getHospitalName());
                intent.putExtra("deptid", datalist.get(position).getDepartmentId());
                intent.putExtra("deptname", datalist.get(position).getDepartmentName());
                intent.putExtra("deptdesc", datalist.get(position).getDepartmentDesc());
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        adapter = new SymptomDeptAdapter(SymptomDeptActivity.this, datalist, listener);
        listview.setAdapter(adapter);
    }

    /**
     * 根据症状推荐科室
     */
    public void initDatas() {
        // The age extra has its last character dropped before sending, e.g. "30X" becomes "30"; a
        // null age throws NullPointerException and an empty one throws
        // StringIndexOutOfBoundsException, so the caller must supply at least one character.
        RetrofitManager.createService(UserApiService.class)
                .getsymDeptlist(getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("age").substring(0, getIntent().getStringExtra("age").length() - 1),
                        getIntent().getStringExtra("sex"),
                        "1", "", "",
                        "GROUP_ID_PLACEHOLDER", "", "")
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<SymptomDeptBean>() {
                    @Override
                    public void onNext(SymptomDeptBean bean) {
                        // A null bean leaves the list untouched; otherwise the list is emptied
                        // first so a new response replaces earlier rows rather than extending
                        // them.
                        if (bean != null) {
                            datalist.clear();
                            // Flag "1" marks a failure reported by the server, and its err text is
                            // shown instead of loading data.
                            if ("1".equals(bean.getFlag())) {
                                Utils.show(SymptomDeptActivity.this, bean.getErr());
                            } else {
                                datalist.addAll(bean.getData());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures end here; the error is logged and a generic network
                        // message is shown, with the list left as it was.
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(SymptomDeptActivity.this, "网络异常");
                    }
                }, SymptomDeptActivity.this, ""));
    }
}
