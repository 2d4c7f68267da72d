/*
 * Hooks for stop and pause, each taking an int flag, and for start and resume.
 */
package com.baidu.searchbox.novel.videoplayeradapter.interfaces;

public interface IStatisticsDispatcher {
    void onStopped(int flag);

    void onPaused(int flag);

    void onStarted();

    void onResumed();

}
