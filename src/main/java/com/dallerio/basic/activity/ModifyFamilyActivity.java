/*
 * Edits one saved patient record that arrives as the Serializable extra "bean". setData fills the
 * form and masks the phone and ID numbers. The focus and save handlers put the real values back in
 * place of the masks, and save then checks the fields before modifyData posts the changes. The
 * card type field fetches its choices from the server and opens a picker that updates the shared
 * carbean. Delete asks for confirmation before deleteData runs, and both requests close the screen
 * when the server accepts them; for the user's own record, save also writes the card fields to the
 * "userInfo" preferences.
 */
package com.dallerio.basic.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dallerio.basic.bean.CartypeBean;
import com.dallerio.basic.bean.CartypeDataBean;
import com.dallerio.basic.bean.MyFamilyDataBean;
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
import com.dallerio.view.dialog.Common_Dialog_Submit;

import java.util.ArrayList;
import java.util.List;

public class ModifyFamilyActivity extends ActivitySupport {
	private EditText name_edit,phone_edit, idno_edit,kahaoma_edit;
	private TextView isdefault_tv,kaleixing_tv,save_tv;
	private LinearLayout default_ll;
	/**
	 * State of the "default" toggle: setData sets it from defaultFlag, the toggle's click flips
	 * it, and modifyData sends it as "1" or "0".
	 */
	private boolean isLook=false;
	private ImageView backimg;
	private MyFamilyDataBean bean;
	private List<CartypeDataBean> cartypelist=new ArrayList<>();//卡类型list
	/**
	 * Current card type. setData seeds it from the record, a picker choice replaces it,
	 * setAddressData reads it for the hint, and modifyData reads its id and name.
	 */
	private CartypeDataBean carbean=null;
	private Common_Dialog_Cartype common_Dialog_caytype ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifyfamily_layout);
		bean=(MyFamilyDataBean) getIntent().getSerializableExtra("bean");
		// initView and initListener bind the views and handlers before setData fills them with the
		// record's values.
		initView();
		initListener();
		setData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The banner is looked up again on every resume. When offline it is shown and opens the
		// system settings on click; otherwise it is hidden.
		networkSetting = (RelativeLayout) getWindow().getDecorView().findViewById(R.id.network_setting);
		if (!NetworkUtils.isConnected(this)) {
			networkSetting.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 系统设置
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(intent);
				}
			});
			networkSetting.setVisibility(View.VISIBLE);
		} else {
			networkSetting.setVisibility(View.GONE);
		}

	}

	private void initView() {
		title=(TextView) findViewById(com.baidu.ocr.ui.R.id.title);
		title.setText("修改家人信息");
		backimg=(ImageView)findViewById(R.id.backImg);
		functionTextview =(TextView)findViewById(R.id.function_textview);
		functionTextview.setText("删除");
		isdefault_tv=(TextView)findViewById(R.id.isdefault_tv);
		isdefault_tv.setSelected(isLook);
		name_edit=(EditText) findViewById(R.id.name_edit);
		phone_edit=(EditText) findViewById(R.id.phone_edit);
		idno_edit=(EditText) findViewById(R.id.idno_edit);
		default_ll=(LinearLayout) findViewById(R.id.default_ll);
		save_tv=(TextView)findViewById(R.id.save_tv);
		kaleixing_tv=(TextView)findViewById(R.id.kaleixing_tv);
		kahaoma_edit=(EditText)findViewById(R.id.kahaoma_edit);

		// When the logged-in user's id matches the record's id, the identity fields become
		// read-only and the delete label is cleared; setData applies the same lock through
		// selfFlag.
		if (getUserInfo().getId().equals(bean.getId())){
			name_edit.setEnabled(false);
			phone_edit.setEnabled(false);
			idno_edit.setEnabled(false);
			functionTextview.setText("");
		}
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
				isLook=!isLook;
				isdefault_tv.setSelected(isLook);
			}
		});
		phone_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				// On focus, masked text (any "*") or an empty field is replaced with the full
				// stored number, so the user edits the real value and not the mask.
				if (b && (phone_edit.getText().toString().contains("*") || phone_edit.getText().length() == 0)){
					phone_edit.setText(bean.getMobilePhone());
				}
			}
		});

		idno_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b && (idno_edit.getText().toString().contains("*") || idno_edit.getText().length() == 0)){
					idno_edit.setText(bean.getIdNo());
				}
			}
		});
		save_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Masks are swapped back before the checks below, so an unedited masked field is
				// checked and submitted as its original value.
				if(phone_edit.getText().toString().contains("*")){
					phone_edit.setText(bean.getMobilePhone());
				}
				if(idno_edit.getText().toString().contains("*")){
					idno_edit.setText(bean.getIdNo());
				}
				// Checks run in order: name not blank, phone not blank, phone format, ID not
				// blank, ID validity. The first failure shows its message, and modifyData runs
				// only when every check passes.
				if(!StringUtil.isBlank(name_edit.getText().toString())){
					if(!StringUtil.isBlank(phone_edit.getText().toString())){
						if(Utils.isMobileNumber(phone_edit.getText().toString())){
							if(!StringUtil.isBlank(idno_edit.getText().toString())){
								if (IDCardValidate.validate_effective(idno_edit.getText().toString())){
									modifyData();
								}else {
									Utils.show(getApplicationContext(),"身份证号码格式不正确!");
								}
							}else{
								Utils.show(ModifyFamilyActivity.this,"请输入身份证号");
							}
						}else{
							Utils.show(ModifyFamilyActivity.this, "手机号码格式不正确");
						}
					}else{
						Utils.show(ModifyFamilyActivity.this, "请输入手机号码");
					}
				}else{
					Utils.show(ModifyFamilyActivity.this,"请输入姓名");
				}
			}
		});
		functionTextview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Common_Dialog_Submit(ModifyFamilyActivity.this, "信息删除后不能恢复", new BaseDialogClickListener() {
					@Override
					public void onDialogItemClick(View view, Object dialog) {
						// Only the dialog's submit button deletes; any other button in the dialog
						// does nothing here.
						if(view.getId() == R.id.dialog_submit){
							deleteData();
						}
					}
				}).show();
			}
		});
		kaleixing_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getCartype();
			}
		});
	}
	/**
	 * 获取卡类型
	 */
	public void getCartype(){
		// Requests card types with an empty argument. A null reply is ignored and flag "1" shows
		// the server's error. Otherwise the list is cleared, refilled when data is present, and
		// the picker opens, even when the list is empty.
		RetrofitManager.createService(UserApiService.class).getCartype("")
				.onErrorResumeNext(new HttpResultFunc())
				.compose(TransformUtils.<CartypeBean>defaultSchedulers())
				.subscribe(new ProgressSubscriberdialogtwo<CartypeBean>(new SubscriberOnNextListener<CartypeBean>() {
					@Override
					public void onNext(CartypeBean activePatientBean) {
						if(activePatientBean == null){
							return;
						}
						if("1".equals(activePatientBean.getFlag())){
							Utils.show(ModifyFamilyActivity.this, activePatientBean.getErr());
							return;
						}
						cartypelist.clear();
						if (!ListUtils.isEmpty(activePatientBean.getData())) {
							cartypelist.addAll(activePatientBean.getData());
						}
						setAddressData();
					}
					@Override
					public void onError(Throwable e) {
						Log.e("TAG", "失败=" + e.getMessage());
						Utils.show(ModifyFamilyActivity.this, "网络异常");
					}
				}, getActivitycontext(), ""));
	}
	/**
	 * 卡类型选择框
	 */
	private void setAddressData() {
		// The hint is the selected type's name, or else the text already shown in kaleixing_tv, or
		// else empty.
		String is_cartype_hint="";
		String cartypeid;
		if(carbean!=null){
			cartypeid=carbean.getId();
		}
		if(carbean==null){
			if(!"".equals(kaleixing_tv.getText().toString())){
				is_cartype_hint=kaleixing_tv.getText().toString();
			}
		}else{
			is_cartype_hint=carbean.getTypeName();
		}
		// The dialog is kept in a field so that the item listener can dismiss it after storing the
		// chosen item in carbean and showing its name.
		common_Dialog_caytype= new Common_Dialog_Cartype(ModifyFamilyActivity.this,is_cartype_hint, cartypelist,
				new BaseDialogClickListener() {
					@Override
					public void onDialogItemClick(View v, Object dialog) {
						v.getId();
					}
				},
				new OnItemClickListener() {
					@Override
					public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
						// 选中卡类型后关闭dialog
						CartypeDataBean carbean1 = (CartypeDataBean) adapter.getItem(position);
						carbean=carbean1;
						kaleixing_tv.setText(carbean1.getTypeName());
						common_Dialog_caytype.dismiss();
					}
				});
		common_Dialog_caytype.show();
	}
	private void setData() {
		if(bean==null)return;
		name_edit.setText(bean.getName());
		// The phone is masked only when it is longer than 10 characters, and the ID only when
		// longer than 15. A shorter value leaves its field empty, and the focus handler then fills
		// it with the real value.
		if(bean.getMobilePhone().length()>10){
			phone_edit.setText(Utils.getStarChar(bean.getMobilePhone()));
		}
		if(bean.getIdNo().length()>15){
			idno_edit.setText(Utils.getStarChar(bean.getIdNo()));
		}
		if("1".equals(bean.getDefaultFlag())){
			isLook=true;
		}else{
			isLook=false;
		}
		// Seeding carbean from the record means that saving without opening the picker keeps the
		// existing card type.
		carbean=new CartypeDataBean();
		carbean.setId(bean.getHealthCardTypeId());
		carbean.setTypeName(bean.getHealthCardTypeName());
		isdefault_tv.setSelected(isLook);//设置是否默认
		kaleixing_tv.setText(bean.getHealthCardTypeName());
		kahaoma_edit.setText(bean.getHealthCardNumber());
		// selfFlag "1" marks the user's own record: the title changes, the delete label is
		// cleared, and the identity fields are locked.
		if("1".equals(bean.getSelfFlag())){
			title.setText("修改本人信息");
			functionTextview.setText("");
			name_edit.setEnabled(false);
			phone_edit.setEnabled(false);
			idno_edit.setEnabled(false);
		}else{
			title.setText("修改家人信息");
			functionTextview.setText("删除");
		}
	}
	//修改信息
	private void modifyData() {
		String carId="";
		String carname="";
		// carId and carname stay empty strings when carbean or the field is null or empty. Final
		// copies are made so the callback can store them.
		if (carbean!=null&&carbean.getId()!=null&&!"".equals(carbean.getId())){
			carId=carbean.getId();
		}
		if (carbean!=null&&carbean.getTypeName()!=null&&!"".equals(carbean.getTypeName())){
			carname=carbean.getTypeName();
		}
		final String finalCarname=carname;
		final String finalCarId=carId;
		// The values are passed in this order: record id, name, ID text, phone text, default flag,
		// card type id, and card number as typed.
		RetrofitManager.createService(UserApiService.class).modifyCommonPatient(bean.getId(),name_edit.getText().toString(),
				idno_edit.getText().toString(),phone_edit.getText().toString(),isLook?"1":"0",carId,kahaoma_edit.getText().toString())
				.onErrorResumeNext(new HttpResultFunc())
				.compose(TransformUtils.<PublicBean>defaultSchedulers())
				.subscribe(new ProgressSubscriberdialogtwo<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
					@Override
					public void onNext(PublicBean activePatientBean) {
						if(activePatientBean == null){
							return;
						}
						if("1".equals(activePatientBean.getFlag())){
							Utils.show(ModifyFamilyActivity.this, activePatientBean.getErr());
							return;
						}
						// For the user's own record, the cached card fields in "userInfo" are
						// updated with commit, which writes synchronously, before the screen
						// closes; spaces are removed from the stored card number.
						if ("1".equals(bean.getSelfFlag())){
							SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
							SharedPreferences.Editor edit = userInfo.edit();
							edit.putString("healthCardTypeName", finalCarname);
							edit.putString("healthCardTypeId", finalCarId);
							edit.putString("healthCardNumber", kahaoma_edit.getText().toString().replace(" ",""));
							edit.commit();
						}
						Utils.show(ModifyFamilyActivity.this, "修改成功");
						finish();
					}
					@Override
					public void onError(Throwable e) {
						Log.e("TAG", "失败=" + e.getMessage());
						Utils.show(ModifyFamilyActivity.this, "网络异常");
					}
				}, getActivitycontext(), "请稍后！"));
	}
	//删除
	private void deleteData() {
		// Deletes by record id. On success the screen closes with no message; flag "1" shows the
		// server's error and the screen stays open.
		RetrofitManager.createService(UserApiService.class).deleteCommonPatient(bean.getId())
				.onErrorResumeNext(new HttpResultFunc())
				.compose(TransformUtils.<PublicBean>defaultSchedulers())
				.subscribe(new ProgressSubscriberdialogtwo<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
					@Override
					public void onNext(PublicBean activePatientBean) {
						if(activePatientBean == null){
							return;
						}
						if("1".equals(activePatientBean.getFlag())){
							Utils.show(ModifyFamilyActivity.this, activePatientBean.getErr());
							return;
						}
						finish();
					}
					@Override
					public void onError(Throwable e) {
						Log.e("TAG", "失败=" + e.getMessage());
						Utils.show(ModifyFamilyActivity.this, "网络异常");
					}
				}, getActivitycontext(), "请稍后！"));
	}
}
