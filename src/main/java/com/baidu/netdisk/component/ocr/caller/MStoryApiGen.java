/*
 * Opens story screens and reads one story as a Cursor. The two startStoryActivity overloads
 * differ: one takes an Activity, a String storyId and an int taskId; the other takes a Context, a
 * long storyId and a startTable int.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MStoryApi")
public interface MStoryApiGen {

    void startStoryActivity(Activity activity, String storyId, String title, int status, int taskId);

    void startStoryActivity(Context context, String storyQuery, String storyName, int type, long storyId, String value, int startTable);

    int getKeyFromPush();

    Cursor queryOneStory(Context context, String systemTask);
}
