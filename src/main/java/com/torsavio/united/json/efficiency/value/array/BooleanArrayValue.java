/*
 * Wraps a boolean array as a Value; getValue and getBooleanArray both return the exact array
 * passed to the constructor, uncopied, so changes made to that array show through.
 */
package com.torsavio.united.json.efficiency.value.array;

import com.torsavio.united.json.efficiency.value.Value;

public class BooleanArrayValue extends Value<boolean[]> {
    private final boolean[] value;

    @Override
    public boolean[] getValue() {
        return getBooleanArray();
    }

    public BooleanArrayValue(final boolean[] value) {
        this.value = value;
    }

    public boolean[] getBooleanArray() {
        return value;
    }

    @Override
    public String toString() {
        return "ObjectValue{" +
                "values=" + value +
                '}';
    }
}
