/*
 * Gives the app's fragments shared helpers: image loading through Universal Image Loader, a
 * progress dialog created on demand, analytics calls on resume and pause, and string storage in
 * SharedPreferences. mActivity is set in onCreate and handed to the analytics calls, which the
 * fragment lifecycle runs afterwards. Subclasses assign the protected title and backImg fields
 * themselves. Profile data is written to the "userInfo" preferences file with one key per field,
 * and getUserInfo reads the same keys back.
 */
package com.dallerio.basic.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.dallerio.basic.bean.UserInfo;
import com.dallerio.healthsanshi.R;
import com.dallerio.util.MobclickAgentUtils;
import com.dallerio.view.dialog.CustomProgressDialog;

public class BaseFragment extends Fragment{

	protected TextView title;
	protected ImageButton backImg;
	/**
	 * The library's shared singleton, so every fragment using this class works with the same
	 * loader.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;
	protected CustomProgressDialog progressDialog = null;
	protected Activity mActivity;
	
	protected void loadImage(ImageView imageView, String url){
		// Sets up the shared loader with default settings taken from the host activity before
		// displaying, since the library needs an initialised loader before displayImage.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		 //DisplayImageOptins是用于设置图片显示的类  
         options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.imgdefault) //设置图片下载期间显示的图片  
         .showImageForEmptyUri(R.mipmap.imgdefault)  //设置图片Uri为空或是错误的时候显示的图片  
         .showImageOnFail(R.mipmap.imgdefault)  //设置图片加载或解码过程中发生错误显示的图片              
         .cacheInMemory(true)  //设置下载的图片是否缓存在内存中  
         .cacheOnDisk(true)  //设置下载的图片是否缓存在SD卡中  
         .considerExifParams(true)  //是否考虑JPEG图像EXIF参数（旋转，翻转）  
         .imageScaleType(ImageScaleType.NONE)  //设置图片以如何的编码方式显示  
         .bitmapConfig(Bitmap.Config.RGB_565)  //设置图片的解码类型
         .build();//构建完成  
		 
		 // Loads url asynchronously into imageView. The imgdefault placeholder from options shows
		 // while loading, when the url is empty and when the load fails.
		 imageLoader.displayImage(url, imageView, options);
	}
	
	public void onResume() {
        super.onResume();
        // mActivity was captured in onCreate, which runs before onResume.
        MobclickAgentUtils.onResumeToFragment(mActivity);
    }

    public void onPause() {
        super.onPause();
        MobclickAgentUtils.onPauseToFragment(mActivity);
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the host activity for the analytics calls in onResume and onPause.
		mActivity = getActivity();
	}
	
    /**
     * 保存用户信息
     *
     * @param userInfo
     */
    public void saveUserInfo(UserInfo userInfo) {
    	// Each field is stored as a string under its own key. The key names must match those in
    	// getUserInfo, or a saved value will not be read back.
    	SharedPreferences preferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putString("id", userInfo.getId());
    	editor.putString("userName", userInfo.getUserName());
    	editor.putString("userPassword", userInfo.getUserPassword());
    	editor.putString("photoUrl", userInfo.getPhotoUrl());
    	editor.putString("mobileTel", userInfo.getMobileTel());
    	editor.putString("userIdNo", userInfo.getUserIdNo());
    	editor.putString("healthCardTypeName", userInfo.getHealthCardTypeName());
    	editor.putString("healthCardTypeId", userInfo.getHealthCardTypeId());
    	editor.putString("healthCardNumber", userInfo.getHealthCardNumber());
        editor.putString("loginId", userInfo.getLoginId());
        //健康信息
        editor.putString("healthHeight", userInfo.getHealthHeight());
        editor.putString("healthSexCode", userInfo.getHealthSexCode());
    	// commit writes synchronously, so a getUserInfo call right after this sees the new values.
    	editor.commit();
    }
    
    /**
     * 获取用户信息
     *
     * @return
     */
    public UserInfo getUserInfo() {
    	SharedPreferences preferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Every read defaults to null, so any field that was never saved comes back as null in
        // this new object.
        UserInfo userInfo = new UserInfo();
        userInfo.setId(preferences.getString("id", null));
        userInfo.setUserName(preferences.getString("userName", null));
        userInfo.setUserPassword(preferences.getString("userPassword", null));
        userInfo.setPhotoUrl(preferences.getString("photoUrl", null));
        userInfo.setMobileTel(preferences.getString("mobileTel", null));
        userInfo.setUserIdNo(preferences.getString("userIdNo", null));
        userInfo.setHealthCardTypeName(preferences.getString("healthCardTypeName", null));
        userInfo.setHealthCardTypeId(preferences.getString("healthCardTypeId", null));
        userInfo.setHealthCardNumber(preferences.getString("healthCardNumber", null));
        userInfo.setLoginId(preferences.getString("loginId", null));
        //健康信息
        userInfo.setHealthHeight(preferences.getString("healthHeight", null));
        userInfo.setHealthSexCode(preferences.getString("healthSexCode", null));
        return userInfo;
    }
	
	/**
	 * 启动圆圈进度条
	 */
	public void startProgressDialog(final Context context){
		// A dialog is built only when none exists. If one is still held, it is shown again and
		// keeps its old message.
		if(progressDialog == null){
			progressDialog = CustomProgressDialog.createDialog(context);
			progressDialog.setMessage("");
		}
		progressDialog.show();
		
	}
	
	/**
	 * 关闭圆圈进度条
	 */
	public void stopProgressDialog(){
		if (progressDialog != null){
			// Dropping the reference makes the next startProgressDialog build a fresh dialog, so a
			// new message can take effect.
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	/**
	 * 启动圆圈进度条
	 */
	public void startProgressDialog(final Context context,final String message){
		// Same reuse rule as the other overload: message applies only when a new dialog is created
		// here.
		if(progressDialog == null){
			progressDialog = CustomProgressDialog.createDialog(context);
			progressDialog.setMessage(message);
		}
		progressDialog.show();
		
	}
	
    public void showNoNet(final View view){
    	if (view != null){
    		 // Posts the change to the UI thread so this can be called from a background callback.
    		 // A null view does nothing.
    		 getActivity().runOnUiThread(new Runnable() {
                 public void run() {
                	 view.setVisibility(View.VISIBLE);
                 }
             });
    	}
    }
    
    /**
     * 存储数据
     * @param tab 保存的对象名称
     * @param key 保存的key
     * @param value 保存的value
     */
    public void saveShareInfo(String tab,String key,String value){
    	// tab names the preferences file, so the same key under different tabs holds separate
    	// values.
    	SharedPreferences preferences = getActivity().getSharedPreferences(tab, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putString(key, value);
    	editor.commit();
    }
    
    /**
     * 获取存储的值
     * @param tab 保存的对象名称
     * @param key
     * @return
     */
    public String getShareInfo(String tab,String key){
    	SharedPreferences preferences = getActivity().getSharedPreferences(tab, Context.MODE_PRIVATE);
    	// Returns null when the key has never been stored in this tab.
    	return preferences.getString(key, null);
    }
    
    /**
     * 移除存储单个Key
     * @param tab
     * @param key
     */
    public void removeShareInfo(String tab,String key){
    	SharedPreferences preferences = getActivity().getSharedPreferences(tab, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.remove(key);
    	editor.commit();
    }
    
    /**
     * 清除存储对象
     * @param tab
     */
    public void clearShareInfo(String tab){
    	SharedPreferences preferences = getActivity().getSharedPreferences(tab, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = preferences.edit();
    	// Empties the whole named file, including keys written by saveUserInfo when tab is
    	// "userInfo".
    	editor.clear().commit();
    }
}
