/*
 * Single-method contract reporting whether the device counts as low-end.
 */
package com.baidu.swan.apps.adaptation.interfaces;

public interface ISwanDevicePerformance {
    // device's performance
    boolean isLowEndDevice();
}
