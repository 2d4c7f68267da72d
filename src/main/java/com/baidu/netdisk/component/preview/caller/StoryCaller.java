/*
 * Forwards story queries and story-screen launches to the MStoryApiGen implementation from the
 * CommunicationManager proxy, doing a fresh lookup on each call. When the lookup returns null,
 * queryOneStory returns null, getKeyFromPush returns -1 and the launch methods do nothing.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class StoryCaller {

    /**
     * A null Cursor can mean either that no implementation resolved or that the implementation
     * returned null, so callers must null-check before reading rows.
     */
    public static Cursor queryOneStory(Context context, String storyId) {
        MStoryApiGen gen = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if(gen!=null) {
            return gen.queryOneStory(context,storyId);
        }
        return null;
    }

    /**
     * The two startStoryActivity overloads differ in arity (5 and 7 parameters), so the argument
     * count alone picks the one that is called.
     */
    public static void startStoryActivity(Activity context, String id, String name, int isShare, int position) {
        MStoryApiGen gen = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if(gen!=null) {
            gen.startStoryActivity(context,id,name,isShare,position);
        }
    }

    /**
     * categoryId is a long and position an int. Both are forwarded unchanged, alongside coverUrl,
     * to the seven-argument implementation method.
     */
    public static void startStoryActivity(Context context, String storyId, String title, int isShare, long categoryId,
                                          String coverUrl, int position) {
        MStoryApiGen gen = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if(gen!=null) {
             gen.startStoryActivity(context,storyId,title,isShare,categoryId,coverUrl,position);
        }
    }

    /**
     * Returns -1 when nothing resolves, so a comparison against this key fails only if the
     * compared value is not also -1.
     */
    public static int getKeyFromPush() {
        MStoryApiGen gen = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if(gen!=null) {
            return gen.getKeyFromPush();
        }
        return -1;
    }
}
