/*
 * Lists the hooks a light browser's toolbar uses to reach its host: handling menu actions such as
 * favorites, history, night, picture and private modes, downloads, settings and exit. It also
 * covers favorite lookups by URL or key, subscribing to favorite-success events, feed boolean
 * preferences, click and session ids, and teardown. A single host object is expected to serve all
 * of them.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface IToolBarFrameworkContext {
    String getClickId();

    void processStarCenter(Context leftCtx, String url, String extParam);

    void processViewHistory(Context leftCtx);

    void processNightMode(Context context, Intent intent, List<String> blackUrlList);

    void processExit(Context context);

    void processDownload(Context context, Intent intent);

    void processSettings(Context leftCtx, Intent options);

    void startSync();

    void processCommentLinkage(String url);

    boolean isFavored(String urlEx);

    boolean isFavorExistByUkey(String ukey);

    void backToHome(Context ctx);

    boolean isPushFeed(String urlEx);

    boolean isShowBackTips();

    boolean isFavorExistByUrl(String url, String source, String key);

    /**
     * Takes an untyped event target; unRegisterFavorSuccessListener takes the same kind of object,
     * so a caller removes the exact instance it registered.
     */
    void registerFavorSuccessListener(Object eventTarget);

    void unRegisterFavorSuccessListener(Object eventTarget);

    void processPictureMode(Context mCtx, Intent finalIntent, List<String> blackUrlList);

    void processPrivateMode(Context mCtx, Intent finalIntent);

    String getSessionId();

    /**
     * Pairs with getFeedSpBoolean by key; the getter's defaultValue covers keys never put.
     */
    void putFeedSpBoolean(String key, boolean value);

    boolean getFeedSpBoolean(String key, boolean defaultValue);

    void doDestroy();
}
