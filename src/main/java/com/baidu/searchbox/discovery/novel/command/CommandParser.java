/*
 * Reads a one-shot command stored as JSON in the commanddata extra of an activity's launching
 * intent and carries it out. A command has a mode (1 JavaScript, 2 intent) and a data string.
 * consumeCommand takes the extra only when the mode matches the caller's and then removes it. It
 * either returns JavaScript text to the caller or parses the data as an intent URI and sends it to
 * the first kind of component that resolves it: activity, then receiver, then service.
 */
package com.baidu.searchbox.discovery.novel.command;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.security.StatLogger;
import com.baidu.searchbox.discovery.novel.NovelAppContext;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommandParser {

    private CommandParser() {
    }

    private static final String TAG = "CommandParser";
    private static final boolean DEBUG = NovelAppContext.DEBUG & true;

    public static final int MODE_JAVASCRIPT = 1;
    public static final int MODE_INTENT = 2;

    public static final String EXTRA_COMMAND_DATA = "commanddata";

    public static final String JSON_KEY_MODE = "mode";
    public static final String JSON_KEY_DATA = "data";

    /**
     * Returns the JavaScript text or the dispatched URI. It returns null when there is no command,
     * the mode differs, the JSON is malformed or no component resolves.
     */
    public static String consumeCommand(Activity activity, int mode) {
        if (activity == null || activity.getIntent() == null) {
            return null;
        }

        String extra = activity.getIntent().getStringExtra(EXTRA_COMMAND_DATA);
        if (TextUtils.isEmpty(extra)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(extra);
            // A different mode returns before removeExtra, so the command is left for the other
            // consumer; e.g. a mode 2 command seen by CommandWebClient (mode 1) stays for
            // CommandActivity. A missing mode key throws here and also leaves the extra.
            if (json.getInt(JSON_KEY_MODE) != mode) {
                return null;
            }
            // Removing the extra makes the command run once: a second call on the same intent
            // finds nothing and returns null.
            activity.getIntent().removeExtra(EXTRA_COMMAND_DATA);
            String data = json.getString(JSON_KEY_DATA);
            StatLogger.record(TAG, extra);
            // An empty data string is returned as is, with no attempt to build an intent.
            if (TextUtils.isEmpty(data)) {
                return data;
            }

            if (mode == MODE_JAVASCRIPT) {
                return data;
            }

            try {
                final PackageManager packageManager = activity.getPackageManager();
                final Intent intent = Intent.parseUri(data, 0);
                List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
                // Activities come before receivers and receivers before services, and only the
                // first kind that resolves gets the intent.
                if (activities != null && activities.size() > 0) {
                    if (DEBUG) {
                        Log.d(TAG, "Intent sent to actvity! ===> " + intent.toURI());
                    }
                    restrictToOwnPackage(activity, intent, activities);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    List<ResolveInfo> broadcasters = packageManager
                            .queryBroadcastReceivers(intent, 0);
                    if (broadcasters != null && broadcasters.size() > 0) {
                        if (DEBUG) {
                            Log.d(TAG, "Intent broadcasted to app! ===> " + intent.toURI());
                        }
                        restrictToOwnPackage(activity, intent, broadcasters);
                        activity.sendBroadcast(intent);
                    } else {
                        List<ResolveInfo> services = packageManager.queryIntentServices(intent,
                                0);
                        if (services != null && services.size() > 0) {
                            if (DEBUG) {
                                Log.d(TAG, "Intent sent to service! ===> " + intent.toURI());
                            }
                            restrictToOwnPackage(activity, intent, services);
                            activity.startService(intent);
                        } else {
                            // Nothing resolved, so null tells the caller the command went nowhere.
                            data = null;
                        }
                    }
                }

            } catch (Exception e) {
                if (DEBUG) {
                    Log.e(TAG, "uri to intent fail \r\n" + e.getMessage());
                }
                // A bad URI or a failed start or send also gives null. The extra is already
                // removed, so the command is not retried.
                data = null;
            }

            return data;
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Sets the intent's package to this app when any resolved entry's activity or service info
     * names this package, stopping at the first such entry. Otherwise the intent is left
     * unchanged. Broadcast receivers are reported through activityInfo, so the same check covers
     * them.
     */
    private static void restrictToOwnPackage(Context context, Intent intent,
            List<ResolveInfo> list) {
        final String packageName = context.getPackageName();

        for (ResolveInfo info : list) {
            if (info == null) {
                continue;
            }
            if (DEBUG) {
                Log.d(TAG, "info.resolvePackageName=" + info.resolvePackageName
                        + ", packageName=" + packageName);
            }

            if (info.activityInfo != null
                    && TextUtils.equals(info.activityInfo.packageName, packageName)) {
                intent.setPackage(packageName);
                break;
            }

            if (info.serviceInfo != null
                    && TextUtils.equals(info.serviceInfo.packageName, packageName)) {
                intent.setPackage(packageName);
                break;
            }
        }
    }
}
