package com.dallerio.basic.event;

/**
 * EventBus 消息：用户头像或资料已更新，显示头像的界面需重新读取 photoUrl
 */
public class UpdateHeadUrlEvent {
}
