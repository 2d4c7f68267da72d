/*
 * Declares two overloads that start the story screen, a single-story lookup and a push source key.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MStoryApi")
public interface MStoryApiGen {
    void startStoryActivity(Context context, String storyId, String title, int type, long count, String cover, int customTL);
    void startStoryActivity(Activity activity, String storyId, String title, int type, int customTL);
    /**
     * Returns a raw Cursor, which the caller owns and must close.
     */
    Cursor queryOneStory(Context context, String storyId);

    int getKeyFromPush();
}
