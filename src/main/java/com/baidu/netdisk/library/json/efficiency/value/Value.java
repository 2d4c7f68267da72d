/*
 * Base type for every value a reader returns, unwrapped through getValue.
 */
package com.baidu.netdisk.library.json.efficiency.value;

public abstract class Value<T> {
    public abstract T getValue();

    @Override
    public String toString() {
        return "Value{" +
                '}';
    }
}
