/*
 * Inert INightContext: adding listeners, unbinding targets and both mode setters do nothing, and
 * both queries return false, so night mode always reads as off and not changeable.
 */
package com.baidu.searchbox.skin.ioc;

import com.baidu.searchbox.skin.callback.NightModeChangeListener;

public class NoOpNightContext implements INightContext {

    @Override
    public void addNightModeListener(Object target, NightModeChangeListener listener) {
    }

    @Override
    public boolean isNightModeOn() {
        return false;
    }

    @Override
    public boolean isNightModeChangeable() {
        return false;
    }

    @Override
    public void unbindNightTarget(Object target) {

    }

    @Override
    public void setNightMode(boolean isNightMode) {

    }

    @Override
    public void setNightModeImmediately(boolean isNightMode) {

    }


}
