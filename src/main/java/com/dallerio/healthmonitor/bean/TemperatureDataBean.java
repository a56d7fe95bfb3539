package com.dallerio.healthmonitor.bean;

/**
 * One element of TemperatureBean's datalist; nothing reads its fields.
 */
public class TemperatureDataBean {
}
