/*
 * Contract for any payload that can be turned into a JSON string.
 */
package com.baidu.netdisk.ui.webview.hybrid.call;

public interface ICallEntity {
    /** 组装成JSON */
    String toJson();
}
