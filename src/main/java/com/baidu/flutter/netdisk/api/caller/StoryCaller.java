/*
 * Forwards story queries and story-screen launches to the MStoryApiGen implementation from the
 * communication proxy, looked up on every call. When the lookup gives null, the query returns
 * null, the launch methods do nothing and the int getter returns -1.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Holds no fields.
 */
public final class StoryCaller {

    /**
     * May return null, and this method does not close the cursor it returns, so the caller must
     * check it for null and close it after use.
     */
    public static Cursor queryOneStory(Context context, String storyId) {
        MStoryApiGen api = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (api != null) {
            return api.queryOneStory(context, storyId);
        }
        return null;
    }

    /**
     * Chosen for five-argument calls with an Activity and an int offset.
     */
    public static void startStoryActivity(Activity activity, String storyId, String listViewKey, int listViewIndex,
                                          int listViewOffset) {
        MStoryApiGen api = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (api != null) {
            api.startStoryActivity(activity, storyId, listViewKey, listViewIndex, listViewOffset);
        }
    }

    /**
     * Takes a Context, a long offset and two extra arguments; since it has seven parameters
     * against five, a call never matches both overloads.
     */
    public static void startStoryActivity(Context context, String storyId, String listViewKey, int listViewIndex,
                                          long listViewOffset, String startFrom, int cardType) {
        MStoryApiGen api = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (api != null) {
            api.startStoryActivity(context, storyId, listViewKey, listViewIndex, listViewOffset, startFrom, cardType);
        }
    }

    /**
     * Returns -1 when the lookup fails.
     */
    public static int getKeyFromPush() {
        MStoryApiGen api = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (api != null) {
            return api.getKeyFromPush();
        }
        return -1;
    }
}
