package com.baidu.netdisk.network;

/**
 * The space a file request addresses: the user's own, an enterprise's, or a work space.
 */
public enum NetworkSpaceType {
    DEFAULT(0),
    ENTERPRISE(1),
    WORK_SPACE(2);

    private final int mTypeValue;

    NetworkSpaceType(int typeValue) {
        mTypeValue = typeValue;
    }

    public int getTypeValue() {
        return mTypeValue;
    }
}
