/*
 * Extracts a filesystem path from an incoming intent only when it carries data and its MIME type
 * is exactly text/plain, resolving the data Uri against the current top activity. Other intents,
 * and any exception while resolving, give null.
 */
package com.baidu.searchbox.novel.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.frameworkadapter.NovelActivityHelper;

public class NovelOpenLocalTxtUtils {

    private static final String TYPE_TXT = "text/plain";

    public static String getLocalTxtPath(Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getType()) || !TYPE_TXT.equals(intent.getType()) || intent.getData() == null)
            return null;
        try {
            Activity activity = NovelActivityHelper.getTopActivity();
            return NovelLocalUriUtils.getRealPathFromUri(activity, intent.getData());
        } catch (Exception e){
            NovelLog.e(e.toString());
        }
        return null;
    }
}
