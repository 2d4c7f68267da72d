/*
 * Routes "novel" scheme actions from web pages and other callers to the shelf, reader, payment,
 * ad-video and monthly-dialog features. Results go back through a CallbackHandler, or through
 * deliverCallbackResult when no handler is given. There are two entry points that share the same
 * action handlers: invoke takes a parsed UnitedSchemeEntity with a handler, while
 * routeLegacyScheme builds an entity from a JSON string and passes null handlers. Most handlers
 * read a JSON string from the "param" or "params" entry of the entity's parameter map, check it
 * field by field and return silently on bad input. The trans-reader actions share state through
 * singletons and static fields: startPiratedReader stores the current book in
 * ReaderDataRepository, setTransReaderCallback and followPiratedBook store a JavaScript callback
 * name, and handleTransReaderMessage later matches pending actions and pushes catalogs or chapter
 * content into the reader.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.android.ActivityUtils;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.SearchBoxHelper;
import com.baidu.searchbox.scheme.intent.params.SchemeParamUtils;
import com.baidu.searchbox.aps.invoker.holder.SerializableHolder;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.book.NovelReadRecordManager;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.eventbus.NovelMonthlyVipEvent;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelMonthlyView;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupHelper;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupInfo;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfGroupManager;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.video.NovelAdDataInfo;
import com.baidu.searchbox.discovery.novel.video.NovelAdVideoActivity;
import com.baidu.searchbox.discovery.novel.video.NovelAdVideoInfo;
import com.baidu.searchbox.discovery.novel.video.NovelAdVideoRepository;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.novel.util.ActivityLauncher;
import com.baidu.searchbox.novel.util.ProcessUtils;
import com.baidu.searchbox.novel.ipc.interfaces.IDelegateListener;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelReadRecorder;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.OnlineNovelRecord;
import com.baidu.searchbox.story.ReaderDelegationHost;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.advert.NovelAdRepository;
import com.baidu.searchbox.story.data.AFDRewardInfo;
import com.baidu.searchbox.story.data.AdGroup;
import com.baidu.searchbox.story.data.AdMaterial;
import com.baidu.searchbox.story.data.BookListResponse;
import com.baidu.searchbox.story.data.ChapterContent;
import com.baidu.searchbox.story.data.ChapterItem;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.data.PiratedCatalogInfo;
import com.baidu.searchbox.story.data.RedirectInfo;
import com.baidu.searchbox.story.net.BookShelfNetApi;
import com.baidu.searchbox.story.net.RedirectRequest;
import com.baidu.searchbox.story.net.ShelfSyncTask;
import com.baidu.searchbox.story.net.base.IResponseCallback;
import com.baidu.searchbox.story.net.base.NovelRequestConfig;
import com.baidu.searchbox.story.pay.NovelWalletManagerWrapper;
import com.baidu.searchbox.story.piratedwebsite.IFetchCallback;
import com.baidu.searchbox.story.piratedwebsite.IFollowResponseCallback;
import com.baidu.searchbox.story.piratedwebsite.LoadChapterCallback;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.baidu.searchbox.story.piratedwebsite.PiratedDialogHelper;
import com.baidu.searchbox.story.piratedwebsite.PiratedWebsiteManager;
import com.baidu.searchbox.story.reader.ReaderDataRepository;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeAbsDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.UnitedSchemeStatisticUtil;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.google.gson.Gson;

import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.codec.digest4util.MD5Utils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatcher registered under the name "novel". Every action handler is static except
 * showMonthlyDialog and handleMonthlyVipEvent, so the static routeLegacyScheme cannot reach those
 * two and only invoke offers them.
 */
public class NovelCallbackHolder extends UnitedSchemeBaseDispatcher {
    /**
     * Used only as the log tag passed to NovelLog.
     */
    private static final String TAG = NovelCallbackHolder.class.getSimpleName();

    private static final String PARAM_ACTION = "action";
    /**
     * Most open, shelf and detail handlers parse the JSON string under this "param" key. The
     * trans-reader, ad-video and recharge handlers read a differently spelled "params" key
     * instead, so each caller must use the key its action expects.
     */
    private static final String PARAM_KEY_PARAM = "param";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_URL = "url";
    public static final String PARAM_METHOD = "method";
    public static final String PARAM_NEED_PARAMS = "needParams";
    public static final String PARAM_PAGE_TYPE = "pagetype";
    public static final String PARAM_ARGS = "args";

    private static final String PARAM_IMAGE = "image";
    private static final String PARAM_CHECKSUM = "checksum";

    /**
     * Action path names. invoke lowercases the incoming path before matching them, while
     * routeLegacyScheme matches the path exactly as given.
     */
    private static final String ACTION_OPEN_READER = "openreader";
    private static final String ACTION_OPEN = "open";
    private static final String ACTION_OPEN_SUBPAGE = "opensubpage";

    private static final String ACTION_OPEN_NEW_USER = "opennewuser";
    private static final String ACTION_LAST_READ_BOOK = "lastreadbook";
    private static final String ACTION_FETCH_BOOKS_AND_GROUPS = "fetchbooksandgroups";

    private static final String ACTION_MONTHLY_DIALOG = "monthlydialog";

    private static final String ACTION_SHOW_MONTHLY_DIALOG = "showmonthlydialog";

    private static final String ACTION_RECHARGE = "recharge";
    private static final String PARAM_PRODUCT_ID = "product_id";
    private static final String PARAM_DESC = "desc";
    private static final String PARAM_APP_CODE = "app_code";
    private static final String PARAM_PRICE = "price";

    /**
     * The wise and trans actions both end in OnlineNovelRecord.startLiteReader. The wise path
     * builds its BookInfo with book type 1 and the trans path with type 2.
     */
    public static final String ACTION_OPEN_WISE_TO_READER = "openwisetonareader";
    private static final String PARAM_ID = "id";
    public static final String PARAM_FROM_ACTION = "fromaction";
    public static final String PARAM_CID = "cid";
    public static final String VALUE_NOVEL = "novel";

    public static final String ACTION_OPEN_TRANS_TO_READER = "opentranstonareader";
    public static final String INVOKE_FROM = "novel_sdk";

    /**
     * These keys are read from the trans-reader open params and from getContent replies. The
     * "cpsrc" value under WEBURL is stored through NovelRecord.setNovelSrc.
     */
    public static final String OPEN_LITE_READER_PARAM_KEY_CONTENT = "content";
    public static final String OPEN_LITE_READER_PARAM_KEY_IMAGE = "image";
    public static final String OPEN_LITE_READER_PARAM_KEY_WEBSITE = "webSite";
    public static final String OPEN_LITE_READER_PARAM_KEY_WEBURL = "cpsrc";

    private static final String ACTION_TRANS_READER_OPEN = "transreaderopen";
    private static final String ACTION_TRANS_READER_CALLBACK = "transreadercallback";
    private static final String ACTION_TRANS_READER_FETCH = "transreaderfetch";
    private static final String ACTION_TRANS_READER_MESSAGE = "transreadermessage";

    private static final String ACTION_OPEN_EVA_PAGE = "openevapage";
    private static final String ACTION_PREPARE_EVA_MATERIAL = "prepareevamaterial";
    private static final String ACTION_TRANS_READER_FOLLOW = "transreaderfollow";

    private static final String ACTION_FOLLOW = "follow";
    private static final String ACTION_TRANS_READER_SHELF_INFO = "transreadershelfinfo";
    private static final String ACTION_TRANS_READER_GET_SETTING = "transreadergetsetting";

    private static final String ACTION_USER_CENTER_SYNC_SHELF_BOOKS = "usercentersyncshelfbooks";
    private static final String ACTION_NOVEL_OPEN_DETAIL = "novelopendetail";

    private static final String ACTION_NOVEL_OPEN_TXT = "novelopentxt";

    /**
     * Several *_ALT constants hold the same string as their base constant; for example, PARAM_GID
     * and PARAM_GID_ALT are both "gid". They are therefore interchangeable when reading JSON.
     */
    public static final String PARAM_GID = "gid";
    public static final String PARAM_QUERY = "query";
    public static final String PARAM_CID_ALT = "cid";
    public static final String PARAM_FREE = "free";
    private static final String PARAM_DISPLAY_NAME = "name";
    public static final String PARAM_GID_ALT = "gid";
    public static final String PARAM_SLOG = "slog";
    public static final String PARAM_JS_PARAMS_ALT = "jsParams";
    public static final String PARAM_WEB_SITE_URL_ALT = "webSiteUrl";
    public static final String PARAM_BOOK_NAME = "bookname";
    public static final String PARAM_NEXT_URL_ALT = "nextUrl";
    public static final String PARAM_TITLE_ALT = "title";
    public static final String PARAM_CATEGORY = "category";
    public static final String PARAM_MENU_URL = "menuUrl";
    public static final String PARAM_PREV_URL = "prevUrl";

    public static final String PARAM_NAME = "name";
    public static final String PARAM_CRAWL_FREQ = "crawlFreq";
    public static final String PARAM_LOGO = "logo";
    public static final String PARAM_CLICK_TIMESTAMP = "clickTimestamp";
    public static final String PARAM_OPERATE = "operate";

    public static final String PARAM_AUTHOR = "author";

    public static final String PARAM_FROM = "from";
    public static final String PARAM_WEB_PARAMS = "web_params";
    public static final String PARAM_LAST_READ_CHAPTER_ID = "last_read_chapter_id";
    public static final String PARAM_LAST_READ_CHAPTER_NAME = "last_read_chapter_name";

    public static final String PARAM_CALLBACK = "callback";

    private static final String PARAM_NEED_TOAST = "needToast";

    public static final String PARAM_TIMEOUT = "timeout";
    public static final String PARAM_ENCODING = "encoding";
    public static final String PARAM_HEADERS = "headers";
    public static final String PARAM_REDIRECT = "redirect";

    public static final String PARAM_FUNC = "func";
    public static final String PARAM_USER_AGENT = "user-agent";
    public static final String FLAG = "flag";
    public static final String PARAM_AD_RESPONSE = "adResponse";

    public static final String PARAM_EXIT_ALERT_TITLE = "exitAlertTitle";
    public static final String PARAM_AD_DATA = "adData";
    public static final String PARAM_UBC_VALUE = "ubcValue";
    public static final String PARAM_VIDEO_JUDGE_TIME = "videoJudgeTime";

    /**
     * Key in the "sp_novel" preferences file. saveTransReaderFlag writes true after a trans-reader
     * page opens, and readTransReaderFlag reads it back with a default of true.
     */
    private static final String PREF_KEY_WEB_NOVEL_TRANS = "pref_key_web_novel_trans";

    /**
     * String flags compared with TextUtils.equals for the follow, needToast and free fields. Any
     * other text, including empty, matches neither.
     */
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";

    /**
     * Static slot holding the callback for the latest followPiratedBook call. Each call replaces
     * it, so only the most recent follow request can receive a result.
     */
    public static IFollowResponseCallback followCallback = null;

    /**
     * Private keys for the follow and getMenu paths. Several hold the same strings as public
     * constants above, such as "nextUrl", "webSiteUrl" and "jsParams".
     */
    private static final String PARAM_NEXT_URL = "nextUrl";
    private static final String PARAM_LIST = "list";
    private static final String PARAM_WEB_SITE_URL = "webSiteUrl";
    private static final String PARAM_BOOK_AUTHOR = "author";
    private static final String PARAM_FOLLOW = "follow";
    private static final String PARAM_JS_PARAMS = "jsParams";
    private static final String ACTION_SHELF_FOLLOW = "follow";
    private static final String ACTION_SEND_BROADCAST = "sendbroadcast";

    /**
     * Value of the "action" field that makes handleMonthlyVipEvent post a NovelMonthlyVipEvent.
     */
    private static final String VALUE_MONTHLY_VIP_OPEN_SUCCESSED = "novel_monthly_vip_open_successed";
    /**
     * Maps an action name to a sub-dispatcher class for getSubDispatcher.
     */
    private static HashMap<String,Class<? extends UnitedSchemeBaseDispatcher>> sSubDispatchers;

    static {

        // The map is created empty here, so getSubDispatcher returns null for any action until
        // entries are put into it.
        sSubDispatchers = new HashMap<>();
    }

    @Override
    public String getDispatcherName() {
        return "novel";
    }

    /**
     * Adds no behavior over the base class dispatch.
     */
    @Override
    public boolean dispatch(Context context, UnitedSchemeEntity entity) {
        return super.dispatch(context, entity);
    }

    @Override
    public Class<? extends UnitedSchemeAbsDispatcher> getSubDispatcher(String action) {
        return sSubDispatchers.get(action);
    }

    /**
     * Handles an action given as a path plus a JSON string shaped like
     * {"params":{...},"source":...,"url":...,"pageurl":...}. It builds a UnitedSchemeEntity from
     * those fields and runs the same handlers as invoke with null CallbackHandlers, so any results
     * go to deliverCallbackResult. It returns without doing anything when the path or string is
     * empty, when the params object is missing, or when that object has no keys.
     */
    public static void routeLegacyScheme(Context context, String path, String paramstr){
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(paramstr)){
            return;
        }
        try {
            JSONObject schemeObject = new JSONObject(paramstr);
            JSONObject params = schemeObject.optJSONObject("params");
            if (params == null){
                return;
            }
            // "source" becomes the entity's source and "pageurl" its page URL. optString turns
            // missing fields into "".
            String type = schemeObject.optString("source");
            String originUrl = schemeObject.optString("url");
            String pageUrl = schemeObject.optString("pageurl");
            HashMap<String,String> map = new HashMap<>();
            // Copies every params entry as a string; getString turns non-string JSON values into
            // their text. For example, {"gid":123} becomes "gid" -> "123", so handlers see uniform
            // strings.
            Iterator<String> it = params.keys();
            String key;
            while(it.hasNext()){
                key = it.next();
                map.put(key, params.getString(key));
            }
            if (map.size() <= 0){
                return;
            }
            // The entity gets no path segments; the action comes from the path argument instead.
            // setPageUrl supplies the page URL that fetchTransReaderData later uses for its host
            // comparison.
            UnitedSchemeEntity entity = new UnitedSchemeEntity(Uri.parse(originUrl), type, new String[0], map);
            entity.setPageUrl(pageUrl);

            // Unlike invoke, matching here is case-sensitive. The showmonthlydialog, follow and
            // sendbroadcast actions fall to the default branch and do nothing.
            switch (path){
                case ACTION_OPEN:// 打开书架
                    Intent intent = new Intent();
                    // The component is set explicitly on the application context. Only the raw
                    // "param" string is passed on for NovelHomeActivity to parse.
                    intent.setComponent(new ComponentName(context.getApplicationContext(), NovelHomeActivity.class));
                    intent.putExtra(PARAM_KEY_PARAM, entity.getParam(PARAM_KEY_PARAM));
                    ActivityUtils.startActivitySafely(context, intent);
                    break;
                case ACTION_OPEN_SUBPAGE:// 打开子页面
                    intent = NovelUtility.buildIntentFromParams(context, map);
                    ActivityUtils.startActivitySafely(context, intent);
                    break;
                case ACTION_OPEN_READER:// 打开阅读器
                    // Outside the main process, the reader opens through ReaderDelegationHost with
                    // the parameter map bundled. In that case the context must be an Activity
                    // because it is cast, and a ClassCastException would not be caught by the
                    // JSONException handler below.
                    if (!ProcessUtils.isMainProcess()){
                        ActivityLauncher.launchActivity((Activity)context, null, ReaderDelegationHost.class,
                                ReaderDelegationHost.createDelegationBundle(map),
                                new IDelegateListener() {
                                    @Override
                                    public void onDelegateComplete() { }
                                });

                    }else{
                        // In the main process the "param" JSON is checked for fromswan == 1.
                        // Missing or malformed JSON leaves fromSwan false, and the map is still
                        // handed to NovelUtility.handleParamMap.
                        boolean fromSwan = false;
                        String novelParams = map.get(PARAM_KEY_PARAM);
                        if (!TextUtils.isEmpty(novelParams)) {
                            try {
                                JSONObject obj = new JSONObject(novelParams);
                                if (obj.optInt("fromswan", 0) == 1) {
                                    fromSwan = true;
                                }
                            } catch (JSONException e) {
                                NovelLog.logError(TAG);
                            }
                        }
                        NovelUtility.handleParamMap(context, map, fromSwan);
                    }
                    break;
                case ACTION_OPEN_NEW_USER:
                    NovelUtility.triggerNewUserBonus(entity.getParam(PARAM_KEY_PARAM), "feed");
                    // Legacy callers have no handler, so these actions report status 0 through
                    // deliverCallbackResult once the work call returns.
                    deliverCallbackResult(UnitedSchemeUtility.wrapCallbackParams(null, 0));
                    break;
                case ACTION_LAST_READ_BOOK:
                    openLastReadBook(context);
                    deliverCallbackResult(UnitedSchemeUtility.wrapCallbackParams(null, 0));
                    break;
                case ACTION_FETCH_BOOKS_AND_GROUPS:
                    // The shelf snapshot from buildBooksAndGroupsJson is built synchronously on
                    // the calling thread.
                    deliverCallbackResult(UnitedSchemeUtility.wrapCallbackParams(buildBooksAndGroupsJson(),0));
                    break;
                case ACTION_RECHARGE:
                    rechargeWallet(entity, null);
                    break;
                case ACTION_OPEN_TRANS_TO_READER:
                    openHijackReader(entity, null);
                    break;
                case ACTION_OPEN_WISE_TO_READER:
                    openWiseToReader(entity);
                    break;
                case ACTION_TRANS_READER_OPEN:
                    openTransReaderPage(entity, null);
                    break;
                case ACTION_TRANS_READER_CALLBACK:
                    setTransReaderCallback(entity);
                    break;
                case ACTION_TRANS_READER_FETCH:
                    fetchTransReaderData(null, entity);
                    break;
                case ACTION_TRANS_READER_MESSAGE:
                    handleTransReaderMessage(entity);
                    break;
                case ACTION_OPEN_EVA_PAGE:
                    openEvaPage(entity, null);
                    break;
                case ACTION_PREPARE_EVA_MATERIAL:
                    prepareEvaMaterial(entity, null);
                    break;
                case ACTION_TRANS_READER_FOLLOW:
                    followPiratedBook(context, entity, null);
                    break;
                case ACTION_TRANS_READER_SHELF_INFO:
                    getTransReaderShelfInfo(entity, null);
                    break;
                case ACTION_TRANS_READER_GET_SETTING:
                    sendTransReaderSwitch(entity, null);
                    break;
                case ACTION_USER_CENTER_SYNC_SHELF_BOOKS:
                    syncUserCenterShelfBooks(entity, null);
                    break;
                case ACTION_NOVEL_OPEN_DETAIL:
                    openNovelDetail(context, entity);
                    break;
                case ACTION_NOVEL_OPEN_TXT:
                    openNovelTxt(entity);
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a scheme call by its lowercased path. Actions that return true inside the switch do
     * all their own work and callbacks, often asynchronously. Only open, opensubpage and
     * openreader fall through to the intent-launch code after the switch. Result codes stored in
     * entity.result: 201 for an empty path, 302 for an unknown action, 202 when no intent was
     * built, otherwise the value returned by callCallback.
     */
    @Override
    public boolean invoke(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        String action = entity.getPath(false);

        // In verify-only mode the invalid-scheme statistic is skipped, but the 201 result is still
        // set.
        if (TextUtils.isEmpty(action)) {
            if (!entity.isOnlyVerify()){
                UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "no action");
            }
            entity.result = UnitedSchemeUtility.wrapCallbackParams(201);
            return false;
        }

        // The same map feeds the openreader branch and is later copied into the launch intent for
        // open and opensubpage.
        HashMap<String, String> paramsMap = entity.getParams();

        Intent intent = null;
        // Lowercasing lets "OpenReader" match ACTION_OPEN_READER. All action constants are
        // lowercase, so each of them can match.
        switch (action.toLowerCase()) {
            case ACTION_OPEN:
                intent = new Intent();
                intent.setComponent(new ComponentName(context.getApplicationContext(), NovelHomeActivity.class));
                intent.putExtra(PARAM_KEY_PARAM, entity.getParam(PARAM_KEY_PARAM));
                break;

            case ACTION_OPEN_SUBPAGE:
                // NovelUtility builds the sub-page intent from the params; a null result lands in
                // the 202 branch after the switch.
                intent = NovelUtility.buildIntentFromParams(context, paramsMap);
                break;

            // openreader starts the reader directly and leaves intent null. Control then reaches
            // the null-intent check after the switch, which sets result 202 and returns false.
            case ACTION_OPEN_READER:
                if (!ProcessUtils.isMainProcess()){
                    ActivityLauncher.launchActivity((Activity)context, null, ReaderDelegationHost.class,
                            ReaderDelegationHost.createDelegationBundle(paramsMap),
                            new IDelegateListener() {
                        @Override
                        public void onDelegateComplete() {

                        }
                    });

                }else{
                    boolean fromSwan = false;
                    String novelParams = paramsMap.get(PARAM_KEY_PARAM);
                    if (!TextUtils.isEmpty(novelParams)) {
                        try {
                            JSONObject obj = new JSONObject(novelParams);
                            if (obj.optInt("fromswan", 0) == 1) {
                                fromSwan = true;
                            }
                        } catch (JSONException e) {
                            NovelLog.logError(TAG);
                        }
                    }
                    NovelUtility.handleParamMap(context, paramsMap, fromSwan);
                }
                break;

            case ACTION_OPEN_NEW_USER:
                NovelUtility.triggerNewUserBonus(entity.getParam(PARAM_KEY_PARAM), "feed");
                // This branch and fetchbooksandgroups store the callCallback return value in
                // entity.result. lastreadbook calls back without storing the value.
                entity.result = UnitedSchemeUtility.callCallback(callbackHandler, entity,
                        UnitedSchemeUtility.wrapCallbackParams(null, 0));
                return true;

            // Returns true at once. The handler is answered later, when a dialog button is
            // clicked, or immediately with 1001 if starting the dialog throws.
            case ACTION_SHOW_MONTHLY_DIALOG:
                showMonthlyDialog(entity, callbackHandler);
                return true;

            case ACTION_LAST_READ_BOOK:
                openLastReadBook(context);
                UnitedSchemeUtility.callCallback(callbackHandler, entity,
                        UnitedSchemeUtility.wrapCallbackParams(null, 0));
                return true;

            case ACTION_FETCH_BOOKS_AND_GROUPS:
                entity.result = UnitedSchemeUtility.callCallback(callbackHandler, entity,
                        UnitedSchemeUtility.wrapCallbackParams(buildBooksAndGroupsJson(),0));
                return true;

            case ACTION_RECHARGE:
                rechargeWallet(entity, callbackHandler);
                return true;

            case ACTION_OPEN_TRANS_TO_READER:
                openHijackReader(entity, callbackHandler);
                return true;

            case ACTION_OPEN_WISE_TO_READER:
                openWiseToReader(entity);
                return true;
            case ACTION_TRANS_READER_OPEN:
                openTransReaderPage(entity, callbackHandler);
                return true;
            case ACTION_TRANS_READER_CALLBACK:
                setTransReaderCallback(entity);
                return true;
            case ACTION_TRANS_READER_FETCH:
                fetchTransReaderData(callbackHandler, entity);
                return true;
            case ACTION_TRANS_READER_MESSAGE:
                handleTransReaderMessage(entity);
                return true;
            case ACTION_OPEN_EVA_PAGE:
                openEvaPage(entity, callbackHandler);
                return true;
            case ACTION_PREPARE_EVA_MATERIAL:
                prepareEvaMaterial(entity, callbackHandler);
                return true;
            case ACTION_TRANS_READER_FOLLOW:
                followPiratedBook(context, entity, callbackHandler);
                return true;
            case ACTION_TRANS_READER_SHELF_INFO:
                getTransReaderShelfInfo(entity, callbackHandler);
                return true;
            case ACTION_TRANS_READER_GET_SETTING:
                sendTransReaderSwitch(entity, callbackHandler);
                return true;
            case ACTION_USER_CENTER_SYNC_SHELF_BOOKS:
                syncUserCenterShelfBooks(entity, callbackHandler);
                return true;
            case ACTION_NOVEL_OPEN_DETAIL:
                openNovelDetail(context, entity);
                return true;
            // ACTION_SHELF_FOLLOW holds the same string as ACTION_FOLLOW. Here it adds or removes
            // a shelf book, while trans-reader follows go through transreaderfollow.
            case ACTION_SHELF_FOLLOW:
                updateShelfBook(context, entity, callbackHandler);
                return true;
            case ACTION_NOVEL_OPEN_TXT:
                openNovelTxt(entity);
                return true;
            case ACTION_SEND_BROADCAST:
                handleMonthlyVipEvent(entity);
                return true;
            default:
                if (!entity.isOnlyVerify()){
                    UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "unkown action");
                }
                entity.result = UnitedSchemeUtility.wrapCallbackParams(302);
                return false;

        }
        if (intent == null) {
            entity.result = UnitedSchemeUtility.wrapCallbackParams(202);
            return false;
        }

        // Verify-only calls stop here with true once an intent exists, so nothing is launched and
        // no callback fires.
        if (entity.isOnlyVerify()) {
            return true;
        }

        // The scheme key is computed from the raw params before applyParamsToIntent and
        // applyExtraParams copy fields into the intent. launchWithSource then starts the intent
        // using that key.
        String key = SchemeParamUtils.buildSchemeKey(entity, paramsMap);
        // 下面是对各字段的处理
        SchemeParamUtils.applyParamsToIntent(paramsMap, intent);
        SchemeParamUtils.applyExtraParams(paramsMap, intent);

        SchemeParamUtils.launchWithSource(context, key, intent);

        if (!entity.isOnlyVerify()){
            UnitedSchemeStatisticUtil.doUBCForSchemeInvoke(
                    entity.getSource(), entity.getUri());
        }
        // Status 0 reports that the launch call was made.
        entity.result = UnitedSchemeUtility.callCallback(callbackHandler, entity, 0);
        return true;
    }

    /**
     * Builds {"success":"<n>","message":"<text>"} with success as a string. For example,
     * buildResultJson(0, "x") gives {"success":"0","message":"x"}. updateShelfBook uses it for
     * every callback it sends.
     */
    public static String buildResultJson(int success, String message) {
        String result;
        JSONObject object = new JSONObject();
        try {
            object.put("success", success + "");
            object.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        result = object.toString();
        return result;
    }

    /**
     * A book counts as on the shelf only when gid > 0 and its database record has type 1. A gid of
     * 0 or below, a missing record, or any other type yields false.
     */
    public static boolean isBookOnShelf(long gid) {
        NovelRecord novelRecord = new NovelRecord();
        novelRecord.setNovelId(gid);
        if (gid > 0) {
            novelRecord = NovelSqlOperator.getInstance().getNovelRecord(gid);
            if (novelRecord != null && novelRecord.getType() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a book to the shelf when the param's follow is "1" and removes it otherwise. gid, name
     * and author are required; image, cpsrc, newchapter and the rest default to empty. Each
     * validation failure answers with success 0 and a parameter-error message. Every callback here
     * passes the literal "1" as the first argument to handleSchemeDispatchCallback, not a name
     * taken from the request.
     */
    private static void updateShelfBook(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler) {
        if (entity == null) {
            if (callbackHandler != null) {
                callbackHandler.handleSchemeDispatchCallback("1", buildResultJson(0, "参数错误"));
            }
            return;
        }
        try {
            HashMap<String, String> paramsMap = entity.getParams();
            if (paramsMap == null) {
                if (callbackHandler != null) {
                    callbackHandler.handleSchemeDispatchCallback("1", buildResultJson(0, "参数错误"));
                }
                return;
            }

            JSONObject param = null;
            try {
                // Malformed JSON leaves param null and takes the parameter-error path below.
                param = new JSONObject(paramsMap.get(PARAM_KEY_PARAM));
            } catch (JSONException e) {
                NovelLog.printStackTrace(e);
            }
            if (param == null) {
                if (callbackHandler != null) {
                    callbackHandler.handleSchemeDispatchCallback("1", buildResultJson(0, "参数错误"));
                }
                return;
            }

            // 获取GID字段
            String gidStr = param.optString(PARAM_GID, "");
            if (TextUtils.isEmpty(gidStr)) {
                NovelLog.log(TAG, "加入书架失败，GID为空");
                if (callbackHandler != null) {
                    callbackHandler.handleSchemeDispatchCallback("1", buildResultJson(0, "参数错误"));
                }
                return;
            }
            // The gid is only checked for emptiness. Its numeric value comes from
            // NovelUtility.safeToLong, while gidStr itself goes to the stat report and to the
            // group move.
            long gid = NovelUtility.safeToLong(gidStr);

            String name = param.optString(PARAM_DISPLAY_NAME, "");
            if (TextUtils.isEmpty(name)) {
                if (callbackHandler != null) {
                    callbackHandler.handleSchemeDispatchCallback("1", buildResultJson(0, "参数错误"));
                }
                return;
            }

            String author = param.optString(PARAM_BOOK_AUTHOR, "");
            if (TextUtils.isEmpty(author)) {
                if (callbackHandler != null) {
                    callbackHandler.handleSchemeDispatchCallback("1", buildResultJson(0, "参数错误"));
                }
                return;
            }

            String image = param.optString(PARAM_IMAGE, "");
            String cpsrc = param.optString(OPEN_LITE_READER_PARAM_KEY_WEBURL, "");
            String follow = param.optString(PARAM_FOLLOW, "");
            String newchapter = param.optString("newchapter", "");//最新一章

            String needToast = param.optString(PARAM_NEED_TOAST, "");
            String bookType = param.optString("type", "");
            String logType = param.optString("logType", "");
            String slogStr = param.optString(PARAM_SLOG,"");
            String free = param.optString(PARAM_FREE, "");
            // Any free value other than exactly "0" is normalized to "1": "" -> "1", "0" -> "0",
            // "2" -> "1".
            if(!TextUtils.equals(free, VALUE_ZERO)){
                free = VALUE_ONE;
            }
            String fromaction = "";
            // slog must be a JSON string here. When it is empty or invalid, the exception is only
            // printed, fromaction stays empty for the stat report, and the current UBC page is not
            // set.
            try{
                JSONObject slogJson = new JSONObject(slogStr);
                fromaction = slogJson.optString(PARAM_FROM_ACTION);
                NovelUbcLogger.setCurrentPage(slogJson.optString("region"));
            }catch (Exception e){
                e.printStackTrace();
            }

            // Shelf membership is read before any change. The add branch can then report "already
            // on shelf", and the remove branch can report whether there was anything to remove.
            boolean isExist = isBookOnShelf(gid);

            if (TextUtils.equals(follow, VALUE_ONE)) {
                NovelRecord novelRecord = new NovelRecord();
                novelRecord.setNovelId(gid);
                novelRecord.setNovelName(name);
                novelRecord.setLatestChapter(newchapter);
                novelRecord.setNovelSrc(cpsrc);
                novelRecord.setUrl(image);

                novelRecord.setDownloadId(-1L);
                novelRecord.setFree(free);
                // optString returns "" rather than null, so the null test never fires. "third"
                // gives content type 2, and every other value, including empty, gives 1.
                novelRecord.setContentType(bookType == null ? 1 : bookType.equals("third") ? 2 : 1);
                novelRecord.setType(2);
                // The "add_novel" stat is reported even when the book was already on the shelf.
                NovelBookShelfManager.getInstance(context).addBookToShelf(novelRecord, true);
                NovelStatHelper.reportAddNovel("add_novel", logType, fromaction, gidStr);

                // On add, both the toast and the callback depend on needToast being "1". Without
                // it the caller gets no answer, even on success.
                if (TextUtils.equals(needToast, VALUE_ONE)) {
                    if (isExist) {
                        UniversalToast.makeText(NovelAppContext.getAppContext(), "书架已存在此书").showToast();
                        if (callbackHandler != null) {
                            callbackHandler.handleSchemeDispatchCallback("1", buildResultJson(0, "书架已存在此书"));
                        }
                    } else {
                        UniversalToast.makeText(NovelAppContext.getAppContext(), "加入书架成功").showToast();
                        if (callbackHandler != null) {
                            callbackHandler.handleSchemeDispatchCallback("1", buildResultJson(1, "加入书架成功"));
                        }
                    }
                }

            } else {
                // Removal runs whether or not the book was on the shelf: it clears the shelf flag,
                // moves the book with a null target group, sets the remove flag and deletes its
                // catalog file. Only the toast and the result differ by isExist.
                NovelSqlOperator.getInstance().updateShelfFlag(gid, true, false);
                ShelfGroupManager.getInstance().moveSingleBook(null, gidStr);
                NovelSqlOperator.getInstance().updateRemoveFlag(true, gid);
                NovelUtility.deleteCatalogFile(String.valueOf(gid));

                if (isExist) {
                    // Unlike the other toasts in this method, this one uses the passed context and
                    // a string resource.
                    UniversalToast.makeText(context, R.string.novel_del_from_shelf).showToast();

                    if (callbackHandler != null) {
                        callbackHandler.handleSchemeDispatchCallback("1", buildResultJson(1, "移除书架成功"));
                    }
                } else {
                    UniversalToast.makeText(NovelAppContext.getAppContext(), "书架无此书").showToast();
                    if (callbackHandler != null) {
                        callbackHandler.handleSchemeDispatchCallback("1", buildResultJson(0, "书架无此书"));
                    }
                }
                // The "remove_novel" stat is reported whether or not the book was on the shelf.
                NovelStatHelper.reportAddNovel("remove_novel", logType, fromaction, gidStr);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the stored trans-reader flag as {"value":1} or {"value":0} with status 0, through
     * the handler when one is present. Because readTransReaderFlag defaults to true, a device
     * where the flag was never saved reports 1.
     */
    private static void sendTransReaderSwitch(UnitedSchemeEntity usEntity, CallbackHandler callbackHandler) {
        if (usEntity == null) {
            return;
        }
        boolean open = readTransReaderFlag();
        int value = open ? 1 : 0;
        try {
            JSONObject returnParamsMap = new JSONObject();
            returnParamsMap.put("value", value);
            JSONObject resultObject = UnitedSchemeUtility.wrapCallbackParams(returnParamsMap, 0);
            if (callbackHandler != null) {
                UnitedSchemeUtility.callCallback(callbackHandler, usEntity,resultObject);
            } else {
                deliverCallbackResult(resultObject);
            }
        } catch (JSONException e) {
            NovelLog.logError(TAG);
        }
    }

    /**
     * Fetches the online shelf through ShelfSyncTask and merges it into the local database. It
     * answers 0 on success and 1001 when the user is not logged in or the request fails.
     */
    private static void syncUserCenterShelfBooks(UnitedSchemeEntity usEntity, CallbackHandler callbackHandler) {
        String uid = NovelUtility.getAnonymousUid();
        // An anonymous user has the literal uid "anonymous" and gets 1001 without any network
        // request.
        if (TextUtils.equals(uid, "anonymous")) {
            // 未登录
            JSONObject resultObject = UnitedSchemeUtility.wrapCallbackParams(1001);

            if (callbackHandler != null) {
                UnitedSchemeUtility.callCallback(callbackHandler, usEntity, resultObject);
            } else {
                deliverCallbackResult(resultObject);
            }
            return;
        }

        IResponseCallback responseCallback = new IResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                final BookListResponse response = (BookListResponse) data;
                handleShelfBooks(response);
            }

            public void handleShelfBooks(BookListResponse response) {
                // An empty or missing online list skips the database update but still reports
                // success 0.
                if (response != null && response.onlineBooks != null && response.onlineBooks.size() > 0){
                    BookShelfNetApi.updateDbAfterSync(response.onlineBooks);
                }
                JSONObject resultObject = UnitedSchemeUtility.wrapCallbackParams(0);
                if (callbackHandler != null) {
                    UnitedSchemeUtility.callCallback(callbackHandler, usEntity, resultObject);
                } else {
                    deliverCallbackResult(resultObject);
                }
            }

            @Override
            public void onFail() {
                JSONObject resultObject = UnitedSchemeUtility.wrapCallbackParams(1001);
                if (callbackHandler != null) {
                    UnitedSchemeUtility.callCallback(callbackHandler, usEntity, resultObject);
                } else {
                    deliverCallbackResult(resultObject);
                }
            }
        };

        ShelfSyncTask shelfSyncTask = new ShelfSyncTask(false);
        shelfSyncTask.setResponseCallback(responseCallback);
        shelfSyncTask.execute();
        // saveCloudUid is called on every logged-in call, whichever callback the task reports.
        BookSyncState.saveCloudUid();
    }

    /**
     * Opens a local txt through NovelReadRecorder only when readtype is 4 or 5 and txtsrc is
     * non-empty; other read types are ignored.
     */
    private static void openNovelTxt(UnitedSchemeEntity usEntity) {
        if (usEntity == null) {
            return;
        }
        HashMap<String, String> paramsMap = usEntity.getParams();
        if (paramsMap == null) {
            return;
        }
        String paramStr = paramsMap.get(PARAM_KEY_PARAM);
        if (TextUtils.isEmpty(paramStr)) {
            return;
        }
        JSONObject param = null;
        try {
            param = new JSONObject(paramStr);
            param.optString(PARAM_GID);
            param.optString(PARAM_SLOG);
            String readtypeStr = param.optString("readtype");
            String txtid = param.optString("txtid");
            String txtsrc = param.optString("txtsrc");
            int readtype = 0;
            // A missing or non-numeric readtype falls back to 4. So {"txtsrc":"a.txt"} with no
            // readtype still opens the file, while {"readtype":"1","txtsrc":"a.txt"} does nothing.
            try {
                readtype = Integer.parseInt(readtypeStr);
            } catch (Exception e) {
                e.printStackTrace();
                readtype = 4;
            }

            if ((readtype == 4 || readtype == 5) && !TextUtils.isEmpty(txtsrc)) {
                //直接读取txt
                NovelReadRecorder.openTxtFile(txtsrc, readtype);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a book id through RedirectRequest. It then opens either the native detail page
     * (type "detail") or a web detail page (type "content" with a URL). A null context falls back
     * to the app context, which is why the intents below add NEW_TASK when the context is not an
     * Activity.
     */
    private static void openNovelDetail(Context context, UnitedSchemeEntity usEntity) {
        if (context == null) {
            context = NovelAppContext.getAppContext();
        }
        if (usEntity == null) {
            return;
        }
        HashMap<String, String> paramsMap = usEntity.getParams();
        if (paramsMap == null) {
            return;
        }
        String paramStr = paramsMap.get(PARAM_KEY_PARAM);
        if (TextUtils.isEmpty(paramStr)) {
            return;
        }
        JSONObject param = null;
        try {
            param = new JSONObject(paramStr);
            String gidStr = param.optString(PARAM_GID);
            // gid must be numeric. An empty or non-numeric gid throws NumberFormatException, which
            // the catch at the end logs, and nothing is opened.
            final long gid = Long.parseLong(gidStr);
            final String fromaction;
            JSONObject slogJson;
            // slog is read as a nested JSON object here. When it is absent or not an object,
            // fromaction defaults to "personal_shelf".
            slogJson = param.optJSONObject(PARAM_SLOG);
            if (slogJson == null) {
                fromaction = "personal_shelf";
            } else {
                fromaction = slogJson.optString(PARAM_FROM_ACTION);
            }

            // touchNovel runs before the request, so the record is touched even if the redirect
            // later fails.
            NovelSqlOperator.getInstance().touchNovel(gid);

            // Without a network a toast is shown, but the request is still executed below.
            if (!NetWorkUtils.isNetworkConnected(NovelAppContext.getAppContext())) {
                UniversalToast.makeText(NovelAppContext.getAppContext(),
                        NovelAppContext.getAppContext().getResources().getString(R.string.novel_net_error))
                        .showToast();
            }

            RedirectRequest redirectRequest = new RedirectRequest(gid);
            final Context finalContext = context;
            redirectRequest.setResponseCallback(new IResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    RedirectInfo redirectInfo = (RedirectInfo) data;
                    handleRedirectInfo(redirectInfo);
                }

                @Override
                public void onFail() {
                    // onFail posts its toast to the UI thread, so it works whichever thread
                    // reports the failure.
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_common_net_error).showToast(true);
                        }
                    });
                }

                public void handleRedirectInfo(RedirectInfo redirectInfo) {
                    if (redirectInfo == null) {
                        return;
                    }
                    // For type "detail", the detail activity receives a POST body "data=" plus
                    // {"gid":...,"fromaction":...}. The gid comes from the redirect response, not
                    // from the request; for example,
                    // data={"gid":42,"fromaction":"personal_shelf"}.
                    if (!TextUtils.isEmpty(redirectInfo.getType()) && redirectInfo.getType().equals(
                            "detail")) {
                        long gid1 = redirectInfo.getGid();
                        String url = NovelRequestConfig.getRequestUrl() + "&type=detail";
                        JSONObject data = new JSONObject();
                        try {
                            data.put("gid", gid1);
                            data.put("fromaction", fromaction);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String postData = "data=" + data.toString();

                        Intent intent = new Intent(finalContext, DiscoveryNovelDetailActivity.class);
                        intent.putExtra("key_request_url", url);
                        intent.putExtra("key_request_method", "post");
                        intent.putExtra("key_request_postdata", postData);
                        intent.putExtra("key_novel_title", "书籍详情");
                        intent.putExtra("key_need_params", true);

                        // A non-Activity context needs NEW_TASK to start an activity, and
                        // CLEAR_TOP is added in that case too.
                        if (!(finalContext instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        finalContext.startActivity(intent);
                    } else if (!TextUtils.isEmpty(redirectInfo.getType()) && redirectInfo.getType().equals(
                            "content") && !TextUtils.isEmpty(redirectInfo.getUrl())) {
                        // For type "content", the URL's "data" query value is decoded, gets
                        // "frombox": true plus the fromaction, and is re-encoded; url.replace then
                        // swaps the old encoded text for the new one. If the URL's encoding
                        // differs from URLEncoder's output, nothing is replaced and the original
                        // URL is used. A missing data parameter throws inside the try and likewise
                        // keeps the original.
                        String url = redirectInfo.getUrl();
                        String newUrl = url;
                        try {
                            Uri uri = Uri.parse(url);
                            String data = uri.getQueryParameter("data");
                            String decodeStr = URLDecoder.decode(data, "UTF-8");
                            JSONObject jsonObject = new JSONObject(decodeStr);
                            jsonObject.put("frombox", true);
                            if (!TextUtils.isEmpty(fromaction)) {
                                jsonObject.put("fromaction", fromaction);
                            }
                            String newDecodeStr = jsonObject.toString();
                            String needToReplaceDataEncodeStr = URLEncoder.encode(decodeStr);
                            String newDataEncodeStr = URLEncoder.encode(newDecodeStr);
                            newUrl = url.replace(needToReplaceDataEncodeStr, newDataEncodeStr);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The URL passes through UrlProcessor before it is handed to
                        // DiscoveryThirdNovelDetailActivity under "bdsb_light_start_url".
                        String processUrl = UrlProcessor.getInstance(NovelAppContext.getAppContext()).processUrl(newUrl);
                        Intent intent = new Intent(finalContext, DiscoveryThirdNovelDetailActivity.class);
                        intent.putExtra("bdsb_light_start_url", processUrl);
                        if (!(finalContext instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        finalContext.startActivity(intent);
                    }
                }
            });
            redirectRequest.execute();
        } catch (JSONException | NumberFormatException e) {
            // JSON and number-format errors are logged by tag alone, with no toast or callback.
            NovelLog.logError(TAG);
        }
    }

    /**
     * Delegates entirely to NovelReadRecordManager.saveLastReadBook. Both entry points then report
     * status 0 without waiting for anything further.
     */
    private static void openLastReadBook(Context context) {
        NovelReadRecordManager.saveLastReadBook(context);
    }

    /**
     * Builds {"groups":[...],"books":[...]} from local shelf data. An empty or missing shelf
     * returns {} with neither key. An exception before the final puts also returns {}.
     */
    private static JSONObject buildBooksAndGroupsJson() {
        List<NovelShelfItem> bookList = NovelShelfDataManager.getInstance().getShelfBooks(NovelAppContext.getAppContext());
        JSONObject data = new JSONObject();
        if (bookList == null || bookList.size() == 0) {
            return data;
        }

        JSONArray groupArrayJson = new JSONArray();
        List<ShelfGroupInfo> groupList = ShelfGroupManager.getInstance().getGroupList();
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        try {
            for (ShelfGroupInfo shelfGroupInfo : groupList) {

                JSONObject groupJson = new JSONObject();
                groupJson.put("group_id", shelfGroupInfo.getGroupId());
                groupJson.put("group_name", shelfGroupInfo.getGroupName());
                // The edit time is divided by 1000 with integer truncation, e.g. 1234567 -> 1234.
                groupJson.put("edit_time", shelfGroupInfo.getEditTime() / 1000);
                groupArrayJson.put(groupJson);
            }
            // Maps gid strings to group ids. Books whose gid has no entry are sent without a
            // group_id.
            HashMap<String, String> groupMap = ShelfGroupHelper.getMergedGroupIdMap();
            JSONArray bookArrayJson = new JSONArray();
            for (NovelShelfItem novelShelfItem : bookList) {
                // Books with a non-empty image URL, or with content type 3, are left out of the
                // books array.
                if (!TextUtils.isEmpty(novelShelfItem.getImageUrl()) || novelShelfItem.getContentType() == 3) {
                    continue;
                }

                JSONObject bookJson = new JSONObject();
                bookJson.put("gid", String.valueOf(novelShelfItem.getGid()));
                // Derived string flags: a negative download id gives offline_done "0", otherwise
                // "1". Progress of 0 or below becomes "0". readed is "1" once the read time is
                // positive. book_type is "content" only for content type 1 and "third" for any
                // other kept type.
                bookJson.put("offline_done", novelShelfItem.getDownloadId() < 0 ? "0" : "1");
                bookJson.put("book_progress", (novelShelfItem.getReadProgress() <= 0) ? "0" : String
                        .valueOf(novelShelfItem.getReadProgress()));
                bookJson.put("title", novelShelfItem.getItemTitle());
                bookJson.put("cover_url", novelShelfItem.getUrl());
                bookJson.put("author", novelShelfItem.getAuthor());
                bookJson.put("book_type", (novelShelfItem.getContentType() == 1) ? "content" : "third");
                bookJson.put("recent_access_time", String.valueOf(novelShelfItem.getAccessTime()));
                bookJson.put("last_read_time", String.valueOf(novelShelfItem.getReadTime()));
                bookJson.put("operate_time", String.valueOf(novelShelfItem.getOperateTime()));
                bookJson.put("readed", (novelShelfItem.getReadTime() > 0) ? "1" : "0");
                bookJson.put("show_new_icon", (novelShelfItem.getSelected() ? "1" : "0"));
                String groupId = groupMap.get(String.valueOf(novelShelfItem.getGid()));
                if (!TextUtils.isEmpty(groupId)) {
                    bookJson.put("group_id", groupId);
                }
                bookArrayJson.put(bookJson);
            }
            data.put("groups", groupArrayJson);
            data.put("books", bookArrayJson);
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
        return data;
    }

    /**
     * Reads the product id, description, price and app code from the "params" JSON and starts a
     * prepay. Success returns {"orderResult": data} with status 0, and an error returns 1001. The
     * price is parsed with Float.valueOf, so a missing or non-numeric price throws
     * NumberFormatException, which is logged, and no callback is made.
     */
    private static void rechargeWallet(final UnitedSchemeEntity entity, final CallbackHandler handler) {
        String params = entity.getParams().get("params");
        try {
            JSONObject obj = new JSONObject(params);
            NovelWalletManagerWrapper.prePay(obj.optString(PARAM_PRODUCT_ID), obj.optString(PARAM_DESC),
                    Float.valueOf(obj.optString(PARAM_PRICE)), obj.optString(PARAM_APP_CODE), new NovelWalletManagerWrapper.StringCallback() {
                        @Override
                        public void onSuccess(String data) {
                            JSONObject result = null;
                            try {
                                // If wrapping fails, result stays null and null is still passed
                                // on.
                                result = UnitedSchemeUtility.wrapCallbackParams(new JSONObject().put("orderResult", data), 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (handler != null) {
                                entity.result = UnitedSchemeUtility.callCallback(handler, entity, result);
                            } else {
                                deliverCallbackResult(result);
                            }
                        }
                    }, new NovelWalletManagerWrapper.ErrorCallback() {
                        @Override
                        public void onError(String tip) {
                            JSONObject result = UnitedSchemeUtility.wrapCallbackParams(1001);
                            if (handler != null) {
                                entity.result = UnitedSchemeUtility.callCallback(handler, entity, result);
                            } else {
                                deliverCallbackResult(result);
                            }
                        }
                    });
        } catch (JSONException | NumberFormatException e) {
            NovelLog.printStackTrace(e);
        }
    }

    /**
     * Opens the lite reader for a book given by the "param" JSON, with book type 1 and the whole
     * param JSON attached to the BookInfo. When the gid has no local record, a type-2 record is
     * inserted first.
     */
    private static void openWiseToReader(UnitedSchemeEntity usEntity) {
        if (usEntity == null) {
            return;
        }
        HashMap<String, String> paramsMap = usEntity.getParams();
        if (paramsMap == null) {
            return;
        }
        String paramStr = paramsMap.get(PARAM_KEY_PARAM);
        if (TextUtils.isEmpty(paramStr)) {
            return;
        }
        JSONObject param = null;
        try {
            param = new JSONObject(paramStr);
            // data取出来
            String id = param.optString(PARAM_CID);
            String title = param.optString(PARAM_NAME);
            String gid = param.optString(PARAM_GID);
            String free = param.optString(PARAM_FREE);
            String slog = param.optString(PARAM_SLOG);
            String cpsrc = param.optString(OPEN_LITE_READER_PARAM_KEY_WEBURL);
            String logo = param.optString(PARAM_IMAGE);
            String author = param.optString(PARAM_AUTHOR);
            // The click timestamp defaults to the current time when the param lacks it.
            NovelJavaScriptInterface.clickTimeStamp = param.optLong(PARAM_CLICK_TIMESTAMP, System.currentTimeMillis());
            // The PayFrom source is "novel_encode". Its value comes from the slog, or is
            // "novelhijack" when the slog is empty or yields nothing.
            PayFrom.setFrom("novel_encode");
            String from = "";
            if (!TextUtils.isEmpty(slog)) {
                from = NovelUbcLogger.getValueFromSlog(slog, "novel_encode");
            }
            PayFrom.setValue(TextUtils.isEmpty(from) ? "novelhijack" : from);

            // When slog is empty, an empty slog entry is written, so the JSON stored in the
            // BookInfo always carries the key.
            if (TextUtils.isEmpty(slog)) {
                param.put(PARAM_SLOG, slog);
            }

            // data里边的内容装到BookInfo里边
            BookInfo bookInfo = new BookInfo(gid, title, 1, free, -1, "", -1f, id,
                    param.toString());
            NovelAdRepository.getInstance().setSource(param.optString(PARAM_QUERY));

            // An existing record is left as it is. Only a missing record gets a new type-2 row
            // with an empty latest chapter and empty download info.
            long gidInt = NovelUtility.safeToLong(gid);
            NovelRecord novelRecord = NovelSqlOperator.getInstance().getNovelRecord(gidInt);
            if (novelRecord == null) {
                novelRecord = new NovelRecord();
                novelRecord.setNovelId(gidInt);
                novelRecord.setNovelName(title);
                novelRecord.setLatestChapter("");
                novelRecord.setNovelSrc(cpsrc);
                novelRecord.setUrl(logo);
                novelRecord.setDownloadInfo("");
                novelRecord.setFree(free);
                novelRecord.setAuthor(author);
                novelRecord.setType(2);
                NovelSqlOperator.getInstance().insertNovelRecord(novelRecord);
            }
            // The reader starts whether the record was found or just inserted.
            OnlineNovelRecord.getInstance().startLiteReader(NovelAppContext.getAppContext(), bookInfo, false);

        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
        }
    }

    /**
     * Opens the lite reader for a book described by the "param" JSON, reading the JS params and
     * site URL from a nested "web_params" JSON string. The catalog URL, next/prev URLs and content
     * are passed empty, and the callback is passed as null. The handler argument is not forwarded,
     * so startPiratedReader stores a null callback handler.
     */
    private static void openHijackReader(UnitedSchemeEntity usEntity, CallbackHandler handler) {
        if (usEntity == null) {
            return;
        }
        HashMap<String, String> paramsMap = usEntity.getParams();
        if (paramsMap == null) {
            return;
        }
        String paramStr = paramsMap.get(PARAM_KEY_PARAM);
        if (TextUtils.isEmpty(paramStr)) {
            return;
        }
        JSONObject param = null;
        try {
            param = new JSONObject(paramStr);
            // data取出来
            String category = param.optString(PARAM_CATEGORY);
            JSONObject webParams;
            String jsParam = "";
            String webSiteUrl = "";
            String webParamStr = param.optString(PARAM_WEB_PARAMS);
            // web_params is a string holding JSON. A malformed one throws into the catch below,
            // and the reader is not opened.
            if (!TextUtils.isEmpty(webParamStr)) {
                webParams = new JSONObject(webParamStr);
                jsParam = webParams.optString("hijack_jsparam");
                webSiteUrl = webParams.optString("hijack_website_url");
            }

            String logo = param.optString(PARAM_LOGO);
            String author = param.optString(PARAM_AUTHOR);
            String title = param.optString(PARAM_BOOK_NAME);
            String menuUrl = "";
            String gid = param.optString(PARAM_GID);
            String lastReadChapterId = param.optString(PARAM_LAST_READ_CHAPTER_ID);
            String lastReadChapterTitle = param.optString(PARAM_LAST_READ_CHAPTER_NAME);
            String slog = param.optString(PARAM_SLOG);
            PayFrom.setFrom("novel_hijack");
            String from = "";
            if (!TextUtils.isEmpty(slog)) {
                from = NovelUbcLogger.getValueFromSlog(slog, "novel_hijack");
            }
            PayFrom.setValue(TextUtils.isEmpty(from) ? "novelhijack" : from);

            if (TextUtils.isEmpty(slog)) {
                param.put(PARAM_SLOG, slog);
            }

            // The last-read chapter id is passed where startPiratedReader expects the chapter id,
            // so it also becomes the chapter URL, source and cid.
            startPiratedReader(gid, title, lastReadChapterId, logo, author, category, webSiteUrl, menuUrl, jsParam, slog, lastReadChapterTitle,
                    "", "", "", "", null);

        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
        }
    }

    /**
     * Opens the lite reader on a chapter the page already fetched. The URL, content, next and
     * previous links and catalog URL come from the "params" JSON. The request's "callback" name
     * and the handler are stored for later replies, and afterwards the trans-reader flag is saved
     * as true.
     */
    public static void openTransReaderPage(UnitedSchemeEntity usEntity, CallbackHandler handler) {
        if (usEntity == null) {
            return;
        }
        HashMap<String, String> paramsMap = usEntity.getParams();
        if (paramsMap == null) {
            return;
        }
        String paramStr = paramsMap.get("params");
        if (TextUtils.isEmpty(paramStr)) {
            return;
        }
        JSONObject params = null;
        try {
            params = new JSONObject(paramStr);
        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
        }
        if (params == null) {
            return;
        }
        String jsParams = params.optString(PARAM_JS_PARAMS_ALT);
        String url = params.optString(PARAM_URL);
        String bookName = params.optString(PARAM_BOOK_NAME);
        String logo = params.optString(PARAM_LOGO);
        String webSiteUrl = params.optString(PARAM_WEB_SITE_URL_ALT);
        String category = params.optString(PARAM_CATEGORY);
        String author = params.optString(PARAM_AUTHOR);
        String nextUrl = params.optString(PARAM_NEXT_URL_ALT);
        String prevUrl = params.optString(PARAM_PREV_URL);
        String content = params.optString(OPEN_LITE_READER_PARAM_KEY_CONTENT);
        String title = params.optString(PARAM_TITLE_ALT);
        String menuUrl = params.optString(PARAM_MENU_URL);
        String slog = params.optString(PARAM_SLOG);
        // The crawl frequency defaults to 0 when absent and is stored on PiratedWebsiteManager
        // before the reader opens.
        int crawlFreq = params.optInt(PARAM_CRAWL_FREQ);
        PiratedWebsiteManager.getInstance().setCrawlFreq(crawlFreq);
        String gid = params.optString(PARAM_GID_ALT);
        // Without a gid, the fixed literal id below is used, so every gid-less page opened this
        // way shares one id in ReaderDataRepository.
        if (TextUtils.isEmpty(gid)) {
            // 没有gid时使用默认值
            new ReaderManagerCallbackImpl(NovelAppContext.getAppContext());
            gid = "12345";
        }
        PayFrom.setFrom("novel_hijack");
        String page;
        // The pay value is the "page" field of slog. An empty slog, invalid JSON or a missing page
        // all give "novelhijack".
        try {
            page = new JSONObject(slog).optString("page");
            if (TextUtils.isEmpty(page)) {
                page = "novelhijack";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            page = "novelhijack";
        }
        PayFrom.setValue(page);
        startPiratedReader(gid, bookName, url, logo, author, category, webSiteUrl, menuUrl, jsParams, slog, title,
                nextUrl, prevUrl, content, paramsMap.get(PARAM_CALLBACK), handler);
        // The flag is saved only after startPiratedReader returns; the early returns above skip
        // it.
        saveTransReaderFlag();
    }

    /**
     * Builds a type-2, free BookInfo and a single ChapterItem for the page being read, and
     * registers both in ReaderDataRepository. It then records the callback name and handler on
     * PiratedWebsiteManager and starts the lite reader. The BookInfo takes PiratedWebsiteManager's
     * scheme callback as it stands before setSchemeCallback replaces it below.
     */
    private static void startPiratedReader(String gid, String title, String lastReadChapterId, String logo, String author,
                                           String category, String webSiteUrl, String menuUrl, String jsParams, String slog,
                                           String lastReadChapterTitle, String nextUrl, String prevUrl, String content, String callback,
                                           CallbackHandler handler) {
        BookInfo bookInfo = new BookInfo(gid, title, 2, "1", lastReadChapterId, -1,
                PiratedWebsiteManager.getInstance().getSchemeCallback(), logo, author, category,
                webSiteUrl, menuUrl, jsParams, slog);
        // 建一个章节
        ChapterItem chapterItem = new ChapterItem();
        // The chapter's URL, source and cid are all set to the chapter id, so for trans pages the
        // page URL identifies the chapter.
        chapterItem.setFree("1");
        chapterItem.setUrl(lastReadChapterId);
        chapterItem.setChapterTitle(lastReadChapterTitle);
        chapterItem.setSource(lastReadChapterId);
        chapterItem.setCid(lastReadChapterId);
        chapterItem.setPiratedWebsiteNextUrl(nextUrl);
        chapterItem.setPiratedWebsitePreUrl(prevUrl);
        chapterItem.setmPiratedWebsiteCurrentCatalogUrl(menuUrl);

        chapterItem.setPiratedWebsiteContent(content);
        // novelId is the numeric form of the book id, used as the repository key together with the
        // book and chapter.
        long novelId = NovelUtility.safeToLong(bookInfo.getId());

        ReaderDataRepository.getInstance().setReaderData(novelId, bookInfo, chapterItem);
        PiratedWebsiteManager.getInstance().setSchemeCallback(callback);
        PiratedDialogHelper.setSourceType(1);
        PiratedWebsiteManager.getInstance().setCallbackHandler(handler);
        // The current book is set before the reader starts; setTransReaderCallback and
        // handleTransReaderMessage read it back from ReaderDataRepository.
        ReaderDataRepository.getInstance().setCurrentBook(bookInfo);
        OnlineNovelRecord.getInstance().startLiteReader(NovelAppContext.getAppContext(), bookInfo, false);
    }

    /**
     * Writes true synchronously with commit; nothing in this class writes false.
     */
    private static void saveTransReaderFlag() {
        SharedPreferences pref = NovelAppContext.getAppContext().getSharedPreferences(
                "sp_novel", Context.MODE_PRIVATE);
        if (pref != null) {
            SharedPreferences.Editor edit = pref.edit();
            if (edit != null) {
                edit.putBoolean(PREF_KEY_WEB_NOVEL_TRANS, true);
                edit.commit();
            }
        }
    }

    /**
     * Returns true when the key is absent, and also when no preferences object is returned.
     */
    private static boolean readTransReaderFlag() {
        SharedPreferences pref = NovelAppContext.getAppContext().getSharedPreferences(
                "sp_novel", Context.MODE_PRIVATE);
        if (pref != null) {
            return pref.getBoolean(PREF_KEY_WEB_NOVEL_TRANS, true);
        }
        return true;
    }

    /**
     * Stores the page's callback name in NovelJavaScriptInterface. When a current book exists, it
     * also asks PiratedWebsiteManager to run "getMenu" on that book's catalog URL. The getMenu
     * branch of handleTransReaderMessage then processes page replies whose cached action is
     * getMenu.
     */
    public static void setTransReaderCallback(UnitedSchemeEntity usEntity) {
        if (usEntity == null) {
            return;
        }
        HashMap<String, String> paramsMap = usEntity.getParams();
        if (paramsMap == null) {
            return;
        }
        // 获取内部的callback
        NovelJavaScriptInterface.transReaderCallbackFun = paramsMap.get(PARAM_CALLBACK);
        // Without a current book set by startPiratedReader, only the callback name is stored.
        BookInfo bookInfo = ReaderDataRepository.getInstance().getCurrentBook();
        if (bookInfo == null) {
            return;
        }
        // 拉取目录
        PiratedWebsiteManager.getInstance().handleReaderAction(
                "getMenu",
                bookInfo.getmPiratedWebsiteWebSiteCatalogUrl());
    }

    /**
     * Performs an HTTP request on a background task and returns the response to the page. With a
     * JS interface it is sent as the JavaScript call "callback(result)"; without one it goes as a
     * wrapped JSON callback. Nothing is returned when the callback name or URL is empty, the
     * response is null, or the host check fails.
     */
    public static void fetchTransReaderData(CallbackHandler handler, UnitedSchemeEntity usEntity) {
        if (usEntity == null) {
            return;
        }
        HashMap<String, String> paramsMap = usEntity.getParams();
        if (paramsMap == null) {
            return;
        }

        final String callbackName = paramsMap.get(PARAM_CALLBACK);
        JSONObject params = null;
        String paramStr = paramsMap.get("params");
        if (TextUtils.isEmpty(paramStr)) {
            return;
        }
        try {
            params = new JSONObject(paramStr);
        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
        }
        if (params == null) {
            return;
        }
        try {
            final String url = params.optString(PARAM_URL);
            // The timeout defaults to 0 and the other fields to "" when missing; all are passed
            // unchanged to doHttpRequest.
            final int timeout = params.optInt(PARAM_TIMEOUT);
            final String encoding = params.optString(PARAM_ENCODING);
            final String headers = params.optString(PARAM_HEADERS);
            final String redirect = params.optString(PARAM_REDIRECT);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // onSuccess receives a complete script string, not the raw response, and loads it into
            // the page through the JS interface.
            final IFetchCallback fetchCallback = new IFetchCallback() {
                @Override
                public void onJsonResult(JSONObject result) {
                    if (handler != null) {
                        UnitedSchemeUtility.callCallback(handler, usEntity, result);
                    } else {
                        deliverCallbackResult(result);
                    }
                }

                @Override
                public void onSuccess(String script) {
                    PiratedWebsiteManager.getInstance().getJsInterface().loadPiratedsiteJavaScript(script);
                }
            };

            // 开始调用fetch,
            ElasticTaskExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This runs inside the task submitted to ElasticTaskExecutor under the
                        // name "transReaderFetch", so the request does not run on the thread that
                        // called fetchTransReaderData.
                        JSONObject object = PiratedWebsiteManager.getInstance().doHttpRequest(url, headers, timeout, redirect, encoding);
                        if (object != null) {
                            if (!TextUtils.isEmpty(callbackName)) {
                                JSONObject result = new JSONObject();
                                result.put("status", 0);
                                result.put("message", "调起成功");
                                result.put("data", object);
                                // The script wraps the result as a function call. For example,
                                // callback "cb" with response {"a":1} gives
                                // cb({"status":0,"message":"...","data":{"a":1}}).
                                String s = callbackName + "(" + result.toString() + ")";

                                // 页面与请求同host，或页面在白名单host内，才回传结果
                                String currentUrlHost = "";
                                // The result is returned only if the page URL's host equals the
                                // requested URL's host, or the page host is in legalHosts. A page
                                // on a.com fetching a.com/x passes; a page on a.com fetching b.com
                                // fails unless a.com is listed; an empty page URL leaves the host
                                // "" and fails.
                                boolean legal = false;
                                if (!TextUtils.isEmpty(usEntity.getPageUrl())) {
                                    currentUrlHost = new URL(usEntity.getPageUrl()).getHost();
                                    String urlHost = new URL(url).getHost();
                                    if (TextUtils.equals(currentUrlHost, urlHost)) {
                                        legal = true;
                                    }
                                }
                                ArrayList<String> legalHosts = new ArrayList<>();
                                legalHosts.add("books.example");
                                legal =  legalHosts.contains(currentUrlHost) == true ? true : legal;
                                if (!legal){
                                    return;
                                }

                                if (PiratedWebsiteManager.getInstance().getJsInterface() != null) {
                                    // 回调名拼进脚本执行，只接受合法的函数名
                                    if (callbackName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
                                        fetchCallback.onSuccess(s);
                                    }
                                } else {
                                    // With no JS interface, the raw response is wrapped with
                                    // status 0 and sent through the handler or
                                    // deliverCallbackResult instead.
                                    result = new JSONObject();
                                    result.put("data", object);
                                    JSONObject data = UnitedSchemeUtility.wrapCallbackParams(
                                            object, 0);
                                    fetchCallback.onJsonResult(data);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure, including a malformed URL or a request error, is printed
                        // and ends the task with no reply.
                        e.printStackTrace();
                    }
                }
            }, "transReaderFetch", 3);

        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
    }

    /**
     * Receives the page's answer to an action that PiratedWebsiteManager queued earlier; "params"
     * carries the pending action id and a "data" JSON string. The cached action JSON decides the
     * branch: "getMenu" updates the reader's catalog, "getContent" builds a ChapterContent for the
     * waiting LoadChapterCallback, and other actions are ignored.
     */
    public static void handleTransReaderMessage(UnitedSchemeEntity usEntity) {
        if (usEntity == null) {
            return;
        }

        HashMap<String, String> paramsMap = usEntity.getParams();
        if (paramsMap == null) {
            return;
        }
        JSONObject postParams = null;
        try {
            postParams = new JSONObject(paramsMap.get("params"));
        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
        }
        if (postParams == null) {
            return;
        }
        // get id
        String id = postParams.optString("id");
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // get json
        String cachedJson = PiratedWebsiteManager.getInstance().getPendingAction(Integer.valueOf(id));
        if (TextUtils.isEmpty(cachedJson)) {
            return;
        }

        String actions = "";
        String url = "";
        JSONObject cachedJsonObject = null;
        try {
            cachedJsonObject = new JSONObject(cachedJson);
            // The cached JSON carries "actions" and "url"; for getContent, the url becomes the
            // chapter cid.
            actions = cachedJsonObject.optString("actions");
            url = cachedJsonObject.optString("url");
        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
            return;
        }

        // 得到返回值
        String data = postParams.optString("data", "");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
        }
        if (jsonObject == null) {
            return;
        }
        if (actions.equals("getMenu")) { // 获取目录
            try {
                JSONArray list = jsonObject.optJSONArray(PARAM_LIST);
                String menuUrl = jsonObject.optString(PARAM_NEXT_URL, "");
                // An empty or missing list changes nothing, including the catalog URL.
                if (list != null && list.length() != 0) {
                    List<PiratedCatalogInfo> catalogInfos = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject iterator = (JSONObject) list.get(i);
                        if (iterator != null) {
                            PiratedCatalogInfo info = new PiratedCatalogInfo();
                            info.title = iterator.optString(PARAM_TITLE);
                            info.url = iterator.optString(PARAM_URL);
                            // Entries without a title are dropped. The rest are serialized with
                            // Gson and sent to the reader as "updateCatalogInfo".
                            if (!TextUtils.isEmpty(info.title)) {
                                catalogInfos.add(info);
                            }
                        }
                    }
                    Gson gson = new Gson();
                    String catalogs = gson.toJson(catalogInfos);
                    ReaderManager readerManager = ReaderManager.getInstance(
                            NovelAppContext.getAppContext());
                    readerManager.notifyReader("updateCatalogInfo", catalogs);
                    BookInfo bookInfo = ReaderDataRepository.getInstance().getCurrentBook();
                    if (bookInfo != null) {
                        // The reply's nextUrl becomes the book's catalog URL, so the next getMenu
                        // request from setTransReaderCallback continues from it.
                        bookInfo.setmPiratedWebsiteWebSiteCatalogUrl(menuUrl);
                    }
                    // An empty nextUrl sends a second "updateCatalogInfo" with null after the
                    // list.
                    if (TextUtils.isEmpty(menuUrl)) {
                        readerManager.notifyReader("updateCatalogInfo", null);
                    }
                }
            } catch (JSONException e) {
                NovelLog.printStackTrace(e);
            }
        } else if (actions.equals("getContent")) {
            LoadChapterCallback loadChapterCallback = ReaderDataRepository.getInstance().getLoadChapterCallback();
            String title = jsonObject.optString(PARAM_TITLE);
            String html = jsonObject.optString(OPEN_LITE_READER_PARAM_KEY_CONTENT);
            String preUrl = jsonObject.optString(PARAM_PREV_URL);
            String nextUrl = jsonObject.optString(PARAM_NEXT_URL);
            String cid = jsonObject.optString(PARAM_URL);
            JSONObject obj = jsonObject.optJSONObject(PARAM_OPERATE);
            ChapterContent.TextLink textLink = null;
            // The optional "operate" object becomes a text link with day and night pictures;
            // without it the chapter's link is null.
            if (obj != null) {
                String androidUrl = obj.optString("android_url");
                String pic = obj.optString("pic");
                String picNight = obj.optString("pic_night");
                String text = obj.optString("text");
                textLink = new ChapterContent.TextLink();
                textLink.androidUrl = androidUrl;
                textLink.pic = pic;
                textLink.picNight = picNight;
                textLink.text = text;
            }

            ChapterContent chapterContent = new ChapterContent();
            // actions is "getContent" in this branch, so the first arm always runs and the cid is
            // the cached url, not the reply's url field.
            if (!TextUtils.isEmpty(actions)){
                chapterContent.setCid(url);
            }else{
                if (!TextUtils.isEmpty(cid)){
                    chapterContent.setCid(cid);
                }
            }
            chapterContent.setTitle(title);
            chapterContent.setContent(html);
            chapterContent.setPiratedWebsiteNextUrl(nextUrl);
            chapterContent.setPiratedWebsitePreUrl(preUrl);
            chapterContent.setTextLink(textLink);

            // With no registered LoadChapterCallback, the built chapter is discarded.
            if (loadChapterCallback != null) {
                loadChapterCallback.onChapterLoaded(chapterContent);
            }
        }
    }

    /**
     * Loads an ad video through NovelAdVideoRepository and returns its raw response to the page as
     * {"adResponse": ...} with status 0, on success and on error alike. On success, showCount 1
     * sends one ENTRANCE card-show event, 2 sends two, and any other count sends none.
     */
    public static void prepareEvaMaterial(final UnitedSchemeEntity usEntity, final CallbackHandler handler) {
        if (usEntity == null) {
            return;
        }
        HashMap<String, String> paramsMap = usEntity.getParams();
        if (paramsMap == null) {
            return;
        }

        JSONObject params = null;
        try {
            params = new JSONObject(paramsMap.get("params"));
        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
        }
        if (params == null) {
            return;
        }
        final String fromAction = params.optString(PARAM_FROM_ACTION);
        final String from = params.optString(PARAM_FROM);
        final int showCount = params.optInt("showCount");
        final NovelAdVideoRepository.LoadDataCallback  adVideoDataCallback = new NovelAdVideoRepository.LoadDataCallback() {
            @Override
            public void onSuccess(Object adVideo) {
                handleAdVideo((NovelAdVideoInfo)adVideo);
            }

            public void handleAdVideo(NovelAdVideoInfo adVideo) {
                JSONObject oncallData = null;
                try {
                    oncallData = UnitedSchemeUtility.wrapCallbackParams(new JSONObject()
                            .put(PARAM_AD_RESPONSE, adVideo.rawResponse), 0);
                    if (showCount == 1) {
                        AlsEventHelper.sendCardShow(NovelCustomAls.DaPage.ENTRANCE, null);
                    } else if (showCount == 2) {
                        AlsEventHelper.sendCardShow(NovelCustomAls.DaPage.ENTRANCE, null);
                        AlsEventHelper.sendCardShow(NovelCustomAls.DaPage.ENTRANCE, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // If the JSON wrap fails, oncallData stays null and null is still delivered.
                if (handler != null) {
                    UnitedSchemeUtility.callCallback(handler, usEntity, oncallData);
                } else {
                    deliverCallbackResult(oncallData);
                }
            }

            @Override
            public void onError(String rawResponse) {
                JSONObject oncallData = null;
                try {
                    oncallData = UnitedSchemeUtility.wrapCallbackParams(new JSONObject()
                            .put(PARAM_AD_RESPONSE, rawResponse), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (handler != null) {
                    UnitedSchemeUtility.callCallback(handler, usEntity, oncallData);
                } else {
                    deliverCallbackResult(oncallData);
                }
            }
        };
        // The request carries the page's fromaction and from values.
        NovelAdVideoRepository.getInstance().loadAdVideo(adVideoDataCallback, -1, fromAction, from, true);
    }

    /**
     * Starts NovelAdVideoActivity with an ad built from the "adData" JSON, using only the first
     * material in the group. If the params can't be parsed or no first material with video content
     * is found, it shows the ad-video failure toast and stops.
     */
    public static void openEvaPage(final UnitedSchemeEntity usEntity, final CallbackHandler handler) {
        if (usEntity == null) {
            return;
        }
        HashMap<String, String> paramsMap = usEntity.getParams();
        if (paramsMap == null) {
            UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_ad_video_fail).showToast();
            return;
        }

        JSONObject params = null;
        try {
            params = new JSONObject(paramsMap.get("params"));
        } catch (JSONException e) {
            UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_ad_video_fail).showToast();
            NovelLog.printStackTrace(e);
        }
        if (params == null) {
            UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_ad_video_fail).showToast();
            return;
        }
        String exitAlertTitleStr = params.optString(PARAM_EXIT_ALERT_TITLE);
        String adDataInfo = params.optString(PARAM_AD_DATA);
        String ubcValueStr = params.optString(PARAM_UBC_VALUE);
        int videoJudgeTime = params.optInt(PARAM_VIDEO_JUDGE_TIME);
        String callbackStr = paramsMap.get(PARAM_CALLBACK);

        NovelAdDataInfo param = null;

        try {
            // adData is itself a JSON string. An empty or invalid one throws JSONException, which
            // leaves param null and ends at the toast below.
            JSONObject adDataInfoJson = new JSONObject( adDataInfo);
            AdGroup adGroup = AdGroup.fromJson(adDataInfoJson);
            if (adGroup == null) {
                UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_ad_video_fail).showToast();

                return;
            }
            List<AdMaterial> materials = adGroup.getMaterials();

            if (materials == null || materials.size() <= 0) {
                UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_ad_video_fail).showToast();

                return;
            }

            AdMaterial material = materials.get(0);

            if (material == null || material.content == null) {
                UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_ad_video_fail).showToast();

                return;
            }

            if (material == null) {
                return;
            }
            NovelAdVideoInfo.Content content = material.getVideoContent();
            if (content == null) {
                UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_ad_video_fail).showToast();

                return;
            }

            String extraAdContent = adGroup.getExtra();
            param = new NovelAdDataInfo();
            param.invokeSource = 3000;
            param.video = content.video;
            // The video content must carry video and adCommon objects, because their fields are
            // read directly.
            param.cover = content.video.cover;
            param.icon = content.adCommon.brandUrl;
            param.name = content.adCommon.brandName;
            param.title = content.adCommon.title;
            if (content.encourageInfo != null) {
                param.score =content.encourageInfo.score;
                param.comments =content.encourageInfo.comments;
            }
            // packageName starts empty and is overwritten only when an operate block exists.
            param.packageName = "";
            if (content.operate != null) {
                param.type = content.operate.type;
                param.btnDesc = content.operate.desc;
                param.jumpUrl = content.operate.url;
                param.packageName = content.operate.packageName;
            }
            if (!TextUtils.isEmpty(extraAdContent)) {
                param.extraParam = extraAdContent;
            }
            // Monitor URLs are taken from the full content object.
            param.setAdMonitorUrl(content);
            if (material.deeplinkCmd != null) {
                param.deeplink = material.deeplinkCmd;
            }
            AFDRewardInfo rewardInfo = new AFDRewardInfo();
            // The page's videoJudgeTime, 0 when absent, is passed through as reward info.
            rewardInfo.videoJudgeTime = videoJudgeTime;
            param.afdRewardInfo = rewardInfo;

        }catch (JSONException e) {
            e.printStackTrace();
        }

        if (param == null) {
            UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_ad_video_fail).showToast();
            return ;
        }

        // The app context is used with NEW_TASK, so the caller's context is not needed. The ad
        // data travels as a Serializable inside a nested Bundle whose class loader is set to
        // NovelAdDataInfo's.
        Intent intent = new Intent(NovelAppContext.getAppContext(), NovelAdVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sign_ad_reward", exitAlertTitleStr);
        intent.putExtra("ubcValue", ubcValueStr);
        intent.putExtra(PARAM_CALLBACK, callbackStr);
        Bundle adDataBundle = new Bundle();
        adDataBundle.setClassLoader(NovelAdDataInfo.class.getClassLoader());
        adDataBundle.putSerializable("no_ad_invoke_encourage_video_data_info", param);
        intent.putExtra("bundle", adDataBundle);
        // The same 3000 value is set as param.invokeSource above.
        intent.putExtra("source_invoke_encourage_video", 3000);
        NovelAppContext.getAppContext().startActivity(intent);
    }

    /**
     * Opens the NovelPiratedDialogActivity dialog to follow or unfollow a book, after checking a
     * checksum over its fields. Every field, including the callback name, must be non-empty and
     * the checksum must match; any failure returns without a reply. The dialog's outcome reaches
     * the caller through followCallback.
     */
    public static void followPiratedBook(Context context, UnitedSchemeEntity usEntity, CallbackHandler handler) {
        if (usEntity == null) {
            return;
        }
        HashMap<String, String> paramsMap = usEntity.getParams();
        if (paramsMap == null) {
            return;
        }

        JSONObject params = null;
        try {
            params = new JSONObject(paramsMap.get("params"));
        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
        }
        if (params == null) {
            return;
        }

        String sourceChapterId = params.optString(PARAM_URL, "");
        if (TextUtils.isEmpty(sourceChapterId)) {
            return;
        }
        String webSiteUrl = params.optString(PARAM_WEB_SITE_URL, "");
        if (TextUtils.isEmpty(webSiteUrl)) {
            return;
        }
        String gidStr = params.optString(PARAM_GID, "");
        if (TextUtils.isEmpty(gidStr)) {
            NovelLog.log(TAG, "加入书架失败，GID为空");
            return;
        }
        long gid = NovelUtility.safeToLong(gidStr);
        String title = params.optString(PARAM_NAME, "");
        if (TextUtils.isEmpty(title)) {
            return;
        }

        String author = params.optString(PARAM_AUTHOR, "");
        if (TextUtils.isEmpty(author)) {
            return;
        }
        String logo = params.optString(PARAM_IMAGE, "");
        if (TextUtils.isEmpty(logo)) {
            return;
        }
        String follow = params.optString(PARAM_FOLLOW, "");
        if (TextUtils.isEmpty(follow)) {
            return;
        }
        String jsParams = params.optString(PARAM_JS_PARAMS, "");
        if (TextUtils.isEmpty(jsParams)) {
            return;
        }
        String needToast = params.optString(PARAM_NEED_TOAST, "");
        if (TextUtils.isEmpty(needToast)) {
            return;
        }

        String checksum = params.optString(PARAM_CHECKSUM, "");
        if (TextUtils.isEmpty(checksum)) {
            return;
        }

        // The callback comes from the outer parameter map, not from the params JSON, and is
        // checked like the other fields.
        String callback = paramsMap.get(PARAM_CALLBACK);
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        // The expected checksum is built from signSrc = gid + webSiteUrl + logo + follow. That
        // string is URL-encoded as UTF-8 and Base64-encoded without line breaks. Every "V" is then
        // replaced by "@" and every "F" by "$", and the result is MD5-hashed. The request passes
        // only if checksum equals that hash exactly.
        String signSrc = gidStr + webSiteUrl + logo + follow;

        boolean isLegal;

        try {
            String url = URLEncoder.encode(signSrc, "UTF-8");

            if (TextUtils.isEmpty(url)) {
                return;
            }
            String base64 = Base64.encodeToString(url.getBytes(),
                    Base64.NO_WRAP);

            if (TextUtils.isEmpty(base64)) {
                return;
            }

            String needCheck = base64.replace("V", "@")
                    .replace("F", "$");
            String md5 = MD5Utils.toMd5(needCheck.getBytes(), false);
            isLegal = TextUtils.equals(checksum, md5);
        } catch (Exception e) {
            NovelLog.logError(TAG);
            return;
        }

        if (!isLegal) {
            return;
        }
        // The callback name is stored only after the checksum passes.
        NovelJavaScriptInterface.transReaderCallbackFun = callback;

        // "gid" is put up to three times. The final put near the end stores the long gid, so the
        // dialog reads a long under "gid" in every case.
        Intent dialogIntent = new Intent(context, NovelPiratedDialogActivity.class);
        dialogIntent.putExtra("gid", gidStr);
        dialogIntent.putExtra("need_toast", needToast);
        BookInfo bookInfo;
        // follow "1" passes a full BookInfo for adding, wrapped in a SerializableHolder with the
        // SearchBoxHelper class loader. follow "0" passes only the gid and requires it to be
        // positive. Any other follow value passes neither and sets no dec_type.
        if (TextUtils.equals(follow, VALUE_ONE)) {
            dialogIntent.putExtra("dec_type", VALUE_ONE);
            bookInfo = new BookInfo();
            bookInfo.setId(gidStr);
            bookInfo.setDisplayName(title);
            bookInfo.setFree("1");
            bookInfo.setPiratedWebsiteLogo(logo);
            bookInfo.setPiratedWebsiteAuthor(author);
            bookInfo.setPiratedWebsiteReadExp(true);
            bookInfo.setPiratedWebsiteJsParam(jsParams);
            bookInfo.setPiratedWebsiteUrl(webSiteUrl);

            bookInfo.setChapterId(sourceChapterId);
            bookInfo.setCurrentChapterId(sourceChapterId);
            bookInfo.setmPiratedWebsiteWebSiteCatalogUrl("");
            long gidInt = NovelUtility.safeToLong(gidStr);
            NovelRecord novelRecord = NovelSqlOperator.getInstance().getNovelRecord(gidInt);
            // The current chapter name comes from the stored record's hijack fields; a missing
            // record is handed to getPiratedField as null.
            String chapterJson = PiratedDialogHelper.getPiratedField(novelRecord, "hijack_current_chapter_title");
            bookInfo.setCurrentChapterName(chapterJson);
            SerializableHolder holder = new SerializableHolder(
                    SearchBoxHelper.getClassLoader(context),
                    bookInfo);
            dialogIntent.putExtra("book_info", holder);

        } else if (TextUtils.equals(follow, VALUE_ZERO)) {
            dialogIntent.putExtra("dec_type", VALUE_ZERO);
            long gidInt = NovelUtility.safeToLong(gidStr);
            if (gidInt <= 0) {
                return;
            }
            dialogIntent.putExtra("gid", gidInt);
        }
        // Replaces any earlier followCallback. Its result goes to deliverCallbackResult rather
        // than to the handler argument, as {"follow":1} or {"follow":0} under status 0.
        followCallback = new IFollowResponseCallback() {
            @Override
            public void onSuccess() {
                JSONObject oncallData = new JSONObject();
                JSONObject returnParamsMap = null;
                try {
                    if (TextUtils.equals(follow, VALUE_ONE)) {
                        oncallData.put(PARAM_FOLLOW, 1);
                    } else if (TextUtils.equals(follow, VALUE_ZERO)) {
                        oncallData.put(PARAM_FOLLOW, 0);
                    }
                    returnParamsMap = UnitedSchemeUtility.wrapCallbackParams(oncallData, 0);

                } catch (Exception e) {
                    NovelLog.logError(TAG);
                }
                deliverCallbackResult(returnParamsMap);
            }
        };
        dialogIntent.putExtra("dialog_type", 2);
        dialogIntent.putExtra("book_name", title);
        dialogIntent.putExtra("gid", gid);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivitySafely(context, dialogIntent);
    }

    /**
     * Reports whether a book is followed, plus its last-read chapter name, chapter URL and read
     * time. followed is 1 only for gid > 0 with a type-1 record.
     */
    public static void getTransReaderShelfInfo(UnitedSchemeEntity usEntity, CallbackHandler handler) {
        if (usEntity == null) {
            return;
        }
        HashMap<String, String> paramsMap = usEntity.getParams();
        if (paramsMap == null) {
            return;
        }

        JSONObject params = null;
        try {
            params = new JSONObject(paramsMap.get("params"));
        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
        }
        if (params == null) {
            return;
        }

        String gidStr = params.optString(PARAM_GID, "");
        long gid = NovelUtility.safeToLong(gidStr);

        String callback = paramsMap.get(PARAM_CALLBACK);
        if (TextUtils.isEmpty(callback)) {
            return;
        }

        boolean followUp;
        NovelRecord novelRecord = new NovelRecord();
        novelRecord.setNovelId(gid);
        String lastReadChapterName = "";
        String lastReadChapterUrl = "";
        // For gid > 0 the record is replaced by the database lookup, which may be null; then the
        // chapter fields stay empty and lastReadTime is left out. For gid 0 or below, the fresh
        // record is kept, so lastReadTime is that new record's value.
        if (gid > 0) {
            novelRecord = NovelSqlOperator.getInstance().getNovelRecord(gid);
            if (novelRecord != null && novelRecord.getType() == 1) {
                followUp = true;
            } else {
                followUp = false;
            }
        } else {
            followUp = false;
        }

        //获取上次阅读数据
        if (novelRecord != null) {
            // The record's current chapter is a JSON string holding the hijack title and chapter
            // id; invalid JSON leaves both empty.
            String chapterStr = novelRecord.getCurrentChapter();
            if (!TextUtils.isEmpty(chapterStr)) {
                try {
                    JSONObject chapterJson = new JSONObject(chapterStr);
                    lastReadChapterName = chapterJson.optString("hijack_current_chapter_title", "");
                    lastReadChapterUrl = chapterJson.optString("hijack_chapter_id", "");
                } catch (JSONException e) {
                    NovelLog.logError(TAG);
                }
            }
        }

        try {
            JSONObject oncallData = new JSONObject();
            oncallData.put("lastChapterName", lastReadChapterName);
            oncallData.put("lastChapterUrl", lastReadChapterUrl);
            oncallData.put("followed", followUp ? 1 : 0);
            if (novelRecord != null){
                oncallData.put("lastReadTime", novelRecord.getReadTime());
            }
            JSONObject returnParamsMap = UnitedSchemeUtility.wrapCallbackParams(oncallData, 0);

            if (handler != null) {
                UnitedSchemeUtility.callCallback(handler, usEntity, returnParamsMap);
            } else {
                deliverCallbackResult(returnParamsMap);
            }
        } catch (JSONException e) {
            NovelLog.logError(TAG);
        }
    }

    /**
     * 展示包月弹窗，并把用户点击结果回传
     */
    public void showMonthlyDialog(UnitedSchemeEntity usEntity, CallbackHandler handler) {
        // The click listener is registered before the activity starts and unregisters itself on
        // the first click. That click answers the handler with status 0 and {"clickType":"<n>"}
        // under data. If building or starting the activity throws, the handler gets 1001 at once.
        try {
            HashMap<String, String> paramMap = usEntity.getParams();
            String extra = paramMap.get("param");

            // Zero transitions are set before the dialog activity is started below.
            NovelBaseActivity.setNextPendingTransition(0, 0, 0, 0);
            Intent intent = new Intent(AppRuntime.getAppContext(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "monthly_dialog");
            intent.putExtra("is_fullscreen", false);
            intent.putExtra("extra", extra);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelMonthlyView.registerOnMonthlyDlgClickListener(new NovelMonthlyView.OnMonthlyDlgClickListener() {
                @Override
                public void onDialogButtonClick(Integer clickType) {
                    JSONObject object = UnitedSchemeUtility.wrapCallbackParams(null, 0);
                    JSONObject data = new JSONObject();
                    try {
                        data.put("clickType", "" + clickType);
                        object.put("data", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    NovelMonthlyView.unRegisterClickListener();
                    UnitedSchemeUtility.callCallback(handler, usEntity, object);
                }
            });
            AppRuntime.getAppContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            UnitedSchemeUtility.callCallback(handler, usEntity, UnitedSchemeUtility.wrapCallbackParams(null, 1001));
        }
    }

    /**
     * Fallback sink for results when no CallbackHandler is available, as on the legacy routing
     * path and from followCallback. Results, including null ones, are passed here unchanged.
     */
    public static void deliverCallbackResult(JSONObject result) {
    }

    /**
     * Posts NovelMonthlyVipEvent on the event bus when the "param" JSON's action equals
     * VALUE_MONTHLY_VIP_OPEN_SUCCESSED. Other actions and invalid JSON do nothing.
     */
    private void handleMonthlyVipEvent(UnitedSchemeEntity usEntity) {
        String action = usEntity.getParam(PARAM_KEY_PARAM);
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(action);
            if (jsonObject.optString("action").equals(VALUE_MONTHLY_VIP_OPEN_SUCCESSED)) {
                EventBusWrapper.post(new NovelMonthlyVipEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
