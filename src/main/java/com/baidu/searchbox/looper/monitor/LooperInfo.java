/*
 * Carries one block event's duration, process, version, channel and stack trace, plus a random id,
 * the page that was current and recent track history. Values are stored as given. The page and
 * track list start null and are filled by their setters.
 */
package com.baidu.searchbox.looper.monitor;

import com.baidu.searchbox.track.ui.TrackUI;

import java.util.LinkedList;
import java.util.UUID;

public class LooperInfo {

    /**
     * looper type: looper
     */
    private String type = "looper";

    /**
     * 耗时
     */
    private String duration;

    /**
     * 进程名
     */
    private String processName;

    /**
     * 版本号
     */
    private String versionName;

    /**
     * 渠道号
     */
    private String channel;

    /**
     * 堆栈
     */
    private StringBuilder stackTrace;

    private String uuid;

    private String currentPage;

    /**
     * 最近的 Track
     */
    private LinkedList<TrackUI> trackList;

    public LooperInfo(String duration, String processName, String versionName, String channel, StringBuilder stackTrace) {
        this.duration = duration;
        this.processName = processName;
        this.versionName = versionName;
        this.channel = channel;
        // The builder is kept by reference, so changes made to it elsewhere show up through
        // getStackTrace.
        this.stackTrace = stackTrace;
        // A random UUID with its four dashes removed, leaving 32 hex characters, identifies this
        // event.
        uuid = UUID.randomUUID().toString().replace("-", "");
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChannel() {
        return channel;
    }

    public StringBuilder getStackTrace() {
        return stackTrace;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDuration() {
        return duration;
    }

    public String getProcessName() {
        return processName;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getType() {
        return type;
    }

    public LinkedList<TrackUI> getTrackList() {
        return trackList;
    }

    public void setTrackList(LinkedList<TrackUI> trackList) {
        // Stores the given list itself, not a copy.
        this.trackList = trackList;
    }
}
