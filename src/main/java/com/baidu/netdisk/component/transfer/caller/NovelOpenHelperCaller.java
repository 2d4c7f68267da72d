/*
 * Reader launching, reader lifecycle calls and source-string getters are forwarded to a
 * NovelOpenHelperProviderGen looked up through the CommunicationManager proxy on each call. This
 * class holds no state and imposes no order between calls, such as initialising the reader before
 * opening a novel. When the lookup yields null, void methods do nothing, boolean methods return
 * false and String methods return null. Because a null or false fallback looks like a genuine
 * answer, callers that feed these getters' results into other calls must tolerate null.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Static entry points that forward to {@link NovelOpenHelperProviderGen} when it is available.
 */
public final class NovelOpenHelperCaller {

    /**
     * No arguments are passed, so which book's progress gets saved depends entirely on state held
     * by the implementation.
     */
    public static void saveNovelReadPercentOnGoBackground() {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            target.saveNovelReadPercentOnGoBackground();
        }
    }

    /**
     * path and fromView are forwarded unchanged; nothing here checks that the path exists.
     */
    public static void openReader(String path, String fromView) {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            target.openReader(path, fromView);
        }
    }

    /**
     * The three openNovel overloads differ by argument count. Two strings return nothing, three
     * return a boolean, and four insert ta between fromInfo and shareMsg and return nothing.
     */
    public static void openNovel(String path, String fromView) {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            target.openNovel(path, fromView);
        }
    }

    /**
     * This is the only openNovel overload that reports an outcome; false means either a false
     * answer from the implementation or no implementation at all.
     */
    public static boolean openNovel(String path, String fromInfo, String shareMsg) {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            return target.openNovel(path, fromInfo, shareMsg);
        }
        return false;
    }

    public static void openNovel(String path, String fromInfo, String ta, String shareMsg) {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            target.openNovel(path, fromInfo, ta, shareMsg);
        }
    }

    /**
     * Unlike the other open methods, this one takes a Context and forwards it together with the
     * Url as given.
     */
    public static void openPmallNovel(Context ctx, String Url, String fromView) {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            target.openPmallNovel(ctx, Url, fromView);
        }
    }

    /**
     * initBDReader and initBDReaderEvn below are separate forwards, and this class does not
     * enforce calling either before openReader.
     */
    public static void initBDReader(Context context) {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            target.initBDReader(context);
        }
    }

    /**
     * A false result is indistinguishable from the reader not being in front.
     */
    public static boolean isBDReaderActivityFront() {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            return target.isBDReaderActivityFront();
        }
        return false;
    }

    /**
     * action is forwarded as is; null comes back when no implementation is found.
     */
    public static String getReadPercent(String action) {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            return target.getReadPercent(action);
        }
        return null;
    }

    public static void initBDReaderEvn(Context context) {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            target.initBDReaderEvn(context);
        }
    }

    /**
     * This call has no effect when no implementation is found, and it gives the caller no
     * indication of that.
     */
    public static void finishBDReader() {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            target.finishBDReader();
        }
    }

    /**
     * This getter and the getNovelFrom getters below all fall back to null, so each result needs a
     * null check before use.
     */
    public static String getPmallFromOffice() {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            return target.getPmallFromOffice();
        }
        return null;
    }

    public static String getNovelFromNetDisk() {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            return target.getNovelFromNetDisk();
        }
        return null;
    }

    public static String getNovelFromFriends() {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            return target.getNovelFromFriends();
        }
        return null;
    }

    public static String getNovelFromFriendsShare() {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            return target.getNovelFromFriendsShare();
        }
        return null;
    }

    public static String getNovelFromLinkShare() {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            return target.getNovelFromLinkShare();
        }
        return null;
    }

    public static String getNovelFromLocal() {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            return target.getNovelFromLocal();
        }
        return null;
    }

    public static String getNovelFromShelf() {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            return target.getNovelFromShelf();
        }
        return null;
    }

    public static String getNovelFromPmall() {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            return target.getNovelFromPmall();
        }
        return null;
    }

    /**
     * false is returned both when the implementation reports no reading and when none is found.
     */
    public static boolean getNovelIsReading() {
        NovelOpenHelperProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelOpenHelperProviderGen.class);
        if (target != null) {
            return target.getNovelIsReading();
        }
        return false;
    }
}
