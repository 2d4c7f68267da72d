/*
 * Wraps a float array as a Value; getValue and getFloatArray both return the exact array passed to
 * the constructor, uncopied, so changes made to that array show through.
 */
package com.torsavio.united.json.efficiency.value.array;

import com.torsavio.united.json.efficiency.value.Value;

public class FloatArrayValue extends Value<float[]> {
    private final float[] value;

    @Override
    public float[] getValue() {
        return getFloatArray();
    }

    public FloatArrayValue(final float[] value) {
        this.value = value;
    }

    public float[] getFloatArray() {
        return value;
    }

    @Override
    public String toString() {
        return "ObjectValue{" +
                "values=" + value +
                '}';
    }
}
