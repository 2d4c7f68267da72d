/*
 * Launches the novel reader through a singleton, from a JSON payload whose "intentInfo" string is
 * parsed as an intent URI. openNovelReaderWithChapter limits the parsed intent to the caller's
 * package, clears its selector and URI-grant flags, optionally attaches a BookInfo extra built
 * from "bundleInfo" through NovelUtilsImpl, and starts it. Any parse or launch exception is caught
 * and printed, so a malformed payload opens nothing. The other two start methods pass an already
 * built intent straight to startActivity.
 */
package com.baidu.searchbox.novel.reader;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.novel.reader.interfaces.IReaderManager;
import com.baidu.searchbox.reader.BookInfo;

import org.json.JSONObject;

public class NovelReaderManager implements IReaderManager {

    private NovelReaderManager() {
    }

    public static NovelReaderManager getInstance() {
        return NovelReaderManagerHolder.instance;
    }

    @Override
    public void openNovelReader(Context context, String page, String statSource, String nid, String info) {
        openNovelReaderWithChapter(context, page, statSource, nid, info);
    }

    @Override
    public void openNovelReaderWithChapter(Context context, String page, String statSource, String nid, String info) {
        // A null context or empty payload returns before any parsing.
        if (context == null || TextUtils.isEmpty(info)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(info);
            // getString throws JSONException when "intentInfo" is absent, which ends in the catch
            // block below.
            String intentInfo = jsonObj.getString("intentInfo");
            if (TextUtils.isEmpty(intentInfo)) {
                return;
            }
            // A malformed URI throws URISyntaxException, which is also caught below.
            Intent intent = Intent.parseUri(intentInfo, 0);
            if (intent == null) {
                return;
            }
            String packageName = context.getPackageName();
            ComponentName component = intent.getComponent();
            // Returns without launching when the explicit component or the package names a package
            // other than the caller's.
            if (component != null && !packageName.equals(component.getPackageName())) {
                return;
            }
            if (intent.getPackage() != null && !packageName.equals(intent.getPackage())) {
                return;
            }
            // Pins the package and drops the selector and the URI-permission grant flags, so the
            // intent resolves within the caller's package and carries no URI grants.
            intent.setPackage(packageName);
            intent.setSelector(null);
            intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            // A missing "bundleInfo" yields an empty string, so the launch proceeds without the
            // extra.
            String bookinfo = jsonObj.optString("bundleInfo");
            if (!TextUtils.isEmpty(bookinfo)) {
                NovelUtilsImpl.putBookInfoExtra(context, intent, "book_info", BookInfo.parseJSONString(bookinfo));
            }

            if (!(context instanceof Activity)) {
                // setFlags replaces any flags parsed from the URI; a non-Activity context needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startActivityWithIntent(Context context, String source, String cmd, String arg, Intent intent) {
        // As above, setFlags replaces whatever flags the caller put on the intent when the context
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startReaderActivity(Context context, Intent intent) {
        // A null context or intent is ignored; the intent's flags are left as the caller set them.
        if (context != null && intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * The instance is created once, when this holder class is first loaded by getInstance.
     */
    private static class NovelReaderManagerHolder {
        private static NovelReaderManager instance = new NovelReaderManager();
    }
}
