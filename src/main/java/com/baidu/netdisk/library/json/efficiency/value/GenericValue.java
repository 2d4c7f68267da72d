package com.baidu.netdisk.library.json.efficiency.value;

/**
 * Holds a parsed object, string, list or map.
 */
public class GenericValue<T> extends Value<T> {
    private final T value;

    public GenericValue(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "GenericValue{value=" + value + '}';
    }
}
