/*
 * Static access point that hands every caller the same shared NoOpNightContext.
 */
package com.baidu.searchbox.skin.ioc;

public class NightContextHolder {
    private static NoOpNightContext defaultNightContext = new NoOpNightContext();

    public static INightContext getNightContext() {
        return defaultNightContext;
    }
}
