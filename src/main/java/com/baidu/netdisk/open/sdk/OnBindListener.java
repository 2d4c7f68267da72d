/*
 * Declares a single no-argument callback, onBind, for callers to implement.
 */
package com.baidu.netdisk.open.sdk;

public interface OnBindListener {

    void onBind();
}
