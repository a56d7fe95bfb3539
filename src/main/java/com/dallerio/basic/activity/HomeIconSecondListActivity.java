/*
 * Shows a second-level menu list whose entries come from a server request chosen by the "flag"
 * intent extra, and opens a tapped entry's URL in HttpsWebViewActivity. onCreate binds views,
 * listeners and the adapter before it starts the request, so the response handlers can fill
 * datalist and call notifyDataSetChanged on an adapter that already exists. datalist is shared by
 * the adapter, the item click handler and both loaders, so ListView positions index straight into
 * it. Entries whose param flag is "1" first fetch the user's common patients, then append the
 * chosen person's details as query parameters to the URL before opening it.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallerio.basic.adapter.HomeIconSecondListAdapter;
import com.dallerio.basic.bean.HomeIconSecondListBean;
import com.dallerio.basic.bean.HomeIconSecondListDataBean;
import com.dallerio.basic.bean.MyFamilyBean;
import com.dallerio.basic.bean.MyFamilyDataBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.ProgressSubscriberdialogtwo;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.ListUtils;
import com.dallerio.util.StringUtil;
import com.dallerio.util.Utils;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_Myfamily;
import com.dallerio.view.dialog.Common_Dialog_Public;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeIconSecondListActivity extends ActivitySupport {

    /**
     * Reassigned each time a prompt is built, and the prompt's cancel handler dismisses through
     * this field, so it must point at the dialog that is currently showing.
     */
    private Common_Dialog_Public idcardno_dialog_public;

    /**
     * Three fixed rows from the layout; their clicks go to the shared listener below.
     */
    private RelativeLayout jcbg_rl, jybg_rl, xdbg_rl;

    private HomeIconSecondListAdapter adapter;

    private ListView listview;

    /**
     * The reference given to the adapter in initAdapter is never reassigned; the loaders clear and
     * refill this list in place and then call notifyDataSetChanged.
     */
    private List<HomeIconSecondListDataBean> datalist = new ArrayList<>();

    /**
     * Common patients from the last getFamilydata response. It is cleared before each refill so
     * repeated taps do not pile up entries, and its size picks the prompt, direct launch or
     * chooser branch.
     */
    private LinkedList<MyFamilyDataBean> fafilylist = new LinkedList<>();
    /**
     * Held as a field so the chooser's row handler can dismiss the chooser it belongs to before it
     * opens the next screen or prompt.
     */
    private Common_Dialog_Myfamily common_Dialog_ServiceObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homeiconsecondlist_layout);

        // Order matters: initListener and initAdapter use the views found in initView, and the
        // request below must start after the adapter is set, because its response calls
        // adapter.notifyDataSetChanged.
        initView();
        initListener();
        initAdapter();

        // The "flag" extra picks the source: "home" loads by tenant and "hspdetail" by hospital,
        // while any other value or a missing extra leaves the list empty. The literal "flag"
        // passed as the argument makes the loader replace datalist rather than append to it.
        if ("home".equals(getIntent().getStringExtra("flag"))) {
            getMenulist("flag");
        } else if ("hspdetail".equals(getIntent().getStringExtra("flag"))) {
            gethspMenulist("flag");
        }

    }

    private void initView() {
        // The title id comes from the com.baidu.ocr.ui R class. The text is taken from the
        // "menuname" extra, so a missing extra leaves the title blank.
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText(getIntent().getStringExtra("menuname"));
        backImg = findViewById(R.id.backImg);
        jcbg_rl = findViewById(R.id.jcbg_rl);
        jybg_rl = findViewById(R.id.jybg_rl);
        xdbg_rl = findViewById(R.id.xdbg_rl);
        listview = findViewById(R.id.listview);
    }

    private void initListener() {
        backImg.setOnClickListener(listener);
        jcbg_rl.setOnClickListener(listener);
        jybg_rl.setOnClickListener(listener);
        xdbg_rl.setOnClickListener(listener);
        // Clicks index datalist by position, which lines up with the adapter rows because datalist
        // is only changed right before notifyDataSetChanged.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An entry without a URL only shows a toast and opens nothing.
                if (StringUtil.isBlank(datalist.get(position).getMenuUrl())) {
                    Utils.show(HomeIconSecondListActivity.this, "功能建设中");
                    return;
                }
                // A param flag of "1" means the page needs patient details, so the URL goes
                // through getFamilydata. Any other value, including null, opens the bare URL.
                if ("1".equals(datalist.get(position).getParamFlag())) {
                    getFamilydata(datalist.get(position).getMenuUrl());
                } else {
                    Intent intent = new Intent();
                    intent.setClass(HomeIconSecondListActivity.this, HttpsWebViewActivity.class);
                    intent.putExtra("urlAddress", datalist.get(position).getMenuUrl());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Shared by the three rows, the back button and the adapter. Ids that have no case in the
     * switch are ignored.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.jcbg_rl:
                    Utils.show(HomeIconSecondListActivity.this, "此功能暂未开通");
                    break;
                case R.id.jybg_rl:
                    Utils.show(HomeIconSecondListActivity.this, "此功能暂未开通");
                    break;
                case R.id.xdbg_rl:
                    Utils.show(HomeIconSecondListActivity.this, "此功能暂未开通");
                    break;
            }
        }
    };

    private void initAdapter() {
        adapter = new HomeIconSecondListAdapter(this, datalist, listener);
        listview.setAdapter(adapter);
    }

    /**
     * Loads the tenant menu using the "phoneConfigMenuId", "tenantBaseinfoId" and "type" extras. A
     * null response is ignored, and a response flag of "1" shows its error text. Any other
     * response appends its data when that data is non-empty, then refreshes the list.
     */
    public void getMenulist(final String flag) {

        RetrofitManager.createService(UserApiService.class)
                .getSecondmenulist(getIntent().getStringExtra("phoneConfigMenuId"),
                        getIntent().getStringExtra("tenantBaseinfoId"), getIntent().getStringExtra("type"))
                .onErrorResumeNext(new HttpResultFunc<HomeIconSecondListBean>())
                .compose(TransformUtils.<HomeIconSecondListBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<HomeIconSecondListBean>(new SubscriberOnNextListener<HomeIconSecondListBean>() {
                    @Override
                    public void onNext(HomeIconSecondListBean homeIconSecondListBean) {
                        if (homeIconSecondListBean == null) {
                            return;
                        }
                        // Only the "flag" argument replaces the old entries, and onCreate always
                        // passes it. Any other argument would append to the current list.
                        if ("flag".equals(flag)) {
                            datalist.clear();
                        }
                        if ("1".equals(homeIconSecondListBean.getFlag())) {
                            Utils.show(HomeIconSecondListActivity.this, homeIconSecondListBean.getErr());
                        } else {
                            if (!ListUtils.isEmpty(homeIconSecondListBean.getData())) {
                                datalist.addAll(homeIconSecondListBean.getData());
                            }
                            // Notified even when the response data is empty, so an earlier clear
                            // still shows as an empty list.
                            adapter.notifyDataSetChanged();
                        }

                    }

                    // A failed request logs the message and shows a generic network toast. The
                    // list keeps its current content.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(HomeIconSecondListActivity.this, "网络异常");
                    }
                }, this, ""));

    }

    /**
     * Same handling as getMenulist, but the request uses the "hospitalId" extra in place of
     * "tenantBaseinfoId".
     */
    public void gethspMenulist(final String flag) {
        RetrofitManager.createService(UserApiService.class)
                .gethspSecondmenulist(getIntent().getStringExtra("phoneConfigMenuId"),
                        getIntent().getStringExtra("hospitalId"), getIntent().getStringExtra("type"))
                .onErrorResumeNext(new HttpResultFunc<HomeIconSecondListBean>())
                .compose(TransformUtils.<HomeIconSecondListBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<HomeIconSecondListBean>(new SubscriberOnNextListener<HomeIconSecondListBean>() {
                    @Override
                    public void onNext(HomeIconSecondListBean homeIconSecondListBean) {
                        if (homeIconSecondListBean == null) {
                            return;
                        }
                        if ("flag".equals(flag)) {
                            datalist.clear();
                        }
                        if ("1".equals(homeIconSecondListBean.getFlag())) {
                            Utils.show(HomeIconSecondListActivity.this, homeIconSecondListBean.getErr());
                        } else {
                            if (!ListUtils.isEmpty(homeIconSecondListBean.getData())) {
                                datalist.addAll(homeIconSecondListBean.getData());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(HomeIconSecondListActivity.this, "网络异常");
                    }
                }, this, ""));
    }

    /**
     * Fetches the logged-in user's common patients, with the "1" argument selecting that list as
     * the inline note says. The number of patients returned decides how the query is built: none
     * shows a personal-info prompt, one uses the logged-in user's own profile, and more opens a
     * chooser. menurul must already end with "?" or "&", because "name=" is appended directly; for
     * example, a URL ending in "?" becomes "...?name=A&idNo=B&phoneNo=C..." with
     * terminaltype=android last.
     */
    public void getFamilydata(final String menurul) {
        RetrofitManager.createService(UserApiService.class)
                .getCommonPatient(getUserInfo().getId(), "1")   //此处使用的是常用就诊人
                .onErrorResumeNext(new HttpResultFunc<MyFamilyBean>())
                .compose(TransformUtils.<MyFamilyBean>defaultSchedulers())
                .subscribe(new ProgressSubscriberdialogtwo<MyFamilyBean>(new SubscriberOnNextListener<MyFamilyBean>() {
                    @Override
                    public void onNext(MyFamilyBean myFamilyBean) {
                        if (myFamilyBean == null) {
                            return;
                        }
                        if ("1".equals(myFamilyBean.getFlag())) {
                            Utils.show(HomeIconSecondListActivity.this, myFamilyBean.getErr());
                        } else {
                            fafilylist.clear();
                            if (!ListUtils.isEmpty(myFamilyBean.getData())) {
                                fafilylist.addAll(myFamilyBean.getData());
                            }
                            // With no patients, the prompt's submit button opens
                            // PersonalInformationActivity and cancel dismisses it. No page is
                            // opened either way.
                            if (fafilylist.size() == 0) {      //未添加家庭成员
                                idcardno_dialog_public = new Common_Dialog_Public(HomeIconSecondListActivity.this,
                                        "请先完善个人信息", new BaseDialogClickListener() {
                                    @Override
                                    public void onDialogItemClick(View v, Object o) {
                                        if (v.getId() == R.id.dialog_submit) {
                                            startActivity(new Intent(HomeIconSecondListActivity.this, PersonalInformationActivity.class));
                                        } else if (v.getId() == R.id.dialog_cancle) {
                                            idcardno_dialog_public.dismiss();
                                        }
                                    }
                                });
                                idcardno_dialog_public.show();
                                return;
                            }
                            // A single entry is taken to be the user, so the query uses the
                            // getUserInfo() fields rather than the list entry. A blank user id
                            // number blocks the launch and shows the same prompt.
                            if (fafilylist.size() == 1) {    //   只有自己
                                if (StringUtil.isBlank(getUserInfo().getUserIdNo())) {
                                    idcardno_dialog_public = new Common_Dialog_Public(HomeIconSecondListActivity.this,
                                            "请先完善个人信息", new BaseDialogClickListener() {
                                        @Override
                                        public void onDialogItemClick(View v, Object o) {
                                            if (v.getId() == R.id.dialog_submit) {
                                                startActivity(new Intent(HomeIconSecondListActivity.this, PersonalInformationActivity.class));
                                            } else if (v.getId() == R.id.dialog_cancle) {
                                                idcardno_dialog_public.dismiss();
                                            }
                                        }
                                    });
                                    idcardno_dialog_public.show();
                                    return;
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(HomeIconSecondListActivity.this, HttpsWebViewActivity.class);
                                    // Values are concatenated as they are, so a null field becomes
                                    // the text "null" in the URL.
                                    intent.putExtra("urlAddress", menurul + "name=" + getUserInfo().getUserName() + "&idNo=" + getUserInfo().getUserIdNo()
                                            + "&phoneNo=" + getUserInfo().getMobileTel() + "&medicalcardNo=" + getUserInfo().getHealthCardNumber()
                                            + "&medicalcardtype=" + getUserInfo().getHealthCardTypeId() + "&terminaltype=android");
                                    startActivity(intent);
                                }
                            } else {   //  多个家庭成员
                                // With several patients the chooser lists fafilylist, and taps on
                                // its rows decide what happens next.
                                common_Dialog_ServiceObject = new Common_Dialog_Myfamily(HomeIconSecondListActivity.this,
                                        "", fafilylist, new BaseDialogClickListener() {
                                    @Override
                                    public void onDialogItemClick(View v, Object o) {
                                    }
                                }, new OnItemClickListener() {
                                    @Override
                                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The row's bean comes from the chooser adapter. A missing
                                        // item, or a null or empty idNo, closes the chooser and
                                        // shows the personal-info prompt in its place.
                                        MyFamilyDataBean item = (MyFamilyDataBean) adapter.getItem(position);
                                        if (item == null || item.getIdNo() == null
                                                || "".equals(item.getIdNo())) {
                                            common_Dialog_ServiceObject.dismiss();
                                            idcardno_dialog_public = new Common_Dialog_Public(HomeIconSecondListActivity.this,
                                                    "请先完善个人信息", new BaseDialogClickListener() {
                                                @Override
                                                public void onDialogItemClick(View v, Object o) {
                                                    if (v.getId() == R.id.dialog_submit) {
                                                        startActivity(new Intent(HomeIconSecondListActivity.this, PersonalInformationActivity.class));
                                                    } else if (v.getId() == R.id.dialog_cancle) {
                                                        idcardno_dialog_public.dismiss();
                                                    }
                                                }
                                            });
                                            idcardno_dialog_public.show();
                                            return;
                                        } else {
                                            // The chooser is dismissed before the launch. The
                                            // query uses the chosen patient's fields, including
                                            // getMobilePhone, where the single-patient branch uses
                                            // getMobileTel.
                                            common_Dialog_ServiceObject.dismiss();
                                            Intent intent = new Intent();
                                            intent.setClass(HomeIconSecondListActivity.this, HttpsWebViewActivity.class);
                                            intent.putExtra("urlAddress", menurul + "name=" + item.getName() + "&idNo=" + item.getIdNo() +
                                                    "&phoneNo=" + item.getMobilePhone() + "&medicalcardNo=" + item.getHealthCardNumber() +
                                                    "&medicalcardtype=" + item.getHealthCardTypeId() + "&terminaltype=android");
                                            startActivity(intent);
                                        }
                                    }
                                });
                                common_Dialog_ServiceObject.show();
                            }
                        }
                    }

                    // A failed request logs the message and shows the same network toast as the
                    // menu loaders. No dialog is opened.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(HomeIconSecondListActivity.this, "网络异常");
                    }
                }, this, ""));
    }

}
