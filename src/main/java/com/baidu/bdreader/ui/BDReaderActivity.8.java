package com.baidu.bdreader.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.baidu.bdreader.R;
import com.baidu.bdreader.autoflip.AutoFlipManager;
import com.baidu.bdreader.autoflip.widget.AutoFlipView;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNoteView;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.IChargeListener;
import com.baidu.bdreader.charge.model.ChapterInfoModel;
import com.baidu.bdreader.entity.FullTextSearchEntity;
import com.baidu.bdreader.helper.BDReaderCloudSyncHelper;
import com.baidu.bdreader.helper.ReaderConfigHelper;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.model.LayoutEventType;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.tts.listenr.IBDListenBookListener;
import com.baidu.bdreader.tts.listenr.ITTSListener;
import com.baidu.bdreader.ui.base.widget.AnnotationCardView;
import com.baidu.bdreader.ui.listener.ILayoutEventlistener;
import com.baidu.bdreader.ui.listener.IReaderEventListener;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderPagerAdapter;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.TimerUtil;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BDReaderActivity extends Activity implements IChargeListener, ITTSListener, BDReaderMenuInterface
        .IBookMarkCatalogListener, ILayoutEventlistener {
    public static boolean canScroll = true;
    public static int mScreenIndex = 0;
    public static int mScreenCount;

    public static WKBook mWkBook;
    private final String TAG = "NetdiskNovel/BDReaderActivity" + hashCode();
    private ImageView mCompaignButtonView;
    private AnnotationCardView mAnnotationCardFrameLayout;
    private static boolean isShowDialog;//是否有dialog弹出
    public SlideFlipViewPager mViewPager;
    private BDReaderPagerAdapter mAdapter;
    private static IReaderEventListener mIReaderEventListener;
    private int keyCounts = 0;

    private static IBDListenBookListener mIListenBook;
    private boolean mListenSwitch = false;
    private boolean mIsAutoFlipSwitch = false;
    private boolean mUseVolumnForPage = true;
    public static boolean mIsSearchMode = false;
    private int mSearchResultPosition;
    private LinearLayout mFullTextSearchMenu;
    private List<FullTextSearchEntity> mSearchResultList = new ArrayList<>();
    private BDReaderNoteView mBDReaderNoteView;
    private boolean historyCloudSyncFinish = false;
    private String mSearchWord;
    private RelativeLayout mRootLayoutView;
    private boolean searchComplete = false;
    private ArrayList<WKBookmark> deduplicationResult = new ArrayList<>();
    private TimerUtil mFirstDrawTimerUtil;
    private boolean isFullTextSearchMode = false;
    private boolean isOnPause = false;
    private boolean mFullBookCompleted = false;
    private BDReaderMenuInterface.IBDReaderMenu mBDReaderMenu;
    private RelativeLayout mBDReaderMenuContainer;
    private RelativeLayout mProgressBar;
    private TextView mProgressBarTextView;
    private LayoutManager mLayoutManager;

    private static LinkedList<RefreshPayLayoutListener> mRefreshPayLayoutListenerList;
    private boolean isTalkBackOpen = false;
    private AutoFlipView mAutoFlipView;

    public interface RefreshPayLayoutListener {
        void setOnSearchMode(boolean isOnSearchMode);
    }

    /**
     * The menu container is brought in front of the progress overlay when a menu exists, so the
     * menu stays usable while loading. Auto-flip is stopped so pages do not flip during the load.
     */
    private void showProgressBar(boolean smooth, WKBookmark bookmark) {
        if (mProgressBar != null) {
            mProgressBar.bringToFront();
            if (mBDReaderMenu != null) {
                mBDReaderMenuContainer.bringToFront();
            }
            mProgressBar.setBackgroundColor(Color.parseColor(ReaderConfigHelper.getCustomizedBackground
                    (getApplicationContext())));
            mProgressBar.setVisibility(View.VISIBLE);
            //如果书签内容为空显示"正在加载图书"
            if (mProgressBarTextView != null) {
                mProgressBarTextView.setVisibility(View.VISIBLE);
                // An empty or null bookmark falls back to the default loading text.
                if (bookmark != null && !TextUtils.isEmpty(bookmark.getContent())) {
                    mProgressBarTextView.setText(bookmark.getContent());
                } else {
                    mProgressBarTextView.setText("正在加载图书");
                    mProgressBarTextView.setVisibility(View.VISIBLE);
                }
            }
            stopAutoFlipWhenLoading();
        }
    }

    /**
     * This does the same as the bookmark overload, but labels the overlay with the chapter title.
     */
    private void showProgressBar(boolean smooth, ChapterInfoModel model) {
        if (mProgressBar != null) {
            mProgressBar.bringToFront();
            if (mBDReaderMenu != null) {
                mBDReaderMenuContainer.bringToFront();
            }
            mProgressBar.setBackgroundColor(Color.parseColor(ReaderConfigHelper.getCustomizedBackground
                    (getApplicationContext())));
            mProgressBar.setVisibility(View.VISIBLE);
            //如果章节标题为空显示"正在加载图书"
            if (mProgressBarTextView != null) {
                mProgressBarTextView.setVisibility(View.VISIBLE);
                if (model != null && !TextUtils.isEmpty(model.title)) {
                    mProgressBarTextView.setText(model.title);
                } else {
                    mProgressBarTextView.setText("正在加载图书");
                    mProgressBarTextView.setVisibility(View.VISIBLE);
                }
            }
            stopAutoFlipWhenLoading();
        }
    }

    public BDReaderNoteView getNoteView() {
        return mBDReaderNoteView;
    }

    /**
     * 退出搜索模式
     */
    public void exitSearchMode() {
        mIsSearchMode = false;
        bottomAdShowOrHideForsearch(true);
        if (mFullTextSearchMenu != null && mBDReaderNoteView != null) {
            if (mFullTextSearchMenu.isShown()) {
                mFullTextSearchMenu.setVisibility(View.GONE);
                mBDReaderNoteView.hideNoteView();
            }
        }

        // Every registered pay layout is told that search mode ended. The list is static and
        // shared across instances.
        if (mRefreshPayLayoutListenerList != null && mRefreshPayLayoutListenerList.size() > 0) {
            for (int i = 0; i < mRefreshPayLayoutListenerList.size(); i++) {
                mRefreshPayLayoutListenerList.get(i).setOnSearchMode(false);
            }
        }
        isFullTextSearchMode = false;
    }

    private void refreshPayLayout() {
        if (mRefreshPayLayoutListenerList != null && mRefreshPayLayoutListenerList.size() > 0) {
            for (int i = 0; i < mRefreshPayLayoutListenerList.size(); i++) {
                mRefreshPayLayoutListenerList.get(i).setOnSearchMode(true);
            }
        }
    }

    /**
     * 进入搜索模式
     */
    public void enterSearchMode(int position) {
        // mBDReaderNoteView and mLayoutManager must not be null here.
        mBDReaderNoteView.hideNoteView();

        if (mSearchResultList == null) {
            return;
        }
        // position must be a valid index into the current results. Only row 0 of the position
        // table is used, read as screen, paragraph, start, length, x and y. A table with no rows,
        // or a row shorter than six, throws.
        int[][] retrievalPosition = mSearchResultList.get(position).getPosition();
        int screenIndex = retrievalPosition[0][0];
        int paragIndex = retrievalPosition[0][1];
        int start = retrievalPosition[0][2];
        int len = retrievalPosition[0][3];
        int x = retrievalPosition[0][4];
        int y = retrievalPosition[0][5];
        mLayoutManager.drawOneRetrieval(screenIndex, paragIndex, start, len, x, y);
        mBDReaderNoteView.setDrawFinish(false);
        if (mFullTextSearchMenu != null) {
            bottomAdShowOrHideForsearch(false);
            if (BDReaderState.isNightMode) {
                mFullTextSearchMenu.setBackgroundColor(Color.parseColor("#1d1d1f"));
            } else {
                mFullTextSearchMenu.setBackgroundColor(Color.parseColor("#e6ffffff"));
            }
            // The search flag and the selected position are set only when the search menu exists.
            mFullTextSearchMenu.setVisibility(View.VISIBLE);
            isFullTextSearchMode = true;
            mSearchResultPosition = position;
        }
    }

    public void stopSearch() {
        mLayoutManager.stopRetrievalThread();
        mLayoutManager.cancelRetrievalThread();
    }

    /**
     * 启动编排搜索
     */
    public void startSearch(String key) {
        mSearchWord = key;
        searchComplete = false;
        if (deduplicationResult != null) {
            deduplicationResult.clear();
        }
        if (mSearchResultList != null) {
            mSearchResultList.clear();
        }
        mLayoutManager.startRetrievalThread(key);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        keyCounts++;
        if (mViewPager == null) {
            return false;
        }
        // Volume keys page only when volume paging is enabled and listening is off; BACK always
        // enters this branch. Any other key here returns false without reaching super.
        if ((mUseVolumnForPage && !mListenSwitch) || keyCode == KeyEvent.KEYCODE_BACK) {
            // While auto-flip runs, every key in this branch is swallowed on key-down; onKeyUp
            // handles the volume keys as speed changes and BACK as stop.
            if (mIsAutoFlipSwitch) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                // 菜单键进入菜单栏
                if (!getBDReaderNotationListener().isShowingNote()) {
                    showMenuDialog();
                    exitSearchMode();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                //批注卡显示时只隐藏批注卡,一次按键只处理一次翻页
                if (keycodeVolumeDown && !getBDReaderNotationListener().isShowingNote() && (mAnnotationCardFrameLayout ==
                        null || !mAnnotationCardFrameLayout.isShown())
                        && mViewPager.isScrollFinish() && canScroll) {
                    keycodeVolumeDown = false;
                    mViewPager.gotoNextPage();
                    exitSearchMode();
                } else {
                    if (mAnnotationCardFrameLayout != null && mAnnotationCardFrameLayout.isShown()) {
                        mAnnotationCardFrameLayout.hide();
                    }
                    exitSearchMode();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                if (keycodeVolumeUp && !getBDReaderNotationListener().isShowingNote() && (mAnnotationCardFrameLayout ==
                        null || !mAnnotationCardFrameLayout.isShown())
                        && mViewPager.isScrollFinish() && canScroll) {
                    keycodeVolumeUp = false;
                    mViewPager.gotoPrePage();
                    exitSearchMode();
                } else {
                    if (mAnnotationCardFrameLayout != null && mAnnotationCardFrameLayout.isShown()) {
                        mAnnotationCardFrameLayout.hide();
                    }

                    exitSearchMode();
                }
                return true;
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These latches are static, so they are shared by every instance of this activity.
     */
    private static boolean keycodeVolumeDown = true;
    private static boolean keycodeVolumeUp = true;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // keyCounts pairs each key-up with a key-down seen by this activity. A key-up without one,
        // such as the release of a key pressed before the activity got focus, is consumed and
        // ignored.
        if (keyCounts <= 0) {
            return true;
        } else {
            keyCounts--;
        }
        if (mViewPager == null) {
            return false;
        }
        if ((mUseVolumnForPage && !mListenSwitch) || keyCode == KeyEvent.KEYCODE_BACK) {
            // In auto-flip mode volume-down lowers the level and volume-up raises it. The toast
            // shows the level plus one, so level 0 reads as 1.
            if (mIsAutoFlipSwitch) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    int currentLevel = AutoFlipManager.decreaseLevel(this);
                    mAutoFlipView.setRoundTime(AutoFlipManager.convertLevel2Time(currentLevel));
                    toast(R.string.auto_flip_now_level, "" + (currentLevel + 1));
                } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    int currentLevel = AutoFlipManager.increaseLevel();
                    mAutoFlipView.setRoundTime(AutoFlipManager.convertLevel2Time(currentLevel));
                    toast(R.string.auto_flip_now_level, "" + (currentLevel + 1));
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    stopAutoFlip();
                    toast(R.string.auto_flip_exit);
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // 延迟50ms后才允许下一次音量键翻页
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keycodeVolumeDown = true;
                    }
                }, 50);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keycodeVolumeUp = true;
                    }
                }, 50);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK && !isOnPause) {
                LogUtil.i(TAG, "mListenSwitch = " + mListenSwitch + " mIListenBook = " + mIListenBook);
                if (mListenSwitch && mIListenBook != null) {
                    mIListenBook.stopSpeak(this);
                    return true;
                } else if (isFullTextSearchMode) {
                    exitSearchMode();
                    return true;
                } else if (mBDReaderNoteView.isShown()) {
                    mBDReaderNoteView.hideNoteView();
                } else {
                    // With the menu open and no guide shown, an open dialog is closed first and
                    // the menu stays. The dialog flag is cleared in both cases.
                    if (!hasGuide() && mBDReaderMenu != null && mBDReaderMenu.isShow()) {
                        //如果弹出的是对话框，先关闭对话框
                        if (getShowDialogStatus()) {
                            if (mIReaderEventListener != null) {
                                mIReaderEventListener.onCloseCurrentDialog();
                            }
                        } else {
                            mBDReaderMenu.hide(isTalkBackOpen);
                            // The menu container is left visible when TalkBack is on, so its hide
                            // call runs with that flag.
                            if (!isTalkBackOpen) {
                                mBDReaderMenuContainer.setVisibility(View.GONE);
                            }
                        }
                        setShowDialogStatus(false);
                        return true;
                    }
                    if (mAnnotationCardFrameLayout.isShown()) {
                        mAnnotationCardFrameLayout.hide();
                    } else {
                        hideProgressBar();
                        // Leaving is handed to the listener only when both listeners are set;
                        // otherwise the activity finishes itself.
                        if (mIReaderEventListener != null && NetDiskEvent.ibdReaderEventListener != null) {
                            mIReaderEventListener.onBackPressed();
                        } else {
                            finish();
                        }
                    }
                }
                return true;
            }
            return false;
        }
        // Unhandled keys fall through to super.onKeyDown, not super.onKeyUp.
        return super.onKeyDown(keyCode, event);
    }

    public boolean getShowDialogStatus() {
        return isShowDialog;
    }

    public void setShowDialogStatus(boolean isShowDialog) {
        BDReaderActivity.isShowDialog = isShowDialog;
    }

    @Override
    public void onScreenCountChange(int screenIndex, int screenCount, boolean isRefresh) {
        LogUtil.i(TAG, "onScreenCountChange screenIndex = " + screenIndex + " screenCount = " + " " + screenCount);
        if (mAdapter != null) {
            mAdapter.setHasSetCount(true);
        }
        if (screenCount >= 0) {
            mScreenCount = screenCount;
            setReadingProgressMax(screenCount);
        }

        if (screenIndex >= 0) {
            setReadingProgressCurrent(screenIndex, false);
            mViewPager.setCurrentItem(screenIndex, isRefresh);
        }

        if (isRefresh) {
            reFreshBody(isRefresh);
        }
        refreshReaderFooterView(!mFullBookCompleted);
        setReaderReminderVisibility();
        refreshDocInfo();

        if (mIReaderEventListener != null) {
            // mWkBook must be set before composition reports in here, because its uri is read
            // whenever a reader event listener exists.
            mIReaderEventListener.onComposed(this, mWkBook.mUri);
        }
    }

    @Override
    public void onLoadCompleted(LayoutEventType type) {
        mFirstDrawTimerUtil.end();
        if (mAdapter == null) {
            return;
        }
        refreshReaderFooterView(!mFullBookCompleted);
        refreshDocInfo();
    }

    @Override
    public void onLoading(LayoutEventType type) {
        if (mAdapter == null) {
            return;
        }
        // The chapter shown on the overlay comes from the static mScreenIndex, so it is the
        // current screen's chapter.
        showProgressBar(true, ChargeManeger.instance().getChapterInfoModel(mScreenIndex));
        refreshReaderFooterView(!mFullBookCompleted);
    }

    public void cleanBodyCache() {
        // Children are walked from last to first. A null root view is skipped.
        for (int i = mViewPager.getChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null) {
                readerRootView.cleanBodyCache();
            }
        }
    }

    /**
     * Refreshes the visible child pages. The result is false only when the page at mScreenIndex
     * failed to refresh; other pages that fail leave it true.
     */
    public boolean reFreshBody(boolean isRefresh) {
        boolean refreshSuccess = true;
        refreshShadow();
        if (mViewPager == null) {
            return refreshSuccess;
        }
        for (int i = mViewPager.getChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            // If any child is more than 3 screens from the current index, the pager children are
            // stale. The overlay is hidden and the refresh stops early with true.
            if (readerRootView != null && Math.abs(mScreenIndex - readerRootView.getScreenIndex()) > 3) {
                hideProgressBar();
                return refreshSuccess;
            }
            if (readerRootView != null) {
                boolean result = readerRootView.refreshBody(isRefresh);
                if (result) {
                    hideProgressBar();
                    readerRootView.refreshDocInfo();
                    // Cloud history sync starts once per activity, after the first page body
                    // renders.
                    if (!historyCloudSyncFinish) {
                        historyCloudSyncFinish = true;
                        BDReaderCloudSyncHelper.getInstance(this).historyCloudSync(this, getBDReaderNotationListener
                                ());
                    }
                } else {
                    if (readerRootView.getScreenIndex() == mScreenIndex) {
                        refreshSuccess = false;
                    }
                }
                readerRootView.refreshBackground();
            }
        }
        if (mIReaderEventListener != null) {
            mIReaderEventListener.executeRightTopIcon(mCompaignButtonView);
        }
        return refreshSuccess;
    }

    public void refreshCompaignButtonView() {
        if (mIReaderEventListener != null) {
            if (mCompaignButtonView != null) {
                mCompaignButtonView.setVisibility(View.GONE);
            }
            mIReaderEventListener.executeRightTopIcon(mCompaignButtonView);
        }
    }

    /**
     * Only the child whose screen index equals index is refreshed. The overlay is hidden even if
     * no child matched.
     */
    public void reFreshBodyForSpecialView(int index) {
        if (mViewPager == null) {
            return;
        }
        for (int i = mViewPager.getChildCount() - 1; i >= 0; i--) {
            BDReaderRootView readerRootView = getReaderRootView(i);
            if (readerRootView != null) {
                if (readerRootView.getScreenIndex() == index) {
                    boolean result = readerRootView.refreshBody(true);
                    if (result) {
                        readerRootView.refreshDocInfo();
                    }
                    readerRootView.refreshBackground();
                }
            }
        }
        hideProgressBar();
        if (mIReaderEventListener != null) {
            mIReaderEventListener.executeRightTopIcon(mCompaignButtonView);
        }
    }

    public void hideBtn(final ImageView img) {
        if (img == null) return;
        // Posted to the main looper, so this may be called from any thread.
        new Handler(this.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    img.setAlpha(1f);
                    ObjectAnimator oa = ObjectAnimator.ofFloat(img, "alpha", 1f, 0f);
                    oa.setDuration(150);
                    oa.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            img.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            img.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                    oa.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    img.setVisibility(View.GONE);
                }
            }
        });
    }

    public void onViewBgChanged(int color, boolean async) {
        if (mRootLayoutView != null) {
            mRootLayoutView.setBackgroundColor(color);
            // The body and doc info are redrawn only when async is true; otherwise only the root
            // background changes.
            if (async) {
                reFreshBody(async);
                resetDocInfo();
            }
        }
    }

    @Override
    public void onResponseLayout(int screenIndex) {
        LogUtil.i(TAG, "onResponseLayout = " + screenIndex);
        mViewPager.setCurrentItem(screenIndex, true);
        reFreshBody(true);
    }

    @Override
    public void onRefreshSpecialView(int index) {
        // The body refresh targets index + 1, the screen after the one whose view was refreshed.
        mViewPager.refreshLastView(index);
        reFreshBodyForSpecialView(index + 1);
    }
}
