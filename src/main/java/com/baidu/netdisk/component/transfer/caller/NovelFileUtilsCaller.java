/*
 * Each method looks up a NovelFileUtilsGen through the CommunicationManager proxy on every call
 * and forwards its arguments unchanged. No state is kept here. When the lookup yields null, the
 * String methods return null and the void methods return without doing anything, so callers get no
 * signal that nothing happened.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Static entry points that forward to {@link NovelFileUtilsGen} when it is available.
 */
public final class NovelFileUtilsCaller {

    /**
     * A null result is also what a caller gets when no implementation is found, so check it before
     * using the returned string as a path.
     */
    public static String copyLocalNovel(Context context, Uri uri, String url) {
        NovelFileUtilsGen target = CommunicationManager.getInstance().getProxy().create(NovelFileUtilsGen.class);
        if (target != null) {
            return target.copyLocalNovel(context, uri, url);
        }
        return null;
    }

    public static String getLocalNovelDir(Context context) {
        NovelFileUtilsGen target = CommunicationManager.getInstance().getProxy().create(NovelFileUtilsGen.class);
        if (target != null) {
            return target.getLocalNovelDir(context);
        }
        return null;
    }

    public static String getCacheDir(Context context) {
        NovelFileUtilsGen target = CommunicationManager.getInstance().getProxy().create(NovelFileUtilsGen.class);
        if (target != null) {
            return target.getCacheDir(context);
        }
        return null;
    }

    /**
     * This overload and the next share a name but take unrelated parameter lists: this one takes
     * numeric share metadata, the next takes string identifiers. Java picks between them by
     * argument types, so a changed argument type can silently select the other overload.
     */
    public static void saveShareFileMessage(long srcUid, boolean isdir, long shareCTime, long size, int dlinkerrno, String mime, long expire, int showExpires, int isBook) {
        NovelFileUtilsGen target = CommunicationManager.getInstance().getProxy().create(NovelFileUtilsGen.class);
        if (target != null) {
            target.saveShareFileMessage(srcUid, isdir, shareCTime, size, dlinkerrno, mime, expire, showExpires, isBook);
        }
    }

    /**
     * showExpire here is a boolean, while the overload above takes showExpires as an int.
     */
    public static void saveShareFileMessage(String shareId, String shareUk, String key, boolean showExpire, String mimeType) {
        NovelFileUtilsGen target = CommunicationManager.getInstance().getProxy().create(NovelFileUtilsGen.class);
        if (target != null) {
            target.saveShareFileMessage(shareId, shareUk, key, showExpire, mimeType);
        }
    }
}
