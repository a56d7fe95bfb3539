/*
 * Shows a paged list of doctors for one hospital department, given by the hspid, deptid, hspname,
 * deptname and deptdesc extras, along with a short department description. getDocList asks for
 * page currentpage with 10 rows per page. Pull-to-refresh resets to page 1 and clears the list,
 * and load-more moves to the next page and appends. currentpage, enableLoadMore and doclist are
 * shared by the request callbacks and the list listener. Tapping the description or a row opens
 * the department-description or doctor-detail screen.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallerio.basic.adapter.SearchDoclistAdapter;
import com.dallerio.basic.bean.AppointmentDocListBean;
import com.dallerio.basic.bean.AppointmentDocListDataDataBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.ListUtils;
import com.dallerio.util.StringUtil;
import com.dallerio.util.Utils;
import com.dallerio.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class SearchDocListActivity extends ActivitySupport implements XListView.IXListViewListener{
    private TextView hspname_tv,deptjj_tv;
    private XListView docxlistview;
    /**
     * Starts at 1; onRefresh resets it to 1, onLoadMore raises it before the request, and onError
     * lowers it again after a failed load-more.
     */
    private int currentpage=1;//控制请求的数据是翻到第几页
    private boolean enableLoadMore=true;
    private SearchDoclistAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.search_doclist_layout);
        initView();
        initListtener();
        initAdapter();
        getDocList("flag");
    }
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("科室");
        backImg=(ImageButton)findViewById(R.id.backImg);
        docxlistview=(XListView) findViewById(R.id.docxlistview);
        deptjj_tv=(TextView) findViewById(R.id.deptjj_tv);
        hspname_tv=(TextView) findViewById(R.id.hspname_tv);
        if (StringUtil.isBlank(getIntent().getStringExtra("deptdesc"))) {
            deptjj_tv.setText("暂无科室介绍");
        }else {
            // The click handler is attached only when a description exists, so a blank one shows
            // placeholder text and cannot be tapped.
            deptjj_tv.setOnClickListener(listener);
            deptjj_tv.setText(Utils.ToDBC(getIntent().getStringExtra("deptdesc")));
        }
       hspname_tv.setText(getIntent().getStringExtra("hspname") + " — " + getIntent().getStringExtra("deptname"));
    }

    private void initAdapter() {
        adapter=new SearchDoclistAdapter(this,doclist,listener);
        docxlistview.setAdapter(adapter);
        docxlistview.setCanRefreshing(true);
        docxlistview.setCanLoading(true);
        docxlistview.setXListViewListener(this);

    }

    private void initListtener() {
       backImg.setOnClickListener(listener);
    }
    /**
     * The adapter holds this same list, so callbacks change it in place and then call
     * notifyDataSetChanged rather than replacing it.
     */
    private List<AppointmentDocListDataDataBean> doclist=new ArrayList<>();
    /**
     * flag "flag" means a first load or refresh: the list is cleared before new rows are added.
     * Any other value appends a further page.
     */
    public void getDocList(final String flag){
        UserApiService service = RetrofitManager.createService(UserApiService.class);
        service.getDocList(getIntent().getStringExtra("hspid"),getIntent().getStringExtra("deptid"),"10",String.valueOf(currentpage))
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.<AppointmentDocListBean>  defaultSchedulers())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<AppointmentDocListBean>() {
                    @Override
                    public void onNext(AppointmentDocListBean doclistbean) {
                        if (doclistbean==null) return;
                        if ("flag".equals(flag)) {
                            doclist.clear();
                        }
                        // Load-more stays on unless a successful reply returns fewer than 10 rows.
                        // Example: flag "0" with 7 rows gives false and hides loading; 10 rows
                        // gives true; a non-"0" flag or null data also gives true.
                        enableLoadMore=doclistbean == null || !"0".equals(doclistbean.getFlag()) || doclistbean.getData()==null || doclistbean.getData().getData().size()>=10;
                            docxlistview.setCanLoading(enableLoadMore);
                            docxlistview.stopRefreshAndLoading();
                        // On an error flag, the server message is shown and nothing is added.
                        // After a refresh the list is left empty, since it was cleared above.
                        if ("1".equals(doclistbean.getFlag())) {
                            Utils.show(SearchDocListActivity.this,doclistbean.getErr());
                            enableLoadMore=false;
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        if (doclistbean.getData()!=null && !ListUtils.isEmpty(doclistbean.getData().getData())){
                            doclist.addAll(doclistbean.getData().getData());
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more moves the page back. Example: currentpage goes 2→3,
                        // the request fails, and it is set back to 2, so the next load-more asks
                        // for page 3 again.
                        if (!"flag".equals(flag)) {
                            currentpage--;
                        }
                        docxlistview.setCanLoading(enableLoadMore);
                        docxlistview.stopRefreshAndLoading();
                        Log.e("TAG", "失败="+e.getMessage());
                        Utils.show(SearchDocListActivity.this,"网络异常");
                    }
                }, this, ""));

    }
    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener handles the back button, the description text and the list rows,
            // telling them apart by view id.
            switch (v.getId()){
                case R.id.backImg:
                    finish();
                    break;
                case R.id.deptjj_tv:
                    Intent deptdescintent =new Intent(SearchDocListActivity.this,DeptDescActivity.class);
                    deptdescintent.putExtra("deptname",getIntent().getStringExtra("deptname"));
                    deptdescintent.putExtra("deptdesc",getIntent().getStringExtra("deptdesc"));
                    startActivity(deptdescintent);
                    break;
                case R.id.item_rl:
                    // The row's tag must hold its Integer position in doclist; the adapter gets
                    // this listener in initAdapter.
                    int position=(int) v.getTag();
                    Intent intent =new Intent(SearchDocListActivity.this,DocDetailActivity.class);
                    intent.putExtra("docid",doclist.get(position).getDoctorId());
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        currentpage=1;
        getDocList("flag");
    }

    @Override
    public void onLoadMore() {
        currentpage++;
        getDocList("");
    }
}
