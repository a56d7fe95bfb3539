package com.dallerio.basic.bean;

/** The health card of FindGwjdDataBean; nothing reads its fields. */
public class FindGwjdDataCardBean {
}
