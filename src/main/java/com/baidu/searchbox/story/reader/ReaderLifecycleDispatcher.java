/*
 * Acts as a single process-wide dispatcher for reader lifecycle callbacks. Every callback is
 * fanned out to the registered listeners in the order they were added, and then logged. The list
 * starts with one NovelLiteReaderLifecycle, and other code can add or remove listeners at any
 * time. Null entries are skipped during dispatch. An exception thrown by a listener propagates and
 * stops the listeners after it, and the log line, for that event.
 */
package com.baidu.searchbox.story.reader;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.reader.interfaces.ILiteReaderLifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * desc：页面接收生命周期通知分发器
 */

public class ReaderLifecycleDispatcher implements ILiteReaderLifecycle {
    private static final String TAG = "MainLiteReaderLifecycleDispatcher";
    /**
     * A copy-on-write list lets listeners be added or removed while a dispatch is in progress.
     * Each loop walks a snapshot, so a change made during dispatch only affects later events.
     */
    private List<ILiteReaderLifecycle> lifecycles;

    private static ReaderLifecycleDispatcher instance;

    /**
     * The constructor is private, so getInstance is the only way to get the dispatcher, and the
     * novel listener is always registered first.
     */
    private ReaderLifecycleDispatcher() {
        // 默认添加小说的监听
        lifecycles = new CopyOnWriteArrayList<>();
        lifecycles.add(new NovelLiteReaderLifecycle());
    }

    /**
     * The instance is created lazily on first use. The second null check inside the lock stops two
     * threads that both saw null from each building a dispatcher.
     */
    public static ReaderLifecycleDispatcher getInstance() {
        if (instance == null) {
            synchronized (ReaderLifecycleDispatcher.class) {
                if (instance == null) {
                    instance = new ReaderLifecycleDispatcher();
                }
            }
        }
        return instance;
    }

    public void addReaderLifecycle(ILiteReaderLifecycle lifecycle) {
        // Duplicates are not filtered: adding the same listener twice makes it receive every event
        // twice. A null is accepted here and skipped on dispatch.
        lifecycles.add(lifecycle);
    }

    public void removeReaderLifecycle(ILiteReaderLifecycle lifecycle) {
        // Removes only the first matching entry, so a listener added twice stays registered once.
        lifecycles.remove(lifecycle);
    }

    @Override
    public void onActivityCreate(Context context) {
        // Listeners receive the event before the dispatcher logs it.
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onActivityCreate(context);
            }
        }
        NovelLog.d(TAG, "onActivityCreate");
    }

    @Override
    public void onActivityStart(Context context) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onActivityStart(context);
            }
        }
        NovelLog.d(TAG, "onActivityStart");
    }

    @Override
    public void onActivityResume(Context context) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onActivityResume(context);
            }
        }
        NovelLog.d(TAG, "onActivityResume");
    }

    @Override
    public void onActivityPause(Context context) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onActivityPause(context);
            }
        }
        NovelLog.d(TAG, "onActivityPause");
    }

    @Override
    public void onActivityStop(Context context) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onActivityStop(context);
            }
        }
        NovelLog.d(TAG, "onActivityStop");
    }

    /**
     * The listener list is not cleared here, so because the dispatcher is a singleton, listeners
     * stay registered for the next reader page.
     */
    @Override
    public void onActivityDestroy(Context context) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onActivityDestroy(context);
            }
        }
        NovelLog.d(TAG, "onActivityDestroy");
    }

    /**
     * Among listeners, NovelLiteReaderLifecycle uses this event to prefetch a chapter when the
     * chapter index changes.
     */
    @Override
    public void onTurnPage(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onTurnPage(oldPageIndex, oldChapterIndex, newPageIndex, newChapterIndex);
            }
        }
        NovelLog.d(TAG, "onTurnPage, oldPageIndex" + oldPageIndex + "oldChapterIndex:" + oldChapterIndex + "newPageIndex:" + newPageIndex + "newChapterIndex:" + newChapterIndex);
    }

    @Override
    public void onThemeChange(int theme) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onThemeChange(theme);
            }
        }
        NovelLog.d(TAG, "onThemeChange:" + theme);
    }

    @Override
    public void onOrientationChange(boolean isLandscape) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onOrientationChange(isLandscape);
            }
        }
        NovelLog.d(TAG, "onOrientationChange:" + isLandscape);
    }

    /**
     * NovelLiteReaderLifecycle turns this event into showAdView or hideAdView calls on
     * ReaderViewFactory.
     */
    @Override
    public void onAdViewShowChange(String uniqueId, View adView, boolean isShow) {
        for (ILiteReaderLifecycle lifecycle : lifecycles) {
            if (lifecycle != null) {
                lifecycle.onAdViewShowChange(uniqueId, adView, isShow);
            }
        }
        NovelLog.d(TAG, "onAdViewShowChange:" + uniqueId + "-" + isShow);
    }

}
