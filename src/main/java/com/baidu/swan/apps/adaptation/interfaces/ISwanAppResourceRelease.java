/*
 * Single-method contract that releases resources held by an implementation.
 */
package com.baidu.swan.apps.adaptation.interfaces;

public interface ISwanAppResourceRelease {
    void releaseResources();
}
