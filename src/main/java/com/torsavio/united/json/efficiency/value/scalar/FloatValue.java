/*
 * Wraps a possibly null Float as a Value; the class extends the raw Value type, so getValue hands
 * it back typed as Object.
 */
package com.torsavio.united.json.efficiency.value.scalar;

import com.torsavio.united.json.efficiency.value.Value;

public class FloatValue extends Value {
    private final Float value;

    @Override
    public Object getValue() {
        return getFloatObject();
    }

    public FloatValue(final Float value) {
        this.value = value;
    }

    public Float getFloatObject() {
        return value;
    }

    /**
     * Unboxes the stored Float, so a null value throws NullPointerException here.
     */
    public float getFloat() {
        return value;
    }

    @Override
    public String toString() {
        return "NumberValue{" +
                "value='" + value + '\'' +
                '}';
    }
}
