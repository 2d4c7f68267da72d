package com.baidu.bdreader.ui;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.baidu.bdreader.bdnetdisk.event.BDReaderOptionEvent;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.IChargeListener;
import com.baidu.bdreader.charge.model.DictFileInfoModel;
import com.baidu.bdreader.eyeprotect.BDReaderEyeProtectManager;
import com.baidu.bdreader.eyeprotect.BDReaderEyeProtectView;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.tts.listenr.ITTSListener;
import com.baidu.bdreader.ui.listener.ILayoutEventlistener;
import com.baidu.bdreader.ui.listener.IReaderMenuEventListener;
import com.baidu.bdreader.ui.widget.YueduText;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import java.util.ArrayList;

/**
 * 阅读器Activity，用来展示阅读器内容
 */
public class BDReaderActivity extends Activity implements IChargeListener, ITTSListener, BDReaderMenuInterface.IBookMarkCatalogListener, ILayoutEventlistener {

    /**
     * These statics are shared across all instances and must be set before the reading callbacks
     * run, since the position conversions read them.
     */
    public static WKBook mWkBook = null;

    public static int bookType = -1;

    public static ArrayList<DictFileInfoModel> mDictFileInfos = null;

    private BDReaderEyeProtectView eyeProtectView;

    /**
     * The hash code is included so that log lines from separate activity instances can be told
     * apart.
     */
    private final String TAG = "NetdiskNovel/" + BDReaderActivity.class.getSimpleName() + hashCode();

    public static int barHeight = 0;

    public static boolean isHoleScreen = false;

    private BDReaderMenuInterface.IBDReaderMenu mBDReaderMenu; // 顶部 底部 目录

    private RelativeLayout mBDReaderMenuContainer;

    private static IReaderMenuEventListener sReaderMenuEventListener;

    public static int mScreenIndex = 0;//当前展示页码

    public static int preFileCount;//pre FileCount

    private RelativeLayout mRlReadPlanContaner;//阅读计划成就父容器

    private YueduText mYtReadTextView;

    private ImageView mIvReadPlanImgView;

    private ImageView mCompaignButtonView;

    private boolean isTalkBackOpen = false;

    boolean wholeSentence = false;//是否整句完成

    boolean pageLoading = false;//是否在自动翻页

    boolean brokenSentence = false;//是否是断句

    boolean hasHight = false;//高亮已经开始，整句高亮没有完成

    /**
     * Stays -1 until a highlight starts. It marks the screen used for the cachePageNum distance
     * check.
     */
    int hightScreenIndex = -1;//高亮开始的页面

    int cachePageNum = 2;//预加载的页面数量

    public boolean canHighLight = true;//可以开始高亮

    public boolean canScrollPage = true;//可以翻页

    public SlideFlipViewPager mViewPager;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        addEyeProtectView();//添加护眼模式
        // With TalkBack on, the menu is shown as soon as the window attaches, so its controls can
        // be reached at once.
        if(isTalkBackOpen){
            if (mBDReaderMenu != null) {
                mBDReaderMenu.show(mBDReaderMenuContainer);
            }
        }

    }

    /**  添加弹幕  **/
    private void addDanmuView() {
        final View decorView = getWindow().getDecorView();
        // The work is posted to the decor view so that it runs after the window is attached and
        // the content frame exists.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout parent = (FrameLayout) decorView.findViewById(android.R.id.content);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                IReaderMenuEventListener listener = sReaderMenuEventListener;
                if (isHoleScreen) {
                    lp.topMargin = barHeight;
                }
            }
        });
    }

    /**
     * 添加护眼模式
     */
    private void addEyeProtectView() {
        if (eyeProtectView == null) {
            eyeProtectView = new BDReaderEyeProtectView(this);
        }
        final View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // Posting ensures android.R.id.content is laid out before the overlay is added. The
            // overlay covers the whole content, and its visibility follows the stored eye-protect
            // setting at the time it is added.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout parent = (FrameLayout) decorView.findViewById(android.R.id.content);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    if (BDReaderEyeProtectManager.getInstance().getEyeProtectModeOpened(BDReaderActivity.this)) {
                        eyeProtectView.setVisibility(View.VISIBLE);
                    } else {
                        eyeProtectView.setVisibility(View.GONE);
                    }

                    eyeProtectView.setLayoutParams(lp);
                    if (parent != null) {
                        // Each run adds the view again, so a second attach would try to add the
                        // same instance twice.
                        parent.addView(eyeProtectView);
                    }
                }
            });
        }
    }

    /**
     * 展示护眼模式
     */
    private void showEyeProtect(FrameLayout parent) {
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = parent.getChildAt(index);
            if (view instanceof BDReaderEyeProtectView) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏护眼模式
     */
    private void dissMissEyeProtect(FrameLayout parent) {
        int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = parent.getChildAt(index);
            if (view instanceof BDReaderEyeProtectView) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 用户登录成功之后，继续添加书签
     */
    public void onLoginSuccessForAddBookMark() {
        if (mBDReaderMenu != null) {
            mBDReaderMenu.continueProcessAddBookMark();
        }
    }

    /**
     * 展示阅读计划
     */
    public void showOrHideReadPlanView(boolean show, boolean hideReadProgressView) {
        if (show) {
            if (mCompaignButtonView != null) {
                mCompaignButtonView.setVisibility(View.GONE);
            }
            // This assumes the read-plan views were already created; they are used without a null
            // check, unlike the campaign button.
            mRlReadPlanContaner.setVisibility(View.VISIBLE);
            mIvReadPlanImgView.setVisibility(View.VISIBLE);
            // The progress text is cleared each time the view is shown, so stale text is never
            // displayed before the next update.
            mYtReadTextView.setText("");
            if (hideReadProgressView) {
                mYtReadTextView.setVisibility(View.GONE);
            } else {
                mYtReadTextView.setVisibility(View.VISIBLE);
            }
        } else {
            mRlReadPlanContaner.setVisibility(View.GONE);
            mIvReadPlanImgView.setVisibility(View.GONE);
            mYtReadTextView.setVisibility(View.GONE);

        }
    }

    /**
     * 更新页面显示
     * @param event
     */
    public void refreshEventOption(BDReaderOptionEvent event) {
		// mBDReaderMenu must be set before this is called.
		mBDReaderMenu.refreshEventOption(event);
    }

    @Override
    public void onLight(int bookTypeExt, String bookId, int startFileIndex, int startParagraphIndex, int startWordIndex,
                        int endFileIndex, int endParagraphIndex, int endWordIndex) {
        LogUtil.i(TAG, "onLight mBookType =  " + bookTypeExt + " bookId = " + bookId + " startFileIndex = " + startFileIndex + " startParagraphIndex = " + startParagraphIndex + " startWordIndex = " + startWordIndex +
                " endFileIndex = " + endFileIndex + " endParagraphIndex  = " + endParagraphIndex + " endWordIndex = " + endWordIndex + " canHighLight = " + canHighLight + ">>>>" + LogUtil.getStackTrace("mama"));
        // While highlighting is disabled, the highlight state is reset so onReadWordPosition will
        // start a fresh highlight once it is enabled again.
        if (!canHighLight) {
            hasHight = false;
            return;
        }
        if (mWkBook != null && bookId.equals(mWkBook.getmBookId())) {
            WKBookmark wkBookmarkStart = new WKBookmark(WKBook.mPreUri + bookId, startFileIndex, startParagraphIndex, startWordIndex);
            WKBookmark wkBookmarkEnd = new WKBookmark(WKBook.mPreUri + bookId, endFileIndex, endParagraphIndex, endWordIndex);
            if (mWkBook != null) {
                WKBookmark bookMarkStart = convertRealBK2DictBK(wkBookmarkStart, false);//低层startIndex
                WKBookmark bookMarkEnd = convertRealBK2DictBK(wkBookmarkEnd, false);//低层endInex
                //获取当前屏幕的第一个字和最后一个字
                WKBookmark pageBKEnd = ChargeManeger.instance().getScreenEnd(mScreenIndex, false);//当前屏幕的结尾部分
                WKBookmark pageBKStart = ChargeManeger.instance().getScreenStart(mScreenIndex, false);//当前屏幕的起始部分
                if (pageBKEnd != null && pageBKStart != null) {
                    // The file offset depends on the book layout. Dictionary books use 0, or -1
                    // when three files are prepended. Other books use 2 for bookType 2 and 0
                    // otherwise, and also flag that the start needs the preFileCount shift.
                    int modifyFileIndex = 0;
                    boolean needModifyFile = false;//是否需要加一
                    if (null != mDictFileInfos && mDictFileInfos.size() > 0) {//如是字典
                        modifyFileIndex = 0;
                        if (preFileCount == 3) {//需要前置3个文件
                            modifyFileIndex = -1;
                        }
                    } else {
                        needModifyFile = true;
                        if (bookType == 2) {
                            modifyFileIndex = 2;
                        }
                    }
                    // Page-boundary comparisons treat comparaBookMark like a minus b: positive
                    // means the page bookmark lies after the given position, negative before, zero
                    // the same spot. Both sides are shifted by modifyFileIndex - 1 so the TTS file
                    // index lines up with the layout's file index.
                    int startComparStart = ChargeManeger.instance().comparaBookMark(pageBKStart, bookMarkStart.mFileIndex + modifyFileIndex - 1, bookMarkStart.mParagraphIndex, bookMarkStart.mWordIndex);
                    int endComparStart = ChargeManeger.instance().comparaBookMark(pageBKEnd, bookMarkStart.mFileIndex + modifyFileIndex - 1, bookMarkStart.mParagraphIndex, bookMarkStart.mWordIndex);
                    int endComparEnd = ChargeManeger.instance().comparaBookMark(pageBKEnd, bookMarkEnd.mFileIndex + modifyFileIndex - 1, bookMarkEnd.mParagraphIndex, bookMarkEnd.mWordIndex);
                    LogUtil.i(TAG, "onLight pageBKEnd.mFileIndex = " + pageBKEnd.mFileIndex + " onLight pageBKEnd.mParagraphIndex = " + pageBKEnd.mParagraphIndex + " pageBKStart.mFileIndex = " + pageBKStart.mFileIndex + " pageBKStart.mParagraphIndex = " + pageBKStart.mParagraphIndex + "  bookMarkEnd.mFileIndex =  " + bookMarkEnd.mFileIndex + "  bookMarkEnd.mParagraphIndex =  " + bookMarkEnd.mParagraphIndex + " modifyFileIndex = " + modifyFileIndex +
                            " startComparStart = " + startComparStart + " endComparStart  = " + endComparStart + " mScreenIndex = " + mScreenIndex
                            + " startComparStart = " + startComparStart + " endComparStart = " + endComparStart + " endComparEnd = " + endComparEnd + " needModifyFile = " + needModifyFile);

                    // Branch taken when the sentence starts on this screen (page start at or
                    // before it, page end at or after it). The highlight then runs from the
                    // sentence start.
                    if ((startComparStart <= 0 && endComparStart >= 0)) {//startComparStart <= 0 && endComparStart >= 0 underline除了都在下一屏
                        LogUtil.i(TAG, "onLight startComparStart <= 0 && endComparStart >= 0");
                        LogUtil.i(TAG, "needModifyFile = " + needModifyFile);

                        if (needModifyFile) {
                            hasHight = true;
                            hightScreenIndex = mScreenIndex;
                            // The start file is shifted by preFileCount while the end is shifted
                            // by modifyFileIndex. For a non-dictionary book of bookType 2 with
                            // preFileCount 3, a sentence in file 5 runs from file 7 to file 6 in
                            // layout terms, so the two offsets must be kept in step by whoever
                            // sets preFileCount.
                            highlightReadingSentence(bookMarkStart.mFileIndex + preFileCount - 1, bookMarkStart.mParagraphIndex, bookMarkStart.mWordIndex,
                                    bookMarkEnd.mFileIndex + modifyFileIndex - 1, bookMarkEnd.mParagraphIndex, bookMarkEnd.mWordIndex + 1);
                        } else {
                            hasHight = true;
                            hightScreenIndex = mScreenIndex;
                            highlightReadingSentence(bookMarkStart.mFileIndex, bookMarkStart.mParagraphIndex, bookMarkStart.mWordIndex,
                                    bookMarkEnd.mFileIndex, bookMarkEnd.mParagraphIndex, bookMarkEnd.mWordIndex + 1);
                        }
                    } else if ((startComparStart > 0 && endComparStart > 0 && endComparEnd >= 0)) {//都在当前屏幕
                        LogUtil.i(TAG, "onLight startComparStart > 0 && endComparStart > 0 && endComparEnd >= 0");
                        LogUtil.i(TAG, "needModifyFile = " + needModifyFile);

                        if (needModifyFile) {
                            hasHight = true;
                            hightScreenIndex = mScreenIndex;
                            highlightReadingSentence(pageBKStart.mFileIndex, pageBKStart.mParagraphIndex, pageBKStart.mWordIndex,
                                    bookMarkEnd.mFileIndex + modifyFileIndex - 1, bookMarkEnd.mParagraphIndex, bookMarkEnd.mWordIndex + 1);
                        } else {
                            hasHight = true;
                            hightScreenIndex = mScreenIndex;
                            highlightReadingSentence(bookMarkStart.mFileIndex, pageBKStart.mParagraphIndex, pageBKStart.mWordIndex,
                                    bookMarkEnd.mFileIndex, bookMarkEnd.mParagraphIndex, bookMarkEnd.mWordIndex + 1);
                        }
                    } else {//都没有在当前屏幕
                        // Neither case holds, so any existing highlight is removed rather than
                        // left on a page the sentence does not touch.
                        clearReadingSentence();
                    }
                }
            }
        }
    }

    @Override
    public void onAutoPage(int bookTypeExt, String bookId, int startFileIndex, int startParagraphIndex, int startWordIndex, int length) {
        if (!canHighLight) return;
        if (mBDReaderMenu == null) return;
        if (canScrollPage) {
            if (mWkBook != null && bookId.equals(mWkBook.getmBookId())) {
                LogUtil.i(TAG, "mBDReaderMenu.isShow() = " + mBDReaderMenu.isShow() + " bookId = " + bookId + " startFileIndex = " + startFileIndex + " startParagraphIndex = " + startParagraphIndex + " startWordIndex = " + startWordIndex + " length = " + length + LogUtil.getStackTrace("onAutoPage"));
                int modifyFileIndex = 0;
                int correctPI = 0;
                int bookmark_end_wordindex = 0;

                WKBookmark bookmark_end = ChargeManeger.instance().getScreenEnd(mScreenIndex, false);//当前结束点，低层index
                if (bookmark_end == null) {
                    return;
                }
                // This is the last word of the spoken span. A span starting at word 4 with length
                // 3 ends at word 6.
                bookmark_end_wordindex = startWordIndex + length - 1;
                // The paragraph index is made zero-based. TXT books (bookTypeExt 0) undo this
                // below, so their paragraph index is compared unchanged.
                correctPI = startParagraphIndex - 1;

                if (null != mDictFileInfos && mDictFileInfos.size() > 0) {//如是字典
                    modifyFileIndex = 1;
                } else if (bookType == 2) {
                    modifyFileIndex = 2;
                } else {
                    if (bookTypeExt == 0) {
                        correctPI++;
                        modifyFileIndex = 0;
                    } else {
                        modifyFileIndex = 1;
                    }
                }

                // The page flips only when the spoken span ends exactly on the last word of this
                // screen. Any mismatch in file, paragraph or word leaves the page in place.
                if ((bookmark_end.mFileIndex == startFileIndex + modifyFileIndex - 1)
                        && (bookmark_end.mParagraphIndex == correctPI)
                        && (bookmark_end.mWordIndex == bookmark_end_wordindex)) {
                    wholeSentence = true;
                }

                LogUtil.i(TAG, "onAutoPage  bookmark_end.mFileIndex = " + bookmark_end.mFileIndex + " startFileIndex = " + startFileIndex + " modifyFileIndex = " + modifyFileIndex + " bookmark_end.mParagraphIndex = " + bookmark_end.mParagraphIndex + " correctPI = " + correctPI + " bookmark_end.mWordIndex = " + bookmark_end_wordindex + " wholeSentence = " + wholeSentence + " (startFileIndex + modifyFileIndex - 1) = " + (startFileIndex + modifyFileIndex - 1) + " mScreenIndex  = " + mScreenIndex);

                // The highlight is cleared before flipping so it does not remain on the old page.
                // pageLoading then makes the next word callback re-run onLight for the new page.
                if (wholeSentence && mViewPager != null) {
                    clearReadingSentence();
                    mViewPager.gotoNextPage();
                    wholeSentence = false;
                    pageLoading = true;
                }
            }
        }
    }

    @Override
    public void onReadWordPosition(int bookTypeExt, String bookId, int startWordIndex, int fileIndex, int paragraphIndex, int wordIndex, String word, int readIndex, int length) {
        LogUtil.i(TAG, "onReadWordPosition mBookType =  " + bookTypeExt + " bookId = " + bookId + " startWordIndex = " + startWordIndex +
                " wordFileIndex = " + fileIndex + " wordParagraphIndex  = " + paragraphIndex + " wordWordIndex = " + wordIndex + " word  = " + word +
                " readIndex = " + readIndex + " length = " + length + " canHighLight = " + canHighLight);

        if (!canHighLight) {
            hasHight = false;
            return;
        }
        if (mWkBook != null && bookId.equals(mWkBook.getmBookId())) {
            if (hasHight) {
                // A highlight started more than cachePageNum screens away is dropped. With
                // cachePageNum 2 and highlighting begun on screen 5, reaching screen 3 or 7 clears
                // it, since those pages are outside the preloaded range.
                if (mScreenIndex <= hightScreenIndex - cachePageNum || mScreenIndex >= hightScreenIndex + cachePageNum) {
                    clearReadingSentence();
                    return;
                }
            }

            if (mViewPager != null) {
                BDReaderRootViewBase rootViewBase = (BDReaderRootViewBase) mViewPager.getCurrentPage();
                if (rootViewBase != null) {
                    if (rootViewBase instanceof BDReaderRootView) {
                        int viewType = ((BDReaderRootView) rootViewBase).getPageViewType();
                        // Current pages of view types 1, 2 or 3 are skipped straight to the next
                        // page without highlighting.
                        if (viewType == 1
                                || viewType == 2
                                || viewType == 3) {
                            clearReadingSentence();
                            mViewPager.gotoNextPage();
                            return;
                        }
                    }
                }
            }
            //获取当前屏幕的第一个字和最后一个字
            WKBookmark pageBKEnd = ChargeManeger.instance().getScreenEnd(mScreenIndex, false);//当前屏幕的结尾部分
            WKBookmark pageBKStart = ChargeManeger.instance().getScreenStart(mScreenIndex, false);//当前屏幕的起始部分
            if (pageBKEnd != null && pageBKStart != null) {
                int modifyFileIndex = 0;
                int correctPI = 0;
                int correctWI = 0;
                // The TTS paragraph and word indices are converted to zero-based before comparing
                // with the screen bookmarks.
                correctPI = paragraphIndex - 1;
                correctWI = wordIndex - 1;

                if (null != mDictFileInfos && mDictFileInfos.size() > 0) {//如是字典
                    LogUtil.i(TAG, " mDictFileInfos size = " + mDictFileInfos.size());
                    modifyFileIndex = 1;
                } else if (bookType == 2) {
                    LogUtil.i(TAG, "bookType == BOOKTYPE_NOVEL ");
                    modifyFileIndex = 2;
                } else {
                    if (bookTypeExt == 0) {//TXT
                        LogUtil.i(TAG, "mBookType == 0 ");
                        modifyFileIndex = 0;
                    } else {
                        modifyFileIndex = 0;
                    }
                }

                int comparStart = ChargeManeger.instance().comparaBookMark(pageBKStart, fileIndex + modifyFileIndex - 1, correctPI, correctWI);//比较对象一样的情况下类似a-b,大于0表示a在b后面，小于0表示a在b的前面-1，等于0表示在同一个位置
                int comparEnd = ChargeManeger.instance().comparaBookMark(pageBKEnd, fileIndex + modifyFileIndex - 1, correctPI, correctWI);
                LogUtil.i(TAG, "onReadWordPosition bookmark_start.mFileIndex = " + pageBKStart.mFileIndex + " onReadWordPosition bookmark_start.mParagraphIndex = " + pageBKStart.mParagraphIndex + " bookmark_end.mFileIndex = " + pageBKEnd.mFileIndex + " bookmark_end.mParagraphIndex = " + pageBKEnd.mParagraphIndex + "  modifyFileIndex =  " + modifyFileIndex + " correctParagraphIndex = " + correctPI + " correctWordIndex = " + correctWI + " comparStart = " + comparStart + " comparEnd  = " + comparEnd + " mScreenIndex = " + mScreenIndex
                        + " brokenSentence = " + brokenSentence + " pageLoading = " + pageLoading + " hasHight = " + hasHight + " wordParagraphIndex = " + paragraphIndex);
                // The spoken word lies on the current screen.
                if ((comparStart <= 0 && comparEnd >= 0)) {//数据在现有区间
                    // After a sentence break or an automatic flip, the highlight restarts from the
                    // first word of the new screen, so the part already shown on the previous page
                    // is not repeated.
                    if (brokenSentence||pageLoading) {//断句 or  语音在自动翻页，手动高亮数据
                        brokenSentence = false;
                        pageLoading = false;
                        onLight(bookTypeExt, bookId, fileIndex, paragraphIndex, pageBKStart.mWordIndex
                                , fileIndex, paragraphIndex, wordIndex - readIndex + length - 1);
                    } else {//高亮
                        // When a highlight is already active, later words of the same sentence do
                        // not redraw it.
                        if (!hasHight) {//没有高亮的情况下有高亮
                            int i = wordIndex - readIndex;
                            onLight(bookTypeExt, bookId, fileIndex, paragraphIndex, i
                                    , fileIndex, paragraphIndex, i + length - 1);
                        }
                    }
                } else if (comparEnd < 0) {//判断是否下一页
                    WKBookmark pageBKStart_next = ChargeManeger.instance().getScreenStart(mScreenIndex + 1, false);
                    WKBookmark pageBKEnd_next = ChargeManeger.instance().getScreenEnd(mScreenIndex + 1, false);
                    // There is no next screen, so nothing is flipped or highlighted.
                    if (pageBKStart_next == null) {
                        return;
                    }
                    int nextPageStartCompareStart = ChargeManeger.instance().comparaBookMark(pageBKStart_next, fileIndex + modifyFileIndex - 1, correctPI, correctWI);
                    if (pageBKStart_next != null) {
                        // This change happens after the start comparison has already used the
                        // unshifted bookmark, and only pageBKStart_next is altered. It therefore
                        // has no effect on either comparison below.
                        pageBKStart_next.mWordIndex = pageBKStart_next.mWordIndex + 3;//有些情况下是当前页面的最后一个字
                    }
                    // pageBKEnd_next is not null-checked before this comparison.
                    int nextPageEndCompareStart = ChargeManeger.instance().comparaBookMark(pageBKEnd_next, fileIndex + modifyFileIndex - 1, correctPI, correctWI);
                    LogUtil.i(TAG, "onReadWordPosition nextPageStartCompareStart = " + nextPageStartCompareStart + " nextPageEndCompareStart = " + nextPageEndCompareStart);
                    if ((nextPageStartCompareStart <= 0 && nextPageEndCompareStart >= 0)) {//下一页面有数据
                        clearReadingSentence();//清空整行高亮
                        // The page turns only if highlighting is allowed, the menu is hidden and
                        // scrolling is enabled. brokenSentence is set either way, so the next
                        // in-range word restarts the highlight.
                        if (canHighLight && mBDReaderMenu != null && !mBDReaderMenu.isShow() && canScrollPage) {
                            if (mViewPager != null) {
                                mViewPager.gotoNextPage();//自动翻页
                            }

                        }
                        brokenSentence = true;
                    }
                }
            }
        } else {
            // Callbacks for a different book, or when no book is loaded, clear any highlight.
            clearReadingSentence();
        }
    }

    @Override
    public boolean isShowAnchor(int bookTypeExt, String bookId, int fileIndex, int paragraphIndex, int wordIndex) {
        // Unlike the other callbacks, this test also passes when mWkBook is null, and then goes on
        // to compare positions against the current screen.
        if (mWkBook == null || bookId.equals(mWkBook.getmBookId())) {
            int correctPI = 0;
            int correctWI = 0;
            WKBookmark bkEnd = ChargeManeger.instance().getScreenEnd(mScreenIndex, false);
            WKBookmark bkStart = ChargeManeger.instance().getScreenStart(mScreenIndex, false);
            if (bkEnd != null && bkStart != null) {
                correctPI = paragraphIndex - 1;
                correctWI = wordIndex - 1;
                int modifyFileIndex = 0;
                if (null != mDictFileInfos && mDictFileInfos.size() > 0) {//如是字典
                    modifyFileIndex = 1;
                } else if (bookType == 2) {
                    modifyFileIndex = 2;
                } else {
                    if (bookTypeExt == 0) {//TXT
                        // For TXT books this cancels the zero-basing, so the paragraph index is
                        // compared as given.
                        correctPI++;
                        modifyFileIndex = 0;
                    } else {
                        modifyFileIndex = 1;
                    }
                }

                int comparStart = ChargeManeger.instance().comparaBookMark(bkStart, fileIndex + modifyFileIndex - 1, correctPI, correctWI);//比较对象一样的情况下类似a-b,大于0表示a在b后面，小于0表示a在b的前面-1，等于0表示在同一个位置
                int comparEnd = ChargeManeger.instance().comparaBookMark(bkEnd, fileIndex + modifyFileIndex - 1, correctPI, correctWI);
                // Returns true when the position falls outside the current screen, before its
                // start or after its end. Returns false when it is on screen, and also when screen
                // bounds are unavailable or the book differs.
                if (comparStart > 0 || comparEnd < 0) {//新增时不在当前屏幕
                    return true;
                } else {//在当前屏幕
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void clearHighLight() {
        clearReadingSentence();
    }


    private void showOperationGuide() {
        // The guide is shown only on the first open. The flag is cleared right after starting the
        // guide, so later opens skip it even if this guide is closed at once.
        boolean isFirstOpen = BDReaderPreferenceHelper.getInstance().getBoolean
                ("key_first_time_open_reader", true);
        if (isFirstOpen) {
            startActivity(new Intent(this, BDReaderOperationGuideActivity.class));
            BDReaderPreferenceHelper.getInstance().putBoolean
                    ("key_first_time_open_reader", false);
        }
    }

}
