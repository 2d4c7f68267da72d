/*
 * Serves as the single entry point a host app uses to open books in the reader and to query or
 * change reader state. It keeps one shared instance and remembers the application context from the
 * first getInstance call. The start methods build an Intent aimed at a reader activity in the
 * caller's package, set the opening-book flag and hand the Intent to the registered
 * ReaderManagerCallback. With no callback registered, nothing is launched and the flags stay
 * unchanged. Most other methods forward to ReaderBaseApplication or ReaderBaseLibrary, reached
 * either through the static Instance() or through the objects given to setApplication and
 * setLibrary, and return a fixed default when that target is absent. The data service callback is
 * lazily wrapped into model and resource service callbacks, and the two notify methods deliver
 * results through those wrappers.
 */
package com.baidu.searchbox.reader;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.enums.ReaderBaseEnum;
import com.baidu.searchbox.reader.interfaces.IExecutor;
import com.baidu.searchbox.reader.interfaces.ILiteReaderLifecycle;
import com.baidu.searchbox.reader.interfaces.IReaderDataService;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApi;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.interfaces.ReaderBaseLibrary;
import com.baidu.searchbox.reader.view.ReaderMenu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.bookmark.BookMarkProto;
import org.geometerplus.zlibrary.core.service.ZLModelServiceCallback;
import org.geometerplus.zlibrary.core.service.ZLResourceServiceCallback;
import org.geometerplus.zlibrary.core.service.ZLService;

/**
 * The single enum constant gives one process-wide instance that the JVM creates once, so every
 * field below is shared by all callers.
 */
public enum ReaderManager {

    sInstance;

    private static final boolean DEBUG = false;

    private static final String TAG = "ReaderManager";

    // The Reader home activity class name.
    private static final String SDK_ACTIVITYNAME = "org.geometerplus.android.fbreader.FBReader";

    public static final String READER_NAME = "bdReader";

    /**
     * Public static values shared across the process; -1 and the empty string are their starting
     * values until some caller assigns them.
     */
    public static int sAdChapterIndex = -1;
    public static String sAdCid = "";
    public static boolean sSupportPageScroll = true;

    /**
     * Application context stored by the first getInstance call and never replaced afterwards;
     * setupAutoSwitch, isWorked and startLiteReader rely on it being set.
     */
    private static Context mContext;

    /**
     * Starts true and is changed only through setSaveNovelDirectoryData.
     */
    private boolean mSaveDirectoryData = true;

    /**
     * Holds only READER_THEME_AUTO, READER_THEME_NIGHT or READER_THEME_DAY, because setReaderTheme
     * maps every other value to auto.
     */
    private int mReaderTheme = READER_THEME_AUTO;

    /**
     * Holds only one of the three READER_SCREEN_MODE values, because setReaderScreenMode maps
     * anything else to auto.
     */
    private int mReaderScreenMode = READER_SCREEN_MODE_AUTO;

    private boolean mClearCachedOrganizedDataFlag = false;
    private boolean mShowSendReportWithFailedPageFlag = false;

    /**
     * Each start method sets opening to true and closing to false just before launching, and only
     * when a ReaderManagerCallback is present. Otherwise the two flags change only through their
     * setters.
     */
    private boolean isOpeningBook = false;
    private boolean isClosingBook = false;

    // success
    public static final int RESULT_CODE_SUCCESS = 0;

    // parse chapter data failure
    public static final int RESULT_CODE_DATA_FAILURE = 1;

    // get chapter resources failure
    public static final int RESULT_CODE_SOURCE_FAILURE = 2;

    // login failed
    public static final int RESULT_CODE_LOGIN_FAILURE = 3;

    // pay failed
    public static final int RESULT_CODE_PAY_FAILURE = 4;

    // introduced book failed
    public static final int RESULT_CODE_INTRODUCE_FAILURE = 5;

    // chapter was abandon
    public static final int RESULT_CODE_DATA_ABANDON = 6;

    // cancel pre-set when chapter was abandon
    public static final int RESULT_CODE_DATA_ABANDON_CANCEL_PRESET = 7;

    // tts engine status
    public static final int TTS_STATUS_IDEL = 1;

    public static final int TTS_STATUS_PAUSE = 2;

    public static final int TTS_STATUS_SPEAK = 3;

    public static final int TTS_STATUS_ERROR = 4;

    // Flip Animation
    public static final int READER_FLIP_ANIMATION_TYPE_NONE = 0;

    public static final int READER_FLIP_ANIMATION_TYPE_SHIFT = 1;

    public static final int READER_FLIP_ANIMATION_TYPE_SIMULATION = 2;

    public static final int READER_FLIP_ANIMATION_TYPE_VERTICAL_SCROLL = 3;

    /**
     * The values setReaderTheme accepts; READER_THEME_AUTO also catches any unrecognised input.
     */
    public static final int READER_THEME_AUTO = 0;
    public static final int READER_THEME_NIGHT = 1;
    public static final int READER_THEME_DAY = 2;

    /**
     * The values setReaderScreenMode accepts; READER_SCREEN_MODE_AUTO also catches any
     * unrecognised input.
     */
    public static final int READER_SCREEN_MODE_AUTO = 0;
    public static final int READER_SCREEN_MODE_LANDSCAPE = 1;
    public static final int READER_SCREEN_MODE_PORTRAIT = 2;

    public static final String BUNDLE_INFO = "bundleInfo";
    public static final String INTENT_INFO = "intentInfo";

    /**
     * Activity class that startLiteReader targets, instead of SDK_ACTIVITYNAME.
     */
    public static final String SDK_ACTIVITY_LITE_READER_NAME = "com.baidu.searchbox.reader.litereader.view.LiteReaderActivity";
    public static final String ACTION_MORE_PREFERENCE = "com.baidu.searchbox.reader.action.SHOW_PREFERENCE";
    public static final String ACTION_OPEN_BOOK = "com.baidu.searchbox.reader.action.VIEW";

    public static final int FOOTER_MENU_OFFLINE = 0;
    public static final int FOOTER_MENU_CHANGE_URL = 1;

    /**
     * Intent extra key under which startReader and startLiteReader place the BookInfo.
     */
    public static final String EXTRA_PARAM_BOOK_INFO = "book_info";

    public static final String EXTRA_PARAM_BOOK_IS_PIRATED = "book_is_pirated";

    /**
     * The JSON extra key and the action below are used together only by the String overload of
     * startReader.
     */
    public static final String EXTRA_PARAM_BOOK_JSON_INFO = "book_json_info";
    public static final String ACTION_OPEN_BOOK_WITH_JSON = "com.baidu.searchbox.reader.action.VIEW_WITH_JSON";

    /**
     * Performs the actual launch through onDynamicLoadApk. Without it, none of the start methods
     * open anything.
     */
    private ReaderManagerCallback mReaderManagerCallback;

    /**
     * Source object that getModelServiceCallback and getResourceServiceCallback wrap; while it is
     * null, no wrapper can be built.
     */
    private DataServiceCallback mDataServiceCallback;

    /**
     * Created lazily from mDataServiceCallback and reset only by clearCallbacks.
     * notifyLoadDataFinished drops results while it is null.
     */
    private ZLModelServiceCallback mModelServiceCallback;

    /**
     * Created lazily like the model wrapper; notifyLoadSourcesFinished drops results while it is
     * null.
     */
    private ZLResourceServiceCallback mResourceServiceCallback;

    private ReaderBaseApi mReaderApi;

    /**
     * The setter/getter pairs below only store these host-supplied objects, for the reader to read
     * back.
     */
    private IReaderDataService mIReaderDataService;

    private IExecutor mHostExecutors;

    private ILiteReaderLifecycle mILiteReaderLifecycle;

    /**
     * The context argument matters only on the first call, which stores its application context.
     * Later calls ignore it and return the same sInstance.
     */
    public static ReaderManager getInstance(Context context) {
        if (null == mContext) {
            mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    /**
     * Supplied by setLibrary. Methods that read this field do nothing, or return a default, while
     * it is null. enableOfflineBtn instead reads ReaderBaseLibrary.Instance().
     */
    private ReaderBaseLibrary mLibrary;

    /**
     * Supplied by setApplication and read by most settings methods. Several query methods instead
     * use ReaderBaseApplication.Instance(), so both must be available for all calls to work.
     */
    private ReaderBaseApplication mApplication;

    /**
     * Start the Reader with the input book.
     */
    public void startReader(Context context, BookInfo book, boolean isRemote) {
        // A null book returns quietly: no Intent is built and the opening flags are left
        // unchanged.
        if (book == null) {
            return;
        }
        Intent intent = new Intent();
        // The component pairs the caller's package name with the reader activity class, so the
        // activity is resolved inside the host package.
        intent.setComponent(new ComponentName(getSdkPackagename(context), SDK_ACTIVITYNAME));
        intent.setAction(ACTION_OPEN_BOOK);
        intent.putExtra(EXTRA_PARAM_BOOK_INFO, book);
        // Launching is delegated to the callback. If none is registered, the Intent is discarded
        // and isOpeningBook stays as it was.
        if (mReaderManagerCallback != null) {
            // The flags are updated before the callback runs, so they already show the opening
            // state while onDynamicLoadApk executes.
            setOpeningBook(true);
            setClosingBook(false);
            mReaderManagerCallback.onDynamicLoadApk(context, intent, isRemote);
        }
    }

    /**
     * Returns the caller's own package. A null context falls back to a fixed package name instead
     * of failing.
     */
    public String getSdkPackagename(Context context) {
        if (context != null) {
            return context.getPackageName();
        }
        return "com.baidu.netdisk";
    }

    /**
     * The caller's Intent is changed in place: only its component is overwritten, while its action
     * and extras are kept as given.
     */
    public void startReader(Context context, Intent intent, boolean isRemote) {
        if (intent == null) {
            return;
        }
        intent.setComponent(new ComponentName(getSdkPackagename(context), SDK_ACTIVITYNAME));
        if (mReaderManagerCallback != null) {
            setOpeningBook(true);
            setClosingBook(false);
            mReaderManagerCallback.onDynamicLoadApk(context, intent, isRemote);
        }
    }

    public void startReader(Context context, String bookJson, boolean isRemote) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither launches anything.
        if (TextUtils.isEmpty(bookJson))
            return;

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getSdkPackagename(context), SDK_ACTIVITYNAME));
        intent.setAction(ACTION_OPEN_BOOK_WITH_JSON);
        // The book is passed as a JSON string under its own action, so the receiving activity can
        // tell this form from the BookInfo form.
        intent.putExtra(EXTRA_PARAM_BOOK_JSON_INFO, bookJson);
        if (mReaderManagerCallback != null) {
            setOpeningBook(true);
            setClosingBook(false);
            mReaderManagerCallback.onDynamicLoadApk(context, intent, isRemote);
        }
    }

    /**
     * Start the LiteReaderActivity with the input book.
     */
    public void startLiteReader(Context context, BookInfo book, boolean remote) {
        // A null book is ignored, as in startReader.
        if (book == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getSdkPackagename(context), SDK_ACTIVITY_LITE_READER_NAME));
        intent.setAction(ACTION_OPEN_BOOK);
        intent.putExtra(EXTRA_PARAM_BOOK_INFO, book);

        if (mReaderManagerCallback != null) {
            setOpeningBook(true);
            setClosingBook(false);
            // The package name comes from the context argument, but onDynamicLoadApk receives the
            // stored application context mContext rather than that argument.
            mReaderManagerCallback.onDynamicLoadApk(mContext, intent, remote);
        }
    }

    /**
     * Returns -1 when no ReaderBaseApplication instance exists.
     */
    public int getCurrentChapterIndex() {
        ReaderBaseApplication application = ReaderBaseApplication.Instance();
        if (application != null) {
            return application.getCurrentChapterIndex();
        }
        return -1;
    }

    /**
     * 添加剩余未加工目录
     */
    public void appendRemainCatalog(BookInfo book, Catalog remainCatalog) {
        // Silently does nothing when no application instance exists, like the other forwarding
        // methods that use Instance().
        ReaderBaseApplication application = ReaderBaseApplication.Instance();
        if (application != null) {
            application.appendRemainCatalog(book, remainCatalog);
        }
    }

    /**
     * 重新加载网络小说章节数据
     */
    public void reloadBookChapterData(int nBookId) {
        ReaderBaseApplication application = ReaderBaseApplication.Instance();
        if (application != null) {
            application.reloadBookChapterData(nBookId);
        }
    }

    public boolean isMenuShow() {
        ReaderBaseApplication application = ReaderBaseApplication.Instance();
        if (application != null) {
            return application.isMenuShow();
        }
        return false;
    }

    public void hideMenu() {
        ReaderBaseApplication application = ReaderBaseApplication.Instance();
        if (application != null) {
            application.hideMenu();
        }
    }

    public void jumpToNewCloudProgress(int chapterIndex, float postion) {
        ReaderBaseApplication application = ReaderBaseApplication.Instance();
        if (application != null) {
            application.jumpToNewCloudProgress(chapterIndex, postion);
        }
    }

    public void loadChapterInfo(int chapterIndex) {
        ReaderBaseApplication application = ReaderBaseApplication.Instance();
        if (application != null) {
            application.loadChapterInfo(chapterIndex);
        }
    }

    /**
     * Returns -1, the same value getCurrentChapterIndex uses, when no application instance exists.
     */
    public int queryChapterIndex(int bookID, String cid) {
        ReaderBaseApplication application = ReaderBaseApplication.Instance();
        if (application != null) {
            return application.queryChapterIndex(bookID, cid);
        }
        return -1;
    }

    /**
     * Returns an empty string rather than null when no application instance exists.
     */
    public String getCurrentReadCid() {
        ReaderBaseApplication application = ReaderBaseApplication.Instance();
        if (application != null) {
            return application.getCurrentReadCid();
        }
        return "";
    }

    /**
     * Builds the wrapper only when a data service callback exists and no wrapper has been built
     * yet. A later setDataServiceCallback does not replace an existing wrapper; only
     * clearCallbacks resets it. Returns null when no data service callback has been set.
     */
    public ZLResourceServiceCallback getResourceServiceCallback() {
        if (mDataServiceCallback != null && mResourceServiceCallback == null) {
            mResourceServiceCallback = new ZLResourceServiceCallback(mDataServiceCallback);
        }
        return mResourceServiceCallback;
    }

    /**
     * Same lazy rule as getResourceServiceCallback: one wrapper per non-null data service
     * callback, kept until clearCallbacks.
     */
    public ZLModelServiceCallback getModelServiceCallback() {
        if (mDataServiceCallback != null && mModelServiceCallback == null) {
            mModelServiceCallback = new ZLModelServiceCallback(mDataServiceCallback);
        }
        return mModelServiceCallback;
    }

    public void setReaderManagerCallback(ReaderManagerCallback readerManagerCallback) {
        mReaderManagerCallback = readerManagerCallback;
    }

    public void setDataServiceCallback(DataServiceCallback callback) {
        mDataServiceCallback = callback;
    }

    public ReaderManagerCallback getReaderManagerCallback() {
        return mReaderManagerCallback;
    }

    public DataServiceCallback getDataServiceCallback() {
        return mDataServiceCallback;
    }

    public void finishAndClearAll() {
        // Stops the service before clearing it, so nothing is still running when its contents are
        // cleared.
        ZLService instance = ZLService.getInstance();
        if (instance != null) {
            instance.stop();
            instance.clear();
        }
    }

    /**
     * The args are passed through unchanged. If getModelServiceCallback has never built the
     * wrapper, the notification is dropped.
     */
    public void notifyLoadDataFinished(long bookID, int chapterIndex, Object... args) {
        if (mModelServiceCallback != null) {
            mModelServiceCallback.notifyLoadDataFinished(bookID, chapterIndex, args);
        }
    }

    /**
     * Delivers through the resource wrapper, using its notifyLoadDataFinished method. It is
     * dropped if getResourceServiceCallback has not built that wrapper.
     */
    public void notifyLoadSourcesFinished(long bookID, int chapterIndex, Object... args) {
        if (mResourceServiceCallback != null) {
            mResourceServiceCallback.notifyLoadDataFinished(bookID, chapterIndex, args);
        }
    }

    /**
     * Drops the manager and data service callbacks and the service callbacks built from them.
     */
    public void clearCallbacks() {
        // Clears both the host callbacks and the wrappers built from them, so the getters return
        // null until a new data service callback is set.
        setReaderManagerCallback(null);
        setDataServiceCallback(null);
        mModelServiceCallback = null;
        mResourceServiceCallback = null;
    }

    // For Reader Exit.
    public void exitReader() {
        if (mLibrary != null) {
            mLibrary.finishActivity();
        }
    }

    public int getReaderTheme() {
        return mReaderTheme;
    }

    /**
     * Only night and day are stored as given. For example, 5 or -1 becomes READER_THEME_AUTO.
     */
    public void setReaderTheme(int theme) {
        if (theme == READER_THEME_NIGHT || theme == READER_THEME_DAY) {
            mReaderTheme = theme;
        } else {
            // READER_THEME_AUTO
            mReaderTheme = READER_THEME_AUTO;
        }
    }

    public boolean isNightMode() {
        ReaderBaseApplication application = ReaderBaseApplication.Instance();
        if (application != null) {
            return application.isNightMode();
        }
        return false;
    }

    public int getReaderScreenMode() {
        return mReaderScreenMode;
    }

    /**
     * Only landscape and portrait are stored as given. Any other value, such as 3, becomes
     * READER_SCREEN_MODE_AUTO.
     */
    public void setReaderScreenMode(int mode) {
        if (mode == READER_SCREEN_MODE_LANDSCAPE || mode == READER_SCREEN_MODE_PORTRAIT) {
            mReaderScreenMode = mode;
        } else {
            // READER_SCREEN_MODE_AUTO
            mReaderScreenMode = READER_SCREEN_MODE_AUTO;
        }
    }

    /**
     * true switches to night mode and false to day mode. mApplication is used directly, so
     * setApplication must already have supplied a non-null application.
     */
    public void switchReaderTheme(boolean isSwitchTheme) {
        if (isSwitchTheme) {
            mApplication.switchToNightMode();
        } else {
            mApplication.switchToDayMode();
        }
    }

    public void showChangeSourceView() {
        if (mLibrary != null) {
            mLibrary.showChangeSrcView();
        }
    }

    /**
     * Check whether page flipping by the volume keys is enabled
     *
     * @return true if both volume keys have an action bound
     */
    public boolean isFlipByVolumeKeyEnabled() {
        if (mApplication != null) {
            // Returns true only when both volume keys have a bound action; the second argument is
            // passed as false in both checks.
            if (mApplication.hasActionForKey(KeyEvent.KEYCODE_VOLUME_UP, false) && mApplication.hasActionForKey(KeyEvent.KEYCODE_VOLUME_DOWN, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Enable or disable page flipping by the volume keys
     *
     * @param isEnable true - bind the volume keys to page scrolling, false - unbind them
     */
    public void setFlipByVolumeKeyEnabled(boolean isEnable) {
        if (mApplication != null) {
            if (isEnable) {
                // Volume down scrolls forward and volume up scrolls backward. Binding the action
                // name "none" removes both bindings again.
                mApplication.bindKey(KeyEvent.KEYCODE_VOLUME_DOWN, false, "volumeKeyScrollForward");
                mApplication.bindKey(KeyEvent.KEYCODE_VOLUME_UP, false, "volumeKeyScrollBackward");
            } else {
                mApplication.bindKey(KeyEvent.KEYCODE_VOLUME_DOWN, false, "none");
                mApplication.bindKey(KeyEvent.KEYCODE_VOLUME_UP, false, "none");
            }
        }
    }

    /**
     * Check whether the left hand mode is enabled
     */
    public boolean isLeftHandModeEnabled() {
        if (mApplication != null) {
            return mApplication.isLeftHandMode();
        }
        return false;
    }

    public void setLeftHandModeEnabled(boolean isEnable) {
        if (mApplication != null) {
            mApplication.setLeftHandMode(isEnable);
        }
    }

    /**
     * Clamps the library's level to 0..100. For example, 150 returns 100, and -5 or 0 returns 0.
     * Without a library the result is 0.
     */
    public int getScreenBrightnessValue() {
        int brightnessValue = 0;
        if (mLibrary != null) {
            brightnessValue = mLibrary.getBrightnessLevel();
            if (brightnessValue > 100) {
                brightnessValue = 100;
            } else if (brightnessValue <= 0) {
                brightnessValue = 0;
            }
        }

        return brightnessValue;
    }

    public int getReaderBackgroundColor() {
        ReaderBaseApplication application = ReaderBaseApplication.Instance();
        if (application != null) {
            return application.getReaderBackgroundColor();
        }
        // Falls back to white when no application instance exists.
        return Color.WHITE;
    }

    /**
     * Get current FlipAnimation Mode
     *
     * @return the current flip animation type
     */
    public int getFlipAnimationType() {
        if (mApplication != null) {
            ReaderBaseEnum.Animation animation = mApplication.getPageTurningAnimation();
            // none, shift and scroll map to their own constants. curl and any other value map to
            // SIMULATION, which is also the result when no application is set.
            switch (animation) {
                case none:
                    return READER_FLIP_ANIMATION_TYPE_NONE;
                case shift:
                    return READER_FLIP_ANIMATION_TYPE_SHIFT;
                case scroll:
                    return READER_FLIP_ANIMATION_TYPE_VERTICAL_SCROLL;
                case curl:
                default:
                    return READER_FLIP_ANIMATION_TYPE_SIMULATION;
            }
        }

        return READER_FLIP_ANIMATION_TYPE_SIMULATION;
    }

    /**
     * Set current FlipAnimation Mode
     *
     * @param mode input flip animation type
     */
    public void setFlipAnimationType(int mode) {
        if (mApplication != null) {
            // Modes outside the four constants match no case and leave the current animation
            // unchanged.
            switch (mode) {
                case READER_FLIP_ANIMATION_TYPE_NONE:
                    mApplication.setPageTurningAnimation(ReaderBaseEnum.Animation.none);
                    break;

                case READER_FLIP_ANIMATION_TYPE_SIMULATION:
                    mApplication.setPageTurningAnimation(ReaderBaseEnum.Animation.curl);
                    break;

                case READER_FLIP_ANIMATION_TYPE_SHIFT:
                    mApplication.setPageTurningAnimation(ReaderBaseEnum.Animation.shift);
                    break;

                case READER_FLIP_ANIMATION_TYPE_VERTICAL_SCROLL:
                    mApplication.setPageTurningAnimation(ReaderBaseEnum.Animation.scroll);
                    break;
            }
        }
    }

    public int getScreenOffTimeValue() {
        if (mApplication != null) {
            return mApplication.getScreenOffTimeValue();
        }
        // Fallback when no application is set: the Time of ScreenProtectTime.Minute2.
        return ReaderBaseEnum.ScreenProtectTime.Minute2.Time;
    }

    public void setScreenOffTimeValue(int timeValue) {
        if (mApplication != null) {
            ReaderBaseEnum.ScreenProtectTime temp = null;
            // Looks for the enum constant whose Time equals the given value. If none matches,
            // Minute2 is stored.
            for (ReaderBaseEnum.ScreenProtectTime ele : ReaderBaseEnum.ScreenProtectTime.values()) {
                if (timeValue == ele.Time) {
                    temp = ele;
                    break;
                }
            }
            if (temp == null) {
                temp = ReaderBaseEnum.ScreenProtectTime.Minute2;
            }
            mApplication.setScreenOffTimeValue(temp);
        }
    }

    public long getRestTimeValue() {
        if (mApplication != null) {
            return mApplication.getRestTime();
        }

        // Returns -1 when no application is set.
        return -1;
    }

    public void setRestTimeValue(long time) {
        if (mApplication != null) {
            mApplication.setRestTime(time);
        }
    }

    public int getPrefetchNumber() {
        if (mApplication != null) {
            return mApplication.getPrefetchNumber();
        }
        // Returns 6 when no application is set.
        return 6;
    }

    public void setPrefetchNumber(int number) {
        // Values below 1, such as 0 or -3, are ignored before the application is checked.
        if (number < 1) {
            return;
        }
        if (mApplication != null) {
            mApplication.setPrefetchNumber(number);
        }
    }

    /**
     * Sends an intent carrying the action and an "enable" extra to ReaderService through the
     * stored application context. From Android O onward it must use startForegroundService; the
     * platform then expects the service to call startForeground soon after it starts.
     */
    private void setupAutoSwitch(boolean isAutoSwitchEnabled) {
        // Tell ReaderService whether the automatic day/night switch is on
        Intent intent = new Intent(mContext, ReaderService.class);
        intent.setAction("com.baidu.searchbox.reader.action.ENABLE_AUTO_SWITCH");
        intent.putExtra("enable", isAutoSwitchEnabled);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    /**
     * Scans up to 100 running services for an exact class-name match. It returns false when there
     * is no context, no ActivityManager or an empty list. A null entry ends the scan with false
     * rather than being skipped. On recent Android versions getRunningServices reports only the
     * caller's own services.
     */
    public static boolean isWorked(String serviceName) {
        Context context = mContext;
        if (context == null) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (myManager == null) {
            return false;
        }
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(100);
        if (runningService == null || runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; (i < runningService.size()); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = runningService.get(i);
            if (serviceInfo == null || serviceInfo.service == null) {
                return false;
            }
            if (TextUtils.equals(serviceInfo.service.getClassName().toString(), serviceName)) {
                return true;
            }
        }
        return false;
    }

    public boolean isAutoSwitchModeEnabled() {
        if (mApplication != null) {
            return mApplication.isAutoSwitchModeEnabled();
        }
        return false;
    }

    /**
     * Stores the flag first and then tells ReaderService; with no application, neither step
     * happens.
     */
    public void setAutoSwitchModeEnabled(boolean isEnable) {
        if (mApplication != null) {
            mApplication.setAutoSwitchModeEnabled(isEnable);
            setupAutoSwitch(isEnable);
        }
    }

    public long getAutoSwitchNightTime() {
        if (mApplication != null) {
            return mApplication.getAutoSwitchNightTime();
        }
        // Fixed fallback values returned when no application is set.
        return 84600000L;
    }

    public long getAutoSwitchDayTime() {
        if (mApplication != null) {
            return mApplication.getAutoSwitchDayTime();
        }
        return 21600000L;
    }

    public void setAutoSwitchNightTime(long nightTime) {
        if (mApplication != null) {
            mApplication.setAutoSwitchNightTime(nightTime);
            // After storing the new time, resends the current enabled state to ReaderService so
            // the service is told again.
            setupAutoSwitch(mApplication.isAutoSwitchModeEnabled());
        }
    }

    public void setAutoSwitchDayTime(long dayTime) {
        if (mApplication != null) {
            mApplication.setAutoSwitchDayTime(dayTime);
            setupAutoSwitch(mApplication.isAutoSwitchModeEnabled());
        }
    }

    public void updateReaderMenu(ReaderMenu readerMenu) {
        if (mLibrary != null) {
            mLibrary.updateReaderMenu(readerMenu);
        }
    }

    public void enableOfflineBtn() {
        // Uses the static ReaderBaseLibrary.Instance() rather than mLibrary.
        ReaderBaseLibrary library = ReaderBaseLibrary.Instance();
        if (library != null) {
            library.enableOfflineBtn();
        }
    }


    public void setClearCachedOrganizedData(boolean flag) {
        mClearCachedOrganizedDataFlag = flag;
    }

    public boolean isClearCachedOrganizedData() {
        return mClearCachedOrganizedDataFlag;
    }

    public void setShowSendReportWithFailedPage(boolean flag) {
        mShowSendReportWithFailedPageFlag = flag;
    }

    public boolean needShowSendReportWidthFailedPage() {
        return mShowSendReportWithFailedPageFlag;
    }

    // 控制是否保存网络书籍的目录数据
    public void setSaveNovelDirectoryData(boolean saveData) {
        mSaveDirectoryData = saveData;
    }

    public boolean needSaveNovelDirectoryData() {
        return mSaveDirectoryData;
    }

    // 书签部分功能开始
    public void addBookMark() {
        if (mApplication != null) {
            mApplication.addBookMark();
        }
    }

    public void delBookMark() {
        if (mApplication != null) {
            mApplication.delBookMark();
        }
    }

    /**
     * Returns null when no application is set.
     */
    public BookMarkProto.BookMarkList getBookMarksForCurrentBook() {
        if (mApplication != null) {
            return mApplication.getBookMarks();
        }
        return null;
    }

    /**
     * Reads bookmarks straight from the cache file, independent of any open book. Example: id 42
     * with type 0 reads "42_1.bookmark" in Paths.cacheDirectory(). A missing or unreadable file,
     * or a parse failure, yields null because those exceptions are swallowed. The stream is closed
     * in finally. A successful parse is wrapped in a new BookMarkList.
     */
    public BookMarkList getBookMarksSync(BookInfo bookInfo) {
        FileInputStream instream = null;
        BookMarkProto.BookMarkList bkr = null;
        try {
            int format = bookInfo.getType();
            // the cache file name uses a remapped type: 0 -> 1, 1 and 2 -> 0, others unchanged
            switch (format) {
                case 0:
                    format = 1;
                    break;
                case 1:
                case 2:
                    format = 0;
                    break;
                default:
                    break;
            }

            final String path = Paths.cacheDirectory() + File.separator + bookInfo.getId() + "_" + format + ".bookmark";
            File file = new File(path);
            instream = new FileInputStream(file);
            bkr = BookMarkProto.BookMarkList.parseFrom(instream);
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                }
            }
        }
        if (bkr == null) {
            return null;
        }
        return new BookMarkList(bkr);
    }

    /**
     * ！！！不需要这个功能，不要调这个
     */
    @Deprecated
    public void postToPretreatPlainLocalBook(BookInfo bookInfo, boolean isPddRemainPart) {
    }

    public void init(String channelId) {
    }

    /**
     * ！！！不需要这个功能，不要调这个
     *
     * @param action 命令
     * @param key    键
     */
    @Deprecated
    public void postToCleanAllCache(String action, int key) {
    }

    /**
     * The library read by exitReader, showChangeSourceView, getScreenBrightnessValue and
     * updateReaderMenu.
     */
    public void setLibrary(ReaderBaseLibrary library) {
        mLibrary = library;
    }

    /**
     * The application that the settings, bookmark, voice and notify methods forward to.
     */
    public void setApplication(ReaderBaseApplication application) {
        mApplication = application;
    }

    public ReaderBaseApplication getApplication() {
        return mApplication;
    }

    public ReaderBaseLibrary getLibrary() {
        return mLibrary;
    }

    /**
     * Besides this setter, only the start methods change this flag, always setting it to true.
     */
    public void setOpeningBook(boolean openBook) {
        this.isOpeningBook = openBook;
    }

    public boolean isOpeningBook() {
        return isOpeningBook;
    }

    /**
     * Besides this setter, only the start methods change this flag, always resetting it to false.
     */
    public void setClosingBook(boolean isClosingBook) {
        this.isClosingBook = isClosingBook;
    }

    public boolean isClosingBook() {
        return isClosingBook;
    }

    public void notifyVoicePlayStatus(long bookId, int chapterId, int action, int status) {
        if (mApplication != null) {
            mApplication.notifyVoicePlayStatus(bookId, chapterId, action, status);
        }
    }

    public void notifyRefreshBottomAdView(int index) {
        if (mApplication != null) {
            mApplication.notifyRefreshBottomAdView(index);

        }
    }

    // 网络小说语音播放支持,外层播放控制

    public void pausePlayTxt() {
        // Any Throwable from the application, including Errors, is caught and printed. Failures
        // inside the reader therefore never reach the host caller.
        try {
            if (mApplication != null) {
                mApplication.pausePlayTxt();

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void resumePlayTxt() {
        try {
            if (mApplication != null) {
                mApplication.resumePlayTxt();

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void cancelPlayTxt() {
        try {
            if (mApplication != null) {
                mApplication.cancelPlayTxt();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when no application is set and when the call throws.
     */
    public boolean isVoiceAvailable() {
        try {
            if (mApplication != null) {
                return mApplication.isVoiceAvailable();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void notifyPayPreviewStatus(int status , int errorCode){
        try {
            if (mApplication != null) {
                mApplication.notifyPayPreviewStatus(status,errorCode);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through ReaderBaseApi.getInstance() rather than a stored field. It returns null when
     * the API is absent or the call throws, which a caller cannot tell apart from a real null
     * result.
     */
    public Object invoke(String eventName, Object... args) {
        try {
            ReaderBaseApi api = ReaderBaseApi.getInstance();
            if (api != null) {
                return api.invoke(eventName, args);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setLastPageJson(String json) {
        try {
            if (mApplication != null) {
                mApplication.setLastPageJson(json);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isAutoScrolling() {
        try {
            if (mApplication != null) {
                return mApplication.isAutoScrolling();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setReaderDirecton(boolean isHorizontal) {
        try {
            if (mApplication != null) {
                mApplication.setReaderDirection(isHorizontal);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 判断当前是否处于付费模式

    public boolean isPayMode() {
        try {
            if (mApplication != null) {
                return mApplication.isPayMode();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    // 是否使用系统亮度

    public boolean isSysBrightness() {
        // Unlike the other boolean queries, this one defaults to true when no application is set
        // or the call throws.
        try {
            if (mApplication != null) {
                return mApplication.isSysBrightness();
            }
        } catch (Throwable e) {
            // When the exception has no message, Log.e receives the text "null".
            Log.e(TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
        return true;
    }

    // 通知阅读器

    public void notifyReader(String action, String value) {
        try {
            if (mApplication != null) {
                mApplication.notifyReader(action, value);
            }
        } catch (Throwable e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }

    // 提供承接读的获取书籍信息通道
    public void setReaderDataService(IReaderDataService readerDataService) {
        mIReaderDataService = readerDataService;
    }

    public IReaderDataService getReaderDataService() {
        return mIReaderDataService;
    }

    public void setLiteReaderLifecycle(ILiteReaderLifecycle lifecycle) {
        mILiteReaderLifecycle = lifecycle;
    }

    public ILiteReaderLifecycle getLiteReaderLifecycle() {
        return mILiteReaderLifecycle;
    }

    // 将host中的框架线程池提供给reader
    public void setHostExecutor(IExecutor hostExecutor) {
        mHostExecutors = hostExecutor;
    }

    public IExecutor getHostExecutor() {
        return mHostExecutors;
    }

    // 通知Reader执行onTouchEvent

    public boolean onTouchEvent(MotionEvent ev) {
        // Returns false, the value Android's touch handling treats as not consumed, when no
        // application is set or the application throws.
        try {
            if (mApplication != null) {
                return mApplication.onTouchEvent(ev);
            }
        } catch (Throwable e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
        return false;
    }

    // 通知底部广告发生改变

    public void notifyBannerAdChange(View parentView, String key) {
        try {
            if (mApplication != null) {
                mApplication.notifyBannerAdChange(parentView, key);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void notifyLightReaderBannerAdChange(View parentView, String key) {
        try {
            if (mApplication != null) {
                mApplication.notifyLightReaderBannerAdChange(parentView, key);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no application is set or the lookup throws.
     */
    public String getStateByKeyFromReader(String key) {
        try {
            if (mApplication != null) {
                return mApplication.getStateByKeyFromReader(key);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the static Instance() and returns an empty string when no instance exists or the call
     * throws.
     */
    public String getCurrentChapterTitle() {
        try {
            ReaderBaseApplication application = ReaderBaseApplication.Instance();
            if (application != null) {
                return application.getCurrentChapterTitle();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
}
