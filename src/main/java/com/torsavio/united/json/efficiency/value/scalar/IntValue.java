/*
 * Wraps a possibly null Integer as a Value; the class extends the raw Value type, so getValue
 * hands it back typed as Object.
 */
package com.torsavio.united.json.efficiency.value.scalar;

import com.torsavio.united.json.efficiency.value.Value;

public class IntValue extends Value {
    private final Integer value;

    @Override
    public Object getValue() {
        return getIntegerObject();
    }

    public IntValue(final Integer value) {
        this.value = value;
    }

    public Integer getIntegerObject() {
        return value;
    }

    /**
     * Unboxes the stored Integer, so a null value throws NullPointerException here.
     */
    public int getInt() {
        return value;
    }

    @Override
    public String toString() {
        return "NumberValue{" +
                "value='" + value + '\'' +
                '}';
    }
}
