/*
 * Fans each reader lifecycle callback out to every registered listener in registration order, then
 * writes a debug log line naming the callback. One shared instance holds the listener list. Its
 * constructor registers a LiteReaderLifecycleStat first, so statistics see every event. The list
 * is a CopyOnWriteArrayList, so listeners can be added or removed while a dispatch loop runs
 * without a ConcurrentModificationException; the running loop keeps the snapshot it started with.
 */
package com.baidu.searchbox.reader.litereader;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.reader.interfaces.ILiteReaderLifecycle;
import com.baidu.searchbox.reader.utils.ReaderLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @ClassName MainLiteReaderLifecycleDispatcher
 */
public class MainLiteReaderLifecycleDispatcher implements ILiteReaderLifecycle {
    /**
     * Private, so instances come only from getInstance; the statistics listener starts as the
     * first entry in dispatch order.
     */
    private MainLiteReaderLifecycleDispatcher () {
        lifecycles.add(new LiteReaderLifecycleStat());
    }

    /**
     * There is no duplicate check: adding the same listener twice makes it receive each event
     * twice. A null entry is accepted but skipped by every dispatch loop.
     */
    public void addReaderLifecycle(ILiteReaderLifecycle lifecycle) {
        lifecycles.add(lifecycle);
    }

    /**
     * Removes only the first matching entry, compared with equals, so a listener added twice needs
     * two removals.
     */
    public void removeReaderLifecycle(ILiteReaderLifecycle lifecycle) {
        lifecycles.remove(lifecycle);
    }

    /**
     * 生命周期管理集合
     */
    private List<ILiteReaderLifecycle> lifecycles = new CopyOnWriteArrayList<>();


    private static MainLiteReaderLifecycleDispatcher instance = null;
    /**
     * The instance is created on the first call and returned by every later call, so listeners
     * registered through it stay registered as long as the instance lives.
     */
    public static MainLiteReaderLifecycleDispatcher getInstance() {
        if (instance == null) {
            instance = new MainLiteReaderLifecycleDispatcher();
        }
        return instance;
    }
    @Override
    public void onActivityCreate(Context activity) {
        // Null entries are skipped. If a listener throws, the exception leaves this loop, so later
        // listeners and the log line are not reached for that event.
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onActivityCreate(activity);
            }
        }
        // Logged after dispatch, so the line appears only once all listeners have returned.
        ReaderLog.d("MainLiteReaderLifecycleDispatcher", "onActivityCreate");
    }

    @Override
    public void onActivityDestroy(Context activity) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onActivityDestroy(activity);
            }
        }
        ReaderLog.d("MainLiteReaderLifecycleDispatcher", "onActivityDestroy");
    }

    @Override
    public void onActivityPause(Context activity) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onActivityPause(activity);
            }
        }
        ReaderLog.d("MainLiteReaderLifecycleDispatcher", "onActivityPause");
    }

    @Override
    public void onActivityResume(Context activity) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onActivityResume(activity);
            }
        }
        ReaderLog.d("MainLiteReaderLifecycleDispatcher", "onActivityResume");
    }

    @Override
    public void onActivityStart(Context activity) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onActivityStart(activity);
            }
        }
        ReaderLog.d("MainLiteReaderLifecycleDispatcher", "onActivityStart");
    }

    @Override
    public void onActivityStop(Context activity) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onActivityStop(activity);
            }
        }
        ReaderLog.d("MainLiteReaderLifecycleDispatcher", "onActivityStop");
    }

    @Override
    public void onThemeChange(int theme) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onThemeChange(theme);
            }
        }
        ReaderLog.d("MainLiteReaderLifecycleDispatcher", "onThemeChange:" + theme);
    }

    @Override
    public void onOrientationChange(boolean isPortrait) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onOrientationChange(isPortrait);
            }
        }
        ReaderLog.d("MainLiteReaderLifecycleDispatcher", "onOrientationChange:" + isPortrait);
    }

    @Override
    public void onTurnPage(int oldPageIndex,int oldChapterIndex,int newPageIndex,int newChapterIndex) {
        // All four indices are passed through unchanged; LiteReaderLifecycleStat, for one,
        // compares the two chapter indices.
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onTurnPage(oldPageIndex,  oldChapterIndex, newPageIndex, newChapterIndex);
            }
        }
        ReaderLog.d("MainLiteReaderLifecycleDispatcher","onTurnPage, oldPageIndex"+oldPageIndex
                +"oldChapterIndex:"+oldChapterIndex
                +"newPageIndex:"+newPageIndex
                +"newChapterIndex:"+newChapterIndex);
    }

    @Override
    public void onAdViewShowChange(String adViewTag, View adView, boolean isShow) {
        // The same ad view object and tag go to every listener.
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onAdViewShowChange(adViewTag,adView, isShow);
            }
        }
        ReaderLog.d("MainLiteReaderLifecycleDispatcher","onAdViewShowChange:"+adViewTag+"-"+isShow);
    }
}
