/*
 * setPlatformConfigResident registers app keys for WeChat, QQ and Sina Weibo in Umeng's static
 * PlatformConfig. openShareAction wraps a link, title, description and thumbnail in a UMWeb and
 * opens Umeng's share panel, with UMShareHandler reporting the outcome. Each empty or null
 * argument is replaced by a fixed default, so the panel always gets a complete web card.
 */
package com.dallerio.util.sharesdktools;

import android.app.Activity;
import android.text.TextUtils;

import com.dallerio.common.Constant;
import com.dallerio.healthsanshi.R;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UmengShare {

	/**
	 * 初始化分享
	 */
	public static void setPlatformConfigResident(){
		//配置微信ID
		PlatformConfig.setWeixin(Constant.WECHAT_SHARE_APPID,Constant.WECHAT_SHARE_APP_SECRET);

		//配置qq ID
		PlatformConfig.setQQZone(Constant.QQ_SHARE_APPID, Constant.QQ_SHARE_APP_SECRET);

		//配置新浪微博
		PlatformConfig.setSinaWeibo(Constant.WEIBO_SHARE_APPID, Constant.WEIBO_SHARE_APP_SECRET,"http://sns.whalecloud.com");
	}

	public static void openShareAction(Activity activity, String title, String imageUrl,String description, String url) {

		// Null and empty strings are treated the same here and in the checks below.
		if (TextUtils.isEmpty(description)) {
			description = "用户分享。";
		}
		if (TextUtils.isEmpty(title)) {
			// The default title is built from the app's company string resource, so it follows the
			// device locale.
			title = "来自"+activity.getResources().getString(R.string.company)+"的分享";
		}
		UMImage umImage ;
		// Uses a remote image when a URL is given, otherwise the bundled mipmap.
		if (!TextUtils.isEmpty(imageUrl)) {
			umImage = new UMImage(activity, imageUrl);
		} else {
			umImage = new UMImage(activity, R.mipmap.dochomeresident);
		}
		if (TextUtils.isEmpty(url)) {
			url = "http://www.share-home.example/cn/";
		}
		UMWeb web = new UMWeb(url, description, title, umImage);
		// Bound to the Activity, which UMShareHandler uses as the context for its toasts.
		UMShareHandler umShareHandler = new UMShareHandler(activity);
		// Only WeChat chat, WeChat Moments and QQ are offered, even though Weibo keys are
		// registered above.
		new ShareAction(activity).withMedia(web)
				.setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ)
				.setCallback(umShareHandler)
				.open();
	}
}
