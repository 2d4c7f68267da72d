/*
 * Activity-level presenter contract: hide all activity views, or show speed-up content.
 */
package com.baidu.netdisk.media.common;

public interface IActivtyViewPresent extends IPresent {
    void hideAllActivityView();
    void showSpeedUpContent(boolean isManul);
}
