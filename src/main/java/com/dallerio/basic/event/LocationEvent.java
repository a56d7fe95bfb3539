package com.dallerio.basic.event;

/**
 * EventBus 消息：定位完成，城市信息已写入 MainActivity 的静态字段
 */
public class LocationEvent {
}
