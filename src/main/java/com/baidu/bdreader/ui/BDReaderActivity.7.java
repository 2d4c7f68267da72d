package com.baidu.bdreader.ui;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import com.baidu.bdreader.R;
import com.baidu.bdreader.autoflip.widget.AutoFlipView;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.IChargeListener;
import com.baidu.bdreader.charge.model.ChapterInfoModel;
import com.baidu.bdreader.charge.model.DictFileInfoModel;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.theme.BDBookThemeManager;
import com.baidu.bdreader.tts.controller.BookController;
import com.baidu.bdreader.tts.listenr.IBDListenBookListener;
import com.baidu.bdreader.tts.listenr.ITTSListener;
import com.baidu.bdreader.tts.listenr.imp.ListenBookFactory;
import com.baidu.bdreader.tts.provider.PositionProvider;
import com.baidu.bdreader.ui.listener.ILayoutEventlistener;
import com.baidu.bdreader.ui.listener.IReaderEventListener;
import com.baidu.bdreader.ui.listener.IReaderHistroyEventListener;
import com.baidu.bdreader.ui.widget.PullToRefreshBDReaderViewPager;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderPagerAdapter;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.TimerUtil;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import java.util.ArrayList;

/**
 * 阅读器外层活动,实现了阅读器事件通知接口
 */
public class BDReaderActivity extends Activity implements IChargeListener, ITTSListener,
        BDReaderMenuInterface.IBookMarkCatalogListener, ILayoutEventlistener {
    /* 日志 tag */
    private final String TAG = "NetdiskNovel/BDReaderActivity" + hashCode();

    /* 默认的预设样式*/
    private String mDefineStyle = "";
    /* 排版实现类*/
    private LayoutManager mLayoutManager;
    /* 阅读器根布局*/
    private RelativeLayout mRootLayoutView;
    /* 底部的Menu */
    private RelativeLayout mBDReaderMenuContainer;
    private BDReaderMenuInterface.IBDReaderMenu mBDReaderMenu;

    /* 进度条容器*/
    private RelativeLayout mProgressBar;

    private TimerUtil mFirstDrawTimerUtil;

    /* 云同步书签*/
    private WKBookmark mCloudSyncBookMark;
    /* ViewPager Adapter*/
    private BDReaderPagerAdapter mAdapter;

    public SlideFlipViewPager mViewPager;
    private PullToRefreshBDReaderViewPager mPulltoRefreshViewPager;

    /* 听书事件监听*/
    private static IBDListenBookListener mIListenBook = null;
    /* 阅读历史事件监听*/
    private static IReaderHistroyEventListener mIReaderHistroyEventListener = null;
    /* 阅读器事件监听*/
    private static IReaderEventListener mIReaderEventListener = null;
    /* Book对象*/
    public static WKBook mWkBook;

    private AutoFlipView mAutoFlipView;

    private boolean mListenSwitch = false;
    private boolean mIsAutoFlipSwitch = false;

    public static int mScreenIndex;

    public static int mScreenCount;
    /* 全量Screen Count*/
    public static int mFullScreenCount;

    /* 各文件对应的目录信息*/
    public static ArrayList<DictFileInfoModel> mDictFileInfos;

    private boolean isWatingListenBookStart = false;
    private boolean isGoing2ListenBook = false;

    private String mPageHeaderText;
    private String mPageFooterText;

    private boolean mFullBookCompleted = false;

    private static int mFileType;

    private boolean mChangetToFullBookComplete = false;

    /**
     * talkback是否open
     */
    private boolean isTalkBackOpen = false;

    private int mLayoutProcessType = 0;

    /**
     * The stack trace is logged so the caller that cleared the layout manager can be seen in the
     * log.
     */
    private void setLayoutManagernull() {
        LogUtil.i(TAG, "setLayoutManagernull" + LogUtil.getStackTrace("setLayoutManagernull"));
        mLayoutManager = null;
    }

    private boolean open(WKBookmark bookmark) {
        if (mWkBook == null) {
            return false;
        }

        mCloudSyncBookMark = bookmark;
        if (mAdapter != null) {
            // The adapter is marked as having no count yet, so the page count is set again after
            // the new layout is reported.
            mAdapter.setHasSetCount(false);
        }
        mFirstDrawTimerUtil = new TimerUtil("bingo");
        mFirstDrawTimerUtil.start();
        if (mLayoutManager != null) {
            // A file type of 0 selects the default chapter level-1 info layout.
            boolean isDefaultType = mFileType == 0;
            mDefineStyle = matchDefineStyle();
            // This only runs when a LayoutManager exists. Without one, open returns false and no
            // header or footer text is set.
            mLayoutManager.open(mWkBook.mUri, loadBdBookStyle(),
                    BDBookThemeManager.getStyleFileName(),
                    BDBookThemeManager.getGeneralStyleFileName(),
                    mWkBook.mFiles, mWkBook.mFiles.length,
                    ChargeManeger.instance().getChapterLevel1Info(mWkBook.mAllFileCount, isDefaultType),
                    mDefineStyle, mLayoutProcessType,
                    BDBookThemeManager.getHyphenPath(), mWkBook.mProbation,
                    mWkBook.mEndFileIndex, mWkBook.mEndParaIndex, mWkBook.mBookFileCount);
            setAutoBuyState(false);
            String headerText = mPageHeaderText;
            String footerText = mPageFooterText;

            // An empty or null custom pull text falls back to the built-in string resource.
            if (TextUtils.isEmpty(footerText)) {
                footerText = getString(R.string.bdreader_pull_footer);
            }
            if (TextUtils.isEmpty(headerText)) {
                headerText = getString(R.string.bdreader_pull_header);
            }

            mPulltoRefreshViewPager.setHeaderText(headerText);
            mPulltoRefreshViewPager.setFooterText(footerText);
            return true;
        }

        return false;
    }

    /**
     * 保存阅读进度
     */
    public void onSaveHistory() {
        if (mLayoutManager == null) {
            return;
        }
        if (mLayoutManager.copyrightScreen(mScreenIndex) || mLayoutManager.titlePageScreen(mScreenIndex)
                || mLayoutManager.coverPageScreen(mScreenIndex)) {
            return;
        }

        boolean hasRecommandPage = mLayoutManager.recommandPageScreen(mScreenIndex);

        if (mIReaderEventListener != null && mLayoutManager != null && mViewPager != null) {
            int screenIndex = mViewPager.getCurrentItem();
            if (hasRecommandPage) {
                // A recommend page shifts every later page by one, so the index is moved back
                // before resolving the bookmark.
                screenIndex = screenIndex - 1;
            }
            WKBookmark bookMark = mLayoutManager.bookmarkFrom(screenIndex, false);
            float percent = 100;
            if (bookMark != null) {
                if (!mFullBookCompleted) {
                    // The progress source depends on the data available. Per-file directory info
                    // is used when present, otherwise chapter data from ChargeManeger.
                    if (BDReaderActivity.mDictFileInfos != null && BDReaderActivity.mDictFileInfos.size() > 0) {
                        ChapterInfoModel model = null;
                        if (bookMark != null && bookMark.mFileIndex < BDReaderActivity.mDictFileInfos.size()) {
                            int beginId = BDReaderActivity.mDictFileInfos.get(bookMark.mFileIndex).catalogBeginID;
                            if (beginId >= 0) {
                                model = ChargeManeger.instance().getChapterInfo(beginId);
                            } else {
                                // A negative catalogBeginID has no chapter entry, so a placeholder
                                // model with id 0 is used to keep the title assignment below
                                // working.
                                model = new ChapterInfoModel(0, 0);                               
                            }
                        }else{
                            if (hasRecommandPage) {
                                model = ChargeManeger.instance().getChapterInfoModel(mScreenIndex - 1);
                            }else{
                                model = ChargeManeger.instance().getChapterInfoModel(mScreenIndex);
                            }
                        }
                        
                        int chapterCount;
                        if (bookMark != null && bookMark.mFileIndex < BDReaderActivity.mDictFileInfos.size()) {
                            chapterCount = BDReaderActivity.mDictFileInfos.size();
                        } else {
                            chapterCount = ChargeManeger.instance().getTotalChapterCount();
                        }
                        // The count is raised to at least 1 so the percent division can never
                        // divide by zero.
                        if (chapterCount < 1) {
                            chapterCount = 1;
                        }
                        int currentChapter = 1;
                        if (bookMark != null && model != null) {
                            if (bookMark.mFileIndex < BDReaderActivity.mDictFileInfos.size()) {
                                // When the file index is within the directory list, the file index
                                // itself serves as the chapter number. Otherwise the chapter
                                // model's id is used.
                                currentChapter = bookMark.mFileIndex;
                            }else{
                                currentChapter = model.id;
                            }
                            bookMark.mContent = model.title;
                        }
                        // Integer division runs first, so the percent keeps one decimal place.
                        // With currentChapter 3 and chapterCount 7 this gives 1000*3/7 = 428, and
                        // 428 / 10 = 42.8.
                        float pro = chapterCount > 0 ? 1.0f * (1000 * currentChapter / chapterCount)
                                / 10 : 0;
                        percent = pro;
                    } else {
                        ChapterInfoModel model = ChargeManeger.instance().getChapterInfoModel(bookMark);
                        if (bookMark != null && model != null) {
                            bookMark.mContent = model.title;
                        }
                        // In this branch mFullBookCompleted is always false, so this expression
                        // always yields 0. The chapter-based block below then overwrites it.
                        float pro = mFullBookCompleted ? (mViewPager.getCurrentItem() + 1)
                                * 1.0f * 100 / (mScreenCount == 0 ? (mViewPager.getCurrentItem() + 1) * 100 : mScreenCount * 1.0f) : 0;
                        if (!mFullBookCompleted) {
                            /* 排版未完成时按章节计算进度 */
                            ChapterInfoModel model1 = ChargeManeger.instance().getChapterInfoModel(mScreenIndex);
                            int chapterId = model1 != null ? model1.id : 0;
                            int chapterCount = ChargeManeger.instance().getTotalChapterCount();
                            if (chapterCount < 1) {
                            	chapterCount = 1;
							}
                            // Same one-decimal rounding as the directory-based branch. With
                            // chapterId 5 and 12 chapters this gives 5000/12 = 416, which becomes
                            // 41.6.
                            pro = 1.0f * (1000 * chapterId / chapterCount) / 10;
                        }
                        percent = pro;
                    }

                } else {
                    ChapterInfoModel model = ChargeManeger.instance().getChapterInfoModel(bookMark);
                    if (bookMark != null && model != null) {
                        bookMark.mContent = model.title;
                    }
                    // Once the whole book is laid out, progress comes from the page position. If
                    // mScreenCount is 0, the divisor becomes (current+1)*100, so the result is 1
                    // rather than a division by zero.
                    float pro = (mViewPager.getCurrentItem() + 1) * 1.0f * 100 / (mScreenCount == 0 ? (mViewPager.getCurrentItem() + 1) * 100 : mScreenCount * 1.0f);
                    percent = pro;
                }
                // Values above 100 are clamped to 100. This covers a page index past mScreenCount
                // and a chapter index above the chapter count.
                percent = percent > 100 ? 100 : percent;
                if (mIReaderHistroyEventListener != null) {
                    mIReaderHistroyEventListener.onSaveViewHistory(this, mWkBook.mExtra, bookMark, percent);
                }
                // Progress is also kept locally under a per-book key, as the bookmark string and
                // the percent joined by "|".
                BDReaderPreferenceHelper.getInstance().putString("bdreader_progress_" + mWkBook.getmBookId(), bookMark.toString()
                        + "|" + percent);
            }
        }
    }

    /**
     * 排版就绪
     *
     * @param screenCount
     */
    private void onReady(int screenCount) {
        LogUtil.i(TAG, "onReady screenCount = " + screenCount);
        if (mLayoutManager == null || mWkBook == null) {
            return;
        }
        BDReaderPreferenceHelper.getInstance().getString("bdreader_progress_" + getCurrentBookId(), "");
        // A cloud-synced bookmark passed to open takes priority over locally loaded view history.
        WKBookmark bookMark = mCloudSyncBookMark;
        if (bookMark == null) {
            if (mIReaderHistroyEventListener != null) {
                bookMark = mIReaderHistroyEventListener.onLoadViewHistory(this, mWkBook.mUri);
            }
        }
        int screenIndex = mLayoutManager.requestToBookmark(bookMark);

        // Both completion flags are reset on every ready event. They become true only when a
        // positive total screen count has been reported.
        mFullBookCompleted = false;
        mChangetToFullBookComplete = false;
        if (screenCount > 0) {
            mFullBookCompleted = true;
            onScreenCountChange(screenIndex, screenCount, false);
            // mFirstDrawTimerUtil is created in open, so onReady relies on open having run first.
            mFirstDrawTimerUtil.end();
            mFullScreenCount = screenCount;
        }
    }

    private void resetDocInfo() {
        if (mViewPager == null) {
            return;
        }
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            BDReaderRootView rootView = getReaderRootView(i);
            if (rootView != null) {
                rootView.resetDocInfo();
            }
        }
    }

    private void refreshDocInfo() {
        for (int i = 0; mViewPager != null && i < mViewPager.getChildCount(); i++) {
            BDReaderRootView rootView = getReaderRootView(i);
            if (rootView != null) {
                rootView.refreshDocInfo();
            }
        }
    }

    /**
     * 移动到指定页面
     *
     * @param screenIndex
     */
    public void setReadingProgressCurrent(int screenIndex, boolean needHold) {
        LogUtil.i(TAG, "setReadingProgressCurrent page = " + screenIndex +
                " needHold =  " + needHold +
                LogUtil.getStackTrace("setReadingProgressCurrent"));
        // While layout is unfinished and no count is known, the current page is used as the
        // adapter count so paging up to it works.
        if (mScreenCount == 0 && !mFullBookCompleted) {
            /* 排版未完成时,将最大值设为当前页 */
            setReadingProgressMax(screenIndex);
        }
        if (mLayoutManager != null && needHold) {
            // Listen-book, auto-flip and the loading bar are updated only when needHold is set.
            // Otherwise only the progress maximum may change.
            boolean result = mLayoutManager.setCurrentScreen(screenIndex, mFullBookCompleted);
            tryBeginAutoBuy();

            boolean isLdfReady = mLayoutManager.ldfReady(screenIndex);
            handleListenBook(screenIndex);
            handleAutoFlipEvent();
            // A failed move shows loading for that screen's chapter. A successful move whose ldf
            // data is not ready shows a generic loader.
            if (!result) {
                ChapterInfoModel model = ChargeManeger.instance().getChapterInfoModel(screenIndex);
                showProgressBar(false, model);
            } else {
                if (!isLdfReady) {
                    showProgressBar(false, (WKBookmark) null);
                }
            }
        }
    }

    public void onPageChanged(int currentIndex, View pageView) {
        LogUtil.i(TAG, "onPageChange currentIndex = " + currentIndex);
        
        if (mIReaderEventListener != null) {
            mIReaderEventListener.onPageChanged(currentIndex, pageView);
        }
        refreshChapterInfo();
        /* 当底部的Menu是Open的然后检查书签 */
        if (mBDReaderMenu != null && mBDReaderMenu.isShow()) {
            // The bookmark check runs off the UI thread. The menu is touched back on the UI thread
            // and null-checked again, since it may have gone in the meantime.
            FunctionalThread.start().submit(new Runnable() {
                @Override
                public void run() {
                    final WKBookmark bookMark = onCheckBookmark();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bookMark != null) {
                                if (mBDReaderMenu != null) {
                                    mBDReaderMenu.setBookmark(true);
                                }
                            } else {
                                if (mBDReaderMenu != null) {
                                    mBDReaderMenu.setBookmark(false);
                                }
                            }
                        }
                    });
                }
            }).execute();
        }
    }

    private void refreshChapterInfo(){
        LogUtil.i(TAG, "refreshChapterInfo");
        WKBookmark bookMark = getBookMark(false);

        if (bookMark == null) {
            return;
        }
        // File and paragraph indexes are converted to 1-based for the position string, while the
        // word index stays as it is. For example, file 0, paragraph 4, word 12 becomes "1-5-12".
        int fileIndex = bookMark.getFileIndex() + 1;
        int paraIndex = bookMark.getParagraphIndex() + 1;
        int wordIndex = bookMark.getWordIndex();
        LogUtil.i(TAG, "fileIndex = " + fileIndex +" paraIndex = " + paraIndex + " wordIndex = " + wordIndex);
        String positionStr = "" + fileIndex + "-" + paraIndex + "-" + wordIndex;
        PositionProvider.getInstance().savePosition(positionStr);
        BookController.getInstance().prepareChapter(positionStr);
        if (ListenBookFactory.getBdListenBookListener() != null) {
            ListenBookFactory.getBdListenBookListener().setDefaultValue();
        }
    }

    private int chapterIdMarkFordanmu;

    private void checkDanmuStatus() {
        int currentChapterId = getCurrentChapterid();
        // Danmu data is fetched only when the chapter changes and the current chapter is paid. The
        // marker is updated either way, so an unpaid chapter is not retried on the same chapter.
        if(chapterIdMarkFordanmu != currentChapterId && currentChapterCanShowDM()){
            getDanmuDatas();
        }
        chapterIdMarkFordanmu = currentChapterId;
    }

    private boolean currentChapterCanShowDM(){
        ChapterInfoModel currentChapterModel = ChargeManeger.instance().getChapterInfoModel(mScreenIndex);
        if (currentChapterModel != null && currentChapterModel.hasPaid()){
            return true;
        }
        return false;
    }

    /**
     * 设置自动支付的状态
     *
     * @param isAutoPay
     */
    public void setAutoPayStatus(boolean isAutoPay) {
        if (mLayoutManager != null) {
            mLayoutManager.setAutoBuyState(isAutoPay);
        }
    }

    private void handleAutoFlipEvent() {
        LogUtil.i(TAG, "handleAutoFlipEvent mIsAutoFlipSwitch = " + mIsAutoFlipSwitch);
        if (!mIsAutoFlipSwitch) {
            return;
        }
        if (mViewPager == null || mLayoutManager == null) {
            return;
        }
        // Auto flip stops on the last page of the full book before any pay-page check is made.
        if(mLayoutManager.lastPageScreenOfFullBook(mViewPager.getCurrentItem())){
            stopAutoFlip();
            toast(R.string.auto_flip_over_exit);
            return;
        }
        // Auto flip cannot continue on purchase or pay pages, so it is stopped with a notice.
        if (mLayoutManager.chapterBuyPageScreen(mScreenIndex) ||
                mLayoutManager.payPageScreen(mScreenIndex)) {
            stopAutoFlip();
            toast(R.string.auto_flip_not_support);
        } else {
            if (isADViewScreen()) {
                if (mAutoFlipView != null) {
                    mAutoFlipView.enableAdView();
                }
            } else {
                if (mAutoFlipView != null) {
                    mAutoFlipView.disableAdView();
                }
            }
        }
    }

    /**
     * 翻页时把当前页数据通知给听书监听
     */
    private void handleListenBook(int screenIndex) {
        LogUtil.i(TAG, "handleListenBook page = " + screenIndex
                + " mListenSwitch = " + mListenSwitch + " mLayoutManager.getScreenOffset() = " + mLayoutManager.getScreenOffset());
        if (mListenSwitch && mIListenBook != null && mLayoutManager != null) {
            boolean isNonContentPage = isADViewScreen() || mLayoutManager.coverPageScreen(mScreenIndex)
                    || mLayoutManager.titlePageScreen(mScreenIndex) || mLayoutManager.copyrightScreen(mScreenIndex)
                    || mLayoutManager.recommandPageScreen(mScreenIndex);
            // The listener receives an index relative to the layout screen offset. Non-content
            // pages are flagged so they are not read aloud.
            mIListenBook.onPageData(screenIndex - mLayoutManager.getScreenOffset(), mLayoutManager, isNonContentPage);
        }
    }

    /**
     * 处理阅读进度变化的事件
     *
     * @param screenIndex
     */
    private void handleProgressChangedEvent(int screenIndex) {
        // This follows the same rule as setReadingProgressCurrent: until layout completes, the
        // current index becomes the maximum.
        if (mScreenCount == 0 && !mFullBookCompleted) {
            setReadingProgressMax(screenIndex);
        }
        if (mLayoutManager != null) {
            mLayoutManager.requestToLayoutWithRealScreenIndex(screenIndex, false);
        }
    }

    /**
     * 设置阅读进度最大值
     *
     * @param max
     */
    private void setReadingProgressMax(int max) {
        // mScreenCount is static, so this value is shared across instances of the activity.
        mScreenCount = max;
        if (mAdapter != null) {
            mAdapter.setCount(max);
        }
    }

    /**
     * 设置阅读Progress的最大位
     */
    private void setUpReadingProgressLayer() {
        setReadingProgressMax(100);
    }

    /**
     * 隐藏进度条
     */
    private void hideProgressBar() {
        hideMenu();
        boolean isMenuVisable = false;
        if (mProgressBar != null) {
            // Whether the progress bar was visible decides if the new-user guide menu is shown
            // next.
            isMenuVisable = mProgressBar.getVisibility() == View.VISIBLE;
            mProgressBar.setVisibility(View.GONE);
            mRootLayoutView.setOnClickListener(null);
        }
        // Sliding is blocked while listen-book is on, starting or pending, so manual page turns do
        // not interfere with playback.
        if (mListenSwitch || isGoing2ListenBook || isWatingListenBookStart) {
            if (mViewPager != null) {
                mViewPager.setForbitSlide(true);
            }
        }
        showNewUserGuide(isMenuVisable);
        startListenBook();
    }



    private boolean hasGuide() {
        if(mBDReaderMenu == null){
            return false;
        }
        return mBDReaderMenu.hasGuide();

    }

    /**
     * 新用户指引
     */
    public void showNewUserGuide(boolean isMenuVisable) {
        if (!hasGuide()) {
            return;
        }
        if (!isMenuVisable) {
            return;
        }
        showMenuDialog();
    }

    private boolean mIsClickSettingMenu;

    /**
     * 隐藏底部的阅读器Menu，当有引导的时候不隐藏。
     */

    private void hideMenu() {
        if (mBDReaderMenu == null || mBDReaderMenuContainer == null) {
            return;
        }
        if (mIsClickSettingMenu) {
            return;
        }
        // This branch always returns at the inner hasGuide check. The menu is never hidden here
        // while a guide exists.
        if (hasGuide() && mBDReaderMenu.isShow() && mBDReaderMenuContainer.getVisibility() == View.VISIBLE && !isTalkBackOpen) {
            if (hasGuide()) {
                return;
            }
            mBDReaderMenu.hide();
            mBDReaderMenuContainer.setVisibility(View.GONE);
        }
    }
}
