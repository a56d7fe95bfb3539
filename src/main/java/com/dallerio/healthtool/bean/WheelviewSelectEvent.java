/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.dallerio.healthtool.bean;

public class WheelviewSelectEvent {
}
