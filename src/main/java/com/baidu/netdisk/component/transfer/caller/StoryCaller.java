/*
 * Routes story lookups and story screen launches to an MStoryApiGen proxy obtained through
 * CommunicationManager at each call. Without a proxy, queryOneStory yields null, getKeyFromPush
 * yields -1 and both launch methods do nothing.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class StoryCaller {

    /**
     * The Cursor comes straight from the proxy, so callers must null-check it and close it when
     * they are done.
     */
    public static Cursor queryOneStory(Context context, String cDate) {
        MStoryApiGen proxy = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (proxy != null) {
            return proxy.queryOneStory(context, cDate);
        }
        return null;
    }

    /**
     * This overload needs an Activity and date-based arguments; the one below takes a plain
     * Context with a story id and a time range instead.
     */
    public static void startStoryActivity
            (final Activity activity, String dateTime, String ubcSource, int activityNum, int photoId) {
        MStoryApiGen proxy = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (proxy != null) {
            proxy.startStoryActivity(activity, dateTime, ubcSource, activityNum, photoId);
        }
    }

    /**
     * All seven values are forwarded in declared order; with no proxy no screen is started and the
     * caller is not told.
     */
    public static void startStoryActivity
            (final Context context, final String from, final String storyId,
             final int retroMode, final long totalCount,
             final String devUid, final int timeRange) {

        MStoryApiGen proxy = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (proxy != null) {
            proxy.startStoryActivity(context, from, storyId, retroMode, totalCount, devUid, timeRange);
        }
    }

    /**
     * -1 is the value when no proxy is found.
     */
    public static int getKeyFromPush() {
        MStoryApiGen proxy = CommunicationManager.getInstance().getProxy().create(MStoryApiGen.class);
        if (proxy != null) {
            return proxy.getKeyFromPush();
        }
        return -1;
    }
}
