/*
 * Location dictionary reply whose public fields are read and written directly, with data a list of
 * LocationLevel.
 */
package com.dallerio.basic.bean;

import java.util.List;

/**
 * Response envelope: flag "0" success / "1" error, err the message, data the payload.
 */
public class FindLocationDictResult {

    public String flag;
    public String err;
    public List<LocationLevel> data;
}
