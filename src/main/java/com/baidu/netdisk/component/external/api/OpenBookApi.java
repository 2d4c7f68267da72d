/*
 * Static facade that forwards reader operations to an OpenBookProviderGen obtained through
 * CommunicationManager's proxy. These operations are environment setup, night mode, reading
 * progress, option events, opening books and novels, and closing the reader. Every method looks
 * the proxy up again through getOpenBookProviderGen on each call. When that lookup yields null the
 * method does nothing, returning false or null if it has a result. The class keeps no state and
 * enforces no order between calls, so nothing here makes initEnv or initBDReader run before
 * openBook.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 调用BDReader的接口，openBook
 */
public final class OpenBookApi {
    /**
     * 初始化小说电子书环境
     *
     * @param callBack 接口回调
     */
    public static void initEnv(Context context, IBDReaderCallBack callBack) {
        // The callback is handed straight to the provider; when no provider is reachable it is
        // never invoked, so a caller waiting on it gets no signal at all.
        OpenBookProviderGen openBookProviderGen = getOpenBookProviderGen();
        if (null != openBookProviderGen) {
            openBookProviderGen.initEnv(context, callBack);
        }
    }

    public static void setNightMode(boolean nightMode) {
        OpenBookProviderGen openBookProviderGen = getOpenBookProviderGen();
        if (null != openBookProviderGen) {
            openBookProviderGen.setNightMode(nightMode);
        }
    }

    /**
     * percent is forwarded as a string untouched; no parsing or range check happens here.
     */
    public static void setBookPercent(String percent) {
        OpenBookProviderGen openBookProviderGen = getOpenBookProviderGen();
        if (null != openBookProviderGen) {
            openBookProviderGen.setBookPercent(percent);
        }
    }

    public static void setOptionEvents() {
        OpenBookProviderGen openBookProviderGen = getOpenBookProviderGen();
        if (null != openBookProviderGen) {
            openBookProviderGen.setOptionEvents();
        }
    }

    /**
     * Returns false both when no provider is reachable and when the provider itself returns false,
     * so a caller cannot tell the two cases apart.
     */
    public static boolean openBook (Context context, String bookid, String bookPath, String bookType,
                                    String bookName) {
        OpenBookProviderGen openBookProviderGen = getOpenBookProviderGen();
        if (null != openBookProviderGen) {
            return openBookProviderGen.openBook(context, bookid, bookPath, bookType, bookName);
        }
        return false;
    }

    public static void openPmallNovel(Context context, String bookId, String filename, String urlInfo, long size) {
        OpenBookProviderGen openBookProviderGen = getOpenBookProviderGen();
        if (null != openBookProviderGen) {
            openBookProviderGen.openPmallNovel(context, bookId, filename, urlInfo, size);
            return;
        }
    }

    public static void finishBDReader() {
        OpenBookProviderGen openBookProviderGen = getOpenBookProviderGen();
        if (null != openBookProviderGen) {
            openBookProviderGen.finishBDReader();
            return;
        }
    }

    /**
     * All six values are forwarded in the same order; refreshBDReaderOptionEvent below takes the
     * identical parameter list and forwards it the same way.
     */
    public static void addBDReaderOptionEvent(int position, int type, int startId, int endId, int subType,
     Boolean isChecked) {
        OpenBookProviderGen openBookProviderGen = getOpenBookProviderGen();
        if (null != openBookProviderGen) {
            openBookProviderGen.addBDReaderOptionEvent(position, type, startId, endId, subType, isChecked);
            return;
        }
    }

    public static void refreshBDReaderOptionEvent(int position, int type, int startId, int endId, int subType,
                                                  Boolean isChecked) {
        OpenBookProviderGen openBookProviderGen = getOpenBookProviderGen();
        if (null != openBookProviderGen) {
            openBookProviderGen.refreshBDReaderOptionEvent(position, type, startId, endId, subType, isChecked);
            return;
        }
    }


    /**
     * false also covers the case where no provider is reachable, so it means "not known to be in
     * front" rather than a confirmed state.
     */
    public static boolean isBDReaderActivityFront() {
        OpenBookProviderGen openBookProviderGen = getOpenBookProviderGen();
        if (null != openBookProviderGen) {
            return openBookProviderGen.isBDReaderActivityFront();
        }
        return false;
    }

    public static void initBDReader(Context context) {
        OpenBookProviderGen openBookProviderGen = getOpenBookProviderGen();
        if (null != openBookProviderGen) {
            openBookProviderGen.initBDReader(context);
            return;
        }
    }

    public static void startNovelSerivceActivity(Context context) {
        OpenBookProviderGen openBookProviderGen = getOpenBookProviderGen();
        if (null != openBookProviderGen) {
            openBookProviderGen.startNovelSerivceActivity(context);
            return;
        }
    }


    // 通过进程通信获取代理工具类
    private static OpenBookProviderGen getOpenBookProviderGen() {
        // create is given the interface class and its result may be null, which every caller in
        // this class checks before use.
        return CommunicationManager.getInstance().getProxy().create(OpenBookProviderGen.class);
    }

    /**
     * Returns null when no provider is reachable, so callers must null-check the result before
     * using it.
     */
    public static String getReadPercent(String id) {
        OpenBookProviderGen openBookProviderGen = getOpenBookProviderGen();
        if (null != openBookProviderGen) {
            return openBookProviderGen.getReadPercent(id);
        }
        return null;
    }
}
