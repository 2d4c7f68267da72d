/*
 * Holds a job's priority as one of four levels from LOW to CONCURRENT, plus a name that only
 * toString uses. An adjustable priority moves one level down or up through lower and raise, while
 * a fixed one ignores both calls.
 */
package com.baidu.netdisk.executor.job;

public class JobPriority {
    private static final String TAG = "Priority";

    static final String defaultName = "anonymity";

    public static final int LOW = 1;
    public static final int MIDDLE = 2;
    public static final int HIGH = 3;
    public static final int CONCURRENT = 4;

    /**
     * Every constructor overwrites this initial MIDDLE.
     */
    private int value = MIDDLE;
    private String name;
    private boolean adjustable;

    JobPriority(int value) {
        this(defaultName, value, false);
    }

    JobPriority(int value, boolean adjustable) {
        this(defaultName, value, adjustable);
    }

    JobPriority(String name, int value, boolean adjustable) {
        this.name = name;
        this.value = value;
        this.adjustable = adjustable;
    }

    @Override
    public String toString() {
        return "Priority name=" + name + ", value=" + value;
    }

    int getValue() {
        return value;
    }

    /**
     * Steps one level down, so HIGH (3) becomes MIDDLE (2). LOW, and any value outside the four
     * levels, stays unchanged.
     */
    void lower() {
        if (!adjustable) {
            return;
        }

        switch (this.value) {
            case CONCURRENT:
                this.value = HIGH;
                break;
            case HIGH:
                this.value = MIDDLE;
                break;
            case MIDDLE:
                this.value = LOW;
                break;
        }
    }

    /**
     * Steps one level up. CONCURRENT is the ceiling, so raising it, or any unknown value, changes
     * nothing.
     */
    void raise() {
        if (!adjustable) {
            return;
        }

        switch (this.value) {
            case LOW:
                this.value = MIDDLE;
                break;
            case MIDDLE:
                this.value = HIGH;
                break;
            case HIGH:
                this.value = CONCURRENT;
                break;
        }
    }

    boolean isAdjustable() {
        return false;
    }
}
