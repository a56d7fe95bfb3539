/*
 * Runs an identity check. A tap launches FaceCheckCameraExpActivity for a result, and the returned
 * face-image path is submitted with the user's name and ID number through APIService.policeVerify.
 * A score of 80 or more deletes the image and stores rnsbFlag "1" in the "userInfo" preferences. A
 * lower score or an error opens a dialog: retry relaunches the capture through the same request
 * code, and give up posts a BacktoHomeEvent and returns to the main screen. Camera and storage
 * permissions are requested at creation on API 23 and above, and any capture return without data
 * closes this screen.
 */
package com.dallerio.facecheck.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerio.application.SystemApplcation;
import com.dallerio.basic.activity.ActivitySupport;
import com.dallerio.basic.event.BacktoHomeEvent;
import com.dallerio.facecheck.model.LivenessVsIdcardResult;
import com.dallerio.facecheck.network.APIService;
import com.dallerio.facecheck.utils.FaceException;
import com.dallerio.facecheck.utils.OnResultListener;
import com.dallerio.healthsanshi.R;
import com.dallerio.view.dialog.BaseDialogClickListener;
import com.dallerio.view.dialog.Common_Dialog_Public_title;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FaceCheckInput extends ActivitySupport {

	/**
	 * A single request code serves both the first launch and every retry from the dialogs, so
	 * onActivityResult handles them the same way.
	 */
	private int OFFLINE_FACE_LIVENESS_REQUEST = 100;
	private TextView sure_tv;
	private String filePath;
	/**
	 * Kept as a field so a second failure dialog is not created while one is still showing.
	 */
	private Common_Dialog_Public_title common_dialog_public;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facecheckinput_layout);
		initView();
		initListener();
		//申请权限
        requestPermissions(99);
	}

    /**
     * android 6.0 以上需要动态申请权限
     */
    private void requestPermissions(int custom_permission_request) {
        try {
            // checkSelfPermission and requestPermissions(String[], int) exist only from API 23; on
            // older versions nothing is requested here.
            if (Build.VERSION.SDK_INT >= 23) {
                List<String> permission_list = new ArrayList<>();
                int hasCamera = checkSelfPermission(Manifest.permission.CAMERA);
                if (hasCamera != PackageManager.PERMISSION_GRANTED) {
                    permission_list.add(Manifest.permission.CAMERA);
                }
                int hasReadSDCard = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (hasReadSDCard != PackageManager.PERMISSION_GRANTED) {
                    permission_list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                int hasWriteSDCard = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWriteSDCard != PackageManager.PERMISSION_GRANTED) {
                    permission_list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                // Only permissions not yet granted are requested; if all three are granted, no
                // request is made.
                if (permission_list.size() >= 1) {
                    // Copies the list into the array form that requestPermissions expects.
                    String[] permissions = new String[permission_list.size()];
                    for (int i = 0; i < permissions.length; ++i) {
                        permissions[i] = permission_list.get(i);
                    }
                    requestPermissions(permissions, custom_permission_request);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	private void initView() {
		// title and backImg are not declared in this class, so they are inherited fields; the
		// title id comes from the Baidu OCR UI library's R class.
		title = (TextView) findViewById(com.baidu.ocr.ui.R.id.title);
		title.setText("人证核验");
		backImg = (ImageButton) findViewById(R.id.backImg);
		sure_tv = (TextView) findViewById(R.id.sure_tv);
	}

	private void initListener() {
		backImg.setOnClickListener(listener);
		sure_tv.setOnClickListener(listener);
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.backImg:
				finish();
				break;
			case R.id.sure_tv:
                Activity act = FaceCheckInput.this;
                // Started for a result so the image path comes back through onActivityResult.
                act.startActivityForResult(
                        new Intent(act, FaceCheckCameraExpActivity.class), OFFLINE_FACE_LIVENESS_REQUEST);
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so any return with a non-null intent goes on to verification.
		// A return without data, or with a different request code, closes this screen.
		if (requestCode == OFFLINE_FACE_LIVENESS_REQUEST && data != null) {
			filePath = data.getStringExtra("bestimage_path");
			// An empty or missing path shows a toast and closes the screen instead of verifying.
			if (TextUtils.isEmpty(filePath)) {
				Toast.makeText(FaceCheckInput.this, "离线活体图片没找到", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			BitmapFactory.decodeFile(filePath);
			//公安联网核实接口
			policeVerify(getUserInfo().getUserName(),getUserInfo().getUserIdNo(),filePath);
		} else {
			finish();
		}
	}

	/**
	 * The second parameter receives the user's ID number, passed as getUserIdNo by the caller.
	 */
	private void policeVerify(String name, String  address, String filePath) {
		// A missing path or file returns silently: no progress dialog, no failure dialog, and the
		// screen stays open.
		if(TextUtils.isEmpty(filePath)) return;
		File file = new File(filePath);
		if(!file.exists()) return;
		// Both callbacks below stop this progress dialog, so every reply dismisses it.
		startProgressDialog("正在核验中...");
		APIService.getInstance().policeVerify(name, address, filePath, (new OnResultListener<LivenessVsIdcardResult>() {
			@Override
			public void onResult(LivenessVsIdcardResult result) {

				stopProgressDialog();
				Log.e("TAG", "公安身份核实接口获取数据=="+result.toString());
				// A score of 80 passes and 79 fails. A pass deletes the image first and then
				// records the verified flag.
				if (result != null && result.getScore() >= 80) {
					delete();
					saveData();
					Log.e("TAG", "公安验证分数=="+result.getScore());
				} else {
					Log.e("TAG", "公安验证分数=="+result.getScore());
					// The guard keeps failure dialogs from stacking when a dialog is already
					// showing.
					if (common_dialog_public == null || !common_dialog_public.isShowing()) {
						common_dialog_public = new Common_Dialog_Public_title(FaceCheckInput.this, "核验失败",
								"您录入的身份证号或姓名有误，或人脸图像不清晰", new BaseDialogClickListener() {

							@Override
							public void onDialogItemClick(View v, Object result) {
								if (v.getId() == R.id.dialog_submit) {
									Intent mIntent = new Intent(FaceCheckInput.this,
											FaceCheckCameraExpActivity.class);
									// The retry re-enters onActivityResult with a new image path,
									// which replaces filePath before the next verification.
									startActivityForResult(mIntent, OFFLINE_FACE_LIVENESS_REQUEST);
									common_dialog_public.dismiss();
								} else if (v.getId() == R.id.dialog_cancle) {
									// Posts the "ismy" event before backToMain so that subscribers
									// get it while the screens are being unwound.
									BacktoHomeEvent msg=new BacktoHomeEvent();
									msg.ishome = "ismy";
									EventBus.getDefault().post(msg);
									SystemApplcation.getInstance().backToMain();

								}
							}

						});
						common_dialog_public.setDialogConfirmBtnText("重新认证");
						common_dialog_public.setDialogCancleBtnText("放弃");
						common_dialog_public.show();
					}
				}
			}

			public void onError(FaceException error) {
				stopProgressDialog();
				// On error the image is deleted before the dialog appears, while after a low score
				// the file is kept.
				delete();
				if (common_dialog_public == null || !common_dialog_public.isShowing()) {
					common_dialog_public = new Common_Dialog_Public_title(FaceCheckInput.this, "核验失败",
							"您录入的身份证号或姓名有误，或人脸图像不清晰", new BaseDialogClickListener() {

						@Override
						public void onDialogItemClick(View v, Object result) {
							if (v.getId() == R.id.dialog_submit) {
								Intent mIntent = new Intent(FaceCheckInput.this,
										FaceCheckCameraExpActivity.class);
								startActivityForResult(mIntent, OFFLINE_FACE_LIVENESS_REQUEST);
								common_dialog_public.dismiss();
							} else if (v.getId() == R.id.dialog_cancle) {

								BacktoHomeEvent msg=new BacktoHomeEvent();
								msg.ishome = "ismy";
								EventBus.getDefault().post(msg);
								SystemApplcation.getInstance().backToMain();

							}
						}

					});
					common_dialog_public.setDialogConfirmBtnText("重新认证");
					common_dialog_public.setDialogCancleBtnText("放弃");
					common_dialog_public.show();
				}
				Log.e("TAG", "公安身份核实失败error:"+error.getMessage());
			}
		}));

	}

	private void delete() {
		// Deletes whichever path filePath currently holds, which is the image from the latest
		// capture.
		File file = new File(filePath);
		if(file.exists()) file.delete();
	}
	public void saveUserinfo() {
		// Writes to the private "userInfo" preferences file; commit saves synchronously before
		// returning.
		SharedPreferences preUserInfo = getSharedPreferences("userInfo",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor ed = preUserInfo.edit();
		ed.putString("rnsbFlag", "1");
		ed.commit();
	}

	/**
	 * The only step after a passing check is setting the rnsbFlag preference.
	 */
	private void saveData() {
		saveUserinfo();
	}

}
