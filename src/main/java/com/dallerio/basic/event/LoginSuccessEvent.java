package com.dallerio.basic.event;

/**
 * EventBus 消息：用户登录成功（用户信息已写入 SharedPreferences "userInfo"）
 */
public class LoginSuccessEvent {
}
