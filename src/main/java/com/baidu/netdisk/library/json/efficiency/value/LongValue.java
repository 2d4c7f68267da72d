/*
 * Immutable holder for a long read from JSON; getValue returns a boxed Long for the generic
 * readers that unwrap values as Object.
 */
package com.baidu.netdisk.library.json.efficiency.value;

public class LongValue extends Value {
    private final long value;

    public LongValue(long value) {
        this.value = value;
    }

    public long getLong() {
        return value;
    }

    public Long getBoxedLong() {
        return value;
    }

    @Override
    public Object getValue() {
        return getBoxedLong();
    }

    @Override
    public String toString() {
        return "NumberValue{" +
                "value='" + value + '\'' +
                '}';
    }
}
