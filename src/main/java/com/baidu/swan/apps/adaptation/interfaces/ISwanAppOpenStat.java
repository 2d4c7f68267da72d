package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.swan.ubc.IUBCUploader;

/**
 * Host-provided statistics upload hook.
 */
public interface ISwanAppOpenStat {

    /**
     * @return ubc stat uploader
     */
    IUBCUploader getUBCUploader();
}
