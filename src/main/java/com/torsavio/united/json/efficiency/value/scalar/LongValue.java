/*
 * Wraps a possibly null Long as a Value; the class extends the raw Value type, so getValue hands
 * it back typed as Object.
 */
package com.torsavio.united.json.efficiency.value.scalar;

import com.torsavio.united.json.efficiency.value.Value;

public class LongValue extends Value {
    private final Long value;

    @Override
    public Object getValue() {
        return getLongObject();
    }

    public LongValue(final Long value) {
        this.value = value;
    }

    public Long getLongObject() {
        return value;
    }

    /**
     * Unboxes the stored Long, so a null value throws NullPointerException here.
     */
    public long getLong() {
        return value;
    }

    @Override
    public String toString() {
        return "NumberValue{" +
                "value='" + value + '\'' +
                '}';
    }
}
