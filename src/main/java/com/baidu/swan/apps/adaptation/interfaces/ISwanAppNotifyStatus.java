/*
 * Receives JS version update events, and status changes that carry an entering flag.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.swan.apps.event.SwanJSVersionUpdateEvent;

public interface ISwanAppNotifyStatus {

    void onJSVersionUpdate(SwanJSVersionUpdateEvent jsVersionUpdateEvent);

    void onStatusChanged(String status, boolean isEntering);


    /**
     * No-op implementation whose two callbacks ignore their arguments and do nothing.
     */
    class EmptyNotifyStatus implements ISwanAppNotifyStatus {

        @Override
        public void onJSVersionUpdate(SwanJSVersionUpdateEvent jsVersionUpdateEvent) {}

        @Override
        public void onStatusChanged(String status, boolean isEntering) {}

    }
}
