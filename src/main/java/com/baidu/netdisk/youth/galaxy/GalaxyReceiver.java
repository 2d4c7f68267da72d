/*
 * Broadcast receiver whose onReceive is empty, so every broadcast delivered to it is ignored.
 */
package com.baidu.netdisk.youth.galaxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GalaxyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
