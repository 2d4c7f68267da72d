/*
 * Reaches the story module through an MStoryApiGen proxy obtained from CommunicationManager on
 * every call. Arguments pass through unchanged, and the fallback is null, -1 or a no-op when no
 * implementation is returned.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * StoryApi，获取与story模块交互的API
 */
public final class StoryApiCaller {

    public static Cursor queryOneStory(Context context, String taskId) {
        MStoryApiGen result = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (result != null) {
            return result.queryOneStory(context, taskId);
        }
        // The caller receives null instead of a cursor, so it must check before reading rows. When
        // a cursor is returned, this method does not close it.
        return null;
    }

    public static void startStoryActivity(Activity activity, String server_filename, String category, int categoryid, int isLocal) {
        MStoryApiGen api = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (api != null) {
            api.startStoryActivity(activity, server_filename, category, categoryid, isLocal);
        }
    }

    /**
     * This overload takes a plain Context plus operation and resource identifiers, unlike the
     * Activity variant above.
     */
    public static void startStoryActivity(Context context, String server_filename,
                                          String category, int categoryid, long oper_id, String resoureid, int type) {
        MStoryApiGen api = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (api != null) {
            api.startStoryActivity(context, server_filename, category, categoryid, oper_id, resoureid, type);
        }
    }

    public static int getKeyFromPush() {
        MStoryApiGen api = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (api != null) {
            return api.getKeyFromPush();
        }
        // -1 marks an interface that could not be obtained.
        return -1;
    }

}
