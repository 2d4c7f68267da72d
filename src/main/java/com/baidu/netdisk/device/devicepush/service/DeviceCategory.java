/*
 * Eight integer constants, 1 through 8, implicitly public static final because they are interface
 * fields; other code refers to them by name.
 */
package com.baidu.netdisk.device.devicepush.service;

public interface DeviceCategory {
    static final int DEVICE_TYPE_1 = 1;

    static final int DEVICE_TYPE_2 = 2;

    final static int DEVICE_TYPE_3 = 3;

    static final int DEVICE_TYPE_4 = 4;

    static final int DEVICE_TYPE_5 = 5;

    static final int DEVICE_TYPE_6 = 6;

    static final int DEVICE_TYPE_7 = 7;

    static final int DEVICE_TYPE_8 = 8;
}
