/*
 * Shows a book as a vertical RecyclerView of rendered text pages and handles page turns, chapter
 * jumps, loading at both ends of the list, tap regions, loading and error overlays, and voice-mode
 * page tracking. Jumps go through goToPosition, and edge loads through the endless scroll
 * listener. Both reach loadChapterWithListener, which fetches a chapter from ReaderBookRepository
 * and has TextRenderEngine build its pages for the adapter. currentPage follows the page reached
 * by scrolling and playingTTSPage the page reached in voice mode. dispatchOnTurnPageEvent and
 * checkPageTurn compare each with the page it had before and report changes through onTurnPage.
 * The voicePlaying flag switches many paths from the scroll-tracked page to the voice-tracked one,
 * and it also locks user scrolling.
 */
package com.baidu.searchbox.reader.litereader.view;

import app.common.ui.control.json.ControlJson;
import app.common.ui.theme.color.util.ColorConverter;
import app.common.util.network.NetworkStateHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.PiratedChapterExtra;
import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.interfaces.IReaderDataService;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.litereader.MainLiteReaderLifecycleDispatcher;
import com.baidu.searchbox.reader.litereader.TextRenderEngine;
import com.baidu.searchbox.reader.litereader.datasource.ReaderBookRepository;
import com.baidu.searchbox.reader.litereader.util.BookDataUtils;
import com.baidu.searchbox.reader.litereader.util.LayoutManagerUtils;
import com.baidu.searchbox.reader.litereader.util.ThreadUtils;
import com.baidu.searchbox.reader.litereader.util.ViewHeightWrapperUtil;
import com.baidu.searchbox.reader.litereader.view.litemenu.LiteErrorView;
import com.baidu.searchbox.reader.litereader.view.viewholder.AdViewHolder;
import com.baidu.searchbox.reader.litereader.view.viewholder.ErrorViewHolder;
import com.baidu.searchbox.reader.utils.ReaderLog;
import com.baidu.searchbox.reader.utils.RouterProxy;
import com.baidu.searchbox.reader.utils.StatisticUtils;
import com.baidu.searchbox.reader.utils.StatisticsProxy;
import com.baidu.searchbox.reader.view.LoadingViewController;
import com.baidu.searchbox.reader.view.ReaderUtility;

import java.util.HashMap;
import java.util.List;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.util.d;
import org.geometerplus.zlibrary.text.model.g;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.a.i;

/**
 * FrameLayout whose child at index 0 is the RecyclerView created in initView, so the views
 * inflated from the layout (top text, link bar, loading container) and any error view added later
 * draw above the list.
 */
public class LiteReaderView extends FrameLayout {
    private static final String LOG_TAG = "LiteReaderView";
    TextView topTextView;
    TextView linkTextView;
    ImageView adImageView;
    RelativeLayout imageContainer;
    RecyclerView recyclerView;
    LiteReaderRcvAdapter adapter;

    /**
     * Cleared by the upward load's callbacks; onLoadUp also treats the flag as stale once 5000 ms
     * have passed since lastLoadUpTime, so a callback that never arrives blocks upward loads for
     * at most that window.
     */
    private volatile boolean loadingUp = false;//滑到上边界，loading
    /**
     * Same rule as loadingUp, for loads at the bottom edge; onLoadMore clears it when
     * lastLoadMoreTime is more than 5000 ms old.
     */
    private volatile boolean loadingMore = false;//滑倒下边界，loading
    private OnScreenTouchListener screenTouchListener;

    /**
     * Set by goToPosition when it starts a load; within goToPosition it is only cleared once more
     * than 5000 ms have passed since lastGoPositionTime.
     */
    volatile boolean goPositionLoading = false;

    /**
     * The three timestamps are System.currentTimeMillis values taken when the matching load
     * starts; each is read only to expire its flag after 5000 ms.
     */
    private volatile long lastLoadUpTime;
    private volatile long lastLoadMoreTime;
    private volatile long lastGoPositionTime;

    private LiteErrorView errorView;

    /**
     * Page last recorded by scroll tracking. It is filled lazily from adapter.getCurrentPage and
     * overwritten by dispatchOnTurnPageEvent and getFirstAvilableTextPage. initCurrentPage can set
     * it to an Empty placeholder that is not in the adapter.
     */
    ZLTextPage currentPage;

    private TurnPageListener turnPageListener;
    private LoadingViewController loadingController;

    /**
     * Touch bookkeeping for the list: the down point, the absolute X and Y distances of the latest
     * move from that point, and the number of ACTION_MOVE events since the last ACTION_UP.
     */
    private float touchDownX;
    private float touchDownY;
    private float moveDeltaY;
    private float moveDeltaX;
    private int touchAction;
    private int lastTouchAction;
    private int moveCount;
    EndlessScrollListener endlessScrollListener;
    /**
     * Caches the list's measured height in pixels; zero means not measured yet, and
     * handleRegionClick needs it to split taps into regions.
     */
    private ViewHeightWrapperUtil heightWrapper;

    /**
     * Guards showLoading so a second call while the overlay is up does nothing; only
     * dismissLoading clears it.
     */
    boolean loading;

    /**
     * When true, the layout manager reports no vertical scrolling, top and bottom taps do not turn
     * pages, and position logic follows playingTTSPage instead of currentPage.
     */
    boolean voicePlaying = false;
    ZLTextPage playingTTSPage;
    /**
     * Static, so all instances share them: mPreCheckTime is stamped on every scroll event, and
     * mLastCheckTime is set only when the end-of-chapter scroll statistic is sent, limiting it to
     * one per 5000 ms.
     */
    public static long mPreCheckTime;
    public static long mLastCheckTime;
    private OnMoreDataLoadedListener moreDataLoadedListener;

    private long scrollTimestamp = 0;
    private OnMenuHideListener menuHideListener;

    private SafeLinearLayoutManager2 layoutManager;
    private LiteReaderActivity hostActivity;

    /**
     * The value playingTTSPage held before its last change; checkPageTurn compares the two, so
     * callers must assign this before replacing playingTTSPage.
     */
    ZLTextPage previousPage;

    /**
     * Catches any exception thrown while laying out children and prints it instead of letting it
     * propagate out of the layout pass.
     */
    private static class SafeLinearLayoutManager2 extends LinearLayoutManager {
        public SafeLinearLayoutManager2(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public LiteReaderView(Context context) {
        this(context, null);
    }

    public LiteReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiteReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout must be inflated before the findViewById calls below. The listeners attached at
     * the end use the recyclerView and adapter created first. Scroll listeners run in the order
     * they are added: endless loading, then ad visibility, then menu and search hiding.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.bdreader_lite_reader_view, this);
        recyclerView = new RecyclerView(getContext());
        FrameLayout.LayoutParams topMarginParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Offsets the list 36dp from the top of this view instead of drawing under that strip.
        topMarginParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_36dp);
        addView(recyclerView, 0, topMarginParams);
        // canScrollVertically is read on every scroll attempt, so setVoicePlaying locks or unlocks
        // user drags and RecyclerView.scrollBy without rebuilding the layout manager;
        // scrollToPositionWithOffset does not depend on it.
        layoutManager = new SafeLinearLayoutManager2(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return !voicePlaying;
            }
        };

        adapter = new LiteReaderRcvAdapter();
        // Both page-change callbacks are left empty, so ad and banner data changes trigger nothing
        // in this view.
        adapter.setPagesChangeLinstner(new OnPagesChanged() {
            @Override
            public void onADdatasChange() {
            }

            @Override
            public void onBannerDatasChange() {
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if(heightWrapper == null) {
            heightWrapper = new ViewHeightWrapperUtil();
        }
        // Measured height is zero before the first layout pass; posting to the list defers the
        // read until after it has been measured.
        if(heightWrapper.getIntHeightNumber() == 0) {
            recyclerView.post(new Runnable() {
                public void run() {
                    heightWrapper.setIntHeightNumber(recyclerView.getMeasuredHeight());
                }
            });
        }
        topTextView = findViewById(R.id.tvTop);
        topTextView.setBackgroundColor(ReaderUtility.getAdBgColorByTheme(getContext()));
        linkTextView = findViewById(R.id.tvlink);
        linkTextView.setBackgroundColor(ReaderUtility.getAdBgColorByTheme(getContext()));
        imageContainer = findViewById(R.id.image_container);

        // The image view comes from the manager callback and is cast to ImageView; when it is
        // null, the link bar is shown without an icon.
        adImageView = (ImageView) ReaderManager.getInstance(getContext()).getReaderManagerCallback().onGetNewImageView(getContext());
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        // Places the 12dp square icon just left of the link text and centres it vertically in the
        // container.
        layoutParams.addRule(RelativeLayout.LEFT_OF, linkTextView.getId());
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        if (adImageView != null) {
            adImageView.setLayoutParams(layoutParams);
            imageContainer.addView(adImageView);
        }
        imageContainer.setBackgroundColor(ReaderUtility.getAdBgColorByTheme(getContext()));
        initEndlessScrollListener();
        setBackgroundColor(ReaderUtility.getAdBgColorByTheme(getContext()));
        addItemViewVisibleListener();
        initErrorRetryListener();
        initTouchListener();
        initToggleSearchScrollListener();
    }

    /**
     * Reports ad pages to the lifecycle dispatcher when their item views enter or leave the
     * screen; pages whose h is not AD are ignored.
     */
    private void addItemViewVisibleListener() {
        recyclerView.addOnScrollListener(new ItemViewVisibleChangeListener(recyclerView) {
            @Override
            public void onItemViewHide(int position, View child, int type) {
                ReaderLog.d(LOG_TAG, "onItemViewHide:" + position);
                ZLTextPage textPage = adapter.getTextPage(position);
                if (textPage == null) {
                    return;
                }
                if (textPage != null && textPage.h == ZLTextPage.PageDataState.AD) {
                    View adView = null;
                    // The ad content is taken as the first child when the item view is a
                    // ViewGroup, otherwise the item view itself; the show path below does the
                    // same.
                    if (child instanceof ViewGroup) {
                        adView = ((ViewGroup) child).getChildAt(0);
                    } else {
                        adView = child;
                    }

                    // The same key from AdViewHolder.getAdTextPageKey is used for hide and show,
                    // so the dispatcher can pair the two events for one page.
                    String adTextPageKey = AdViewHolder.getAdTextPageKey(textPage);
                    MainLiteReaderLifecycleDispatcher.getInstance().onAdViewShowChange(adTextPageKey, adView, false);
                }
            }

            @Override
            public void onItemViewShow(int position, View child, int type) {
                ReaderLog.d(LOG_TAG, "onItemViewShow:" + position);
                ZLTextPage textPage = adapter.getTextPage(position);
                if (textPage == null) {
                    return;
                }
                if (textPage != null && textPage.h == ZLTextPage.PageDataState.AD) {
                    // Unlike the hide path, a show is dropped entirely when no manager callback
                    // exists: the current ad id is not set and no show is dispatched.
                    ReaderManagerCallback readerManagerCallback = ReaderUtility.getReaderManagerCallback();
                    if (readerManagerCallback == null) {
                        return;
                    }

                    String adTextPageKey = AdViewHolder.getAdTextPageKey(textPage);
                    ReaderUtility.setCurAdPageId(adTextPageKey);
                    View adView = null;
                    if (child instanceof ViewGroup) {
                        adView = ((ViewGroup) child).getChildAt(0);
                    } else {
                        adView = child;
                    }
                    MainLiteReaderLifecycleDispatcher.getInstance().onAdViewShowChange(adTextPageKey, adView, true);
                }
            }
        });
    }

    public LiteReaderRcvAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns -1 without an adapter, otherwise whatever getPositionExceptAd returns for the
     * chapter and the string passed as anchor. Callers treat a negative result as not loaded, and
     * positionToPage ignores out-of-range values.
     */
    private int getAdjustedPosition(final int targetChapterIndex, final String anchor) {
        if (adapter == null) {
            return -1;
        }
        return adapter.getPositionExceptAd(targetChapterIndex, anchor);
    }

    // Accessor for code outside this class
    static int access$13600(LiteReaderView view, int targetChapterIndex, String anchor) {
        return view.getAdjustedPosition(targetChapterIndex, anchor);
    }

    public LiteReaderRcvAdapter getLiteReaderRecAdapter() {
        return adapter;
    }

    /**
     * If the last loaded page is already visible, the reader moves to the next chapter or, at the
     * book's last chapter, shows the end toast without scrolling. Otherwise the list scrolls by
     * one turn distance, and the turn is reported 100 ms later so the scroll has been applied
     * before the visible page is read.
     */
    public void goNextPage() {
        if (null == adapter || null == recyclerView) {
            return;
        }

        if (adapter.isEndPageInLoadedPagesShowing((LinearLayoutManager) recyclerView.getLayoutManager())) {
            ZLTextPage currentTextPage = getCurrentTextPage();

            if (currentTextPage == null) {
                return;
            }

            // BookDataUtils decides from the current page's f whether a next chapter exists.
            if (!BookDataUtils.isEndChapter(currentTextPage.f)) {
                goNextChapter();
            } else {
                showEndPageToast();
            }
            return;
        }
        recyclerView.scrollBy(0, getTurnPageDistance());

        postDispatchTurnPage();
    }

    /**
     * Scroll step for a page turn: list height minus the bottom banner height, minus the top text
     * view height, minus 20 px. Example: list 1800, banner 150, bar 100 gives 1800 - 150 - 100 -
     * 20 = 1530. A missing host activity or banner contributes zero, and a null list gives 0.
     */
    private int getTurnPageDistance() {
        if (recyclerView == null) {
            return 0;
        }
        int bottomBannerViewHeight = 0;
        if (hostActivity != null) {
            View bottomBannerView = hostActivity.getBottomBannerView();
            if (bottomBannerView != null) {
                ReaderLog.d(LOG_TAG, "bottomBannerView Height:" + bottomBannerView.getHeight());
                bottomBannerViewHeight = bottomBannerView.getHeight();
            }
        }
        int linkBarHeight = 0;
        if (topTextView != null) {
            ReaderLog.d(LOG_TAG, "topTextView Height:" + topTextView.getHeight());
            linkBarHeight = topTextView.getHeight();
        }
        ReaderLog.d(LOG_TAG, "getTurnPageDistance:" + (recyclerView.getHeight() - bottomBannerViewHeight - linkBarHeight - 20));
        return recyclerView.getHeight() - bottomBannerViewHeight - linkBarHeight - 20;
    }

    /**
     * Mirror of goNextPage. At the first loaded page it requests the previous chapter unless the
     * page's f is 0, where it shows the first-page toast; otherwise it scrolls back by the same
     * turn distance.
     */
    public void goPreviousPage() {
        if (null == adapter || null == recyclerView) {
            return;
        }

        if (adapter.isFirstPageInLoadedPagesShowing((LinearLayoutManager) recyclerView.getLayoutManager())) {
            ZLTextPage currentTextPage = getCurrentTextPage();
            if (currentTextPage == null) {
                return;
            }

            if (currentTextPage.f != 0) {
                // Passing 2 as reqPiratedReadsrc makes goToPosition skip its in-memory jump and
                // load the chapter, even if its pages are already in the adapter.
                goPreviousChapter(2);
            } else {
                showFirstPageToast();
            }
            return;
        }
        recyclerView.scrollBy(0, -getTurnPageDistance());
        postDispatchTurnPage();
    }

    public void moveToNextChapter(){
        goNextChapter();
    }

    /**
     * Target is currentPage.f + 1 for normal books. For pirated-site books it is the host's
     * getCurrentPageIndex() + 1. Offline or with no current page it stops, and in voice mode it
     * reports the failure to the more-data listener.
     */
    public void goNextChapter() {
        if (!NetworkStateHelper.isNetworkAvailable(hostActivity)) {
            ReaderUtility.showNetworkErrorToast(hostActivity);
            if (voicePlaying) {
                notifyMoreDataLoadFailed();
            }
            return;
        }
        if (currentPage == null) {
            currentPage = adapter.getCurrentPage(recyclerView);
        }

        if (currentPage == null) {
            ReaderLog.d("currentTextPage is null");
            if (voicePlaying) {
                notifyMoreDataLoadFailed();
            }
            return;
        }
        int nextIndex = currentPage.f + 1;
        if ((hostActivity == null) || !hostActivity.getBookInfo().getPiratedWebsiteReadExp()) {

            // Direction 0 and reqPiratedReadSrc 0, so an already loaded chapter is jumped to in
            // memory without a network load.
            goToPosition(nextIndex, 0, null, 0);
        } else {
            int currentPageIndex = hostActivity.getCurrentPageIndex();
            goToPosition(currentPageIndex + 1, 0, null, 0);
        }
    }

    /**
     * Voice-mode next chapter, counted from playingTTSPage rather than the scrolled page. Both
     * direction and reqPiratedReadSrc are 1, so a loaded chapter is jumped to in memory; a missing
     * voice page is reported as a failure.
     */
    public void goNextChapterForTTS() {
        if (playingTTSPage == null) {
            notifyMoreDataLoadFailed();
            return;
        }
        goToPosition(playingTTSPage.f + 1, 1, null, 1);
    }

    /**
     * Fires onMoreDataLoadedFail only while voicePlaying is true and a listener is set; callers in
     * non-voice paths can call it freely.
     */
    final void notifyMoreDataLoadFailed() {
        if (voicePlaying && moreDataLoadedListener != null) {
            moreDataLoadedListener.onMoreDataLoadedFail();
        }
    }

    /**
     * Advances the voice page by one adapter item. When the voice page is the last loaded item,
     * w() is first called on the voice manager in voice mode. Then the next chapter is loaded, or
     * at the book's end the end toast and failure notice are given.
     */
    public void goNextItem() {
        if (null == layoutManager || null == adapter) {
            return;
        }

        if (null == playingTTSPage) {
            return;
        }

        int currentIndex = adapter.getPosition(playingTTSPage);
        if (adapter.isEndPageInLoadedPages(currentIndex)) {
            if (voicePlaying) {
                FBReaderApp reader = ReaderUtility.getFBReaderApp();
                if (reader != null) {
                    VoicePlayManager voicePlayManager = reader.ba;
                    if (voicePlayManager != null) {
                        voicePlayManager.w();
                    }
                }
            }
            if (!BookDataUtils.isEndChapter(playingTTSPage.f)) {
                goNextChapterForTTS();
            } else {
                showEndPageToast();
                notifyMoreDataLoadFailed();
            }
            return;
        }
        // Example: voice page at position 5 with 9 items moves to 6. previousPage keeps the old
        // page so checkPageTurn, run 100 ms later, sees the change and reports it.
        int nextPosition = currentIndex + 1;
        if (nextPosition <= adapter.getItemCount() - 1) {
            scrollToPosition(nextPosition);
            previousPage = playingTTSPage;
            playingTTSPage = adapter.getTextPage(nextPosition);
        }

        postCheckPageTurn();
    }

    /**
     * Offset 0 aligns the item's top with the top of the list.
     */
    private void scrollToPosition(int position) {
        if (null != recyclerView) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) (recyclerView.getLayoutManager());
            if (null != layoutManager) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }

    }

    /**
     * Previous chapter is currentPage.f - 1. Normal books use direction 0 and pirated-site books
     * direction 2; the caller's reqPiratedReadsrc passes through unchanged. Unlike goNextChapter,
     * failures here do not notify the voice listener.
     */
    public void goPreviousChapter(int reqPiratedReadsrc) {

        if (!NetworkStateHelper.isNetworkAvailable(hostActivity)) {
            ReaderUtility.showNetworkErrorToast(hostActivity);
            return;
        }
        if (currentPage == null) {
            currentPage = adapter.getCurrentPage(recyclerView);
        }

        if (currentPage == null) {
            ReaderLog.d("currentTextPage is null");
            return;
        }
        int previousIndex = currentPage.f - 1;

        if ((hostActivity == null) || !hostActivity.getBookInfo().getPiratedWebsiteReadExp()) {
            goToPosition(previousIndex, 0, null, reqPiratedReadsrc);
        } else {
            goToPosition(previousIndex, 2, null, reqPiratedReadsrc);
        }

    }

    /**
     * Delegates with the page index string produced by i.b(targetOffsetY, 0, 0), with
     * targetOffsetY fixed at 0.
     */
    public void goToPosition(final int targetChapterIndex, final int direction, final String anchor, int reqPiratedReadSrc) {
        int targetOffsetY = 0;
        goToPosition(targetChapterIndex, org.geometerplus.zlibrary.text.model.i.b(targetOffsetY, 0, 0), direction, anchor, reqPiratedReadSrc);
    }

    /**
     * Same jump with no result listener.
     */
    public void goToPosition(final int targetChapterIndex, final String targetPageIndex, final int direction, final String anchor, int reqPiratedReadSrc) {
        goToPosition(targetChapterIndex, targetPageIndex, null, direction, anchor, reqPiratedReadSrc);
    }


    /**
     * Scrolls to a chapter page if it is loaded, otherwise loads it. Only one load runs at a time;
     * a second call is refused with ERROR_CODE_LOADING_EXIST. Listener callbacks: onSuccess only
     * on an in-memory jump, onError on bad input, no network for a load, or a busy load. A
     * negative chapter index fails at
     * once.
     */
    public void goToPosition(final int targetChapterIndex, final String targetPageIndex, IGoPositionListener iGoPositionListener, final int direction, final String anchor, int reqPiratedReadSrc) {
        ReaderLog.d("gotoPosition:" + targetChapterIndex + "-" + targetPageIndex);
        if (targetChapterIndex < 0) {
            if (iGoPositionListener != null) {
                iGoPositionListener.onError(IGoPositionListener.ERROR_CODE_PARAM_IS_INVALID, "chapterIndex is < 0");
            }

            if (voicePlaying) {
                notifyMoreDataLoadFailed();
            }
            return;
        }

        // The baseline is the voice page in voice mode, otherwise currentPage. With no baseline
        // page, the chapter is -1, so any valid target counts as a change below.
        int currentIndex = 0;
        int baseChapterIndex = 0;
        if (voicePlaying) {
            currentIndex = adapter.getPosition(playingTTSPage);
            baseChapterIndex = playingTTSPage == null ? -1 : playingTTSPage.f;
        } else {
            currentIndex = adapter.getPosition(currentPage);
            baseChapterIndex = currentPage == null ? -1 : currentPage.f;
        }


        // A negative result means the target chapter and page are not in the adapter and must be
        // loaded.
        final int goPosition = adapter.getPositionExceptAd(targetChapterIndex, targetPageIndex);

        boolean dateExisted = goPosition >= 0;

        //当前适配器已有需要跳转的数据
        if (dateExisted && reqPiratedReadSrc != 2) {
            // Example: baseline at position 12 in chapter 3 and target chapter 3 resolving to 12:
            // no scroll happens, but onSuccess is still reported. In voice mode the voice page
            // moves with the jump so checkPageTurn can compare it with previousPage.
            if (goPosition != currentIndex || targetChapterIndex != baseChapterIndex) {
                positionToPage(goPosition);
                if (voicePlaying) {
                    previousPage = playingTTSPage;
                    playingTTSPage = adapter.getTextPage(goPosition);
                }
            }
            if (iGoPositionListener != null) {
                iGoPositionListener.onSuccess(targetChapterIndex, goPosition);
            }

            ReaderLog.d(LOG_TAG, "goPositionDataHaveAdded" + targetChapterIndex + "-" + targetPageIndex);
            // Voice playback is scheduled to continue 500 ms after an in-memory jump.
            if (voicePlaying) {
                scheduleVoiceResume();
            }
            return;
        } else {
            // Reached when the target is not loaded, or when reqPiratedReadSrc is 2, which forces
            // a load.
            ReaderLog.d(LOG_TAG, "goToPosition load data:" + targetChapterIndex + "-" + targetPageIndex);
            //需加载数据
            if (!NetworkStateHelper.isNetworkAvailable(hostActivity)) {
                ReaderUtility.showNetworkErrorToast(hostActivity);
                if (iGoPositionListener != null) {
                    iGoPositionListener.onError(IGoPositionListener.ERROR_CODE_LOADING_DATA_ERROR, "network unavailable");
                }
                if (voicePlaying) {
                    notifyMoreDataLoadFailed();
                }
                return;
            }
            // Example: a load started at t = 0. A call at t = 3000 is refused with
            // ERROR_CODE_LOADING_EXIST, but a call at t = 6000 clears the flag and starts a new
            // load.
            if (System.currentTimeMillis() - lastGoPositionTime > 5000) {
                goPositionLoading = false;
            }

            if (goPositionLoading) {
                if (iGoPositionListener != null) {
                    iGoPositionListener.onError(IGoPositionListener.ERROR_CODE_LOADING_EXIST, "previous loading not finish");
                    ReaderLog.e(LOG_TAG, "goToPosition: error");
                }
                ReaderLog.d(LOG_TAG, "is previous go loading no finish");

                if (voicePlaying) {
                    notifyMoreDataLoadFailed();
                }
                return;
            } else {
                // The flag and timestamp are set before the asynchronous load starts, so a second
                // call made while it runs is refused.
                showLoading();
                goPositionLoading = true;
                lastGoPositionTime = System.currentTimeMillis();
                // The value received as direction becomes loadChapterWithListener's third argument
                // and is passed on to loadPiratedChapter. GoPositionPageListener receives the
                // caller's listener, the baseline chapter, the target, reqPiratedReadSrc and the
                // page index string.
                loadChapterWithListener(targetChapterIndex,
                        new GoPositionPageListener(this, iGoPositionListener, baseChapterIndex, targetChapterIndex, reqPiratedReadSrc, targetPageIndex),
                        direction, anchor);
            }
        }
    }

    /**
     * Fetches a chapter through the repository, then has the render engine build its pages. The
     * caller's listener is wrapped in ChapterPageWrapperListener, which receives both the build
     * result and repository errors. Both repository outcomes dismiss the loading overlay and hide
     * the error view first. The third argument and anchor go straight to loadPiratedChapter.
     */
    private void loadChapterWithListener(final int targetChapterIndex, TextRenderEngine.BuildChapterPageListener comonChapterLoadListener, int reqPiratedReadSrc, String anchor) {
        final TextRenderEngine.BuildChapterPageListener buildChapterPageListener
                = new ChapterPageWrapperListener(this, comonChapterLoadListener, reqPiratedReadSrc, targetChapterIndex);

        ReaderBookRepository.getInstance().loadPiratedChapter(targetChapterIndex,
                new IReaderDataService.LoadDataCallback<Chapter>() {
                    @Override
                    public void onSuccess(Chapter chapter) {
                        ReaderLog.d(LOG_TAG, "load chapter success");
                        dismissLoading();
                        hideErrorView();
                        // Pages are built with a paint context made from a fresh Canvas and this
                        // view's context; results go to the wrapper listener, not the caller's
                        // listener.
                        TextRenderEngine.getInstance().buildChapterTextPages(TextPageView.getPaintContext(new Canvas(), getContext()), targetChapterIndex, buildChapterPageListener);
                    }

                    @Override
                    public void onError(int errorType, String errorMsg) {
                        ReaderLog.d(LOG_TAG, "load chapter error" + errorMsg);
                        dismissLoading();
                        hideErrorView();
                        // Error type 2 with one of these two exact messages adds an
                        // unshelved-chapter page. Type 2 with "bookid is invalid" shows the book
                        // unshelved overlay. Every other case goes to showErrorByCode, where type
                        // 2 matches neither -101 nor -102 and becomes a chapter error page.
                        if (errorType == 2 && (TextUtils.equals("fe return chapter is null", errorMsg) || TextUtils.equals("fe return error", errorMsg))) {
                            handleChapterUnshelved(targetChapterIndex);
                        } else if (errorType == 2 && TextUtils.equals("bookid is invalid", errorMsg)) {
                            handleBookUnshelved(targetChapterIndex);
                        } else {
                            showErrorByCode(errorType, targetChapterIndex);
                        }
                        // The wrapper hears about the failure after the error UI is queued,
                        // whichever branch ran.
                        if (buildChapterPageListener != null) {
                            buildChapterPageListener.onError(errorMsg);
                        }
                    }
                }, reqPiratedReadSrc, anchor);
    }

    /**
     * -101 adds an unshelved-chapter page, -102 shows the book unshelved overlay, and any other
     * code adds a failed-chapter page for the target chapter.
     */
    private void showErrorByCode(int errorCode, int targetChapterIndex) {
        if (errorCode == -101) {
            showChapterUnShelveError(targetChapterIndex);
        } else if (errorCode == -102) {
            showBookUnShelveError();
        } else {
            showChapterError(targetChapterIndex);
        }
    }

    /**
     * Reads the pirated-site flag once, from whatever light reader is registered when the view is
     * built; with none registered, the listener is created with false.
     */
    private void initEndlessScrollListener() {
        LiteReaderActivity reader = ReaderUtility.getLightReader();
        boolean isPiratedBook = false;
        if (reader != null) {
            BookInfo bookInfo = reader.getBookInfo();
            isPiratedBook = (bookInfo != null) ? bookInfo.getPiratedWebsiteReadExp() : false;
        }

        endlessScrollListener = new EndlessScrollListener(isPiratedBook) {
            @Override
            public void onLoadMore() {
                if ((System.currentTimeMillis() - lastLoadMoreTime) > 5000) {
                    loadingMore = false;
                }
                if (loadingMore) {
                    return;
                }

                final int loadMoreChapterIndex = adapter.getLoadMoreChapterIndex();
                LiteReaderActivity lightReader = ReaderUtility.getLightReader();
                if (lightReader == null) {
                    return;
                }
                BookInfo bookInfo = lightReader.getBookInfo();
                if (bookInfo == null) {
                    return;
                }

                if (bookInfo.getPiratedWebsiteReadExp()) {
                    // Pirated-site books check the entry for the chapter before the one to load.
                    // If its g() is empty and h() is not, loading stops, and the end toast is
                    // shown only when online and the pirated end page is visible. If g() is empty
                    // and the device is offline, loading stops silently.
                    g.a_2 chapterEntry = ReaderUtility.getChapterInfo(loadMoreChapterIndex - 1);

                    if (chapterEntry != null && TextUtils.isEmpty(chapterEntry.g()) && !TextUtils.isEmpty(chapterEntry.h())) {
                        if (NetworkStateHelper.isNetworkAvailable(hostActivity)) {
                            if (isEndPageShowingInPiratedBook()) {
                                showEndPageToast();
                            }
                        }
                        return;
                    } else if (chapterEntry != null && TextUtils.isEmpty(chapterEntry.g())) {
                        if (!NetworkStateHelper.isNetworkAvailable(hostActivity)) {
                            return;
                        }
                    }
                }
                // The end-of-book check runs before the negative-index check, so at the book's end
                // the toast is shown even when no index is available.
                if (isEndPageShowingInBook()) {
                    showEndPageToast();
                    return;
                }
                if (loadMoreChapterIndex < 0) {
                    ReaderLog.d(LOG_TAG, "last chapter already");
                    return;
                }

                ReaderLog.d(LOG_TAG, "loadChapterInfo:" + loadMoreChapterIndex);
                loadingMore = true;
                lastLoadMoreTime = System.currentTimeMillis();
                ReaderLog.d(LOG_TAG, "onLoadmore real start");
                showLoading();
                // Third argument 1 marks a load at the bottom edge; the page listener below only
                // clears the flag and appends pages.
                loadChapterWithListener(loadMoreChapterIndex

                        , new TextRenderEngine.BuildChapterPageListener() {
                            @Override
                            public void onError(String errorMsg) {
                                loadingMore = false;
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(List<ZLTextPage> newPageList) {
                                // The flag is cleared before the empty check. On an empty result
                                // the overlay needs no dismissal here, because the repository
                                // success path already dismissed it.
                                loadingMore = false;
                                if (adapter == null || newPageList == null || newPageList.size() == 0) {
                                    return;
                                }

                                dismissLoading();
                                adapter.addListData(newPageList);
                            }
                        }, 1, null);
            }

            @Override
            public void onLoadUp() {
                // Upward counterpart of onLoadMore, throttled by loadingUp with the same 5000 ms
                // expiry.
                if ((System.currentTimeMillis() - lastLoadUpTime) > 5000) {
                    loadingUp = false;
                }
                if (loadingUp) {
                    return;
                }
                final int firstChapterIndex = adapter.getLoadUpChapterIndex();

                // For pirated-site books, an entry for the chapter after the one to load whose h()
                // is empty is treated as having no earlier chapter.
                if (ReaderUtility.getLightReader().getBookInfo().getPiratedWebsiteReadExp()) {
                    g.a_2 chapterEntry = ReaderUtility.getChapterInfo(firstChapterIndex + 1);
                    if (chapterEntry != null && TextUtils.isEmpty(chapterEntry.h())) {
                        ReaderLog.d(LOG_TAG, "first chapter already");
                        return;
                    }
                }
                if (firstChapterIndex < 0) {
                    ReaderLog.d(LOG_TAG, "first chapter already");
                    return;
                }

                ReaderLog.d(LOG_TAG, "loadChapterInfo:" + firstChapterIndex);
                loadingUp = true;
                lastLoadUpTime = System.currentTimeMillis();
                ReaderLog.d(LOG_TAG, "onLoadUp real start");

                showLoading();
                // Third argument 2 marks a load at the top edge.
                loadChapterWithListener(firstChapterIndex,
                        new TextRenderEngine.BuildChapterPageListener() {
                            @Override
                            public void onError(String errorMsg) {
                                loadingUp = false;
                                positionToPage(firstChapterIndex);
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(List<ZLTextPage> newPageList) {
                                loadingUp = false;
                                dismissLoading();
                                if (adapter == null || newPageList == null || newPageList.size() == 0) {
                                    return;
                                }

                                // After the adapter reports the new pages are added, the view
                                // jumps to the last page of the loaded chapter; the range check
                                // skips the jump if getPosition does not find it.
                                final ZLTextPage firstChapterEndPage = newPageList.get(newPageList.size() - 1);
                                adapter.addListData(newPageList, new LiteReaderRcvAdapter.IBaseCallBack() {
                                    @Override
                                    public void onFinish(Object result) {
                                        if (firstChapterEndPage == null) {
                                            return;
                                        }
                                        int position = adapter.getPosition(firstChapterEndPage);

                                        if (position >= 0 && position < adapter.getItemCount()) {
                                            positionToPage(position);
                                        }
                                    }

                                    @Override
                                    public void onFail(Object result) {

                                    }
                                });
                            }
                        }, 2, null);

            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (Math.abs(dy) >= 8) {
                    dispatchOnTurnPageEvent();
                }
            }

        };
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Records touch data on the list and classifies taps and long vertical swipes on ACTION_UP. It
     * returns false, so the RecyclerView still handles the events and scrolls.
     */
    private void initTouchListener() {
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                ReaderLog.d(LOG_TAG, "onTouch: three things" + event.getAction());
                touchAction = event.getAction();
                if (touchAction == MotionEvent.ACTION_DOWN) {
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                }
                if (touchAction == MotionEvent.ACTION_MOVE) {
                    moveCount++;
                    moveDeltaX = Math.abs(event.getX() - touchDownX);
                    moveDeltaY = Math.abs(event.getY() - touchDownY);
                }
                if (touchAction == MotionEvent.ACTION_UP) {
                    // A touch counts as a tap when it produced at most 7 move events and the list
                    // is idle; a drag or fling is not treated as a region click.
                    if (moveCount <= 7 && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE ) {
                        if (heightWrapper != null && heightWrapper.getIntHeightNumber() != 0) {
                            if(heightWrapper.getIntHeightNumber() != 0) {
                                handleRegionClick(heightWrapper.getIntHeightNumber(), event);
                            }
                        } else {
                            // Without a cached height, the tap is handled after the next layout
                            // pass using the measured height, which is then cached for later taps.
                            heightWrapper = new ViewHeightWrapperUtil();
                            recyclerView.post(new Runnable() {
                                public void run() {
                                    handleRegionClick(recyclerView.getMeasuredHeight(),event);
                                    heightWrapper.setIntHeightNumber(recyclerView.getMeasuredHeight());
                                }
                            });
                        }
                    }
                }
                // A swipe moving more than 200 px vertically and less than 200 px horizontally
                // checks both ends 50 ms later. This lets a long swipe at the top or bottom
                // request a load even when the list cannot scroll further and produces no scroll
                // callback.
                if (touchAction == MotionEvent.ACTION_UP) {
                    moveCount = 0;
                    if (moveDeltaX < 200 && moveDeltaY > 200) {
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (LayoutManagerUtils.isReachFirstPageTop(recyclerView)) {
                                    if (endlessScrollListener != null) {
                                        endlessScrollListener.dispatchOnLoadUp();
                                    }

                                }
                                if (LayoutManagerUtils.isReachLastPageBottom(recyclerView)) {
                                    if (endlessScrollListener != null) {
                                        endlessScrollListener.dispatchOnLoadMore();
                                    }

                                }
                            }
                        }, 50);
                    }
                }
                lastTouchAction = touchAction;

                return false;
            }
        });
    }

    /**
     * Splits the list height into three bands. Example: height 2000 gives top for y < 300, middle
     * for y < 1400 and bottom otherwise. Top and bottom turn pages unless voice mode is on, but
     * their statistics event is sent either way; the middle toggles the menu.
     */
    private void handleRegionClick(int heightNumber, MotionEvent event) {
        if (event.getY() < (0.15 * heightNumber)) {
            //点击屏幕上方
            StatisticUtils.ubcContentAreaClick("lastpage");
            if (voicePlaying) {
                return;
            }
            goPreviousPage();
            ReaderLog.d(LOG_TAG, "onRegionClick: top");
        } else if (event.getY() < (0.7 * heightNumber)) {
            //点击屏幕中间
            ReaderLog.d(LOG_TAG, "onRegionClick: middle");
            StatisticUtils.ubcContentAreaClick("reader_setting");
            if (screenTouchListener != null) {
                screenTouchListener.toggleMenu();
            }
        } else {
            //点击屏幕下方
            StatisticUtils.ubcContentAreaClick("nextpage");
            if (voicePlaying) {
                return;
            }
            goNextPage();
            ReaderLog.d(LOG_TAG, "onRegionClick: bottom");
        }
    }

    /**
     * Empty links are ignored; otherwise the click is counted with its position and the link is
     * opened as a scheme through RouterProxy.
     */
    private void handleChapterLink(String link, int linkPosition) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        StatisticUtils.ubcChapterLinkTextClick(linkPosition);

        RouterProxy.invokeScheme(getContext(), link, null);

    }

    // Accessor for code outside this class
    static void access$15200(LiteReaderView view, String link, int linkPosition) {
        view.handleChapterLink(link, linkPosition);
    }

    /**
     * Asks the host activity to reopen the book, passing null and 2; nothing happens without a
     * host.
     */
    private void reopenBook() {
        if (hostActivity != null) {
            hostActivity.openBookAndGoPosition(null, 2);
        }
    }

    /**
     * Adds a placeholder page with the target chapter in f, state UNSHELVE and g from i.b(0, 0, 0)
     * so the adapter shows an error item in the list. The retry listener reloads pages in this
     * state. The top text is cleared on the UI thread.
     */
    public void showChapterUnShelveError(final int targetChapterIndex) {
        if (adapter == null) {
            return;
        }
        ZLTextPage textPage = new ZLTextPage();
        textPage.f = targetChapterIndex;
        textPage.h = ZLTextPage.PageDataState.UNSHELVE;
        textPage.g = org.geometerplus.zlibrary.text.model.i.b(0, 0, 0);
        ReaderLog.d(LOG_TAG, "showChapterUnShelveError:" + targetChapterIndex);
        adapter.addItemData(textPage);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (topTextView != null) {
                    topTextView.setText("");
                }
            }
        });
    }

    /**
     * Same placeholder as showChapterUnShelveError but with state Failed_Data, and the top text is
     * left as it is.
     */
    public void showChapterError(final int targetChapterIndex) {
        if (adapter == null) {
            return;
        }
        ZLTextPage textPage = new ZLTextPage();
        textPage.f = targetChapterIndex;
        textPage.h = ZLTextPage.PageDataState.Failed_Data;
        textPage.g = org.geometerplus.zlibrary.text.model.i.b(0, 0, 0);
        ReaderLog.d(LOG_TAG, "showChapterError:" + targetChapterIndex);
        adapter.addItemData(textPage);
    }

    /**
     * Shows the whole-book overlay rather than a page for the chapter.
     */
    private void handleBookUnshelved(int targetChapterIndex) {
        showBookUnShelveError();
    }

    private void handleChapterUnshelved(int targetChapterIndex) {
        showChapterUnShelveError(targetChapterIndex);
    }

    public ZLTextPage getPlayingTTSPage() {
        return playingTTSPage;
    }

    /**
     * Returns the same value as getPlayingTTSPage.
     */
    public ZLTextPage getRecordCurrentTextPageForTTS() {
        if (playingTTSPage != null) {
            return playingTTSPage;
        }
        return null;
    }

    /**
     * Asks the adapter on every call and leaves currentPage unchanged.
     */
    public ZLTextPage getmCurrentTextPageForTTS() {
        if (adapter != null) {
            return adapter.getCurrentPageForTTS(recyclerView);
        }
        return null;
    }

    /**
     * Unlike getCurrentTextPage, this refreshes currentPage from the adapter on every call.
     */
    public ZLTextPage getFirstAvilableTextPage() {
        if (adapter != null && recyclerView != null) {
            currentPage = adapter.getCurrentPage(recyclerView);
            return currentPage;
        }
        return null;
    }

    /**
     * Lazily filled; once set, the cached page is returned until a turn dispatch or another
     * refresh replaces it, even if the list has scrolled.
     */
    public ZLTextPage getCurrentTextPage() {
        if (currentPage == null && adapter != null) {
            currentPage = adapter.getCurrentPage(recyclerView);
        }
        return currentPage;
    }

    /**
     * -1 when no current page can be found.
     */
    public int getCurrentTextPageChapterIndex() {
        final ZLTextPage currentTextPage = getCurrentTextPage();
        if (currentTextPage == null) {
            return -1;
        }
        return currentTextPage.f;
    }

    public void setHostActivity(LiteReaderActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /**
     * Keeps the loading overlay up for the crawl frequency, read in seconds and scheduled in
     * milliseconds. Example: 3 gives dismissLoading after 3000 ms. When offline or with a
     * non-positive frequency, no timed dismissal is scheduled. When reached from showLoading,
     * loading is already true, so the showLoading call here returns at once.
     */
    public void postDelayDissdialog() {
        ReaderManagerCallback readerManagerCallback = ReaderUtility.getReaderManagerCallback();
        if (readerManagerCallback == null) {
            return;
        }
        int crawlFreq  =  readerManagerCallback.getCrawlFreq();
        if (NetworkStateHelper.isNetworkAvailable(hostActivity)) {
            showLoading();
            int crawlFreqMS = crawlFreq * 1000;
            if(crawlFreqMS > 0) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                },crawlFreqMS);
            }
        }
    }

    /**
     * The 100 ms delay lets a scrollBy finish laying out before dispatchOnTurnPageEvent reads the
     * last visible item.
     */
    private void postDispatchTurnPage() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dispatchOnTurnPageEvent();
            }
        }, 100);
    }

    /**
     * Only in voice mode: after 500 ms, z() is called on the voice manager if the reader app and
     * manager both exist.
     */
    final void scheduleVoiceResume() {
        if (voicePlaying) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    FBReaderApp reader = ReaderUtility.getFBReaderApp();
                    if (reader != null) {
                        VoicePlayManager voicePlayManager = reader.ba;
                        if (voicePlayManager != null) {
                            voicePlayManager.z();
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * False when there is no host activity or its book info is null.
     */
    private boolean isPiratedWebsiteRead() {
        return hostActivity != null && hostActivity.getBookInfo() != null ?
                hostActivity.getBookInfo().getPiratedWebsiteReadExp() : false;
    }

    /**
     * Retries only error placeholders in state Failed_Data or UNSHELVE; taps on other pages do
     * nothing.
     */
    private void initErrorRetryListener() {
        adapter.setOnErrorRetryListener(new ErrorViewHolder.OnErrorRetryListener() {

            @Override
            public void onClick(final ZLTextPage pageData, final int position) {
                ZLTextPage.PageDataState state = pageData.h;
                if (state == ZLTextPage.PageDataState.Failed_Data || state == ZLTextPage.PageDataState.UNSHELVE) {
                    ReaderLog.d(LOG_TAG, "error page retry load data");
                    showLoading();
                    // Third argument 3 marks a retry. Errors are only logged here, and
                    // loadChapterWithListener has already dismissed the loading overlay and queued
                    // any new error item.
                    loadChapterWithListener(pageData.f, new TextRenderEngine.BuildChapterPageListener() {
                        @Override
                        public void onError(String msg) {
                            ReaderLog.d(LOG_TAG, "retry load chapter data onError:" + msg);
                        }

                        @Override
                        public void onSuccess(List<ZLTextPage> pageList) {
                            String pageListSize = "null pagelist";
                            pageListSize = (pageList != null) ? "pagelist size:" + pageList.size() : pageListSize;
                            ReaderLog.d(LOG_TAG, "retry load chapter data onSucces:" + pageListSize);
                            if (adapter == null || pageList == null || pageList.size() == 0) {
                                return;
                            }
                            adapter.addListData(pageList);
                        }
                    }, 3, null);
                }
            }

            @Override
            public void exitTransReader() {
                if(hostActivity != null) {
                    hostActivity.goToBookSourceSite();
                }
            }
        });
    }

    public void setOnMenuHideListener(OnMenuHideListener listener) {
        this.menuHideListener = listener;
    }

    /**
     * Voice-mode counterpart of postDispatchTurnPage, run 100 ms after the voice page changes.
     */
    private void postCheckPageTurn() {
        postDelayed(new Runnable() {
            public void run() {
                checkPageTurn();
            }
        }, 100);
    }

    /**
     * Compares playingTTSPage with previousPage instead of reading the screen. It reports a turn
     * when either the adapter position or f differs. Example: previous page at position 7 in
     * chapter 2 and voice page at 8 in chapter 3 give a chapter turn and a call to d() on the
     * voice manager. previousPage is not updated here.
     */
    private void checkPageTurn() {
        if (recyclerView == null || adapter == null || playingTTSPage == null) {
            return;
        }

        int newIndex = adapter.getPosition(playingTTSPage);
        final int newChapterIndex = playingTTSPage.f;
        int oldIndex = -1;
        int oldChapterIndex = -1;
        if (previousPage != null) {
            oldChapterIndex = previousPage.f;
            oldIndex = adapter.getPosition(previousPage);
        }


        if (oldIndex != newIndex || oldChapterIndex != newChapterIndex) {
            if (voicePlaying && oldChapterIndex != newChapterIndex) {
                FBReaderApp reader = getFbReaderApp();
                if (reader != null) {
                    VoicePlayManager voicePlayManager = reader.ba;
                    if (voicePlayManager != null) {
                        voicePlayManager.d();
                    }
                }
            }
            onTurnPage(previousPage, playingTTSPage, oldChapterIndex != newChapterIndex, newChapterIndex);
        }
    }

    /**
     * Takes the last visible item as the new current page. Example: pages 4 and 5 both partly on
     * screen make page 5 current. currentPage is overwritten before comparing, and a turn is
     * reported only when the position or f changed. Chapter changes in voice mode also call d() on
     * the voice manager.
     */
    public void dispatchOnTurnPageEvent() {
        if (recyclerView == null || adapter == null) {
            return;
        }
        ZLTextPage previousPage = currentPage;
        int newIndex = LayoutManagerUtils.getLastVisibleItemPosition(recyclerView.getLayoutManager());
        ZLTextPage msg = adapter.getTextPage(newIndex);
        if (msg == null) {
            return;
        }
        if (currentPage != null) {
            ReaderLog.d(LOG_TAG, "currentPage:" + currentPage.f + "-" + currentPage.g);
        }
        final int newChapterIndex = msg.f;
        int oldIndex = -1;
        int oldChapterIndex = -1;
        if (currentPage != null) {
            oldChapterIndex = currentPage.f;
            oldIndex = adapter.getPosition(currentPage);
        }
        currentPage = msg;
        ReaderLog.d(LOG_TAG, "set currentTextPage:" + currentPage.f + "-" + currentPage.g);
        if (oldIndex != newIndex || oldChapterIndex != newChapterIndex) {

            if (voicePlaying && oldChapterIndex != newChapterIndex) {
                FBReaderApp reader = getFbReaderApp();
                if (reader != null) {
                    VoicePlayManager voicePlayManager = reader.ba;
                    if (voicePlayManager != null) {
                        voicePlayManager.d();
                    }
                }
            }
            ReaderLog.d(LOG_TAG, "turnPage:" + oldIndex + "-" + newIndex);
            onTurnPage(previousPage, currentPage, oldChapterIndex != newChapterIndex, newChapterIndex);
        }


    }

    public void setOnScreenTouchListener(OnScreenTouchListener screenTouchListener) {
        this.screenTouchListener = screenTouchListener;
    }

    public void setOnTurnPageListener(TurnPageListener turnPageListener) {
        this.turnPageListener = turnPageListener;
    }

    /**
     * Forwards every turn to the listener; the top title is refreshed only when the chapter
     * changed.
     */
    public void onTurnPage(ZLTextPage oldPage, ZLTextPage newPage, boolean turnChapter, int newChapterIndex) {
        ReaderLog.d(LOG_TAG, "onTurnPage: oldPage:" + (oldPage == null ? "null" : oldPage.f + oldPage.g) + "newPage" + (newPage == null ? "null" : (newPage.f + newPage.g)) + "isTurnChapter:" + turnChapter);
        if (turnPageListener != null) {
            turnPageListener.onTurnPage(oldPage, newPage, turnChapter);
        }
        if (turnChapter) {
            updateTopTitle(newChapterIndex);
        }
    }

    /**
     * Voice-mode re-layout: the engine's pages are cleared and the chapter of currentPage (or the
     * adapter's voice page) is rebuilt. The adapter's data is replaced, and the view returns to
     * the page matching currentPage's f and g.
     */
    public void repaintTTSPage() {
        if (getFbReaderApp() != null) {
            getFbReaderApp().x();
        }

        if (currentPage == null) {
            currentPage = adapter.getCurrentPageForTTS(recyclerView);
        }

        if (currentPage == null) {
            return;
        }

        TextRenderEngine.getInstance().clear();
        TextRenderEngine.getInstance().buildChapterTextPages(TextPageView.getPaintContext(new Canvas(), getContext()), currentPage.f, new TextRenderEngine.BuildChapterPageListener() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(List<ZLTextPage> newPageList) {
                if (adapter == null) {
                    return;
                }
                adapter.setData(newPageList);
                scrollToChapterPosition(currentPage.f, currentPage.g);
            }
        });
    }

    /**
     * With false, existing items are rebound on the UI thread, as changeBackgroundColor does. With
     * true, as changeFontSize does, the current chapter is rebuilt from the engine and the view
     * scrolls back to the same chapter and page index. x() is called on the reader app first in
     * both cases.
     */
    public void repaint(final boolean copyCurrentPage) {
        if (getFbReaderApp() != null) {
            getFbReaderApp().x();
        }

        if (!copyCurrentPage) {

            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
            return;
        }
        if (currentPage == null) {
            currentPage = adapter.getCurrentPage(recyclerView);
        }

        if (currentPage == null) {
            return;
        }
        ReaderLog.d(LOG_TAG, "repaint currentPage :" + currentPage.f + "-" + currentPage.g);
        TextRenderEngine.getInstance().clear();

        TextRenderEngine.getInstance().buildChapterTextPages(TextPageView.getPaintContext(new Canvas(), getContext()), currentPage.f, new TextRenderEngine.BuildChapterPageListener() {
            @Override
            public void onError(String msg) {
                ReaderLog.d(LOG_TAG, "repaintPage onError:");
            }

            @Override
            public void onSuccess(List<ZLTextPage> newPageList) {
                if (adapter == null) {
                    return;
                }
                ReaderLog.d(LOG_TAG, "repaintPage newPageSize:" + newPageList.size());
                adapter.setData(newPageList);
                scrollToChapterPosition(currentPage.f, currentPage.g);
            }
        });
    }

    /**
     * Runs on the UI thread because it may be called from a render callback; positions not found
     * are dropped by positionToPage.
     */
    private void scrollToChapterPosition(int chapterIndex, String pageIndex) {
        final int finalChapterIndex = chapterIndex;
        final String finalPageIndex = pageIndex;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int position = getAdjustedPosition(finalChapterIndex, finalPageIndex);
                positionToPage(position);
            }
        });
    }

    /**
     * The reader app is the global application instance cast to FBReaderApp; it may be null, which
     * callers check.
     */
    private FBReaderApp getFbReaderApp() {
        return (FBReaderApp) ReaderBaseApplication.Instance();
    }

    /**
     * Order: the app's e(bgName), the theme update, an item rebind, this view's background, the
     * error view's night mode, then a title refresh with -1.
     */
    public void changeBackgroundColor(final String bgName) {

        if (getFbReaderApp() != null) {
            getFbReaderApp().e(bgName);
        }
        ReaderUtility.updateReaderTheme(getContext(), bgName);
        repaint(false);
        setBackgroundColor(ReaderUtility.getAdBgColorByTheme(getContext()));
        if (errorView != null) {
            errorView.onNightModeChange(ReaderUtility.isNightMode());
        }
        updateTopTitle(-1);
        ReaderLog.d(LOG_TAG, "changeBackgroundColor:" + bgName);

    }

    /**
     * After i.c().a(increase), the current chapter's pages are rebuilt by repaint(true).
     */
    public void changeFontSize(final boolean increase) {
        i.c().a(increase);
        repaint(true);
        ReaderLog.d(LOG_TAG, "changeFontSize size:" + increase);
    }

    /**
     * Runs LinkBarRefreshRunnable on the UI thread with the given index; theme changes and
     * initCurrentPage pass -1.
     */
    public void updateTopTitle(int newChapterIndex) {
        ThreadUtils.runOnUiThread(new LinkBarRefreshRunnable(LiteReaderView.this, newChapterIndex));
    }

    /**
     * The flag is set synchronously, but the overlay is shown on the UI thread. The controller is
     * created on first use inside the loading container. Cancelling the overlay calls a() on the
     * reader app. A timed dismissal is then scheduled through postDelayDissdialog.
     */
    public void showLoading() {
        ReaderLog.d(LOG_TAG, "showLoading");
        if (loading) {
            return;
        }
        loading = true;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout container =  findViewById(R.id.layoutLoadingContainer);
                if (loadingController == null) {
                    loadingController = new LoadingViewController(getContext(), container);
                }
                d loadingColor = new d(0,0,0,0);
                loadingController.setBackgroundColor(ColorConverter.toColorInt(loadingColor, loadingColor.a));
                container.setVisibility(VISIBLE);
                loadingController.show(null, new LoadingViewController.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        if (getFbReaderApp() != null) {
                            getFbReaderApp().a();
                        }
                    }
                });
            }
        });
        postDelayDissdialog();
    }

    /**
     * Clears the flag at once; the container is hidden on the UI thread only if an overlay was
     * ever created.
     */
    public void dismissLoading() {
        ReaderLog.d(LOG_TAG, "dismissLoading");
        loading = false;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingController != null) {
                    RelativeLayout loadingLayout =  findViewById(R.id.layoutLoadingContainer);
                    loadingLayout.setVisibility(GONE);
                    loadingController.hide();
                }
            }
        });

    }

    /**
     * Flag is 16 in night mode and 8 otherwise, combined with 1; example: night gives 16 | 1 = 17
     * and day gives 9.
     */
    public void showBookNormalError() {
        int errorFlat = (ReaderUtility.isNightMode() ? 16 : 8) | 1;
        showErrorView(errorFlat);
    }

    public void showBookUnShelveError() {
        StatisticUtils.ubcExceptionPageShow("booklost");
        // Same mode bits combined with 2, giving 18 at night and 10 by day; the top text is also
        // cleared.
        int errorFlat = (ReaderUtility.isNightMode() ? 16 : 8) | 2;
        showErrorView(errorFlat);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (topTextView != null) {
                    topTextView.setText("");
                }
            }
        });
    }


    /**
     * Does nothing while the adapter is showing an error item, so the list error and the overlay
     * are not both shown. The overlay is created once and added last, so it draws over the list.
     * Its retry listener is replaced on every call; network and book retries reopen the book, and
     * chapter retry does nothing.
     */
    private void showErrorView(final int errorFlat) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && adapter.isErrorViewHolder()) {
                    return;
                }
                if (errorView == null) {
                    boolean isPiratedBook = isPiratedWebsiteRead();
                    errorView = new LiteErrorView(getContext(), isPiratedBook);
                    addView(errorView);
                }
                errorView.setVisibility(VISIBLE);
                errorView.changeMode(errorFlat);
                errorView.setOnErrorRetryListener(new LiteErrorView.OnErrorRetryListener() {
                    @Override
                    public void retryNetwork() {
                        reopenBook();
                    }

                    @Override
                    public void retryChapter() {

                    }

                    @Override
                    public void retryBook() {
                        reopenBook();
                    }

                    @Override
                    public void exitTransReader() {
                        if (hostActivity != null) {
                            hostActivity.goToBookSourceSite();
                        }
                    }
                });
            }
        });


    }

    /**
     * Hides the overlay on the UI thread; nothing to do if it was never created.
     */
    private void hideErrorView() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorView != null) {
                    errorView.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Key and value of the control JSON that picks the plain toast style for both page-limit
     * toasts.
     */
    private static final String CTRL_TYPE = "toastType";
    private static final String CTRL_TYPE_NORMAL_TOAST = "normal";

    public void showFirstPageToast() {
        NetworkStateHelper.showToast(getContext(), ControlJson.of(CTRL_TYPE).append(CTRL_TYPE_NORMAL_TOAST).build(),
                     ControlJson.of("dialog").append("toast").append("firstPage").build());
    }


    public void showEndPageToast() {
        NetworkStateHelper.showToast(getContext(), ControlJson.of(CTRL_TYPE).append(CTRL_TYPE_NORMAL_TOAST).build(),
                ControlJson.of("dialog").append("toast").append("lastPage").build());
    }

    /**
     * Scans forward from the item after the given page and returns the first non-null page in
     * state Ready. It returns null when the given page is null or no such page follows.
     */
    public ZLTextPage getNextWordPage(ZLTextPage playingTTSPage) {
        if (playingTTSPage == null) {
            return null;
        }
        int currentIndex = adapter.getPosition(playingTTSPage);
        int maxIndex = adapter.getItemCount();
        ZLTextPage nextWordPage = null;
        for (int i = currentIndex + 1; i < maxIndex; i++) {
            ZLTextPage msg = adapter.getTextPage(i);
            if (msg == null) {
                continue;
            }
            if (msg.h == ZLTextPage.PageDataState.Ready) {
                nextWordPage = msg;
                break;
            }
        }
        return nextWordPage;
    }

    /**
     * Besides locking scrolling through the layout manager, the flag is handed to the adapter so
     * its items can change for voice mode.
     */
    public void setVoicePlaying(boolean voicePlaying) {
        this.voicePlaying = voicePlaying;
        if (adapter != null) {
            adapter.setIsVoicePlaying(voicePlaying);
        }
    }

    /**
     * Sets voicePlaying directly, without telling the adapter through setIsVoicePlaying, and asks
     * the adapter to filter ads and banners.
     */
    public void filterADAndBar() {
        voicePlaying = true;
        if (adapter != null) {
            adapter.filterADAndBanner(true);
        }
    }

    /**
     * Error codes passed to onError; only -1, -2 and -3 are sent from this class.
     */
    public interface IGoPositionListener {
        int ERROR_CODE_PARAM_IS_INVALID = -1;
        int ERROR_CODE_LOADING_DATA_ERROR = -2;
        int ERROR_CODE_LOADING_EXIST = -3;
        int ERROR_CODE_UNKNOWN = -4;

        void onError(int errorCode, String errorMsg);

        void onSuccess(int targetChapterIndex, int position);
    }

    /**
     * Only when nothing is recorded yet: creates an Empty placeholder page for the chapter so
     * chapter-based logic has a baseline, then refreshes the title with -1.
     */
    public void initCurrentPage(int chapterIndex) {
        if (currentPage == null) {
            currentPage = new ZLTextPage();
            currentPage.f = chapterIndex;
            currentPage.h = ZLTextPage.PageDataState.Empty;
            updateTopTitle(-1);
        }
    }

    /**
     * Scrolls on the UI thread to an adapter position. A negative position becomes 0 only for
     * pirated-site books; out-of-range values are logged and ignored. After scrolling, a turn
     * check is posted: checkPageTurn in voice mode, otherwise dispatchOnTurnPageEvent.
     */
    final void positionToPage(final int position) {

        ReaderLog.d(LOG_TAG, "positionToPageIndex" + position);
        final int pageIndex = position;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (recyclerView == null) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                int targetPageIndex = pageIndex;
                LiteReaderActivity activity = ReaderUtility.getLightReader();
                if ((activity != null) && activity.getBookInfo().getPiratedWebsiteReadExp() && pageIndex < 0) {
                    targetPageIndex = 0;
                }

                // Example: pirated book with position -1 scrolls to item 0; a normal book with -1,
                // or any position equal to the item count, is only logged.
                if (targetPageIndex >= 0 && targetPageIndex < adapter.getItemCount()) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(targetPageIndex, 0);
                    if (voicePlaying) {
                        postCheckPageTurn();
                    } else {
                        postDispatchTurnPage();
                    }

                } else {
                    ReaderLog.d(LOG_TAG, "positionToPage return:" + targetPageIndex + "-" + adapter.getItemCount());
                }
            }
        });
    }

    /**
     * The three checks below return false without an adapter or list, otherwise the adapter's
     * answer for the current layout manager.
     */
    public boolean isEndPageShowingInBook() {
        if (adapter == null || recyclerView == null) {
            return false;
        }
        return adapter.isEndPageInBookShowing((LinearLayoutManager) recyclerView.getLayoutManager());
    }

    public boolean isEndPageShowingInPiratedBook() {
        if (adapter == null || recyclerView == null) {
            return false;
        }
        return adapter.isEndPageInPiratedBookShowing((LinearLayoutManager) recyclerView.getLayoutManager());
    }

    public boolean isFirstPageShowingInBook() {
        if (adapter == null || recyclerView == null) {
            return false;
        }
        return adapter.isFirstPageInBookShowing((LinearLayoutManager) recyclerView.getLayoutManager());
    }

    /**
     * True when the voice page is the last loaded item and the last loaded page belongs to the
     * book's end chapter.
     */
    public boolean isEndPageInBook() {
        if (adapter == null || recyclerView == null) {
            return false;
        }
        int index = adapter.getPosition(playingTTSPage);
        ZLTextPage endPage = adapter.getLastPage();
        if (endPage == null) {
            return false;
        }
        return adapter.isEndPageInLoadedPages(index) && BookDataUtils.isEndChapter(endPage.f);
    }

    /**
     * Scrolls the given page, or the first visible item when null, to the top and makes it the
     * voice page; unlike goNextItem, no turn check is posted.
     */
    public void moveCurrPageToTop(ZLTextPage textPage) {
        if (layoutManager != null) {
            int index;
            if (textPage == null) {
                index = layoutManager.findFirstVisibleItemPosition();
            } else {
                index = adapter.getPosition(textPage);
            }
            scrollToPosition(index);

            previousPage = playingTTSPage;
            playingTTSPage = adapter.getTextPage(index);
        }
    }

    public void setMoreDataLoadedListener(OnMoreDataLoadedListener moreDataLoadedListener) {
        this.moreDataLoadedListener = moreDataLoadedListener;
    }

    /**
     * Hides the menu and top menu on any scroll of at least 10 px in either direction, and hides
     * search once the superclass has accumulated at least 5 of downward scroll. It also sends a
     * scroll statistic when the current page is its chapter's end page.
     */
    private void initToggleSearchScrollListener() {
        recyclerView.addOnScrollListener(new ToggleSearchViewScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (menuHideListener != null && ((Math.abs(dy) >= 10) || (Math.abs(dx) >= 10))) {
                    menuHideListener.hideMenu();
                    LiteReaderActivity liteReaderActivity = ReaderUtility.getLightReader();
                    if (liteReaderActivity != null) {
                        liteReaderActivity.hideTopMenu();
                    }
                }

                if ((accumulatedDownScroll >= 5) && screenTouchListener != null) {
                    screenTouchListener.hideSearch();
                }
                mPreCheckTime = System.currentTimeMillis();
                if (adapter != null) {
                    final ZLTextPage currentTextPage = getCurrentTextPage();
                    ZLTextPage endPage = adapter.getChapterEndPage(getCurrentTextPageChapterIndex());
                    if (endPage != null && currentTextPage != null && currentTextPage == endPage) {
                        LiteReaderActivity readerActivity = ReaderUtility.getLightReader();
                        if (readerActivity != null) {
                            BookInfo bookInfo = readerActivity.getBookInfo();
                            if (bookInfo != null) {
                                // dy > 0 is reported as scrolldown; zero or negative dy as
                                // scrollup.
                                String isPirate = (bookInfo.getPiratedWebsiteReadExp()) ? "novel_hijack" : "novel_encode";
                                String direct = (dy > 0) ? "scrolldown" : "scrollup";
                                // Throttle: at most one event per 5000 ms across all instances.
                                // The distance sent is b() of the page minus the height returned
                                // by getPageHeightInSight, and cpid is added only when the
                                // repository has a provider.
                                if (mPreCheckTime - mLastCheckTime > 5000) {
                                    int viewHeight = ReaderUtility.getPageHeightInSight(currentTextPage, currentTextPage.c());
                                    int cont = currentTextPage.b() - viewHeight;
                                    String distance = cont + "";
                                    PiratedChapterExtra piratedChapterExtra = ReaderBookRepository.getInstance().getPiratedChapterExtra();
                                    String cpid = (piratedChapterExtra != null) ? (piratedChapterExtra.provider) : "";
                                    HashMap<String, String> ubcParams = new HashMap<>();
                                    ubcParams.put("bookid", bookInfo.getId());
                                    ubcParams.put("cid", "" + currentTextPage.f);
                                    if (!TextUtils.isEmpty(cpid)) {
                                        ubcParams.put("cpid", cpid);
                                    }
                                    StatisticsProxy.ubc(readerActivity, "1244", "vscroll", direct ,"zhuanma", isPirate, distance, ubcParams);
                                    mLastCheckTime = mPreCheckTime;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Measures the list height after the next layout if it is still unknown, so later
                // taps can be classified without waiting.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (heightWrapper == null || heightWrapper.getIntHeightNumber() == 0) {
                        heightWrapper = new ViewHeightWrapperUtil();
                        LiteReaderView.this.recyclerView.post(new Runnable() {
                            public void run() {
                                heightWrapper.setIntHeightNumber(LiteReaderView.this.recyclerView.getMeasuredHeight());
                            }
                        });
                    }
                }
                // Accumulated scroll totals restart from zero each time the list comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    accumulatedUpScroll = 0;
                    accumulatedDownScroll = 0;
                }
            }
        });
    }

    /**
     * Passes both recommendation settings to the adapter; does nothing before it exists.
     */
    public void setBookRecommenFraqAndItemCount(int bookRecommenFraq, int bookRecommenItemCount) {
        if (adapter != null) {
            adapter.setBookRecommendFrq(bookRecommenFraq);
            adapter.setBookRecommendItem(bookRecommenItemCount);
        }
    }

    /**
     * Adapter callbacks for ad and banner data changes; initView registers empty handlers.
     */
    static public interface OnPagesChanged{
        void onADdatasChange();
        void onBannerDatasChange();
    }

    /**
     * onMoreDataLoadedFail is sent through notifyMoreDataLoadFailed.
     */
    public interface OnMoreDataLoadedListener {
        void onMoreDataLoaded();

        void onMoreDataLoadedFail();
    }

    /**
     * chapterChange is true when the old and new pages differ in f.
     */
    public interface TurnPageListener {
        void onTurnPage(ZLTextPage oldPage, ZLTextPage newPage, boolean chapterChange);
    }

    /**
     * The view calls toggleMenu on middle taps and hideSearch on downward scrolls.
     */
    public interface OnScreenTouchListener {
        void toggleMenu();

        void showSearch();

        void hideSearch();
    }
    /**
     * Called when the list scrolls at least 10 px in either direction.
     */
    public interface OnMenuHideListener {
        void hideMenu();
    }
}
