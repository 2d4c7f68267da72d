package com.baidu.netdisk.transfer.transmitter.wifisetting;

/**
 * The policy of a task whose Wi-Fi detection is off: it runs on any connected network.
 */
public class DisableWiFiDetection extends WifiSettingStrategy {
}
