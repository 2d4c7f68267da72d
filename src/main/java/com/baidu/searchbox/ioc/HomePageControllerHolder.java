/*
 * Lazily creates one shared HomePageControllerImpl on first request; the synchronized getter gives
 * all callers that same instance.
 */
package com.baidu.searchbox.ioc;

public class HomePageControllerHolder {
    private static volatile HomePageControllerImpl homePageControllerImpl;

    private HomePageControllerHolder() {
    }

    public static synchronized HomePageControllerImpl getHomePageControllerImpl() {
        if (homePageControllerImpl == null) {
            homePageControllerImpl = new HomePageControllerImpl();
        }
        return homePageControllerImpl;
    }
}
