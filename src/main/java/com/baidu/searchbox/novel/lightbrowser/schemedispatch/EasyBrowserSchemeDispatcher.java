/*
 * Routes easybrowse scheme URIs to activities. invoke rejects entities without an action or
 * parameters, lets SchemeParamUtils intercept, then picks a target component: the hybrid action
 * may be handled by the browser context or sent to a hybrid or pull-back activity, while open and
 * linkage choose an activity from the type parameter through activityMap, falling back to
 * LightBrowserActivity. Verify-only entities stop once a target is found; otherwise parameters and
 * flags are copied into the intent, the activity is started and the callback receives status 0.
 */
package com.baidu.searchbox.novel.lightbrowser.schemedispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.scheme.util.SchemeParamUtils;
import com.baidu.searchbox.novel.lightbrowser.BrowserSessionManager;
import com.baidu.searchbox.novel.lightbrowser.LightBrowserActivity;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeAbsDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.UnitedSchemeStatisticUtil;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

import java.util.HashMap;

public class EasyBrowserSchemeDispatcher extends UnitedSchemeBaseDispatcher {
    private static final String TAG = EasyBrowserSchemeDispatcher.class.getSimpleName();

    /**
     * Parameter that selects the target activity for open and linkage; it is removed from the
     * parameters before they are copied into the intent.
     */
    private static final String PARAM_KEY_TYPE = "type";

    private static final String OPEN_PATH = "open";
    private static final String HYBRID_PATH = "hybrid";
    private static final String LINKAGE_PATH = "linkage";
    private static final String EXIT_FEEDBOT_PATH = "exitFeedbot";

    private static final String SHOW_DIALOG_PATH = "showDialog";
    private static final String STYLE_PATH = "style";
    private static final String NEW_BROWSER_PATH = "newbrowser";

    private static final String IS_SEARCH_VIDEO_KEY = "isSearchVideo";
    private static final String PAGE_STYLE_KEY = "pageStyle";

    private static final String HYBRID_ACTIVITY_PATH = "hybrid";
    private static final String COMMENTS_PATH = "comments";
    private static final String TAGS_PATH = "tags";
    private static final String VIDEO_PATH = "video";
    private static final String BOT_PATH = "bot";
    private static final String IMMERSE_PATH = "immerse";
    private static final String ACCOUNT_PATH = "account";
    private static final String SEARCH_VIDEO_PATH = "searchvideo";
    private static final String COMMUNITY_VIDEO_PATH = "communityvideo";
    private static final String COMMUNITY_PATH = "community";

    private static final String PUSH_FLOAT_PULL_BACK_ACTIVITY = "com.baidu.searchbox.feed.floatlayer.PushFloatPullBackActivity";

    public static final String EASY_BROWSE_NAME = "easybrowse";

    private static final boolean DEBUG = BrowserSessionManager.GLOBAL_DEBUG;

    /**
     * Sub-dispatcher classes looked up by action in getSubDispatcher; an action with no entry
     * yields null.
     */
    private static HashMap<String, Class<? extends UnitedSchemeBaseDispatcher>> sSubDispatchers = new HashMap<>();

    /**
     * Maps a lower-case type value, or the hybrid action, to an activity class name; built once
     * when the class loads.
     */
    private static HashMap<String, String> activityMap = buildActivityMap();

    private static HashMap<String, String> buildActivityMap() {
        HashMap<String, String> activityMap = new HashMap<>();

        activityMap.put(HYBRID_ACTIVITY_PATH, "com.baidu.searchbox.feed.hybrid.FeedDetailActivity");
        activityMap.put(COMMENTS_PATH, "com.baidu.searchbox.home.feed.FeedCommentActivity");
        activityMap.put(TAGS_PATH, "com.baidu.searchbox.xsearch.UserSubscribeCenterActivity");
        activityMap.put(VIDEO_PATH, "com.baidu.searchbox.home.feed.ShortVideoDetailActivity");
        activityMap.put(BOT_PATH, "com.baidu.searchbox.feed.home.FeedBotActivity");
        activityMap.put(IMMERSE_PATH, "ImmerseBrowserActivity");
        activityMap.put(ACCOUNT_PATH, "com.baidu.searchbox.account.userinfo.activity.AccountUserInfoWebActivity");
        activityMap.put(SEARCH_VIDEO_PATH, "com.baidu.searchbox.search.videodetail.browser.VideoLightBrowserActivity");

        activityMap.put(COMMUNITY_VIDEO_PATH, "com.baidu.searchbox.kankan.detail.KanKanVideoDetailActivity");
        activityMap.put(COMMUNITY_PATH, "com.baidu.searchbox.kankan.detail.KanKanDetailActivity");
        return activityMap;
    }

    @Override
    public boolean dispatch(Context context, UnitedSchemeEntity entity) {
        return super.dispatch(context, entity);
    }


    @Override
    public Class<? extends UnitedSchemeAbsDispatcher> getSubDispatcher(String action) {
        return sSubDispatchers.get(action);
    }

    @Override
    public String getDispatcherName() {
        return EasyBrowserSchemeDispatcher.EASY_BROWSE_NAME;
    }

    @Override
    public boolean invoke(Context context, UnitedSchemeEntity entity, CallbackHandler callback) {
        String action = entity.getPath(false);
        HashMap<String, String> params = entity.getParams();

        // Both an action and at least one parameter are required; failing either records an
        // invalid-scheme event unless only verifying, and returns false with result code 202.
        if (TextUtils.isEmpty(action) || params == null || params.size() <= 0) {
            if (!entity.isOnlyVerify()) {
                UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "no action/params");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action/params is null");
            }
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            return false;
        }

        // An intercepted scheme counts as handled and returns true without building an intent,
        // also for verify-only entities, where only the statistics call is skipped.
        if (SchemeParamUtils.interceptScheme(context, entity)) {
            if (!entity.isOnlyVerify()) {
                UnitedSchemeStatisticUtil.doUBCForSchemeInvoke(entity.getSource(), entity.getUri());
            }
            return true;
        }

        Intent intent = new Intent();

        if (TextUtils.equals(action, HYBRID_ACTIVITY_PATH)) {

            // The browser context gets the first chance to handle hybrid, and if it does, no
            // intent is started. This call is skipped for verify-only entities.
            boolean dealed = !entity.isOnlyVerify() && BrowserSessionManager.getBrowserContext()
                    .tryOpenHybrid(context, entity, callback, action, params);
            if (dealed) {
                entity.result = UnitedSchemeUtility.callCallback(callback, entity, 0);
                return true;
            }

            // A pageStyle parameter redirects to the pull-back activity except on API level 26,
            // where the plain hybrid activity is used instead.
            if (params.containsKey(PAGE_STYLE_KEY) && Build.VERSION.SDK_INT != 26) {
                intent.setComponent(new ComponentName(context.getApplicationContext(), PUSH_FLOAT_PULL_BACK_ACTIVITY));
            } else {
                intent.setComponent(new ComponentName(context.getApplicationContext()
                        , activityMap.get(HYBRID_ACTIVITY_PATH)));
            }
        } else if (TextUtils.equals(action, OPEN_PATH) || TextUtils.equals(action, LINKAGE_PATH)) {
            String type = params.remove(PARAM_KEY_TYPE);

            // A video type together with an isSearchVideo parameter is switched to the search
            // video entry; the comparison ignores case, so VIDEO also matches.
            if (VIDEO_PATH.equalsIgnoreCase(type) && params.containsKey(IS_SEARCH_VIDEO_KEY)) {
                type = SEARCH_VIDEO_PATH;
            }

            // Lower-casing makes the map lookup case-insensitive, so type Bot finds the bot entry;
            // a null, empty or unknown type leaves activityName empty and falls through to
            // LightBrowserActivity.
            if (!TextUtils.isEmpty(type)) {
                type = type.toLowerCase();
            }

            String activityName = activityMap.get(type);

            if (TextUtils.isEmpty(activityName)) {
                intent.setComponent(new ComponentName(context.getApplicationContext(), LightBrowserActivity.class));
            } else {
                intent.setComponent(new ComponentName(context.getApplicationContext(), activityName));
            }
        } else {
            // Any action other than hybrid, open or linkage fails with result code 302.
            if (!entity.isOnlyVerify()) {
                UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "unkown action");
            }
            if (DEBUG) {
                Log.w(TAG, "Uri action is unkown");
            }
            entity.result = UnitedSchemeUtility.wrapCallbackParams(302);
            return false;
        }

        // Verify-only entities succeed here once a target component is chosen, without resolving
        // the source or starting anything.
        if (entity.isOnlyVerify()) {
            return true;
        }

        // from is resolved first, and the same parameter map, already without type, feeds all
        // three copy steps before the activity is started.
        String from = SchemeParamUtils.resolveFrom(entity, params);

        SchemeParamUtils.putParamsToIntent(params, intent);
        SchemeParamUtils.putFlagsToIntent(params, intent);
        SchemeParamUtils.putPageExtras(params, intent);
        SchemeParamUtils.startTargetActivity(context, from, intent);

        if (!entity.isOnlyVerify()) {
            UnitedSchemeStatisticUtil.doUBCForSchemeInvoke(entity.getSource(), entity.getUri());
        }

        entity.result = UnitedSchemeUtility.callCallback(callback, entity, 0);
        return true;
    }
}
