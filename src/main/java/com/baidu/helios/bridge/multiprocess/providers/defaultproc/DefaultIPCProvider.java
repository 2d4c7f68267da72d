/*
 * Returns the fixed authority suffix ".helios.ipc.default", overriding the base IPC provider's
 * hook.
 */
package com.baidu.helios.bridge.multiprocess.providers.defaultproc;

import com.baidu.helios.bridge.multiprocess.BaseIPCProvider;

public class DefaultIPCProvider extends BaseIPCProvider {
    @Override
    public String getAuthoritySuffix() {
        return ".helios.ipc.default";
    }
}
