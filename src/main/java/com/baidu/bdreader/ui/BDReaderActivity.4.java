package com.baidu.bdreader.ui;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNoteView;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.IChargeListener;
import com.baidu.bdreader.charge.model.ChapterInfoModel;
import com.baidu.bdreader.charge.model.DictFileInfoModel;
import com.baidu.bdreader.entity.FullTextSearchEntity;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.theme.BDBookThemeManager;
import com.baidu.bdreader.tts.listenr.IBDListenBookListener;
import com.baidu.bdreader.tts.listenr.ITTSListener;
import com.baidu.bdreader.ui.listener.ILayoutEventlistener;
import com.baidu.bdreader.ui.listener.IReaderEventListener;
import com.baidu.bdreader.ui.listener.IReaderMenuEventListener;
import com.baidu.bdreader.ui.listener.IResourceListener;
import com.baidu.bdreader.ui.listener.RetrievalListener;
import com.baidu.bdreader.ui.widget.PullToRefreshBDReaderViewPager;
import com.baidu.bdreader.ui.widget.pulltorefresh.PullToRefreshBase;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.ClickUtils;
import java.util.ArrayList;
import java.util.List;

public class BDReaderActivity extends Activity implements IChargeListener, ITTSListener, BDReaderMenuInterface.IBookMarkCatalogListener , ILayoutEventlistener {

    public static WKBook mWkBook;
    private static int mFileType;
    private static int readMode;
    private static int mNoteAllowType = -1;
    public static int bookType = -1;
    private RelativeLayout mRootLayoutView;
    private boolean mListenSwitch = false;
    private boolean mIsAutoFlipSwitch = false;
    private List<FullTextSearchEntity> mSearchResultList = new ArrayList<FullTextSearchEntity>();
    private String mSearchWord;
    private boolean searchComplete = false;
    public static int mScreenCount = 0;
    public static int mScreenIndex = 0;
    public static ArrayList<DictFileInfoModel> mDictFileInfos;
    public static BDReaderMenuInterface.IBookMarkCatalogListener mIBookMarkCatalogListener;
    /**
     * 回调相关
     */
    private static RetrievalListener mBDReaderRetrievalListener;
    private static IReaderEventListener mIReaderEventListener;
    private static IReaderMenuEventListener sReaderMenuEventListener;
    private static IBDListenBookListener mIListenBook;
    private static IResourceListener mIResourceListener;
    private static OnReadContentListener mReadContentListener;
    private ArrayList<WKBookmark> deduplicationResult = new ArrayList<>();


    public interface OnReadContentListener {
        public String onReadContent(int chapterid, String[] pCryptKey, boolean isGzip) throws Exception;

        public String onReadPinYinContent(int chapterid, String[] pCryptKey) throws Exception;

        public void onSavePinYinFile(int chapterid, String[] pCryptKey, String unicode) throws Exception;

        public String onReadOriginFileContent(int chapterid, boolean isGzip) throws Exception;

        public boolean onReadExists(int chapterid, String uri);
    }

    private boolean mFullBookCompleted = false;

    private BDReaderMenuInterface.OnHeaderMenuClickListener mOnHeaderMenuClickListener = new BDReaderMenuInterface.OnHeaderMenuClickListener() {
        /**
         * 点击自动翻页按钮
         */
        @Override
        public void onAutoFlipClick() {
            if (mBDReaderMenu != null && !isTalkBackOpen) {
                mBDReaderMenu.hide();
            }
            if (mLayoutManager != null) {
                // Auto flip is refused on the last screen of the whole book, since there is no
                // page left to turn to.
                if(mLayoutManager.lastPageScreenOfFullBook(mViewPager.getCurrentItem())){
                    //最后一页不支持自动翻页
                    stopAutoFlip();
                    toast(R.string.auto_flip_over_exit);
                    return;
                }
                // Chapter purchase and pay screens stop auto flip as well, so flipping cannot skip
                // past a screen that needs user action.
                if (!mLayoutManager.chapterBuyPageScreen(mScreenIndex) && !mLayoutManager.payPageScreen(mScreenIndex)
                        ) {
                    startAutoFlip();
                } else {
                    stopAutoFlip();
                    toast(R.string.auto_flip_not_support);
                }
            }
        }

        /**
         * 点击搜索按钮
         */
        @Override
        public void onSearchClick(Context context, boolean isShowAll) {
            if (sReaderMenuEventListener != null) {
                showMenuDialog();
                sReaderMenuEventListener.onSearchClick(BDReaderActivity.this, isShowAll, mSearchResultList, mSearchWord, searchComplete);
                if (mLayoutManager != null) {
                    mLayoutManager.setRetrievalListener(new TextSearchListener() {
                        @Override
                        public void handleRetrievalOutput(int pageNum, boolean paragrapFlag, String text, int[][] position, WKBookmark wkBookmark) {
                            searchComplete = false;
                            if (paragrapFlag) {
                                // Paragraph-level hits are turned into real bookmarks and compared
                                // by paragraph and word index; a hit already in
                                // deduplicationResult is not reported again.
                                WKBookmark bk = convertDictBK2RealBK(wkBookmark, false);
                                if (bk == null || wkBookmark == null) {
                                    return;
                                }
                                //重复点的结果不提交
                                if (deduplicationResult == null) {
                                    deduplicationResult = new ArrayList<>();
                                }
                                bk.mParagraphIndex = wkBookmark.mParagraphIndex;
                                bk.mWordIndex = wkBookmark.mWordIndex;
                                if (deduplicationResult.contains(bk)) {
                                    return;
                                }
                                deduplicationResult.add(bk);
                            } else {
                                // A non-paragraph hit resets the dedup set, so later paragraph
                                // hits are counted fresh.
                                if (deduplicationResult != null) {
                                    deduplicationResult.clear();
                                }
                            }

                            // The chapter name stays empty when lookup fails or returns no model;
                            // a lookup exception only skips the name and does not drop the result.
                            String chapterName = "";
                            try {
                                ChapterInfoModel vi = ChargeManeger.instance().getChapterInfoModel(wkBookmark);
                                if (vi != null) {
                                    chapterName = vi.title;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            FullTextSearchEntity fullTextSearchEntity = new FullTextSearchEntity();
                            fullTextSearchEntity.setPageNum(pageNum);
                            fullTextSearchEntity.setChapterName(chapterName);
                            fullTextSearchEntity.setContent(text);
                            fullTextSearchEntity.setPosition(position);
                            if (mSearchResultList != null) {
                                mSearchResultList.add(fullTextSearchEntity);
                                // mBDReaderRetrievalListener is called without a null check, so it
                                // must be set before any search starts.
                                mBDReaderRetrievalListener.handleRetrievalOutput(fullTextSearchEntity);
                            }
                        }

                        @Override
                        public void handleRetrievalBookCompeleted() {
                            mBDReaderRetrievalListener.handleRetrievalBookCompeleted();
                            searchComplete = true;
                        }

                        @Override
                        public void handleRetrievalPrePage() {
                            mBDReaderNoteView.hideNoteView();
                            mViewPager.gotoPrePage();
                        }

                        @Override
                        public void handleRetrievalNextPage() {
                            mBDReaderNoteView.hideNoteView();
                            mViewPager.gotoNextPage();
                        }

                        @Override
                        public WKBookmark handleRetrievalBookMarKConvert(WKBookmark wkBookmark) {
                            return convertRealBK2DictBKForRetrieval(wkBookmark);
                        }
                    });
                }
            }

        }

        /**
         * 点击返回按钮
         */
        @Override
        public void onBackClick() {
            // Back press while auto flipping only leaves auto flip; a second press saves history
            // and leaves the reader.
            if (mIsAutoFlipSwitch) {
                stopAutoFlip();
                toast(R.string.auto_flip_exit);
            } else {
                onSaveHistory();
                hideProgressBar();

                // When a net-disk listener is registered it handles the back action and this
                // activity is not finished here.
                if (NetDiskEvent.ibdReaderEventListener != null) {
                    NetDiskEvent.ibdReaderEventListener.bdreaderBackClick(BDReaderOpenHelper.getInstance().getmWeakReference());
                } else {
                    BDReaderActivity.this.finish();
                }
            }
        }

        /**
         * 点击书签按钮
         *
         * @param isBookmarkHeaderAdd 点击书签按钮 true为添加书签
         * @return 添加书签时为onBookmarkAdd的结果，删除书签时为true
         */
        @Override
        public boolean onBookmarkChanged(boolean isBookmarkHeaderAdd) {
            boolean ret = true;
            if (isBookmarkHeaderAdd) {
                ret = onBookmarkAdd();
            } else {
                // Deleting always reports success; only adding returns a real result.
                delReaderPageBookmark(getBookMark());
            }
            if (sReaderMenuEventListener != null) {
                sReaderMenuEventListener.onBookMarkClick(isBookmarkHeaderAdd);
            }
            return ret;
        }

        @Override
        public void onListenBookClick() {
            // Ignored while the loading view is visible, so listening cannot start on a book that
            // is still loading.
            if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
                return;
            }
            if (mBDReaderMenu != null) {
                mBDReaderMenu.hide();
            }
            if (mIListenBook == null || mLayoutManager == null) {
                return;
            }
            if (mListenSwitch) {
                disableListenBook();
            } else {
                enableListenBook();
                handleListenBook(mScreenIndex);
            }
        }
    };

    //UI
    private RelativeLayout mBDReaderMenuContainer;
    private BDReaderMenuInterface.IBDReaderMenu mBDReaderMenu;
    private PullToRefreshBDReaderViewPager mPulltoRefreshViewPager;
    public SlideFlipViewPager mViewPager;
    private BDReaderNoteView mBDReaderNoteView;
    private RelativeLayout mProgressBar;//加载Loading

    /**
     * 下拉、上拉刷新回调
     */
    private PullToRefreshBase.OnRefreshListener2<SlideFlipViewPager> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<SlideFlipViewPager>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<SlideFlipViewPager> refreshView) {
            // The activity finishes by default; a registered listener can return false from
            // onLoadToStart to keep it open.
            boolean canFinishReaderActivity = true;
            if(mIReaderEventListener!=null){
                canFinishReaderActivity = mIReaderEventListener.onLoadToStart(BDReaderActivity.this);
            }
            if(canFinishReaderActivity && mViewPager != null){
                // Finishing is delayed 500 ms, so the refresh header can complete before the
                // activity closes.
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },500);
            }
            if (mPulltoRefreshViewPager != null) {
                mPulltoRefreshViewPager.onRefreshComplete();
            }
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<SlideFlipViewPager> refreshView) {
            int curIndex = 0;
            if (mViewPager != null) {
                curIndex = mViewPager.getCurrentItem();
                // Pull-up only navigates when a view pager exists; mLayoutManager is dereferenced
                // here without a null check, so it must already be set whenever mViewPager is
                // non-null. The last-page branch assigns a local that nothing reads.
                if(mLayoutManager.lastPageScreenOfFullBook(curIndex)
                        && (bookType != 1 || readPart == 0)){
                    int lastPageBookType = bookType;
                }
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onSaveHistory();
                        if(BDReaderActivity.mIReaderEventListener!=null){
                            BDReaderActivity.mIReaderEventListener.onLoadToEnd(BDReaderActivity.this);
                        }
                    }
                }, 500);
            }
            if (mPulltoRefreshViewPager != null) {
                mPulltoRefreshViewPager.onRefreshComplete();
            }
        }
    };

    private int readPart;

    private WKBookmark mLastBookmark;
    /**
     * 记录最后一次选中的屏幕编号
     */
    private int mLastViewScreenNo;
    private View.OnClickListener mOnBdReaderHintProgressBackBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //阅读器页面刷新完成，则返回上一个页面
            if (mFullBookCompleted) {
                // In full-book mode the back button toggles between two positions: the saved
                // screen becomes the jump target and the current screen is stored for the next
                // press.
                final int lastViewScreen = mLastViewScreenNo;
                int viewscreen = lastViewScreen;
                viewscreen++;
                mLastViewScreenNo = mScreenIndex;
                // Clamp the one-based screen number to the screen count, treating a count of zero
                // or less as one so the division below never divides by zero. Example:
                // lastViewScreen 9 gives viewscreen 10; with mScreenCount 8 it becomes 8, so p is
                // 1.0.
                if (viewscreen > (mScreenCount > 0 ? mScreenCount : 1)) {
                    viewscreen = (mScreenCount > 0 ? mScreenCount : 1);
                }
                //更新界面状态
                float p = (float) viewscreen / (mScreenCount > 0 ? mScreenCount : 1);
                ChapterInfoModel chapterInfoModel = ChargeManeger.instance().getChapterInfoModel(lastViewScreen);
                if (!(mBDReaderMenu == null)) {
                    if (chapterInfoModel != null && !TextUtils.isEmpty(chapterInfoModel.title)) {
                        mBDReaderMenu.setReadHintNameText(chapterInfoModel.title);
                    } else { //异常情况下，防御代码
                        mBDReaderMenu.setReadHintNameText("");
                    }
                    mBDReaderMenu.setReadProgress(p);
                    // Percent with two decimals: p 0.12345 gives (int)(1234.5) = 1234, then 12.34.
                    mBDReaderMenu.setReadHintProgessText(getString(R.string.bdreader_footer_menu_progress_hint, viewscreen, (int) (p * 10000) / 100.0));
                    mBDReaderMenu.setReadProgressText(getString(R.string.bdreader_footer_menu_progress_page_num, viewscreen, (mScreenCount > 0 ? mScreenCount : 1)));
                }
                if (mRootLayoutView!=null) {
                    // The 50 ms delay lets the progress texts update first; page switch, reminder
                    // refresh and history save then run on the UI thread after the click returns.
                    mRootLayoutView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //更新ViewPager数据状态
                            handleProgressChangedEvent(lastViewScreen);
                            setReadingProgressCurrent(lastViewScreen, true);
                            if (mViewPager != null) {
                                mViewPager.setCurrentItem(lastViewScreen, false);
                            }
                            // 更新页脚页头样式
                            setReaderReminderVisibility();

                            // 保存最新的阅读记录
                            onSaveHistory();
                        }
                    }, 50L);
                }
            } else {
                // Repeated presses within 700 ms are ignored, so one tap cannot swap the saved and
                // current bookmark twice.
                if (ClickUtils.clickInner(700)) {
                    return;
                }
                //0. 保存调转之前的书签位置
                WKBookmark lastBookmark = mLastBookmark;
                if (mLayoutManager == null || mViewPager == null) {
                    return;
                }
                //1. 更新调转之前的书签为当前书签、以便于下次跳转回来
                mLastBookmark = mLayoutManager.bookmarkFrom(mViewPager.getCurrentItem(), false);
                //2. 跳转到之前的书签位置
                int highLightPos = -1;
                if (mLayoutManager != null) {
                    highLightPos = mLayoutManager.requestToBookmark(lastBookmark);
                } else {
                    return;
                }
                WKBookmark curBookmark = lastBookmark;
                int totalChapterCnt = 1;
                int currentChapterNo = 1;
                // A result of -1 from requestToBookmark means the jump did not happen; the menu
                // texts are left untouched, while mLastBookmark already holds the new value.
                if (highLightPos == -1) {
                    return;
                }
                //3. 显示到进度view中的所有章节个数
                if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
                    totalChapterCnt = mDictFileInfos.size();
                } else {
                    totalChapterCnt = ChargeManeger.instance().getTotalChapterCount();
                }
                // Keeps the progress division below from dividing by zero when no chapter count is
                // known.
                if (totalChapterCnt < 1) totalChapterCnt = 1;
                //4. 显示到进度view中的当前章节标题、以及progress事件
                ChapterInfoModel chapterInfoModel = null;
                String extralChapterInfoTitle = "";
                // mFileIndex is used as a list index without a range check, so it must be within
                // mDictFileInfos for dict-split books.
                if (mDictFileInfos != null && mDictFileInfos.size() > 0 && curBookmark != null && mDictFileInfos.get(curBookmark.mFileIndex) != null) {
                    int bid = mDictFileInfos.get(curBookmark.mFileIndex).catalogBeginID;
                    if (bid >= 0) {
                        chapterInfoModel = ChargeManeger.instance().getChapterInfo(bid);
                    } else {
                        // A negative catalogBeginID has no chapter entry; a placeholder model is
                        // used so the title and number still get set.
                        chapterInfoModel = new ChapterInfoModel(0, 0);
                    }
                } else {
                    chapterInfoModel = ChargeManeger.instance().getChapterInfoModel(curBookmark);
                }
                if (chapterInfoModel != null) {
                    extralChapterInfoTitle = chapterInfoModel.title;
                    if (mDictFileInfos != null && mDictFileInfos.size() > 0 && curBookmark != null) {
                        // With dict files the chapter number is the one-based file position,
                        // otherwise the chapter id from the charge manager.
                        currentChapterNo = curBookmark.mFileIndex + 1;
                    } else {
                        currentChapterNo = chapterInfoModel.id;
                    }
                }
                if (mBDReaderMenu != null) {
                    mBDReaderMenu.setReadHintNameText(extralChapterInfoTitle);
                    // Capped at 1 because the chapter id can exceed the counted chapters. Example:
                    // chapter 3 of 8 gives 0.375, shown as (int)375 / 10.0 = 37.5.
                    float progress = (float) currentChapterNo / totalChapterCnt;
                    if (progress > 1) {
                        progress = 1;
                    }
                    mBDReaderMenu.setReadHintProgessText(getString(R.string.bdreader_footer_menu_whole_chapter_jump_progress_hint, (int) (progress * 1000) / 10.0));
                    mBDReaderMenu.setReadProgressText(getString(R.string.bdreader_footer_menu_progress_page_num, (currentChapterNo), totalChapterCnt));
                    mBDReaderMenu.setReadProgress(progress);
                }
            }
        }
    };

    public boolean loadData = true;


    private void refreshPinyinStatus(boolean showPinyinControl) {
        setReaderReminderVisibility();
        onSaveHistory();
        reopen(true);
    }

    private LayoutManager mLayoutManager;

    /**
     * Parses any object through its string form; null or text that is not a number yields 0.
     */
    private static int str2Int(Object value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.valueOf("" + value);
        } catch (Exception e) {
        }
        return 0;
    }

    public interface TextSearchListener {
        void handleRetrievalOutput(int pageNum, boolean paragrapFlag, String text, int[][] position, WKBookmark wkBookmark);

        void handleRetrievalBookCompeleted();

        void handleRetrievalPrePage();
        void handleRetrievalNextPage();

        WKBookmark handleRetrievalBookMarKConvert(WKBookmark bookmark);

    }

    private boolean isTalkBackOpen = false;

    /**
     * The main menu is only shown here when talkback is on.
     */
    private void showMainMenu() {
        if (isTalkBackOpen) {
            if (mBDReaderMenu != null) {
                mBDReaderMenu.show(mBDReaderMenuContainer);
            }
        }
    }

    public static int getFileType() {
        return mFileType;
    }

    public static int getReadMode() {
        return readMode;
    }

    public static int getNoteAllowType() {
        return mNoteAllowType;
    }

    public static String getBookUri() {
        if (mWkBook == null) {
            return null;
        }
        return mWkBook.mUri;
    }


    public static WKBook getmWkBook() {
        return mWkBook;
    }

    public int adjustFontsizeLevel(int level) {
        return BDBookThemeManager.getMinDeltaFontSizeIndex(level);
    }


    private void resetBDReaderNoteView() {
        // The paint view is hidden synchronously before the note view is cleared, and only when a
        // note is showing.
        if (mBDReaderNoteView != null && mBDReaderNoteView.isShowingNote()) {
            mBDReaderNoteView.hideNotePaintViewSync();
            mBDReaderNoteView.hideAndClear();
        }
    }

    public static void initDictFileInfo(ArrayList<DictFileInfoModel> dictFileInfos) {
        mDictFileInfos = dictFileInfos;
    }
    public static ArrayList<DictFileInfoModel> getDictFileInfo() {
        return mDictFileInfos;
    }
    /**
     * @param activity 上下文
     * @param book     书籍对象
     */
    public static void openBook(Context activity, WKBook book) {
        openBook(activity, book, null, -1);
    }

    /**
     * @param activity 打开阅读器的实例化对象
     * @param book     书籍对象
     * @param readMode 阅读模式
     */

    public static void openBook(Context activity, WKBook book, Bundle bundle, int readMode) {
        if (activity == null) {
            return;
        }
        BDReaderActivity.readMode = readMode;
        mWkBook = book;
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A non-activity context has no task to start into, so NEW_TASK is needed or startActivity
        // throws.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(activity, BDReaderActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 设置阅读器状态监听回调
     *
     * @param eventListener
     */
    public static void setReaderEventListener(IReaderEventListener eventListener) {
        mIReaderEventListener = eventListener;
    }

    public static OnReadContentListener getReadContentListener() {

        return mReadContentListener;
    }

    public static void setReadContentListener(OnReadContentListener l) {

        mReadContentListener = l;
    }

    public static IResourceListener getIResourceListener() {
        return mIResourceListener;
    }

    public static void setIResourceListener(IResourceListener mIResourceListener) {
        BDReaderActivity.mIResourceListener = mIResourceListener;
    }

    public static BDReaderMenuInterface.IBookMarkCatalogListener getmIBookMarkCatalogListener() {
        return mIBookMarkCatalogListener;
    }
}
