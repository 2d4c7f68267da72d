/*
 * Delegates story lookups and story screen launches to an MStoryApiGen implementation fetched from
 * the CommunicationManager proxy on each call, holding no state of its own. If the proxy returns
 * null, the cursor query returns null, the push key returns -1 and both launch overloads silently
 * do nothing.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class StoryApiCaller {

    public static Cursor queryOneStory(Context context,
            java.lang.String storyId) {
        MStoryApiGen api = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (api != null) {
            return api.queryOneStory(context, storyId);
        } else {
            // A null Cursor means no implementation was found, so callers need a null check before
            // reading rows.
            return null;
        }
    }

    public static void startStoryActivity(Activity activity, java.lang.String storyId,
            java.lang.String title, int type, int from) {
        MStoryApiGen api = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (api != null) {
            api.startStoryActivity(activity, storyId, title, type, from);
        }
    }

    /**
     * This overload takes a Context plus a time and an extra string; a call with an Activity and
     * five arguments resolves to the other overload.
     */
    public static void startStoryActivity(Context context,
            java.lang.String storyId, java.lang.String title, int type,
            long time, java.lang.String extra, int from) {
        MStoryApiGen api = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (api != null) {
            api.startStoryActivity(context, storyId, title, type, time, extra, from);
        }
    }

    public static int getKeyFromPush() {
        MStoryApiGen api = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (api != null) {
            return api.getKeyFromPush();
        } else {
            return -1;
        }
    }

}
