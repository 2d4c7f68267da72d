/*
 * Immutable holder for a boolean read from JSON; getValue returns it boxed so generic readers such
 * as ListAdapter2 can unwrap it as an Object.
 */
package com.baidu.netdisk.library.json.efficiency.value;

public class BooleanValue extends Value {
    private final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    public boolean getBoolean() {
        return value;
    }

    public Boolean getBoxedBoolean() {
        return value;
    }

    @Override
    public Object getValue() {
        return getBoxedBoolean();
    }

    @Override
    public String toString() {
        return "BooleanValue{" +
                "value=" + value +
                '}';
    }
}
