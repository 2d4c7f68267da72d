/*
 * Mutable event object carrying one night flag, which is set at construction and can be read or
 * replaced later through the getter and setter.
 */
package com.baidu.searchbox.skin.event;

import com.baidu.searchbox.novel.core.NoProGuard;

public class NovelNightEvent implements NoProGuard {
    private boolean isNight;

    public NovelNightEvent(boolean isNight) {
        this.isNight = isNight;
    }

    public boolean getNight() {
        return this.isNight;
    }

    public void setNight(boolean isNight) {
        this.isNight = isNight;
    }
}
