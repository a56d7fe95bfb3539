/*
 * An Android screen adds a new service address or edits or deletes an existing one, chosen by the
 * "tag_text" extra ("ADD" or "EDIT"), with the edited bean passed in the "TAG_CLASS" extra.
 * onCreate reads both extras, binds the views, fills them in edit mode and requests the location
 * dictionary. setData turns that dictionary into three nested lists for a province, city and area
 * picker. Confirming the picker writes ids and names into item. Saving checks both fields, asks
 * for confirmation, then calls the save or modify endpoint, and on success posts
 * SaveAddressSueecssEvent and finishes.
 */
package com.dallerio.basic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.dallerio.basic.bean.FindLocationDictResult;
import com.dallerio.basic.bean.LocationLevel;
import com.dallerio.basic.bean.LocationLevel3;
import com.dallerio.basic.bean.MyServiceAddressBean;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.event.SaveAddressSueecssEvent;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.NetworkUtils;
import com.dallerio.okhttp.ProgressSubscriber;
import com.dallerio.okhttp.ProgressSubscriberdialogtwo;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.ToastUtil;
import com.dallerio.util.Utils;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_Public01;
import com.dallerio.view.dialog.Common_Dialog_Submit;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddEditMyServiceAddressActivity extends ActivitySupport {
    private Button save_bt;
    /**
     * Built again on each doSelectAreaDiag call; the submit and cancel buttons in its custom
     * layout refer to this field, so it must hold the current picker when they are clicked.
     */
    private OptionsPickerView pvCustomOptions;
    private EditText address_et;
    private TextView select_area_tv;
    /**
     * Raw province tree from the server; loadData appends to it and setData reads it to rebuild
     * the three picker lists below.
     */
    private List<LocationLevel> mListLocationLevel = new ArrayList<>();
    /**
     * options1Items.get(i) is province i, options2Items.get(i).get(j) is its city j, and
     * options3Items.get(i).get(j).get(k) is that city's area k, so all three lists share the same
     * outer indexes.
     */
    private List<LocationLevel3> options1Items = new ArrayList<>();
    private List<List<LocationLevel3>> options2Items = new ArrayList<>();
    private List<List<List<LocationLevel3>>> options3Items = new ArrayList<>();
    private TextView isdefault_tv;
    /**
     * Toggled by isdefault_tv and sent as "1" when true or "0" when false through defautflag.
     */
    private boolean isdefault = false;
    private String defautflag = "";
    /**
     * Supplies the ids and names sent to the server; in edit mode it is the passed bean, and in
     * add mode each confirmed picker choice replaces it with a new bean.
     */
    private MyServiceAddressBean item;
    /**
     * Only "ADD" and "EDIT" are handled; any other value leaves the title unset and makes the
     * confirmed save do nothing.
     */
    private String AddEditFlag;
    private AddEditMyServiceAddressActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_edit_service_address_activity_lay);
        mActivity = this;
        // The extras must be read before initView and initData, because both call equals on
        // AddEditFlag and initData reads item.
        AddEditFlag = getIntent().getStringExtra("tag_text");
        item = (MyServiceAddressBean) getIntent().getSerializableExtra("TAG_CLASS");
        initView();
        initListener();
        initData();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The connectivity check runs only on resume, so the bar that links to the system settings
        // does not change while the screen stays in front.
        networkSetting = (RelativeLayout) getWindow().getDecorView().findViewById(R.id.network_setting);
        if (!NetworkUtils.isConnected(this)) {
            networkSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });

            networkSetting.setVisibility(View.VISIBLE);
        } else {
            networkSetting.setVisibility(View.GONE);
        }
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        backImg = (ImageButton) findViewById(R.id.backImg);
        select_area_tv = (TextView) findViewById(R.id.select_area_tv);
        address_et = (EditText) findViewById(R.id.address_et);
        save_bt = (Button) findViewById(R.id.save_bt);
        functionTextview = (TextView) findViewById(R.id.function_textview);
        functionTextview.setTextColor(getResources().getColor(R.color.bg_color_00a8ff));
        isdefault_tv = (TextView) findViewById(R.id.isdefault_tv);
        // Only edit mode gets the delete action, and deleteData runs only when the confirmation
        // dialog reports its dialog_submit button.
        if (AddEditFlag.equals("EDIT")) {
            functionTextview.setText("删除");
            functionTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Common_Dialog_Submit(AddEditMyServiceAddressActivity.this,
                            "地址删除后不能恢复", new BaseDialogClickListener() {
                        @Override
                        public void onDialogItemClick(View view, Object obj) {
                            switch (view.getId()) {
                                case R.id.dialog_submit:
                                    deleteData();
                                    break;
                            }
                        }
                    }).show();

                }
            });
        }
    }

    private void initListener() {
        backImg.setOnClickListener(myOnClickListener);
        select_area_tv.setOnClickListener(myOnClickListener);
        save_bt.setOnClickListener(myOnClickListener);
        isdefault_tv.setOnClickListener(myOnClickListener);
    }

    /**
     * Relies on item having been set by a confirmed picker choice, since it sends the province,
     * city and area ids and names from item together with the signed-in user's id.
     */
    private void doHttpSaveAddress() {
        if (isdefault) {
            defautflag = "1";
        } else {
            defautflag = "0";
        }
        RetrofitManager.createService(UserApiService.class)
                .saveAddress(getUserInfo().getId(), item.getProvinceId(), item.getProvinceName(), item.getCityId(),
                        item.getCityName(), item.getAreaId(), item.getAreaName(), address_et.getText().toString().trim(), defautflag)
                .onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean result) {
                        // A null result ends the callback without a message, so the screen stays
                        // open.
                        if (result == null) {
                            return;
                        }
                        // A flag of "1" means the server refused the request; its err text is
                        // shown and the screen stays open, while any other flag counts as success.
                        if ("1".equals(result.getFlag())) {
                            Utils.show(AddEditMyServiceAddressActivity.this, result.getErr());
                            return;
                        }
                        Utils.show(AddEditMyServiceAddressActivity.this, "保存成功");
                        // Posting the event before finish lets any subscriber, such as an address
                        // list, reload.
                        EventBus.getDefault().post(new SaveAddressSueecssEvent());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(AddEditMyServiceAddressActivity.this, "网络异常");
                    }

                }, getActivitycontext(), ""));
    }

    /**
     * Same request and result handling as doHttpSaveAddress, except that it sends item's own id
     * instead of the user id, so that the existing record is updated.
     */
    private void modifyAddress() {
        if (isdefault) {
            defautflag = "1";
        } else {
            defautflag = "0";
        }
        RetrofitManager.createService(UserApiService.class)
                .modifyAddress(item.getId(), item.getProvinceId(), item.getProvinceName(), item.getCityId(),
                        item.getCityName(), item.getAreaId(), item.getAreaName(), address_et.getText().toString().trim(), defautflag)
                .onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriber<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean result) {
                        if (result == null) {
                            return;
                        }
                        if ("1".equals(result.getFlag())) {
                            Utils.show(AddEditMyServiceAddressActivity.this, result.getErr());
                            return;
                        }
                        Utils.show(AddEditMyServiceAddressActivity.this, "修改成功");
                        EventBus.getDefault().post(new SaveAddressSueecssEvent());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(AddEditMyServiceAddressActivity.this, "网络异常");
                    }

                }, getActivitycontext(), ""));
    }

    private void doSelectAreaDiag() {
        // Hides the soft keyboard, which address_et may have open, before the picker is shown.
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Nothing to apply when the dictionary is not loaded or the chosen city has no
                // areas, so item and the area text keep their previous values.
                if (options1Items.isEmpty() || options3Items.get(options1).get(option2).isEmpty()) {
                    return;
                }
                // In add mode a fresh bean is made, while in edit mode the passed bean is changed
                // in place, which keeps the id that modifyAddress sends.
                if(AddEditFlag.equals("ADD")){
                    item = new MyServiceAddressBean();
                }
                item.setProvinceId(options1Items.get(options1).itemCode);
                item.setProvinceName(options1Items.get(options1).itemName);
                item.setCityId(options2Items.get(options1).get(option2).itemCode);
                item.setCityName(options2Items.get(options1).get(option2).itemName);
                item.setAreaId(options3Items.get(options1).get(option2).get(options3).itemCode);
                item.setAreaName(options3Items.get(options1).get(option2).get(options3).itemName);
                // For a chosen province "A", city "B" and area "C" the label reads "A B C", the
                // same format initData uses for an existing address.
                String text = item.getProvinceName() + " " + item.getCityName() + " " + item.getAreaName();
                select_area_tv.setText(text);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                        TextView submitTv = (TextView) v.findViewById(R.id.summit_tv);
                        submitTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel positions to onOptionsSelect
                                // before the picker is dismissed; cancel only dismisses, so item
                                // stays as it was.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(3.3f)
                .isCenterLabel(true)
                .setDividerColor(0xFFFFFFFF)
                .build();
        // The lists are handed over when the picker opens, so opening it before loadData has
        // finished shows an empty picker, and onOptionsSelect then returns early.
        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);
        pvCustomOptions.show();
    }

    private void initData() {
        // Edit mode copies the passed bean into the views and sets the default switch from
        // defaultFlag, where "1" means default.
        if (AddEditFlag.equals("EDIT")) {
            title.setText("修改地址");
            select_area_tv.setText(item.getProvinceName()+" "+item.getCityName()+" "+item.getAreaName());
            address_et.setText(item.getAddress());
            if ("1".equals(item.getDefaultFlag())) {
                isdefault = true;
            } else {
                isdefault = false;
            }
        } else if (AddEditFlag.equals("ADD")) {
            title.setText("新增地址");
        }
        // Runs for both modes, so in add mode the switch starts unselected because isdefault
        // starts false.
        isdefault_tv.setSelected(isdefault);
    }

    private void loadData() {
        RetrofitManager.createService(UserApiService.class)
                .findLocationDict("")
                .onErrorResumeNext(new HttpResultFunc<FindLocationDictResult>())
                .compose(TransformUtils.<FindLocationDictResult>defaultSchedulers())
                .subscribe(new ProgressSubscriber<FindLocationDictResult>(new SubscriberOnNextListener<FindLocationDictResult>() {
                    @Override
                    public void onNext(FindLocationDictResult result) {
                        if (result == null) {
                            return;
                        }
                        if ("1".equals(result.flag)) {
                            Utils.show(AddEditMyServiceAddressActivity.this, result.err);
                            return;
                        }
                        // The data is appended, not replaced; setData clears only the three picker
                        // lists, so this relies on loadData being called once, from onCreate.
                        mListLocationLevel.addAll(result.data);
                        setData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(AddEditMyServiceAddressActivity.this, "网络异常");
                    }

                }, getActivitycontext(), "请稍后！"));
    }

    /**
     * Rebuilds all three picker lists from mListLocationLevel, keeping their indexes in line. For
     * example, a first province with three cities gives options2Items.get(0) and
     * options3Items.get(0) a size of three each.
     */
    private void setData() {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        for (int i = 0; i < mListLocationLevel.size(); i++) {//遍历省份

            //省份
            LocationLevel3 LocationLevel3 = new LocationLevel3();
            LocationLevel3.itemCode = mListLocationLevel.get(i).itemCode;
            LocationLevel3.itemName = mListLocationLevel.get(i).itemName;
            options1Items.add(LocationLevel3);

            //城市
            List<LocationLevel3> list_city = new ArrayList<>();
            //地区
            List<List<LocationLevel3>> list_quyu = new ArrayList<>();
            // Each city adds one entry to list_city and one area list to list_quyu at the same
            // index x, even when the city has no areas; the empty area list is what
            // onOptionsSelect checks for.
            for (int x = 0; x < mListLocationLevel.get(i).lowLevelList.size(); x++) {//该省份的城市数量
                LocationLevel3 LocationLevel32 = new LocationLevel3();
                LocationLevel32.itemCode = mListLocationLevel.get(i).lowLevelList.get(x).itemCode;
                LocationLevel32.itemName = mListLocationLevel.get(i).lowLevelList.get(x).itemName;
                list_city.add(LocationLevel32);
                List<LocationLevel3> list_area = new ArrayList<>();//该城市的所有地区列表
                for (int y = 0; y < mListLocationLevel.get(i).lowLevelList.get(x).lowLevelList.size(); y++) {//该城市的地区数量
                    //地区
                    LocationLevel3 LocationLevel33 = new LocationLevel3();
                    LocationLevel33.itemCode = mListLocationLevel.get(i).lowLevelList.get(x).lowLevelList.get(y).itemCode;
                    LocationLevel33.itemName = mListLocationLevel.get(i).lowLevelList.get(x).lowLevelList.get(y).itemName;
                    list_area.add(LocationLevel33);
                }
                list_quyu.add(list_area);//该城市对应地区所有数据
            }
            options2Items.add(list_city);//添加城市数据
            options3Items.add(list_quyu);//添加地区数据
        }
    }

    /**
     * The keyboard is hidden after super.finish, on every exit path: back, save, modify and
     * delete.
     */
    @Override
    public void finish() {
        super.finish();
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * One listener serves the back button, the area label, the save button and the default switch,
     * and picks the action by view id.
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.select_area_tv: //选择社区
                    mActivity.doSelectAreaDiag();
                    break;
                case R.id.save_bt: //保存
                    // The area label is checked without trimming, while the address is trimmed,
                    // the same value the save requests send.
                    String social = select_area_tv.getText().toString();
                    String largearea = address_et.getText().toString().trim();
                    if (TextUtils.isEmpty(social)) {
                        ToastUtil.makeShortToast(mActivity, "所在社区不能为空");
                        break;
                    }
                    if (TextUtils.isEmpty(largearea)) {
                        ToastUtil.makeShortToast(mActivity, "详细地址不能为空");
                        break;
                    }
                    // Nothing is sent until the user confirms; only the summit_tv button of this
                    // dialog starts the request, and the mode decides between modify and save.
                    new Common_Dialog_Public01(AddEditMyServiceAddressActivity.this, "提示",
                            "是否保存", "取消", "确定",
                            new BaseDialogClickListener() {
                                @Override
                                public void onDialogItemClick(View view, Object object) {
                                    switch (view.getId()) {
                                        case R.id.summit_tv:
                                            if (AddEditFlag.equals("EDIT")) {
                                                modifyAddress();
                                            } else if (AddEditFlag.equals("ADD")) {
                                                doHttpSaveAddress();
                                            }
                                            break;
                                    }
                                }
                            }).show();
                    break;
                case R.id.isdefault_tv: //是否默认按钮
                    // Changes only the local flag and the switch's look; the server learns of it
                    // only on the next save.
                    isdefault = !isdefault;
                    isdefault_tv.setSelected(isdefault);
                    break;
            }
        }

    };

    /**
     * Deletes the record by item's id; on success it finishes without a message and posts no
     * SaveAddressSueecssEvent.
     */
    private void deleteData() {
        RetrofitManager.createService(UserApiService.class)
                .delServiceAddressList(item.getId()).onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriberdialogtwo<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean result) {
                        if (result == null) {
                            return;
                        }
                        if ("1".equals(result.getFlag())) {
                            Utils.show(AddEditMyServiceAddressActivity.this, result.getErr());
                            return;
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(AddEditMyServiceAddressActivity.this, "网络异常");
                    }

                }, getActivitycontext(), "请稍后！"));
    }

}
