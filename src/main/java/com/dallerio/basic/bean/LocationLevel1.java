/*
 * Middle tier of the tree: code, name and a lowLevelList of LocationLevel2 children.
 */
package com.dallerio.basic.bean;

import java.util.List;

/**
 * 地址三级联动
 * @ClassName: LocationLevel1
 *
 */
public class LocationLevel1 {
	public String itemCode;
	public String itemName;
	public List<LocationLevel2> lowLevelList;
}
