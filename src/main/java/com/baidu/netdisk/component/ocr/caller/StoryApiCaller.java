/*
 * Static forwarders to the MStoryApiGen object created through the CommunicationManager proxy on
 * each call. The Cursor and int lookups fall back to null and -1, and the two overloaded start
 * methods do nothing when create yields null.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.Optional;

public final class StoryApiCaller {

    /**
     * Returns null when create yields null; a non-null Cursor is handed to the caller, who must
     * close it.
     */
    public static Cursor queryOneStory(Context context, String id) {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class))
          .map(it -> it.queryOneStory(context, id)).orElse(null);
    }

    /**
     * This overload takes an Activity and five arguments, so it is chosen over the Context
     * overload whenever exactly those five are supplied.
     */
    public static void startStoryActivity (Activity activity, String fn, String fsid, int viewType, int nShowAlbum) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class))
          .ifPresent(it -> it.startStoryActivity(activity, fn, fsid, viewType, nShowAlbum));
    }

    /**
     * The overload that takes a Context and adds nCreateTime and owner; all seven arguments are
     * forwarded in order.
     */
    public static void startStoryActivity (Context context, String fn, String fsid, int viewType, long nCreateTime,
                                    String owner, int nShowAlbum) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class))
          .ifPresent(it -> it.startStoryActivity(context, fn, fsid, viewType, nCreateTime, owner, nShowAlbum));
    }

    /**
     * -1 is the fallback when create yields null and cannot be told apart from a real -1.
     */
    public static int getKeyFromPush () {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class))
          .map(it -> it.getKeyFromPush()).orElse(-1);
    }
}
