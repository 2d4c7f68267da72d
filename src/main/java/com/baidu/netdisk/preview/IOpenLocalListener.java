/*
 * Callback for a local open starting, also supplying the fsid.
 */
package com.baidu.netdisk.preview;

public interface IOpenLocalListener {

    void onLocalOpenStarted();

    /**
     * 返回需要传递给上层业务的 fsid
     */
    String getFsid();

}
