/*
 * Implements the callback interface the reader engine uses to reach the host app: it loads and
 * saves reading positions through the novel database, reacts to reader lifecycle events, decides
 * whether to offer an add-to-shelf prompt on exit, supplies pay previews and other views, and
 * drives text-to-speech playback with an ongoing notification. Most methods hand off to singletons
 * such as NovelSqlOperator, ReaderManager, NovelTtsDispatcher, NovelReadFlowStatisticsMgr and
 * ReaderAdBridge. Static flags (sReaderCreated, sShelfSynced, mIsNovelLimitFree,
 * sSpeechLibChecking, sApkLoaded) are shared by every instance. onCreate sets sReaderCreated and
 * resets sShelfSynced, onStart syncs the shelf once, and releaseReaderResources, run from
 * interceptReaderExit, clears sReaderCreated and the per-book state. Positions use the string form
 * rps:chapterIndex_offset, which saveReadProgress builds and loadReadProgress parses from the
 * database.
 */
package com.baidu.searchbox.story;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.common.logging.Log;
import com.baidu.android.util.android.ActivityUtils;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.android.util.io.Closeables;
import com.baidu.netdisk.component.external.api.OpenBookApi;
import com.baidu.searchbox.NovelRuntime;
import com.baidu.searchbox.aps.invoker.holder.SerializableHolder;
import com.baidu.searchbox.common.security.web.ReuseSecurityContext;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelJavaScriptInterface;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.NovelStatistics2;
import com.baidu.searchbox.discovery.novel.ReaderMenuManager;
import com.baidu.searchbox.discovery.novel.ReaderSettingStat;
import com.baidu.searchbox.discovery.novel.cloudsync.ReaderCloudProgressData;
import com.baidu.searchbox.discovery.novel.cloudsync.ReaderCloudProgressRequest;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.discovery.novel.database.db.constants.SearchBoxDownloadTable;
import com.baidu.searchbox.discovery.novel.eventbus.NovelEventRegistrar;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.newuser.NovelNewUserManager;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.stat.NovelReaderStat;
import com.baidu.searchbox.discovery.novel.tab.NovelBooktabEvent;
import com.baidu.searchbox.discovery.novel.ubc.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.utils.LoginUtils;
import com.baidu.searchbox.discovery.novel.utils.NightModeUtils;
import com.baidu.searchbox.discovery.novel.utils.NovelChannelHelper;
import com.baidu.searchbox.discovery.novel.utils.NovelIncrementUpdater;
import com.baidu.searchbox.discovery.novel.utils.NovelReaderCache;
import com.baidu.searchbox.discovery.novel.utils.NovelReaderRecorder;
import com.baidu.searchbox.discovery.novel.utils.NovelReaderState;
import com.baidu.searchbox.discovery.novel.utils.NovelTimerUtils;
import com.baidu.searchbox.discovery.novel.view.lastpage.LastPageContentView;
import com.baidu.searchbox.discovery.novel.view.pay.PayFrom;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.accountadapter.interfaces.IBoxAccount;
import com.baidu.searchbox.novel.ad.banner.businessimpl.RankingBannerListenerImpl;
import com.baidu.searchbox.novel.ad.banner.widget.NovelAdBannerNaDefaultView;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayerManager;
import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayerManager;
import com.baidu.searchbox.novel.api.NovelContextDelegate;
import com.baidu.searchbox.novel.api.StatisticDelegate;
import com.baidu.searchbox.novel.browseradapter.BrowserWebContainer;
import com.baidu.searchbox.novel.browseradapter.BrowserWebViewWrapper;
import com.baidu.searchbox.novel.browseradapter.NovelBrowserEnv;
import com.baidu.searchbox.novel.common.toast.UniversalToast;
import com.baidu.searchbox.novel.common.widget.NovelImageView;
import com.baidu.searchbox.novel.core.img.BdImageLoader;
import com.baidu.searchbox.novel.core.img.BdImageLoaderListener;
import com.baidu.searchbox.novel.event.NovelReaderOnResumeEvent;
import com.baidu.searchbox.novel.facade.NovelFacade;
import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;
import com.baidu.searchbox.novel.granary.data.notice.ReaderTopNoticeFetcher;
import com.baidu.searchbox.novel.operate.litereader.LiteReaderManager;
import com.baidu.searchbox.novel.operate.litereader.data.recommend.StatManager;
import com.baidu.searchbox.novel.reader.NovelUtilsImpl;
import com.baidu.searchbox.novel.reader.listener.AddToShelfListener;
import com.baidu.searchbox.novel.reader.notice.AddToShelfNotifier;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.baidu.searchbox.novel.ttsadapter.dispatcher.NovelTtsDispatcher;
import com.baidu.searchbox.novel.ttsadapter.interfaces.ITtsDispatcher;
import com.baidu.searchbox.novel.ttsadapter.interfaces.ITtsModelUpgrade;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.interfaces.NovelRequestListener;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.event.NovelNightEvent;
import com.baidu.searchbox.story.ad.ReaderAdCleaner;
import com.baidu.searchbox.story.ad.ReaderAdViewProcessor;
import com.baidu.searchbox.story.ad.TtsAdManager;
import com.baidu.searchbox.story.ad.readerbanner.ReaderBannerManager;
import com.baidu.searchbox.story.ad.readerbanner.ReaderBannerTimer;
import com.baidu.searchbox.story.ad.readerbanner.lite.LiteBannerManager;
import com.baidu.searchbox.story.advert.AdFrequencyInfo;
import com.baidu.searchbox.story.advert.AdShowReporter;
import com.baidu.searchbox.story.advert.NovelAdRepository;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper2;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.NovelOfflineInfo;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.data.TTSAdEntity;
import com.baidu.searchbox.story.net.NovelErrorReportRequest;
import com.baidu.searchbox.story.net.NovelInfoUpdater;
import com.baidu.searchbox.story.net.base.IResponseCallback;
import com.baidu.searchbox.story.net.base.NovelRequestConfig;
import com.baidu.searchbox.story.operatingactivities.OperatingActivityManager;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.baidu.searchbox.story.piratedwebsite.PiratedDialogHelper;
import com.baidu.searchbox.story.piratedwebsite.PiratedWebsiteManager;
import com.baidu.searchbox.story.reader.ReaderDataRepository;
import com.baidu.searchbox.story.reader.ReaderViewFactory;
import com.baidu.searchbox.story.readflow.NovelReadFlowCouponView_type2;
import com.baidu.searchbox.story.readflow.NovelReadFlowStatisticsMgr;
import com.baidu.searchbox.story.readflow.ReadFlowConfig;
import com.baidu.searchbox.story.readflow.ReadFlowCouponBuilder;
import com.baidu.searchbox.story.readflow.ServerReadFlowInfo;
import com.baidu.searchbox.telecom.sim.SimCardManager;
import com.baidu.util.Base64Encoder;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.geometerplus.fbreader.bookmark.BookMarkProto;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link ReaderManagerCallback} 的实现
 */
public class ReaderManagerCallbackImpl implements ReaderManagerCallback {

    private static final String GENDER_FEMALE = "female";
    private static final String GENDER_MALE = "male";

    /**
     * Extra keys for the intent onGotoNovelDetail sends to DiscoveryNovelDetailActivity: target
     * URL, HTTP method, POST body, page title and a flag asking for extra parameters.
     */
    public static final String KEY_REQUEST_URL = "key_request_url";
    public static final String KEY_REQUEST_METHOD = "key_request_method";
    public static final String KEY_REQUEST_POSTDATA = "key_request_postdata";
    public static final String KEY_NOVEL_TITLE = "key_novel_title";
    public static final String KEY_NEED_PARAMS = "key_need_params";
    /**
     * Extra key under which onDynamicLoadApk attaches mOptionBundle to the reader intent, only on
     * the non-JSON path and only when a bundle is set.
     */
    private final String KEY_OPTION_BUNDLE = "option_bundle";

    /**
     * Toast style names accepted by toastWithTypes, together with VALUE_BOTTOM_NORMAL; any other
     * type string shows no toast at all.
     */
    private static final String VALUE_HIGHLIGHT = "highlight";
    private static final String VALUE_NORMAL = "normal";

    /**
     * Extra key share() uses to pass the book JSON to ReaderPluginInvokeShareMenuActivity.
     */
    public static final String KEY_SHARE_BOOK_INFO = "share_book_info";
    private static final String KEY_SIMPLE_URL = "simple_url";

    private static final String VALUE_BOTTOM_NORMAL = "bottom_normal";
    /**
     * JSON keys for getReadFlowInitialStateFromServer: account, history_duration and new_duration
     * are read from each entry of a record's read-flow history array, while history is the output
     * key holding their sum.
     */
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_HISTORY = "history";
    private static final String KEY_HISTORY_DURATION = "history_duration";
    private static final String KEY_NEW_DURATION = "new_duration";

    /**
     * Output keys of getReadFlowInitialStateFromServer, filled from ReadFlowConfig and, for the
     * weekly time, possibly from the server info.
     */
    private static final String KEY_WEEK_READTIME = "week_readtime";

    private static final String KEY_MAX_EXCHANGED_READTIME = "max_exchanged_readtime";
    private static final String KEY_FLOATING_CONGRAT_BG = "floating_congrat_bg";
    private static final String KEY_FLOATING_CARNIVAL_BG = "floating_carnival_bg";
    private static final String KEY_DEFAULT_IMG = "default_img";
    private static final String KEY_ACTS = "acts";
    private static final String KEY_CMD = "cmd";

    private static final String TAG = "ReaderManagerCallbackImpl";
    /**
     * Always the application context, because both constructors call getApplicationContext;
     * activities started from it therefore need FLAG_ACTIVITY_NEW_TASK, and checks for mContext
     * being an Activity are false.
     */
    private Context mContext;
    /**
     * Receives the progress intent that saveReadProgress builds, together with the force-save
     * flag.
     */
    private UpdateStoryProgressCallback mProgressCallback;
    /**
     * Consumed once: onDynamicLoadApk attaches it to the intent and then sets this field to null.
     */
    private Bundle mOptionBundle; //保存调用未打包fbreader时的所有bundle 用于传给朗读页使用

    private static final String TAG_READ_FLOW = "ReadFlow";
    private static final String KEY_IS_DOWNLOADING = "isDownloading";
    private static final String KEY_DATA_COUNT = "data_count";

    /**
     * Gates the stack-trace printing in catch blocks; the "& true" leaves it equal to
     * NovelAppContext.DEBUG.
     */
    private static final boolean DEBUG = NovelAppContext.DEBUG & true;

    /**
     * Shared across instances: onCreate sets it true and releaseReaderResources sets it false.
     * Cloud-progress callbacks and lazy pay-preview creation check it, so work that finishes after
     * the reader is gone does nothing.
     */
    private static boolean sReaderCreated = false;

    protected static final String KEY_GID = "gid";
    /**
     * Built once when the class loads, from the base URL NovelRequestConfig returns at that
     * moment.
     */
    protected static final String DETAIL_URL = NovelRequestConfig.getBaseUrl() + "/detail?action=novel&type=detail";
    protected static final String KEY_FROM_ACTION = "fromaction";
    protected static final String DATA_PARAM_PREFIX = "data=";
    protected static final String VALUE_POST = "post";
    protected static final String VALUE_READER = "reader";

    /**
     * Page and value names passed to ReaderSettingStat.report when releaseReaderResources reports
     * each reader setting's final on or off state.
     */
    private static final String UBC_PAGE_READER_SETTING = "reader_setting";
    private static final String VALUE_VOLUME_FLIP_OPEN = "volume_flip_open";
    private static final String VALUE_VOLUME_FLIP_CLOSE = "volume_flip_close";
    private static final String VALUE_FULL_SCREEN_FLIP_OPEN = "full_screen_flip_open";
    private static final String VALUE_FULL_SCREEN_FLIP_CLOSE = "full_screen_flip_close";
    private static final String VALUE_AUTOCHANGE_DAY_NIGHT_OPEN = "autochange_day_night_open";
    private static final String VALUE_AUTOCHANGE_DAY_NIGHT_CLOSE = "autochange_day_night_close";
    private static final String VALUE_AUTO_BUY_OPEN = "auto_buy_open";
    private static final String VALUE_AUTO_BUY_CLOSE = "auto_buy_close";
    /**
     * Event name registered with NovelEventRegistrar in onStart and unregistered in
     * releaseReaderResources.
     */
    private static final String ACTION_READER_DOWNLOAD_COMPLETE = "reader_download_complete";
    private static final String CHANNEL_YYJW = "yyjw";
    private static final String CHANNEL_GEZI = "gezi";
    private static final String CHANNEL_MIDUO = "miduo";
    private static final String CHANNEL_WANGYIGE = "wangyige";
    public static final String EXTRA_MODELS = "models";
    private static final String EXTRA_START_SEARCH_FROM_ANOTHER_ACTIVITY = "com.baidu.searchbox.EXTRA_START_SEARCH_FROM_ANOTHER_ACTIVITY";

    /**
     * Keeps onStart from syncing the shelf more than once per reader session; onCreate resets it
     * to false.
     */
    private static boolean sShelfSynced = false;
    /**
     * Static even though named like an instance field: setNovelLimitFree writes it,
     * isNovelLimitFree reads it, and releaseReaderResources resets it to false.
     */
    private static boolean mIsNovelLimitFree = false;

    /**
     * One receiver object per instance, so the same object registered in onStart is the one
     * interceptReaderExit unregisters.
     */
    private DownloadStoryReceiver mDownloadStoryReceiver = new DownloadStoryReceiver();

    /**
     * Broadcast actions fired by the notification's buttons and handled by mVoiceReceiver; close
     * and play or pause map to cancel, resume and pause of the reader's speech.
     */
    private static final String ACTION_CLOSE_NOTIFICATION = "com.baidu.searchbox.novel.close_noti";
    public static final String ACTION_VOICE_PLAY = "com.baidu.searchbox.novel.voice_play";
    public static final String ACTION_VOICE_PAUSE = "com.baidu.searchbox.novel.voice_pause";
    /**
     * Null while not registered; onPlayTxt registers it lazily and unregisterReceiver, called from
     * onDestroy, resets it to null.
     */
    private BroadcastReceiver mVoiceReceiver;
    private BookInfo mPlayingBookInfo = null;
    /**
     * Last play state and last book record shown in the voice notification;
     * updateVoiceNotification compares against them so the cover is reloaded only when one of them
     * changes.
     */
    private int mLastNotifyType;
    private NovelBookBase mLastNotifyEntity = null;
    /**
     * Id of the current speech session, passed to the dispatcher's stop and pause calls and to
     * notifyVoicePlayStatus; syncPlayId and onPlayTxt overwrite it.
     */
    long mPlayId;
    /**
     * Reused across chapters in the normal reader and created only while the reader exists;
     * onDestroy drops it.
     */
    private PayPreviewManager mPayPreviewManager;
    /**
     * Recreated on every onGetPayPreview call when the trial reader is active.
     */
    private PayPreviewManager mPayPreviewManagerAlt; // for tryout
    /**
     * Last TTS parameter string passed to onPlayTxt; an identical string on the next call is sent
     * as empty. Cleared on pause broadcasts and in onDestroy.
     */
    private String mPlayParams = "";
    /**
     * Book id set by the background task in prepareReaderStart and read by onShowContentAd; null
     * until that task reaches a book with a positive gid.
     */
    private String mGid;
    /**
     * Set to true after onDynamicLoadApk hands an intent to the reader facade; nothing in this
     * class resets it.
     */
    public static boolean sApkLoaded = false;

    /**
     * Web view and script bridge created by setPiratedWebsiteWebView; each call replaces both.
     */
    private BrowserWebViewWrapper mPiratedWebView;
    private NovelJavaScriptInterface mNovelInterface;

    /**
     * Keeps only the application context, so this callback does not hold on to the caller's
     * Activity.
     */
    public ReaderManagerCallbackImpl(Context ctx) {
        mContext = ctx.getApplicationContext();
        mProgressCallback = new UpdateStoryProgressCallback();
    }

    /**
     * Same as the other constructor, plus an option bundle that onDynamicLoadApk forwards to the
     * reader once.
     */
    public ReaderManagerCallbackImpl(Context ctx, Bundle optionBundle) {
        mContext = ctx.getApplicationContext();
        mProgressCallback = new UpdateStoryProgressCallback();
        mOptionBundle = optionBundle;
    }

    public void setOptionBundle(Bundle optionBundle) {
        mOptionBundle = optionBundle;
    }

    /**
     * Fills chapterIndex and chapterOffset of bookInfo in place from the stored position and
     * returns the same object, or null for null. Types 1 to 3 read the viewposition column of the
     * download row found by numeric gid; type 4 reads the record for the current online record's
     * book id, falling back to bookInfo's own id. Other types, empty ids, or positions that fail
     * to parse leave bookInfo unchanged.
     */
    @Override
    public BookInfo loadReadProgress(BookInfo bookInfo) {
        if (bookInfo != null) {
            String bookId = bookInfo.getId();
            if (!TextUtils.isEmpty(bookId)) {
                if (bookInfo.getType() == 1
                        || bookInfo.getType() == 2
                        || bookInfo.getType() == 3) {
                    // Ids that do not convert to a positive number skip the database entirely, so
                    // no read and no insert happen.
                    long gid = NovelUtility.safeToLong(bookId);
                    if (gid > 0) {
                        int chapterIndex = -1;
                        String chapterOffset = null;
                        Cursor c = null;
                        try {
                            // The cursor is closed in the finally block on every path, including
                            // exceptions from the insert below.
                            c = NovelSqlOperator.getInstance().queryDownloadCursor(gid);
                            if (c != null) {
                                if (c.moveToFirst()) {
                                    int index = c.getColumnIndex(SearchBoxDownloadTable.viewposition.name());
                                    if (index >= 0) {
                                        String viewpositionStr = c.getString(index);
                                        // 按照rps:chapterIndex_offset的格式分割
                                        // 如 rps:23_100
                                        if (!TextUtils.isEmpty(viewpositionStr) && viewpositionStr.startsWith("rps:")) {
                                            // Strips the four-character prefix. If the string is
                                            // exactly "rps:", pos stays 0, the split yields one
                                            // part and nothing is applied. Example: "rps:23_100"
                                            // becomes "23_100", then ["23", "100"], giving chapter
                                            // index 23 and offset "100".
                                            int pos = 4 < viewpositionStr.length() ? 4 : 0;
                                            viewpositionStr = viewpositionStr.substring(pos);
                                            String[] nums = viewpositionStr.split("_");
                                            if (nums != null && nums.length == 2) {
                                                try {
                                                    // A non-numeric index such as "ab_100" throws here,
                                                    // leaving chapterIndex at -1 so the check below
                                                    // rejects it.
                                                    chapterIndex = Integer.valueOf(nums[0]);
                                                    chapterOffset = nums[1];
                                                } catch (NumberFormatException nfe) {
                                                    if (DEBUG) {
                                                        nfe.printStackTrace();
                                                    }
                                                }
                                                // Both halves must be usable: "-1_5" or "7_" leave
                                                // bookInfo untouched.
                                                if (chapterIndex >= 0 && !TextUtils.isEmpty(chapterOffset)) {
                                                    bookInfo.setChapterIndex(chapterIndex);
                                                    bookInfo.setChapterOffset(chapterOffset);
                                                }
                                            }
                                        }
                                    }
                                }

                                // 数据库中没有记录时插入一条
                                if (c.getCount() == 0) {
                                    NovelBookInfo bi = new NovelBookInfo(bookId, bookInfo.getDisplayName(),
                                            1, null, bookInfo.getChapterId());
                                    bi.parseAuxInfo(bookInfo.getExtraInfo());
                                    NovelRecord novelInfo = new NovelRecord();
                                    novelInfo.setGid(gid);
                                    novelInfo.setNovelName(bookInfo.getDisplayName());
                                    novelInfo.setLastChapter(bi.getLastChapter());
                                    novelInfo.setDirectoryUrl(bi.getDirectoryUrl());
                                    novelInfo.setUrl(bi.getCoverImageUrl());
                                    novelInfo.setDownloadInfo(bi.getDownloadInfo());
                                    novelInfo.setAuthor(bi.getAuthor());
                                    novelInfo.setType(2);
                                    NovelSqlOperator.getInstance().insertRecord(novelInfo);
                                }
                            }
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        } finally {
                            Closeables.closeSafely(c);
                        }

                    }
                } else if (bookInfo.getType() == 4) {
                    try {
                        NovelRecord onlineRecord = OnlineNovelRecord.getInstance().getCurrentRecord();
                        String bookIdNew = (onlineRecord != null ? onlineRecord.getBookId() : bookId);
                        NovelBookBase bookBase = NovelSqlOperator.getInstance().queryBookByGid(bookIdNew);
                        if (bookBase != null) {
                            String readPos = bookBase.getReadPosition();
                            if (!TextUtils.isEmpty(bookBase.getReadPosition()) && readPos.startsWith("rps:")) {
                                // Same rps:index_offset format; here the prefix is cut by its
                                // length, so "rps:" alone leaves "" and yields one part, which is
                                // ignored.
                                readPos = readPos.substring("rps:".length());  // chapterIdx_offset
                                String[] readPosArray = readPos.split("_");
                                int chapterIndex = -1;
                                String chapterOffset = null;
                                if (readPosArray != null && readPosArray.length == 2) {
                                    try {
                                        chapterIndex = Integer.valueOf(readPosArray[0]);
                                        chapterOffset = readPosArray[1];
                                    } catch (NumberFormatException nfe) {
                                        if (DEBUG) {
                                            nfe.printStackTrace();
                                        }
                                    }
                                    if (chapterIndex >= 0 && !TextUtils.isEmpty(chapterOffset)) {
                                        bookInfo.setChapterIndex(chapterIndex);
                                        bookInfo.setChapterOffset(chapterOffset);
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return bookInfo;
    }


    /**
     * Fetches the server-side reading position for bookInfo and, when it is newer than the local
     * one and points at a different chapter from the one open, launches NovelFloatGuideActivity
     * with the cloud data so the user can jump there. The checks run inside the response callback,
     * so each one tests that the reader still exists and that the response belongs to this book.
     */
    private void showCloudProgressDialog(final boolean isLiteReader, final BookInfo bookInfo) {

        final ReaderCloudProgressRequest loader = new ReaderCloudProgressRequest(bookInfo);
        loader.setCallback(new IResponseCallback() {
            @Override
            public void onSuccess(Object o) { //获取到云同步数据
                final ReaderCloudProgressData data = (ReaderCloudProgressData) o;
                if (data != null && data.isValid()) {
                    if (!isReaderCreated()) {
                        return;
                    }
                    // Drops responses for a different book. A null bookInfo or a null id skips
                    // this test.
                    if (bookInfo != null && bookInfo.getId() != null && !bookInfo.getId().equals(data.getGid())) {
                        return;
                    }

                    boolean showDialog = true;
                    long gid = NovelUtility.safeToLong(data.getGid());
                    if (gid <= 0) {
                        return;
                    }

                    // The local read time is divided by 1000 before comparing it with the cloud
                    // value; for example, local 5000 gives 5, which is below a cloud value of 8,
                    // so the flow continues. If there is no local record, nothing is shown.
                    NovelBookBase novelDownload = NovelSqlOperator.getInstance().queryBook(gid, true); //获取本地时间
                    if (novelDownload != null
                            && novelDownload.getReadTime() / 1000 < data.getLastReadTime()) {
                        NovelRecord ns = (NovelRecord) novelDownload;
                        // 优先使用本地保存的 hijack 章节信息，解析成功时不提示
                        if (ns != null && ns.getContentType() == 3 && novelDownload != null
                                && (novelDownload.getReadTime() / 1000 >= data.getLastReadTime()
                                        || data.getLastReadTime() <= 0)) {
                            String readPositon = novelDownload.getChapterInfo();
                            if (!TextUtils.isEmpty(readPositon)) {
                                try {
                                    JSONObject jsonData = new JSONObject(readPositon);

                                    String hijackChapterId = jsonData.optString("hijack_chapter_id", "");
                                    if (!TextUtils.isEmpty(hijackChapterId)) {
                                        data.setLastReadChapterId(hijackChapterId);
                                    }

                                    String hijackTitle = jsonData.optString("hijack_current_chapter_title", "");
                                    if (!TextUtils.isEmpty(hijackTitle)) {
                                        data.setLastChapterName(hijackTitle);
                                    }
                                    showDialog = false;
                                } catch (JSONException e) {
                                    NovelLog.reportError(TAG);
                                }
                            }
                        }

                        // 与当前阅读的章节不一致时，才提示是否更新阅读位置
                        String chapterId = ReaderManager.getInstance(mContext).getCurrentReadCid();
                        // No prompt when the cloud chapter id equals the chapter open now, or when
                        // hijack info was applied above.
                        if ((!TextUtils.isEmpty(chapterId) && chapterId.equals(data.getLastReadChapterId())) || !showDialog) {
                            return;
                        }
                        // Maps the cloud chapter index and id to the local catalogue index and
                        // stores it on the data as the real index the dialog will use.
                        int chapterIndex = ReaderManager.getInstance(mContext).queryChapterIndex(
                                data.getLastReadChapterIndex(), data.getLastReadChapterId());
                        data.setRealChapterIndex(chapterIndex);
                        // An unknown chapter (negative index) normally ends here; books in
                        // pirated-website read mode still get the prompt, and so does a null
                        // bookInfo.
                        if (chapterIndex < 0) {
                            if (bookInfo != null && !bookInfo.getPiratedWebsiteReadExp()) {
                                return;
                            }
                        }

                        //显示更新阅读进度弹层，确认后需要更新当前阅读位置
                        if (!isLiteReader) {
                            ReaderManager.getInstance(mContext).loadChapterInfo(data.getRealChapterIndex());
                        }

                        // Asks for no transition animation on the next activity start, so the
                        // guide appears over the reader without a slide.
                        NovelBaseActivity.setNextPendingTransition(0, 0, 0, 0);
                        Intent intent = new Intent(mContext, NovelFloatGuideActivity.class);
                        intent.putExtra("guide_type", "cloud_progress_dialog");
                        intent.putExtra("is_fullscreen", true);
                        intent.putExtra("extra", data);
                        if (isLiteReader) {
                            intent.putExtra("is_litereader", true);
                        }
                        // Needed because the start goes through the application context, not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        NovelAppContext.getAppContext().startActivity(intent);
                    }
                }
            }

            @Override
            public void onFail() {
                if (isLiteReader && NovelUtility.safeToLong(bookInfo.getId()) <= 0) {
                }
            }
        });
        loader.execute();
    }

    /**
     * A lite reader with a book checks cloud progress for that book at once, with no login check.
     * Otherwise only logged-in users get the check, and it uses the book held by OnlineNovelRecord
     * rather than the argument.
     */
    @Override
    public void onReaderCatelogLoadComplete(boolean isLiteReader, final BookInfo bookInfo) {
        if (bookInfo != null && isLiteReader) {
            showCloudProgressDialog(isLiteReader, bookInfo);
            return;
        }
        if (LoginUtils.isLogin(mContext)) {
            BookInfo bookInfoFromBridge = OnlineNovelRecord.getInstance().getCurrentBookInfo();
            showCloudProgressDialog(isLiteReader, bookInfoFromBridge);
        }
    }

    /**
     * Packs bookInfo into an intent addressed to UpdateStoryProgressReceiver and passes it to
     * mProgressCallback with isForceSave; the intent is not broadcast here. A null bookInfo saves
     * nothing.
     */
    @Override
    public void saveReadProgress(BookInfo bookInfo, final boolean isForceSave) {
        if (bookInfo == null) {
            return;
        }

        Intent intent = new Intent(mContext, UpdateStoryProgressReceiver.class);
        intent.putExtra("book_info_current_chapter", bookInfo.getCurrentChapterName());
        intent.putExtra("book_info_id", bookInfo.getId());
        intent.putExtra("book_info_read_progress", bookInfo.getPercentage());
        // Produces the form loadReadProgress parses, for example index 23 and offset "100" give
        // "rps:23_100".
        intent.putExtra("book_info_read_position", "rps" + ":" + bookInfo.getChapterIndex() + "_" + bookInfo.getChapterOffset());
        intent.putExtra("book_info_type", bookInfo.getType());
        intent.putExtra("book_info_current_chapter_type", bookInfo.getCurrentChapterType());
        final float chapterProgress = bookInfo.getCurrentChapterProgress();
        // A progress just above 1, in the open range 1 to 1.01 such as 1.004, is sent as exactly
        // 1; every other value passes through as is.
        intent.putExtra("book_info_chapter_progress", (chapterProgress > 1 && chapterProgress < 1.01) ? 1 : chapterProgress);

        intent.putExtra("book_info_current_chapter_id", bookInfo.getCurrentChapterId());

        // Inserts the book through NovelBookShelfManager only when no record exists for its gid;
        // if that fails, the error is reported and the progress is still passed on.
        if (bookInfo.getPiratedWebsiteReadExp()) { // 降级探索阅读，确保数据库有一条记录，否则无法保存阅读进度
            long gid = NovelUtility.safeToLong(bookInfo.getId());
            try {
                NovelRecord novelRecord = NovelSqlOperator.getInstance().queryRecord(Long.valueOf(gid));
                if (novelRecord == null) {
                    NovelBookShelfManager.getInstance(mContext).insertBookInfo(bookInfo);
                }
            } catch (Exception e) {
                NovelLog.reportError(TAG);
            }
        }

        mProgressCallback.updateProgress(mContext, intent, isForceSave);
    }


    /**
     * True when there is no current online book, when its id differs, or when it is not type 4. If
     * OnlineNovelRecord throws, false is returned, so interceptReaderExit then skips
     * NovelInfoUpdater.
     */
    private boolean isDifferentFromCurrentBook(BookInfo bookInfo) {
        boolean isDifferentFromCurrentBook = false;

        try {
            BookInfo currentOnlineBook = OnlineNovelRecord.getInstance().getCurrentBookInfo();
            if (currentOnlineBook == null) {
                isDifferentFromCurrentBook = true;
            } else {
                isDifferentFromCurrentBook = !TextUtils.equals(currentOnlineBook.getId(), bookInfo.getId())
                        || currentOnlineBook.getType() != 4;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isDifferentFromCurrentBook;
    }

    /**
     * Runs the read-flow history fetch on ElasticTaskExecutor instead of the calling thread.
     */
    private void fetchReadFlowHistory() {
        ElasticTaskExecutor.postTask(new Runnable() {

            @Override
            public void run() {
                NovelReadFlowStatisticsMgr.getInstance().fetchHistory(true);

            }
        }, "startFetchReadFlowHistory", 3);
    }


    /**
     * Runs on reader exit and returns true only when it launches the add-to-shelf guide; every
     * other path returns false. Each path first marks the reader exited, updates book info when
     * the book differs from the current online one, unregisters the download receiver and releases
     * reader resources.
     */
    @Override
    public boolean interceptReaderExit(Context context, BookInfo bookInfo, boolean bookInited) {
        NovelReaderStat.sReaderExited = true;
        if (isDifferentFromCurrentBook(bookInfo)) {
            NovelInfoUpdater.update(bookInfo);
        }

        if (context != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when onStart never ran; that case is reported and exit
            // continues.
            try {
                Context appContext = context.getApplicationContext();
                appContext.unregisterReceiver(mDownloadStoryReceiver);
            } catch (Exception e) {
                NovelLog.reportError(TAG);
            }
        }

        releaseReaderResources();

        // Recent-book notice, access time and shelf prompt need an Activity context and a book;
        // otherwise the method returns false.
        if (context != null && context instanceof Activity && bookInfo != null) {
            // 通知图书tab
            NovelBookInfo novelBookInfo = new NovelBookInfo(bookInfo);
            novelBookInfo.parseAuxInfo(bookInfo.getExtraInfo());  // 解析对象extraInfo
            NovelContextDelegate.getInstance().notifyRecentReadBook(novelBookInfo.getDisplayName(), novelBookInfo.getId(),
                    novelBookInfo.getCurrentChapterName(), novelBookInfo.getCoverImageUrl(), System.currentTimeMillis());

            //更新最近一次进入二级页时间
            try {
                // Skipped for type 4. Without a shelf record for the gid, a minimal record
                // carrying name, author, cover, free flag and access time is inserted; otherwise
                // only its access time is updated.
                if (!TextUtils.isEmpty(novelBookInfo.getId())
                        && novelBookInfo.getType() != 4) {
                    long id = NovelUtility.safeToLong(novelBookInfo.getId());

                    NovelRecord novelRecord = NovelSqlOperator.getInstance().queryShelfRecord(id);
                    if (novelRecord == null) {
                        String bookName = novelBookInfo.getDisplayName();
                        String author = novelBookInfo.getAuthor();
                        String cover = novelBookInfo.getCoverImageUrl();
                        String free = novelBookInfo.getFree();
                        novelRecord = new NovelRecord();
                        novelRecord.setGid(id);
                        novelRecord.setNovelName(bookName);
                        novelRecord.setAuthor(author);
                        novelRecord.setUrl(cover);
                        novelRecord.setFree(free);
                        novelRecord.setAccessTime(System.currentTimeMillis());
                        NovelSqlOperator.getInstance().insertRecord(novelRecord); //insert
                    } else {
                        NovelSqlOperator.getInstance().updateAccessTime(System.currentTimeMillis(), id);
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "updateEnterDetailPageTime error:" + e.getMessage());
            }

            // Books that are neither book type 2 nor type 4 or 5 only get the follow-update
            // broadcast, with addBookShelf false, and no dialog.
            if (novelBookInfo.getBookType() != 2
                    && novelBookInfo.getType() != 4
                    && novelBookInfo.getType() != 5) {
                sendFollowUpdateBroadcast(context, novelBookInfo, false, bookInited); // 不弹框，不加入书架
                return false;
            }

            // For types 4 and 5, an existing download row whose status is not "del" means no
            // prompt. A missing current record, a missing row or a deleted one falls through to
            // the prompt.
            if (novelBookInfo.getType() == 4 || novelBookInfo.getType() == 5) {
                NovelRecord ns = OnlineNovelRecord.getInstance().getCurrentRecord();
                if (ns != null) {
                    NovelBookBase nd = NovelSqlOperator.getInstance().queryBookByGid(ns.getBookId());
                    // 下载状态不是删除时不提示加入书架
                    if (nd != null && !TextUtils.equals(nd.getDownloadStatus(), "del")) {
                        return false;
                    }
                }
            }

            // Book type 2 gets no prompt for a non-positive gid or when its shelf record has type
            // 1.
            if (novelBookInfo.getBookType() == 2) {
                long gid = NovelUtility.safeToLong(bookInfo.getId());
                if (gid <= 0) {
                    return false;
                }
                NovelRecord ns = NovelSqlOperator.getInstance().queryShelfRecord(gid);
                if (ns != null && ns.getType() == 1) {
                    return false;
                }
            }

            // 加入书架弹框
            Intent intent = new Intent(mContext, NovelFloatGuideActivity.class);
            NovelUtilsImpl.putBookInfoExtra(mContext, intent, "bookinfo", bookInfo);
            intent.putExtra("is_book_inited", bookInited);
            intent.putExtra("guide_type", "add_to_shelf_dlg");
            ActivityUtils.startActivitySafely(context, intent);
            return true;
        }

        return false;
    }

    /**
     * Resets shared reader state in one pass: sync state, the download-complete registration,
     * per-book caches and recorders, ad bookkeeping and sReaderCreated. It then reports each
     * reader setting's final state. Public, so callers outside interceptReaderExit can run the
     * same reset.
     */
    public void releaseReaderResources() {
        BookSyncState.setGid("");
        BookSyncState.setClickState("unclick");
        NovelEventRegistrar.unregister(ACTION_READER_DOWNLOAD_COMPLETE);
        DataServiceCallbackImpl.setReaderRunning(false);

        NovelIncrementUpdater.release();
        NovelTimerUtils.release();
        NovelReaderRecorder.release();
        NovelReaderState.release();
        NovelReaderCache.release();
        // Posts a background task, so the history fetch finishes after this method returns.
        fetchReadFlowHistory();
        NovelShelfDataManager.getInstance().setCurrentReading("", "");
        setNovelLimitFree(false);
        ReaderAdBridge.setAdGid("");

        ReaderAdViewProcessor.release();
        ReaderViewFactory.release();

        // After this, isReaderCreated is false, and late cloud-progress callbacks and new
        // pay-preview creation stop; the ad chapter index -1 and empty cid mark that no ad
        // position is held.
        sReaderCreated = false;
        ReaderManager.sAdChapterIndex = -1;
        ReaderManager.sAdCid = "";

        reportFlipAnimationState();
        reportVolumeFlipState();
        reportLeftHandModeState();
        reportAutoSwitchState();
        reportAutoBuyState();
    }

    /**
     * Maps flip types 0 to 3 to a name; any other value keeps the default flip_simulate, the same
     * name as type 2. The name goes to both PayFrom.ubcEvent and ReaderSettingStat.
     */
    private void reportFlipAnimationState() {
        ReaderManager readerManager = ReaderManager.getInstance(mContext);
        if (readerManager == null) {
            return;
        }

        String type = "flip_simulate";
        int flipType = readerManager.getFlipAnimationType();
        switch (flipType) {
            case 0:
                type = "flip_none";
                break;
            case 1:
                type = "flip_htransition";
                break;
            case 2:
                type = "flip_simulate";
                break;
            case 3:
                type = "flip_vscroll";
                break;
        }
        PayFrom.ubcEvent("reader", type, "click");
        ReaderSettingStat.report("reader", type);
    }


    /**
     * Reports whether flipping pages with the volume keys is enabled.
     */
    private void reportVolumeFlipState() {
        ReaderManager readerManager = ReaderManager.getInstance(mContext);
        if (readerManager == null) {
            return;
        }
        if (readerManager.isFlipByVolumeKeyEnabled()) {
            ReaderSettingStat.report(UBC_PAGE_READER_SETTING, VALUE_VOLUME_FLIP_OPEN);
        } else {
            ReaderSettingStat.report(UBC_PAGE_READER_SETTING, VALUE_VOLUME_FLIP_CLOSE);
        }
    }


    /**
     * Left-hand mode is reported under the full_screen_flip names.
     */
    private void reportLeftHandModeState() {
        ReaderManager readerManager = ReaderManager.getInstance(mContext);
        if (readerManager == null) {
            return;
        }
        if (readerManager.isLeftHandModeEnabled()) {
            ReaderSettingStat.report(UBC_PAGE_READER_SETTING, VALUE_FULL_SCREEN_FLIP_OPEN);
        } else {
            ReaderSettingStat.report(UBC_PAGE_READER_SETTING, VALUE_FULL_SCREEN_FLIP_CLOSE);
        }
    }


    /**
     * Reports whether automatic day and night switching is enabled.
     */
    private void reportAutoSwitchState() {
        ReaderManager readerManager = ReaderManager.getInstance(mContext);
        if (readerManager == null) {
            return;
        }
        if (readerManager.isAutoSwitchModeEnabled()) {
            ReaderSettingStat.report(UBC_PAGE_READER_SETTING, VALUE_AUTOCHANGE_DAY_NIGHT_OPEN);
        } else {
            ReaderSettingStat.report(UBC_PAGE_READER_SETTING, VALUE_AUTOCHANGE_DAY_NIGHT_CLOSE);
        }
    }

    /**
     * Reports auto-buy as open only when the user is logged in, the current gid is at least 0 and
     * the stored status is exactly "1". The initial "1" is overwritten on both branches, so
     * logged-out users are reported as closed.
     */
    private void reportAutoBuyState() {
        String status = "1";
        long gid = NovelUtility.getCurrentNovelGid();

        if (LoginUtils.isLogin(mContext) && gid >= 0) {
            status = NovelSqlOperator.getInstance().queryAutoBuyStatus(gid);
        } else {
            status = null;
        }
        if (TextUtils.equals("1", status)) {
            ReaderSettingStat.report(UBC_PAGE_READER_SETTING, VALUE_AUTO_BUY_OPEN);
        } else {
            ReaderSettingStat.report(UBC_PAGE_READER_SETTING, VALUE_AUTO_BUY_CLOSE);
        }
    }
    /**
     * 判断当前activity是否已经结束了
     */
    private boolean isActivityFinishing(Activity activity) {
        // A null activity counts as finishing, so callers send nothing.
        return activity == null || activity.isFinishing();
    }

    /**
     * 发送加入书籍广播消息
     *
     * @param addBookShelf 是否加入书架
     */
    private void sendFollowUpdateBroadcast(Context context, BookInfo bookInfo, boolean addBookShelf, boolean bookInited) {
        // Sends only from an Activity that is not finishing. setPackage limits delivery to
        // receivers in this app's package; key_novel_read carries bookInited and key_timestamp the
        // send time.
        if (context instanceof Activity && !isActivityFinishing((Activity) context)) {
            Intent intent = new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
            intent.putExtra("key_novel_info", bookInfo);
            intent.putExtra("key_novel_add_bookshelf", addBookShelf);
            intent.putExtra("key_novel_read", bookInited);
            intent.putExtra("key_timestamp", System.currentTimeMillis());
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /**
     * The menu comes from the ReaderMenuManager singleton, built for this book.
     */
    @Override
    public ReaderMenu initMenu(BookInfo bookInfo) {
        return ReaderMenuManager.getInstance(mContext).getReaderMenu(bookInfo);
    }

    /**
     * Opens the book detail page as a POST to DETAIL_URL whose body is data= followed by JSON, for
     * example data={"gid":"123","fromaction":...,"frombox":true}. The toolbaricons extra carries
     * {"toolids":["3"]}. Null bookInfo opens nothing.
     */
    @Override
    public void onGotoNovelDetail(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        Intent intent = new Intent(mContext, DiscoveryNovelDetailActivity.class);
        JSONObject dataJson = new JSONObject();

        try {
            dataJson.put(KEY_GID, bookInfo.getId());
            dataJson.put(KEY_FROM_ACTION, NovelHomeActivity.sFromAction);
            dataJson.put("frombox", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String dataParam = DATA_PARAM_PREFIX + dataJson.toString();
        String bookName = bookInfo.getDisplayName();

        intent.putExtra(KEY_REQUEST_URL, DETAIL_URL);
        intent.putExtra(KEY_REQUEST_METHOD, VALUE_POST);
        intent.putExtra(KEY_REQUEST_POSTDATA, dataParam);
        intent.putExtra(KEY_NOVEL_TITLE, bookName);
        intent.putExtra(KEY_NEED_PARAMS, true);
        JSONObject backJsonData = new JSONObject();
        JSONArray backJsonArry = new JSONArray();
        backJsonArry.put("3");
        try {
            backJsonData.put("toolids", backJsonArry);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("toolbaricons", backJsonData.toString());
        // mContext is the application context, so this flag is added on every call.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void onSendErrorReport(BookInfo bookInfo, Chapter chapter) {
        if (bookInfo == null || chapter == null) {
            return;
        }
        NovelBookInfo novelBookInfo = new NovelBookInfo(bookInfo);
        novelBookInfo.parseAuxInfo(bookInfo.getExtraInfo());
        NovelErrorReportRequest errorReportReq = new NovelErrorReportRequest(novelBookInfo, chapter);
        errorReportReq.execute();
        UniversalToast toast = UniversalToast.makeText(mContext, R.string.novel_error_report_sent);

        toast.showToast();
    }

    /**
     * 阅读器获取尾页
     */
    @Override
    public View onGetLastPageView(Context context, BookInfo bookInfo) {
        // Returns null unless both arguments exist, the book has extra info and
        // LastPageContentView reports a successful init. The view is created on the application
        // context but also receives the reader context.
        if (context == null || bookInfo == null) {
            return null;
        }
        String extraInfo = bookInfo.getExtraInfo();
        if (TextUtils.isEmpty(extraInfo)) {
            return null;
        }

        LastPageContentView lastPageContentView = new LastPageContentView(mContext);
        lastPageContentView.setReaderContext(context);
        lastPageContentView.setContent(bookInfo.getId(), extraInfo);
        if (lastPageContentView.initSucc()) {
            return lastPageContentView;
        }

        return null;
    }

    /**
     * Returns null without a chapter or its extra info. The trial reader builds a fresh
     * PayPreviewManager each call; the normal reader reuses one created lazily, only while the
     * reader exists, so after onDestroy with sReaderCreated false no preview is returned.
     */
    @Override
    public View onGetPayPreview(Context context, Chapter chapter) {
        if (context == null || chapter == null) {
            return null;
        }
        if (TextUtils.isEmpty(chapter.getExtraInfo())) {
            return null;
        }
        if (NovelUtility.isTrialReader()) {
            mPayPreviewManagerAlt = new PayPreviewManager(mContext);
            if (mPayPreviewManagerAlt.bindDataToView(chapter)) {
                return mPayPreviewManagerAlt.getPayPreviewContentView();
            }
        } else {
            if (mPayPreviewManager == null && isReaderCreated()) {
                mPayPreviewManager = new PayPreviewManager(mContext);
            }

            if (mPayPreviewManager != null && mPayPreviewManager.bindDataToView(chapter)) {
                return mPayPreviewManager.getPayPreviewContentView();
            }
        }

        return null;
    }

    /**
     * Menu id 0 is disabled for type 4, for type 0, for books without a download source, or while
     * an activity center sign exists; menu id 1 is disabled only for type 0; every other id stays
     * enabled. bookInfo is dereferenced, so it must not be null.
     */
    @Override
    public boolean disableFooterMenu(int menuId, BookInfo bookInfo) {
        if (menuId == 0) {    // 下载
            if (bookInfo.getType() == 4) {
                return true;
            }
            // Short-circuit order keeps the database lookups in hasDownloadSource from running for
            // type 0.
            if (bookInfo.getType() == 0 || !hasDownloadSource(bookInfo)
                    || !TextUtils.isEmpty(getActCenterSign())) {
                return true;
            }
        } else if (menuId == 1 && bookInfo.getType() == 0) {
            return true;
        }
        return false;
    }

    /*
     * 是否有下载地址
     */
    private boolean hasDownloadSource(BookInfo bookInfo) {
        if (bookInfo == null) {
            return false;
        }
        String bookDir = "";
        long gid = NovelUtility.safeToLong(bookInfo.getId());

        // 依次从离线信息、downloadInfo、数据库记录、extraInfo 中查找下载源
        try {
            // A stored offline URL is enough on its own; a lookup error is reported and the search
            // moves on.
            NovelOfflineInfo info = NovelSqlOperator.getInstance().queryOfflineInfo(gid);
            if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                return true;
            }
        } catch (Exception e) {
            NovelLog.reportError(TAG);
        }

        NovelBookInfo novelBookInfo = new NovelBookInfo(null, null, 0, null, null);
        novelBookInfo.parseAuxInfo(bookInfo.getExtraInfo());
        String downloadInfo = novelBookInfo.getDownloadInfo();

        if (!TextUtils.isEmpty(downloadInfo)) {
            try {
                // The download info is an intent URI; parseUri rebuilds the intent and the
                // download_url extra holds the source.
                Intent intent = Intent.parseUri(downloadInfo, 0);
                bookDir = intent.getStringExtra("download_url");
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        // The record and the raw extra-info JSON are tried only when the earlier steps found
        // nothing; each failure is swallowed and leaves bookDir empty.
        if (TextUtils.isEmpty(bookDir)) {
            long fromRecord = NovelUtility.safeToLong(bookInfo.getId());
            try {
                NovelRecord record = NovelSqlOperator.getInstance().queryRecord(fromRecord);
                if (record != null) {
                    String downInfo = record.getDownloadInfo();
                    if (!TextUtils.isEmpty(downInfo)) {
                        Intent intent = Intent.parseUri(downInfo, 0);
                        bookDir = intent.getStringExtra("download_url");
                    }
                }
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }

            String extraInfo = bookInfo.getExtraInfo();
            if (TextUtils.isEmpty(bookDir) && !TextUtils.isEmpty(extraInfo)) {
                try {
                    JSONObject jsonObject = new JSONObject(extraInfo);
                    bookDir = jsonObject.optString("download_url", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return !TextUtils.isEmpty(bookDir);
    }

    /**
     * Starts the reader. Lite-reader intents are pointed at LiteReaderActivity in the SDK package
     * and passed to NovelFacade.handleIntent. All other intents run prepareReaderStart and then
     * open through openNovelFromPage, openNovelWithIntent or openNovel. sApkLoaded becomes true
     * after a launch, and any Throwable on the second path is printed and swallowed.
     */
    @Override
    public void onDynamicLoadApk(Context context, Intent intent, boolean useJson) {
        if (intent != null) {
            // CLEAR_TOP is added before either branch, so both paths carry it unless later
            // replaced.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        boolean isLiteReader = false;
        if (intent != null && intent.getComponent() != null) {
            isLiteReader = "com.baidu.searchbox.reader.litereader.view.LiteReaderActivity"
                    .equals(intent.getComponent().getClassName());
        }
        if (isLiteReader) {
            NovelStatistics2.markReaderStart();
            // The Serializable book extra is removed and stored again under the same key through
            // NovelUtilsImpl.putBookInfoExtra; a missing extra is stored as null.
            Serializable serializableExtra = intent.getSerializableExtra("book_info");
            BookInfo bookInfo = serializableExtra != null ? (BookInfo) serializableExtra : null;
            intent.removeExtra("book_info");
            //双进程
            NovelUtilsImpl.putBookInfoExtra(context, intent, "book_info", bookInfo);
            intent.setAction("com.baidu.searchbox.reader.action.VIEW");
            intent.setComponent(new ComponentName(ReaderManager.getInstance(context).getSdkPackagename(context),
                    "com.baidu.searchbox.reader.litereader.view.LiteReaderActivity"));

            if (!(context instanceof Activity)) {
                // setFlags replaces every flag, including CLEAR_TOP, with NEW_TASK when the caller
                // is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            NovelFacade.getInstance().handleIntent(context, intent);

            sApkLoaded = true;
            return;
        }

        try {
            // 在跳转SDK阅读器前初始化参数
            prepareReaderStart(intent);

            ensureBrowserAdapterInit();
            if (intent != null) {
                BookInfo bookInfo = null;
                Serializable serializableExtra;
                if (intent.getExtras() != null &&
                        (serializableExtra = intent.getSerializableExtra("book_info")) != null) {
                    bookInfo = (BookInfo) serializableExtra;
                }

                // 当前阅读器已打开其他书籍时，通知其退出
                if (ReaderDataRepository.getInstance().getBookInfo() != null) {
                    // Opening the same book id again does not close the running reader.
                    String bookIdFromFb = ReaderDataRepository.getInstance().getBookInfo().getId();
                    if (bookInfo != null
                            && !TextUtils.equals(bookIdFromFb, bookInfo.getId())) {
                        ReaderManager.getInstance(NovelAppContext.getAppContext())
                                .notifyReader("finish_fbreader", null);
                    }
                }
                // The JSON handed to the facade carries the full intent as a URI under intentInfo
                // and, when present, the book's JSON under bundleInfo; the repository then holds
                // this book for the next comparison.
                JSONObject subObject = new JSONObject();
                subObject.put("intentInfo", intent.toUri(0));
                if (bookInfo != null) {
                    subObject.put("bundleInfo", bookInfo.getJSONObject().toString());
                    ReaderDataRepository.getInstance().setBookInfo(bookInfo);
                }
                if (useJson) {
                    NovelFacade.getInstance().openNovelFromPage(context,
                            ReaderManager.getInstance(context).getSdkPackagename(context),
                            "bdReader", "", subObject.toString());
                } else {
                    // The option bundle is attached once and then dropped, so a later launch
                    // without setOptionBundle takes the openNovel branch.
                    if (mOptionBundle != null) {
                        intent.putExtra(KEY_OPTION_BUNDLE, mOptionBundle);
                        NovelFacade.getInstance().openNovelWithIntent(context,
                                ReaderManager.getInstance(context).getSdkPackagename(context),
                                "bdReader", "", intent);
                        mOptionBundle = null;
                    } else {
                        NovelFacade.getInstance().openNovel(context,
                                ReaderManager.getInstance(context).getSdkPackagename(context),
                                "bdReader", "", subObject.toString());
                    }
                }

                //性能统计
                NovelStatistics2.recordEvent("start_reader_s1", "load_apk",
                        "" + (System.currentTimeMillis() - NovelStatistics2.sReaderStartTime), "", "");
                sApkLoaded = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isDaShengSimCard() {
        return SimCardManager.getInstance().isDaShengSimCard(SimCardManager.getInstance().getCurrentSim());
    }

    /**
     * Initialises NovelBrowserEnv once. Off the main thread it posts the init to the main looper,
     * so the init has not yet run when this method returns.
     */
    private void ensureBrowserAdapterInit() {
        if (!NovelBrowserEnv.isInited(NovelAppContext.getAppContext())) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                NovelBrowserEnv.init(NovelAppContext.getAppContext());
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        NovelBrowserEnv.init(NovelAppContext.getAppContext());
                    }
                });
            }
        }
    }

    /**
     * Intents are built at click time. NOT_LOGIN opens ReaderLoginActivity with request code 1002
     * and source novel_pay; NOT_PAY opens NovelPayActivity; any other type does nothing.
     */
    @Override
    public View.OnClickListener onReaderButtonListener(final Context context,
                                                       final ReaderButtonType type, final BookInfo bookInfo, final Chapter chapter) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type == ReaderButtonType.NOT_LOGIN) { // 登录
                    Intent intent = new Intent(context, ReaderLoginActivity.class);
                    intent.putExtra("LOGIN_REQUEST_CODE", 1002);
                    intent.putExtra("LOGIN_SOURCE", "novel_pay");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (type == ReaderButtonType.NOT_PAY) {   // 购买
                    String cid;
                    // The chapter id comes from the chapter's extra info field cid, then from its
                    // chapter extra object; without a chapter it is empty.
                    if (chapter != null) {
                        cid = NovelUtility.parseChapterExtraInfo(chapter.getExtraInfo(), "cid");
                        if (TextUtils.isEmpty(cid) && chapter.getChapterExtra() != null) {
                            cid = chapter.getChapterExtra().getCid();
                        }
                    } else {
                        cid = "";
                    }

                    Intent intent = new Intent(context, NovelPayActivity.class);

                    // Auto-buy falls back to "0" when the gid is not positive or the stored status
                    // is empty.
                    long gid = NovelUtility.safeToLong(bookInfo.getId());
                    String autoBuy = "0";
                    if (gid > 0) {
                        autoBuy = NovelSqlOperator.getInstance().queryAutoBuyStatus(gid);
                    }
                    autoBuy = TextUtils.isEmpty(autoBuy) ? "0" : autoBuy;

                    // The pay page URL gets a data parameter built from gid, cid, the source
                    // "reader" and the auto-buy status.
                    intent.putExtra("bdsb_light_start_url", UrlProcessor.with(context)
                            .addParam(NovelRequestConfig.getPayUrl(), "data",
                                    NovelUtility.buildPayParams(String.valueOf(bookInfo.getId()), cid, "reader", "", "", autoBuy)));
                    intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
                    intent.putExtra("bdsb_append_param", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        };
    }

    /**
     * Starts a reader session: shelf sync is allowed again, the web environment is initialised,
     * sReaderCreated becomes true, and banner cache and manager are cleared so no ad carries over
     * from an earlier session.
     */
    @Override
    public void onCreate(Context context, Bundle bundle) {
        sShelfSynced = false;

        /**
         * 初始化webview
         */
        NovelBrowserEnv.init(context);
        sReaderCreated = true;
        if (ReaderBannerManager.getInstance().getBannerCache() != null) {
            ReaderBannerManager.getInstance().getBannerCache().clearCache();
        }
        ReaderBannerManager.release();
        if (StatisticDelegate.getInstance() != null) {
            StatisticDelegate.getInstance().enterReader();
        }
    }

    /**
     * Tears down the session's voice playback, pay previews, read-flow tracking, transaction
     * tasks, operating activities and ad state.
     */
    @Override
    public void onDestroy(Context context) {
        unregisterReceiver();

        // clear voice notification
        cancelVoiceNotification();
        // Cleared so the first onPlayTxt of the next session treats its params as a change.
        mPlayParams = "";
        NovelTtsDispatcher.getInstance().release();

        if (mPayPreviewManager != null) {
            mPayPreviewManager = null;
        }

        if (mPayPreviewManagerAlt != null) {
            mPayPreviewManagerAlt = null;
        }
        NovelReadFlowStatisticsMgr.getInstance().release();

        DbTransactionTask.getInstance().release();
        OperatingActivityManager.getInstance().terminate();
        NovelAdRepository.getInstance().clear();
        if (ReaderBannerManager.getInstance().getBannerCache() != null) {
            ReaderBannerManager.getInstance().getBannerCache().clearCache();
        }
        ReaderBannerTimer.release();
        ReaderBannerManager.release();  // 退出阅读器释放部分广告资源
        ReaderAdCleaner.clear();
        NovelAdRepository.getInstance().clear();
        if (StatisticDelegate.getInstance() != null) {
            StatisticDelegate.getInstance().quitReader();
        }
    }

    /**
     * Registers the download receiver before any guard, so it is registered even for a null book
     * or a bad gid; interceptReaderExit unregisters it.
     */
    @Override
    public void onStart(BookInfo bookInfo) {
        if (NovelAppContext.getAppContext() != null) {
            NovelAppContext.getAppContext().registerReceiver(mDownloadStoryReceiver,
                    new IntentFilter("com.baidu.searchbox.action.DOWNLOADSTORY"));
        }

        if (bookInfo == null) {
            return;
        }
        long gid = NovelUtility.safeToLong(bookInfo.getId());
        if (gid <= 0) {
            return;
        }

        if (!TextUtils.isEmpty(bookInfo.getId())) {
            NovelShelfDataManager.getInstance().updateReadState(gid, false);

            try {
                long fromAction = NovelUtility.safeToLong(bookInfo.getId());
                NovelRecord novelRecord = NovelSqlOperator.getInstance().queryRecord(fromAction);
                // For records of type 0 or 1, writes sync status 0 through a partial record that
                // holds only the gid and that status, then refreshes the book on the shelf.
                if (novelRecord != null &&
                        (novelRecord.getType() == 1 || novelRecord.getType() == 0)) {
                    NovelRecord nr = new NovelRecord();
                    nr.setSyncStatus(0);
                    nr.setGid(fromAction);
                    NovelSqlOperator.getInstance().updateRecord(nr);

                    NovelShelfDataManager.getInstance().refreshBook(mContext, NovelUtility.safeToLong(bookInfo.getId()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 只同步一次，退出阅读器时在 onCreate 中重置
        if (!sShelfSynced && bookInfo.getType() != 4 && bookInfo.getType() != 5) {
            NovelShelfDataManager.getInstance().syncBook(mContext, gid, true);

            NovelUtility.syncShelf(mContext, true);
            sShelfSynced = true;
        }

        // Runs only for a book with a positive gid, as do the event registration and the
        // incremental update check below.
        NovelAppContext.getBridge().onReaderStart();

        NovelEventRegistrar.register(ACTION_READER_DOWNLOAD_COMPLETE);

        // 增量更新
        NovelIncrementUpdater.getInstance().checkUpdate(bookInfo.getId());
    }

    /**
     * bookInfo must not be null. A non-positive gid returns before everything else, so ads,
     * banners and statistics are not resumed either.
     */
    @Override
    public void onResume(BookInfo bookInfo) {
        long gid = NovelUtility.safeToLong(bookInfo.getId());
        if (gid <= 0) {
            return;
        }

        if (bookInfo.getType() != 4 && bookInfo.getType() != 5) {
            NovelShelfDataManager.getInstance().syncBook(mContext, gid, false);
        }

        NovelUtility.checkAccountState(mContext);
        DbTransactionTask.getInstance().checkEvaReward(null);
        DbTransactionTask.getInstance().startFlow();

        OperatingActivityManager.getInstance().resume();

        ReaderAdBridge.refreshAd();
        ReaderBannerManager.getInstance().setPaused(false);
        ReaderBannerTimer.getInstance().resume();
        EventBusWrapper.post(new NovelReaderOnResumeEvent());

        if (StatisticDelegate.getInstance() != null) {
            StatisticDelegate.getInstance().resumeReader();
        }
    }

    /**
     * Clears the ad and reader repositories at once, then parses the book on a background task.
     * The JSON action reads book_json_info, the plain VIEW action stops, and any other action
     * reads the Serializable book_info. For a positive gid it stores mGid and asks for preload
     * data. Ads are requested for types other than 4.
     */
    public void prepareReaderStart(final Intent intent) {
        NovelStatistics2.markReaderStart();
        NovelAdRepository.getInstance().clear();
        ReaderDataRepository.getInstance().clear();
        // 在子线程中解析书籍信息并预加载数据
        ElasticTaskExecutor.postTask(new Runnable() {
            @Override
            public void run() {
                BookInfo bookInfo = null;
                if (intent != null) {
                    String action = intent.getAction();
                    if ("com.baidu.searchbox.reader.action.VIEW_WITH_JSON".equals(action)) {
                        bookInfo = BookInfo.parseJSONString(intent.getStringExtra("book_json_info"));
                    } else {
                        if (TextUtils.equals(action, "android.intent.action.VIEW")) {
                            return;
                        }
                        Serializable serializableExtra = intent.getSerializableExtra("book_info");
                        if (serializableExtra != null && serializableExtra instanceof BookInfo) {
                            bookInfo = (BookInfo) serializableExtra;
                        } else {
                            bookInfo = null;
                        }
                    }
                    if (bookInfo == null) {
                        return;
                    }
                    long gid = NovelUtility.safeToLong(bookInfo.getId());
                    if (gid <= 0) {
                        return;
                    }
                    int type = bookInfo.getType();
                    try {
                        // Written on the background thread; onShowContentAd reads it later from
                        // another thread.
                        mGid = bookInfo.getId();
                        NovelLog.e("NovelPerformanceUbc",
                                " onReaderStart" + (System.currentTimeMillis() - NovelStatistics2.sReaderStartTime));
                        DataServiceCallbackImpl.requestBookData(gid, type, "preload", null);
                    } catch (Exception e) {
                        NovelLog.e(TAG, "onReaderStart" + e.getMessage());
                    }
                }
                // Reached also when preload threw, so the ad request still runs for a parsed book.
                if (bookInfo != null && bookInfo.getType() != 4) {
                    NovelAdRepository.getInstance().requestAd(false);
                }
            }
        }, "onReaderStart", 1);
    }

    /**
     * Static: pauses the reward check, operating activities, banner timer and reader statistics
     * without needing an instance.
     */
    public static void onPause() {
        DbTransactionTask.getInstance().checkEvaReward(null);
        OperatingActivityManager.getInstance().pause();

        ReaderBannerTimer.getInstance().pause();

        if (StatisticDelegate.getInstance() != null) {
            StatisticDelegate.getInstance().pauseReader();
        }
    }

    public static boolean isReaderCreated() {
        return sReaderCreated;
    }

    /**
     * 设置是否免流畅读
     */
    public static void setNovelLimitFree(boolean isLimitFree) {
        mIsNovelLimitFree = isLimitFree;
    }

    @Override
    public void syncPlayId(long id) {
        mPlayId = id;
    }

    /**
     * Starts speech for text: repeated params are blanked, a play callback is installed, the
     * dispatcher speaks, the notification receiver is registered lazily, the notification shows
     * state 3, and ActivityCallback is moved to playing. info must not be null.
     */
    @Override
    public void onPlayTxt(long id, BookInfo info, String text, String playParams) {
        NovelNewUserManager.getInstance().recordReaderUse();

        if (playParams != null) {
            // Example: two calls with the same params send them on the first and "" on the second;
            // only the first records the config-change event.
            if (playParams.equals(mPlayParams)) {  // 一样的参数设置为空
                playParams = "";
            } else {
                mPlayParams = playParams;
                try {
                    JSONObject ext = new JSONObject();
                    ext.put("params", playParams);
                    StatManager.getInstance().recordEvent("tts", "0", "3", "check tts config change", ext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        mPlayingBookInfo = info;
        mPlayId = id;

        NovelTtsDispatcher.getInstance()
                .setPlayCallback(new ITtsDispatcher.TtsPlayCallback() {
                    @Override
                    public void onPlayFinished() {
                        // Both callbacks read mPlayId when they run, not when they are installed,
                        // so a later onPlayTxt's id is reported. Status values go to the reader on
                        // the UI thread.
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ReaderManager.getInstance(mContext).notifyVoicePlayStatus(mPlayId,
                                        0, 1, 0);
                            }
                        });
                    }

                    @Override
                    public void onProgress(final int chapterProgress) {
                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ReaderManager.getInstance(mContext).notifyVoicePlayStatus(mPlayId,
                                        chapterProgress, 3, 0);
                            }
                        });
                    }
                });

        NovelTtsDispatcher.getInstance()
                .speak(id, info.getCurrentChapterName(), text, playParams);
        // Registers only when no receiver is held, since registerReceiver builds a new receiver
        // each time.
        if (mVoiceReceiver == null) {
            registerReceiver();
        }
        // State 3 is the one buildVoiceRemoteViews shows with a pause button; other states show a
        // play button.
        updateVoiceNotification(info, 3);

        // Resumes when paused, starts otherwise, and does nothing when already playing.
        if (!ActivityCallback.isPlaying()) {
            if (ActivityCallback.isPaused()) {
                ActivityCallback.resumePlay();
            } else {
                ActivityCallback.startPlay();
            }
        }
    }

    @Override
    public void onCancelPlayTxt() {
        cancelVoiceNotification();

        // 停止播放
        NovelTtsDispatcher.getInstance().stop(mPlayId);

        // 切换播放按钮状态
        ActivityCallback.pausePlay();
    }

    @Override
    public void onPausePlayTxt() {
        if (mPlayingBookInfo != null) {
            // 暂停播放
            NovelTtsDispatcher.getInstance().pause(mPlayId);
            // 切换播放按钮状态
            updateVoiceNotification(mPlayingBookInfo, 1);

            ActivityCallback.pausePlay();
        }
    }

    @Override
    public void onRefreshPlayTxt() {
        if (mPlayingBookInfo != null) {
            // 切换播放按钮状态
            updateVoiceNotification(mPlayingBookInfo, 1);

            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReaderManager.getInstance(mContext).notifyVoicePlayStatus(mPlayId,
                            0, 1, 0);
                }
            });
        }
    }

    @Override
    public void onResumePlayTxt() {
    }

    /**
     * Maps notification buttons to reader calls: play resumes, pause clears mPlayParams before
     * pausing, and close forgets the book, cancels speech and removes the notification.
     */
    private void initReceiver() {
        mVoiceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.equals(ACTION_VOICE_PLAY, action)) {
                    // 恢复
                    ReaderManager.getInstance(mContext).resumePlayTxt();
                } else if (TextUtils.equals(ACTION_VOICE_PAUSE, action)) {
                    // 暂停
                    mPlayParams = "";
                    ReaderManager.getInstance(mContext).pausePlayTxt();
                } else if (TextUtils.equals(ACTION_CLOSE_NOTIFICATION, action)) {
                    // 退出
                    mPlayingBookInfo = null;
                    ReaderManager.getInstance(mContext).cancelPlayTxt();
                    cancelVoiceNotification();
                }
            }
        };
    }

    /**
     * Guarded by the null check because unregisterReceiver throws for a receiver that is not
     * registered.
     */
    private void unregisterReceiver() {
        if (mVoiceReceiver != null) {
            mContext.unregisterReceiver(mVoiceReceiver);
            mVoiceReceiver = null;
        }
    }

    /**
     * Creates a new receiver on each call, so callers check mVoiceReceiver first.
     */
    private void registerReceiver() {
        initReceiver();
        IntentFilter filter = new IntentFilter(ACTION_VOICE_PLAY);
        filter.addAction(ACTION_CLOSE_NOTIFICATION);
        filter.addAction(ACTION_VOICE_PAUSE);
        mContext.registerReceiver(mVoiceReceiver, filter);
    }

    /**
     * Loads the cover and posts the notification only when the book record or the play state
     * changed and a cover URL exists. Example: first call in state 3 loads; the same book again in
     * state 3 does nothing; state 1 then reloads. A book without a download row or a cover never
     * gets a notification.
     */
    public void updateVoiceNotification(BookInfo bookInfo, int playState) {
        if (bookInfo == null) {
            return;
        }
        NovelBookBase nd = NovelSqlOperator.getInstance().queryDownloadByGid(bookInfo.getId());
        if (nd == null) {
            return;
        }
        if (nd == null) {
            return;
        }
        final String coverUrl = nd.getUrl();
        // 封面变化或播放状态变化时才重新加载
        boolean needLoadImg = false;

        if (mLastNotifyEntity == null) {
            mLastNotifyEntity = nd;
            needLoadImg = true;
        } else if (mLastNotifyEntity.getUrl() != null && !mLastNotifyEntity.getUrl().equals(coverUrl)) {
            mLastNotifyEntity = nd;
            needLoadImg = true;
        }

        // The state is recorded even if the cover URL is empty and nothing is shown.
        if (mLastNotifyType != playState) {
            mLastNotifyType = playState;
            needLoadImg = true;
        }

        if (TextUtils.isEmpty(coverUrl) || !needLoadImg) {
            return;
        }

        final int _playState = playState;
        final BookInfo _bookInfo = bookInfo;

        BdImageLoader.getInstance().loadImage(coverUrl, new BdImageLoaderListener() {
            @Override
            public void onLoadingComplete(String imageUri, final Bitmap loadedImage) {
                if (loadedImage == null || loadedImage.isRecycled()) {
                    return;
                }
                // The notification gets its own mutable copy, using ARGB_8888 when the loaded
                // bitmap reports no config.
                final Bitmap copy = loadedImage.getConfig() == null ?
                        loadedImage.copy(Bitmap.Config.ARGB_8888, true) : loadedImage.copy(loadedImage.getConfig(), true);

                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showVoiceNotification(_bookInfo, _playState, copy);
                    }
                });
            }
        });
    }

    /**
     * Each call replaces the notification with the same id; ongoing and no-clear flags keep the
     * user from swiping it away. Exceptions from notify are swallowed.
     */
    @SuppressWarnings("deprecation")
    protected void showVoiceNotification(BookInfo bookInfo, int playState, Bitmap bitmap) {
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = buildVoiceNotification(mContext, bookInfo, playState, bitmap);
        if (notification != null) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
            notification.when = 0;
            try {
                nm.notify(R.id.novel_voice_play_notification_id, notification);
            } catch (RuntimeException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The collapsed view uses the v14 layout; from API 16 an expanded view from the other layout
     * is added in the same play state. Tapping the notification launches SplashActivity as a
     * launcher main intent.
     */
    private Notification buildVoiceNotification(Context context, BookInfo bookInfo, int playState, Bitmap bitmap) {
        Notification result = null;
        Notification.Builder builder = new Notification.Builder(context);
        builder.setTicker(bookInfo.getCurrentChapterName())
                .setWhen(System.currentTimeMillis());
        if (DeviceUtil.OSInfo.hasLollipop()) {
            builder.setSmallIcon(R.drawable.notification_icon_m);
        } else {
            builder.setSmallIcon(R.drawable.novel_voice_noti_small_icon);
        }

        RemoteViews rv = buildVoiceRemoteViews(context, bookInfo, playState, bitmap, R.layout.novel_voice_play_notification_v14);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setContent(rv);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setComponent(new ComponentName(mContext, "com.baidu.searchbox.SplashActivity"));
        PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
        result = builder.build();
        result.contentView = rv;
        if (Build.VERSION.SDK_INT >= 16) {
            rv = buildVoiceRemoteViews(context, bookInfo, playState, bitmap, R.layout.novel_voice_play_notification);
            result.priority = Notification.PRIORITY_MAX;
            result.bigContentView = rv;
        }
        return result;
    }

    /**
     * The title is white in night mode and black otherwise. State 3 shows the pause icon wired to
     * ACTION_VOICE_PAUSE, any other state the play icon wired to ACTION_VOICE_PLAY; before ICS
     * both buttons are hidden.
     */
    private RemoteViews buildVoiceRemoteViews(Context context, BookInfo bookInfo, int playState, Bitmap bitmap, int layoutId) {
        Intent button;
        boolean isNightMode = NightModeUtils.isNightMode(context);
        RemoteViews rv = new RemoteViews(context.getPackageName(), layoutId);
        rv.setTextViewText(R.id.title, bookInfo.getDisplayName());
        rv.setTextViewText(R.id.chapterTitle, bookInfo.getCurrentChapterName());
        if (isNightMode) {
            rv.setTextColor(R.id.title, Color.parseColor("#FFFFFF"));
        } else {
            rv.setTextColor(R.id.title, Color.parseColor("#000000"));
        }
        rv.setImageViewBitmap(R.id.poster, bitmap);

        if (playState == 3) {
            rv.setImageViewResource(R.id.playBtn, R.drawable.novel_voice_noti_pause);
            button = new Intent(ACTION_VOICE_PAUSE);
        } else {
            rv.setImageViewResource(R.id.playBtn, R.drawable.novel_voice_noti_play);
            button = new Intent(ACTION_VOICE_PLAY);
        }

        if (!DeviceUtil.OSInfo.hasICS()) {
            rv.setViewVisibility(R.id.playBtn, View.GONE);
            rv.setViewVisibility(R.id.close, View.GONE);
        } else {
            // Both pending intents use request code 0 with FLAG_UPDATE_CURRENT; their actions
            // differ, so they stay separate.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, button, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(R.id.playBtn, pendingIntent);
            Intent closeBtn = new Intent(ACTION_CLOSE_NOTIFICATION);
            PendingIntent pi = PendingIntent.getBroadcast
                    (context, 0, closeBtn, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(R.id.close, pi);
        }
        return rv;
    }

    public void cancelVoiceNotification() {
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(R.id.novel_voice_play_notification_id);
    }

    /**
     * Starts a speech model check, guarded by static sSpeechLibChecking: a repeated tap during a
     * check only shows an "installing" toast. The flag is cleared by most callbacks or after 5000
     * ms; kind 1 opens the download dialog and leaves it set until the timer.
     */
    @Override
    public void onCheckSpeechLibState(final Runnable runOnUITreadSetting) {
        ITtsModelUpgrade.IModelUpdaterCallback callback = new ITtsModelUpgrade.IModelUpdaterCallback() {

            @Override
            public void onRequestUser(int kind, Object extra) {
                if (kind == 1) {
                    ArrayList<String> models = (ArrayList<String>) extra;
                    startDownloadSpeechLibDialog(models);
                } else {
                    sSpeechLibChecking = false;
                }
                try {
                    JSONObject ext = new JSONObject();
                    ext.put("onRequestUser", kind);
                    StatManager.getInstance().recordEvent("tts", "-3", "2", "check tts lib finish", ext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onModelsInvokeFail(int requestModle, String onModelsInvokeFail) {
                sSpeechLibChecking = false;
                // Request mode 3 with reason "1" shows a network error and with "2" a
                // "downloading" toast, both returning without a stat event; every other failure
                // shows the unknown-error toast and records event -2.
                if (requestModle == 3) {
                    if (TextUtils.equals(onModelsInvokeFail, "1")) {
                        UniversalToast.makeText(mContext, R.string.novel_net_error).showToast();
                        return;
                    } else if (TextUtils.equals(onModelsInvokeFail, "2")) {
                        UniversalToast.makeText(mContext, R.string.novel_download_speech_lib_is_downloading).showToast();
                        return;
                    }
                }
                UniversalToast.makeText(mContext, R.string.novel_speech_fail_unknown).showToast();
                try {
                    JSONObject ext = new JSONObject();
                    ext.put("onModelsInvokeFail", requestModle);
                    ext.put("extra", onModelsInvokeFail);
                    StatManager.getInstance().recordEvent("tts", "-2", "2", "check tts lib finish", ext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onModelsReady() {
                sSpeechLibChecking = false;
                // Ready models run the caller's runnable on the UI thread only if the dispatcher
                // is active; otherwise an error toast and event -1 follow.
                if (NovelTtsDispatcher.getInstance().isActive()) {
                    UiThreadUtil.runOnUiThread(runOnUITreadSetting);
                } else {
                    UniversalToast.makeText(mContext, R.string.novel_speech_fail_unknown).showToast();
                    JSONObject ext = new JSONObject();
                    try {
                        ext.put("errorinfo", "NovelTtsDispatcher 分发失败");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    StatManager.getInstance().recordEvent("tts", "-1", "2", "check tts lib finish", ext);
                }
            }
        };
        if (!sSpeechLibChecking) {   // 防止重复点击弹出多个提示框
            sSpeechLibChecking = true;
            NovelTtsDispatcher.getInstance().checkSpeechModels(mContext, callback);

            // 处理没有回调的情况，5秒后重置状态
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sSpeechLibChecking = false;
                }
            }, 5000);
        } else {
            UniversalToast.makeText(mContext, mContext.getString(R.string.novel_download_speech_lib_is_installing)).showToast();
            try {
                JSONObject ext = new JSONObject();
                ext.put("errorinfo", "quick click button");
                StatManager.getInstance().recordEvent("tts", "-4", "2", "check tts lib finish", ext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Read-flow start, add, end and state queries go straight to NovelReadFlowStatisticsMgr.
     */
    @Override
    public void onStartReadFlow(long gid, boolean isFree, String type) {
        NovelReadFlowStatisticsMgr.getInstance()
                .startReadFlow(gid, isFree, type);
    }

    @Override
    public void onAddReadFlow(long oldReadTime, long readTime) {
        NovelReadFlowStatisticsMgr.getInstance().addReadFlow(oldReadTime, readTime);
    }

    @Override
    public void onEndReadFlow(long readTime, boolean updateLog) {
        NovelReadFlowStatisticsMgr.getInstance().endReadFlow(readTime, updateLog);
    }

    @Override
    public boolean isFlowing() {
        return NovelReadFlowStatisticsMgr.getInstance().isFlowing();
    }

    @Override
    public boolean isLogin() {
        return LoginUtils.isLogin(mContext);
    }

    /**
     * With no chapter ad and coupons enabled, the type-2 coupon view is returned even when logged
     * out; otherwise the builder's view is returned only to logged-in users; else null.
     */
    @Override
    public View onGetReadFlowCouponView(Context context) {
        View couponView = null;
        if (context == null) {
            return null;
        }
        if (!ChapterAdvertHelper2.hasChapterAd() && ChapterAdvertHelper2.isCouponEnabled()) {
            couponView = NovelReadFlowCouponView_type2.create(mContext);
        } else if (LoginUtils.isLogin(mContext)) {
            couponView = new ReadFlowCouponBuilder(mContext).getView();
        }
        return couponView;
    }

    @Override
    public ImageView onGetNewImageView(Context context) {
        return new NovelImageView(context);
    }

    /**
     * Returns null without an account manager. Otherwise history is history_duration plus
     * new_duration of the last history entry whose account equals the uid; for example
     * {account:u1, history_duration:120, new_duration:30} for uid u1 gives 150. Config fields are
     * added when a ReadFlowConfig exists.
     */
    @Override
    public JSONObject getReadFlowInitialStateFromServer() {
        JSONObject jsonObject = new JSONObject();
        IBoxAccount accountManager = LoginUtils.getBoxAccount(mContext);
        if (accountManager == null) {
            return null;
        }
        String uid = accountManager.getUid();

        // 根据uid从数据库记录中读取历史时长和新增时长
        long dur = NovelReadFlowStatisticsMgr.getInstance().getCurrentGid();
        NovelRecord ns = NovelSqlOperator.getInstance().queryRecord(dur);
        if (ns == null) {
            ns = NovelSqlOperator.getInstance().queryRecord(dur);
        }
        long hisotryflow = 0;
        long newflow = 0;
        if (ns != null) {
            String historyOpraValue = ns.getReadFlowHistory();
            try {
                if (!TextUtils.isEmpty(historyOpraValue)) {
                    JSONArray historyArray = new JSONArray(historyOpraValue);
                    for (int i = 0; i < historyArray.length(); i++) {
                        JSONObject everyObj = historyArray.getJSONObject(i);
                        // getString throws for an entry without account, which ends the loop and
                        // keeps the values found so far.
                        String accountStr = everyObj.getString(KEY_ACCOUNT);
                        if (TextUtils.equals(uid, accountStr)) {
                            hisotryflow = everyObj.optLong(KEY_HISTORY_DURATION);
                            newflow = everyObj.optLong(KEY_NEW_DURATION);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            jsonObject.put(KEY_HISTORY, hisotryflow + newflow);  // 历史时长 + 新增时长
            ReadFlowConfig readInfo = NovelReadFlowStatisticsMgr.getInstance().getReadFlowConfig();
            ServerReadFlowInfo readInfoFromServer = NovelReadFlowStatisticsMgr.getInstance().getServerReadFlowInfo();

            if (readInfo != null) {
                jsonObject.put(KEY_WEEK_READTIME, readInfo.weekReadTime);

                // A non-zero weekly time from the server overrides the config value, but only when
                // a config exists.
                if (readInfoFromServer != null && readInfoFromServer.weekReadTime != 0) {
                    jsonObject.put(KEY_WEEK_READTIME, readInfoFromServer.weekReadTime);
                }

                jsonObject.put(KEY_MAX_EXCHANGED_READTIME, readInfo.maxExchangedReadTime);

                jsonObject.put(KEY_FLOATING_CONGRAT_BG, readInfo.congratBg);

                jsonObject.put(KEY_FLOATING_CARNIVAL_BG, readInfo.carnivalBg);

                jsonObject.put(KEY_DEFAULT_IMG, readInfo.defaultImg);

                jsonObject.put(KEY_ACTS, readInfo.acts);

                jsonObject.put(KEY_CMD, readInfo.mCommand);
            }
        } catch (Exception e) {
            // On failure the partly filled JSON is still returned.
            Log.e("get history flow error", e.getMessage());
        }

        return jsonObject;
    }

    /**
     * Shows nothing for a type other than the three known names.
     */
    @Override
    public void toastWithTypes(String type, String msg) {
        if (TextUtils.equals(type, VALUE_NORMAL)) {
            UniversalToast.makeText(mContext, msg).showToast();
        } else if (TextUtils.equals(type, VALUE_HIGHLIGHT)) {
            UniversalToast.makeText(mContext, msg).showHighlightToast();
        } else if (TextUtils.equals(type, VALUE_BOTTOM_NORMAL)) {
            UniversalToast.makeText(mContext, msg).showToastBottom();
        }
    }

    @Override
    public boolean isNovelLimitFree() {
        return mIsNovelLimitFree;
    }

    @Override
    public boolean isSearchBoxNightMode() {
        return SkinManager.isNightMode();
    }

    /**
     * Updates the skin's night mode first, then tells ad views, night-mode listeners and the
     * context delegate.
     */
    @Override
    public void onReaderThemeChanged(boolean isNight) {
        SkinManager.setNightMode(isNight);
        EventBusWrapper.post(new ReaderAdBridge.ThemeChangeEvent());
        EventBusWrapper.post(new NovelNightEvent(isNight));
        NovelContextDelegate.getInstance().onNightModeChange(isNight);
    }


    /**
     * Static and public, so any instance or caller sees the same in-progress state.
     */
    public static boolean sSpeechLibChecking = false;

    /**
     * 相应语音包下载请求调用本函数弹出下载窗口
     */
    public void startDownloadSpeechLibDialog(ArrayList<String> models) {
        // NEW_TASK is needed because mContext is the application context.
        Intent intent = new Intent(mContext, DownloadSpeechLibDialogActivity.class);
        intent.putStringArrayListExtra(EXTRA_MODELS, models);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Same dialog, but with download_action set to pause.
     */
    public void startPausedDownloadSpeechLibDialog(ArrayList<String> models) {
        Intent intent = new Intent(mContext, DownloadSpeechLibDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putStringArrayListExtra(EXTRA_MODELS, models);
        intent.putExtra("download_action", "pause");
        mContext.startActivity(intent);
    }

    /**
     * Reports an ad show for the current gid and area with placement id "" and show type 0 when no
     * frequency data exists; the reported gid is mGid, which may still be null.
     */
    @Override
    public void onShowContentAd(String area) {
        AdFrequencyInfo adData = NovelAdRepository.getInstance()
                .getContentAdInfo(String.valueOf(NovelUtility.getCurrentNovelGid()), area);
        String adPlaceId = "";
        int showType = 0;
        if (adData != null) {
            adPlaceId = adData.adPlaceId;
            showType = adData.showType;
        }
        AdShowReporter.report(mGid, area, showType, adPlaceId, true);
    }

    /**
     * Returns the frequency only for an entry whose type is "content"; anything else gives 0.
     */
    @Override
    public int getContentAdFreq(int fileSeq) {
        String gid = String.valueOf(NovelUtility.getCurrentNovelGid());
        AdFrequencyInfo data = NovelAdRepository.getInstance().getAdInfo(gid, fileSeq);
        if (data != null && data.adType.equals("content")) {
            return data.frequency;
        }
        return 0;
    }

    /**
     * Same lookup as getContentAdFreq, but for entries whose type is "chapter".
     */
    @Override
    public int getChapterAdFreq(int chapterIdx) {
        String gid = String.valueOf(NovelUtility.getCurrentNovelGid());
        AdFrequencyInfo data = NovelAdRepository.getInstance().getAdInfo(gid, chapterIdx);
        if (data != null && data.adType.equals("chapter")) {
            return data.frequency;
        }
        return 0;
    }

    /**
     * Act mode, center sign, state lookups, host notices and ad view state changes go to
     * ReaderAdBridge.
     */
    @Override
    public String getActMode() {
        return ReaderAdBridge.getActMode();
    }

    @Override
    public String getActCenterSign() {
        return ReaderAdBridge.getActCenterSign();
    }

    @Override
    public boolean invokeCommand(String cmd) {
        return NovelUtility.invokeCommand(mContext, cmd, "readertail");
    }

    @Override
    public String getStateByKey(String key) {
        return ReaderAdBridge.getStateByKey(key);
    }

    @Override
    public View onGetViewByType(String group, String which) {
        return ReaderViewFactory.getInstance().getViewByType(group, which);
    }

    @Override
    public String notifyHost(String event, String data) {
        return ReaderAdBridge.notifyHost(event, data);
    }

    @Override
    public View onGetViewByTypeWithId(String group, String which, String adKey) {
        return ReaderViewFactory.getInstance().getViewByTypeWithId(group, which, adKey);
    }

    @Override
    public void onAdViewStateChange(View view, int state) {
        ReaderAdBridge.onAdViewStateChange(view, state);
    }

    /**
     * Posts to the UI thread, so callers may be on any thread.
     */
    @Override
    public void onAdViewShowInVer(final String adKey, final View view) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReaderAdBridge.onAdViewShowInVer(adKey, view);
            }
        });
    }

    /**
     * Returns the reward check's result, then starts the transaction flow in every case.
     */
    @Override
    public boolean isInEvaReward(String fileSeq) {
        boolean rewarding = DbTransactionTask.getInstance().checkEvaReward(fileSeq);
        DbTransactionTask.getInstance().startFlow();
        return rewarding;
    }



    @Override
    public void adShow(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        switch (type) {
            case "banner":
            default:
                break;
        }
    }

    /**
     * Loads the search activity class by name, so a missing class is printed and nothing opens.
     * After adding NEW_TASK and MULTIPLE_TASK, two more bits are cleared straight in the intent's
     * private mFlags field by reflection; if reflection fails, the launch still goes ahead.
     */
    @Override
    public void callSearchBox(Context context) {
        if (context == null) {
            return;
        }
        try {
            Class<?> useAspectService = Class.forName("com.baidu.search.fastsearch.SearchActivity");
            Intent mtabintent = new Intent(context, useAspectService);
            mtabintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mtabintent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                // 通过反射清除 intent 中的部分 flag
                Class intentClass = mtabintent.getClass();
                Field flagsField = intentClass.getDeclaredField("mFlags");
                flagsField.setAccessible(true);
                int currentFlags = flagsField.getInt(mtabintent);
                currentFlags = currentFlags & (~0x00008000);
                currentFlags = currentFlags & (~0x04000000);
                flagsField.set(mtabintent, currentFlags);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mtabintent.putExtra(EXTRA_START_SEARCH_FROM_ANOTHER_ACTIVITY, true);
            mContext.startActivity(mtabintent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the class through its no-argument constructor and invokes the first public method
     * with parameters (Context, String, String, boolean), passing "", "" and true. getMethods has
     * no fixed order; with no match nothing happens, and all exceptions are printed.
     */
    @Override
    public void callPhotoPlugin(Context context) {
        if (context == null) {
            return;
        }

        try {
            Class<?> baseClass = Class.forName("com.baidu.searchbox.ioc.SearchFrameImpl");
            Object vis = baseClass.newInstance();
            Method[] methods = baseClass.getMethods();
            // 调用第一个参数为 (Context, String, String, boolean) 的方法
            for (Method method : methods) {
                final Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length == 4 && parameterTypes[0] == Context.class && parameterTypes[1] == String.class && parameterTypes[2] == String.class && parameterTypes[3] == boolean.class) {
                    method.invoke(vis, context, "", "", true);
                    return;
                }
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean addToBookShelf(BookInfo bookInfo) {
        return NovelBookShelfManager.getInstance(mContext).addDownloadedBookToShelf(bookInfo);
    }

    /**
     * Starts the share activity from the given context without NEW_TASK, so the caller's context
     * decides the task.
     */
    @Override
    public void share(Context context, String json) {
        Intent intent = new Intent(context, ReaderPluginInvokeShareMenuActivity.class);
        intent.putExtra(KEY_SHARE_BOOK_INFO, json);
        context.startActivity(intent);
    }

    @Override
    public void collectWebSite(String url, String title) {
        addWebSiteToCollection(mContext, url, title);
    }

    @Override
    public boolean isAddedInBookShelf(long id) {
        return NovelBookShelfManager.getInstance(NovelAppContext.getAppContext())
                .isAddedInBookShelf(id);
    }

    /**
     * Null contexts are ignored.
     */
    @Override
    public void goBookShelf(Context context) {
        if (context != null) {
            OpenBookApi.startNovelSerivceActivity(context);
        }
    }

    @Override
    public void goNovelChannel(Context context) {
        NovelChannelHelper.openChannel(context);
    }

    /**
     * The ext argument is not forwarded.
     */
    @Override
    public void invokeScheme(Context context, String scheme, JSONObject ext) {
        NovelUtility.invokeScheme(context, scheme);
    }

    @Override
    public void onLightReaderCreate() {
        LiteBannerManager.release();
    }

    /**
     * Points the lite banner at the book and unpauses it; null books are ignored.
     */
    @Override
    public void onLightReaderResume(BookInfo book) {
        if (book == null) {
            return;
        }

        LiteBannerManager.getInstance().setBookId(book.getId());
        LiteBannerManager.getInstance().setPaused(false);
    }

    @Override
    public void ubc(String value, String from, String type, String page, String source, String ext,
                    HashMap<String, String> params) {
        NovelUbcLogger.onEvent(value, from, type, page, source, ext, params);
    }

    @Override
    public void liteAdShow(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        switch (type) {
            case "banner":
                break;
            default:
                break;
        }
    }

    @Override
    public void getCacheAdInfo(String adKey, String adPlaceId, int adNumber) {
        DataServiceCallbackImpl.requestCacheAdInfo(NovelUtility.getCurrentNovelGid(), adKey, adPlaceId, adNumber);
    }

    @Override
    public void onShowAd() {
    }

    @Override
    public void getPriatedTTSAdData(String gid, String chapterIdx) {
        TtsAdManager.getInstance().requestAd();
    }

    /**
     * An empty string stands for no TTS ad entity.
     */
    @Override
    public String getTTSAdContent() {
        TTSAdEntity adEntity = TtsAdManager.getInstance().getAdEntity();

        if (adEntity != null) {
            return adEntity.adInfo;
        }
        return "";
    }

    @Override
    public int getTTSAdFraq() {
        return 0;
    }

    @Override
    public boolean onReachBookStart(Context context, BookInfo bookInfo) {
        return false;
    }

    @Override
    public boolean onReachBookEnd(Context context, BookInfo bookInfo) {
        return false;
    }

    @Override
    public View getNovelAdBannerNaDefaultView(boolean isNight) {
        NovelAdBannerNaDefaultView view = new NovelAdBannerNaDefaultView(isNight);
        view.setListener(new RankingBannerListenerImpl(isNight));
        return view;
    }

    @Override
    public int getRealTTSMode() {
        return 0;
    }

    @Override
    public void getBooksRecommendDatas(String alignType, String firstBookInfo, String secondBookInfor) {
        LiteReaderManager.getInstance()
                .loadRecommendBooks(alignType, firstBookInfo, secondBookInfor);
    }

    /**
     * Builds pirated_<title in base64>_<url in base64> from the platform-default-charset bytes; an
     * empty title becomes default_pirated_title and an empty URL default_pirated_author, so both
     * empty gives pirated_default_pirated_title_default_pirated_author.
     */
    @Override
    public String createPiratedGid(String title, String bookUrl) {
        byte[] base64Title = null;
        byte[] base64BookUrl = null;
        if (!TextUtils.isEmpty(title)) {
            base64Title = Base64Encoder.B64Encode(title.getBytes());
        }
        if (!TextUtils.isEmpty(bookUrl)) {
            base64BookUrl = Base64Encoder.B64Encode(bookUrl.getBytes());
        }
        StringBuilder gidStrBuilder = new StringBuilder();
        String titleStr = base64Title != null ? new String(base64Title) : "default_pirated_title";
        String bookUrlStr = base64BookUrl != null ? new String(base64BookUrl) : "default_pirated_author";
        gidStrBuilder.append("pirated_").append(titleStr).append("_").append(bookUrlStr);
        return gidStrBuilder.toString();
    }

    @Override
    public String getTraceLog() {
        return NovelUtility.getTraceLog();
    }

    @Override
    public int getFontLevel() {
        return NovelUtility.getFontLevel();
    }

    /**
     * Builds a web container for the pirated site, registers a new JavaScript interface with
     * PiratedWebsiteManager and the web view, lets the bridge add security, client and settings,
     * adds the view to the layout, and loads the transcoding page only when the book has JS
     * parameters. Any null argument does nothing.
     */
    @Override
    public void setPiratedWebsiteWebView(Context context, BookInfo bookInfo, LinearLayout webContentLayout) {
        if (webContentLayout == null || bookInfo == null || context == null) {
            return;
        }
        BrowserWebContainer webContainer = new BrowserWebContainer(context);

        mPiratedWebView = webContainer.getWebViewWrapper();

        mNovelInterface = null;
        mNovelInterface = new NovelJavaScriptInterface(context, mPiratedWebView);

        if (mNovelInterface == null) {
            return;
        }
        PiratedWebsiteManager.getInstance().setJavaScriptInterface(mNovelInterface);

        // 阅读器webview新建SecurityContext
        final ReuseSecurityContext rsc = new ReuseSecurityContext() {
            @Override
            public String getUrl() {
                return mPiratedWebView != null ? mPiratedWebView.getUrl() : null;
            }

            @Override
            public String getHost() {
                return "setPiratedWebsiteWebView";
            }
        };
        mPiratedWebView.addJavascriptInterface(mNovelInterface, "Bdbox_android_novel");

        NovelAppContext.getBridge().injectSecurity(webContainer.getLightBrowserWebView(),
                rsc, 2);
        NovelAppContext.getBridge().setWebClient(webContainer.getLightBrowserWebView(),
                rsc, null);

        NovelAppContext.getBridge()
                .initWebSettings(webContainer.getLightBrowserWebView());

        webContentLayout.addView(mPiratedWebView.getContainerView());

        final String jsParam = bookInfo.getPiratedWebsiteJsParam();
        if (!TextUtils.isEmpty(jsParam)) {
            final String url = "https://reader.example/transdk";
            if (!TextUtils.isEmpty(url)) {
                // The helper's parameters are appended straight after jsParam; no separator is
                // added here.
                String guvid = PiratedDialogHelper.getUrlParams();
                mPiratedWebView.loadUrl(url + "?" + jsParam + guvid);
            }
        }
    }



    /**
     * Runs on the UI thread. A null book, a non-positive gid or gid 12345 exits at once. Otherwise
     * books on the shelf (record type 1) update the recent-book notice; then the book tab is
     * notified. A non-return exit shows dialog type 1 for books off the shelf and exits for
     * shelved ones; a return shows dialog type 0 with the night-mode flag.
     */
    @Override
    public void executePiratedExit(final boolean isReturn, final boolean realNightMode, final String url,
                                   final BookInfo mReaderBookinfo) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mReaderBookinfo == null) {
                    PiratedWebsiteManager.getInstance()
                            .exitPirated(false, url);
                    return;
                }

                long gid = NovelUtility.safeToLong(mReaderBookinfo.getId());
                if (gid <= 0 || gid == 12345) {
                    PiratedWebsiteManager.getInstance()
                            .exitPirated(false, url);
                    return;
                }
                NovelRecord ns = new NovelRecord();
                ns.setGid(gid);
                ns = NovelSqlOperator.getInstance().queryRecord(gid);
                boolean isAddToShelf = ns != null && ns.getType() == 1;
                if (isAddToShelf) {
                    if (mReaderBookinfo != null) {
                        NovelContextDelegate.getInstance().notifyRecentReadBook(
                                ns.getNovelName(), "" + ns.getGId(), ns.getChapterInfo(), ns.getUrl(), System.currentTimeMillis());
                    }
                }
                EventBusWrapper.post(new NovelBooktabEvent(1));

                if (!isReturn) {
                    if (!isAddToShelf) {
                        final Intent intent = new Intent(mContext, NovelPiratedDialogActivity.class);
                        intent.putExtra("current_url", url);
                        intent.putExtra("dialog_type", 1);
                        intent.putExtra("book_info",
                                new SerializableHolder(NovelRuntime.getHolderKey(mContext), mReaderBookinfo));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityUtils.startActivitySafely(mContext, intent);
                    } else {
                        PiratedWebsiteManager.getInstance()
                                .exitPirated(false, url);
                    }
                } else {
                    Intent intent = new Intent(mContext, NovelPiratedDialogActivity.class);
                    intent.putExtra("is_night_mode", realNightMode);
                    intent.putExtra("current_url", url);
                    intent.putExtra("dialog_type", 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.startActivitySafely(mContext, intent);
                }
            }
        });

    }

    /**
     * No ad view processor means no video ad.
     */
    @Override
    public boolean isVideoAd() {
        ReaderAdViewProcessor rav = ReaderViewFactory.getInstance().getAdViewProcessor();
        if (rav == null) {
            return false;
        }

        return rav.isVideoAd();
    }

    @Override
    public int getCrawlFreq() {
        return PiratedWebsiteManager.getInstance().getCrawlFreq();
    }

    /**
     * Passes the book's title and pirated site URL, author, category and logo to the repository,
     * with the listener; null books send nothing.
     */
    @Override
    public void requestHijack(BookInfo bookInfo, NovelRequestListener NovelRequestListener) {
        if (bookInfo == null) {
            return;
        }
        String title = bookInfo.getDisplayName();
        String bookUrl = bookInfo.getPiratedWebsiteUrl();
        String author = bookInfo.getPiratedWebsiteAuthor();
        String category = bookInfo.getPiratedWebsiteCategory();
        String Logo = bookInfo.getPiratedWebsiteLogo();
        ReaderDataRepository.getInstance()
                .requestHijack(title, bookUrl, author, category, Logo, NovelRequestListener);
    }

    /**
     * Calls back into the reader with false and the book's chapter id, resets the hijack state,
     * releases the web view, and only then tells the reader to finish. bookinfo must not be null.
     */
    @Override
    public void exitHijackLiteActivity(BookInfo bookinfo) {
        PiratedWebsiteManager.getInstance().callbackReader(
                false, NovelJavaScriptInterface.transReaderCallbackFun, bookinfo.getChapterId());
        PiratedWebsiteManager.getInstance().resetHijack();

        PiratedWebsiteManager.getInstance().releaseWebView();

        ReaderManager.getInstance(NovelAppContext.getAppContext())
                .notifyReader("finish_bdreader", null);
    }

    @Override
    public String getAutoBuyStatus(long gid) {
        return ReaderAdBridge.getAutoBuyStatus(gid);
    }

    /**
     * Only MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW with a BookInfo yields a view; without a BookInfo
     * the case falls through to default and returns null.
     */
    @Override
    public View getView(String group, Object obj) {
        if (TextUtils.isEmpty(group)) {
            return null;
        }

        switch (group) {
            case "MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW":
                if (obj != null && obj instanceof BookInfo) {
                    NovelAddToBookShelfView view = new NovelAddToBookShelfView(NovelAppContext.getAppContext());
                    view.refreshData((BookInfo) obj)
                            .setListener(new AddToShelfListener());
                    return view;
                }

            default:
                return null;
        }
    }

    /**
     * Three ids are handled: the illegal-TTS click stops both ad players, the top-notice fetch
     * needs a String argument, and the shelf notice reads gid and cid from a JSONObject, or passes
     * nulls. Other ids are ignored.
     */
    @Override
    public void sendNotify(String notifyId , Object params) {
        if (TextUtils.isEmpty(notifyId)) {
            return;
        }
        switch (notifyId) {
            case "NOTIFY_ILLEGAL_PLAY_TTS_CLICKED":
                NovelAdHvPlayerManager.stopAll(true, false);
                NovelAdVvPlayerManager.stopAll(true, false);
                break;
            case "NOTIFY_FETCH_LEGAL_READER_TOP_NOTICE":
                if (params != null && params instanceof String) {
                    ReaderTopNoticeFetcher.fetch((String) params);
                }
                break;

            case "SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG":
                String novelSrcId = null;
                String novelCId = null;

                if (params != null && params instanceof JSONObject) {
                    JSONObject obj = (JSONObject) params;
                    novelSrcId = obj.optString("gid");
                    novelCId = obj.optString("cid");
                }

                AddToShelfNotifier.showAddToShelfNotice(false, novelSrcId, novelCId);
                break;

            default:
                break;
        }
    }

    /**
     * Resolves the text on the calling thread and shows it on the UI thread; unknown ids give an
     * empty string.
     */
    @Override
    public void makeToast(int id) {
        final String toast = getToastMessage(id);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UniversalToast.makeText(NovelAppContext.getAppContext(), toast).showToast();
            }
        });
    }

    @Override
    public List<BookMarkProto.BookMarkList.BookMark> getBookMarkList(
            String youSanStr,
            String chapterIdOrUrl) {
        return new ArrayList<>();
    }

    /**
     * Id 0 and id 1 map to the two TTS mode messages; any other id returns "".
     */
    private String getToastMessage(int id) {
        String toastString = "";
        switch (id) {
            case 0:
                toastString = NovelAppContext.getAppContext()
                        .getString(R.string.novel_tts_change_to_online_better);
                break;
            case 1:
                toastString = NovelAppContext.getAppContext()
                        .getString(R.string.novel_tts_no_net_cannot_change_mode);
                break;
            default:
                break;
        }
        return toastString;
    }

    private void addWebSiteToCollection(Context ctx, String url, String title) {
    }

    @Override
    public boolean getCollectWebSiteStatus(String url) {
        return false;
    }

}
