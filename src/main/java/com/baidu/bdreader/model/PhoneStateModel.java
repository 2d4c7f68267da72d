/*
 * Carries a battery reading and a time value read back through getters; with no setters, the
 * values stay as passed to the constructor, or 0 from the no-argument one.
 */
package com.baidu.bdreader.model;

/**
 * 手机状态数据Model类
 *
 */
public class PhoneStateModel {

    private float batteryValue;

    private long timeValue;

    public PhoneStateModel() {

    }

    public PhoneStateModel(float batteryValue, long timeValue) {
        this.batteryValue = batteryValue;
        this.timeValue = timeValue;
    }

    public float getBatteryValue() {
        return batteryValue;
    }

    public long getTimeValue() {
        return timeValue;
    }

    @Override
    public String toString() {
        return "PhoneStateModel{" +
                "batteryValue=" + batteryValue +
                ", timeValue=" + timeValue +
                '}';
    }
}
