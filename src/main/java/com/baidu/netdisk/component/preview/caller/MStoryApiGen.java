/*
 * Declares story calls bound by @Caller to a class named only as a string.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MStoryApi")
public interface MStoryApiGen {

    /**
     * The Context form takes a long time and a chooseRow string, while the Activity overload takes
     * only ints after the title.
     */
    void startStoryActivity(Context applicationContext, String storyId, String storyTitle, int type, long storyTime, String chooseRow, int allStory);

    void startStoryActivity(Activity activity, String storyId, String storyTitle, int type, int storyType);

    /**
     * This returns a Cursor, which by Android convention the caller closes when done.
     */
    Cursor queryOneStory(Context context, String story);

    int getKeyFromPush();
}
