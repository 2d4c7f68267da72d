package com.baidu.bdreader.ui;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.baidu.bdreader.autoflip.AutoFlipManager;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.IChargeListener;
import com.baidu.bdreader.charge.model.ChapterInfoModel;
import com.baidu.bdreader.charge.model.DictFileInfoModel;
import com.baidu.bdreader.event.EventHandler;
import com.baidu.bdreader.helper.ReaderConfigHelper;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.model.LayoutEventType;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.tts.controller.PlayerController;
import com.baidu.bdreader.tts.listenr.IBDListenBookListener;
import com.baidu.bdreader.tts.listenr.ITTSListener;
import com.baidu.bdreader.tts.listenr.imp.ListenBookFactory;
import com.baidu.bdreader.ui.listener.ILayoutEventlistener;
import com.baidu.bdreader.ui.widget.PullToRefreshBDReaderViewPager;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;

public class BDReaderActivity extends Activity implements IChargeListener, ITTSListener,BDReaderMenuInterface.IBookMarkCatalogListener, ILayoutEventlistener {
    private final String TAG = "NetdiskNovel/BDReaderActivity" + hashCode();

    public static boolean isActive;
    public static WKBook mWkBook;
    public static ArrayList<DictFileInfoModel> mDictFileInfos;
    public static int mScreenCount;
    public static int mFullScreenCount;
    public static int mScreenIndex;

    public static int mScreenOffset;
    private LayoutManager mLayoutManager;
    private RelativeLayout mBDReaderMenuContainer;
    public SlideFlipViewPager mViewPager;
    private PullToRefreshBDReaderViewPager mPulltoRefreshViewPager;
    private RelativeLayout mRootLayoutView;
    private WKBookmark mLastBookmark;
    private int mLastViewScreenNo;
    private RelativeLayout mProgressBar;
    private boolean mIsSpeaking = false;
    private BDReaderMenuInterface.IBDReaderMenu mBDReaderMenu;

    //全书分页状态
    private boolean mFullBookCompleted = false;
    private boolean mChangetToFullBookComplete = false;


    boolean mWhenLoadedToTTS = false; // 在加载过程中，是否要进入TTS模式

    private AtomicInteger count = new AtomicInteger(0) ;

    private BDReaderMenuInterface.OnProgressChangedListener mOnProgressChangedListener = new BDReaderMenuInterface.OnProgressChangedListener() {
        @Override
        public void onProgressChanged(int progress) {
            // Once full-book paging is done, progress maps onto screen indexes. Before that,
            // screen counts only cover the partial layout, so progress maps onto chapters and the
            // jump goes through a bookmark instead.
            if(mFullBookCompleted)
            {

                // The cast applies to progress / 100.0f alone, so the quotient is truncated before
                // it is multiplied by mScreenCount. Progress 5000 with 300 screens gives 50 * 300
                // / 100 = 150.
                int pageIndex = (int) (progress / 100.0f) * mScreenCount / 100;
                // The clamp matters at full progress: 10000 with 300 screens gives 100 * 300 / 100
                // = 300, one past the last index.
                if (pageIndex >= mScreenCount) { // 保护一下，以防数组越界错误
                    pageIndex = mScreenCount - 1;
                }
                if (pageIndex < 0) {  // 同样，以防负数出错，也进行保护
                    pageIndex = 0;
                }

                if (mScreenIndex != pageIndex) {
                    // The current screen is kept before the jump so the previous position stays
                    // available after a seek.
                    mLastViewScreenNo = mScreenIndex;
                }
                LogUtil.i(TAG, "pageIndex = " + pageIndex + " mScreenCount = " + mScreenCount);
                ChapterInfoModel chapInfoModel = ChargeManeger.instance().getChapterInfoModel(pageIndex);
                showProgressBar(false, chapInfoModel);

                // The progress event is handled before setCurrentItem, and the history is saved
                // only after the pager has moved, so the saved history reflects the new page.
                handleProgressChangedEvent(pageIndex);
                // 跳转
                mViewPager.setCurrentItem(pageIndex, false);
                onSaveHistory();

                // The bookmark icon in the menu follows whether the newly shown page already
                // carries a bookmark.
                if(onCheckBookmark()!=null)
                {
                    if (mBDReaderMenu != null) {
                        mBDReaderMenu.setBookmark(true);
                    }
                }
                else{
                    if (mBDReaderMenu != null) {
                        mBDReaderMenu.setBookmark(false);
                    }
                }
            }
            else
            {
                int chapCount = 0;
                if(mDictFileInfos != null && mDictFileInfos.size() > 0) {
                    chapCount = mDictFileInfos.size();
                }
                else {
                    // Dict file entries take priority when present. Otherwise the chapter count
                    // comes from the charge manager, and it is forced to at least 1 so the
                    // division and the chapCount - 1 clamp stay valid.
                    chapCount = ChargeManeger.instance().getTotalChapterCount();
                }
                if(chapCount<1){
                    chapCount=1;
                }
                // Progress runs in hundredths of a percent, so 10000 is the end of the book. With
                // 40 chapters, 5000 gives 50.0 * 40 / 100 = 20, and 10000 gives 40, which is
                // clamped to 39 below.
                int screenIndex = (int) (progress / 100.0f * chapCount) / 100;
                if (screenIndex >= chapCount) {
                    screenIndex = chapCount - 1;
                }
                ChapterInfoModel chapterInfoModel = null;
                if(mDictFileInfos != null && mDictFileInfos.size() > 0) {
                    // A negative catalogBeginID has no chapter info to look up, so an empty
                    // placeholder model is used to keep the bookmark path going.
                    int startId = mDictFileInfos.get(screenIndex).catalogBeginID;
                    if(startId >= 0) {
                        chapterInfoModel = ChargeManeger.instance().getChapterInfo(startId);
                    } else {
                        chapterInfoModel = new ChapterInfoModel(0, 0);
                    }
                }
                else {
                    chapterInfoModel = ChargeManeger.instance().getChapterInfo(screenIndex);
                }
                if (chapterInfoModel != null && mWkBook.mUri != null) {
                    WKBookmark bookmark;
                    if(mDictFileInfos != null && mDictFileInfos.size() > 0) {
                        boolean isFooter = false;
                        // A file ending in chapterbuypage.json is a purchase page with no
                        // paragraphs of its own, so the bookmark points to its start.
                        String fileUri = mWkBook.mFiles[mDictFileInfos.get(screenIndex).id];
                        if(!TextUtils.isEmpty(fileUri) && fileUri.endsWith("chapterbuypage.json")){
                            isFooter = true;
                        }
                        if(isFooter) {
                            bookmark = new WKBookmark(mWkBook.mUri, mDictFileInfos.get(screenIndex).id, 0, 0);
                        }
                        else {
                            // paraID is treated as 1-based, while the bookmark paragraph index is
                            // 0-based and clamped at 0.
                            int dicParaIndex = mDictFileInfos.get(screenIndex).paraID - 1;
                            if(dicParaIndex < 0) {
                                dicParaIndex = 0;
                            }
                            bookmark = new WKBookmark(mWkBook.mUri, mDictFileInfos.get(screenIndex).id, dicParaIndex, 0);
                        }
                    } else {
                        bookmark = new WKBookmark(mWkBook.mUri, chapterInfoModel.startJsonId, chapterInfoModel.startParaId, 0);
                    }
                    if (mLayoutManager != null) {
                        // The current position is captured before the request so the reader can
                        // return to where it was before the jump.
                        mLastBookmark = mLayoutManager.bookmarkFrom(mViewPager.getCurrentItem(), false);
                        mLayoutManager.requestToBookmark(bookmark);
                    }
                }
                showProgressBar(false, chapterInfoModel);

            }
        }

        @Override
        public void onProgressChanging(int progress) {
            if(mFullBookCompleted)
            {
                // Progress in hundredths becomes a percent here, so 4550 is shown as 45.5.
                float realProgress = (float) progress / 100;
                int pageIndex = (int) (progress / 100.0f) * mScreenCount / 100;
                if (pageIndex >= mScreenCount) { // 保护一下，以防数组越界错误
                    pageIndex = mScreenCount - 1;
                }
                if (pageIndex < 0) {  // 同样，以防负数出错，也进行保护
                    pageIndex = 0;
                }
                int currntpage = pageIndex + 1;
                ChapterInfoModel chapInfoModel = ChargeManeger.instance().getChapterInfoModel(pageIndex);
                // This is the live preview while dragging. It only updates the hint texts and
                // never moves the pager.
                if (chapInfoModel != null && !TextUtils.isEmpty(chapInfoModel.title))
                    mBDReaderMenu.setReadHintNameText(chapInfoModel.title);
                else
                    mBDReaderMenu.setReadHintNameText("");
                mBDReaderMenu.setReadHintProgessText(getString(com.baidu.bdreader.R.string.bdreader_footer_menu_progress_hint, currntpage, realProgress));
                mBDReaderMenu.setReadProgressText(getString(com.baidu.bdreader.R.string.bdreader_footer_menu_progress_page_num, currntpage, mScreenCount));

            } else {
                int chapCount = 0;
                if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
                    chapCount = mDictFileInfos.size();
                } else {
                    chapCount = ChargeManeger.instance().getTotalChapterCount();
                }
                if (chapCount < 1) {
                    chapCount=1;
                }
                int screenIndex = (int) (progress / 100.0f * chapCount) / 100;
                //对于最后页，screenIndex可能出现大于chapCount情况
                if (screenIndex >= chapCount) {
                    screenIndex = chapCount - 1;
                }
                ChapterInfoModel chapterInfoModel = null;
                int currntchapter = screenIndex + 1;
                if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
                    int startId = mDictFileInfos.get(screenIndex).catalogBeginID;
                    if (startId >= 0) {
                        chapterInfoModel = ChargeManeger.instance().getChapterInfo(startId);
                    }
                } else {
                    chapterInfoModel = ChargeManeger.instance().getChapterInfo(screenIndex);
                }
                // 显示当前章节
                String chapName = "";
                if (chapterInfoModel != null) {
                    chapName = chapterInfoModel.title;
                }
                // The percentage is based on the chapter number, not the raw slider value. Chapter
                // 20 of 40 shows 50.0, and the value is capped at 100.
                float chapPercent = currntchapter * 100.0f / chapCount;
                if (chapPercent > 100) {
                    chapPercent = 100;
                }
                mBDReaderMenu.setReadHintNameText(chapName);
                mBDReaderMenu.setReadHintProgessText(getString(com.baidu.bdreader.R.string.bdreader_footer_menu_whole_chapter_jump_progress_hint, String.format("%.1f", chapPercent)));
                mBDReaderMenu.setReadProgressText(getString(com.baidu.bdreader.R.string.bdreader_footer_menu_progress_page_num, currntchapter, chapCount));
            }
        }
    };
    private BDReaderMenuInterface.OnDetailChangedListener mOnDetailChangedListener = new BDReaderMenuInterface.OnDetailChangedListener() {

        @Override
        public void onSpaceChanged(final int space) {
            // An unchanged spacing is ignored, because changing it saves history and reopens the
            // book with a full relayout.
            if (space == BDReaderPreferenceHelper.getInstance().getInt("bdreader_spacing_index", 0)) {
                return;
            }
            resetBDReaderNoteView();
            BDReaderPreferenceHelper.getInstance().putInt("bdreader_spacing_index", space);
            // 重新设置通知
            setReaderReminderVisibility();
            onSaveHistory();
            reopen(true);
        }

        @Override
        public void onBackgroundChanged(final int background) {
            if (background == BDReaderPreferenceHelper.getInstance().getInt("bdreader_page_background", 0)) {
                return;
            }
            resetBDReaderNoteView();
            // The background preference is written on an IO thread, while the view colour below is
            // applied right away on the UI thread.
            FunctionalThread.start().submit(new Runnable() {
                @Override
                public void run() {
                    BDReaderPreferenceHelper.getInstance().putInt("bdreader_page_background", background);
                }
            }).onIO().execute();


            if (mRootLayoutView != null) {
                // 按照实际需求替换成需要切换的背景颜色
                int backGroundColor = Color.parseColor(ReaderConfigHelper.getCustomizedBackground(background));
                mRootLayoutView.setBackgroundColor(backGroundColor);

                // Choosing a background turns night mode off so that the chosen colour is what
                // actually shows.
                if (BDReaderState.isNightMode) {
                    setNight(false);
                }
                reFreshBody(true);
                resetDocInfo();
            }
        }
    };
    private BDReaderMenuInterface.onBDReaderMenuListener mOnBdReaderMenuListener = new BDReaderMenuInterface.onBDReaderMenuListener() {
        @Override
        public void onShow() {
            refreshFooterProgress();
            BDReaderState.menuIsShown = true;
            if (mProgressBar != null) {
                mProgressBar.bringToFront();
            }
            // The menu is raised last so it sits above the progress bar and the pager.
            mBDReaderMenuContainer.bringToFront();
            DeviceUtils.showStatusBar(getWindow(),true);
        }

        @Override
        public void onHide() {
            BDReaderState.menuIsShown = false;
            // onHide may arrive off the UI thread, so the view reordering is posted to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setReaderReminderVisibility();
                    mPulltoRefreshViewPager.bringToFront();
                    if (mProgressBar != null) {
                        mProgressBar.bringToFront();
                    }
                    resetBDReaderNoteView();
                    DeviceUtils.showStatusBar(getWindow(),false);
                }
            });
        }
    };

    private Toast mToast = null;

    private IBDListenBookListener.ListenCallback mListenCallbackFromInterface = new IBDListenBookListener.ListenCallback() {
        @Override
        public void onNextPage() {
            // On the last screen of the full book there is no next page, so listening stops and
            // exits instead of flipping.
            if (mViewPager != null && mLayoutManager != null && mLayoutManager.lastPageScreenOfFullBook(mViewPager.getCurrentItem())) {
                if (ListenBookFactory.getBdListenBookListener() != null) {
                    ListenBookFactory.getBdListenBookListener().exitListenMode();
                }
                PlayerController.getInstance().stop();
                toast(com.baidu.bdreader.R.string.listen_over_exit);
                return;
            }
            // The flip is marked as not done by hand before the pager turns the page for TTS.
            AutoFlipManager.setByHand(false);
            if (mViewPager != null) {
                mViewPager.gotoNextPage();
            }
        }

        @Override
        public void onExit(boolean isOver) {
            if(isOver){
                toast(com.baidu.bdreader.R.string.listen_auto_exit);
            }
            BDReaderActivity.this.disableListenBook();
        }

        @Override
        public void onSpeakStateChange(boolean isSpeaking, boolean prveIsSpeaking) {
            mIsSpeaking = isSpeaking;
            if (!isSpeaking && prveIsSpeaking) {
                clearReadingSentence();
            }
            // History is saved only while the activity is inactive, on every sixth start of
            // speech: the counter runs 0 to 5 and is then reset.
            if (isSpeaking && !prveIsSpeaking && !isActive) {
                if(count.get()<5){
                    count.incrementAndGet() ;
                }else{
                    BDReaderActivity.this.onSaveHistory();
                    if (NetDiskEvent.ibdReaderEventListener !=null){
                        // The saved progress is read back and passed to the net disk listener when
                        // one is registered.
                        String sbookMark = BDReaderPreferenceHelper.getInstance().getString("bdreader_progress_" + mWkBook.getmBookId(), "");
                        LogUtil.d("BDReaderActivity","sbookMark=" + Log.getStackTraceString(new Throwable(sbookMark)));
                        NetDiskEvent.ibdReaderEventListener.onSaveBookHistory(sbookMark);
                    }
                    count.set(0) ;
                }

            }
        }

        @Override
        public void onListenParagraph(boolean isBodyNet, int pid, int pageIndex, int pOffset, int lOffset, int cIndexInSentence, int len, int endIndexInSentence) {
            // With lOffset 0, the start and end offsets include pOffset. Otherwise they use the
            // in-sentence indexes alone.
            if (lOffset == 0) {
                highlightReadingSentence(pid, pageIndex + lOffset, pOffset + cIndexInSentence, pid, pageIndex + len, pOffset + endIndexInSentence);
            } else {
                highlightReadingSentence(pid, pageIndex + lOffset, cIndexInSentence, pid, pageIndex + len, endIndexInSentence);
            }
        }
    };

    private View.OnClickListener mListenModeClickListen = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMenuDialog();
        }
    };

    private int mRetry = 0;

    private EventHandler mLayoutEventHandler = new EventHandler() {
        @Override
        public void onEvent(int eventId, Object object) {
            // Every layout event carries a Hashtable of integer keys, and values are read with
            // str2Int or direct casts.
            Hashtable<Object,Object> params = (Hashtable<Object,Object>)object;
            if (10020 == eventId) {
                // Partial screen counts are ignored once full paging has completed, so they cannot
                // shrink the progress maximum.
                if (mFullBookCompleted) return;
                setReadingProgressMax(str2Int(params.get(10060)));
            }
            else if(10010 == eventId)
            {
                int screenIndex = str2Int(params.get(10020));
                boolean wasAdsorptionBinding = (Boolean)params.get(10440);
                if(screenIndex>=0 &&mLayoutManager != null) {
                    // Full paging has finished. The full screen count is stored in
                    // mFullScreenCount and only copied into mScreenCount on the next layout
                    // response, through mChangetToFullBookComplete.
                    mFullBookCompleted = true;
                    mChangetToFullBookComplete = true;
                    mFullScreenCount = str2Int(params.get(10060));
                    setReadingProgressMax(mFullScreenCount);
                    mLayoutManager.setFullPagingCompletedState(mFullBookCompleted);
                    if(wasAdsorptionBinding) {
                        // With adsorption binding, the layout thread must be free to run before
                        // relayout is requested at the real screen index.
                        mLayoutManager.waitLayoutThreadCanRuning();
                        mLayoutManager.requestToLayoutWithRealScreenIndex(screenIndex, false);
                    }
                }
            }
            else if(10030 == eventId) {

                if (NetDiskEvent.ibdReaderEventListener != null) {
                    NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(17, -1));
                }
                mScreenIndex = str2Int(params.get(10020));
                // This is the first layout response after full paging completed. The screen count
                // is switched over once and the flag is cleared.
                if(mChangetToFullBookComplete)
                {
                    mChangetToFullBookComplete = false;
                    mScreenCount = mFullScreenCount;
                    boolean wasAdsorptionBinding = (Boolean)params.get(10440);
                    onScreenCountChange(mScreenIndex, mScreenCount, wasAdsorptionBinding);
                }else{
                    onResponseLayout(mScreenIndex);
                }
                if(mLayoutManager != null) {
                    // Each layout response restarts full paging from the UI side and refreshes the
                    // screen offset.
                    mLayoutManager.startFullPagingThreadFromUI();
                    mScreenOffset = mLayoutManager.getScreenOffset();
                }
            }
            else if (10031 == eventId) {
                mScreenIndex = str2Int(params.get(10020));
                onResponseLayout(mScreenIndex);
            }
            else if (10070 == eventId) {
                onLoading(LayoutEventType.TYPE_LAYOUTING);
            } else if (10090 == eventId) {
                onLoadCompleted(LayoutEventType.TYPE_LAYOUTCOMPLETE);
            } else if (10110 == eventId) {
                String drawId = "";
                if(params.containsKey(10170)) {
                    drawId = (String)params.get(10170);
                }
                int screenIndex = str2Int(params.get(10020));
                // Draw events for screens that are not ready are dropped unless they are note
                // commands.
                if (mLayoutManager != null && !mLayoutManager.getDrawReadyState(screenIndex) && !isNoteCommend(drawId)) {
                    return;
                }

                drawResource(drawId, params);
            }

            else if (10130 == eventId) {
                int chapId = str2Int(params.get(10160));
                int lackId = str2Int(params.get(10520));
                onLackOfFile(chapId, lackId);
            }

            else if (10080 == eventId) {
                onReady(str2Int(params.get(10060)));
            }
            else if (10160 == eventId) {
                // Partial paging results arriving after full paging has completed are stale and
                // are ignored.
                if (mFullBookCompleted) return;
                onPartialPagingSdfReady(str2Int(params.get(10020)), str2Int(params.get(10060)));
            }
            else if (10131 == eventId) {
                hideProgressBar();
            }
            else if (10122 == eventId) {
                hideProgressBar();
            }
            else if (10180 == eventId) {
                boolean layoutFinished = (Boolean) params.get(10450);
                if (layoutFinished) {
                    showProgressBar(false, (WKBookmark)null);
                } else {
                    hideProgressBar();
                    // A pending request to enter TTS after loading is dropped when loading ends
                    // without the layout finishing.
                    if (mWhenLoadedToTTS) {
                        mWhenLoadedToTTS = false;
                    }
                }
            }
            else if(10121 == eventId)
            {
                // Retry happens only after full paging and only while the layout manager allows
                // it. The cached layout for the book is removed before reopening.
                if(mFullBookCompleted && mLayoutManager!=null&&mLayoutManager.canRetry())
                {
                    // 清除并重新排版
                    if (mWkBook != null) {
                        mLayoutManager.remove(mWkBook.mUri);
                    }
                    reopen(false);
                }
            }

        }
    };

}
