/*
 * Field-less marker event; NovelEventRegistrar reloads the reader when one arrives.
 */
package com.baidu.searchbox.discovery.novel.eventbus;

import com.baidu.searchbox.NoProGuard;

public class DownloadCompleteEvent implements NoProGuard {
    public DownloadCompleteEvent() {
    }
}
