/*
 * Wraps a long array as a Value; getValue and getLongArray both return the exact array passed to
 * the constructor, uncopied, so changes made to that array show through.
 */
package com.torsavio.united.json.efficiency.value.array;

import com.torsavio.united.json.efficiency.value.Value;

public class LongArrayValue extends Value<long[]> {
    private final long[] value;

    @Override
    public long[] getValue() {
        return getLongArray();
    }

    public LongArrayValue(final long[] value) {
        this.value = value;
    }

    public long[] getLongArray() {
        return value;
    }

    @Override
    public String toString() {
        return "ObjectValue{" +
                "values=" + value +
                '}';
    }
}
