package com.baidu.titan.sdk.loader;

import com.baidu.titan.sdk.pm.PatchManager;

/**
 * Finds the installed hot-fix patch. load() answers 0 when a patch is installed, -1 when none is.
 */
public class LoaderManager {

    private static final LoaderManager INSTANCE = new LoaderManager();

    public static LoaderManager getInstance() {
        return INSTANCE;
    }

    public int load() {
        return PatchManager.getPatchFile().exists() ? 0 : -1;
    }
}
