/*
 * Public mutable code and name pair whose toString yields only itemName, keeping itemCode hidden.
 */
package com.dallerio.basic.bean;

/**
 * 地址选择器的一项（省、市或区），选择器显示 toString()
 */
public class LocationLevel3 {
	public String itemCode;
	public String itemName;

	@Override
	public String toString() {
		return itemName;
	}
}
