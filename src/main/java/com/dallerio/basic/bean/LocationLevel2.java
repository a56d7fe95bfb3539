/*
 * Public mutable pair of a location code and its name.
 */
package com.dallerio.basic.bean;

/**
 * Data item of a server response; field names are the JSON keys.
 */
public class LocationLevel2 {

    public String itemCode;
    public String itemName;
}
