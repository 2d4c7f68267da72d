/*
 * Immutable holder for an int read from JSON; getValue returns a boxed Integer for the generic
 * readers that unwrap values as Object.
 */
package com.baidu.netdisk.library.json.efficiency.value;

public class IntValue extends Value {
    private final int value;

    public IntValue(int value) {
        this.value = value;
    }

    public int getInt() {
        return value;
    }

    public Integer getBoxedInt() {
        return value;
    }

    @Override
    public Object getValue() {
        return getBoxedInt();
    }

    @Override
    public String toString() {
        return "NumberValue{" +
                "value='" + value + '\'' +
                '}';
    }
}
