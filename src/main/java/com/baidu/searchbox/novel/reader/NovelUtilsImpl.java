/*
 * Provides a singleton INovelUtils whose plugin and cache methods do nothing: clearCache is empty,
 * the plugin getters return null and isReaderActivity returns false. Its static helper
 * putBookInfoExtra attaches a BookInfo to an intent under a given key, which NovelReaderManager
 * uses for the "book_info" extra.
 */
package com.baidu.searchbox.novel.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.novel.reader.interfaces.INovelUtils;
import com.baidu.searchbox.reader.BookInfo;

import org.json.JSONObject;

public class NovelUtilsImpl implements INovelUtils {

    private NovelUtilsImpl() {
    }

    public static NovelUtilsImpl getInstance() {
        return NovelUtilsHolder.instance;
    }

    private static class NovelUtilsHolder {
        private static NovelUtilsImpl instance = new NovelUtilsImpl();
    }

    @Override
    public void clearCache() {
    }

    @Override
    public JSONObject getPluginConfig(Context ctx, String key) {
        return null;
    }

    @Override
    public String getPluginVersion(Context ctx) {
        return null;
    }

    @Override
    public ClassLoader getPluginClassLoader(Context ctx) {
        return null;
    }

    @Override
    public boolean isReaderActivity(Activity activity) {
        return false;
    }

    public static void putBookInfoExtra(Context context, Intent intent, String key, BookInfo bookInfo) {
        // A null BookInfo leaves the intent without the key.
        if (bookInfo != null) {
            intent.putExtra(key, bookInfo);
        }
    }
}
