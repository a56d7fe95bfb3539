/*
 * Collects a new family member's name, phone, ID number and a default flag, plus an optional card
 * type and card number, and submits them to the server. initView binds the views and shows a
 * network-settings banner when offline; initListener wires the back, default-toggle, save and
 * card-type clicks. Tapping the card-type field fetches the type list into cartypelist and opens a
 * picker dialog whose choice is kept in carbean. Saving checks the fields in a fixed order and
 * sends carbean's id, or an empty string when none was picked; a successful save closes the
 * screen.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallerio.basic.bean.CartypeBean;
import com.dallerio.basic.bean.CartypeDataBean;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.NetworkUtils;
import com.dallerio.okhttp.ProgressSubscriberdialogtwo;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.IDCardValidate;
import com.dallerio.util.ListUtils;
import com.dallerio.util.StringUtil;
import com.dallerio.util.Utils;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_Cartype;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增家人界面
 */
public class AddFamilyActivity extends ActivitySupport {

    private ImageView backimg;//返回

    private EditText name_edit;//姓名
    private EditText phone_edit;//电话
    private EditText idno_edit;//身份证号
    private TextView isdefault_tv; //设为默认
    /**
     * Holds the "set as default" toggle; saveMyfamily sends it as "1" when true and "0" otherwise.
     */
    private boolean isLook = false;

    private TextView kaleixing_tv;//卡类型
    private EditText kahaoma_edit; //卡号码

    /**
     * Reused across picker openings; each successful fetch clears and refills it, so the dialog
     * only shows the latest server list.
     */
    private List<CartypeDataBean> cartypelist;//类型列表

    private Common_Dialog_Cartype common_Dialog_caytype;

    /**
     * Stays null until the user picks a type in the dialog; it is then used both to preselect the
     * name when the picker reopens and to supply the card type id on save.
     */
    private CartypeDataBean carbean;//类型bean



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts each new screen with an empty type list and no card type chosen.
        cartypelist = new ArrayList<>();
        carbean = null;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addfamily_layout);
        initView();
        initListener();
    }

    private void initView() {
        networkSetting = getWindow().getDecorView().findViewById(R.id.network_setting);
        // Connectivity is checked only here, at creation, so the banner keeps this state if the
        // network changes later; tapping it opens the system Settings screen.
        if (!NetworkUtils.isConnected(this)) {
            networkSetting.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });

            networkSetting.setVisibility(View.VISIBLE);
        } else {
            networkSetting.setVisibility(View.GONE);
        }
        // This title id is taken from the OCR library's R class rather than the app's own R.
        title = findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("新增家人");
        backimg = findViewById(R.id.backImg);
        functionTextview = findViewById(R.id.function_textview);
        functionTextview.setText("保存");

        isdefault_tv = findViewById(R.id.isdefault_tv);
        // Mirrors the initial isLook value (false), so the toggle starts unselected.
        isdefault_tv.setSelected(isLook);

        name_edit=findViewById(R.id.name_edit);
        phone_edit=findViewById(R.id.phone_edit);
        idno_edit=findViewById(R.id.idno_edit);
        kaleixing_tv=findViewById(R.id.kaleixing_tv);
        kahaoma_edit=findViewById(R.id.kahaoma_edit);
    }

    private void initListener() {
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        isdefault_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the flag and the selected state together keeps what is shown equal to
                // what will be sent.
                isLook = !isLook;
                isdefault_tv.setSelected(isLook);
            }
        });

        functionTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: name present, phone present, phone format, ID number
                // present, ID number format; the first failure shows its own message and stops, so
                // one tap gives at most one message. Card type and card number are not checked and
                // may be empty.
                if(!StringUtil.isBlank(name_edit.getText().toString())){
                    if(!StringUtil.isBlank(phone_edit.getText().toString())){
                        if(Utils.isMobileNumber(phone_edit.getText().toString())){
                            if(!StringUtil.isBlank(idno_edit.getText().toString())){
                                if(IDCardValidate.validate_effective(idno_edit.getText().toString())) {
                                    saveMyfamily();
                                }else {
                                    Utils.show(getApplicationContext(),"身份证号码格式不正确!");
                                }
                            }else {
                                Utils.show(AddFamilyActivity.this,"请输入身份证号");
                            }
                        }else {
                            Utils.show(AddFamilyActivity.this,"手机号码格式不正确");
                        }
                    }else {
                        Utils.show(AddFamilyActivity.this,"请输入手机号码");
                    }
                }else {
                    Utils.show(AddFamilyActivity.this,"请输入姓名");
                }
            }
        });

        kaleixing_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends a fresh request; the picker opens only after a usable response
                // arrives.
                getCartype();
            }
        });

    }

    /**
     * 请求获得卡类型数据
     */
    public void getCartype() {
        RetrofitManager.createService(UserApiService.class)
                .getCartype("")
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriberdialogtwo(new SubscriberOnNextListener<CartypeBean>() {
                    @Override
                    public void onNext(CartypeBean bean) {
                        // A null response is dropped without any message.
                        if (bean == null) {
                            return;
                        }
                        // A flag of "1" marks a server-side failure: its error text is shown and
                        // the list and picker are left untouched.
                        if ("1".equals(bean.getFlag())) {
                            Utils.show(AddFamilyActivity.this, bean.getErr());
                            return;
                        }
                        // Clearing before adding means an empty or missing data list leaves
                        // cartypelist empty, and the picker still opens with no entries.
                        cartypelist.clear();
                        if(!ListUtils.isEmpty(bean.getData())) {
                            cartypelist.addAll(bean.getData());
                        }
                        setAddressData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(AddFamilyActivity.this, "网络异常");
                    }
                }, getActivitycontext(), ""));
    }

    private  void setAddressData(){
        String cartypeid="";
        if(carbean!=null){
            cartypeid=carbean.getId();
        }
        // The preselected name is carbean's type name when a type was chosen, otherwise the
        // field's current text, or empty if that is blank. For example, after picking a type and
        // tapping the field again, that type's name is passed so the dialog can show it as
        // current.
        String cartypename="";
        if(carbean==null){
            if(!"".equals(kaleixing_tv.getText().toString())){
                cartypename=kaleixing_tv.getText().toString();
            }
        }else{
            cartypename=carbean.getTypeName();
        }
        // A new dialog is built on every successful fetch, so common_Dialog_caytype always refers
        // to the one currently on screen.
        common_Dialog_caytype = new Common_Dialog_Cartype(this,cartypename,cartypelist,new BaseDialogClickListener() {
            @Override
            public void onDialogItemClick(View v, Object object) {
                int id = v.getId();
                switch (id) {
                    default:
                        break;
                }
            }
        }, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped entry, shows its name in the field and closes the dialog; the
                // chosen id is read later by saveMyfamily.
                CartypeDataBean cartypeDataBean= (CartypeDataBean) adapter.getItem(position);
                carbean=cartypeDataBean;
                kaleixing_tv.setText(carbean.getTypeName());
                common_Dialog_caytype.dismiss();
            }
        });
        common_Dialog_caytype.show();
    }

    /**
     * 添加家人
     */
    private void saveMyfamily() {
        // The id is used only when carbean exists and its id is neither null nor empty; in every
        // other case an empty string is sent.
        String cartypeid="";
        if(carbean!=null) {
            if (carbean.getId() != null) {
                if (!"".equals(carbean.getId())) {
                    cartypeid = carbean.getId();
                }
            }
        }
        // Arguments go as current user id, name, ID number, phone, default flag, card type id and
        // card number; the field text is sent exactly as typed, without trimming.
        RetrofitManager.createService(UserApiService.class)
                .addCommonPatient(getUserInfo().getId(),name_edit.getText().toString(),idno_edit.getText().toString(),phone_edit.getText().toString(),isLook?"1":"0",cartypeid,kahaoma_edit.getText().toString())
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .subscribe(new ProgressSubscriberdialogtwo(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean bean) {
                        if (bean == null) {
                            return;
                        }
                        // On a "1" flag the server's error is shown and the form stays open so the
                        // user can correct it.
                        if ("1".equals(bean.getFlag())) {
                            Utils.show(AddFamilyActivity.this, bean.getErr());
                            return;
                        }
                        // Any other flag counts as success: a toast is shown and the screen
                        // closes.
                        Utils.show(AddFamilyActivity.this, "保存成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors are logged with their message and only a generic
                        // network-error toast is shown; the form keeps its input.
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(AddFamilyActivity.this, "网络异常");
                    }
                }, getActivitycontext(), "请稍后！"));
    }
}
