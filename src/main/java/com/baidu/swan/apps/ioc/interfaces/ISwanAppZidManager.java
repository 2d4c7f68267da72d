/*
 * Declares the host hook that returns a zid string for a given context.
 */
package com.baidu.swan.apps.ioc.interfaces;

import android.content.Context;

public interface ISwanAppZidManager {

    String getZid(Context context);
}
