/*
 * Declares story calls for the provider named in its Caller annotation.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MStoryApi")
public interface MStoryApiGen {
    void startStoryActivity(Activity activity , String storyId , String pluginId , int status , int source );

    /**
     * The compiler picks this overload over the five-argument one by arity and types: it takes a
     * Context, a long phase and a String tab source.
     */
    void startStoryActivity(Context context , String storyLeadId , String pluginId , int storyStatus , long phase , String requestTabSource , int triggerSource );

    Cursor queryOneStory(Context context , String id );

    int getKeyFromPush();

}
