package com.baidu.netdisk.cloudp2p.component.provider;

/**
 * The provider side of the callers' CloudP2pDbCallBack: hears the notice type a share check found.
 */
public interface CloudP2pDbCallBack {

    void onResult(int result);
}
