/*
 * Immutable float holder whose constructor takes a double and narrows it, so precision is lost
 * there; getValue returns the boxed Float.
 */
package com.baidu.netdisk.library.json.efficiency.value;

public class FloatValue extends Value {
    private final float value;

    public FloatValue(double value) {
        this.value = (float) value;
    }

    public float getFloat() {
        return this.value;
    }

    public Float getBoxedFloat() {
        return this.value;
    }

    @Override
    public Object getValue() {
        return getBoxedFloat();
    }

    @Override
    public String toString() {
        return "NumberValue{" +
                "value='" + value + '\'' +
                '}';
    }
}
