/*
 * Wraps a possibly null Double as a Value; the class extends the raw Value type, so getValue hands
 * it back typed as Object.
 */
package com.torsavio.united.json.efficiency.value.scalar;

import com.torsavio.united.json.efficiency.value.Value;

public class DoubleValue extends Value {
    private final Double value;

    @Override
    public Object getValue() {
        return getDoubleObject();
    }

    public DoubleValue(final Double value) {
        this.value = value;
    }

    public Double getDoubleObject() {
        return value;
    }

    /**
     * Unboxes the stored Double, so a null value throws NullPointerException here.
     */
    public double getDouble() {
        return value;
    }

    @Override
    public String toString() {
        return "NumberValue{" +
                "value='" + value + '\'' +
                '}';
    }
}
