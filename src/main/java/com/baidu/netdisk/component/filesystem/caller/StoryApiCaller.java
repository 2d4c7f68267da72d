/*
 * Forwards a story cursor query, two story page launches and a push key lookup to an MStoryApiGen
 * implementation. The implementation is resolved from CommunicationManager's proxy on each call
 * and the call is skipped when it is absent.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class StoryApiCaller {
    public static Cursor queryOneStory(Context context, String firm) {
        MStoryApiGen instance = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (instance != null) {
            return instance.queryOneStory(context, firm);
        }
        // Null comes back when no implementation exists, so check for it before reading any rows.
        return null;
    }
    
    public static void startStoryActivity(Activity activity, String storyId, String sourceStoryId, int relation, int currentPosition) {
        MStoryApiGen instance = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (instance != null) {
            instance.startStoryActivity(activity, storyId, sourceStoryId, relation, currentPosition);
        }
    }
    
    /**
     * The two overloads differ by argument count: five arguments reach the Activity version above
     * and seven reach this one. Note that here relation is a String and storyId an int, the
     * reverse of the types in the other overload.
     */
    public static void startStoryActivity(Context context, String sourcePath, String relation, int storyId, long addType, String authUrl, int currentPosition) {
        MStoryApiGen instance = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (instance != null) {
            instance.startStoryActivity(context, sourcePath, relation, storyId, addType, authUrl, currentPosition);
        }
    }
    
    public static int getKeyFromPush() {
        MStoryApiGen instance = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (instance != null) {
            return instance.getKeyFromPush();
        }
        // The -1 fallback cannot be told apart from an implementation that returns -1.
        return -1;
    }
}
