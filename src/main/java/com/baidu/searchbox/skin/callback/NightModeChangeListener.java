/*
 * Callback contract that receives the new night-mode flag whenever it is reported.
 */
package com.baidu.searchbox.skin.callback;

public interface NightModeChangeListener {
    void onNightModeChanged(boolean z);
}
