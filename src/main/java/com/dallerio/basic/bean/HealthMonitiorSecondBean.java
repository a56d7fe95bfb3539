/*
 * Built in code through setters rather than parsed; image holds 0 and name holds null until their
 * setters run.
 */
package com.dallerio.basic.bean;

/** One tile of the monitoring hub and of the health tools: its name and icon resource. */
public class HealthMonitiorSecondBean {

    private String name;
    private int image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
