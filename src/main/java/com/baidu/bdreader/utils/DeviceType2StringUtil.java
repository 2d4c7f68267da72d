/*
 * Maps a numeric device type code to a display label.
 */
package com.baidu.bdreader.utils;

public class DeviceType2StringUtil {
    private DeviceType2StringUtil() {
    }

    public static String getDeviceString(int deviceType) {
        // "Android" is kept for any code without its own case, for example 0, 3 or 9.
        String device = "Android";
        switch (deviceType) {
            case 1:
                device = "iPad";
                break;
            case 2:
                device = "iPhone";
                break;
            case 4:
                device = "PC";
                break;
            case 5:
                device = "iPad WebApp";
                break;
            case 6:
                device = "iPhone WebApp";
                break;
            case 7:
                device = "Android WebApp";
                break;
            case 8:
                device = "Win Phone";
                break;
            default:
                break;
        }
        return device;
    }
}
