package com.baidu.searchbox.skin.ioc;

import com.baidu.searchbox.skin.callback.NightModeChangeListener;

/**
 * Night-mode service interface; listeners are registered per target object so they can be unbound
 * by that target.
 */
public interface INightContext {

    /**
     * Add night mode listener for future callback.
     *
     * @param target night mode listener implemented object
     * @param listener the listener
     */
    void addNightModeListener(Object target, NightModeChangeListener listener);

    boolean isNightModeOn();

    boolean isNightModeChangeable();

    /**
     * Removes listeners that were registered with this target.
     */
    void unbindNightTarget(Object target);

    void setNightMode(boolean isNightMode);

    void setNightModeImmediately(boolean isNightMode);
}
