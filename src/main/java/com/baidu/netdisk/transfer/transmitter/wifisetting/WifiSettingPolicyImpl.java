package com.baidu.netdisk.transfer.transmitter.wifisetting;

/**
 * The policy of a task that leaves the user's "Wi-Fi only" setting aside: it runs on any
 * connected network.
 */
public class WifiSettingPolicyImpl extends WifiSettingStrategy {
}
