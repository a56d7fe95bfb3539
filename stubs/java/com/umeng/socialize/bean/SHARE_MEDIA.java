// Stand-in for the Umeng share SDK (com.umeng.socialize.bean.SHARE_MEDIA): that library is not served by any registry.
package com.umeng.socialize.bean;

/**
 * The SDK also lists SINA and QZONE.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
