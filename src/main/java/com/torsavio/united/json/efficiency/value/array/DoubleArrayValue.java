/*
 * Wraps a double array as a Value; getValue and getDoubleArray both return the exact array passed
 * to the constructor, uncopied, so changes made to that array show through.
 */
package com.torsavio.united.json.efficiency.value.array;

import com.torsavio.united.json.efficiency.value.Value;

public class DoubleArrayValue extends Value<double[]> {
    private final double[] value;

    @Override
    public double[] getValue() {
        return getDoubleArray();
    }

    public DoubleArrayValue(final double[] value) {
        this.value = value;
    }

    public double[] getDoubleArray() {
        return value;
    }

    @Override
    public String toString() {
        return "ObjectValue{" +
                "values=" + value +
                '}';
    }
}
