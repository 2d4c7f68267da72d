/*
 * Declares story page launches, a push key getter and a Cursor query, routed by the @Caller string
 * to a provider class.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MStoryApi")
public interface MStoryApiGen {
    int getKeyFromPush();

    void startStoryActivity(Activity resId, String resId2, String resId3, int resId4, int resId5);

    /**
     * Overloads the five-argument form above; the two differ in arity, so a call never resolves
     * ambiguously, and this one adds a long and an extra String.
     */
    void startStoryActivity(Context resId, String resId2, String resId3, int resId4, long resId5, String resId6, int resId7);

    Cursor queryOneStory(Context resId, String resId2);

}
