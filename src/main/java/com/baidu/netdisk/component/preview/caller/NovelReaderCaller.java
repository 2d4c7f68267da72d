/*
 * Static facade for the novel reader; every call resolves a NovelOpenHelperProviderGen proxy
 * through CommunicationManager and delegates to it. The methods cover opening a book (by uri, by
 * id, by id plus path, from a json payload or from a Pmall value), the reader lifecycle (init,
 * environment init, finish, saving progress on going to the background) and queries for the read
 * percent and source strings. Without a proxy, void calls are skipped, boolean queries give false
 * and string queries give null, so every String result must be null-checked.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 小说阅读器供外部调用的接口。
 */
public final class NovelReaderCaller {

    /**
     * 在阅读器应用切换至后台时，保存小说阅读百分比.
     */
    public static void saveNovelReadPercentOnGoBackground() {
        // Nothing is read back; if the proxy is missing, the progress is simply not saved.
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
           proxy.saveNovelReadPercentOnGoBackground();
        }
    }

    /**
     * UI模块调用的首先
     *
     * @param uri  uri
     * @param from from
     */
    public static void openReader(String uri, String from) {
        // Both arguments pass through unchanged; this caller does no parsing of the uri.
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            proxy.openReader(uri, from);
        }
    }

    /**
     * @param id   id
     * @param from from
     */
    public static void openNovel(String id, String from) {
        // Returns nothing, so a caller cannot learn from this overload whether the open succeeded;
        // the three-argument form gives a result.
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            proxy.openNovel(id, from);
        }
    }

    /**
     * @param id   小说源文件的id
     * @param path path
     * @param from 细分统计
     */
    public static boolean openNovel(String id, String path, String from) {
        // Unlike the two-argument openNovel, this overload reports back; false comes either from
        // the proxy or from the proxy being absent.
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            return proxy.openNovel(id, path, from);
        }
        return false;
    }

    /**
     * Four-string overload: json, urlHash and md5 reach the proxy as given, and nothing tells the
     * caller whether the open happened.
     */
    public static void openNovel(String json, String urlHash, String md5, String from) {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            proxy.openNovel(json, urlHash, md5, from);
        }
    }

    /**
     * Context, value and md5 are forwarded untouched; with no proxy the Pmall book is silently not
     * opened.
     */
    public static void openPmallNovel(Context context, String value, String md5) {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            proxy.openPmallNovel(context, value, md5);
        }
    }

    /**
     * Separate from initBDReaderEvn below; each forwards only the context, and this class enforces
     * no order between the two.
     */
    public static void initBDReader(Context context) {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            proxy.initBDReader(context);
        }
    }

    /**
     * False is also returned when no proxy exists, so it does not prove that the reader activity
     * is absent from the front.
     */
    public static boolean isBDReaderActivityFront() {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            return proxy.isBDReaderActivityFront();
        }
        return false;
    }

    /**
     * Returns null when the proxy is unavailable, so the result must be null-checked before it is
     * parsed or shown.
     */
    public static String getReadPercent(String source) {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            return proxy.getReadPercent(source);
        }
        return null;
    }

    public static void initBDReaderEvn(Context context) {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            proxy.initBDReaderEvn(context);
        }
    }

    /**
     * With no proxy the reader is left as it is, and the call has no effect.
     */
    public static void finishBDReader() {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            proxy.finishBDReader();
        }
    }

    /**
     * This getter and the getNovelFrom getters after it each return the proxy's string, or null
     * without a proxy, so comparisons against them should be written to handle null.
     */
    public static String getPmallFromOffice() {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            return proxy.getPmallFromOffice();
        }
        return null;
    }

    public static String getNovelFromNetDisk() {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            return proxy.getNovelFromNetDisk();
        }
        return null;
    }

    public static String getNovelFromFriends() {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            return proxy.getNovelFromFriends();
        }
        return null;
    }

    public static String getNovelFromFriendsShare() {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            return proxy.getNovelFromFriendsShare();
        }
        return null;
    }

    public static String getNovelFromLinkShare() {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            return proxy.getNovelFromLinkShare();
        }
        return null;
    }

    public static String getNovelFromLocal() {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            return proxy.getNovelFromLocal();
        }
        return null;
    }

    public static String getNovelFromShelf() {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            return proxy.getNovelFromShelf();
        }
        return null;
    }

    public static String getNovelFromPmall() {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            return proxy.getNovelFromPmall();
        }
        return null;
    }

    /**
     * False comes either from the proxy or from no proxy being found.
     */
    public static boolean getNovelIsReading() {
        NovelOpenHelperProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelOpenHelperProviderGen.class);
        if (proxy != null) {
            return proxy.getNovelIsReading();
        }
        return false;
    }
}
