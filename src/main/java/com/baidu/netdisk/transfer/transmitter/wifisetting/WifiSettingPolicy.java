package com.baidu.netdisk.transfer.transmitter.wifisetting;

import android.content.Context;

import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.kernel.util.network.NetworkState;

/**
 * The user's transfer setting: with "Wi-Fi only" on, a transfer runs only on Wi-Fi; else on any
 * connected network.
 */
public class WifiSettingPolicy extends WifiSettingStrategy {

    @Override
    public boolean canTransfer(Context context) {
        return super.canTransfer(context)
                && (!NetConfigUtil.isWifiOnlyChecked() || NetworkState.isWifiConnected(context));
    }
}
