/*
 * Delegates story queries and story screen launches to the MStoryApiGen service from the
 * CommunicationManager proxy, looking it up on each call. When no service is found, queryOneStory
 * returns null and getKeyFromPush returns -1. The two startStoryActivity overloads then start
 * nothing.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class StoryCaller {
    /**
     * 查询单条故事数据
     *
     * @param path 对应条目的文件路径
     */
    public static Cursor queryOneStory(final Context activity, final String path) {
        MStoryApiGen service = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (service != null) {
            return service.queryOneStory(activity, path);
        }
        // A null Cursor may mean the service was missing, so callers check before reading and
        // close any non-null Cursor when done.
        return null;
    }

    public static void startStoryActivity(Activity context, String from, String uk, int storyNo, int storyType) {
        MStoryApiGen service = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (service != null) {
            service.startStoryActivity(context, from, uk, storyNo, storyType);
        }
    }

    /**
     * Overload for push launches. uk and from come in the opposite order from the Activity
     * overload, and both are Strings, so mixing them up compiles silently.
     */
    public static void startStoryActivity(Context context, String uk, String from, int storyNo,
                                          long pushTime, String pushId, int storyType) {
        MStoryApiGen service = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (service != null) {
            service.startStoryActivity(context, uk, from, storyNo, pushTime, pushId, storyType);
        }
    }

    /**
     * push模式
     */
    public static int getKeyFromPush() {
        MStoryApiGen service = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (service != null) {
            return service.getKeyFromPush();
        }
        // -1 is returned only when the service lookup fails.
        return -1;
    }
}
