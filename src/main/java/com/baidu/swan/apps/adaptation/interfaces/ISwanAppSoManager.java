package com.baidu.swan.apps.adaptation.interfaces;

/**
 * Reports the native library version, load state and library names.
 */
public interface ISwanAppSoManager {

    /**
     * get the version of the so
     */
    String getSoVersion();


    /**
     * @return is so loaded
     */
    boolean isSoLoaded();

    /**
     * @return so names
     */
    String[] getSoNames();

}
