/*
 * Wraps one long so that chosen bits can be read or replaced without disturbing the others.
 */
package com.baidu.helios.common.codec;

/**
 * 一个简单的64位长度的掩码工具类,用于频繁的修改独立标志位
 */
public class BitField {

    private long value = 0;

    public BitField() {
        this(0);
    }

    public BitField(long initValue) {
        this.value = initValue;
    }

    public boolean setMasked(long newValue, long mask) {
        final long old = value;
        // Bits inside mask come from newValue and the rest stay, e.g. value 1010, newValue 0101,
        // mask 0011 gives 1001, returning true.
        value = (newValue & mask) | (~mask & value);
        return (value ^ old) != 0;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public long maskValue(long mask) {
        return mask & value;
    }

    public long getValue() {
        return value;
    }
}
