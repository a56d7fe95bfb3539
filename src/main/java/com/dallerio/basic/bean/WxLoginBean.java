/*
 * Read-only holder of the unionid and nickname strings, each null when the profile reply omits it.
 */
package com.dallerio.basic.bean;

/**
 * WeChat user profile (sns/userinfo JSON); only the keys the app reads.
 */
public class WxLoginBean {

    private String unionid;
    private String nickname;

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }
}
