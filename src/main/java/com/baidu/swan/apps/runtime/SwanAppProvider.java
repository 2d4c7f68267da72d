/*
 * Supplies the SwanAppInfo storage object to callers that need it.
 */
package com.baidu.swan.apps.runtime;

/**
 * 返回SwanAppInfo
 */
public interface SwanAppProvider {
    SwanAppInfo getStorage();
}
