/*
 * Queries a single story and opens the story screen through an MStoryApiGen implementation fetched
 * from CommunicationManager's proxy on each call. Without an implementation, queryOneStory returns
 * null, getKeyFromPush returns -1, and both start methods do nothing.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class StoryCaller {
    /**
     * Nothing here keeps or closes the returned Cursor, so closing a non-null result falls to the
     * caller.
     */
    public static Cursor queryOneStory(Context context, String storyId) {
        MStoryApiGen mStoryApiGen = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (mStoryApiGen != null) {
            return mStoryApiGen.queryOneStory(context, storyId);
        }
        return null;
    }

    public static void startStoryActivity(Activity activity, String storyId, String storyName, int index, int mUpdateTime) {
        MStoryApiGen mStoryApiGen = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (mStoryApiGen != null) {
            mStoryApiGen.startStoryActivity(activity, storyId, storyName, index, mUpdateTime);
        }
    }

    /**
     * This overload takes a Context plus theme, cover and type values. Java picks an overload by
     * argument types, so a call with an Activity and five arguments resolves to the overload above
     * instead.
     */
    public static void startStoryActivity(Context activity, String storyId, String storyName, int storyType, long themeId, String coverUrl, int storyAtype) {
        MStoryApiGen mStoryApiGen = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (mStoryApiGen != null) {
            mStoryApiGen.startStoryActivity(activity, storyId, storyName, storyType, themeId, coverUrl, storyAtype);
        }
    }

    public static int getKeyFromPush() {
        MStoryApiGen mStoryApiGen = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (mStoryApiGen != null) {
            return mStoryApiGen.getKeyFromPush();
        }
        return -1;
    }
}
