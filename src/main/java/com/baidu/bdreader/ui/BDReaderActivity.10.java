package com.baidu.bdreader.ui;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.autoflip.widget.AutoFlipView;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNoteView;
import com.baidu.bdreader.bdnetdisk.note.IBDReaderNotationListener;
import com.baidu.bdreader.brightness.BDReaderBrightnessManager;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.IChargeListener;
import com.baidu.bdreader.charge.model.ChapterInfoModel;
import com.baidu.bdreader.charge.model.DictFileInfoModel;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.theme.WenkuConstants;
import com.baidu.bdreader.tts.controller.PlayerController;
import com.baidu.bdreader.tts.listenr.ITTSListener;
import com.baidu.bdreader.ui.listener.ILayoutEventlistener;
import com.baidu.bdreader.ui.widget.PullToRefreshBDReaderViewPager;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderViewPagerHelper;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import java.util.ArrayList;

public class BDReaderActivity extends Activity implements IChargeListener, ITTSListener,
                                                          BDReaderMenuInterface.IBookMarkCatalogListener,
                                                          ILayoutEventlistener {

    public static WKBook mWkBook; // 开源的原书对象
    public static int mFullScreenCount = 0; // 整本书的屏数
    public static int mScreenCount = 0;
    public static int mScreenIndex = 0; // 当前屏序号
    public static int preFileCount = 0;
    public static ArrayList<DictFileInfoModel> mDictFileInfos;
    private static int mFileType;

    private final String TAG = "NetdiskNovel/BDReaderActivity" + hashCode();

    private boolean mListenSwitch = false; // 是否处于听书模式
    private boolean mIsAutoFlipSwitch = false; // 当前是否开启自动翻页功能
    private boolean mFullBookCompleted = false; // 整本书是否排版完成
    private boolean isTalkBackOpen = false; // 是否开启了手机的talkback功能
    boolean hasHight = false;
    int hightScreenIndex = -1;
    private RelativeLayout mBDReaderMenuContainer; // 菜单 container
    public SlideFlipViewPager mViewPager; // 页面 slider
    private AutoFlipView mAutoFlipView; // 自动翻页 view
    private BDReaderNoteView mBDReaderNoteView; // 笔记 view
    private PullToRefreshBDReaderViewPager mPulltoRefreshViewPager; // 容器 pulltorefreshviewpager
    private BDReaderViewPagerHelper mBDReaderTouchListener; // 自定义的 touch事件分发
    private BDReaderMenuInterface.IBDReaderMenu mBDReaderMenu;
    private LayoutManager mLayoutManager;

    private View.OnClickListener mListenModeClickListen = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showMenuDialog();
        }
    };

    public void toSaveHistoryAndReOpen() {
        // Saving history before reopening keeps the current position across the reopen; the menu
        // settings are reset afterwards.
        setReaderReminderVisibility();
        onSaveHistory();
        reopen(true);
        if (null != mBDReaderMenu) {
            mBDReaderMenu.resetSetting();
        }
    }

    private void setNight(boolean isNight) {
        BDReaderBrightnessManager.instance().setNightMode(isNight);
        BDReaderState.isNightMode = isNight;
        if (null != mBDReaderMenu) {
            mBDReaderMenu.setNight(isNight);
        }

        mPulltoRefreshViewPager.setNightModel(isNight);
        // The auto-flip view is updated only while auto-flip is on.
        if (mIsAutoFlipSwitch) {
            mAutoFlipView.setNightMode(isNight);
        }
    }

    @Deprecated
    private int getCurrentFontSize() {
        return BDReaderPreferenceHelper.getInstance()
                .getInt("bdreader_font_size",
                        WenkuConstants.getFontSize(BDReaderOpenHelper.mContext, 1));
    }

    /**
     * 读取SP中保存的字体大小级别
     * @return 阅读器字体大小级别
     */
    private int getCurrentFontLevel() {
        return BDReaderPreferenceHelper.getInstance().getInt("bdreader_font_size_level", 1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The status bar is shown only while the header menu is visible, and it is re-applied each
        // time focus returns.
        if (mBDReaderMenu != null && hasFocus) {
            if (BDReaderState.menuIsShown) {
                if (mBDReaderMenu.headerMenuIsShow()) {
                    DeviceUtils.showStatusBar(getWindow(), true);
                } else {
                    DeviceUtils.showStatusBar(getWindow(), false);
                }
            } else {
                DeviceUtils.showStatusBar(getWindow(), false);
            }
        }

    }

    /**
     * 刷新底部菜单阅读进度
     */
    private void refreshFooterProgress() {
        int chapterIndex = 1;
        String prog = "";

        // Until the full book is laid out, progress is chapter-based; after layout it is
        // screen-based.
        if (!mFullBookCompleted) {
            // File types 1 and 2 show no numeric progress before layout finishes.
            if (mFileType == 1 || mFileType == 2) {
                prog = "...";
            } else {
                WKBookmark currentBookmark = null;
                if (mLayoutManager != null && mViewPager != null) {
                    currentBookmark = mLayoutManager.bookmarkFrom(mViewPager.getCurrentItem(), false);
                } else if (mWkBook != null) {
                    currentBookmark = new WKBookmark(mWkBook.mUri, 0, 0, 0);
                }

                int totalCount = 1;
                if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
                    totalCount = mDictFileInfos.size();
                } else {
                    totalCount = ChargeManeger.instance().getTotalChapterCount();
                }
                // Clamped to at least 1 so the division below can never divide by zero.
                totalCount = (totalCount >= 1 ? totalCount : 1);

                ChapterInfoModel currentFileModel = null;
                // 从字典中取章节信息
                if (mDictFileInfos != null && mDictFileInfos.size() > 0 && currentBookmark != null) {
                    int currentFileIndex = currentBookmark.mFileIndex;
                    // A bookmark past the end of the dictionary is clamped to the last entry.
                    if (currentFileIndex >= mDictFileInfos.size()) {
                        currentFileIndex = mDictFileInfos.size() - 1;
                    }
                    int catalogBeginID = -1;
                    if (mDictFileInfos.get(currentFileIndex) != null) {
                        catalogBeginID = mDictFileInfos.get(currentFileIndex).catalogBeginID;
                    }
                    if (catalogBeginID >= 0) {
                        currentFileModel = ChargeManeger.instance().getChapterInfo(catalogBeginID);
                    } else {
                        // A negative catalogBeginID means there is no catalog chapter, so a
                        // placeholder model keeps chapterIndex at the bookmark-based value.
                        currentFileModel = new ChapterInfoModel(0, 0);
                    }
                } else {
                    currentFileModel =
                            ChargeManeger.instance().getChapterInfoModel(currentBookmark);
                }
                if (currentFileModel != null) {
                    if (mDictFileInfos != null && mDictFileInfos.size() > 0 && currentBookmark != null) {
                        chapterIndex = currentBookmark.mFileIndex + 1;
                    } else {
                        chapterIndex = currentFileModel.id;
                    }
                } else {
                    // When no chapter model is found but the bookmark is on or past the last file,
                    // progress is reported as 100 percent.
                    if (mWkBook != null && currentBookmark != null
                        && currentBookmark.getFileIndex() >= mWkBook.mFiles.length - 1) {
                        chapterIndex = totalCount;
                    }
                }
                // Integer percentage. For example, chapter 3 of 12 gives 300 / 12 = 25.
                prog = chapterIndex * 100 / totalCount + "";
            }
        } else {
            int pageIndex = mScreenIndex + 1;
            // chapterIndex is still 1 here, so with no screen count the divisor falls back to 1.
            int totalCount = mScreenCount > 0 ? mScreenCount : chapterIndex;

            prog = pageIndex * 100 / totalCount + "";
        }

        if (mBDReaderMenu != null) {
            mBDReaderMenu.setFooterMenuProgressText(prog);
        }
    }

    /**
     * 返回笔记监听类
     */
    public IBDReaderNotationListener getBDReaderNotationListener() {
        return mBDReaderNoteView;
    }

    @Override
    public void onShowChargeAlert(ChapterInfoModel ci) {
        ChargeManeger.instance().onShowChargeAlert(ci);
    }

    @Override
    public boolean onCheckShowChargeAlert(ChapterInfoModel ci) {
        return ChargeManeger.instance().onCheckShowChargeAlert(ci);
    }

    /**
     * 判断是否到了整本书的最后一屏
     */
    public boolean lastPageScreen(int currentItem) {
        if (mLayoutManager == null) return false;
        return mLayoutManager.lastPageScreenOfFullBook(currentItem);
    }

    public int getReadingProgress(String bookUri) {
        // mWkBook must be non-null here; only the URIs are checked for emptiness.
        if (TextUtils.isEmpty(mWkBook.mUri) || TextUtils.isEmpty(bookUri) || !bookUri.equals(mWkBook.mUri)) {
            return 0;
        }
        // This returns 0 until layout completes, and also when the index is outside the screen
        // range.
        if (!mFullBookCompleted || mFullScreenCount == 0 || mScreenIndex >= mFullScreenCount) {
            return 0;
        } else {
            // Progress is scaled to 100000 rather than 100 to keep finer resolution. For example,
            // screen 50 of 400 gives 12500.
            return (mScreenIndex + 1) * 100000 / mFullScreenCount;
        }
    }

    private boolean isNoteCommend(String commend) {
        return commend.equals("edit_notation")
                || commend.equals("edit_selection")
                || commend.equals("bind_notation")
                || commend.equals("bind_linemark_point")
                || commend.equals("save_notation");
    }

    public boolean getChapterBeginPageState(int currentItem) {
        if (mLayoutManager != null) {
            return mLayoutManager.getChapterBeginPageState(currentItem);
        }
        return false;
    }

    // 字典书签转换为原书书签
    public WKBookmark convertDictBK2RealBK(WKBookmark bk, boolean next) {
        if (bk == null || mWkBook == null) {
            return null;
        }
        if (bk.mFileIndex >= 0 && bk.mFileIndex < mWkBook.mFiles.length) {
            String curFileName = mWkBook.mFiles[bk.mFileIndex];
            // Front-matter and empty file names have no dictionary counterpart, so the bookmark is
            // returned unchanged.
            if (TextUtils.isEmpty(curFileName) || curFileName.endsWith("coverpage.json") || curFileName
                    .endsWith("copyright.json") ||
                    curFileName
                            .endsWith("pay.json") ||
                    curFileName
                            .endsWith("recommendpage.json") ||
                    curFileName
                            .endsWith("titlepage.json")) {
                return bk;
            } else {
                // The dictionary index must be in range, because entry bk.mFileIndex supplies the
                // original file id.
                if (mDictFileInfos != null && mDictFileInfos.size() > 0 && (bk.mFileIndex < mDictFileInfos.size())) {
                    WKBookmark newBK = null;
                    int wordInx = bk.mWordIndex;
                    int paraInx = bk.mParagraphIndex;
                    // A chapter-buy page maps to the paid chapter's start paragraph. Going forward
                    // it uses paraID; going back it uses the paragraph before, clamped at zero.
                    if (!TextUtils.isEmpty(curFileName) && curFileName.endsWith("chapterbuypage.json")) {
                        if (next) {
                            paraInx = mDictFileInfos.get(bk.mFileIndex).paraID;
                            wordInx += 1;
                        } else {
                            paraInx = mDictFileInfos.get(bk.mFileIndex).paraID - 1;
                            if (paraInx < 0) {
                                paraInx = 0;
                            }
                        }
                    } else {
                        if (next) {
                            wordInx += 1;
                            paraInx += 1;
                        }
                    }
                    newBK = new WKBookmark(mWkBook.mUri, mDictFileInfos.get(bk.mFileIndex).originFileID, paraInx,
                            wordInx);
                    newBK.hasConvert2Dict = true;
                    return newBK;
                } else {
                    // Without usable dictionary entries the bookmark itself is advanced and
                    // returned, so the caller's object is changed.
                    if (next && bk != null) {
                        bk.mParagraphIndex++;
                        bk.mWordIndex++;
                    }
                    return bk;
                }
            }
        }
        return bk;
    }

    // 原书书签转换为字典书签
    public WKBookmark convertRealBK2DictBK(WKBookmark bk, boolean isNeedwordStart) {
        if (bk == null) {
            return null;
        }
        int dictFileIndex = bk.mFileIndex;
        // Bookmarks rebuilt from notation offsets use a different base: the note adjustment is
        // removed, and the leading-file shift is applied only when preFileCount is positive.
        if (bk.hasConvertFromNotationOffsetInfo) {
            if (bk.noteAdjust > 0) {
                dictFileIndex -= bk.noteAdjust;
            }
            if (bk.isNotOldOneFileOffsetData == 0 && preFileCount > 0) {
                dictFileIndex -= 1;
            }
            if (preFileCount > 0) {
                dictFileIndex += 1;
            }
        } else if (!bk.hasConvert2Dict) {
            // A bookmark that was never converted is shifted by the count of leading files, plus
            // one, before the scan compares it with dictionary file ids.
            dictFileIndex -= preFileCount;
            dictFileIndex += 1;
        }
        if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
            // The scan runs from the last dictionary entry down, so the first hit is the
            // highest-indexed entry; each branch breaks right after rewriting the bookmark.
            for (int i = mDictFileInfos.size() - 1; i >= 0; i--) {
                if (mDictFileInfos.get(i) == null) {
                    continue;
                }
                int fileID = mDictFileInfos.get(i).originFileID;
                String fileName = mDictFileInfos.get(i).fileName;
                if (fileName.length() > 0
                        && (fileName.endsWith("coverpage.json")
                        || fileName.endsWith("titlepage.json") || fileName.endsWith("copyright.json")
                        || fileName.endsWith("recommendpage.json"))) {
                    if (fileID == bk.mFileIndex) {
                        bk.mFileIndex = i;
                        bk.mParagraphIndex = 0;
                        bk.mWordIndex = 0;
                        break;
                    }
                } else {
                    if (fileID == bk.mFileIndex) {
                        // A free entry keeps the position inside the chapter. With isNeedwordStart
                        // the paragraph and word indexes step back by one, clamped at zero.
                        if (mDictFileInfos.get(i).freePage != 0) {
                            bk.mFileIndex = i;
                            if (isNeedwordStart) {
                                bk.mParagraphIndex--;
                                if (bk.mParagraphIndex < 0) {
                                    bk.mParagraphIndex = 0;
                                }

                                bk.mWordIndex--;
                                if (bk.mWordIndex < 0) {
                                    bk.mWordIndex = 0;
                                }
                            }
                            break;
                        } else {
                            // A paid entry matches only at its starting paragraph. With
                            // isNeedwordStart that is paraID itself, otherwise paraID is one past
                            // the paragraph index; the position is then reset to zero.
                            if ((isNeedwordStart && (mDictFileInfos.get(i).paraID == bk.mParagraphIndex))
                                    || (!isNeedwordStart && (mDictFileInfos.get(i).paraID == (bk.mParagraphIndex + 1)))) {
                                bk.mFileIndex = i;
                                bk.mParagraphIndex = 0;
                                bk.mWordIndex = 0;
                                break;
                            }
                        }
                    }

                    // If no entry matched exactly, the first entry whose original file lies before
                    // the target places the bookmark just after it, at i + 1.
                    if (fileID < dictFileIndex) {
                        bk.mFileIndex = i + 1;
                        if (isNeedwordStart) {
                            bk.mParagraphIndex--;
                            if (bk.mParagraphIndex < 0) {
                                bk.mParagraphIndex = 0;
                            }

                            bk.mWordIndex--;
                            if (bk.mWordIndex < 0) {
                                bk.mWordIndex = 0;
                            }
                        }
                        break;
                    }
                }
            }
        } else {
            // Without a dictionary, file types 0 and 3 shift by the leading-file count minus one.
            // For example, preFileCount 2 turns file 5 into file 6, and both indexes step back by
            // one, clamped at zero.
            if (mFileType == 0 || mFileType == 3) {
                bk.mFileIndex = bk.mFileIndex + preFileCount - 1;
                bk.mParagraphIndex--;
                if (bk.mParagraphIndex < 0) {
                    bk.mParagraphIndex = 0;
                }
                bk.mWordIndex--;
                if (bk.mWordIndex < 0) {
                    bk.mWordIndex = 0;
                }
            }
        }
        return bk;
    }

    /**
     * 为检索构造字典书签，不修改传入的书签
     * @param bk 原书书签
     * @return 字典书签
     */
    public WKBookmark convertRealBK2DictBKForRetrieval(WKBookmark bk) {
        if (bk == null) {
            return null;
        }
        WKBookmark bookmark =
                new WKBookmark(bk.mBookUri, bk.mFileIndex, bk.mParagraphIndex, bk.mWordIndex);
        bookmark.hasConvert2Dict = true;

        if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
            String fileName = "";
            for (int i = mDictFileInfos.size() - 1; i >= 0; i--) {
                if (mDictFileInfos.get(i) == null) {
                    continue;
                }
                int fileID = mDictFileInfos.get(i).originFileID;
                if (fileID == bk.mFileIndex) {
                    fileName = mDictFileInfos.get(i).fileName;
                    if (fileName == null
                            || fileName.length() == 0
                            || fileName.endsWith("coverpage.json")
                            || fileName.endsWith("titlepage.json") || fileName.endsWith("copyright.json")
                            || fileName.endsWith("recommendpage.json")) {
                        bookmark.mFileIndex = i;
                        bookmark.mParagraphIndex = 0;
                        bookmark.mWordIndex = 0;
                        break;
                    }
                    // A paid entry captures the bookmark once its paragraph reaches the entry's
                    // first paragraph, taken here as paraID - 1, and the position resets to the
                    // entry start.
                    if (mDictFileInfos.get(i).freePage == 0
                            && bookmark.mParagraphIndex >= (mDictFileInfos.get(i).paraID - 1)) {
                        bookmark.mFileIndex = i;
                        bookmark.mParagraphIndex = 0;
                        bookmark.mWordIndex = 0;
                        break;
                    }
                }
                // fileName is set only after a matching id has been seen, and it persists across
                // later iterations. A recommend page never acts as the fallback anchor.
                if (fileName != null && fileName.length() != 0 && !fileName.endsWith("recommendpage.json")
                        && fileID < bookmark.mFileIndex) {
                    bookmark.mFileIndex = i + 1;
                    break;
                }
            }
        } else {
            if (mFileType == 0 || mFileType == 3) {
                bookmark.mFileIndex = bookmark.mFileIndex + preFileCount - 1;
            }
        }
        return bookmark;
    }

    private void highlightReadingSentence(int page, int reloadPage, int par, int reloadPar, int begin, int reloadBegin) {
        LogUtil.i(TAG, "highlightReadingSentence startFileIndex = "
                + page + " startParagraphIndex = " + reloadPage + " startWordIndex = " + par
                + " endFileIndex = " + reloadPar + " endParagraphIndex = " + begin + " endWordIndex = " + reloadBegin);
        // The second log prints the same values as the first.
        LogUtil.i(TAG, " \u6821\u6b63\u540e highlightReadingSentence startFileIndex = "
                + page + " startParagraphIndex = " + reloadPage + " startWordIndex = " + par
                + " endFileIndex = " + reloadPar + " endParagraphIndex = " + begin + " endWordIndex = " + reloadBegin
                + " mLayoutManager = " + mLayoutManager);

        if (mLayoutManager != null) {
            // Drawing errors are logged and swallowed so the listen flow keeps running.
            try {
                mLayoutManager.drawOneRetrievalForListen(page, reloadPage, par, reloadPar, begin, reloadBegin);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, "ex = " + e);
            }
        }
    }

    private void clearReadingSentence() {
        LogUtil.i(TAG, "clearReadingSentence " + LogUtil.getStackTrace("clearReadingSentence"));
        // This resets the highlight state; -1 means no screen is highlighted.
        hasHight = false;
        hightScreenIndex = -1;
        if (null != mBDReaderNoteView) {
            mBDReaderNoteView.hideNoteView();
        }
    }

    public void enableListenBook() {
        LogUtil.i(TAG, "enableListenBook isTalkBackOpen = " + isTalkBackOpen);

        // 开启听书模式，禁止滑动翻页
        setListenSwitch(true);
        if (mViewPager != null) {
            // In listen mode swiping is disabled, and taps open the menu through
            // mListenModeClickListen.
            mViewPager.setForbitSlide(true);
            if (mBDReaderTouchListener != null) {
                mBDReaderTouchListener.setInSpeechMode(true, mListenModeClickListen, this);
            }
        }
    }

    private void setListenSwitch(boolean listenSwitch) {
        LogUtil.i(TAG, " setListenSwitch = " + listenSwitch + LogUtil.getStackTrace("setListenSwitch"));
        mListenSwitch = listenSwitch;
    }

    public void disableListenBook() {
        disableListenBook(true);
    }

    public void disableListenBook(boolean isStop) {
        LogUtil.i(TAG, "disableListenBook mListenSwitch = " + mListenSwitch + " stopService = " + isStop);

        if (null != mBDReaderMenu) {
            mBDReaderMenu.hide();
        }
        // The listen-mode UI is restored only if listen mode was on, so repeated calls are
        // harmless. The service stop below still runs whenever isStop is true.
        if (mListenSwitch) {
            setListenSwitch(false);
            if (mViewPager != null) {
                mViewPager.setForbitSlide(false);
                if (mBDReaderTouchListener != null) {
                    mBDReaderTouchListener.setInSpeechMode(false, null, null);
                } else {
                    LogUtil.i(TAG, "mBDReaderTouchListener = null");
                }
            }
            clearReadingSentence();
            // With TalkBack on, the menu is shown again so accessibility users keep a focusable
            // target.
            if (null != mBDReaderMenu && isTalkBackOpen) {
                mBDReaderMenu.show(mBDReaderMenuContainer);
            }
        }
        if (isStop) {
            // Failures to stop the player service are logged and ignored so that teardown
            // finishes.
            try {
                PlayerController.getInstance().stopService(this);
            } catch (Exception e) {
                LogUtil.i(TAG, "e to String " + e.toString());
            }
        }
    }
}
