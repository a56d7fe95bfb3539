/*
 * A bottom-anchored dialog with camera, gallery and cancel buttons that starts either a camera
 * capture or a GalleryFinal picker. The camera path checks the UpImgHelper upload limit, gets a
 * target file path from UpImgHelper, checks the CAMERA permission, and then starts the capture app
 * with request code 201, which the hosting Activity receives. The gallery path rebuilds the
 * GalleryFinal configuration on every click through setPeizhi, then opens the picker, whose result
 * goes straight to the stored callback. The context must be an Activity, because permission
 * requests and capture launches cast it.
 */
package com.dallerio.util.galleryfinalutil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.PauseOnScrollListener;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.dallerio.healthsanshi.R;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.BaseDialogUserConfig;
import com.dallerio.util.upimg.UpImgHelper;

import java.io.File;
import java.util.List;

public class TakeAndGetPictureDialoggalleryfinal extends BaseDialogUserConfig {

    /**
     * Request code for the GalleryFinal picker; its result is delivered to
     * mOnHanlderResultCallback, not to the Activity.
     */
    private static final int REQUEST_CODE_GALLERY = 1;

    /**
     * Holds the file path of the most recent capture request, so after result 201 the host can
     * read where the camera wrote the photo.
     */
    public String path;
    /**
     * Limit passed to setMutiSelectMaxSize; it stays 1 unless the four-argument constructor sets
     * it.
     */
    private int photosum = 1;
    /**
     * Rebuilt by setPeizhi on each gallery click, just before it is used.
     */
    private FunctionConfig functionConfig;
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback;
    private List<PhotoInfo> mPhotoList;

    /**
     * Wires the same three buttons, but leaves mPhotoList and the gallery callback null and
     * photosum at 1.
     */
    public TakeAndGetPictureDialoggalleryfinal(Context context, String path) {
        super(context, R.layout.upimg_popupwindows, R.style.dialogStyle_floating_bgdark);
        // 设置Dialog的布局属性
        setDialogLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.BOTTOM);// 这里可以设置dialog显示的位置

        // Instance field initializers run after super() and before this body, so
        // baseDialogClickListener is already assigned here.
        setBaseDialogClick(baseDialogClickListener);
        setListener(R.id.upimg_popupwindows_camera);
        setListener(R.id.upimg_popupwindows_photo);
        setListenerCancle(R.id.upimg_popupwindows_cancel);
    }

    public TakeAndGetPictureDialoggalleryfinal(Context context, List<PhotoInfo> mPhotoList, GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback, int photosum) {
        super(context, R.layout.upimg_popupwindows, R.style.dialogStyle_floating_bgdark);
        // 设置Dialog的布局属性
        setDialogLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.BOTTOM);// 这里可以设置dialog显示的位置

        setBaseDialogClick(baseDialogClickListener);
        setListener(R.id.upimg_popupwindows_camera);
        setListener(R.id.upimg_popupwindows_photo);
        setListenerCancle(R.id.upimg_popupwindows_cancel);

        this.mPhotoList = mPhotoList;
        this.mOnHanlderResultCallback = mOnHanlderResultCallback;
        this.photosum = photosum;
    }

    /**
     * Dispatches only the camera and gallery buttons; the cancel button is registered separately
     * through setListenerCancle.
     */
    private final BaseDialogClickListener baseDialogClickListener = new BaseDialogClickListener() {

        @Override
        public void onDialogItemClick(View view, Object value) {
            switch (view.getId()) {

                case R.id.upimg_popupwindows_camera: {
                    photo();
                    break;
                }
                case R.id.upimg_popupwindows_photo: {

                    // Must run before openGallerySingle, because it builds functionConfig and
                    // re-initializes GalleryFinal's global CoreConfig.
                    setPeizhi();

                    GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                    break;
                }
            }

        }
    };

    /**
     * 拍照
     */

    private void photo() {

        // Counts the images already held by the UpImgHelper singleton, so with a total of 9 and 9
        // held, a toast shows and no capture starts.
        if (UpImgHelper.getInstance().getSize() >= UpImgHelper.getInstance().getTotalSize()) {
            Toast.makeText(mContext, "最多上传" + UpImgHelper.getInstance().getTotalSize() + "图片", Toast.LENGTH_SHORT).show();
            return;
        }

        String imagePath = UpImgHelper.getInstance().getTakePicImagePath(true);

        // TextUtils.isEmpty is true for both null and an empty string, so either result is
        // reported as no SD card.
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(mContext, "没有SD卡", Toast.LENGTH_SHORT).show();
        } else {
            if (imagePath != null) {
                path = imagePath;

                onCall(imagePath);

            } else {
                Toast.makeText(mContext, "路径为空", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * 检查相机权限后拍照，照片保存到指定路径
     */
    public void onCall(String filePath) {

        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // Asks for CAMERA with request code 23 and returns without capturing; the user's
                // answer arrives in the Activity's onRequestPermissionsResult.
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA}, 23);
                return;
            } else {
                //已有相机权限，直接拍照
                callphoto(filePath);
            }
        } else {
            callphoto(filePath);
        }

    }

    public void callphoto(String filePath) {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(filePath);
        // If no installed app handles ACTION_IMAGE_CAPTURE, the method returns without any
        // message.
        if (intentFromCapture.resolveActivity(mContext.getPackageManager()) != null) {
            int currentapiVersion = Build.VERSION.SDK_INT;
            Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
            // Both branches start the capture with request code 201 and direct its output into the
            // file at filePath; on API 24 and later the content Uri's authority is the package
            // name plus ".fileprovider".
            if (currentapiVersion < 24) {
                // android7.0 以下直接使用文件Uri
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                ((Activity) mContext).startActivityForResult(intentFromCapture, 201);
            } else {
                // The camera app writes through a content Uri for the same file, which the app's
                // FileProvider grants it.
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Without this flag the camera app cannot write to the content Uri.
                intentFromCapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                ((Activity) mContext).startActivityForResult(intentFromCapture, 201);
            }
        }
    }

    /**
     * Turns off edit, in-picker camera, preview and crop and turns on rotate, pre-selects
     * mPhotoList, and replaces GalleryFinal's global configuration on every call.
     */
    private void setPeizhi() {
        //配置功能
        FunctionConfig.Builder mFunctionConfigBuilder = new FunctionConfig.Builder();
        //配置主题
        ThemeConfig theme = ThemeConfig.DEFAULT;
        //配置imageloader
        UILImageLoader imageLoader = new UILImageLoader();
        PauseOnScrollListener pauseOnScrollListener = new UILPauseOnScrollListener(false, true);
        mFunctionConfigBuilder.setMutiSelectMaxSize(photosum);
        mFunctionConfigBuilder.setEnableEdit(false);
        mFunctionConfigBuilder.setEnableCamera(false);
        mFunctionConfigBuilder.setEnablePreview(false);
        mFunctionConfigBuilder.setSelected(mPhotoList);
        mFunctionConfigBuilder.setCropReplaceSource(true);
        mFunctionConfigBuilder.setRotateReplaceSource(true);
        mFunctionConfigBuilder.setEnableCrop(false);
        mFunctionConfigBuilder.setEnableRotate(true);
        mFunctionConfigBuilder.setForceCropEdit(true);
        functionConfig = mFunctionConfigBuilder.build();
        //初始化GalleryFinal
        GalleryFinal.init(new CoreConfig.Builder(mContext, imageLoader, theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .setNoAnimcation(false)
                .build());
    }


}
