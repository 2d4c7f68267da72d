/*
 * Callback that receives a network-availability result together with an integer authType.
 */
package com.baidu.netdisk.kernel.util.network;

/**
 * 网络可用检测
 */
public interface NetWorkVerifierListener {

    public void onResult(boolean netWorkAvailable, int authType);

}
