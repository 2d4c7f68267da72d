/*
 * Lazily created singleton that forwards the reader's enter, quit, pause and resume events to the
 * host's IBoxStatisticInterface. Each method checks the interface reference on every call. Events
 * raised before setStatisticInterface, or after it was set to null, are lost, and a later
 * registration applies from the next event on.
 */
package com.baidu.searchbox.novel.api;

public class StatisticDelegate {

    private static StatisticDelegate instance;

    private IBoxStatisticInterface statisticInterface;

    public static StatisticDelegate getInstance() {
        if (instance == null) {
            synchronized (StatisticDelegate.class) {
                if (instance == null) {
                    instance = new StatisticDelegate();
                }
            }
        }
        return instance;
    }

    public void setStatisticInterface(IBoxStatisticInterface statisticInterface) {
        this.statisticInterface = statisticInterface;
    }

    public void enterReader() {
        if (statisticInterface != null) {
            statisticInterface.enterReader();
        }
    }

    public void quitReader() {
        if (statisticInterface != null) {
            statisticInterface.quitReader();
        }
    }

    public void pauseReader() {
        if (statisticInterface != null) {
            statisticInterface.pauseReader();
        }
    }

    public void resumeReader() {
        if (statisticInterface != null) {
            statisticInterface.resumeReader();
        }
    }
}
