/*
 * Static forwarders for story queries and screens, each creating an MStoryApiGen from the
 * CommunicationManager proxy per call. startStoryActivity is overloaded. One version takes an
 * Activity with fsid, path and category ids; the other takes a Context with entry, task and
 * display parameters. Without a proxy, queryOneStory returns null, getKeyFromPush returns -1 and
 * the start methods do nothing.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class StoryApiCaller {

    /**
     * Returns null without a proxy, so callers must check before using the Cursor.
     */
    public static Cursor queryOneStory(Context context, String selections) {
        MStoryApiGen proxy = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (proxy == null) return null;
        return proxy.queryOneStory(context, selections);
    }

    /**
     * categoryId and subCategoryId are both int, so swapping them still compiles; their order must
     * match.
     */
    public static void startStoryActivity(Activity activity, String fsid, String path,
                                          int categoryId, int subCategoryId) {
        MStoryApiGen proxy = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (proxy == null) return;
        proxy.startStoryActivity(activity, fsid, path, categoryId, subCategoryId);
    }

    /**
     * position is a long while from and displayRatio are int; none of them are checked here.
     */
    public static void startStoryActivity(Context context, String entryName, String taskId,
                                          int from, long position, String format, int displayRatio) {
        MStoryApiGen proxy = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (proxy == null) return;
        proxy.startStoryActivity(context, entryName, taskId, from, position, format, displayRatio);
    }

    /**
     * -1 is the fallback when no proxy exists.
     */
    public static int getKeyFromPush() {
        MStoryApiGen proxy = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (proxy == null) return -1;
        return proxy.getKeyFromPush();
    }

}
