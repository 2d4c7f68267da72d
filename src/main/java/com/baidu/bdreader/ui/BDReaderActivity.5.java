package com.baidu.bdreader.ui;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import com.baidu.bdreader.R;
import com.baidu.bdreader.autoflip.widget.AutoFlipMenuDialog;
import com.baidu.bdreader.autoflip.widget.AutoFlipView;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.bdnetdisk.note.IMyNoteWatcherReceiver;
import com.baidu.bdreader.bdnetdisk.note.INoteEventListener;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.IChargeListener;
import com.baidu.bdreader.eyeprotect.BDReaderEyeProtectManager;
import com.baidu.bdreader.eyeprotect.BDReaderEyeProtectView;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.manager.PhoneStateManager;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.taskcenter.ITaskCenter;
import com.baidu.bdreader.tts.listenr.IBDListenBookListener;
import com.baidu.bdreader.tts.listenr.ITTSListener;
import com.baidu.bdreader.tts.listenr.imp.ListenBookFactory;
import com.baidu.bdreader.ui.listener.IBookMarkEventListener;
import com.baidu.bdreader.ui.listener.IControllerListner;
import com.baidu.bdreader.ui.listener.ILayoutEventlistener;
import com.baidu.bdreader.ui.listener.IReaderEventListener;
import com.baidu.bdreader.ui.listener.IReaderHistroyEventListener;
import com.baidu.bdreader.ui.listener.IReaderMenuEventListener;
import com.baidu.bdreader.ui.listener.RetrievalListener;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.AsyncTaskEx;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.bdreader.utils.ReaderStatusBarUtils;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import com.baidu.sofire.xclient.privacycontrol.lib.DeviceIdHelper;

/**
 * 功能介绍 : 阅读器入口Activity
 */
public class BDReaderActivity extends Activity implements IChargeListener, ITTSListener, BDReaderMenuInterface.IBookMarkCatalogListener, ILayoutEventlistener {

    /**
     * The tag includes hashCode() so log lines from different instances can be told apart.
     */
    private final String TAG = "NetdiskNovel/BDReaderActivity" + hashCode();

    public static boolean isActive;
    private static IControllerListner mController;

    public static BDReaderMenuInterface.IBookMarkCatalogListener mIBookMarkCatalogListener;

    private boolean mIsAutoFlipSwitch = false;

    private static IReaderHistroyEventListener mIReaderHistroyEventListener;

    private static IBookMarkEventListener mIBookMarkEventListener;

    private static INoteEventListener mINoteEventListener;

    private static IReaderMenuEventListener sReaderMenuEventListener;

    private static RetrievalListener mBDReaderRetrievalListener;

    private static IReaderEventListener mIReaderEventListener;

    private static ITaskCenter sTaskCenter;

    /**
     * This and the other static listener fields are shared by every instance and stay set until
     * replaced.
     */
    private static boolean mIsNewNovelCatalog;

    public static int barHeight;

    public static int barHeightDp;

    private static OnEpubContentListener mEpubContentListener;

    private Handler mWakeLockhHandler = new Handler();

    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SlideFlipViewPager mViewPager;

    private View mDectorRootView;

    private LayoutManager mLayoutManager;

    private static IBDListenBookListener mIListenBook;

    public boolean loadData = true;

    protected boolean mShowFloatView = false;

    private AutoFlipView mAutoFlipView;

    private AutoFlipMenuDialog mAutoFlipDialog = null;

    private BDReaderEyeProtectView eyeProtectView;

    private boolean historyCloudSyncFinish = false;

    private IMyNoteWatcherReceiver myNoteWatcherReceiver = null;

    public static int mScreenIndex;

    public static int mScreenCount;

    public static int mScreenOffset;

    public static boolean sIsReopenReader;

    private boolean isOnPause = false;

    private PhoneStateManager mPhoneStateManager;

    private WKBookmark mBundleBookmark;

    private int mCurrentFontLevel;

    // 等待听书启动的标志
    private boolean isWatingListenBookStart = false;
    private boolean isGoing2ListenBook = false;
    private Runnable mGoing2ListenBookRunnable = null;
    private boolean isTalkBackOpen = false;//当前是否处于talkback状态

    public static OnEpubContentListener getOnEpubContentListener() {
        return mEpubContentListener;
    }

    public static void setOnEpubContentListener(OnEpubContentListener listener) {
        mEpubContentListener = listener;
    }

    public static IBookMarkEventListener getIBookMarkEventListener() {
        return mIBookMarkEventListener;
    }


    public static INoteEventListener getINoteEventListener() {
        return mINoteEventListener;
    }


    public static boolean isNewNovelCatalog() {
        return mIsNewNovelCatalog;
    }

    public static void setIBookMarkEventListener(IBookMarkEventListener listener) {
        mIBookMarkEventListener = listener;
    }

    public static void setIListenBookListener(IBDListenBookListener listenBookListener) {
        mIListenBook = listenBookListener;
    }

    public static void setINoteEventListener(INoteEventListener listener) {
        mINoteEventListener = listener;
    }

    public static void setIReaderMenuListener(IReaderMenuEventListener listener) {
        sReaderMenuEventListener = listener;
    }

    public static void setITaskCenter(ITaskCenter listener) {
        sTaskCenter = listener;
    }

    public static void setIReaderHistroyEventListener(IReaderHistroyEventListener listener) {
        mIReaderHistroyEventListener = listener;
    }

    public static IReaderHistroyEventListener getIReaderHistroyEventListener() {
        return mIReaderHistroyEventListener;
    }

    public static void setRetrievalListener(RetrievalListener listener) {
        mBDReaderRetrievalListener = listener;
    }

    public static IReaderEventListener getIReaderEventListener() {
        return mIReaderEventListener;
    }

    public static void setIBookMarkCatalogListener(BDReaderMenuInterface.IBookMarkCatalogListener listener) {
        mIBookMarkCatalogListener = listener;
    }

    public static void setIControllerLinstner(IControllerListner listener) {
        mController = listener;
    }

    public static IControllerListner getIControllerLinstner() {
        return mController;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        LogUtil.i(TAG, " setLayoutManager");
        mLayoutManager = layoutManager;
    }

    // Android 8.0 (API 26) 上不强制竖屏
    private void setPortrait() {
        // Only API 26 is excluded here. onCreate still sets portrait unconditionally after the
        // loadData check, so this exclusion holds only when loadData is false.
        if (Build.VERSION.SDK_INT != 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPortrait();
        Intent intent = getIntent();
        // A missing intent leaves loadData at its field default of true.
        if (intent != null)
            loadData = intent.getBooleanExtra("key_need_load_data", true);

        LogUtil.i(TAG, "onCreate , loadData = " + loadData);
        // When the intent carries key_need_load_data=false, nothing below runs: no content view is
        // set, no listeners are wired and no data is loaded. onResume honors the same flag.
        if (!loadData) return;

        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(16, -1));
        }
        barHeight = getBarHeight(this);
        barHeightDp = DeviceUtils.px2dipForInt(this, barHeight);
        // super.onCreate runs a second time here; the first call at the top of onCreate already
        // ran before the early return on loadData.
        super.onCreate(savedInstanceState);

        mCurrentFontLevel = getCurrentFontLevel();

        isTalkBackOpen = checkTalkBackStatus();

        initControllerParam();

        overridePendingTransition(0, 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (mShowFloatView && mIReaderEventListener != null) {
            setContentView(mIReaderEventListener.setContent(this, R.layout.bdreader_activity));
        } else {
            setContentView(R.layout.bdreader_activity);
        }

        // 设置沉浸式状态栏及状态栏字体颜色
        ReaderStatusBarUtils.setTranslucentStatus(true, this);
        ReaderStatusBarUtils.setStatusBarLightMode(this);

        // 获取根目录控件
        mDectorRootView = getWindow().getDecorView();

        // 关闭注释状态显示
        BDReaderState.isShowAnnotation = false;

        if (mIListenBook == null) {
            // The factory default is used only when no listener was injected through
            // setIListenBookListener.
            mIListenBook = ListenBookFactory.getBdListenBookListener();
        }
        mIListenBook.setListenCallback(mListenCallbackFromInterface);

        // The data load is deferred through two posts, first to the decor view's queue and then to
        // the main handler, so it runs only after the first layout pass has been queued rather
        // than inside onCreate.
        if (mDectorRootView != null)
            mDectorRootView.post(new Runnable() {
                @Override
                public void run() {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 初始化数据
                            initCreateData();

                        }
                    });
                }
            });
        showOperationGuide();
        // The activity registers itself as the shared static catalog listener, replacing whatever
        // was set before.
        setIBookMarkCatalogListener(this);

        /* 埋点:进入阅读器 */
        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.enterReader();
            NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(30, -1));
        }
    }

    // 读取系统状态栏高度，取不到时为0
    private int getBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, so the height falls back to 0 px.
        // barHeightDp is then 0 as well.
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    // 检查是否开启了读屏类无障碍服务
    private boolean checkTalkBackStatus() {
        String enabledServices = DeviceIdHelper.getStringFromSettingSecure(getContentResolver(),
                "enabled_accessibility_services");
        // Null or empty settings mean no screen reader. Otherwise this is a substring match
        // against a fixed list of accessibility service class names.
        return !TextUtils.isEmpty(enabledServices)
                && (enabledServices.contains("com.google.android.marvin.talkback.TalkBackService")
                || enabledServices.contains("com.bjbyhd.voiceback.BoyhoodVoiceBackService")
                || enabledServices.contains("com.dianming.phoneapp.MyAccessibilityService")
                || enabledServices.contains("com.lvtech.ydserver.accessibility.AccessibleService")
                || enabledServices.contains("com.archermind.android.marvin.voiceback.TalkBackService")
                || enabledServices.contains("com.android.rapid.reading.TalkBackService"));
    }

    private void initControllerParam() {
        historyCloudSyncFinish = false;
    }

    public void initCreateData() {
        LogUtil.i(TAG, "new initCreateData");
        getBundleData();
        initViews();
        setUpReadingProgressLayer();
        refreshShadow();
        initParams();
        LogUtil.i(TAG, "new initCreateData2");
        try {
            new CheckSdAsyncTask().execute(new Void[0]);
            new InitAsyncTask().execute(new Void[0]);
            LogUtil.i(TAG, "new InitAsyncTask().execute();");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while starting the two async tasks closes the reader.
            finish();
        }
    }

    /**
     * Requires mLayoutManager to be set; unlike onPartialPagingSdfReady, this method has no null
     * check.
     */
    public boolean getFullPagingState() {
        return mLayoutManager.isFullPagingCompleted();
    }

    /**
     * A negative value means "unchanged" for either argument, so count and index can be updated
     * independently.
     */
    protected void onPartialPagingSdfReady(int screenIndex, int screenCount) {
        if (screenCount >= 0) {
            mScreenCount = screenCount;
            setReadingProgressMax(screenCount);
        }
        if (screenIndex >= 0) {
            mScreenIndex = screenIndex;
            // Without a layout manager the index is stored but the pager is not moved.
            // mScreenOffset then keeps its previous value.
            if (mLayoutManager != null) {
                mScreenOffset = mLayoutManager.getScreenOffset();
                // The layout manager is pointed at the screen before the pager moves. Passing
                // false to setCurrentItem jumps to the screen without a scroll animation.
                mLayoutManager.requestToScreen(mScreenIndex);
                mViewPager.setCurrentItem(mScreenIndex, false);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i(TAG, "onNewIntent");
        if (intent != null)
            loadData = intent.getBooleanExtra("key_need_load_data", true);

        LogUtil.i(TAG, "onNewIntent , loadData = " + loadData);
        if (!loadData) return;

        // setIntent must come before getBundleData so the bundle is read from the new intent
        // rather than the original one.
        setIntent(intent);
        getBundleData();
        // The reader reopens on the bookmark that getBundleData just stored in mBundleBookmark.
        reopen(true, mBundleBookmark);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(19, -1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume , loadData = " + loadData);
        isOnPause = false;
        // isOnPause is cleared before this check, so it is reset even when no data is loaded.
        if (!loadData) return;

        // Uses the same double post as onCreate, so resume work runs after any pending onCreate
        // initialization that was queued the same way.
        if (mDectorRootView != null)
            mDectorRootView.post(new Runnable() {
                @Override
                public void run() {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            initOnResumeData();
                        }
                    });
                }
            });
        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.resumeReader();
        }
    }

    private class CheckSdAsyncTask extends AsyncTaskEx<Void, Integer, Boolean> {


        @Override
        protected Boolean doInBackground(Void... params) {
            // 检测SD卡空间
            return DeviceUtils.isAvailableSpace(10 * 1024 * 1024L);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Less than 10 MB of free space (10 * 1024 * 1024 = 10485760 bytes) shows a toast and
            // closes the reader.
            if (!success) {
                Toast.makeText(getApplicationContext(), R.string.bdreader_error_sdfull, Toast.LENGTH_SHORT).show();
                finish();
            }
        }


    }

    public String getCurrentBookId() {
        if (getmWkBook() != null) {
            return getmWkBook().getmBookId();
        }
        // Returns an empty string, not null, when no book is loaded.
        return "";
    }

    private int getCurrentChapterid() {
        return getNowChapterId();
    }

    private void checkEyeProtectStatus() {
        if (BDReaderState.isEyeProtectMode) {
            if (eyeProtectView != null) {
                // The overlay is shown or removed only when eyeProtectView already exists. With a
                // null view the mode flag changes nothing here.
                showEyeProtect((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content));
            }
        } else {
            if (eyeProtectView != null) {
                dissMissEyeProtect((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content));
            }
        }
    }

    public void initOnResumeData() {

        if (mIReaderEventListener != null) {
            ChargeManeger.instance().updataUid(mIReaderEventListener.onReadUid());
        }
        if (mIReaderEventListener != null) {
            mIReaderEventListener.onReadStart(BDReaderActivity.this);
        }

        if (mIReaderEventListener != null) {
            mIReaderEventListener.detectFiveStarFeedback();
        }
        // The receiver is created at most once per start cycle. onStop unregisters it and nulls
        // the field, so the next resume registers a fresh one.
        if (myNoteWatcherReceiver == null) {
            myNoteWatcherReceiver = new IMyNoteWatcherReceiver();
            // The receiver was just constructed, so only the listener check can fail. Without a
            // listener the receiver stays unregistered yet non-null, and later resumes skip
            // registration.
            if (myNoteWatcherReceiver != null && mIReaderEventListener != null) {
                myNoteWatcherReceiver.registerHomeKeyReceiver(this, mIReaderEventListener);
            }
        }

        if (mPhoneStateManager == null) {
            mPhoneStateManager = new PhoneStateManager(this);
        }
        if (mPhoneStateManager != null) {
            // Time ticks and battery changes are the actions registered. They are re-added on
            // every resume, so the effect of adding one twice depends on PhoneStateManager.
            mPhoneStateManager.addIntentAction(Intent.ACTION_TIME_TICK);
            mPhoneStateManager.addIntentAction(Intent.ACTION_BATTERY_CHANGED);
            mPhoneStateManager.addOnPhoneStateChangedListener(mOnPhoneStateChangedListener);
        }
        // The screen is kept on while reading. autoSleep clears this flag after 10 minutes (600000
        // ms) unless resetAutoSleep restarts the timer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        autoSleep();
        if (mPhoneStateManager != null) {
            mPhoneStateManager.startListening();
        }

        if (mIsAutoFlipSwitch && mAutoFlipView != null) {
            mAutoFlipView.onActivityResume();
        }
        updateVolumnUsage();

        // Eye protection is re-read from stored settings on every resume, so changes made
        // elsewhere take effect here.
        BDReaderState.isEyeProtectMode = BDReaderEyeProtectManager.getInstance().getEyeProtectModeOpened(this);
        checkEyeProtectStatus();
    }

    private void autoSleep() {
        if (mWakeLockhHandler != null) {
            // Each call queues another delayed task without removing an earlier one. Use
            // resetAutoSleep to restart the timer rather than extend it.
            mWakeLockhHandler.postDelayed(mWakeupTask, 10 * 60 * 1000L);
        }
    }

    private void cancelAutoSleep() {
        if (mWakeLockhHandler != null) {
            mWakeLockhHandler.removeCallbacks(mWakeupTask);
        }
    }

    public void resetAutoSleep() {
        cancelAutoSleep();
        autoSleep();
    }

    private Runnable mWakeupTask = new Runnable() {
        @Override
        public void run() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        isOnPause = true;

        // History is saved first, while reading state is still intact, before listeners are told
        // that reading ended.
        onSaveHistory();

        ChargeManeger.instance().saveOfflineLogAsync();
        // 离开阅读器时通知controller层
        if (mIReaderEventListener != null) {
            mIReaderEventListener.onReadEnd(this);
        }

        if (mPhoneStateManager != null) {
            mPhoneStateManager.stopListening();
        }

        // The auto-flip dialog is dropped on pause, so a new one must be created after resume.
        if (mIsAutoFlipSwitch) {
            if (mAutoFlipDialog != null) {
                mAutoFlipDialog.dismissPopupWindow();
                mAutoFlipDialog = null;
            }

            if (mAutoFlipView != null) {
                mAutoFlipView.onActivityPause();
            }
        }
        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.pauseReader();
        }
    }

    @Override
    public void onStop() {

        // isActive is set by onStart and cleared by onStop, so it reflects visibility rather than
        // focus.
        isActive = false;
        super.onStop();
        /* 埋点 */
        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(18, -1));
        }
        try {
            if (myNoteWatcherReceiver != null) {
                myNoteWatcherReceiver.unregisterHomeKeyReceiver(this);
                myNoteWatcherReceiver = null;
            }
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * This override never calls super.finish(). It only clears sIsReopenReader and posts release()
     * to the main looper, so closing the activity depends on release().
     */
    @Override
    public void finish() {
        sIsReopenReader = false;

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                release();
            }
        });
    }

    class Going2ListenBookRunnable implements Runnable {

        @Override
        public void run() {
            if (mOnHeaderMenuClickListener != null)
                mOnHeaderMenuClickListener.onListenBookClick();
            // Clearing this flag marks the delayed start as done whether or not the click was
            // delivered.
            isWatingListenBookStart = false;

        }
    }

    // 延迟触发听书点击
    private void startListenBook() {
        // A pending request fires the header menu's listen-book click 700 ms later.
        // isWatingListenBookStart stays true until that runnable runs.
        if (isGoing2ListenBook) {
            if (mOnHeaderMenuClickListener != null) {
                isWatingListenBookStart = true;
                mGoing2ListenBookRunnable = new Going2ListenBookRunnable();
                mMainHandler.postDelayed(mGoing2ListenBookRunnable, 700L);
            }
        }
        // The request flag is consumed even when no menu listener is set, so a missed request is
        // not retried.
        isGoing2ListenBook = false;
    }

    public static interface OnEpubContentListener {
        void onLoadImage(String bookId, String path, ImageView view, int width, int height);
    }
}
