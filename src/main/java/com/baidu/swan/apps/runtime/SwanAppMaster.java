package com.baidu.swan.apps.runtime;

/**
 * App's core runtime
 */
public interface SwanAppMaster {
}
