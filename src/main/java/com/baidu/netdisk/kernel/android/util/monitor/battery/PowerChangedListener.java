/*
 * Callback that receives a new power level as an int.
 */
package com.baidu.netdisk.kernel.android.util.monitor.battery;

public interface PowerChangedListener {

    void onPowerChanged(int level);
}
