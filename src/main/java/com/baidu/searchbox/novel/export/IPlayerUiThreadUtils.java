/*
 * Runs a Runnable on the UI thread through a provider.
 */
package com.baidu.searchbox.novel.export;

public interface IPlayerUiThreadUtils {
    void runOnUiThread(Runnable r);
    class PlayerUiThreadUtilsProvider {
        public static IPlayerUiThreadUtils getUiThreadUtils() {
            return emptyUiThreadUtils;
        }
    }

    IPlayerUiThreadUtils emptyUiThreadUtils = new IPlayerUiThreadUtils() {
        // This stub drops the Runnable, so work posted through it never executes.
        @Override
        public void runOnUiThread(Runnable r) {

        }
    };
}
