/*
 * Generic one-method callback that receives one result of type T.
 */
package com.baidu.netdisk.component.filesystem.external;

public interface ResultCallback<T> {
    public void onResult(T r);
}
