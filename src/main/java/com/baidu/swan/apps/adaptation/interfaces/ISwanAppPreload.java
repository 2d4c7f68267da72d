/*
 * Single-method contract that triggers an app preload, with no arguments or result.
 */
package com.baidu.swan.apps.adaptation.interfaces;

public interface ISwanAppPreload {

    void preloadApp();
}
