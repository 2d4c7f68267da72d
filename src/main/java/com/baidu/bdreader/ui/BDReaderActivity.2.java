package com.baidu.bdreader.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNoteView;
import com.baidu.bdreader.brightness.BDReaderBrightnessManager;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.IChargeListener;
import com.baidu.bdreader.charge.model.ChapterInfoModel;
import com.baidu.bdreader.charge.model.DictFileInfoModel;
import com.baidu.bdreader.entity.FullTextSearchEntity;
import com.baidu.bdreader.eyeprotect.BDReaderEyeProtectManager;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.manager.PhoneStateManager;
import com.baidu.bdreader.model.PhoneStateModel;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.taskcenter.ITaskCenter;
import com.baidu.bdreader.theme.WenkuConstants;
import com.baidu.bdreader.tts.listenr.ITTSListener;
import com.baidu.bdreader.ui.listener.ILayoutEventlistener;
import com.baidu.bdreader.ui.listener.IReaderEventListener;
import com.baidu.bdreader.ui.listener.IReaderMenuEventListener;
import com.baidu.bdreader.ui.listener.RetrievalListener;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderPagerAdapter;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderViewPagerHelper;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import java.util.ArrayList;
import java.util.List;

public class BDReaderActivity extends Activity implements
        IChargeListener, ITTSListener,
        BDReaderMenuInterface.IBookMarkCatalogListener,
        ILayoutEventlistener {
    /** 文库阅读 */
    public static WKBook mWkBook = null;

    /**
     * Type 1 sends the progress button to the paging-unfinished handler instead of chapter
     * progress.
     */
    private static int mFileType;

    /** 目录 */
    public static ArrayList<DictFileInfoModel> mDictFileInfos = null;

    /** 整本的信息 */
    public static int mScreenCount = 0;
    public static int mScreenIndex = 0;
    private static IReaderEventListener mIReaderEventListener;

    private static ITaskCenter sTaskCenter;
    /**
     * 检索页回调bdreader_full_text_search
     */
    private static RetrievalListener mBDReaderRetrievalListener;
    private List<FullTextSearchEntity> mSearchResultList = new ArrayList<FullTextSearchEntity>();

    public SlideFlipViewPager mViewPager;
    private static IReaderMenuEventListener sReaderMenuEventListener;

    private BDReaderMenuInterface.IBDReaderMenu mBDReaderMenu;
    private BDReaderNoteView mBDReaderNoteView;
    private int mCurrentFontLevel;
    private LayoutManager mLayoutManager;
    private BDReaderPagerAdapter mAdapter;
    /** 记录全文搜索相应子位置 */
    private int mSearchResultPosition;
    /** 记录子item位置 */
    private int mSearchCurrentChildPosition;
    /** 记录搜索词 */
    private String mSearchWord;
    /** 记录是否搜索结束 */
    private boolean searchComplete = false;
    /** 整本阅读是否完成 */
    private boolean mFullBookCompleted = false;
    /**
     * 
     * 功能描述: 全文搜索上下一项按钮点击
     * 
     */
    private View.OnClickListener mFullTextSearchListener = new View.OnClickListener() {

        @Override
        public void onClick( final View v) {
            // Clicks are ignored while a page flip is still animating, so the highlighted hit is
            // not drawn on a page that is moving.
            if (!mViewPager.isScrollFinish()){
                return;
            }
            if (v.getId() == R.id.full_text_search_back) {
                if (!mBDReaderNoteView.isDrawFinish()) {
                    return;
                }
                if (mSearchResultPosition >= 0) {
                    // Only at child 0 of result 0 is there nothing earlier; the position is pinned
                    // to 0 and the menu listener shows the first-result hint instead of moving.
                    if ((mSearchCurrentChildPosition - 1 < 0) && (mSearchResultPosition <= 0)) {
                        // 如果再减的话将会变成负索引值，说明已经到顶了，则进行limit的提示
                        mSearchResultPosition = 0;
                        sReaderMenuEventListener.isFirstResult();
                        return;
                    }
                    mBDReaderNoteView.hideNoteView();
                    if (mSearchResultList == null) {
                        return;
                    }
                    FullTextSearchEntity entity = mSearchResultList.get(mSearchResultPosition);
                    if (entity != null && entity.getPosition() != null && entity.getPosition().length > 0) {
                        int length = entity.getPosition().length;
                        // Stepping back past the first child of a result moves to the last child
                        // of the previous result.
                        if ((mSearchCurrentChildPosition - 1 < 0)) {
                            mSearchResultPosition--;
                            mSearchCurrentChildPosition = mSearchResultList.get(mSearchResultPosition).getPosition().length - 1;
                        } else {
                            mSearchCurrentChildPosition--;
                        }
                        final int[][] position = mSearchResultList.get(mSearchResultPosition).getPosition();
                        // 为NoteView提供信息
                        if (mSearchCurrentChildPosition >= position.length) {
                            mSearchCurrentChildPosition = position.length - 1;
                        }
                        if (mSearchCurrentChildPosition < 0) {
                            return;
                        }
                        // Each match position holds six ints, all passed in order to the layout
                        // manager to draw one highlighted hit.
                        mLayoutManager.drawOneRetrieval(
                                position[mSearchCurrentChildPosition][0], position[mSearchCurrentChildPosition][1],
                                position[mSearchCurrentChildPosition][2], position[mSearchCurrentChildPosition][3],
                                position[mSearchCurrentChildPosition][4], position[mSearchCurrentChildPosition][5]);

                        // Marking the note view busy makes further back and next clicks return
                        // early until it reports the draw finished, so rapid taps cannot skip
                        // hits.
                        mBDReaderNoteView.setDrawFinish(false);
                    }

                } else {
                    // 如果小于0，说明在第一项
                    if (sReaderMenuEventListener == null){
                        return;
                    }
                    // A negative result position always leads to the first-result hint here.
                    if (mSearchResultPosition - 1 < 0) {
                        sReaderMenuEventListener.isFirstResult();
                    }
                }
            } else if (v.getId() == R.id.full_text_search_next) {

                if (!mBDReaderNoteView.isDrawFinish()) {
                    return;
                }
                if (mSearchResultList == null) {
                    return;
                }
                // Next moves only while a later result exists; within the last result, the
                // children after the current one are never visited from here.
                if (mSearchResultPosition + 1 < mSearchResultList.size()) {
                    mBDReaderNoteView.hideNoteView();
                    FullTextSearchEntity entity = mSearchResultList.get(mSearchResultPosition);
                    if (entity != null && entity.getPosition() != null && entity.getPosition().length > 0) {
                        int length = entity.getPosition().length;
                        // Going past the last child of the current result moves on to the first
                        // child of the next result.
                        if ((mSearchCurrentChildPosition + 1 > length - 1)) {
                            mSearchResultPosition++;
                            mSearchCurrentChildPosition = 0;
                        } else {
                            mSearchCurrentChildPosition++;
                        }
                        final int[][] position = mSearchResultList.get(mSearchResultPosition).getPosition();
                        // 为NoteView提供信息

                        mLayoutManager.drawOneRetrieval(
                                position[mSearchCurrentChildPosition][0], position[mSearchCurrentChildPosition][1],
                                position[mSearchCurrentChildPosition][2], position[mSearchCurrentChildPosition][3],
                                position[mSearchCurrentChildPosition][4], position[mSearchCurrentChildPosition][5]);
                        mBDReaderNoteView.setDrawFinish(false);
                    }

                } else {
                    if (sReaderMenuEventListener == null){
                        return;
                    }
                    // 全文搜索记录的position+1不小于list的长度，说明到底了
                    if (mSearchResultPosition == mSearchResultList.size() - 1) {
                        sReaderMenuEventListener.isLastResult();
                    }
                }

            } else if (v.getId() == R.id.full_text_search_close) {
                // Close leaves search mode directly; the search button instead returns the
                // results, current position, word, night mode and completion flag to the search
                // page.
                exitSearchMode();
            } else if (v.getId() == R.id.full_text_search_search) {
                // 退出全文搜索，点击搜索按钮，返回前一个界面，展示搜索列表
                if (mBDReaderRetrievalListener != null) {
                    boolean isNight = BDReaderBrightnessManager
                            .instance().getNightMode(
                                    getApplicationContext());
                    mBDReaderRetrievalListener.backToSearchActivity(mSearchResultList, mSearchResultPosition,
                            mSearchWord,
                            isNight, searchComplete);
                }

            }
        }
    };
    /** 结合ViewPagerHelper */
    private BDReaderViewPagerHelper.IViewPagerListener mIViewPagerListener = new BDReaderViewPagerHelper.IViewPagerListener() {

        @Override
        public void onReaderLastPage() {
            // Reaching the last page saves the reading history.
            onSaveHistory();
        }
    };

    /** 阅读时间 */
    private long mLastTime = System.currentTimeMillis();
    /** 阅读电量 */
    private float mLastBatteryProgress = 0f;
    private PhoneStateManager.OnPhoneStateChangedListener mOnPhoneStateChangedListener = new PhoneStateManager.OnPhoneStateChangedListener() {

        @Override
        public void onPhoneStateChanged(String action,
                                        PhoneStateModel model) {
            // Time ticks and battery changes are kept in fields as well as pushed to the current
            // view and the adapter, so pages built later show the same values.
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                mLastTime = model.getTimeValue();
                refreshReaderTimeView(mLastTime);

                if (mAdapter != null) {
                    mAdapter.setReaderTime(mLastTime);
                }
            } else if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                mLastBatteryProgress = model
                        .getBatteryValue();
                refreshReaderBatteryView(mLastBatteryProgress);

                if (mAdapter != null) {
                    mAdapter.setReaderBatteryProgress(mLastBatteryProgress);
                }
            }
        }
    };
    /** reader页脚改变 */
    private BDReaderFooterView.OnReaderReminderChangeListener mOnReaderReminderChangeListener = new BDReaderFooterView.OnReaderReminderChangeListener() {

        @Override
        public void onReaderReminderChanged(int reminderType) {

            // The reminder type is stored first so it persists, then the visible footer and the
            // adapter's pages are updated to match.
            BDReaderPreferenceHelper.getInstance()
                    .putInt("bdreader_reminder_type",
                            reminderType);
            refreshReaderReminderView(reminderType);
            if (mAdapter != null) {
                mAdapter.setReaderReminderType(reminderType);
            }
        }
    };

    /** 菜单栏回调 */
    private BDReaderMenuInterface.OnFooterMenuClickListener mOnFooterMenuClickListener = new BDReaderMenuInterface.OnFooterMenuClickListener() {

        @Override
        public void onSettingClick() {
            // 字体大小更改
            int level = getCurrentFontLevel();
            // Levels 7 and 0 are treated as the font range ends, so the matching size button is
            // disabled as soon as the setting panel opens.
            if (level == 7) {
                mBDReaderMenu.disableIncreaseFontSizeBtn();
            }
            if (level == 0) {
                mBDReaderMenu.disableDecreaseFontSizeBtn();
            }

            mBDReaderMenu.hideHeaderMenu();
            DeviceUtils.showStatusBar(getWindow(), false);
        }

        @Override
        public boolean onProgressClick() {
            DeviceUtils.showStatusBar(getWindow(), false);
            int screenCount;
            try {
                if (mBDReaderMenu != null && mWkBook != null) {
                    String titleText;
                    if (!mFullBookCompleted) {
                        final int currentChapterId;
                        // File type 1 opens the paging-unfinished handler when a menu listener is
                        // set, and the progress panel is not filled; with no listener, the book
                        // path below is skipped and false is still returned.
                        if (mFileType == 1) {
                            if (sReaderMenuEventListener != null) {
                                sReaderMenuEventListener.onPagingUnfinish(BDReaderActivity.this);
                                return true;
                            }
                        } else {
                            WKBookmark bookmark = null;
                            if (mLayoutManager != null) {
                                bookmark = mLayoutManager.bookmarkFrom(mViewPager.getCurrentItem(),
                                        false);
                            } else {
                                // Without a layout manager a start-of-book bookmark is used, so
                                // the chapter lookup below still has a file index of 0.
                                bookmark = new WKBookmark(mWkBook.mUri, 0, 0, 0);
                            }
                            ChapterInfoModel chapterInfoModel = null;
                            // 如果是整本文件的话，需要特别处理
                            if (mDictFileInfos != null && mDictFileInfos.size() > 0
                                    && bookmark.mFileIndex < mDictFileInfos.size()) {
                                int currentChapterID = mDictFileInfos.get(bookmark.mFileIndex).catalogBeginID;
                                if (currentChapterID >= 0) {
                                    chapterInfoModel = ChargeManeger.instance().getChapterInfo(currentChapterID);
                                } else {
                                    chapterInfoModel = new ChapterInfoModel(0, 0);
                                }
                            } else {
                                //不是整本的话就还是按章节来处理
                                chapterInfoModel = ChargeManeger.instance().getChapterInfoModel(bookmark);
                            }
                            int chapterCount = 1;
                            if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
                                chapterCount = mDictFileInfos.size();
                            } else {
                                chapterCount = ChargeManeger.instance().getTotalChapterCount();
                                // At least one chapter is kept so the progress division below
                                // never divides by zero.
                                if (chapterCount < 1) {
                                    chapterCount = 1;
                                }
                            }
                            String chapterName = "";
                            if (chapterInfoModel != null) {
                                if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
                                    // With a catalog the displayed number is the 1-based file
                                    // index; without one it is the chapter model's own id.
                                    currentChapterId = bookmark.mFileIndex + 1;
                                } else {
                                    currentChapterId = chapterInfoModel.id;
                                }

                                chapterName = chapterInfoModel.title;
                            } else {
                                currentChapterId = 1;
                            }
                            // 进度不超过1
                            float processBar = (float) currentChapterId / chapterCount;
                            if (processBar > 1) {
                                processBar = 1;
                            }
                            //header
                            mBDReaderMenu.setReadHintNameText(chapterName);
                            //page数
                            screenCount = chapterCount;
                            mBDReaderMenu.setReadHintProgessText(getString(
                                    R.string.bdreader_footer_menu_whole_chapter_jump_progress_hint,
                                    (int) (1000.0f * processBar) / 10.0));
                            mBDReaderMenu.setReadProgressText(getString(R.string.bdreader_footer_menu_progress_page_num,
                                    currentChapterId, screenCount));
                            mBDReaderMenu.setReadProgress(processBar);
                        }
                    } else {

                        int readScrollBarcount = 0;
                        double processBar;
                        /** 整本信息的设置 */
                        if (mScreenCount <= 0) {
                            // A screen count of zero or less is taken as 1 so the divisions below
                            // stay finite.
                            readScrollBarcount = 1;
                        } else {
                            readScrollBarcount = mScreenCount;
                        }
                        // Integer math on the page index gives a percentage with two decimals,
                        // e.g. index 4 of 300 screens: 5*10000/300 = 166, /100.0 = 1.66.
                        // Multiplying before dividing keeps the fraction that plain int division
                        // would drop.
                        double progress = (mScreenIndex + 1) * 10000 / readScrollBarcount / 100.0;
                        if (progress > 100) {
                            progress = 100;
                        }
                        /** 阅读文件的文件名 */
                        titleText = mWkBook.mTitle;
                        //header section
                        mBDReaderMenu.setReadHintNameText(titleText);
                        mBDReaderMenu.setReadHintProgessText(getString(R.string.bdreader_footer_menu_progress_hint,
                                mScreenIndex + 1, progress));
                        screenCount = readScrollBarcount;
                        mBDReaderMenu.setReadProgressText(getString(
                                R.string.bdreader_footer_menu_progress_page_num, mScreenIndex + 1, screenCount));
                        processBar = (double) ((mScreenIndex + 1) * 1.0f / screenCount);
                        // The bar is capped at 1 in case the screen index runs past the known
                        // count.
                        mBDReaderMenu.setReadProgress((float) processBar > 1 ? 1 : (float) processBar);
                    }
                    // False means the progress panel was filled and may be shown; true is returned
                    // when nothing was filled or an exception was swallowed.
                    return false;
                }
            } catch (Exception e) {
            }
            return true;

        }

        @Override
        public void onNightChanged(boolean isNight) {
            // The task center is told about the change before the night mode is applied and the
            // body redrawn; sTaskCenter must be set by then.
            sTaskCenter.onNightChangedTask();

            setNight(isNight);
            reFreshBody(true);
        }

        @Override
        public void onDirClick() {
            if (mIReaderEventListener != null && mWkBook != null) {
                mIReaderEventListener.onDirClick(BDReaderActivity.this, mWkBook.mUri);
            }

        }

        @Override
        public void onEyeProtectClick(boolean isChecked) {
            BDReaderEyeProtectManager.getInstance().setEyeProtectMode(BDReaderActivity.this, isChecked);
            // The shared reader state is updated before the status check so that other views read
            // the new eye-protect value.
            BDReaderState.isEyeProtectMode = isChecked;
            // just for global updating current eye protect
            checkEyeProtectStatus();
            if (mBDReaderMenu != null) {
                mBDReaderMenu.setEyeProtectMode(BDReaderEyeProtectManager.getInstance().getEyeProtectModeOpened(BDReaderActivity.this));
            }
            resetBDReaderNoteView();
        }

        @Override
        public void onSettingInvisiable() {
            // Closing the setting panel brings back the main menu.
            showMainMenu();
        }

        @Override
        public void onProgressInvisiable() {
            showMainMenu();

        }

    };

    private BDReaderMenuInterface.OnSettingChangedListener mOnSettingChangedListener = new BDReaderMenuInterface.OnSettingChangedListener() {

        @Override
        public void onFontSizeChanged(boolean isZoomIn) {
            // 原字体大小存起来
            int previousLevel = mCurrentFontLevel;
            // 配置存起来
            if (isZoomIn) {
                mCurrentFontLevel = WenkuConstants.increaseFontLevel(previousLevel);
                BDReaderPreferenceHelper.getInstance()
                        .putInt("bdreader_font_size_level",
                                mCurrentFontLevel);
                // When the level does not change, the top of the range was reached, so increase is
                // disabled; any real change makes decrease usable again.
                if (previousLevel == mCurrentFontLevel) {
                    mBDReaderMenu.disableIncreaseFontSizeBtn();
                } else {
                    mBDReaderMenu.enableDecreaseFontSizeBtn();
                }
            } else {
                mCurrentFontLevel = WenkuConstants.decreaseFontLevel(previousLevel);
                BDReaderPreferenceHelper
                        .getInstance()
                        .putInt("bdreader_font_size_level",
                                mCurrentFontLevel);
                // Likewise, an unchanged level after decreasing means the bottom was reached.
                if (previousLevel == mCurrentFontLevel) {
                    mBDReaderMenu.disableDecreaseFontSizeBtn();
                } else {
                    mBDReaderMenu.enableIncreaseFontSizeBtn();
                }
            }

            // registe note draw
            resetBDReaderNoteView();
            // reset reader reminder visiablity
            setReaderReminderVisibility();

            // The reading position is saved before reopen so the book can come back to the same
            // place after layout is redone at the new font size.
            onSaveHistory();
            // 设置 字号
            reopen(true);
        }

    };
}
