/*
 * Supplies the default bridge: each call creates a new MultiProcessBridge constructed with true.
 */
package com.baidu.helios.defaults;

import com.baidu.helios.bridge.BaseBridge;
import com.baidu.helios.bridge.BridgeFactory;
import com.baidu.helios.bridge.multiprocess.MultiProcessBridge;

public class BridgeProviderImpl implements BridgeFactory.BridgeProvider {
    @Override
    public BaseBridge createBridge() {
        return new MultiProcessBridge(true);
    }
}
