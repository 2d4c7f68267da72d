/*
 * Wraps an array of element type T as a Value; getValue and getArray both return the very array
 * given to the constructor, uncopied, which may be null.
 */
package com.torsavio.united.json.efficiency.value.array;

import com.torsavio.united.json.efficiency.value.Value;

public class ObjectArrayValue<T> extends Value<T[]> {
    private final T[] value;

    @Override
    public T[] getValue() {
        return getArray();
    }

    public ObjectArrayValue(final T[] value) {
        this.value = value;
    }

    public T[] getArray() {
        return value;
    }

    @Override
    public String toString() {
        return "ObjectValue{" +
                "values=" + value +
                '}';
    }
}
