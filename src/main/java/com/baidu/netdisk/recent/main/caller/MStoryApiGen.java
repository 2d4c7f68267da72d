/*
 * Declares story calls: two startStoryActivity overloads, a Cursor query by tag name, and an int
 * key getter.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MStoryApi")
public interface MStoryApiGen {
    void startStoryActivity(Activity activity,
                                   String storyId, String storySrcInfo,
                                   int from, int type);

    /**
     * This overload starts from a Context, not an Activity; on Android, starting an activity from
     * a non-activity Context needs FLAG_ACTIVITY_NEW_TASK.
     */
    void startStoryActivity(Context context,
                                   String storyId, String name,
                                   int source, long coverFsid,
                                   String relPath, int from);

    /**
     * The caller owns the returned Cursor and must close it; the signature does not rule out a
     * null return.
     */
    Cursor queryOneStory(Context context, String tagName);

    int getKeyFromPush();
}
