/*
 * Callback that receives an int slice number whenever a segment updates.
 */
package com.baidu.searchbox.novel.download.submerge;

public interface NovelSegmentCallback {
    void onSegmentUpdate(int slice);
}
