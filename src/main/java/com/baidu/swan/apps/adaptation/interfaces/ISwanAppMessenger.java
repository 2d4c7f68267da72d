/*
 * Single-method contract that receives an Android Message and returns a boolean.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import android.os.Message;

public interface ISwanAppMessenger {
    boolean dispatchMessage(Message message);
}
