/*
 * Reports runtime info: core version, min and max support codes, build channel and host name.
 */
package com.baidu.swan.apps.adaptation.interfaces;

public interface ISwanAppRuntimeConfig {
    String getSwanCoreVersion();

    int getMinSupportCode();

    int getMaxSupportCode();

    String getBuildChannel();

    String getHostName();
}
