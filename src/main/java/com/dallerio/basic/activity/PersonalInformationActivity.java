/*
 * Lets a signed-in user edit their profile: name, ID number, health card type and number, and
 * avatar. onCreate finds the views, wires one shared click listener and pre-fills the fields from
 * getUserInfo(). A new avatar goes from the gallery dialog or UpImgHelper, through
 * ClipImageActivity, into mPhotoList and thumbUrl. Saving validates the inputs. If a new avatar
 * exists, upImg uploads it first and then calls saveData with the returned URL; otherwise saveData
 * runs directly. On success the values are written to the "userInfo" preferences and the activity
 * finishes.
 */
package com.dallerio.basic.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.picasso.Picasso;
import com.dallerio.basic.bean.CartypeBean;
import com.dallerio.basic.bean.CartypeDataBean;
import com.dallerio.basic.bean.PublicBean;
import com.dallerio.basic.bean.UpImgLoadBean;
import com.dallerio.basic.event.UpdateHeadUrlEvent;
import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.dallerio.okhttp.HttpResultFunc;
import com.dallerio.okhttp.NetworkUtils;
import com.dallerio.okhttp.ProgressSubscriberdialogtwo;
import com.dallerio.okhttp.RetrofitManager;
import com.dallerio.okhttp.SubscriberOnNextListener;
import com.dallerio.okhttp.TransformUtils;
import com.dallerio.okhttp.UserApiService;
import com.dallerio.util.CacheDataUtils;
import com.dallerio.util.CircleTransform;
import com.dallerio.util.GlideCacheUtil;
import com.dallerio.util.IDCardValidate;
import com.dallerio.util.ImageUtil;
import com.dallerio.util.ListUtils;
import com.dallerio.util.StringUtil;
import com.dallerio.util.TimeUtils;
import com.dallerio.util.Utils;
import com.dallerio.util.galleryfinalutil.TakeAndGetPictureDialoggalleryfinal;
import com.dallerio.util.upimg.UpImgHelper;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_kaleixing;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/*
**个人信息
 */
public class PersonalInformationActivity extends ActivitySupport implements Handler.Callback{

    private ImageView backimg;
    private Button  save_bt;
    private EditText phone_edit,name_edit,idno_edit,kahaoma_edit;
    private ImageView head_img;
    /**
     * Set in onActivityResult to the first path UpImgHelper returns.
     */
    private String headimgurl="";
    private TakeAndGetPictureDialoggalleryfinal takeAndGetPictureDialog;
    /**
     * Cleared before each avatar pick; after a crop it holds exactly one entry, the cropped file.
     * A non-empty list tells save_bt to upload before saving.
     */
    private List<PhotoInfo> mPhotoList=new ArrayList<PhotoInfo>();
    private Handler handler;
    /**
     * Backs the card type picker dialog; getCartype refills it from the server each time it is
     * opened.
     */
    private List<CartypeDataBean> cartypelist=new ArrayList<CartypeDataBean>();
    private Common_Dialog_kaleixing common_Dialog_ServiceAddress;
    private TextView kaleixing_tv;
    /**
     * Card type the user has chosen, or the one rebuilt from stored user info in setView; null
     * when no type is known, in which case saveData sends an empty id.
     */
    private CartypeDataBean carbean=null;
    /**
     * Empty means no new avatar. After a crop it holds a local file path, and after a successful
     * upload it holds the server file URL that saveData sends.
     */
    private String thumbUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalinformation_layout);
        // Messages posted to this handler are delivered to handleMessage on the main thread,
        // because the activity is its callback.
        handler = new Handler(this);
        UpImgHelper.getInstance().initalize(this, 1, 800);
        // initView must run first, since initListener and setView both use the views it looks up.
        initView();
        initListener();
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 网路进行设置
        networkSetting = (RelativeLayout) getWindow().getDecorView().findViewById(R.id.network_setting);
        if (!NetworkUtils.isConnected(this)) {
            // Tapping the banner opens the system Settings screen so the user can turn on a
            // network.
            networkSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });
            networkSetting.setVisibility(View.VISIBLE);
        }else {
            networkSetting.setVisibility(View.GONE);
        }
    }

    private void initView(){
        backimg=(ImageView)findViewById(R.id.backImg);
        title=(TextView) findViewById(com.baidu.ocr.ui.R.id.title);
        title.setText("个人信息");
        functionTextview=(TextView)findViewById(R.id.function_textview);
        functionTextview.setText("");
        save_bt=(Button)findViewById(R.id.save_bt);

        phone_edit=(EditText) findViewById(R.id.phone_edit); //手机号码
        name_edit=(EditText) findViewById(R.id.name_edit);
        idno_edit=(EditText) findViewById(R.id.idno_edit);
        phone_edit.setEnabled(false);
        name_edit.setEnabled(true);
        idno_edit.setEnabled(true);
        head_img=(ImageView) findViewById(R.id.head_img);
        kaleixing_tv=(TextView) findViewById(R.id.kaleixing_tv);
        kahaoma_edit=(EditText) findViewById(R.id.kahaoma_edit);

        Log.e("TAG","personal头像路径=="+Constant.ARE_APP_FILE + getUserInfo().getPhotoUrl());
        // Clearing the Glide cache and setting skipMemoryCache(true) below make the avatar load
        // fresh from the server. Without them, an avatar changed on a previous visit could show an
        // old cached image.
        GlideCacheUtil.getInstance().clearImageAllCache(this);

        Glide.with(this)
                .load(Constant.ARE_APP_FILE + getUserInfo().getPhotoUrl())
                .apply(new RequestOptions()
                        .bitmapTransform(new CircleCrop())
                        .error(R.mipmap.personal_head_img)
                        .placeholder(R.mipmap.personal_head_img)
                        .skipMemoryCache(true))
                .into(head_img);

        //手机号码
        if(getUserInfo().getMobileTel()!=null&&getUserInfo().getMobileTel().length()>10){
            phone_edit.setText(getUserInfo().getMobileTel().substring(0,3)+"****"+getUserInfo().getMobileTel().substring(7,getUserInfo().getMobileTel().length()));
        }
    }

    private void setView() {
        // Profile fields are pre-filled only when an ID number is already stored, so a user who
        // has never saved sees empty fields.
        if(!Utils.isBlank(getUserInfo().getUserIdNo())){ //身份证号
            name_edit.setText(getUserInfo().getUserName()); //姓名
            idno_edit.setText(getUserInfo().getUserIdNo()); //身份证
            kaleixing_tv.setText(getUserInfo().getHealthCardTypeName());
            kahaoma_edit.setText(getUserInfo().getHealthCardNumber());
            // Rebuilding carbean from the stored id keeps the existing card type when saving, even
            // if the picker is never opened.
            if(!StringUtil.isBlank(getUserInfo().getHealthCardTypeId())) {
                carbean = new CartypeDataBean();
                carbean.setId(getUserInfo().getHealthCardTypeId());
                carbean.setTypeName(getUserInfo().getHealthCardTypeName());
            }
        }
    }

    private void initListener() {
        backimg.setOnClickListener(listener);
        functionTextview.setOnClickListener(listener);
        save_bt.setOnClickListener(listener);
        head_img.setOnClickListener(listener);
        kaleixing_tv.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backImg:
                    finish();
                    break;
                case R.id.kaleixing_tv:
                    getCartype();
                    break;
                case R.id.head_img:
                    // Cleared here so that the gallery callback's first result is always the new
                    // pick.
                    mPhotoList.clear();
                    // If either storage or camera permission is missing, both are requested and no
                    // dialog opens on this tap; the picker appears only when both are already
                    // granted.
                    if (ActivityCompat.checkSelfPermission(PersonalInformationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(PersonalInformationActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PersonalInformationActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    } else {
                        takeAndGetPictureDialog = new TakeAndGetPictureDialoggalleryfinal(PersonalInformationActivity.this, mPhotoList, mOnHanlderResultCallback, 1);
                        takeAndGetPictureDialog.show();
                    }
                    break;
                case R.id.save_bt:
                    ImageUtil.clearImageLoaderCache(PersonalInformationActivity.this);
                    // The phone number comes from stored user info, not from phone_edit, because
                    // the edit field only holds the masked copy.
                    if (StringUtil.isBlank(getUserInfo().getMobileTel())) {
                        Utils.show(PersonalInformationActivity.this, "请输入手机号码");
                    } else if (!Utils.isMobileNumber(getUserInfo().getMobileTel())) {
                        Utils.show(PersonalInformationActivity.this, "手机号码格式不正确");
                    }else if (StringUtil.isBlank(name_edit.getText().toString().replace(" ",""))) {
                        Utils.show(PersonalInformationActivity.this, "请输入姓名");
                    } else if (StringUtil.isBlank(idno_edit.getText().toString().replace(" ",""))) {
                        Utils.show(PersonalInformationActivity.this, "请输入身份证号");
                    }else if (!IDCardValidate.validate_effective(idno_edit.getText().toString().replace(" ",""))) {
                        Utils.show(getApplicationContext(), "身份证号码格式不正确!");
                    }else {
                        // With no picked photo and no thumbUrl, the profile is saved at once.
                        // Otherwise upImg uploads the avatar and its success handler calls
                        // saveData.
                        if(mPhotoList.size() ==0 && "".equals(thumbUrl)) {
                            saveData();
                        }else{
                            upImg();
                        }
                    }
                    break;
            }
        }
    };

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // mPhotoList was cleared when the dialog opened, so index 0 is the first photo
                // just chosen. It goes to the crop screen with request code 222, which
                // onActivityResult handles.
                mPhotoList.addAll(resultList);
                for (int i = 0; i < mPhotoList.size(); i++) {
                    Log.e("TAG","图片路径=="+mPhotoList.get(i).getPhotoPath());
                }
                gotoClipActivity(Uri.parse(mPhotoList.get(0).getPhotoPath()),222);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(PersonalInformationActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 获取卡类型
     */
    public void getCartype() {
        // The card types are fetched with an empty argument. Errors pass through HttpResultFunc,
        // and the result is delivered on TransformUtils' default schedulers.
        RetrofitManager.createService(UserApiService.class)
                .getCartype("")
                .onErrorResumeNext(new HttpResultFunc<CartypeBean>())
                .compose(TransformUtils.<CartypeBean>defaultSchedulers())
                .subscribe(new ProgressSubscriberdialogtwo<CartypeBean>(new SubscriberOnNextListener<CartypeBean>() {
                    @Override
                    public void onNext(CartypeBean CartypeBean) {
                        if (CartypeBean != null) {
                            // A flag of "1" shows the server's error text. Any other flag replaces
                            // the list and opens the picker, even when the list comes back empty.
                            if ("1".equals(CartypeBean.getFlag())) {
                                Utils.show(PersonalInformationActivity.this, CartypeBean.getErr());
                            } else {
                                // Cleared before adding, so repeated taps on the card type label
                                // do not duplicate entries.
                                cartypelist.clear();
                                if (!ListUtils.isEmpty(CartypeBean.getData())) {
                                    cartypelist.addAll(CartypeBean.getData());
                                }
                                setAddressData();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(PersonalInformationActivity.this, "网络异常");
                    }
                }, getActivitycontext(), ""));
    }

    private void setAddressData(){
        String addressId="";
        String addressName="";
        // The name shown as current in the dialog is carbean's type name when a type is set;
        // otherwise it is whatever the label already shows.
        if(carbean!=null){
            addressId=carbean.getId();
        }
        if(carbean==null){
            if("".equals(kaleixing_tv.getText().toString())){
                addressName="";
            }else{
                addressName=kaleixing_tv.getText().toString();
            }
        }else{
            addressName=carbean.getTypeName();
        }
        common_Dialog_ServiceAddress=new Common_Dialog_kaleixing(this, addressName, cartypelist, new BaseDialogClickListener() {
            @Override
            public void onDialogItemClick(View view, Object o) {
                switch (view.getId()){

                }
            }
        }, new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CartypeDataBean obj = (CartypeDataBean) adapter.getItem(position);
                //获得点击条目中的数据对象
                carbean=obj;
                kaleixing_tv.setText(carbean.getTypeName());
                common_Dialog_ServiceAddress.dismiss();
            }
        });
        common_Dialog_ServiceAddress.show();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ImageUtil.clearImageLoaderCache(getApplicationContext());
                CacheDataUtils.clearCache();
                stopProgressDialog();
                Utils.show(this, "保存成功");
                finish();
                break;

        }
        return false;
    }

    /**
     * 解析图片路径
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        // Returns null for a null URI. It returns the URI path for file URIs or URIs without a
        // scheme. For content URIs it returns the MediaStore DATA column of the first row. It
        // returns null when the cursor is null or empty, when the column is absent, or for any
        // other scheme.
        if (null == uri) return null;
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 333 is the crop that follows an UpImgHelper result. The cropped file is shown at
        // once as a circle, becomes the only entry in mPhotoList, and its compressed path is
        // stored in the thumbUrl field.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            Uri mUri = data.getData();
            // This local thumbUrl shadows the field; the field is set only through this.thumbUrl
            // below.
            String thumbUrl=  getRealFilePathFromUri(this,mUri);
            Picasso.with(this)
                    .load("file:"+thumbUrl).placeholder(R.mipmap.personal_head_img).transform(new CircleTransform())  .error(R.mipmap.personal_head_img).into(head_img);
            mPhotoList.clear();
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPhotoPath(thumbUrl);
            mPhotoList.add(photoInfo);

            this.thumbUrl= UpImgHelper.getInstance().getImageCompressPath(thumbUrl);
        }else  if (requestCode == 222 && resultCode == RESULT_OK) {
            Uri mUri = data.getData();
            String thumbUrl=  getRealFilePathFromUri(this,mUri);
            Picasso.with(this)
                    .load("file:"+thumbUrl).placeholder(R.mipmap.personal_head_img).transform(new CircleTransform())
                    .error(R.mipmap.personal_head_img).into(head_img);
            mPhotoList.clear();
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPhotoPath(thumbUrl);
            mPhotoList.add(photoInfo);
            this.thumbUrl= mPhotoList.get(0).getPhotoPath();
        } else if(requestCode == 101 && resultCode == RESULT_OK){
            Log.e("TAG","4return");
        }
        else {
            // Any other request code is passed to UpImgHelper. If that produces at least one path
            // in drr, the first path is sent to the crop screen with code 333. drr is then cleared
            // so the next result starts empty.
            UpImgHelper.getInstance().onUpImgActivityResult(this, requestCode, resultCode, data);
            if (UpImgHelper.getInstance().drr.size() == 0) {
                return;
            }
            headimgurl = UpImgHelper.getInstance().drr.get(0);
            gotoClipActivity(Uri.parse(UpImgHelper.getInstance().drr.get(0)),333);
            UpImgHelper.getInstance().drr.clear();
        }


    }

    private void gotoClipActivity(Uri uri,int requestCode) {
        // A null URI is ignored, so no crop screen opens.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(this, ClipImageActivity.class);
        // The cropped image comes back in onActivityResult under the requestCode given here, which
        // selects the 222 or 333 branch.
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }
    private void saveData(){
        String kaleixingid="";
        String kacarteypename="";
        // Card type id and name fall back to empty strings when carbean is null or the value is
        // null or empty.
        if(carbean!=null && carbean.getId()!=null && !"".equals(carbean.getId())) {
            kaleixingid=carbean.getId();
        }
        if(carbean!=null && carbean.getTypeName()!=null && !"".equals(carbean.getTypeName())) {
            kacarteypename=carbean.getTypeName();
        }
        // Final copies let the anonymous subscriber below read them.
        final  String finalCarteypename = kacarteypename;
        final    String finalCarid = kaleixingid;
        // Sends the user id, the name, ID number and card number with spaces removed, the card
        // type id, and thumbUrl. thumbUrl is empty when no avatar changed, or the uploaded server
        // URL when called from upImg.
        RetrofitManager.createService(UserApiService.class)
                .upPersonalinformation(getUserInfo().getId(),
                        name_edit.getText().toString().replace(" ",""),
                        idno_edit.getText().toString().replace(" ",""),
                        kaleixingid,
                        kahaoma_edit.getText().toString().replace(" ",""),
                        thumbUrl)
                .onErrorResumeNext(new HttpResultFunc<PublicBean>())
                .compose(TransformUtils.<PublicBean>defaultSchedulers())
                .subscribe(new ProgressSubscriberdialogtwo<PublicBean>(new SubscriberOnNextListener<PublicBean>() {
                    @Override
                    public void onNext(PublicBean updatorBean) {
                        stopProgressDialog();
                        if (updatorBean != null) {
                            // Flag "1" shows the server error and stays on the screen. Flag "0" is
                            // success. Any other flag, or a null bean, does nothing after the
                            // progress dialog closes.
                            if ("1".equals(updatorBean.getFlag())) {
                                Utils.show(PersonalInformationActivity.this, updatorBean.getErr());
                            } else if ("0".equals(updatorBean.getFlag())) {
                                Utils.show(PersonalInformationActivity.this, "保存成功");
                                // The event is posted so that subscribers elsewhere can refresh
                                // the avatar and profile.
                                EventBus.getDefault().post(new UpdateHeadUrlEvent());

                                // Mode 0 is Context.MODE_PRIVATE. The saved values mirror what was
                                // just sent to the server.
                                SharedPreferences.Editor editor = getSharedPreferences("userInfo", 0).edit();
                                editor.putString("userName", name_edit.getText().toString().replace(" ",""));
                                // photoUrl is overwritten, and the image caches cleared, only when
                                // a new avatar was uploaded; otherwise the stored avatar stays.
                                if (thumbUrl!= null&&!"".equals(thumbUrl)) {
                                    ImageUtil.clearImageLoaderCache(getApplicationContext());
                                    CacheDataUtils.clearCache();
                                    editor.putString("photoUrl", thumbUrl);
                                }
                                editor.putString("userIdNo", idno_edit.getText().toString().replace(" ",""));
                                editor.putString("healthCardTypeName",finalCarteypename);
                                editor.putString("healthCardTypeId",finalCarid);
                                editor.putString("healthCardNumber",kahaoma_edit.getText().toString().replace(" ",""));
                                // commit writes synchronously, so the values are stored before
                                // finish() closes the screen.
                                editor.commit();
                                finish();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopProgressDialog();
                        Log.e("TAG", "失败=" + e.getMessage());
                        Utils.show(PersonalInformationActivity.this, "网络异常");
                    }
                }, getActivitycontext(), "请稍后！"));


    }
    /**
     * 上传图片
     */
    private void upImg() {
        Log.e("TAG","上传");
        Log.e("TAG", "文件路径====" + thumbUrl);
        // thumbUrl must still be a local file path here; it becomes the server URL only after this
        // upload succeeds.
        File file =new File(thumbUrl);
        // 上传
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        // 文件上传
        RequestBody imgbody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The form part name is built as "/common/uploadFiles/", then the current time formatted
        // as year/month/day/hour, then a UUID with its hyphens removed (32 hex characters, added
        // directly after the hour with no slash), then "/head_thumb/", the user id and ".jpg".
        String pattern="yyyy/MM/dd/HH";
        SimpleDateFormat sdf= new SimpleDateFormat(pattern);
        String name ="/common/uploadFiles/"+ TimeUtils.formatTime(TimeUtils.getCurrentTime(), sdf)
                +UUID.randomUUID().toString().replace("-", "")+"/head_thumb/"+getUserInfo().getId()+".jpg";

        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uploadType", "0")
                .addFormDataPart("thumbnail","false")
                .addFormDataPart("thumbnailWidth","")
                .addFormDataPart("thumbnailHeight","")
                .addFormDataPart(name, file.getName(), imgbody)
                .build();

        Request request = new Request.Builder()
                .url(Constant.AREA_API_SERVER_ROOT + "/common/uploadFiles")
                .post(multipartBody)
                .build();
        // enqueue runs the call on an OkHttp worker thread, so every UI update in the callbacks
        // goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PersonalInformationActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread because string() does network I/O.
                final String res = response.body().string();
                Log.e("TAG","上传返回数据=="+res);
                UpImgLoadBean parsed = null;
                // The body is parsed only for a successful HTTP status. An unsuccessful status, or
                // a JSON parse error (which is only logged), leaves the bean null and leads to the
                // "失败" toast.
                if (response.isSuccessful()) {
                    try {
                        parsed = new Gson().fromJson(res, UpImgLoadBean.class);
                    } catch (JsonParseException e) {
                        Log.e("TAG", "上传返回数据解析失败=" + e.getMessage());
                    }
                }
                // Copied to a final local so the Runnable below can capture it.
                final UpImgLoadBean upLoadBean = parsed;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (upLoadBean != null) {
                            if(upLoadBean.getFlag().equals("0")) {
                                Utils.show(PersonalInformationActivity.this, "上传成功");
                                // Replaces the local path with the server URL of the first
                                // uploaded file, then saves the profile with that URL.
                                thumbUrl = upLoadBean.getData().get(0).getFileUrl();
                                saveData();
                            }else{
                                Utils.show(PersonalInformationActivity.this, upLoadBean.getErr());
                            }
                        } else {
                            Toast.makeText(PersonalInformationActivity.this, "失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
    }

}
