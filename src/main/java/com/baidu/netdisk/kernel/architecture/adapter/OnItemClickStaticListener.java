/*
 * Callback for a click that carries no arguments.
 */
package com.baidu.netdisk.kernel.architecture.adapter;

public interface OnItemClickStaticListener {

    void onStaticItemClick();
}
