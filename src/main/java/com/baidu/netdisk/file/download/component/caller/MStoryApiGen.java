/*
 * Declares story calls bound through @Caller: a query that returns a Cursor for one story id, and
 * two start overloads. One overload takes an Activity, and the other takes a Context with an added
 * time and extra string.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MStoryApi")
public interface MStoryApiGen {

    int getKeyFromPush();

    Cursor queryOneStory(Context context, String storyId);

    void startStoryActivity(Activity activity, String storyId, String title, int type, int from);

    void startStoryActivity(Context context, String storyId, String title, int type, long time, String extra, int from);
}
