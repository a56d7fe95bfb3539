/*
 * Built in code through setName and setImg; img holds 0 until set.
 */
package com.dallerio.basic.bean;

/**
 * 健康页的入口项：名称和图标
 */
public class ImgstrTestBean {

    private String name;
    private int img;

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
