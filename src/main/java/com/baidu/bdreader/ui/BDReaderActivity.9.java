package com.baidu.bdreader.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNotationOffsetInfo;
import com.baidu.bdreader.bdnetdisk.note.INoteEventListener;
import com.baidu.bdreader.brightness.BDReaderBrightnessManager;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.IChargeListener;
import com.baidu.bdreader.helper.ReaderConfigHelper;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.model.ContentChapter;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.model.WKLayoutStyle;
import com.baidu.bdreader.theme.BDBookTheme;
import com.baidu.bdreader.theme.BDBookThemeManager;
import com.baidu.bdreader.tts.listenr.IBDListenBookListener;
import com.baidu.bdreader.tts.listenr.ITTSListener;
import com.baidu.bdreader.ui.listener.IBookMarkEventListener;
import com.baidu.bdreader.ui.listener.ILayoutEventlistener;
import com.baidu.bdreader.ui.listener.IReaderEventListener;
import com.baidu.bdreader.ui.listener.IReaderMenuEventListener;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 布局引擎之上的一层实现，用于UI展示相关。
 */
public class BDReaderActivity extends Activity implements IChargeListener, ITTSListener, BDReaderMenuInterface.IBookMarkCatalogListener, ILayoutEventlistener {
    private final String TAG = "NetdiskNovel/BDReaderActivity" + hashCode();

    /** 阅读页面的ViewPager控件，用于各种滚动模式 */
    public SlideFlipViewPager mViewPager;

    /** 布局引擎对象，所有的翻页模式都有用到 */
    private LayoutManager mLayoutManager;

    /** 当前按照的页码（Java代码从0开始计数，展示的时候加1即可） */
    public static int mScreenIndex;

    /** WKBook对象，保存书籍相关的信息 */
    public static WKBook mWkBook;

    /** 阅读器的单击、翻页、预取等事件 */
    private static IReaderEventListener mIReaderEventListener;

    /** 书签相关事件 */
    private static IBookMarkEventListener mIBookMarkEventListener;

    /** 笔记相关事件 */
    private static INoteEventListener mINoteEventListener;

    /** 阅读菜单事件 */
    private static IReaderMenuEventListener sReaderMenuEventListener;

    /** 听书开关 */
    private boolean mListenSwitch = false;

    /** 听书回调 */
    private static IBDListenBookListener mIListenBook;

    /** 自动翻页字段 */
    private boolean mIsAutoFlipSwitch = false;

    /** 自定义样式 */
    private String mDefineStyle = "";

    public static boolean isHoleScreen; // 是否是刘海屏
    public static int[] holeSize; // 刘海屏镂空大小
    private static int mFileType;

    private static boolean isAndroidPHoldScreenFit; // 是否适配安卓P刘海屏
    public static int barHeightDp; // 状态栏的高度

    private Runnable mGoing2ListenBookRunnable = null;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    // 阅读菜单
    private BDReaderMenuInterface.IBDReaderMenu mBDReaderMenu;

    private boolean isTalkBackOpen = false;

    /** 翻页模式的根布局 */
    private RelativeLayout mRootLayoutView;
    private RelativeLayout mBDReaderMenuContainer;
    private boolean mIsClickSettingMenu;

    public static int preFileCount; //当前主体文件的前置文件数

    boolean mWhenLoadedToTTS = false;

    private WKLayoutStyle loadBdBookStyle() {
        // 夜间模式
        BDReaderState.isNightMode = BDReaderBrightnessManager.instance().getNightMode(getApplicationContext());
        // 获取当前背景颜色
        String bgColor = ReaderConfigHelper.getCustomizedBackground(getApplicationContext());
        // Color.parseColor throws IllegalArgumentException on a malformed string, so the stored
        // background must be a valid color string.
        int bgColorValue = Color.parseColor(bgColor);
        onViewBgChanged(bgColorValue, false);

        // 获取当前的主题
        BDBookTheme bookTheme = BDBookThemeManager.getInstance(this).getTheme(this);
        // 布局的大小
        int width = DeviceUtils.getScreenWidthDp(this);
        int height = DeviceUtils.getScreenHeightDp(this);
        // Falls back to the measured root layout height when the screen height comes back as 0, so
        // a zero-height page never reaches the layout engine. This only works once the root view
        // has been laid out; before that both values stay 0.
        if(height == 0 && mRootLayoutView != null && mRootLayoutView.getHeight() > 0){
            height = DeviceUtils.px2dipForInt(this, mRootLayoutView.getHeight());
        }

        // -1 means the file count is unknown. It is passed on as is when the book or its file
        // array is null.
        int totalFileCount = -1;
        if (mWkBook != null && mWkBook.mFiles != null) {
            totalFileCount = mWkBook.mFiles.length;
        }

        // Without a theme no style can be built, so callers must handle a null return. The
        // background has already been applied by this point.
        if (bookTheme == null) {
            return null;
        }

        int holeHeight = 0;
        // The notch height is taken only from a two-element holeSize, where index 1 is the height
        // in px; it is converted to dp before it goes into the style.
        if (isHoleScreen && holeSize != null && holeSize.length == 2) { // 刘海屏处理
            holeHeight = (int) DeviceUtils.px2dip(getApplicationContext(), holeSize[1]);
        }

        // The 48 dp top reserve grows by barHeightDp only when isAndroidPHoldScreenFit is set.
        int statusBar = 48;
        if (isAndroidPHoldScreenFit) {
            statusBar = statusBar + barHeightDp;
        }

        // Content box: width minus 24 dp on each side, height minus the top reserve (48 dp, plus
        // barHeightDp when the Android P notch fit is on) and two 48 dp margins. For example, a
        // 360x640 dp screen with no notch fit gives 312 wide and 640-48-48-48 = 496 high.
        WKLayoutStyle wkLayoutStyle = new WKLayoutStyle(width, height, width - 24 - 24, height - statusBar - 48 - 48, 24, 48,
                DeviceUtils.getDensity(), holeHeight, 0, 0, 0,
                bookTheme.getLineSpacing(), bookTheme.getParagraphSpacing(),
                bookTheme.getKerning(), bookTheme.getFontFamily(),
                bookTheme.getFontSize(), bookTheme.getTextColor(), totalFileCount, mDefineStyle);

        return wkLayoutStyle;
    }

    private void drawResource(String routerName, Hashtable<Object, Object> args) {
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            BDReaderRootView view = getReaderRootView(i);
            if (view != null) {
                view.drawResource(args);
            }
        }
    }

    // 获取当前屏的书签
    public WKBookmark getBookMark(boolean getPrevBookmark) {
        WKBookmark bookMark = null;
        if (mLayoutManager != null && mViewPager != null) {
            bookMark = mLayoutManager.bookmarkFrom(mScreenIndex, getPrevBookmark);
        }
        return bookMark;
    }

    // 获取当前屏的书签
    public WKBookmark getBookMark() {
        return getBookMark(true);
    }

    // 当前书籍的进度
    public WKBookmark getCurrentBookMark() {
        if (mLayoutManager != null) {
            return mLayoutManager.getCurrentBookmark();
        }
        return null;
    }

    @Override
    public List<ContentChapter> updateCatalog() {
        if (mWkBook == null) {
            return null;
        }

        if (mIReaderEventListener != null) {
            return mIReaderEventListener.onLoadCatalog(this, mWkBook.mUri);
        }

        return null;
    }

    @Override
    public List<WKBookmark> updateBookMark() {
        if (mWkBook == null) {
            return null;
        }

        List<WKBookmark> listBookMark = new ArrayList<WKBookmark>();
        if (mIBookMarkEventListener != null) {
            listBookMark = mIBookMarkEventListener.onLoadBookmarks(this, mWkBook.mUri);
        }
        return listBookMark;
    }

    //更新笔记offset，供视图层调用
    @Override
    public List<BDReaderNotationOffsetInfo> updateNote(int cStartPpos, int cEndPpos) {
        if (mWkBook == null) {
            return null;
        }
        List<BDReaderNotationOffsetInfo> noterlist = null;
        if (mINoteEventListener != null) {
            noterlist = mINoteEventListener.onLoadNotes(this, mWkBook.mUri, cStartPpos, cEndPpos);
        }
        return noterlist;
    }

    @Override
    public void onBookPositionSelected(WKBookmark position) {
        // Any active listen-book session is stopped and its pending start runnable is cancelled
        // before a jump. mWhenLoadedToTTS records that the stop came from a jump.
        if (mListenSwitch) {
            mWhenLoadedToTTS = true;
            disableListenBook();
            if (mGoing2ListenBookRunnable != null) {
                mMainHandler.removeCallbacks(mGoing2ListenBookRunnable);
                mGoing2ListenBookRunnable = null;
            }
        }
        // While pagination is still running for file type 1, jumps are refused and the menu
        // listener is told instead. The listen-book shutdown above has already happened by then.
        if (BDReaderState.isCalculating && mFileType == 1) {
            if (sReaderMenuEventListener != null) {
                sReaderMenuEventListener.onPagingUnfinish(this);
            }
            return;
        }
        boolean ret = true;
        // A return of -1 means the target is not in the loaded file. The footer is then refreshed
        // from the raw position, not from the chapter info.
        if (mLayoutManager != null && mLayoutManager.requestToBookmark(position) == -1) {
            ret = false;
        }
        if (ret) {
            // 正常的跳转到某一个章节
            // 底部进度需要提前刷新
            showProgressBar(false, ChargeManeger.instance().getChapterInfoModel(position));
            if (mIBookMarkEventListener != null) {
                mIBookMarkEventListener.onBookmarkClick(this, position);
            }
        } else {
            // 目标位置无法从当前文件中找到
            showProgressBar(false, position);
        }
    }

    @Override
    public void onCatalogPositionSelected(ContentChapter position) {
        // position is dereferenced here before the null check below, so a null chapter throws at
        // this line.
        LogUtil.i(TAG, "onCatalogPositionSelected  position  = " + position.mChapterName);
        if (BDReaderState.isCalculating && mFileType == 1) {
            if (sReaderMenuEventListener != null) {
                sReaderMenuEventListener.onPagingUnfinish(this);
            }
            return;
        }
        if (position == null) {
            return;
        }
        // 转换目录bookmark
        WKBookmark realBookMark = convertRealBK2DictBK(position.getBookmark(), true);

        if (mIReaderEventListener != null) {
            mIReaderEventListener.onCategoryClick(this, position.getBookmark());
        }

        if (mLayoutManager != null) {
            mLayoutManager.requestToBookmark(realBookMark);
            showProgressBar(false, ChargeManeger.instance().getChapterInfoModel(position.getBookmark()));
        }
    }

    @Override
    public void onCatalogChapterSelected(int mCurrentChapter) {
        LogUtil.i(TAG, "onCatalogChapterSelected position = " + mCurrentChapter);
        if (mIReaderEventListener != null) {
            List<ContentChapter> chapterList = mIReaderEventListener.onLoadCatalog(this, mWkBook.mUri);
            // mCurrentChapter must be a valid index into the loaded catalog. A null list or an
            // out-of-range index throws.
            ContentChapter position = chapterList.get(mCurrentChapter);
            onCatalogPositionSelected(position);
        }
    }

    @Override
    public void onBookmarkDelete(WKBookmark position) {
        // 删除书签
        if (mIBookMarkEventListener != null) {
            mIBookMarkEventListener.onDeleteBookmark(this, mIBDReaderBookMarkWigetProxyListener, position);
        }
    }

    /**
     * 删除阅读页面的书签
     */
    private void delReaderPageBookmark(WKBookmark mBookmark) {
        if (mIReaderEventListener != null) {
            WKBookmark mDelBookmark = null;
            if (mLayoutManager != null) {
                mDelBookmark = mLayoutManager.endBookmarkFrom(mViewPager.getCurrentItem());

            }
            // 删除书签
            if (mIBookMarkEventListener != null) {
                mIBookMarkEventListener.onDeleteBookmark(this, mBookmark, mDelBookmark);
            }
        }
    }

    @Override
    public void onAllBookmarkDelete() {
        // 删除书籍的所有书签
        if (mIReaderEventListener != null && mWkBook != null && mIBookMarkEventListener != null) {
            mIBookMarkEventListener.onDeleteAllBookmark(this, mWkBook.mUri);
        }
    }

    @Override
    public boolean onBookmarkAdd() {
        boolean uiRet = false;
        if (mLayoutManager != null) {
            // 阅读页面获取现在的位置调用书签
            WKBookmark position = mLayoutManager.bookmarkFrom(mViewPager.getCurrentItem(), true);
            if (mIReaderEventListener != null && position != null) {
                // The screen number is stored 1-based, while mScreenIndex is 0-based.
                position.mScreenNum = mScreenIndex + 1;
                // Reading history is saved before the bookmark callback runs.
                onSaveHistory();
                // 添加书签
                if (mIBookMarkEventListener != null) {
                    position.isNotOldData = 1;
                    if (mFileType == 0) {
                        // For main-body files (type 0) the file index is shifted down by
                        // preFileCount before it leaves the reader. For example, index 3 with 2
                        // prefix files is sent as 1.
                        position.mFileIndex = position.mFileIndex - preFileCount;//发给接入方减掉前置文件
                    }
                    //阅读器回调返回是否添加书签成功
                    uiRet = mIBookMarkEventListener.onAddBookmark(this, position);
                }
            }
        }
        return uiRet;
    }

    @Override
    public WKBookmark onCheckBookmark() {
        if (mLayoutManager != null && mViewPager != null) {
            WKBookmark startPosition = mLayoutManager.bookmarkFrom(mViewPager.getCurrentItem(), true);
            WKBookmark endPosition = mLayoutManager.endBookmarkFrom(mViewPager.getCurrentItem());
            if (mIBookMarkEventListener != null) {
                return mIBookMarkEventListener.onCheckBookmark(this, mWkBook, startPosition, endPosition);
            }
        }
        return null;
    }

    public int getBookmarkScreen(WKBookmark bookmark) {
        if (mLayoutManager != null) {
            return mLayoutManager.screenIndexFrom(bookmark);
        }
        return 0;
    }

    @Override
    public void onLackOfFile(int index, int pPosition) {
        // 缺少分片的回调
        if (mWkBook == null) {
            return;
        }

        if (TextUtils.isEmpty(mWkBook.mUri)) {
            if (mLayoutManager != null) {
                mLayoutManager.filePreparedError();
            }
            return;
        }

        // A file index past the end of the book's file array, or a book with no URI, is reported
        // to the layout engine as a prepare error and is not requested.
        if (index >= mWkBook.mFiles.length) {
            if (mLayoutManager != null) {
                mLayoutManager.filePreparedError();
            }
            return;
        }

        if (mIReaderEventListener != null) {
            mIReaderEventListener.onLackOfFile(this, mWkBook.mUri, index, mWkBook.mFiles, pPosition);
        }
    }

    @Override
    public void onCancelLackOfFile(int index, int position) {
        // 取消之前请求的某个分片
        if (mIReaderEventListener != null) {
            mIReaderEventListener.onCancelLackOfFile(this, mWkBook.mUri, index, mWkBook.mFiles, position);
        }
    }

    @Override
    public void onErrorFile() {
        // 发生了文件读取错误
        if (mIReaderEventListener != null) {
            String path = mWkBook.mFilePreUri;
            if (path.startsWith("file://")) {
                path = path.substring(7);
                mIReaderEventListener.onErrorFile(this, path);
                Toast.makeText(getApplicationContext(), com.baidu.bdreader.R.string.bdreader_layout_retry, Toast.LENGTH_SHORT).show();
                BDReaderActivity.this.finish();
                if (mLayoutManager != null) {
                    mLayoutManager.cancel();
                }
            }
        }
    }


    public void filePrepared(String uri, String path, int index, int errno) {
        if (mLayoutManager != null) {
            mLayoutManager.filePrepared(uri, path, index, errno);
        }
    }

    public void filePreparedFail(String uri, String path, int index, int errno) {
        if (mLayoutManager != null) {
            mLayoutManager.filePreparedFail(uri, path, index, errno);
        }
    }

    public void fileAllReady(String uri) {
        if (mLayoutManager != null) {
            mLayoutManager.fileAllReady(uri);
        }
    }

    // 调起点击事件
    public void showMenuDialog() {
        if (mListenSwitch) { //显示听书菜单
            if (mIListenBook != null && !mIListenBook.isSpeechMenuShow()) {
                showSpeakMenu();
            }
        } else { //其他显示阅读菜单
            mIsClickSettingMenu = false;
            if (mBDReaderMenu != null && mBDReaderMenuContainer != null) {
                if (mBDReaderMenu.isShow()) {
                    // With TalkBack on, a menu that is already showing stays open.
                    if (!isTalkBackOpen) {
                        mBDReaderMenu.hide();
                        mBDReaderMenuContainer.setVisibility(View.GONE);
                    }
                } else {
                    // The bookmark check runs on an IO thread. Menu state is then applied on the
                    // UI thread. The menu reference is captured before the switch so that a later
                    // change to mBDReaderMenu does not affect this show.
                    FunctionalThread.start().submit(new Runnable() {
                        @Override
                        public void run() {
                            final BDReaderMenuInterface.IBDReaderMenu menu = mBDReaderMenu;
                            final WKBookmark isCheckBookmar = onCheckBookmark();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (menu != null) {
                                            menu.resetMenuState(mScreenIndex, isPayNovel(), isNewNovelCatalog(), (isCheckBookmar != null));
                                            menu.show(mBDReaderMenuContainer);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }).onIO().execute();
                }
            }
        }
    }

    // 获取布局文件
    private BDReaderRootView getReaderRootView(int childIndex) {
        try {
            // Only children that are exactly BDReaderRootView are returned, not subclasses. Any
            // failure, such as an index with no child, yields null.
            if (mViewPager.getChildAt(childIndex).getClass().equals(BDReaderRootView.class)) {
                BDReaderRootView rootView = (BDReaderRootView) mViewPager.getChildAt(childIndex);
                return rootView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 显示进度条
    private void refreshReaderFooterView(boolean isCalculating) {
        if (mViewPager == null) {
            return;
        }
        // The global calculating flag is set before the footers redraw, because jumps above read
        // it.
        BDReaderState.isCalculating = isCalculating;
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            BDReaderRootView view = getReaderRootView(i);
            if (view != null) {
                view.refreshReaderFooterView(isCalculating,true);
            }

        }
        refreshFooterProgress();
    }

    // 刷新时间
    private void refreshReaderTimeView(long currentTime) {
        if (mViewPager == null) {
            return;
        }
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            BDReaderRootView view = getReaderRootView(i);
            if (view != null) {
                view.refreshReaderTimeView(currentTime);
            }

        }
    }

    // 刷新电池状态
    private void refreshReaderBatteryView(float batteryPct) {
        if (mViewPager == null) {
            return;
        }
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            BDReaderRootView view = getReaderRootView(i);
            if (view != null) {
                view.refreshReaderBatteryView(batteryPct);
            }
        }
    }

    // 充电章节收费扣费提醒
    private void refreshReaderReminderView(int payState) {
        if (mViewPager == null) {
            return;
        }
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            BDReaderRootView view = getReaderRootView(i);
            if (view != null) {
                view.refreshReaderReminderView(payState);
            }
        }
    }

    // 判断提醒的visibility隐藏还是显示
    private void setReaderReminderVisibility() {
        if (mViewPager == null) {
            return;
        }
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            BDReaderRootView view = getReaderRootView(i);
            if (view != null) {
                view.setReaderReminderVisibility();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Exceptions thrown during touch dispatch are swallowed and the event is reported as
            // consumed. On an ad screen with auto-flip on, the auto-flip dialog is toggled
            // instead.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            adPageClickOther();
        }
        return true;
    }

    private void adPageClickOther() {
        if (mIsAutoFlipSwitch && mLayoutManager != null && isADViewScreen()) {
            toggleAutoFlipDialog();
        }
    }

    /** 设置阅读菜单 */
    public void setBDReaderMenu(BDReaderMenuInterface.IBDReaderMenu bdReaderMenu) {
        LogUtil.i(TAG, "setBDReaderMenu");
        if (bdReaderMenu == null) {
            return;
        }
        this.mBDReaderMenu = bdReaderMenu;
        Bundle bundle = null;
        try {
            bundle = getIntent().getExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Custom bottom-menu options come from the launch intent's "option_event" extras.
        if (bundle != null) { //关于自定义底部菜单
            ArrayList events = bundle.getParcelableArrayList("option_event");
            mBDReaderMenu.setReaderMenuOptionEvents(events);
        }
        mBDReaderMenu.setTalkBackOpen(isTalkBackOpen);
        // With TalkBack on, the menu is shown straight away so that it stays reachable.
        if (mBDReaderMenu != null && isTalkBackOpen) {
            mBDReaderMenu.show(mBDReaderMenuContainer);
        }

        // Night mode is re-applied from the stored setting each time a menu is attached.
        setNight(BDReaderBrightnessManager.instance().getNightMode(getApplicationContext()));
    }
}
