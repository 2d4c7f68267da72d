/*
 * Receives a payment's outcome as an integer status and a message.
 */
package com.baidu.searchbox.novel.payadapter.interfaces;

public interface IPayCallback {
    void onPayResult(int status, String message);
}
