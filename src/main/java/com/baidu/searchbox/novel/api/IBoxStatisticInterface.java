/*
 * Host hooks for the reader's lifecycle (entering, quitting, pausing and resuming), driven through
 * StatisticDelegate.
 */
package com.baidu.searchbox.novel.api;

public interface IBoxStatisticInterface extends  NoProGuard{

    void enterReader();
    void quitReader();
    void pauseReader();
    void resumeReader();
}
