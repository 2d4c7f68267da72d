/*
 * Event holding one action string, with constants naming the read, write and unregister actions.
 */
package com.baidu.searchbox.ad.download.data;

public class AdDownloadEvent {
    public static final String ACTION_READ = "ad_download_read";
    public static final String ACTION_WRITE = "ad_download_write";
    public static final String ACTION_UNREGISTER_EVENT = "ad_download_unregister_event";
    public String action;
}
