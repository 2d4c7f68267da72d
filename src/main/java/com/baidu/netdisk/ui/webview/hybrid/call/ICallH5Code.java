/*
 * Result codes sent to H5: 0 means failure and 1 means success.
 */
package com.baidu.netdisk.ui.webview.hybrid.call;

/** @description H5的返回码 */

public interface ICallH5Code {
    int CODE_FAILURE = 0;

    int CODE_SUCCESS = 1;
}
