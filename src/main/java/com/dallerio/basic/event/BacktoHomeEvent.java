/*
 * The target tab rides in one public mutable field, null until set.
 */
package com.dallerio.basic.event;

/**
 * EventBus 消息：返回首页时要显示的标签。ishome 为标签序号（如 "2"），"ismy" 表示个人中心
 */
public class BacktoHomeEvent {

    public String ishome;
}
