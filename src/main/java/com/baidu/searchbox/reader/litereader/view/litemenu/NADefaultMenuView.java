/*
 * Drives the reader's bottom menu: a button bar with a chapter seek bar and prev/next buttons, a
 * more-settings panel for text size and background swatches, and a chapter directory list, swapped
 * in and out of the one container that getFooterView builds. Button taps arrive in onClick and go
 * upward as numeric item codes through the MenuItemClickListener. Chapter data and positions come
 * in through callback interfaces that the host installs after construction. currentIndex,
 * chapterCount, chapterList, ascendingOrder and dayNightMode are shared by the seek bar handlers,
 * the directory list and the button-state updaters, so each path re-reads or clamps them before
 * use. Seek bar progress runs from 0 to 10000 and maps to a chapter index by proportion. When the
 * book's getPiratedWebsiteReadExp flag is set, indices are remapped against the pirated directory
 * and several controls are disabled depending on that directory's a() result.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import app.shared.common.util.NetworkStateHelper;
import app.shared.config.util.ToastParams;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.interfaces.IReaderDataService;
import com.baidu.searchbox.reader.litereader.datasource.ReaderBookRepository;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.utils.ReaderLog;
import com.baidu.searchbox.reader.utils.StatisticUtils;
import com.baidu.searchbox.reader.utils.UIUtils;
import com.baidu.searchbox.reader.view.ReaderUtility;
import com.baidu.searchbox.reader.view.RotateProgressBar;
import com.baidu.searchbox.reader.view.SmoothProgressBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.text.model.g;
import org.geometerplus.zlibrary.text.view.a.i;

/**
 * Menu View Controller
 */
public final class NADefaultMenuView extends NABaseMenuView implements View.OnClickListener, SeekBar
        .OnSeekBarChangeListener {

    public static final long DEFAULT_HIJACK_GID = 12345L;

    public static final String TAG = "NADefaultMenuView";

    /**
     * Codes the host passes to onError and onSuccess after a requested jump; both methods switch
     * on them to decide what seek bar and bubble state to restore or report.
     */
    public static final int BUBBLE_GO_BACK = 2;

    public static final int STOP_SEEKBAR_JUMP = 1;

    public static final int PREV_CHAP_JUMP = 4;

    public static final int ITEM_LIST_JUMP = 3;

    /**
     * Background values understood by changeBgColor. NIGHT_MODE_COLOR marks no swatch as selected,
     * and any value other than 22 to 25 is treated as DEFAULT_BG_COLOR.
     */
    public static final int DEFAULT_BG_COLOR = 21;

    public static final int GREEN_BG_COLOR = 22;

    public static final int YELLOW_BG_COLOR = 23;

    public static final int PINK_BG_COLOR = 24;

    public static final int NIGHT_MODE_COLOR = 25;

    /**
     * Ordinals of DayNightMode, stored in the int field dayNightMode and compared with == wherever
     * a method styles for day or night.
     */
    public static final int DAY_MODE = DayNightMode.DayMode.ordinal();

    public static final int NIGHT_MODE = DayNightMode.NightMode.ordinal();

    /**
     * Set when onSettingClick opens the settings panel, so a repeat tap only reports the item code
     * instead of adding the panel again; hide and onHidden clear it.
     */
    private boolean settingShown = false;

    /**
     * Toggle state for the directory button: true while the chapter list fills bottomContainer, so
     * the next directory tap restores the basic menu instead.
     */
    private boolean directoryShown = false;

    private boolean bubbleShown = false;

    /** 进度条最大值 */
    public static final int PROGRESS_MAX_LENGTH = 10000;

    public static final int HIDE_MENU_WHEN_SCROLL = 10;

    /**
     * Last progress seen by onProgressChanged. onStopTrackingTouch reads it to compute the target
     * chapter, and onError(STOP_SEEKBAR_JUMP) restores it.
     */
    private int lastProgress;

    /**
     * Progress captured in onStartTrackingTouch, so a failed jump can put the thumb back where the
     * drag began.
     */
    private int previousProgress;

    /**
     * Chapter index when the drag began; onError(STOP_SEEKBAR_JUMP) restores currentIndex and the
     * bubble title from it.
     */
    private int chapterStartIndex = 1;

    /**
     * Working chapter index shared by the seek bar, directory and prev/next handlers.
     * updateChapterButtons clamps it into 0..chapterCount-1 before deriving button state from it.
     */
    private int currentIndex = 1;

    /**
     * Footer under the chapter list while more catalog loads. notifyRefresCatalogList creates it
     * once. It is removed by showDirectoryLayout, or when an idle scroll reaches the end with
     * nothing left to request.
     */
    private View loadingFooterView;

    /**
     * Time of the previous prev/next tap, compared against the 300 ms window in onClick.
     */
    private long lastPrevNextClickTime;

    private long currentClickTime;

    /**
     * Keeps a second catalog request from starting while one is pending. setLoadingMoreCatalogLock
     * sets it, and notifyRefresCatalogList clears it.
     */
    private boolean loadingMoreCatalog;

    private int lastPiratedIndex;

    /**
     * 滑动过程中无效的提示时间记录
     */
    private long lastInvalidSeekTime;

    /* UI元素 */
    /** 控制层 */
    private ViewGroup chapterControlView;

    /** 底部按钮列表 */
    private ViewGroup bottomMenuView;

    private ViewGroup basicButtonView;

    /**
     * Settings panel inflated once in getFooterView and shown through showMoreSettingsPanel; night
     * mode repaints its background.
     */
    private ViewGroup moreSettingsView;

    /** 章节目录列表布局 */
    private ViewGroup chapterMenuView;

    /** 底层 */
    private ViewGroup bottomContainer;

    /** 目录 */
    private TextView directoryText;

    /** 更多设置按钮 */
    private TextView moreSettingsText;

    private ImageView increaseTextSizeImage;

    private ImageView decreaseTextSizeImage;

    /** 返回 */
    private TextView goBackText;

    /**
     * Holds the na_text_size_increase view of the settings panel; onClick treats a tap on it as
     * the enlarge-text action with code 4096.
     */
    private View onGoBackClick;

    /** 昼夜按钮 */
    private TextView dayNightText;

    private TextView sourceWebsiteText;

    /**
     * Holds the na_text_size_decrease view of the settings panel; onClick treats a tap on it as
     * the shrink-text action with code 2048.
     */
    private View onSourceWebsiteClick;

    /** 上下章节 */
    private TextView prevChapterText;

    private TextView nextChapterText;

    /** 拖动条 */
    private SeekBar chapterSeekBar;

    /** 拖动时显示的章节气泡 */
    private SeekbarBubbleView bubbleView;

    /* 背景颜色选择 */
    private FrameLayout defaultBgButton;

    private FrameLayout greenBgButton;

    /**
     * Holds yellow_button_container; a tap on it reports code 512 and selects YELLOW_BG_COLOR.
     */
    private FrameLayout showMoreSettings;

    private FrameLayout pinkBgButton;

    /**
     * Each swatch has a text label and a check image, and changeBgColor shows exactly one of the
     * two for each swatch.
     */
    private TextView defaultBgText;

    private TextView greenBgText;

    private TextView yellowBgText;

    private TextView pinkBgText;

    private ImageView defaultBgSelected;

    private ImageView greenBgSelected;

    private ImageView yellowBgSelected;

    private ImageView pinkBgSelected;

    /* Menu章节列表 */
    private TextView chapterMenuTitle;

    private ImageView chapterMenuCloseImage;

    private RelativeLayout closeFrame;

    private View chapterBottomView;

    private View chapterBottomDivider;

    private TextView chapterTotalText;

    private TextView sortTextView;

    private ImageView sortImage;

    private ListView chapterListView;

    private RelativeLayout loadingView;

    /** 标题布局 */
    private RelativeLayout titleHeader;

    /* 皮肤布局参数 */
    private int nightEnabledTextColor;

    private int nightDisabledTextColor;

    private int dayChapterBottomColor;

    private int dayChapterTotalColor;

    private int dayDividerColor;

    private int nightChapterBottomColor;

    private int nightChapterTotalColor;

    private int nightDividerColor;

    private Drawable closeMenuListDrawable;

    private Drawable sortAscDrawable;

    private Drawable sortDescDrawable;

    private int nightBackgroundColor;

    private int dayBackgroundColor;

    private int initBgColor = DEFAULT_BG_COLOR;

    /**
     * Last value applied by changeBgColor, already normalized, and reapplied on every day or night
     * switch so the selection carries over.
     */
    private int currentBgColor = DEFAULT_BG_COLOR;

    private int enabledTextColor;

    private int disabledTextColor;

    private int defaultTextColor;

    private int greenTextColor;

    private int yellowTextColor;

    private int pinkTextColor;

    private Drawable defaultBgDrawable;

    private Drawable greenBgDrawable;

    private Drawable yellowBgDrawable;

    private Drawable pinkBgDrawable;

    private Drawable colorSelectDrawable;

    private String defaultBgName;

    private String greenBgName;

    private String yellowBgName;

    private String pinkBgName;

    /** 按钮文字颜色 */
    private int dayTextColor;

    private int nightTextColor;

    /** 初始化参数 */
    private Context context;

    /**
     * Mode used by every styling method; setDayNightMode only records it, and the next show
     * applies it.
     */
    private int dayNightMode = DayNightMode.DayMode.ordinal();

    /** 皮肤参数 */
    private Drawable directoryDrawable;

    private Drawable directoryNightDrawable;

    private Drawable settingDrawable;

    private Drawable settingNightDrawable;

    private Drawable channelNightDrawable;

    private Drawable moonDrawable;

    private Drawable sunDrawable;

    private Drawable goBackDrawable;

    private Drawable sourceDrawable;

    private String moonModeText;

    private String sunModeText;

    /**
     * Text size step from 0 to 9 used to enable the size buttons. updateFontSizeButtons recomputes
     * it from the text panel each time, so the click-side step is overwritten.
     */
    private int fontSizeLevel = 2;

    private Drawable increaseFontDrawable;

    private Drawable increaseFontNightDrawable;

    private Drawable increaseFontNightEnabledDrawable;

    private Drawable increaseFontNightDisabledDrawable;

    private Drawable decreaseFontDrawable;

    private Drawable decreaseFontDisabledDrawable;

    private Drawable decreaseFontEnabledNightDrawable;

    private Drawable decreaseFontNightDisabledDrawable;

    private Drawable textSizeFrameDrawable;

    private Drawable textSizeFrameNightDrawable;

    private Drawable textSizeFrameUnableNightDrawable;

    private Drawable textSizeFrameUnableDrawable;

    private Drawable seekbarThumb;

    private Drawable seekbarThumbNightDrawable;

    private Drawable seekbarInvalidDrawable;

    private Drawable seekbarInvalidNightDrawable;

    private Drawable seekbarProgressBackground;

    private Drawable seekbarProgressNightBackground;

    private Drawable piratedCloseDrawable;

    private Drawable piratedCloseNightDrawable;

    /**
     * Filter built with factor 0.4 in initResources and laid over day icons to dim them at night.
     */
    private ColorFilter nightColorFilter;

    /**
     * Receiver of the item codes that each button sends; every sending path checks it for null
     * first.
     */
    private MenuItemClickListener menuItemClickListener2;

    private OnSeekbarChangeChapterListener seekbarChapterListener;

    private OnJumpToChapterListener jumpToChapterListener;

    private OnGetBottomBarListener bottomBarListener;

    private OnHideGoToShelfListener hideGoToShelfListener;

    /* 目录列表 */
    private List<String> chapterList;

    /**
     * Created on the first directory open over chapterList itself, so entries appended to
     * chapterList appear after notifyDataSetChanged.
     */
    private MenuListViewAdapter listAdapter;

    private OnGetCurrentChapterListener currentChapterListener;

    private OnChapterObtainListener chapterObtainListener;

    /* 每次生成的时候都是顺序 */
    private boolean ascendingOrder = true;

    /**
     * Chapter count behind all progress and index mapping. Several handlers refresh it from
     * chapterList.size(), and updateSeekBarProgress floors it at 1 before its own division.
     */
    private int chapterCount = 1;

    /**
     * True between show and hide; toggle and getShowState read it.
     */
    private boolean menuShowing;

    @Override
    public void setMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener2 = menuItemClickListener;
    }

    /**
     * All three constructors run the same order. Resources load first, because initSeekbarAndBg
     * sets the thumb from seekbarThumb and paints swatches from loaded drawables. Then the empty
     * chapter list is created, and then the initial background selection is applied.
     */
    public NADefaultMenuView(Context context) {
        super(context);
        this.context = context;
        initResources();
        initChapterList();
        initSeekbarAndBg();
    }

    public NADefaultMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initResources();
        initChapterList();
        initSeekbarAndBg();
    }

    public NADefaultMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initResources();
        initChapterList();
        initSeekbarAndBg();
    }

    /**
     * Reports code 4 and flips the mode. Going to night marks no swatch as selected. Going back to
     * day restores the swatch from the key_sp_theme_profile preference: lite_green selects
     * GREEN_BG_COLOR, and an unknown value keeps DEFAULT_BG_COLOR. The menu and the activity's top
     * menus are then hidden. Nothing at all happens when no item listener is set.
     */
    private void onDayNightClick() {
        if (menuItemClickListener2 != null) {
            menuItemClickListener2.onItemClick(4);

            if (dayNightMode == DAY_MODE) {
                changeToNight();
                changeBgColor(NIGHT_MODE_COLOR);
            } else {
                changeToDay();
                int colorValue = DEFAULT_BG_COLOR;

                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(context);
                if (preferences != null) {
                    String theme = preferences.getString("key_sp_theme_profile",
                            "simple");

                    if (theme.equals("simple")) {
                        colorValue = DEFAULT_BG_COLOR;
                    } else if (theme.equals("lite_green")) {
                        colorValue = GREEN_BG_COLOR;
                    } else if (theme.equals("lite_pick")) {
                        colorValue = PINK_BG_COLOR;
                    } else if (theme.equals("lite_yellow")) {
                        colorValue = YELLOW_BG_COLOR;
                    }
                }
                changeBgColor(colorValue);
            }

            // Both top menus of the reader activity are hidden along with this menu, so the screen
            // returns to plain reading after the switch.
            hide();
            LiteReaderActivity activity = ReaderUtility.getLightReader();
            if (activity != null) {
                activity.hideTopMenu();
            }
            if (activity != null) {
                activity.hideTopShelfMenu();
            }
        }
    }

    /**
     * Opens or closes the chapter directory, but only when a chapter listener is set. When
     * opening, it requests chapters, builds the adapter on first use, installs item-click and
     * scroll handlers, selects the current row for the current order, and decides whether the
     * header shows. A null list, current-chapter listener or list view shows an error toast and
     * leaves the menu unchanged.
     */
    private void onDirectoryClick() {
        if (menuItemClickListener2 != null) {
            menuItemClickListener2.onItemClick(1);
        }

        if (chapterObtainListener != null) {
            if (!directoryShown) {
                // The list object itself is handed over and read right after, so whatever the
                // callback adds becomes the directory contents.
                chapterObtainListener.onGetChapterInfo(chapterList);
                if (chapterList == null || currentChapterListener == null || chapterListView == null) {
                    ReaderUtility.toast("目录数据获取错误，请稍候重试");
                } else {
                    // Built only once and bound to chapterList; later opens reuse the same
                    // adapter.
                    if (listAdapter == null) {

                        LiteReaderActivity activity = ReaderUtility.getLightReader();
                        if (activity != null) {
                            BookInfo bookInfo = activity.getBookInfo();
                            if (bookInfo != null) {
                                // With the pirated-read flag set, a list of zero or one entry is
                                // emptied, so the loading view below shows instead of a lone row.
                                if (bookInfo.getPiratedWebsiteReadExp()) {
                                    if (chapterList.size() <= 1) {
                                        chapterList.clear();
                                    }
                                }
                            }
                        }

                        listAdapter = new MenuListViewAdapter(getContext(), chapterList);

                        if (chapterList.size() <= 0) {
                            loadingView.setVisibility(View.VISIBLE);
                        } else {
                            loadingView.setVisibility(View.GONE);
                        }
                        chapterListView.setAdapter(listAdapter);
                    }
                    currentIndex = currentChapterListener.getCurrentIndex();

                    // Reinstalled on every open. Rows map directly to chapters when ascending and
                    // are mirrored when descending: with 120 chapters, row 0 jumps to chapter 119
                    // and row 119 to chapter 0. Without a network the tap only shows a toast, and
                    // the menu stays open.
                    chapterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (!NetworkStateHelper.isNetworkAvailable(context)) {
                                ReaderUtility.showNetworkErrorToast(context);
                                return;
                            }
                            if (jumpToChapterListener != null) {
                                if (ascendingOrder) {
                                    jumpToChapterListener.jumpChapter(position);
                                } else {
                                    jumpToChapterListener.jumpChapter(chapterCount - 1 - position);
                                }
                            }
                            hide();
                        }
                    });

                    if (sortTextView != null) {
                        // Posted so it runs after layout, when sortTextView has a real height; the
                        // sort icon is then sized as a square of that height.
                        sortTextView.post(new Runnable() {
                            @Override
                            public void run() {
                                int height = sortTextView.getHeight();
                                if (sortImage != null) {
                                    sortImage.setMaxWidth(height);
                                    sortImage.setMinimumWidth(height);
                                    sortImage.setMaxHeight(height);
                                    sortImage.setMinimumHeight(height);
                                    sortImage.invalidate();
                                }
                            }
                        });
                    }

                    /* 添加目录框 */
                    bottomContainer.removeAllViews();
                    // showBottomView adds a dimming backdrop and then the chapter menu, which is
                    // why the container is emptied first.
                    showBottomView(chapterMenuView);
                    bottomContainer.setFocusable(true);
                    /* 选中关联目录 */

                    int chapterIndex = 0;
                    if (ascendingOrder) {
                        chapterIndex = currentIndex;
                    } else {
                        listAdapter.reverse();
                        // Mirrors the current index for the reversed list. Example: 30 chapters at
                        // index 5 selects row 24.
                        chapterIndex = chapterCount - 1 - currentIndex;
                    }

                    // setListViewSelection scrolls only when the pirated-read flag is set, and
                    // then through initIndexForSeekBarAndDir.
                    setListViewSelection(chapterIndex);

                    // The listener captures currentIndex, mode and order at this point; it
                    // highlights the current row and requests more catalog at the bottom.
                    setChapterScrollListener(chapterListView, currentIndex, dayNightMode,
                            ascendingOrder);
                    scrollToSelection();
                    listAdapter.notifyDataSetChanged();

                    boolean isOrderInvalid = false;

                    // The header is hidden and the list top margin set to 17dp when the
                    // pirated-read flag is set and the pirated directory exists with a() false.
                    // Otherwise the header shows with a 10dp margin, along with the refreshed sort
                    // controls.
                    g piratedEntries = ReaderUtility.getPiratedDirectory();
                    if (ReaderBookRepository.getInstance().getBook().getPiratedWebsiteReadExp()) {
                        if (piratedEntries != null) {
                            if (!piratedEntries.a()) {
                                isOrderInvalid = true;
                            }
                        }
                    }

                    if (isOrderInvalid) {
                        titleHeader.setVisibility(View.GONE);
                        setListMargin(false);

                    } else { // 正常
                        titleHeader.setVisibility(View.VISIBLE);
                        setListMargin(true);
                        showDirectoryLayout();
                    }
                    directoryShown = true;
                }
            } else {
                // Second tap while the directory is open: swap back to the basic menu.
                bottomContainer.removeAllViews();
                bottomContainer.addView(bottomMenuView);
                directoryShown = false;
            }
        }
        ReaderLog.d(TAG, "default menu directory click");
    }

    /**
     * The item codes sent across this class are distinct powers of two: 1, 2, 4, 16, 32, 64, 128,
     * 256, 512, 1024, 2048, 4096, 8192 and 32768.
     */
    private void handleGoBack() {
        if (menuItemClickListener2 != null) {
            menuItemClickListener2.onItemClick(32768);
        }
    }

    /**
     * Hides the menu before reporting 8192, so the listener runs with the menu already gone;
     * nothing happens if no listener is set.
     */
    private void handleGoToShelf() {
        if (menuItemClickListener2 != null) {
            hide();
            menuItemClickListener2.onItemClick(8192);
        }
    }

    private void handleSourceWebsite() {
        if (menuItemClickListener2 != null) {
            menuItemClickListener2.onItemClick(16);
        }
        ReaderLog.d(TAG, "default menu view source website button click");
    }

    /**
     * Posted so getChildCount counts laid-out rows. When currentIndex lies within the first half
     * of the visible rows, for example index 3 with 12 rows on screen, row 0 is passed to
     * setListViewSelection.
     */
    private void scrollToSelection() {
        if (chapterListView != null && currentIndex >= 0) {
            chapterListView.post(new Runnable() {
                @Override
                public void run() {
                    final int visibleChildCount = chapterListView.getChildCount();
                    if (currentIndex < (visibleChildCount / 2)) {
                        setListViewSelection(0);
                    } else {
                        chapterList.size();
                        if (!ascendingOrder) {
                            chapterList.size();
                        }
                    }
                }
            });
        }
    }

    /**
     * Flips ascendingOrder and reverses the adapter rows, then reinstalls the scroll listener with
     * the new order so the highlighted row is mirrored too. The header rule matches
     * onDirectoryClick. listAdapter is used without a check, since it is created when the
     * directory first opens, the only path that shows the sort controls.
     */
    private void toggleSortOrder() {

        if (ascendingOrder) {
            ascendingOrder = false;
        } else {
            ascendingOrder = true;
        }
        listAdapter.reverse();

        setChapterScrollListener(chapterListView, currentIndex, dayNightMode,
                ascendingOrder);
        scrollToSelection();
        boolean isOrderInvalid = false;
        g piratedEntries = ReaderUtility.getPiratedDirectory();
        if (ReaderBookRepository.getInstance().getBook().getPiratedWebsiteReadExp()) {
            if (piratedEntries != null) {
                if (!piratedEntries.a()) {
                    isOrderInvalid = true;
                }
            }
        }

        if (isOrderInvalid) {
            titleHeader.setVisibility(View.GONE);
            setListMargin(false);
        } else {
            titleHeader.setVisibility(View.VISIBLE);
            setListMargin(true);
            updateSortText();
            updateSortImage();
        }
    }

    /**
     * 目录标题布局显示逻辑
     */
    private void showDirectoryLayout() {
        StringBuilder sortTextBuilder = new StringBuilder();
        // Refreshes the sort label and icon for the current order and mode, drops any loading
        // footer, and shows the header with the 10dp list margin.
        updateSortText();

        sortImage.setVisibility(View.VISIBLE);
        updateSortImage();

        if (loadingFooterView != null) {
            chapterListView.removeFooterView(loadingFooterView);
        }

        this.titleHeader.setVisibility(View.VISIBLE);
        setListMargin(true);
    }

    /**
     * Replaces the container content with the backdrop plus the settings panel and logs a show
     * statistic; does nothing before both views are inflated.
     */
    private void showMoreSettingsPanel() {
        if (bottomContainer != null) {
            if (moreSettingsView != null) {
                bottomContainer.removeAllViews();
                showBottomView(moreSettingsView);
                StatisticUtils.ubcMenuMoreSettingShow();
            }
        }
    }

    /**
     * SeekBar seek event start tracking listener
     *
     * @param seekBar
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Acts only once chapters are known. It shows the bubble and snapshots the reader's index
        // into chapterStartIndex and the progress into previousProgress, which
        // onError(STOP_SEEKBAR_JUMP) uses to undo a failed jump.
        if (chapterList != null && chapterList.size() > 0) {
            if (bubbleView.getVisibility() != View.VISIBLE) {
                bubbleView.setVisibility(VISIBLE);
                bubbleShown = true;
            }

            if (currentChapterListener != null) {
                currentIndex = currentChapterListener.getCurrentIndex();
                chapterStartIndex = currentIndex;
            }
            previousProgress = seekBar.getProgress();
            bubbleView.setPrevChapter(chapterStartIndex);
            updateChapterButtons();
        }
    }

    /**
     * SeekBar seek event stop tracking listener
     *
     * @param seekBar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (chapterList != null && chapterList.size() > 0) {
            ReaderLog.d(TAG, "onStopTrackingTouch: " + seekBar.getProgress());
            // Target chapter from the last progress. Progress 2550 with 200 chapters rounds 51.0
            // to chapter 51, while progress 10000 gives 200, which the next check clamps to 199.
            // The seek listener receives the index, not the progress.
            currentIndex = Math.round((float) lastProgress * chapterCount / 10000f);
            if (currentIndex >= chapterList.size() - 1) {
                currentIndex = chapterList.size() - 1;
            }
            if (seekbarChapterListener != null) {
                seekbarChapterListener.gotoChapter(currentIndex);
            }
            updateChapterButtons();
        }
    }

    /**
     * SeekBar seek event progress changed listener
     *
     * @param seekBar
     * @param progress
     * @param fromUser
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bubble is positioned and sized before the empty-list check, so it follows the thumb
        // even when no chapters are loaded.
        moveBubbleToProgress(progress, bubbleView);

        if (fromUser) {
            bubbleView.setViewVisibility(VISIBLE);
        }

        bubbleView.setProgress((float) progress);

        // The bubble sits just above the bottom menu: root height minus the bubble, menu, host
        // bottom bar and status bar heights, less one dp. Root 2000, bubble 120, menu 400, bar 0,
        // status 80 and 3.5 px for 1dp at density 3 give y = 1396.5.
        float bubbleHeight = bubbleView.getMeasuredHeight();
        float bottomMenuHeight = bottomMenuView.getMeasuredHeight();
        float rootViewHeight = getRootView().getMeasuredHeight();
        float deltaPix = dipToPx(1.0f);
        int statusBarHeight = UIUtils.getStatusBarHeight(context);
        int bottomBar = bottomBarListener.getBottomBarHeight();

        bubbleView.setY(rootViewHeight - bubbleHeight - bottomMenuHeight - bottomBar
                - statusBarHeight - deltaPix);

        bubbleView.invalidate();

        if (chapterList == null || chapterList.size() < 1) {
            return;
        }

        if (chapterCount <= 1) {
            chapterCount = chapterList.size();
        }

        chapterCount = chapterList.size();
        // Progress maps to a chapter by proportion. With 200 chapters, progress 5000 rounds to
        // index 100, and progress 10000 gives 200, pulled back to 199 below. In descending order
        // the bubble shows the mirrored title, at 200-100-1 = 99, while currentIndex stays in
        // ascending terms.
        currentIndex = Math.round((float) progress * chapterCount / (float) PROGRESS_MAX_LENGTH);
        lastProgress = progress;
        if (currentIndex == chapterCount) {
            currentIndex = currentIndex - 1;
        }
        if (!ascendingOrder) {
            int index = chapterCount - currentIndex - 1;

            if (index >= chapterList.size()) {
                index = chapterList.size() - 1;
            }

            bubbleView.setText(chapterList.get(index));
        } else {
            bubbleView.setText(chapterList.get(currentIndex));
        }
        bubbleView.setCurrentChapter(currentIndex);
        updateChapterButtons();
    }

    @Override
    public void onClick(View v) {
        // Routes each registered view by identity. Any tap other than one on the seek bar hides
        // the chapter bubble first.
        if (v == null) {
            ReaderLog.e(TAG, "click view is null!!!!!!!");
            return;
        }
        if (!v.equals(chapterSeekBar)) {
            hideBubble();
        }

        if (v.equals(goBackText)) {
            handleGoBack();
        } else if (v.equals(directoryText)) {
            onDirectoryClick();
        } else if (v.equals(moreSettingsText)) {
            onSettingClick();
        } else if (v.equals(dayNightText)) {
            onDayNightClick();
        } else if (v.equals(sourceWebsiteText)) {
            // With the pirated-read flag set, this button sends go-to-shelf code 8192 and hides
            // the menu; otherwise it sends source-website code 16.
            if (ReaderBookRepository.getInstance().getBook().getPiratedWebsiteReadExp()) {
                handleGoToShelf();
            } else {
                handleSourceWebsite();
            }
        } else if (v.equals(prevChapterText)) {
            // Prev and next refresh currentIndex from the reader, then ignore taps within 300 ms
            // of the previous one. The tap time is stored even for ignored taps, so each tap
            // restarts the window. No network shows a toast and returns before the button refresh.
            // Code 32 or 64 goes out only while the button is clickable, as set by
            // updateChapterButtons.
            currentIndex = currentChapterListener.getCurrentIndex();
            currentClickTime = System.currentTimeMillis();
            if (currentClickTime - lastPrevNextClickTime >= 300) {
                if (!NetworkStateHelper.isNetworkAvailable(context)) {
                    ReaderUtility.showNetworkErrorToast(context);
                    return;
                }

                currentIndex--;
                if (chapterList != null) {
                    chapterCount = chapterList.size();
                }
                if (menuItemClickListener2 != null) {
                    if (prevChapterText.isClickable()) {
                        menuItemClickListener2.onItemClick(32);
                    }
                }
            }
            updateChapterButtons();
            lastPrevNextClickTime = currentClickTime;
        } else if (v.equals(nextChapterText)) {
            currentIndex = currentChapterListener.getCurrentIndex();
            currentClickTime = System.currentTimeMillis();
            if (currentClickTime - lastPrevNextClickTime >= 300) {
                if (!NetworkStateHelper.isNetworkAvailable(context)) {
                    ReaderUtility.showNetworkErrorToast(context);
                    return;
                }
                currentIndex++;
                if (chapterList != null) {
                    chapterCount = chapterList.size();
                }
                if (menuItemClickListener2 != null) {
                    if (nextChapterText.isClickable()) {
                        menuItemClickListener2.onItemClick(64);
                    }
                }
            }
            updateChapterButtons();
            lastPrevNextClickTime = currentClickTime;
        } else if (v.equals(onSourceWebsiteClick)) {

            // Shrink text: reports 2048 and steps fontSizeLevel down, floored at 0.
            // updateFontSizeButtons then recomputes the level from the text panel and redraws both
            // buttons.
            if (menuItemClickListener2 != null) {
                menuItemClickListener2.onItemClick(2048);
            }
            if (--fontSizeLevel <= 0) {
                fontSizeLevel = 0;
            }
            updateFontSizeButtons(dayNightMode);
        } else if (v.equals(onGoBackClick)) {

            // Enlarge text: reports 4096 and steps fontSizeLevel up, capped at 9, before the same
            // recompute.
            if (menuItemClickListener2 != null) {
                menuItemClickListener2.onItemClick(4096);
            }
            if (++fontSizeLevel >= 9) {
                fontSizeLevel = 9;
            }
            updateFontSizeButtons(dayNightMode);
        } else if (v.equals(defaultBgButton)) {
            // Swatch taps report 128, 256, 512 or 1024 and then select the matching background.
            if (menuItemClickListener2 != null) {
                menuItemClickListener2.onItemClick(128);
            }
            changeBgColor(DEFAULT_BG_COLOR);
        } else if (v.equals(greenBgButton)) {
            if (menuItemClickListener2 != null) {
                menuItemClickListener2.onItemClick(256);
            }
            changeBgColor(GREEN_BG_COLOR);
        } else if (v.equals(showMoreSettings)) {
            if (menuItemClickListener2 != null) {
                menuItemClickListener2.onItemClick(512);
            }
            changeBgColor(YELLOW_BG_COLOR);
        } else if (v.equals(pinkBgButton)) {
            if (menuItemClickListener2 != null) {
                menuItemClickListener2.onItemClick(1024);
            }
            changeBgColor(PINK_BG_COLOR);
        } else if (v.equals(chapterMenuCloseImage) || v.equals(closeFrame)) {
            // Close icon and close frame both clear the directory flag and hide the whole menu.
            directoryShown = false;
            hide();
        } else if (v.equals(sortImage) || v.equals(sortTextView)) {
            StatisticUtils.ubcCatalogPageClick("reverse_order");
            toggleSortOrder();
        }
    }

    /**
     * Reports code 2 and opens the settings panel once per showing. settingShown stays true until
     * hide or onHidden, so further taps only report the code.
     */
    public void onSettingClick() {
        if (menuItemClickListener2 != null) {
            menuItemClickListener2.onItemClick(2);
        }
        if (!settingShown) {
            showMoreSettingsPanel();
            settingShown = true;
        }
        ReaderLog.d(TAG, "default menu setting click");
    }

    /**
     * Converts an index in getDirectory() into a row of getPiratedDirectory(). It matches the c()
     * string of the entry that a(index) returns against each entry of the list from b(), then
     * returns the first match's position and records it in lastPiratedIndex. The input comes back
     * unchanged when the activity, book or flag is absent, when either directory or the entry is
     * missing or c() is empty, or when nothing matches.
     */
    public int initIndexForSeekBarAndDir(int index) {
        LiteReaderActivity activity = ReaderUtility.getLightReader();
        if (activity == null) {
            return index;
        }

        BookInfo bookInfo = activity.getBookInfo();
        if (bookInfo == null) {
            return index;
        }

        int position = index;
        if (bookInfo.getPiratedWebsiteReadExp()) {
            g discountEntries = ReaderUtility.getDirectory();
            g piratedEntries = ReaderUtility.getPiratedDirectory();
            if (discountEntries == null || piratedEntries == null) {
                return position;
            }

            g.a_2 entry = discountEntries.a(index);
            List<g.a_2> entries = piratedEntries.b();

            if (entry != null && entries != null
                    && entries.size() > 0 && !TextUtils.isEmpty(entry.c())) {

                for (int i = 0; i < entries.size(); i++) {
                    g.a_2 piratedEntry = entries.get(i);
                    if (entry.c().equals(piratedEntry.c())) {
                        position = i;
                        lastPiratedIndex = position;
                        break;
                    }
                }
            }

        }
        return position;
    }

    /**
     * Clears every showing flag after the base hide, so the next show starts from the basic menu
     * state.
     */
    @Override
    public void hide() {
        super.hide();
        bubbleShown = false;
        directoryShown = false;
        settingShown = false;
        menuShowing = false;

        ReaderLog.d(TAG, "default menu view called hide");
    }

    @Override
    public void hideBubble() {
        if (bubbleView != null) {
            bubbleView.setViewVisibility(GONE);
        }
        bubbleShown = false;
    }

    @Override
    void onHidden() {
        settingShown = false;
    }

    /**
     * Resets the container to the basic menu each time the menu appears, and requests chapters
     * only while none are loaded.
     */
    @Override
    void onShown() {
        hideBubble();
        bottomContainer.removeAllViews();
        bottomContainer.addView(bottomMenuView);
        if (chapterObtainListener != null) {
            if (chapterList == null || chapterList.size() < 1) {
                chapterObtainListener.onGetChapterInfo(chapterList);
            }
        }
    }

    /**
     * STOP_SEEKBAR_JUMP puts the thumb, bubble progress and bubble title back to where the drag
     * began, then restores currentIndex and lastProgress. The title is restored only when
     * chapterStartIndex is a valid list position.
     */
    public void onError(int type) {
        switch (type) {
            case STOP_SEEKBAR_JUMP:
                if (chapterSeekBar != null && bubbleView != null) {
                    int prev = previousProgress;
                    ReaderLog.e("onError: prev " + prev);
                    chapterSeekBar.setProgress(previousProgress);
                    bubbleView.setProgress(previousProgress);
                    if (chapterList != null && chapterStartIndex >= 0
                            && chapterStartIndex < chapterList.size()) {
                        bubbleView.setText(chapterList.get(chapterStartIndex));
                    }
                    updateChapterButtons();
                    currentIndex = chapterStartIndex;
                    lastProgress = prev;
                }
                break;
            // Rebuilds the thumb from the chapter the bubble holds: chapter 45 of 180 gives
            // 45*10000/180 = 2500 by integer division.
            case BUBBLE_GO_BACK:
                if (bubbleView != null) {
                    currentIndex = bubbleView.getCurrentChapter();
                }
                if (chapterSeekBar != null) {
                    if (chapterCount > 0) {
                        int p = currentIndex * 10000 / chapterCount;
                        chapterSeekBar.setProgress(p);
                    }
                }
                ReaderLog.e(TAG, "onError: bubble");
                break;

            case ITEM_LIST_JUMP:
                // 无法跳转
                ReaderLog.e(TAG, "onError: jump");
                break;

            default:
                break;
        }
    }

    /**
     * Successful jumps need no seek bar change except BUBBLE_GO_BACK; ITEM_LIST_JUMP only logs a
     * catalog statistic.
     */
    public void onSuccess(int type) {
        switch (type) {
            case STOP_SEEKBAR_JUMP:
                break;
            case BUBBLE_GO_BACK:
                if (chapterSeekBar != null && bubbleView != null) {
                    if (chapterCount > 0) {
                        // The thumb moves to the bubble's previous chapter: chapter 7 of 60 gives
                        // 70000/60 = 1166.
                        int p = bubbleView.getPrevChapter() * 10000 / chapterCount;
                        chapterSeekBar.setProgress(p);
                    }
                }
                updateChapterButtons();
                break;

            case ITEM_LIST_JUMP:
                StatisticUtils.ubcCatalogPageClick("catalog_item");
                break;

            default:
                break;
        }
    }

    public boolean getShowState() {
        return menuShowing;
    }

    @Override
    public void show() {
        // Styling is reapplied before the base show. Then progress, text size buttons and chapter
        // buttons are refreshed for the current book position.
        if (dayNightMode == DAY_MODE) {
            changeToDay();
        } else {
            changeToNight();
        }

        super.show();
        updateSeekBarProgress();
        updateFontSizeButtons(dayNightMode);
        updateChapterButtons();
        StatisticUtils.ubcMenuShow();
        menuShowing = true;
        ReaderLog.d(TAG, "default menu view called show");
    }

    /**
     * Brought to front first so the menu draws above reading content; menuShowing is also set
     * inside show and hide.
     */
    public void toggle() {
        bringToFront();
        if (menuShowing) {
            hide();
            menuShowing = false;
        } else {
            show();
            menuShowing = true;
        }
    }

    /**
     * Init Seekbar thumb and background
     */
    private void initSeekbarAndBg() {
        // Picks the initial swatch from the string that F() returns. lite_green, lite_pick and
        // lite_yellow map to green, pink and yellow; anything else, or no reader app, keeps
        // DEFAULT_BG_COLOR.
        chapterSeekBar.setThumb(seekbarThumb);

        FBReaderApp readerApp = ReaderUtility.getFBReaderApp();
        if (readerApp != null) {
            String theme = readerApp.F();
            if (theme.equals("lite_green")) {
                currentBgColor = GREEN_BG_COLOR;
            } else if (theme.equals("lite_pick")) {
                currentBgColor = PINK_BG_COLOR;
            } else if (theme.equals("lite_yellow")) {
                currentBgColor = YELLOW_BG_COLOR;
            }
        }

        changeBgColor(currentBgColor);
    }

    /**
     * Reloads the day drawables and colors, then restyles each bar button, the seek bar, the
     * directory footer and the settings panel. The active swatch is reapplied from currentBgColor
     * at day alpha. applyDayTheme and updatePirateButtonState run last, so the pirated-read rules
     * overwrite the generic states.
     */
    public void changeToDay() {
        dayNightMode = DAY_MODE;

        loadDayResources();

        chapterControlView.setBackgroundColor(dayBackgroundColor);
        bottomMenuView.setBackgroundColor(dayBackgroundColor);

        directoryText.setBackgroundColor(dayBackgroundColor);
        directoryText.setTextColor(dayTextColor);
        // Cleared explicitly because changeToNight sets nightColorFilter on these drawables.
        directoryDrawable.setColorFilter(null);
        directoryText.setCompoundDrawablesWithIntrinsicBounds(null, directoryDrawable, null, null);

        moreSettingsText.setBackgroundColor(dayBackgroundColor);
        moreSettingsText.setTextColor(dayTextColor);
        settingDrawable.setColorFilter(null);
        moreSettingsText.setCompoundDrawablesWithIntrinsicBounds(null, settingDrawable, null,
                null);

        dayNightText.setText(moonModeText);
        dayNightText.setBackgroundColor(dayBackgroundColor);
        dayNightText.setTextColor(dayTextColor);

        dayNightText.setCompoundDrawablesWithIntrinsicBounds(null, moonDrawable, null, null);

        // Under the pirated-read flag the fourth button shows the close label and icon; otherwise
        // it shows the source-website label.
        if (ReaderBookRepository.getInstance().getBook().getPiratedWebsiteReadExp()) {
            sourceWebsiteText.setBackgroundColor(dayBackgroundColor);
            sourceWebsiteText.setText(getResources()
                    .getString(R.string.novel_close_pirated_btn));
            sourceWebsiteText.setTextColor(dayTextColor);
            sourceDrawable.setColorFilter(null);
            sourceWebsiteText.setCompoundDrawablesWithIntrinsicBounds(null, piratedCloseDrawable,
                    null, null);
        } else {
            sourceWebsiteText.setBackgroundColor(dayBackgroundColor);
            sourceWebsiteText.setText(getResources().getString(
                    R.string.novel_native_source_website_button));
            sourceWebsiteText.setTextColor(dayTextColor);
            sourceDrawable.setColorFilter(null);
            sourceWebsiteText
                    .setCompoundDrawablesWithIntrinsicBounds(null, sourceDrawable, null, null);
        }
        goBackDrawable.setColorFilter(null);
        goBackText.setBackgroundColor(dayBackgroundColor);
        goBackText.setTextColor(dayTextColor);
        goBackText.setCompoundDrawablesWithIntrinsicBounds(null, goBackDrawable, null, null);

        prevChapterText.setBackgroundColor(dayBackgroundColor);
        prevChapterText.setTextColor(dayTextColor);

        nextChapterText.setBackgroundColor(dayBackgroundColor);
        nextChapterText.setTextColor(dayTextColor);

        chapterSeekBar.setThumb(seekbarThumb);

        // A newly set progress drawable has no bounds until the next layout, so copying the old
        // bounds lets it draw in place at once.
        Rect rect = chapterSeekBar.getProgressDrawable().getBounds();
        chapterSeekBar.setProgressDrawable(seekbarProgressBackground);
        chapterSeekBar.getProgressDrawable().setBounds(rect);

        chapterBottomView.setBackgroundColor(dayChapterBottomColor);
        chapterBottomDivider.setBackgroundColor(dayDividerColor);
        chapterTotalText.setTextColor(dayChapterTotalColor);
        updateFontSizeButtons(DAY_MODE);

        moreSettingsView.setBackgroundColor(dayBackgroundColor);

        changeBgColor(this.currentBgColor);
        if (bubbleView != null) {
            bubbleView.changeToDay();
        }

        applyDayTheme();
        updatePirateButtonState();

    }

    /**
     * Applies night colors and drawables. It reuses the night drawables loaded at construction and
     * dims the day icons with nightColorFilter. The size buttons, swatches, bubble and directory
     * are then restyled through the same helpers as in day mode.
     */
    public void changeToNight() {
        dayNightMode = NIGHT_MODE;

        chapterControlView.setBackgroundColor(nightBackgroundColor);
        bottomMenuView.setBackgroundColor(nightBackgroundColor);

        directoryText.setBackgroundColor(nightBackgroundColor);
        directoryText.setTextColor(nightTextColor);
        directoryDrawable.setColorFilter(nightColorFilter);
        settingDrawable.setColorFilter(nightColorFilter);
        goBackDrawable.setColorFilter(nightColorFilter);
        sourceDrawable.setColorFilter(nightColorFilter);

        directoryText.setCompoundDrawablesWithIntrinsicBounds(null, directoryNightDrawable,
                null, null);

        moreSettingsText.setBackgroundColor(nightBackgroundColor);
        moreSettingsText.setTextColor(nightTextColor);
        moreSettingsText.setCompoundDrawablesWithIntrinsicBounds(null, settingNightDrawable, null,
                null);

        dayNightText.setText(sunModeText);
        dayNightText.setBackgroundColor(nightBackgroundColor);
        dayNightText.setTextColor(nightTextColor);
        dayNightText.setCompoundDrawablesWithIntrinsicBounds(null, sunDrawable, null, null);

        if (ReaderBookRepository.getInstance().getBook().getPiratedWebsiteReadExp()) {
            sourceWebsiteText.setBackgroundColor(nightBackgroundColor);
            sourceWebsiteText.setTextColor(nightTextColor);
            sourceWebsiteText.setText(getResources()
                    .getString(R.string.novel_close_pirated_btn));
            sourceWebsiteText.setCompoundDrawablesWithIntrinsicBounds(null, piratedCloseNightDrawable,
                    null, null);
        } else {
            sourceWebsiteText.setBackgroundColor(nightBackgroundColor);
            sourceWebsiteText.setText(getResources().getString(
                    R.string.novel_native_source_website_button));
            sourceWebsiteText.setTextColor(nightTextColor);
            sourceWebsiteText
                    .setCompoundDrawablesWithIntrinsicBounds(null, sourceDrawable, null, null);
        }

        goBackText.setBackgroundColor(nightBackgroundColor);
        goBackText.setTextColor(nightTextColor);
        goBackText.setCompoundDrawablesWithIntrinsicBounds(null, goBackDrawable, null, null);

        prevChapterText.setBackgroundColor(nightBackgroundColor);
        prevChapterText.setTextColor(dayBackgroundColor);

        nextChapterText.setBackgroundColor(nightBackgroundColor);
        nextChapterText.setTextColor(dayBackgroundColor);

        chapterSeekBar.setThumb(seekbarThumbNightDrawable);
        Rect rect = chapterSeekBar.getProgressDrawable().getBounds();
        chapterSeekBar.setProgressDrawable(seekbarProgressNightBackground);
        chapterSeekBar.getProgressDrawable().setBounds(rect);

        chapterBottomView.setBackgroundColor(nightChapterBottomColor);
        chapterBottomDivider.setBackgroundColor(nightDividerColor);
        chapterTotalText.setTextColor(nightChapterTotalColor);

        // These two views are the text size buttons, so the settings panel buttons get the night
        // background as well.
        onSourceWebsiteClick.setBackgroundColor(nightBackgroundColor);
        onGoBackClick.setBackgroundColor(nightBackgroundColor);

        moreSettingsView.setBackgroundColor(nightBackgroundColor);

        updateFontSizeButtons(NIGHT_MODE);

        changeBgColor(this.currentBgColor);
        if (bubbleView != null) {
            bubbleView.changeToNight();
        }

        applyNightTheme();
        updatePirateButtonState();
    }

    public int getDayNightMode() {
        return dayNightMode;
    }

    /**
     * Reloads the four swatch drawables and sets them to alpha 128 at night or 255 by day, with
     * label colors to match. It then marks the chosen swatch by hiding its name and showing the
     * check drawable, while the others show their names. NIGHT_MODE_COLOR marks none. The
     * normalized value is stored, so 99 is stored as 21.
     */
    public void changeBgColor(int bgColor) {
        Resources resources = getResources();
        loadBgDrawables(resources);
        if (dayNightMode == NIGHT_MODE) {
            defaultBgDrawable.setAlpha(128);
            greenBgDrawable.setAlpha(128);
            yellowBgDrawable.setAlpha(128);
            pinkBgDrawable.setAlpha(128);
            defaultBgButton.setBackground(defaultBgDrawable);
            greenBgButton.setBackground(greenBgDrawable);
            showMoreSettings.setBackground(yellowBgDrawable);
            pinkBgButton.setBackground(pinkBgDrawable);
            defaultTextColor = getResources().getColor(R.color.FF262626);
            greenTextColor = getResources().getColor(R.color.FF333D31);
            yellowTextColor = getResources().getColor(R.color.FF423D24);
            pinkTextColor = getResources().getColor(R.color.FF5D2A3B);
        } else {
            defaultBgDrawable.setAlpha(255);
            greenBgDrawable.setAlpha(255);
            yellowBgDrawable.setAlpha(255);
            pinkBgDrawable.setAlpha(255);
            defaultBgButton.setBackground(defaultBgDrawable);
            greenBgButton.setBackground(greenBgDrawable);
            showMoreSettings.setBackground(yellowBgDrawable);
            pinkBgButton.setBackground(pinkBgDrawable);
            defaultTextColor = getResources().getColor(R.color.ff333333);
            greenTextColor = getResources().getColor(R.color.ff4c6048);
            yellowTextColor = getResources().getColor(R.color.ff6a602f);
            pinkTextColor = getResources().getColor(R.color.ffa03b5d);
        }

        switch (bgColor) {
            case GREEN_BG_COLOR:
                defaultBgSelected.setVisibility(View.GONE);
                defaultBgText.setVisibility(View.VISIBLE);
                defaultBgText.setText(defaultBgName);
                defaultBgText.setTextColor(defaultTextColor);

                greenBgText.setVisibility(View.GONE);
                greenBgSelected.setVisibility(View.VISIBLE);
                greenBgSelected.setImageDrawable(colorSelectDrawable);

                yellowBgSelected.setVisibility(View.GONE);
                yellowBgText.setVisibility(View.VISIBLE);
                yellowBgText.setText(yellowBgName);
                yellowBgText.setTextColor(yellowTextColor);

                pinkBgSelected.setVisibility(View.GONE);
                pinkBgText.setVisibility(View.VISIBLE);
                pinkBgText.setText(pinkBgName);
                pinkBgText.setTextColor(pinkTextColor);
                bgColor = GREEN_BG_COLOR;
                break;

            case YELLOW_BG_COLOR:
                defaultBgSelected.setVisibility(View.GONE);
                defaultBgText.setVisibility(View.VISIBLE);
                defaultBgText.setText(defaultBgName);
                defaultBgText.setTextColor(defaultTextColor);

                greenBgSelected.setVisibility(View.GONE);
                greenBgText.setVisibility(View.VISIBLE);
                greenBgText.setText(greenBgName);
                greenBgText.setTextColor(greenTextColor);

                yellowBgText.setVisibility(View.GONE);
                yellowBgSelected.setVisibility(View.VISIBLE);
                yellowBgSelected.setImageDrawable(colorSelectDrawable);

                pinkBgSelected.setVisibility(View.GONE);
                pinkBgText.setVisibility(View.VISIBLE);
                pinkBgText.setText(pinkBgName);
                pinkBgText.setTextColor(pinkTextColor);
                bgColor = YELLOW_BG_COLOR;
                break;

            case PINK_BG_COLOR:
                defaultBgSelected.setVisibility(View.GONE);
                defaultBgText.setVisibility(View.VISIBLE);
                defaultBgText.setText(defaultBgName);
                defaultBgText.setTextColor(defaultTextColor);

                greenBgSelected.setVisibility(View.GONE);
                greenBgText.setVisibility(View.VISIBLE);
                greenBgText.setText(greenBgName);
                greenBgText.setTextColor(greenTextColor);

                yellowBgSelected.setVisibility(View.GONE);
                yellowBgText.setVisibility(View.VISIBLE);
                yellowBgText.setText(yellowBgName);
                yellowBgText.setTextColor(yellowTextColor);

                pinkBgText.setVisibility(View.GONE);
                pinkBgSelected.setVisibility(View.VISIBLE);
                pinkBgSelected.setImageDrawable(colorSelectDrawable);
                bgColor = PINK_BG_COLOR;
                break;

            case NIGHT_MODE_COLOR:
                defaultBgSelected.setVisibility(View.GONE);
                defaultBgText.setVisibility(View.VISIBLE);
                defaultBgText.setText(defaultBgName);
                defaultBgText.setTextColor(defaultTextColor);

                greenBgSelected.setVisibility(View.GONE);
                greenBgText.setVisibility(View.VISIBLE);
                greenBgText.setText(greenBgName);
                greenBgText.setTextColor(greenTextColor);

                yellowBgSelected.setVisibility(View.GONE);
                yellowBgText.setVisibility(View.VISIBLE);
                yellowBgText.setText(yellowBgName);
                yellowBgText.setTextColor(yellowTextColor);

                pinkBgSelected.setVisibility(View.GONE);
                pinkBgText.setVisibility(View.VISIBLE);
                pinkBgText.setText(pinkBgName);
                pinkBgText.setTextColor(pinkTextColor);
                bgColor = NIGHT_MODE_COLOR;
                break;

            default:
                defaultBgText.setVisibility(View.GONE);
                defaultBgSelected.setImageDrawable(colorSelectDrawable);
                defaultBgSelected.setVisibility(View.VISIBLE);

                greenBgSelected.setVisibility(View.GONE);
                greenBgText.setVisibility(View.VISIBLE);
                greenBgText.setText(greenBgName);
                greenBgText.setTextColor(greenTextColor);

                yellowBgSelected.setVisibility(View.GONE);
                yellowBgText.setVisibility(View.VISIBLE);
                yellowBgText.setText(yellowBgName);
                yellowBgText.setTextColor(yellowTextColor);

                pinkBgSelected.setVisibility(View.GONE);
                pinkBgText.setVisibility(View.VISIBLE);
                pinkBgText.setText(pinkBgName);
                pinkBgText.setTextColor(pinkTextColor);
                bgColor = DEFAULT_BG_COLOR;
                break;
        }
        currentBgColor = bgColor;
    }

    /**
     * Reads the reader's index and requests chapters when none are loaded or the pirated-read flag
     * is set. It then sets progress by proportion: index 37 of 120 chapters gives 370000/120 =
     * 3083. setProgress is posted so it runs after pending layout.
     */
    public void updateSeekBarProgress() {
        if (currentChapterListener != null) {
            currentIndex = currentChapterListener.getCurrentIndex();
        }
        boolean hasPairatedRule = false;
        LiteReaderActivity activity = ReaderUtility.getLightReader();
        if (activity != null) {
            BookInfo bookInfo = activity.getBookInfo();
            if (bookInfo != null) {
                hasPairatedRule = bookInfo.getPiratedWebsiteReadExp();
            }
        }

        if (chapterList == null || hasPairatedRule || chapterList.size() < 1) {
            if (chapterObtainListener != null) {
                chapterObtainListener.onGetChapterInfo(chapterList);
            }
        }

        if (chapterList != null && chapterList.size() >= 1) {
            chapterCount = chapterList.size();
        }

        if (chapterCount <= 0) {
            chapterCount = 1;
        }

        // Index behind the progress, forced to 0 by the pirated rule below.
        int dif = currentIndex;

        activity = ReaderUtility.getLightReader();

        if (activity != null) {
            BookInfo bookInfo = activity.getBookInfo();
            if (bookInfo != null) {
                if (bookInfo.getPiratedWebsiteReadExp()) {
                    if (ReaderUtility.getPiratedDirectory() != null
                            && !ReaderUtility.getPiratedDirectory().a()) {
                        // 盗版目录未加载完成时进度归零
                        dif = 0;
                    }
                }
            }
        }

        if (chapterCount > 0) {
            final int progress = dif * 10000 / chapterCount;
            if (chapterSeekBar != null) {
                chapterSeekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        chapterSeekBar.setProgress(progress);
                    }
                });
            }
        }

        updateChapterButtons();
    }

    /**
     * None of these listeners is set at construction, so the host must install them before the
     * menu is used. onProgressChanged reads bottomBarListener, and the prev/next path reads
     * currentChapterListener, without a null check.
     */
    public void setOnChapterObtainListener(OnChapterObtainListener listener) {
        this.chapterObtainListener = listener;
    }

    public void setOnGetChapterChangeListener(OnGetCurrentChapterListener listener) {
        this.currentChapterListener = listener;
    }

    public void setOnSeekbarChangeChapterListener(OnSeekbarChangeChapterListener listener) {
        this.seekbarChapterListener = listener;
    }

    public void setOnJumpToChapterListener(OnJumpToChapterListener listener) {
        this.jumpToChapterListener = listener;
    }

    public void setOnGetBottomBarListener(OnGetBottomBarListener listener) {
        this.bottomBarListener = listener;
    }

    public void setOnHideGoToShelfListener(OnHideGoToShelfListener listener) {
        this.hideGoToShelfListener = listener;
    }

    /**
     * Only records the mode; the next show calls changeToDay or changeToNight from it.
     */
    public void setDayNightMode(int mode) {
        this.dayNightMode = mode;
    }

    /**
     * The bubble comes from the host, not from this inflation. applyDayTheme, applyNightTheme and
     * the seek handlers use it without a check, so it must be set before show.
     */
    public void setBubbleView(SeekbarBubbleView view) {
        this.bubbleView = view;
    }

    /**
     * Inflates the container and its three interchangeable panels (basic menu, settings and
     * chapter list), looks up every view the class styles, wires listeners, and returns the
     * container holding the basic menu. The panels are inflated with no parent and attached later
     * by onShown, onDirectoryClick and showMoreSettingsPanel.
     */
    @Override
    protected View getFooterView() {
        Context context = getContext();

        /* Bottom View Container */
        bottomContainer = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.na_bottom_menu_container, (ViewGroup) getRootView(), false);

        /* Inflate BottomMenuView */
        bottomMenuView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.na_bottom_menu_view, null);

        /* Inflate MoreSettingsView */
        moreSettingsView = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.na_more_settings_layout, null);

        /* Inflate ChapterMenuView */
        chapterMenuView = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.na_novel_chapter_menu_list, null);

        /* Find Essential Views for clicking */
        chapterControlView = (ViewGroup) bottomMenuView.findViewById(R.id.na_novel_chapter_control);
        basicButtonView = (ViewGroup) bottomMenuView.findViewById(R.id.na_novel_basic_button);
        directoryText = (TextView) bottomMenuView.findViewById(R.id.na_novel_directory);
        moreSettingsText = (TextView) bottomMenuView.findViewById(R.id.na_more_settings_button);
        goBackText = (TextView) basicButtonView.findViewById(R.id.na_novel_goback);
        dayNightText = (TextView) bottomMenuView.findViewById(R.id.na_day_night_change_button);
        sourceWebsiteText = (TextView) bottomMenuView.findViewById(R.id.na_source_website_button);
        sourceWebsiteText = (TextView) bottomMenuView.findViewById(R.id.na_source_website_button);
        prevChapterText = (TextView) bottomMenuView.findViewById(R.id.na_prev_chap_button);
        nextChapterText = (TextView) bottomMenuView.findViewById(R.id.na_next_chap_button);
        chapterSeekBar = (SeekBar) bottomMenuView.findViewById(R.id.na_chapter_change_seekbar);
        onSourceWebsiteClick = moreSettingsView.findViewById(R.id.na_text_size_decrease);

        decreaseTextSizeImage = (ImageView) moreSettingsView.findViewById(R.id
                .na_novel_decrease_text_size_image);
        onGoBackClick = moreSettingsView.findViewById(R.id.na_text_size_increase);
        increaseTextSizeImage = (ImageView) moreSettingsView.findViewById(R.id
                .na_novel_increase_text_size_image);

        defaultBgButton = (FrameLayout) moreSettingsView.findViewById(R.id.default_button_container);
        greenBgButton = (FrameLayout) moreSettingsView.findViewById(R.id.green_button_container);
        showMoreSettings = (FrameLayout) moreSettingsView.findViewById(R.id
                .yellow_button_container);
        pinkBgButton = (FrameLayout) moreSettingsView.findViewById(R.id.pink_button_container);

        defaultBgText = (TextView) moreSettingsView.findViewById(R.id.na_bg_default_button);
        greenBgText = (TextView) moreSettingsView.findViewById(R.id.na_bg_green_button);
        yellowBgText = (TextView) moreSettingsView.findViewById(R.id.na_bg_yellow_button);
        pinkBgText = (TextView) moreSettingsView.findViewById(R.id.na_bg_pink_button);

        defaultBgSelected = (ImageView) moreSettingsView.findViewById(R.id
                .na_bg_default_selected_image);
        greenBgSelected = (ImageView) moreSettingsView.findViewById(R.id
                .na_bg_green_selected_image);
        yellowBgSelected = (ImageView) moreSettingsView.findViewById(R.id
                .na_bg_yellow_selected_image);
        pinkBgSelected = (ImageView) moreSettingsView.findViewById(R.id.na_bg_pink_selected_image);

        chapterMenuTitle = (TextView) chapterMenuView.findViewById(R.id
                .na_chapter_menu_directory);
        chapterMenuCloseImage = (ImageView) chapterMenuView.findViewById(R.id.na_chapter_menu_close);
        closeFrame = (RelativeLayout) chapterMenuView.findViewById(R.id.close_frame);
        chapterBottomView = chapterMenuView.findViewById(R.id.na_chapter_directory_bottom);
        chapterBottomDivider = chapterMenuView.findViewById(R.id
                .na_chapter_directory_bottom_divider);


        chapterTotalText = (TextView) chapterMenuView.findViewById(R.id.na_chapter_total_sum);
        sortTextView = (TextView) chapterMenuView.findViewById(R.id.na_chapter_menu_list_sort_text);
        sortImage = (ImageView) chapterMenuView.findViewById(R.id.na_chapter_menu_sort_image);
        chapterListView = (ListView) chapterMenuView.findViewById(R.id.na_chapter_list_view);
        titleHeader = (RelativeLayout) chapterMenuView.findViewById(R.id.title_header);
        loadingView = (RelativeLayout) chapterMenuView.findViewById(R.id.menu_loading_view);
        bindClickListeners();

        /* Init BottomMenu View */
        bottomContainer.removeAllViews();
        bottomContainer.addView(bottomMenuView);
        return bottomContainer;
    }

    /**
     * Every view routes to this class's onClick. The chapter menu and the container are registered
     * too, so taps on their empty areas only hide the bubble and match no branch.
     */
    private void bindClickListeners() {
        chapterMenuView.setOnClickListener(this);
        bottomContainer.setOnClickListener(this);
        directoryText.setOnClickListener(this);
        moreSettingsText.setOnClickListener(this);
        goBackText.setOnClickListener(this);
        dayNightText.setOnClickListener(this);
        sourceWebsiteText.setOnClickListener(this);
        prevChapterText.setOnClickListener(this);
        nextChapterText.setOnClickListener(this);
        onSourceWebsiteClick.setOnClickListener(this);
        onGoBackClick.setOnClickListener(this);
        defaultBgButton.setOnClickListener(this);
        greenBgButton.setOnClickListener(this);
        showMoreSettings.setOnClickListener(this);
        pinkBgButton.setOnClickListener(this);
        chapterSeekBar.setOnSeekBarChangeListener(this);
        sortImage.setOnClickListener(this);
        sortTextView.setOnClickListener(this);
        chapterMenuCloseImage.setOnClickListener(this);
        closeFrame.setOnClickListener(this);
        // While the pirated-read flag is set and the pirated directory exists with a() false, seek
        // bar touches are consumed so no drag happens. An invalid-seek toast shows at most once
        // every 3 seconds, tracked in lastInvalidSeekTime. Otherwise the touch falls through to
        // normal seeking.
        chapterSeekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                g pirateDirectory = ReaderUtility.getPiratedDirectory();

                if (ReaderBookRepository.getInstance().getBook().getPiratedWebsiteReadExp()) {
                    if (pirateDirectory != null) {
                        if (!pirateDirectory.a()) {
                            long currentTime = System.currentTimeMillis();
                            if (currentTime - lastInvalidSeekTime > 3 * 1000L ) {
                                NetworkStateHelper.showToast(ReaderUtility.getLibraryActivity(),
                                        ToastParams.Builder.key("toastType").value("normal").build(),
                                        getResources().getString(R.string.novel_seekbar_invalid));
                                lastInvalidSeekTime = currentTime;
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Styles the chapter list for day and resyncs the seek bar. Under the pirated condition it
     * hides the header, zeroes progress and sets the invalid thumb, then returns. Otherwise it
     * restores the header and thumb. Progress comes from currentIndex with the flag on, or from
     * the bubble's previous chapter with it off: 12 of 48 gives 2500.
     */
    private void applyDayTheme() {
        if (chapterMenuView != null) {
            chapterMenuView.setBackgroundColor(dayBackgroundColor);
        }
        if (chapterMenuTitle != null) {
            chapterMenuTitle.setTextColor(getResources().getColor(R.color.ff333333));
        }
        if (chapterTotalText != null) {
            chapterTotalText.setTextColor(getResources().getColor(R.color.ff999999));
        }

        boolean needChangeHeight = false;

        g piratedEntries = ReaderUtility.getPiratedDirectory();

        if (ReaderBookRepository.getInstance().getBook().getPiratedWebsiteReadExp()) {
            if (piratedEntries != null) {
                if (!piratedEntries.a()) {
                    titleHeader.setVisibility(View.GONE);
                    setListMargin(false);
                    needChangeHeight = true;
                }
            }
        }

        if (needChangeHeight) {
            chapterSeekBar.setProgress(0);
            chapterSeekBar.setThumb(seekbarInvalidDrawable);
            return;
        }
        titleHeader.setVisibility(View.VISIBLE);
        setListMargin(true);
        chapterSeekBar.setThumb(seekbarThumb);
        int progress = 0;

        boolean hasPairatedRule = false;
        LiteReaderActivity activity = ReaderUtility.getLightReader();
        if (activity != null) {
            BookInfo bookInfo = activity.getBookInfo();
            if (bookInfo != null) {
                hasPairatedRule = bookInfo.getPiratedWebsiteReadExp();
            }
        }

        if (hasPairatedRule) {
            if (chapterCount > 0) {
                progress = currentIndex * 10000 / chapterCount;
            }
        } else if (chapterCount > 0) {
            progress = bubbleView.getPrevChapter() * 10000 / chapterCount;
        }
        chapterSeekBar.setProgress(progress);
        updateSortImage();
        updateSortText();

    }

    /**
     * Night counterpart of applyDayTheme. The pirated directory here comes from c() on
     * ReaderBookRepository's text model list, not from ReaderUtility.
     */
    private void applyNightTheme() {
        if (chapterMenuView != null) {
            chapterMenuView.setBackgroundColor(nightBackgroundColor);
        }
        if (chapterMenuTitle != null) {
            chapterMenuTitle.setTextColor(getResources().getColor(R.color.ff999999));
        }
        if (chapterTotalText != null) {
            chapterTotalText.setTextColor(getResources().getColor(R.color.ff333333));
        }

        g piratedEntries = ReaderBookRepository.getInstance().getTextModelList()
                .c();
        boolean needChangeHeight = false;

        if (ReaderBookRepository.getInstance().getBook().getPiratedWebsiteReadExp()) {
            if (piratedEntries != null) {
                if (!piratedEntries.a()) {
                    titleHeader.setVisibility(View.GONE);
                    setListMargin(false);
                    needChangeHeight = true;
                }
            }
        }

        if (needChangeHeight) {
            chapterSeekBar.setProgress(0);
            chapterSeekBar.setThumb(seekbarInvalidNightDrawable);
            return;
        }
        titleHeader.setVisibility(View.VISIBLE);
        setListMargin(true);
        chapterSeekBar.setThumb(seekbarThumbNightDrawable);
        int currentChapter = bubbleView.getPrevChapter();

        boolean hasPairatedRule = false;
        LiteReaderActivity activity = ReaderUtility.getLightReader();
        if (activity != null) {
            BookInfo bookInfo = activity.getBookInfo();
            if (bookInfo != null) {
                hasPairatedRule = bookInfo.getPiratedWebsiteReadExp();
            }
        }

        if (hasPairatedRule) {
            currentChapter = currentIndex;
        }
        if (chapterCount > 0) {
            chapterSeekBar.setProgress(currentChapter * 10000 / chapterCount);
        }
        updateSortImage();
        updateSortText();
    }

    /**
     * Called from changeToDay on each switch, and once at construction through initResources. It
     * reassigns every day drawable, color and string field.
     */
    private void loadDayResources() {
        Resources resources = getResources();
        directoryDrawable = resources.getDrawable(R.drawable.na_novel_menu_directory);
        settingDrawable = resources.getDrawable(R.drawable.na_novel_menu_setting);
        moonDrawable = resources.getDrawable(R.drawable.na_novel_menu_moon);
        goBackDrawable = resources.getDrawable(R.drawable.na_novel_menu_goback);
        sourceDrawable = resources.getDrawable(R.drawable.na_novel_menu_source);
        moonModeText = resources.getString(R.string.novel_native_moon_mode);
        increaseFontDrawable = resources.getDrawable(R.drawable.bdreader_menu_font_size_increase);
        increaseFontNightDrawable = resources.getDrawable(R.drawable
                .bdreader_menu_font_size_increase_night);
        decreaseFontDrawable = resources.getDrawable(R.drawable.bdreader_menu_font_size_decrease);
        decreaseFontDisabledDrawable = resources.getDrawable(R.drawable
                .bdreader_menu_font_size_decrease_night);
        textSizeFrameDrawable = resources.getDrawable(R.drawable.na_novel_text_size_frame);
        textSizeFrameUnableDrawable = resources.getDrawable(R.drawable.na_novel_text_size_frame_unable);
        piratedCloseDrawable = resources.getDrawable(R.drawable.bdreader_menu_pirated_close_light);
        enabledTextColor = resources.getColor(R.color.ff000000);
        disabledTextColor = resources.getColor(R.color.ff999999);

        loadColorsAndStrings();
        dayTextColor = resources.getColor(R.color.ff000000);
        dayBackgroundColor = resources.getColor(R.color.ffffff);
        seekbarThumb = resources.getDrawable(R.drawable.na_novel_seekbar_thumb);
        seekbarInvalidDrawable = resources.getDrawable(R.drawable.bdreader_seekbar_invalid_light);

        seekbarProgressBackground = resources.getDrawable(R.drawable
                .na_novel_seekbar_progress_background);

        dayChapterTotalColor = resources.getColor(R.color.ff999999);
        dayChapterBottomColor = resources.getColor(R.color.ff333333);
        dayDividerColor = resources.getColor(R.color.e6e6e6);

        loadSortDrawables();
        dayDividerColor = resources.getColor(R.color.e6e6e6);
    }

    private void loadSortDrawables() {
        sortAscDrawable = getResources().getDrawable(R.drawable.na_novel_menu_list_sort_asce);
        sortDescDrawable = getResources().getDrawable(R.drawable.na_novel_menu_list_sort_desc);
        closeMenuListDrawable = getResources().getDrawable(R.drawable.na_novel_close_menu_list);
    }

    /**
     * Run only from initResources, so the night drawables and colors are loaded once.
     */
    private void loadNightResources() {
        Resources resources = getResources();
        directoryNightDrawable = resources.getDrawable(R.drawable.na_novel_menu_directory_night);
        settingNightDrawable = resources.getDrawable(R.drawable.na_novel_menu_setting_night);
        channelNightDrawable = resources.getDrawable(R.drawable.na_novel_menu_channel_night);
        sunDrawable = resources.getDrawable(R.drawable.na_novel_menu_sun);
        sunModeText = resources.getString(R.string.novel_native_sun_mode);
        increaseFontNightEnabledDrawable = resources.getDrawable(R.drawable
                .bdreader_menu_font_size_increase_night);
        increaseFontNightDisabledDrawable = resources.getDrawable(R.drawable
                .na_novel_increase_textsize_night_unable);
        decreaseFontEnabledNightDrawable = resources.getDrawable(R.drawable
                .bdreader_menu_font_size_decrease_night);
        decreaseFontNightDisabledDrawable = resources.getDrawable(R.drawable
                .na_novel_decrease_textsize_night_unable);
        textSizeFrameNightDrawable = resources.getDrawable(R.drawable.na_novel_text_size_frame_night);
        textSizeFrameUnableNightDrawable
                = resources.getDrawable(R.drawable.na_novel_text_size_frame_unable_night);
        piratedCloseNightDrawable = resources
                .getDrawable(R.drawable.bdreader_menu_pirated_close_night);
        nightEnabledTextColor = resources.getColor(R.color.ff666666);
        nightDisabledTextColor = resources.getColor(R.color.ff333333);
        nightTextColor = resources.getColor(R.color.ff666666);
        nightBackgroundColor = resources.getColor(R.color.ff191919);
        seekbarThumbNightDrawable = resources.getDrawable(R.drawable.na_novel_seekbar_thumb_night);
        seekbarInvalidNightDrawable = resources.getDrawable(R.drawable.bdreader_seekbar_invalid_night);
        seekbarProgressNightBackground = resources.getDrawable(R.drawable
                .na_novel_seekbar_progress_background_night);
        nightChapterTotalColor = resources.getColor(R.color.ff333333);
        nightChapterBottomColor = resources.getColor(R.color.ff666666);
        nightDividerColor = resources.getColor(R.color.ff191919);
        loadColorsAndStrings();
    }

    /**
     * Builds the night filter and loads both resource sets before any view is styled;
     * loadColorsAndStrings runs last, so the swatch fields end in their day state.
     */
    private void initResources() {

        nightColorFilter = UIUtils.createMenuNightColorFilter(0.4f);
        loadDayResources();
        loadNightResources();

        loadColorsAndStrings();
    }

    /**
     * Day swatch label colors, swatch drawables, the check mark and swatch names. changeBgColor
     * overwrites the label colors for the active mode.
     */
    private void loadColorsAndStrings() {
        Resources resources = getResources();
        defaultTextColor = resources.getColor(R.color.ff333333);
        greenTextColor = resources.getColor(R.color.ff4c6048);
        yellowTextColor = resources.getColor(R.color.ff6a602f);
        pinkTextColor = resources.getColor(R.color.ffa03b5d);

        defaultBgDrawable = resources.getDrawable(R.drawable.na_novel_default_drawable);
        greenBgDrawable = resources.getDrawable(R.drawable.na_novel_green_drawable);
        yellowBgDrawable = resources.getDrawable(R.drawable.na_novel_yellow_drawable);
        pinkBgDrawable = resources.getDrawable(R.drawable.na_novel_pink_drawable);
        colorSelectDrawable = resources.getDrawable(R.drawable.na_novel_color_select);

        defaultBgName = resources.getString(R.string.bdreader_background_color_default);
        greenBgName = resources.getString(R.string.novel_native_bg_green_color);
        yellowBgName = resources.getString(R.string.bdreader_background_color_yellow);
        pinkBgName = resources.getString(R.string.novel_native_bg_pink_color);

        loadBgDrawables(resources);
    }

    private void loadBgDrawables(Resources resources) {
        defaultBgDrawable = resources.getDrawable(R.drawable.na_novel_default_drawable);
        greenBgDrawable = resources.getDrawable(R.drawable.na_novel_green_drawable);
        yellowBgDrawable = resources.getDrawable(R.drawable.na_novel_yellow_drawable);
        pinkBgDrawable = resources.getDrawable(R.drawable.na_novel_pink_drawable);
    }

    /**
     * Scales by display density and adds 0.5 without truncating, so 20dp at density 2 returns 40.5
     * and 1dp at density 3 returns 3.5.
     */
    private float dipToPx(float dip) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return dip * scale + 0.5f;
    }

    /**
     * Recomputes fontSizeLevel from the panel that i.c() returns: 0 when f() is false, 9 when g()
     * is false, otherwise the integer mean of d() and e(), so 3 and 6 give 4. Level 0 disables
     * decrease, level 9 disables increase, and any other level enables both, with frames and icons
     * for the given mode.
     */
    private void updateFontSizeButtons(int dayNightMode) {
        i panel = i.c();
        if (!panel.f()) {
            fontSizeLevel = 0;
        } else if (!panel.g()) {
            fontSizeLevel = 9;
        } else {
            fontSizeLevel = (panel.d() + panel.e()) / 2;
        }
        View textSizeDec = onSourceWebsiteClick;
        View textSizeInc = onGoBackClick;
        if (dayNightMode == DAY_MODE) {
            if (fontSizeLevel == 0) { // 字体大小最小字体
                textSizeDec.setEnabled(false);
                textSizeDec.setBackground(textSizeFrameUnableDrawable);
                decreaseTextSizeImage.setImageDrawable(decreaseFontDisabledDrawable);
                textSizeInc.setBackground(textSizeFrameDrawable);
                increaseTextSizeImage.setImageDrawable(increaseFontDrawable);
            } else if (fontSizeLevel == 9) { // 字体大小最大字体
                textSizeInc.setEnabled(false);
                textSizeInc.setBackground(textSizeFrameUnableDrawable);
                increaseTextSizeImage.setImageDrawable(increaseFontNightDrawable);
                textSizeDec.setBackground(textSizeFrameDrawable);
                decreaseTextSizeImage.setBackground(decreaseFontDrawable);
            } else {
                textSizeDec.setEnabled(true);
                decreaseTextSizeImage.setImageDrawable(decreaseFontDrawable);
                textSizeDec.setBackground(textSizeFrameDrawable);
                textSizeInc.setEnabled(true);
                increaseTextSizeImage.setImageDrawable(increaseFontDrawable);
                textSizeInc.setBackground(textSizeFrameDrawable);
            }
        } else {
            if (fontSizeLevel == 0) { // 字体大小最小字体
                textSizeDec.setEnabled(false);
                textSizeDec.setBackground(textSizeFrameUnableNightDrawable);
                decreaseTextSizeImage.setImageDrawable(decreaseFontNightDisabledDrawable);
                textSizeInc.setBackground(textSizeFrameNightDrawable);
                increaseTextSizeImage.setImageDrawable(increaseFontNightEnabledDrawable);
            } else if (fontSizeLevel == 9) { // 字体大小最大字体
                textSizeInc.setEnabled(false);
                increaseTextSizeImage.setImageDrawable(increaseFontNightDisabledDrawable);
                textSizeInc.setBackground(textSizeFrameUnableNightDrawable);
                textSizeDec.setEnabled(true);
                textSizeDec.setBackground(textSizeFrameNightDrawable);
                decreaseTextSizeImage.setImageDrawable(decreaseFontEnabledNightDrawable);
            } else {
                textSizeDec.setEnabled(true);
                textSizeDec.setBackground(textSizeFrameNightDrawable);
                decreaseTextSizeImage.setImageDrawable(decreaseFontEnabledNightDrawable);
                textSizeInc.setEnabled(true);
                textSizeInc.setBackground(textSizeFrameNightDrawable);
                increaseTextSizeImage.setImageDrawable(increaseFontNightEnabledDrawable);
            }
        }
    }

    /**
     * Places the bubble's indicator over the thumb. The track starts 20dp in from the left edge,
     * spans the width less 40dp in max steps, and the indicator is centered by half its width.
     * Left 0, density 2 (space 40.5), width 1000, max 10000, indicator 60 and progress 5000 give
     * 40.5 - 30 + 919/10000*5000 = 470.
     */
    private void moveBubbleToProgress(int progressOld, final SeekbarBubbleView bubble) {
        final float x = chapterSeekBar.getLeft();
        final float density = getContext().getResources().getDisplayMetrics().density;
        // 气泡指示器的宽度
        float me = bubble.getIndicator().getWidth();
        int max = chapterSeekBar.getMax();
        float space = dipToPx(20.0f);
        bubble.moveIndicator(x + space - me / 2 + (chapterSeekBar.getWidth() - space * 2) / max
                * progressOld);
    }

    /**
     * Clamps currentIndex at 0 and, with more than one chapter, at chapterCount-1. Index 0
     * disables prev, the last index disables next, and any other index enables both, in night or
     * day colors. With 50 chapters at index 49, prev stays enabled and next is disabled.
     * updatePirateButtonState then runs on every path.
     */
    private void updateChapterButtons() {
        if (currentIndex <= 0) {
            currentIndex = 0;
        } else if (currentIndex >= chapterCount - 1 && chapterCount > 1) {
            currentIndex = chapterCount - 1;
        }

        if (dayNightMode == NIGHT_MODE) {
            if (currentIndex == 0) {
                prevChapterText.setTextColor(nightDisabledTextColor);
                prevChapterText.setEnabled(false);
                prevChapterText.setClickable(false);
            } else if (currentIndex == chapterCount - 1) {
                prevChapterText.setTextColor(nightEnabledTextColor);
                prevChapterText.setEnabled(true);
                prevChapterText.setClickable(true);

                nextChapterText.setTextColor(nightDisabledTextColor);
                nextChapterText.setEnabled(false);
                nextChapterText.setClickable(false);

                updatePirateButtonState();
                bottomContainer.postInvalidate();
                return;
            } else {
                prevChapterText.setTextColor(nightEnabledTextColor);
                prevChapterText.setEnabled(true);
                prevChapterText.setClickable(true);
            }

            nextChapterText.setTextColor(nightEnabledTextColor);
            nextChapterText.setEnabled(true);
            nextChapterText.setClickable(true);

            updatePirateButtonState();
            bottomContainer.postInvalidate();

        } else {
            if (currentIndex == 0) {
                prevChapterText.setTextColor(disabledTextColor);
                prevChapterText.setEnabled(false);
                prevChapterText.setClickable(false);
            } else if (currentIndex == chapterCount - 1) {
                prevChapterText.setTextColor(enabledTextColor);
                prevChapterText.setEnabled(true);
                prevChapterText.setClickable(true);

                nextChapterText.setTextColor(disabledTextColor);
                nextChapterText.setEnabled(false);
                nextChapterText.setClickable(false);

                updatePirateButtonState();
                bottomContainer.postInvalidate();
                return;
            } else {
                prevChapterText.setTextColor(enabledTextColor);
                prevChapterText.setEnabled(true);
                prevChapterText.setClickable(true);
            }

            nextChapterText.setTextColor(enabledTextColor);
            nextChapterText.setEnabled(true);
            nextChapterText.setClickable(true);

            updatePirateButtonState();
            bottomContainer.postInvalidate();
        }
    }

    /**
     * Acts only for a book with the pirated-read flag. When the pirated directory is missing or
     * its a() is true, it looks up the entry that a() returns from getDirectory() for the reader
     * view's current chapter. Prev is enabled by a non-empty h(), next by a non-empty g(), and a
     * missing entry disables both. Otherwise both are disabled. A missing reader view or directory
     * returns with states untouched.
     */
    private void updatePirateButtonState() {
        {
            LiteReaderActivity liteReaderActivity = ReaderUtility.getLightReader();
            if (liteReaderActivity != null) {
                final BookInfo bookInfo = liteReaderActivity.getBookInfo();
                if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
                    g discountEntries = ReaderUtility.getDirectory();

                    g piratedEntries = ReaderUtility.getPiratedDirectory();

                    boolean prevEnable = true;
                    boolean nextEnable = true;

                    if (piratedEntries == null || piratedEntries.a()) {
                        if (liteReaderActivity == null || liteReaderActivity.getLiteReaderView() == null
                                || discountEntries == null) {
                            return;
                        }
                        int chapterIndex = liteReaderActivity.getLiteReaderView()
                                .getCurrentTextPageChapterIndex();
                        g.a_2 entry = discountEntries.a(chapterIndex);
                        String prevCid = null;
                        String nextCid = null;
                        if (entry != null) {
                            prevCid = entry.h();
                            nextCid = entry.g();
                        }
                        if (TextUtils.isEmpty(prevCid)) {
                            prevEnable = false;
                        }
                        if (TextUtils.isEmpty(nextCid)) {
                            nextEnable = false;
                        }
                    } else {
                        // 盗版目录未加载完成时禁用上下章
                        prevEnable = false;
                        nextEnable = false;
                    }
                    if (prevEnable) {
                        prevChapterText.setTextColor(enabledTextColor);
                        prevChapterText.setEnabled(true);
                        prevChapterText.setClickable(true);
                    } else {
                        prevChapterText.setTextColor(disabledTextColor);
                        prevChapterText.setEnabled(false);
                        prevChapterText.setClickable(false);
                    }

                    if (nextEnable) {
                        nextChapterText.setTextColor(enabledTextColor);
                        nextChapterText.setEnabled(true);
                        nextChapterText.setClickable(true);
                    } else {
                        nextChapterText.setTextColor(disabledTextColor);
                        nextChapterText.setEnabled(false);
                        nextChapterText.setClickable(false);
                    }
                }
            }

        }
    }


    /**
     * Reloads the sort and close drawables, picks the ascending or descending icon, and applies or
     * clears nightColorFilter by mode. The close icon gets the filter only at night.
     */
    private void updateSortImage() {
        if (sortImage == null) {
            return;
        }
        loadSortDrawables();

        Drawable drawable = null;
        if (ascendingOrder) {
            drawable = sortAscDrawable;
        } else {
            drawable = sortDescDrawable;
        }

        if (dayNightMode == DAY_MODE) {
            drawable.setColorFilter(null);
        } else {
            drawable.setColorFilter(nightColorFilter);
        }

        sortImage.setImageDrawable(drawable);

        if (chapterMenuCloseImage != null) {
            if (dayNightMode != DAY_MODE) {
                closeMenuListDrawable.setColorFilter(nightColorFilter);
            }
            chapterMenuCloseImage.setImageDrawable(closeMenuListDrawable);
        }
    }

    /**
     * The label follows the order: ascending shows bdreader_pager_tab_order_tip and descending
     * shows bdreader_pager_tab_order. The text color follows the mode.
     */
    private void updateSortText() {
        if (sortTextView != null) {
            String sortText;
            if (ascendingOrder) {
                sortText = getResources().getString(R.string.bdreader_pager_tab_order_tip);
            } else {
                sortText = getResources().getString(R.string.bdreader_pager_tab_order);
            }
            sortTextView.setText(sortText);

            if (dayNightMode == DAY_MODE) {
                sortTextView.setTextColor(getResources().getColor(R.color.ff333333));
            } else {
                sortTextView.setTextColor(getResources().getColor(R.color.ff666666));
            }
        }
    }

    /**
     * Builds the list footer with message color and spinner drawable for the mode current at
     * creation; it is not restyled when the mode changes later.
     */
    private View createLoadingFooter() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View footerView = inflater.inflate(R.layout.bdreader_listview_loading_footer, null, false);

        TextView tv =
                (TextView) footerView.findViewById(R.id.footer_message);

        if (tv != null) {
            if (dayNightMode == DAY_MODE) {
                tv.setTextColor(getResources().getColor(R.color.ff333333));
            } else {
                tv.setTextColor(getResources().getColor(R.color.ff666666));
            }
        }

        // Looked up as SmoothProgressBar and held as RotateProgressBar; only its indeterminate
        // drawable is set per mode.
        RotateProgressBar progressBar =
                (SmoothProgressBar) footerView.findViewById(R.id.footer_loading_progress);

        if (progressBar != null) {
            if (dayNightMode == DAY_MODE) {
                progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable
                        .bdreader_footer_loading_progress_light));
            } else {
                progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable
                        .bdreader_footer_loading_progress_night));
            }
        }
        return footerView;
    }

    /**
     * Scrolls only for a book with the pirated-read flag. The position is first converted by
     * initIndexForSeekBarAndDir. Without a reader activity or book info nothing happens.
     */
    private void setListViewSelection(final int position) {
        LiteReaderActivity activity = ReaderUtility.getLightReader();
        if (activity == null) {
            return;
        }
        BookInfo bookInfo = activity.getBookInfo();
        if (bookInfo == null) {
            return;
        }
        if (chapterListView != null) {
            if (bookInfo.getPiratedWebsiteReadExp()) {
                chapterListView.requestFocusFromTouch();
                chapterListView.setSelection(initIndexForSeekBarAndDir(position));
            }
        }
    }

    /**
     * Bolds the on-screen row that matches the current chapter and resets the rest. Child i sits
     * at adapter position firstVisibleItem + i, so with first visible 20 and current 23, child 3
     * is bold.
     */
    private void updateVisibleItemStates(AbsListView listView, final int firstVisibleItem,
                                        final int visibleItemCount,
                                        int currentChapterIndex, int dayNightMode) {
        // The current index is remapped through initIndexForSeekBarAndDir once, before the loop.
        currentChapterIndex = initIndexForSeekBarAndDir(currentChapterIndex);
        for (int i = 0; i < visibleItemCount; i++) {
            View view = listView.getChildAt(i);
            if (view != null) {
                int realPos = i + firstVisibleItem;
                if (realPos != currentChapterIndex) {
                    resetChapterItemStyle(view, dayNightMode);
                } else {
                    updateChapterItemStyle(view, dayNightMode);
                }
            }
        }
    }

    /**
     * 重新设置item style
     *
     * @param view
     * @param dayNightMode
     */
    private void resetChapterItemStyle(View view, int dayNightMode) {
        if (view == null) {
            return;
        }

        TextView chapterText = (TextView) view
                .findViewById(R.id.na_novel_chapter_list_item_text);
        if (chapterText == null) {
            return;
        }

        chapterText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        chapterText.setTextColor(getResources().getColor(R.color.ff666666));
    }

    /**
     * Bold weight for the current row, with the ff333333 color by day and ff999999 at night.
     */
    private void updateChapterItemStyle(View view, int dayNightMode) {
        if (view == null) {
            return;
        }

        TextView chapterText = (TextView) view
                .findViewById(R.id.na_novel_chapter_list_item_text);
        if (chapterText == null) {
            return;
        }
        chapterText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (dayNightMode == DAY_MODE) {
            chapterText.setTextColor(getResources().getColor(R.color.ff333333));
        } else if (dayNightMode == NIGHT_MODE) {
            chapterText.setTextColor(getResources().getColor(R.color.ff999999));
        }
    }

    /**
     * Replaces the list's scroll listener with one that captures index, mode and order at install
     * time, so callers reinstall it whenever any of these changes. Each install logs a
     * catalog-show statistic.
     */
    private void setChapterScrollListener(ListView listView,
                                          final int currentChapterIndex,
                                          final int dayNightMode, final boolean ascending) {
        if (listView == null) {
            return;
        }
        if (dayNightMode == DAY_MODE || dayNightMode == NIGHT_MODE) {

            StatisticUtils.ubcCatalogPageShow();
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    if (view != null && currentChapterIndex >= 0) {
                        if (ascending) {
                            updateVisibleItemStates(view, firstVisibleItem, visibleItemCount,
                                    currentChapterIndex,
                                    dayNightMode);
                        } else {
                            // Descending rows are mirrored against totalItemCount, which includes
                            // a footer if present: 100 rows and index 10 highlight row 89.
                            updateVisibleItemStates(view, firstVisibleItem, visibleItemCount,
                                    totalItemCount - currentChapterIndex - 1,
                                    dayNightMode);
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Runs once scrolling stops with the last row visible. With the pirated-read
                    // flag set and a() false on the pirated directory, it asks the data service
                    // for more pirated catalog and sets the lock. Otherwise it drops the loading
                    // footer. A missing service, directory, activity or book info, or a load
                    // already pending, ends it early.
                    if (view.getLastVisiblePosition() == view.getCount() - 1
                            && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                            && chapterListView.getLastVisiblePosition()
                            == chapterListView.getCount() - 1) {

                        IReaderDataService readerDataService =
                                ReaderManager.getInstance(null).getReaderDataService();
                        if (readerDataService == null) {
                            return;
                        }

                        g piratedDirectory = ReaderUtility.getPiratedDirectory();
                        if (piratedDirectory == null) {
                            return;
                        }

                        if (loadingMoreCatalog) {
                            return;
                        }

                        LiteReaderActivity activity = ReaderUtility.getLightReader();
                        if (activity == null) {
                            return;
                        }

                        BookInfo bookInfo = activity.getBookInfo();
                        if (bookInfo == null) {
                            return;
                        }

                        if (!piratedDirectory.a()
                                && (bookInfo.getPiratedWebsiteReadExp())) {

                            readerDataService.updatePiratedCatalog();
                            setLoadingMoreCatalogLock(true);
                            return;
                        }

                        if (loadingFooterView != null) {
                            chapterListView.removeFooterView(loadingFooterView);
                            loadingFooterView = null;
                            loadingMoreCatalog = false;
                        }
                    }
                }
            });
        }
    }

    /**
     * Changes only the top margin, to 10dp when isLarge is true and 17dp when false, keeping the
     * other margins. Params of another type are wrapped into MarginLayoutParams before being set
     * back.
     */
    private void setListMargin(boolean isLarge) {
        if (chapterListView == null) {
            return;
        }
        ViewGroup.LayoutParams params = chapterListView.getLayoutParams();
        if (params == null) {
            return;
        }

        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(params);
        }

        if (marginLayoutParams == null) {
            return;
        }
        int margin = 0x00;
        if (isLarge) {
            margin = UIUtils.dip2px(getContext(), 10f);
        } else {
            margin = UIUtils.dip2px(getContext(), 17f);
        }
        if (margin == 0) {
            return;
        }
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin, margin,
                marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        chapterListView.setLayoutParams(marginLayoutParams);
    }

    /**
     * Called when more catalog arrives, and always clears the loading lock. For pirated data it
     * refreshes the header and remaps currentIndex by matching c() strings within the pirated
     * directory, leaving chapterList untouched. Otherwise it adds a loading footer once, hides the
     * loading view and appends non-empty names, so [A, empty, B] adds two. listAdapter must
     * already exist on that path.
     */
    public void notifyRefresCatalogList(List<String> chapterList, boolean isPirated) {
        loadingMoreCatalog = false;
        if (isPirated) {
            showDirectoryLayout();
            g.a_2 entry = ReaderUtility.getPiratedDirectory()
                    .a(currentIndex);
            if (entry != null) {
                List<g.a_2> pirateEntries = ReaderUtility.getPiratedDirectory().b();
                if (pirateEntries != null) {
                    for (int i = 0; i < pirateEntries.size(); i++) {
                        g.a_2 pirateEntry = pirateEntries.get(i);
                        if (pirateEntry.c().equals(entry.c())) {
                            currentIndex = i;
                            break;
                        }
                    }
                }
            }
            return;
        } else {
            if (loadingFooterView == null) {
                loadingFooterView = createLoadingFooter();
                chapterListView.addFooterView(loadingFooterView);
            }
        }

        loadingView.setVisibility(View.GONE);
        if (chapterList == null) {
            return;
        }
        Iterator<String> iterator = chapterList.iterator();
        while (iterator.hasNext()) {
            String chapter = iterator.next();
            if (!TextUtils.isEmpty(chapter)) {
                this.chapterList.add(chapter);
            }
        }

        // The count follows the grown list, so later progress mapping covers the appended
        // chapters.
        chapterCount = this.chapterList.size();
        listAdapter.notifyDataSetChanged();
    }

    private void setLoadingMoreCatalogLock(boolean loadingMoreCatalog) {
        this.loadingMoreCatalog = loadingMoreCatalog;
    }

    /**
     * At construction no listener has been set and chapterList is null, so this always creates the
     * empty list that later calls fill and read.
     */
    private void initChapterList() {
        if (chapterObtainListener != null && chapterList != null) {
            chapterObtainListener.onGetChapterInfo(chapterList);
        } else {
            chapterList = new ArrayList<String>();
        }
    }

    /**
     * Stacks a clickable backdrop the size of the measured root, in color c_59000000, behind the
     * given panel. The panel is pinned to the bottom at full width, and tapping the backdrop hides
     * the menu. Callers empty bottomContainer first, and the shelf listener, if set, is told to
     * hide.
     */
    private void showBottomView(View view) {
        FrameLayout defaultMenuViewBackgroud = new FrameLayout(context);
        int rootViewWidth = getRootView().getMeasuredWidth();
        int rootViewHeight = getRootView().getMeasuredHeight();
        defaultMenuViewBackgroud.setLayoutParams(new FrameLayout.LayoutParams(rootViewWidth, rootViewHeight));
        defaultMenuViewBackgroud.setBackgroundColor(getResources().getColor(R.color.c_59000000));
        defaultMenuViewBackgroud.setClickable(true);
        defaultMenuViewBackgroud.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        FrameLayout.LayoutParams bottomViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bottomViewLayoutParams.gravity = Gravity.BOTTOM;
        view.setLayoutParams(bottomViewLayoutParams);

        bottomContainer.addView(defaultMenuViewBackgroud);
        bottomContainer.addView(view);
        if (hideGoToShelfListener != null) {
            hideGoToShelfListener.hideShelfView();
        }
    }

    /**
     * Receives chapterList itself, and this class reads it straight after each call.
     */
    public interface OnChapterObtainListener {
        /**
         * Obtain Chapter List Callback
         *
         * @param chapterList chapter list in string
         */
        public void onGetChapterInfo(List<String> chapterList);
    }

    /**
     * Queried for the reader's chapter when dragging starts, on prev/next, on show and when the
     * directory opens.
     */
    public interface OnGetCurrentChapterListener {
        /**
         * @return chapter index in current book
         */
        public int getCurrentIndex();
    }

    public interface OnSeekbarChangeChapterListener {
        /**
         * Drag SeekBar go to chapter
         *
         * @param chapterIndex chapter index in target book
         */
        public void gotoChapter(int chapterIndex);
    }

    /**
     * Receives an ascending chapter index, already mirrored from the row when the list is
     * descending.
     */
    public interface OnJumpToChapterListener {
        public void jumpChapter(int chapterIndex);
    }

    /**
     * Supplies the host bottom bar height subtracted when placing the seek bubble.
     */
    public interface OnGetBottomBarListener {
        public int getBottomBarHeight();
    }

    /**
     * Told to hide the shelf view each time showBottomView adds a settings or directory panel.
     */
    public interface OnHideGoToShelfListener {
        public void hideShelfView();
    }
}
