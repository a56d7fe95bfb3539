/*
 * Turns Umeng share callbacks into short toasts: success names the platform and failure shows the
 * throwable's message, while start and cancel do nothing.
 */
package com.dallerio.util.sharesdktools;

import android.content.Context;

import com.dallerio.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareHandler implements UMShareListener {

	private final Context mContext;

	public UMShareHandler(Context context) {
		mContext = context;
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		// name() returns the enum constant's identifier, for example WEIXIN, which becomes the
		// start of the toast text.
		String platform = share_media.name();
		ToastUtil.makeShortToast(mContext, platform + "分享成功啦");
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		// If getMessage() returns null, string concatenation shows the word "null" in the toast.
		ToastUtil.makeShortToast(mContext, "分享失败!(原因：" + throwable.getMessage() + ")");
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {

	}

}
