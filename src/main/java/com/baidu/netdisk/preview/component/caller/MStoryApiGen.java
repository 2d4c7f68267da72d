/*
 * Declares story calls to the provider named in @Caller: two ways to start the story screen, a
 * Cursor query for one story by token, and a no-argument int getter.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 图片故事相关的API
 */
@Caller("com.baidu.netdisk.main.provider.MStoryApi")
public interface MStoryApiGen {

    /**
     * This longer overload takes a Context, a long createTime and an extras String; the shorter
     * one needs an Activity.
     */
    void startStoryActivity(Context context, String token, String title, int topicId, long createTime, String extras, int login);

    void startStoryActivity(Activity context, String token, String title, int topicId, int login);

    /**
     * Returns a Cursor, which by the Android rule the caller closes after reading.
     */
    Cursor queryOneStory(Context activity, String token);

    int getKeyFromPush();

}
