/*
 * Immutable holder for a double read from JSON, exposing it primitive and boxed; getValue gives
 * the boxed Double used by the list, map and object readers.
 */
package com.baidu.netdisk.library.json.efficiency.value;

public class DoubleValue extends Value {
    private final double value;

    public DoubleValue(double value) {
        this.value = value;
    }

    public double getDouble() {
        return value;
    }

    public Double getBoxedDouble() {
        return value;
    }

    @Override
    public Object getValue() {
        return getBoxedDouble();
    }

    @Override
    public String toString() {
        return "NumberValue{" +
                "value='" + value + '\'' +
                '}';
    }
}
