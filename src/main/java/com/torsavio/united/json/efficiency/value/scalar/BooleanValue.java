/*
 * Wraps a possibly null Boolean as a Value; the class extends the raw Value type, so getValue
 * hands it back typed as Object.
 */
package com.torsavio.united.json.efficiency.value.scalar;

import com.torsavio.united.json.efficiency.value.Value;

public class BooleanValue extends Value {
    private final Boolean value;

    @Override
    public Object getValue() {
        return getBooleanObject();
    }

    public BooleanValue(final Boolean value) {
        this.value = value;
    }

    public Boolean getBooleanObject() {
        return value;
    }

    /**
     * Unboxes the stored Boolean, so a null value throws NullPointerException here.
     */
    public boolean getBoolean() {
        return value;
    }

    @Override
    public String toString() {
        return "BooleanValue{" +
                "value=" + value +
                '}';
    }
}
