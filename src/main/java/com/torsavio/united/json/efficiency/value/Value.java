package com.torsavio.united.json.efficiency.value;

/**
 * Base class for wrapped JSON values.
 */
public abstract class Value<T> {
    /**
     * Returns the wrapped value, which may be null.
     */
    public abstract T getValue();

    @Override
    public String toString() {
        return "Value{" +
                '}';
    }
}
