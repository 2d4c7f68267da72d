package com.baidu.netdisk.framework;

import com.baidu.netdisk.kernel.AppContext;

/**
 * Sets up the UI framework's managers for the application before the skin loader starts.
 */
public class FrameworkManager {

    private static final FrameworkManager INSTANCE = new FrameworkManager();

    public static FrameworkManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        DrawableManager.getInstance().init(AppContext.Companion.getContext());
    }
}
