/*
 * Top tier of a nested code/name tree whose children are LocationLevel1 nodes.
 */
package com.dallerio.basic.bean;

import java.util.List;

/**
 * 地址三级联动 
 */
public class LocationLevel {
	public String itemCode;
	public String itemName;
	public List<LocationLevel1> lowLevelList;
}
