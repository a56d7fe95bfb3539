package com.dallerio.basic.bean;

/**
 * Common superclass of user beans (UserInfo). It adds no fields of its own.
 */
public class BaseRe {
}
