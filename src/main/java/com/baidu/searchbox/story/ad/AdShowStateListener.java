/*
 * Callback for an ad's show start, show end, click and hide.
 */
package com.baidu.searchbox.story.ad;

public interface AdShowStateListener {
    void onAdShowStart();
    void onAdShowEnd();
    void onAdClick();
    void onAdHide();
}
