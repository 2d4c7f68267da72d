/*
 * Holds one labelled config entry: an int id, a text label and a value of any type, all fixed at
 * construction.
 */
package com.baidu.abtest.data;

public class ConfigItem {

    private int id;
    private String label;
    private Object value;

    public ConfigItem(int id, String label, Object value) {
        this.id = id;
        this.label = label;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public Object getValue() {
        return value;
    }
}
