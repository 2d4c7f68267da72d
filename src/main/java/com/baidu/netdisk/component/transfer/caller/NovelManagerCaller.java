/*
 * Bookshelf operations are forwarded to a NovelManagerProviderGen that is looked up through the
 * CommunicationManager proxy on each call. Every method is void, and results are reported only
 * through the ResultReceiver the caller supplies. When the lookup yields null the method returns
 * at once and the receiver is never called. No state is held between calls.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Static entry points that forward to {@link NovelManagerProviderGen} when it is available.
 */
public final class NovelManagerCaller {

    /**
     * Because the receiver is the only result path, a caller must not assume it will fire; with no
     * implementation present nothing is ever sent to it.
     */
    public static void queryNovelList(Context context, ResultReceiver resultRecever) {
        NovelManagerProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelManagerProviderGen.class);
        if (target != null) {
            target.queryNovelList(context, resultRecever);
        }
    }

    /**
     * paramData, paramUid and currentProgress reach the implementation as given, with no null or
     * range checks here.
     */
    public static void addNovelToShelf(Context context, ResultReceiver resultRecever, String paramData, String paramUid, int currentProgress) {
        NovelManagerProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelManagerProviderGen.class);
        if (target != null) {
            target.addNovelToShelf(context, resultRecever, paramData, paramUid, currentProgress);
        }
    }

    public static void removeNovelFromShelf(Context context, ResultReceiver resultRecever, String paramData) {
        NovelManagerProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelManagerProviderGen.class);
        if (target != null) {
            target.removeNovelFromShelf(context, resultRecever, paramData);
        }
    }

    /**
     * Here the novel id comes before the receiver, while the neighbouring methods take the
     * receiver second; the types differ, so swapped arguments fail to compile.
     */
    public static void removeNovelFromShelfById(Context context, String novelId, ResultReceiver resultRecever) {
        NovelManagerProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelManagerProviderGen.class);
        if (target != null) {
            target.removeNovelFromShelfById(context, novelId, resultRecever);
        }
    }

    /**
     * process is passed on as a String, and nothing here parses it or checks its range.
     */
    public static void updateReadingProcess(Context context, ResultReceiver resultRecever, String novelId, String process) {
        NovelManagerProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelManagerProviderGen.class);
        if (target != null) {
            target.updateReadingProcess(context, resultRecever, novelId, process);
        }
    }

    public static void transTTSInfo(Context context, ResultReceiver resultRecever, String paramData) {
        NovelManagerProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelManagerProviderGen.class);
        if (target != null) {
            target.transTTSInfo(context, resultRecever, paramData);
        }
    }

    /**
     * md5 and fs_id are forwarded without validation, so null values reach the implementation
     * unchanged.
     */
    public static void getPmallNovelDlink(Context context, ResultReceiver resultRecever, String md5, String fs_id) {
        NovelManagerProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelManagerProviderGen.class);
        if (target != null) {
            target.getPmallNovelDlink(context, resultRecever, md5, fs_id);
        }
    }
}
