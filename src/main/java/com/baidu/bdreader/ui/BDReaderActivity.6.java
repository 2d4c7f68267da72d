package com.baidu.bdreader.ui;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.baidu.bdreader.R;
import com.baidu.bdreader.autoflip.AutoFlipManager;
import com.baidu.bdreader.autoflip.widget.AutoFlipMenuDialog;
import com.baidu.bdreader.autoflip.widget.AutoFlipView;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.bdnetdisk.note.BDReaderFlowNoteContent;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNoteFlowBar;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNoteView;
import com.baidu.bdreader.brightness.BDReaderBrightnessManager;
import com.baidu.bdreader.brightness.BDReaderBrightnessView;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.IChargeListener;
import com.baidu.bdreader.helper.ReaderConfigHelper;
import com.baidu.bdreader.manager.LayoutBitmapFactory;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.taskcenter.ITaskCenter;
import com.baidu.bdreader.tts.listenr.IBDListenBookListener;
import com.baidu.bdreader.tts.listenr.ITTSListener;
import com.baidu.bdreader.tts.listenr.imp.ListenBookFactory;
import com.baidu.bdreader.ui.base.widget.AnnotationCardView;
import com.baidu.bdreader.ui.listener.ILayoutEventlistener;
import com.baidu.bdreader.ui.listener.IReaderEventListener;
import com.baidu.bdreader.ui.listener.IResourceListener;
import com.baidu.bdreader.ui.widget.PullToRefreshBDReaderViewPager;
import com.baidu.bdreader.ui.widget.YueduText;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderPagerAdapter;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderViewPagerHelper;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

/**
 * Reader screen; state shared with other reader classes lives in static fields (book, catalog
 * JSON, screen counters, listeners), so only one reader instance can be live at a time and
 * release() must reset them.
 */
public class BDReaderActivity extends Activity implements IChargeListener, ITTSListener, BDReaderMenuInterface.IBookMarkCatalogListener, ILayoutEventlistener {
    private Handler mWakeLockhHandler = new Handler();
    private AutoFlipView mAutoFlipView;
    public boolean canScrollPage = true;
    private BDReaderViewPagerHelper.IViewPagerListener mIViewPagerListener = new BDReaderViewPagerHelper.IViewPagerListener() {
        @Override
        public void onReaderLastPage() {
            onSaveHistory();
        }
    };
    private Toast mToast = null;
    private static IBDListenBookListener mIListenBook;//听书实现

    /**
     * Tears the reader down and finishes the activity. Order matters: history is saved and
     * onBookFinish is sent while mLayoutManager still exists, and only then is the layout manager
     * detached, cancelled and dropped. Static listeners are cleared near the end so that the
     * callbacks made earlier can still reach them.
     */
    public void release() {
        // Pending wake-lock callbacks are dropped first so that none of them runs against a reader
        // that is half torn down.
        if (mWakeLockhHandler != null) {
            mWakeLockhHandler.removeCallbacksAndMessages(null);
            mWakeLockhHandler = null;
        }
        if (mIReaderEventListener != null) {
            mIReaderEventListener.onReadDestroy(this);
        }
        if (mLayoutManager != null) {
            if (mIReaderEventListener != null) {
                onSaveHistory();
                // A failure in the host's onBookFinish is swallowed so that the rest of the
                // teardown still runs.
                try {
                    mIReaderEventListener.onBookFinish();
                } catch (Exception e) {
                }
            }
            mLayoutManager.removeEventHandler();
            mLayoutManager.cancel();
            LayoutBitmapFactory.releaseBitmap();
            // Cleared again further down; the second call covers the case where mLayoutManager was
            // already null here.
            setLayoutManagernull();
        }
        mScreenCount = 0;
        mScreenIndex = 0;
        mScreenOffset = 0;
        if (mBdReaderBrightnessView != null) {
            BDReaderBrightnessManager.instance().deleteObserver(mBdReaderBrightnessView);
        }
        if (mBDReaderMenuContainer != null) {
            mBDReaderMenuContainer.removeAllViews();
        }
        // Reads the saved progress under the key "bdreader_progress_" plus the book id, with ""
        // when nothing is stored, and hands it to the net-disk listener. This dereferences the
        // static mWkBook, so it must still be set at this point.
        if (NetDiskEvent.ibdReaderEventListener != null) {
            String progress = BDReaderPreferenceHelper.getInstance()
                    .getString("bdreader_progress_" + mWkBook.getmBookId(), "");
            NetDiskEvent.ibdReaderEventListener.onSaveBookHistory(progress);
        }
        mAdapter = null;
        // reset() can throw IllegalArgumentException during teardown. It is caught so that the
        // remaining static state is still cleared.
        try {
            if (mViewPager != null) {
                mViewPager.reset();
                mViewPager = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        mIBookMarkCatalogListener = null;
        mIResourceListener = null;
        mReadContentListener = null;
        mIViewPagerListener = null;
        mLayoutEventHandler = null;
        setLayoutManagernull();
        BDReaderState.menuIsShown = false;
        releaseStaticListeners();
        preFileCount = 0;
        // The menu is hidden and its container set to GONE only when the menu is currently
        // showing. Any exception is swallowed so that finishing still happens.
        try {
            if (mBDReaderMenu != null && mBDReaderMenuContainer != null && mBDReaderMenu.isShow()) {
                mBDReaderMenu.hide();
                mBDReaderMenuContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBDReaderMenu = null;
        isFullTextSearchMode = false;
        mToast = null;
        disableListenBook();
        mIReaderEventListener = null;
        isLocalPreview = false;
        // quitReader is called before the static net-disk listener is released. Reversing the
        // order would leave nothing to notify.
        if (NetDiskEvent.ibdReaderEventListener != null) {
            NetDiskEvent.ibdReaderEventListener.quitReader();
        }
        NetDiskEvent.releaseIBDReaderEventListener();
        releaseTTsmanager();
        // Calls super.finish() directly, skipping any finish override.
        // overridePendingTransition(0, 0) turns off the exit animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Drops the static listen-book reference and releases the shared factory, so the next reader
     * session starts without a stale TTS engine.
     */
    private void releaseTTsmanager() {
        LogUtil.i(TAG, "releaseTTsmanager" + LogUtil.getStackTrace("releaseTTsmanager"));
        mIListenBook = null;
        ListenBookFactory.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Request codes 1004, 1001, 1009 and 19 are forwarded to the host's event listener. 10000001
     * only closes the reader menu. Any other code does nothing, whether or not data is null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004
                || requestCode == 1001
                || requestCode == 1009) {
            if (mIReaderEventListener != null) {
                mIReaderEventListener.onActivityResultEvent(requestCode, resultCode, data);
            }
        } else if (requestCode == 19) {
            if (mIReaderEventListener != null) {
                mIReaderEventListener.onActivityResultEvent(requestCode, resultCode, data);
            }
        } else if (requestCode == 10000001) {
            if (mBDReaderMenu != null) {
                mBDReaderMenu.hide();
            }
        } else {
            if (data == null) {
                return;
            }
        }
    }

    /**
     * Binds the views and wires up the click listeners. Full-text search starts hidden with its
     * mode flag off. A readPart of 0 turns off the pull at the end of the pager.
     */
    private void initViews() {
        //全文搜索
        mFullTextSearchMenu = (LinearLayout) findViewById(R.id.full_text_search_menu);
        mBdReaderTextView = (BDReaderFlowNoteContent) findViewById(R.id.bdreader_reader_note_flowtextview);
        mBdReaderNoteFlowBar = (BDReaderNoteFlowBar) findViewById(R.id.bdreader_reader_note_flowbar);
        mBdReaderBrightnessView = (BDReaderBrightnessView) findViewById(R.id.bdreader_reader_brightnessview);
        BDReaderBrightnessManager.instance().addObserver(mBdReaderBrightnessView);
        mAnnotationCardFrameLayout = (AnnotationCardView) findViewById(R.id.bdreader_reader_notice_card);
        ImageView fullTextSearchBtn = (ImageView) mFullTextSearchMenu.findViewById(R.id.full_text_search_search);
        ImageView fullTextSearchBackBtn = (ImageView) mFullTextSearchMenu.findViewById(R.id.full_text_search_back);
        ImageView fullTextSearchNextBtn = (ImageView) mFullTextSearchMenu.findViewById(R.id.full_text_search_next);
        ImageView fullTextSearchCloseBtn = (ImageView) mFullTextSearchMenu.findViewById(R.id.full_text_search_close);
        fullTextSearchBtn.setOnClickListener(mFullTextSearchListener);
        fullTextSearchBackBtn.setOnClickListener(mFullTextSearchListener);
        fullTextSearchNextBtn.setOnClickListener(mFullTextSearchListener);
        fullTextSearchCloseBtn.setOnClickListener(mFullTextSearchListener);
        mFullTextSearchMenu.setOnClickListener(mFullTextSearchListener);
        mFullTextSearchMenu.setVisibility(View.GONE);
        isFullTextSearchMode = false;
        //游记
        mBDReaderNoteView = (BDReaderNoteView) findViewById(R.id.bdreader_reader_note);
        mRootLayoutView = (RelativeLayout) findViewById(com.baidu.bdreader.R.id.bdreader_reader);
        mProgressBar = (RelativeLayout) findViewById(com.baidu.bdreader.R.id.bdreader_progressbar);
        mProgressBarTextView = (TextView) findViewById(com.baidu.bdreader.R.id.bdreader_progressbar_text);
        mProgressBar.setOnClickListener(mLoadingViewClickListener);
        mListenMenuLocation = findViewById(R.id.bdreader_listen_bottom);
        mAutoFlipView = (AutoFlipView) findViewById(R.id.bdreader_reader_auto_flip);
        mCompaignButtonView = (ImageView) findViewById(R.id.book_action_btn);
        mCompaignButtonView.setVisibility(View.GONE);
        mCompaignButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIReaderEventListener != null) {
                    mIReaderEventListener.compaignClickEvent();
                    canScrollPage = false;
                }
                hideBtn(mCompaignButtonView);
            }
        });
        mRlReadPlanContaner = (RelativeLayout) findViewById(R.id.rl_book_action_container);
        mIvReadPlanImgView = (ImageView) findViewById(R.id.iv_action_btn);
        mYtReadTextView = (YueduText) findViewById(R.id.yt_action_text_view);
        mIvReadPlanImgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showOrHideReadPlanView(false, false);
            }
        });
        mPulltoRefreshViewPager = (PullToRefreshBDReaderViewPager) findViewById(R.id.bdreader_pager);
        mPulltoRefreshViewPager.setHeaderText(getString(R.string.bdreader_pull_header));
        mPulltoRefreshViewPager.setOnRefreshListener(mOnRefreshListener);
        if (readPart == 0) {
            mPulltoRefreshViewPager.setNeedEndPull(false);
        }
        mViewPager = mPulltoRefreshViewPager.getRefreshableView();
        // The root and the pager get the same configured background colour. Color.parseColor
        // throws IllegalArgumentException if the config string is not a colour it can parse.
        mRootLayoutView.setBackgroundColor(Color.parseColor(ReaderConfigHelper.getCustomizedBackground(getApplicationContext())));
        mViewPager.setBackgroundColor(Color.parseColor(ReaderConfigHelper.getCustomizedBackground(getApplicationContext())));
        mBDReaderMenuContainer = (RelativeLayout) findViewById(R.id.bdreader_menu_container);
        boolean isNightModel = BDReaderBrightnessManager.instance().getNightMode(getApplicationContext());
        mPulltoRefreshViewPager.setNightModel(isNightModel);
        initAutoFlip();

        initBottomADView();
    }

    /**
     * The auto-flip view starts hidden. Its round time comes from the last saved speed level.
     */
    private void initAutoFlip() {
        mAutoFlipView.setVisibility(View.GONE);
        mAutoFlipView.setRoundTime(AutoFlipManager.convertLevel2Time(AutoFlipManager.getHistoryLevel()));
        mAutoFlipView.setPageCallback(new AutoFlipView.PageCallback() {
            @Override
            public void onPrePage() {
                // Pages turn only while auto-flip is switched on and the previous scroll has
                // settled. Without this check, flips could stack on top of an animation still in
                // progress.
                if (mIsAutoFlipSwitch && mViewPager != null && mViewPager.isScrollFinish()) {
                    clearHighLight();
                    mViewPager.gotoPrePage();
                }
            }

            @Override
            public void onNextPage() {
                if (mIsAutoFlipSwitch && mViewPager != null && mViewPager.isScrollFinish()) {
                    clearHighLight();
                    mViewPager.gotoNextPage();
                }
            }

        });
        mAutoFlipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the auto-flip overlay are ignored unless auto-flip is running.
                if (!mIsAutoFlipSwitch) {
                    return;
                }
                toggleAutoFlipDialog();
            }
        });
    }

    /**
     * Toggles the speed dialog. Opening it pauses flipping, and closing it from here resumes. The
     * dialog callbacks null mAutoFlipDialog, so the next tap opens a fresh dialog.
     */
    private void toggleAutoFlipDialog() {
        if (mAutoFlipDialog != null) {
            mAutoFlipDialog.dismissPopupWindow();
            startAutoFlip();
        } else {
            pauseAutoFlip();
                mAutoFlipDialog = new AutoFlipMenuDialog(this,new AutoFlipMenuDialog.OnChangeFlipSpeed() {
                @Override
                public void onChangeFlip(int timeLong) {
                    if (mAutoFlipView != null) {
                        mAutoFlipView.setRoundTime(timeLong);
                        mAutoFlipView.startAutoFlip();
                    }
                }

                @Override
                public void onExitFlip() {
                    stopAutoFlip();
                    toast(R.string.auto_flip_exit);
                    mAutoFlipDialog = null;
                }

                @Override
                public void onDismiss(boolean isExit) {
                    mAutoFlipDialog = null;
                    if (!isExit) {
                        startAutoFlip();
                    }
                }
            }, BDReaderBrightnessManager.instance().getNightMode(this));
            mAutoFlipDialog.showPopupWindow(mListenMenuLocation);
        }

    }

    /**
     * Reports the auto-flip task to the static task center, which must be set before this runs.
     * Then the switch is set and the overlay is shown and started.
     */
    private void startAutoFlip() {
        LogUtil.i(TAG, "startAutoFlip");
        sTaskCenter.onAutoFlipTask();
        mIsAutoFlipSwitch = true;
        if (mAutoFlipView != null) {
            mAutoFlipView.setVisibility(View.VISIBLE);
            mAutoFlipView.startAutoFlip();
        }
    }

    /**
     * Called while content loads. It stops auto-flip only if it is running, which avoids a
     * needless exitAutoFlip call.
     */
    private void stopAutoFlipWhenLoading() {
        LogUtil.i(TAG, "stopAutoFlipWhenLoading");
        if (mIsAutoFlipSwitch) {
            stopAutoFlip();
        }
    }

    private void stopAutoFlip() {
        LogUtil.i(TAG, "stopAutoFlip");
        mIsAutoFlipSwitch = false;
        if (mAutoFlipView != null) {
            mAutoFlipView.exitAutoFlip();
        }
    }

    /**
     * Pause keeps mIsAutoFlipSwitch true, so startAutoFlip can resume later. stopAutoFlip clears
     * the switch instead.
     */
    private void pauseAutoFlip() {
        if (mAutoFlipView != null) {
            mAutoFlipView.stopAutoFlip();
        }
    }

    public void refreshShadow() {
        if (mViewPager != null && mRootLayoutView != null) {
            mViewPager.setBackgroundColor(Color.parseColor(ReaderConfigHelper.getCustomizedBackground(getApplicationContext())));
            mRootLayoutView.setBackgroundColor(Color.parseColor(ReaderConfigHelper.getCustomizedBackground(getApplicationContext())));
        }
    }

    private AutoFlipMenuDialog mAutoFlipDialog = null;
    private LayoutManager mLayoutManager;
    private RelativeLayout mBDReaderMenuContainer;
    private BDReaderBrightnessView mBdReaderBrightnessView;
    private BDReaderMenuInterface.IBDReaderMenu mBDReaderMenu;
    private ImageView mCompaignButtonView;
    private RelativeLayout mRlReadPlanContaner;
    private ImageView mIvReadPlanImgView;
    private YueduText mYtReadTextView;
    private LinearLayout mFullTextSearchMenu;
    private RelativeLayout mProgressBar;
    private PullToRefreshBDReaderViewPager mPulltoRefreshViewPager;
    public SlideFlipViewPager mViewPager;
    private BDReaderFlowNoteContent mBdReaderTextView;
    private BDReaderNoteFlowBar mBdReaderNoteFlowBar;
    private BDReaderNoteView mBDReaderNoteView;
    private AnnotationCardView mAnnotationCardFrameLayout;
    private WKBookmark mBundleBookmark;
    private View mListenMenuLocation;
    public static WKBook mWkBook;
    public static String mCatalogJson;
    public static String mParaOfPageJson;
    private TextView mProgressBarTextView;
    private BDReaderPagerAdapter mAdapter;
    private RelativeLayout mRootLayoutView;
    public static int bookType = -1;   //电子书籍类型
    private static int mFileType = 0;
    private static int mNoteAllowType = -1;
    private String mPageHeaderText;
    private String mPageFooterText;
    private int mChargeDuration;
    private int mChargePercent;
    private int mLayoutType = 0;
    private int mLayoutState = 0;
    private int readPart;
    public static boolean isLocalPreview = false; // 本地文件预览模式
    public static BDReaderMenuInterface.IBookMarkCatalogListener mIBookMarkCatalogListener;
    private static IResourceListener mIResourceListener;
    private static IReaderEventListener mIReaderEventListener;
    private static OnReadContentListener mReadContentListener;
    private boolean isFullTextSearchMode = false;// 判断当前是否正在全文搜索
    private boolean isFromDetailPage = false;

    public boolean getFullTextSearchMode() {
        return isFullTextSearchMode;
    }

    /**
     * Reopens the book at changePosMark, or at the default position when it is null. A position
     * change also resets the layout manager's retry state before the progress bar is shown and the
     * pager is reset.
     */
    public boolean reopen(boolean changePos, WKBookmark changePosMark) {
        if (changePos) {
            if (mLayoutManager != null) {
                mLayoutManager.resetRetry();
            }
        }
        showProgressBar(false, ChargeManeger.instance().getChapterInfoModel(changePosMark));
        if (mBDReaderMenu != null) {
            mBDReaderMenu.setFooterMenuProgressText(getString(R.string.bdreader_footer_menu_paging_text));
        }
        if (mViewPager != null) {
            mViewPager.reset();
        }
        return open(changePosMark);
    }

    /**
     * Only a position change counts as a click from the settings menu.
     */
    private boolean reopen(boolean changePos) {
        if (changePos) {
            mIsClickSettingMenu = true;
        }
        return reopen(changePos, null);
    }

    public static int mScreenCount = 0;
    public static int mScreenIndex = 0;
    public static int mScreenOffset = 0;
    private boolean mIsAutoFlipSwitch = false;
    private static ITaskCenter sTaskCenter;
    public static int preFileCount = 0;
    private static boolean mIsNewNovelCatalog = false;


    /**
     * Copies the intent extras into fields, many of them static. A missing bundle leaves every
     * field as it was. Missing ints fall back to 0, except where a default is given.
     */
    private void getBundleData() {
        Bundle bundle = null;
        try {
            bundle = getIntent().getExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != bundle) {
            mIsNewNovelCatalog = bundle.getBoolean("newNovelCatalog", false);
            isGoing2ListenBook = bundle.getBoolean("isLinsten", false);
            isFromDetailPage = bundle.getBoolean("fromDetailPage", false);
            mBuyText = bundle.getString("buyText");
            mNeedHideFooterNoteBtn = bundle.getBoolean("hideFooterNoteBtn", false);
            mNeedHideBookMarkBtn = bundle.getBoolean("hideBookMarkBtn", false);
            mPageHeaderText = bundle.getString("pageHeaderText");
            mPageFooterText = bundle.getString("pageFooterText");
            mFileType = bundle.getInt("fileType", 0);
            mNoteAllowType = bundle.getInt("noteAllowType", 0);
            // chargeDuration, chargePercent, bookType and readPart have no explicit default, so a
            // missing key yields 0.
            mChargeDuration =  bundle.getInt("chargeDuration");
            mChargePercent = bundle.getInt("chargePercent");
            bookType = bundle.getInt("bookType");
            mCatalogJson = bundle.getString("catalogJsonString");
            mParaOfPageJson = bundle.getString("paraOfPage");
            mLayoutType = bundle.getInt("layoutType", 0);
            mLayoutState = bundle.getInt("layoutState", 0);
            readPart = bundle.getInt("readPart");
            try {
                if (null != mWkBook) {
                	// For file types 0 and 3, preFileCount becomes the index of the first file
                	// ending in "1.json". For example, files {"a", "b1.json"} give 1. If no file
                	// matches, it keeps its previous value.
                	if (0 == mFileType || 3 == mFileType) {
                		// 记录第一个以 1.json 结尾的文件的下标
                		for (int i = 0; i < mWkBook.mFiles.length; i++) {
                			if (mWkBook.mFiles[i].endsWith("1.json")) {
                				preFileCount = i;
                				break;
                			}
                		}
                	}
                }
                mBundleBookmark = (WKBookmark) bundle.getSerializable("gotoPage");
                boolean hasSelectCatalog = bundle.getBoolean("gotoPageByCatalog");
                // The bookmark passed in is mapped to the reader's internal form. Any error, such
                // as a wrong serializable type, leaves mBundleBookmark null, so the book opens at
                // its default position.
                mBundleBookmark = convertRealBK2DictBK(mBundleBookmark, hasSelectCatalog);
            } catch (Exception e) {
                mBundleBookmark = null;
                e.printStackTrace();
            }
        }
    }

    private boolean isGoing2ListenBook; // 进入听书模式
    private boolean mIsClickSettingMenu = false;
    private String mBuyText;
    /**
     * The tag includes hashCode() so that log lines from two instances of this activity can be
     * told apart.
     */
    private final String TAG = "NetdiskNovel/BDReaderActivity" + hashCode();
    private boolean mNeedHideFooterNoteBtn;
    private boolean mNeedHideBookMarkBtn;
}
