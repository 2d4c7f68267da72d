package com.baidu.bdreader.ui;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.baidu.bdreader.bdnetdisk.note.BDReaderFlowNoteContent;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNoteFlowBar;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNoteView;
import com.baidu.bdreader.brightness.BDReaderBrightnessManager;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.IChargeListener;
import com.baidu.bdreader.charge.model.ChapterInfoModel;
import com.baidu.bdreader.helper.BDReaderCloudSyncHelper;
import com.baidu.bdreader.manager.BDReaderFixCenter;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.tts.listenr.IBDListenBookListener;
import com.baidu.bdreader.tts.listenr.ITTSListener;
import com.baidu.bdreader.ui.base.widget.AnnotationCardView;
import com.baidu.bdreader.ui.listener.ILayoutEventlistener;
import com.baidu.bdreader.ui.listener.IReaderEventListener;
import com.baidu.bdreader.ui.listener.IReaderHistroyEventListener;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderPagerAdapter;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderViewPagerHelper;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.AsyncTaskEx;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.bdreader.utils.FileUtil;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

public class BDReaderActivity extends Activity implements IChargeListener, ITTSListener, BDReaderMenuInterface.IBookMarkCatalogListener, ILayoutEventlistener {

    /**
     * The hash code in the tag tells apart the log lines of different activity instances.
     */
    private final String TAG = "NetdiskNovel/BDReaderActivity" + this.hashCode();

    /**
     * These static fields are shared by every instance and outlive the activity, so a new book
     * must set them again before the activity starts.
     */
    public static WKBook mWkBook;
    private int mLayoutType = 0;
    private int mLayoutState = 0;
    private LayoutManager mLayoutManager;
    private static OnReadContentListener mReadContentListener;
    private static IReaderEventListener mIReaderEventListener;
    private static IReaderHistroyEventListener mIReaderHistroyEventListener;
    public SlideFlipViewPager mViewPager;
    private BDReaderPagerAdapter mAdapter;
    private BDReaderViewPagerHelper mBDReaderTouchListener;
    private AnnotationCardView mAnnotationCardFrameLayout;
    private BDReaderMenuInterface.IBDReaderMenu mBDReaderMenu;
    private RelativeLayout mBDReaderMenuContainer;
    private BDReaderNoteView mBDReaderNoteView;
    private BDReaderNoteFlowBar mBdReaderNoteFlowBar;
    private BDReaderFlowNoteContent mBdReaderTextView;
    public static int bookType = -1;
    public static String mCatalogJson = null;//目录json
    public static String mParaOfPageJson = null;//每页之间的段落关系json
    private int mChargePercent;
    private int mChargeDuration;
    private boolean isWatingListenBookStart = false;
    private boolean mNeedHideBookMarkBtn;
    private boolean mNeedHideFooterNoteBtn;
    private boolean isTalkBackOpen = false;
    private static int mFileType;
    private WKBookmark mCloudSyncBookMark;
    private static IBDListenBookListener mIListenBook;                     // tts播放的接口
    private WKBookmark mBundleBookmark;

    private BDReaderMenuInterface.OnBrightSeekBarChangeListener mOnSeekBarChangeListener = new BDReaderMenuInterface.OnBrightSeekBarChangeListener() {
        @Override
        public void onProgressChanged(int progress) {
            BDReaderBrightnessManager.instance().setPercent(progress);
        }
    };

    private BDReaderViewPagerHelper.IViewPagerListener mIViewPagerListener = new BDReaderViewPagerHelper.IViewPagerListener() {
        @Override
        public void onReaderLastPage() {
            // History is saved here only when the reader reaches the last page.
            onSaveHistory(); // 读到最后一页以后才保存历史
        }
    };
    private long mLastTime = System.currentTimeMillis(); // 记录时间
    private float mLastBatteryProgress = 0.0f; // 记录电量

    /**
     * Starts the reader without asking it to load data; a context that is not an Activity needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BDReaderActivity.class);
        intent.putExtra("key_need_load_data", false);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the current book: the pre step shows progress with the resume bookmark, the background
     * step runs the listener's open work, and the post step builds the layout and opens the book
     * on the UI thread.
     */
    private class InitAsyncTask extends AsyncTaskEx<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            if (mIReaderEventListener != null) {
                mIReaderEventListener.onOpenBookDoInBackground();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // When a cloud-synced bookmark is set it wins over the locally stored history, and the
            // history listener is not consulted.
            WKBookmark history = null;
            if (mCloudSyncBookMark == null) {
                if (mIReaderHistroyEventListener != null) {
                    history = mIReaderHistroyEventListener.onLoadViewHistory(BDReaderActivity.this, mWkBook.mUri);
                }
            } else {
                history = mCloudSyncBookMark;
            }
            if (history != null) {
                // A bookmark the fix center reports as old keeps its position but loses its
                // content text, so the saved excerpt is not shown.
                if (BDReaderFixCenter.isOldHistory(getApplicationContext(), history)) {
                    history.mContent = "";
                }
            }
            // The progress bar is shown before doInBackground starts, so it is already up while
            // the book's background work runs.
            showProgressBar(true, history);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            LogUtil.i(TAG, " onPostExecute");
            BDReaderActivity bdReaderActivity = BDReaderActivity.this;
            try {
                // The layout manager and its event handlers are built only once, so running the
                // task again does not register the handlers a second time.
                if (bdReaderActivity.mLayoutManager == null) {
                    if (mIReaderEventListener != null) {
                        // With an event listener the host picks the cache directory, based on the
                        // default cache path; without one the layout manager uses its own default.
                        bdReaderActivity.mLayoutManager = new LayoutManager(bdReaderActivity.getApplicationContext(),
                                mIReaderEventListener.onLoadCacheDir(FileUtil.getCacheDirectory(bdReaderActivity.getApplicationContext(), true).getPath()),
                                mReadContentListener, mFileType,
                                bdReaderActivity.mLayoutType, bdReaderActivity.mLayoutState, bookType);
                    } else {
                        bdReaderActivity.mLayoutManager = new LayoutManager(bdReaderActivity.getApplicationContext(), mReadContentListener, mFileType,
                                bdReaderActivity.mLayoutType, bdReaderActivity.mLayoutState, bookType);
                    }

                    // Each layout event code the activity handles is sent to the same
                    // mLayoutEventHandler, and codes not listed here never reach it.
                    bdReaderActivity.mLayoutManager.addEventHandler(10020, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10010, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10100, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10110, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10030, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10031, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10070, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10090, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10130, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10121, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10122, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10080, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10160, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10180, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10190, bdReaderActivity.mLayoutEventHandler);
                    bdReaderActivity.mLayoutManager.addEventHandler(10132, bdReaderActivity.mLayoutEventHandler);

                    bdReaderActivity.refreshPinyinStatusFlag();
                    BDReaderMenuInterface.IBDReaderMenu menu = bdReaderActivity.mBDReaderMenu;
                }

                // A failure reading the extra is logged and treated as false, so the cached layout
                // is kept.
                boolean clearCache = false;
                try {
                    clearCache = bdReaderActivity.getIntent().getBooleanExtra("clear_cache", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With clear_cache set, the cached layout for this book is removed before the book
                // is opened.
                if (clearCache) {
                    bdReaderActivity.mLayoutManager.remove(mWkBook.mUri);
                }

                final int readerReminderType = BDReaderPreferenceHelper.getInstance().getInt("bdreader_reminder_type", 0);
                // The adapter and touch helper are created once; on later runs the existing pager
                // setup is reused.
                if (bdReaderActivity.mAdapter == null) {
                    bdReaderActivity.mAdapter = new BDReaderPagerAdapter(bdReaderActivity,
                            bdReaderActivity.mLayoutManager,
                            bdReaderActivity.mViewPager,
                            bdReaderActivity.mAnnotationCardFrameLayout,
                            bdReaderActivity.getBDReaderNotationListener());
                    bdReaderActivity.mAdapter.setOnReaderReminderChangeListener(bdReaderActivity.mOnReaderReminderChangeListener);
                    // The reminder type, time and battery level are passed in before setAdapter,
                    // so the adapter has them before the pager asks for pages.
                    bdReaderActivity.mAdapter.setReaderReminderType(readerReminderType);
                    bdReaderActivity.mAdapter.setReaderTime(bdReaderActivity.mLastTime);
                    bdReaderActivity.mAdapter.setReaderBatteryProgress(bdReaderActivity.mLastBatteryProgress);
                    bdReaderActivity.mViewPager.setAdapter(bdReaderActivity.mAdapter);
                    bdReaderActivity.mBDReaderTouchListener = new BDReaderViewPagerHelper(
                            bdReaderActivity,
                            bdReaderActivity.mViewPager,
                            bdReaderActivity.mAdapter,
                            bdReaderActivity.mIViewPagerListener,
                            mIReaderEventListener,
                            mIListenBook);
                }
                bdReaderActivity.mBDReaderNoteView.setInfo(bdReaderActivity.mViewPager, bdReaderActivity.mBdReaderNoteFlowBar, bdReaderActivity.mBdReaderTextView, bdReaderActivity.mLayoutManager);
                bdReaderActivity.mBdReaderNoteFlowBar.setBDReaderNotationListener(bdReaderActivity.getBDReaderNotationListener());
                if(mIReaderEventListener!=null){
                    // The uid is updated before open, so the charge manager opens the book for the
                    // current user.
                    ChargeManeger.instance().updataUid(mIReaderEventListener.onReadUid());
                }
                ChargeManeger.instance().open(mWkBook.mUri, mParaOfPageJson, mCatalogJson, bdReaderActivity.mLayoutManager,
                        bdReaderActivity.mChargeDuration, bdReaderActivity.mChargePercent, bdReaderActivity);

                // If the book fails to open the activity finishes; cloud sync, the onOpenBook
                // callback and the menu setup run only after a successful open with an event
                // listener present.
                if (bdReaderActivity.open(bdReaderActivity.mBundleBookmark)) {
                    if (mIReaderEventListener != null) {
                        BDReaderCloudSyncHelper.getInstance(bdReaderActivity).noteCloudSync(bdReaderActivity, bdReaderActivity.getBDReaderNotationListener());
                        BDReaderCloudSyncHelper.getInstance(bdReaderActivity).bookmarkCloudSync(bdReaderActivity, bdReaderActivity.getBDReaderNotationListener());
                        mIReaderEventListener.onOpenBook(bdReaderActivity, mWkBook.mUri);
                        dealMenuAfterAdded();
                    }

                } else {
                    bdReaderActivity.finish();
                }
            } catch (NullPointerException e) {
                bdReaderActivity.finish();
            }
        }

        /**
         * Attaches the menu to its container and sets all of its listeners; it does nothing when
         * no menu is set.
         */
        private void dealMenuAfterAdded() {
            if (BDReaderActivity.this.mBDReaderMenu != null) {
                BDReaderActivity.this.mBDReaderMenu.addMenuToContainer(BDReaderActivity.this.mBDReaderMenuContainer);
                BDReaderActivity.this.mBDReaderMenu.setOnHeaderMenuListener(BDReaderActivity.this.mOnHeaderMenuClickListener);
                BDReaderActivity.this.mBDReaderMenu.setOnFooterMenuListener(BDReaderActivity.this.mOnFooterMenuClickListener);
                BDReaderActivity.this.mBDReaderMenu.setOnSettingMenuListener(BDReaderActivity.this.mOnSettingChangedListener);
                BDReaderActivity.this.mBDReaderMenu.setOnProgressMenuListener(BDReaderActivity.this.mOnProgressChangedListener);
                BDReaderActivity.this.mBDReaderMenu.setOnDetailMenuListener(BDReaderActivity.this.mOnDetailChangedListener);
                BDReaderActivity.this.mBDReaderMenu.setReaderMenuListener(BDReaderActivity.this.mOnBdReaderMenuListener);
                BDReaderActivity.this.mBDReaderMenu.setOnSidelMenuListener(BDReaderActivity.this);
                BDReaderActivity.this.mBDReaderMenu.setOnHintProgressBackBtnListener(BDReaderActivity.this.mOnBdReaderHintProgressBackBtnListener);
                BDReaderActivity.this.mBDReaderMenu.setOnBrightSeekBarChangeListener(BDReaderActivity.this.mOnSeekBarChangeListener);
                // With TalkBack on, the menu stays visible so its controls can still be reached.
                if (!BDReaderActivity.this.isTalkBackOpen) {
                    BDReaderActivity.this.mBDReaderMenu.hide();
                }

                // mNeedHideFooterNoteBtn controls the footer protect-eye button.
                if (BDReaderActivity.this.mNeedHideFooterNoteBtn) {
                    BDReaderActivity.this.mBDReaderMenu.hideFooterProtectEyeBtn();
                } else {
                    BDReaderActivity.this.mBDReaderMenu.showFooterProtectEyeBtn();
                }

                if (BDReaderActivity.this.mNeedHideBookMarkBtn) {
                    BDReaderActivity.this.mBDReaderMenu.hideBookMarkBtn();
                }

            }
        }

    }

    public boolean isShowRemoveAdBuyButton() {
        return false;
    }

    public void initBottomADView() {

    }

    public boolean isBottomADShow() {
        return false;
    }

    public boolean showBottomAD() {
        return false;
    }

    public void releaseBottomAdView() {

    }

    public void preLoadBottomAD() {

    }

    private boolean isADViewScreen() {
        return false;
    }

    private void gotoAutoBuy() {

    }

    public static boolean ismBannerAdRepeat() {
        return false;
    }

    public static void setmBannerAdRepeat(boolean isAdRepeat) {

    }

    public static int getADAddType() {
        return 0;
    }

    public static void setAdAddType(int adAddType) {

    }

    public static boolean isPayNovel() {
        return false;
    }

    public void handleLoginSuccessBuy() {

    }

    public void reset2BottomBannerAdType() {

    }

    public void bottomAdShowOrHideForsearch(boolean visibility) {

    }

    public void initParams() {

    }

    public void resetLastScreen(int fileType) {

    }

    public void refreshPinyinStatusFlag() {

    }

    public void startPinyinSetting() {

    }

    @Override
    public void showReaderToast(ChapterInfoModel autoBuyInfo) {

    }

    public void getDanmuDatas() {

    }

    /**
     * Runs the listen-book action from the header menu, then clears the flag that a listen-book
     * start is pending.
     */
    class Going2ListenBookRunnable implements Runnable {
        @Override
        public void run() {
            if (mOnHeaderMenuClickListener != null) {
                mOnHeaderMenuClickListener.onListenBookClick();
            }
            isWatingListenBookStart = false;
        }
    }

    public interface TextSearchListener {
        void handleRetrievalPrePage();

        void handleRetrievalNextPage();

        void handleRetrievalOutput(int where, boolean homoBook, String textSearchResult, int[][] highlightInfos, WKBookmark bookmark);//展示当前搜索内容

        WKBookmark handleRetrievalBookMarKConvert(WKBookmark bookMark);

        void handleRetrievalBookCompeleted();//处理书搜索完成
    }

    public interface OnReadContentListener {
        /**
         * The methods marked with throws pass read failures back to the caller, which must handle
         * them.
         */
        String onReadContent(int uid, String[] infoJson, boolean isCache) throws Exception;

        String onReadPinYinContent(int uid, String[] infoJson) throws Exception;

        void onSavePinYinFile(int uid, String[] infoJson, String pinyinString) throws Exception;

        boolean onReadExists(int uid, String sign);

        String onReadOriginFileContent(int uid, boolean isCache) throws Exception;

    }

    /**
     * Checks off the UI thread for at least 10 MB of free space (10 * 1024 * 1024 = 10485760
     * bytes); if there is less, it shows the storage-full toast and closes the reader.
     */
    private class CheckSdAsyncTask extends AsyncTaskEx<Void, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            return Boolean.valueOf(DeviceUtils.isAvailableSpace(10 * 1024 * 1024L));
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (!result) {
                Toast.makeText(getApplicationContext(), com.baidu.bdreader.R.string.bdreader_error_sdfull, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    public interface OnEpubContentListener {
        void onLoadImage(String uri, String absoluteSrc, ImageView imageView, int imageIndex, int imageTime);
    }

    public interface RefreshPayLayoutListener {
        void setOnSearchMode(boolean isOnSearchMode);
    }
}
