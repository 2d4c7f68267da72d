/*
 * UBC statistics recorder that calls the matching IStatisticsDispatcher hook after each parent
 * lifecycle call. The hooks are empty here, so a subclass can override them.
 */
package com.baidu.searchbox.novel.videoplayeradapter.base;

import com.baidu.searchbox.novel.player.ubc.UbcStatistics;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IStatisticsDispatcher;

public class UbcStatisticsDispatcher extends UbcStatistics implements IStatisticsDispatcher {
    public UbcStatisticsDispatcher(String statisticsName) {
        super(statisticsName);
    }

    @Override
    public void start() {
        // The parent always runs first and the hook follows, once per call.
        super.start();
        onStarted();
    }

    @Override
    public void resume() {
        super.resume();
        onResumed();
    }

    @Override
    public void stop(int location) {
        // location is passed unchanged to both the parent and the onStopped hook.
        super.stop(location);
        onStopped(location);
    }

    @Override
    public void onPause(int location) {
        super.onPause(location);
        onPaused(location);
    }

    @Override
    public void onStopped(int location) {
    }

    @Override
    public void onPaused(int location) {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onResumed() {
    }

}
