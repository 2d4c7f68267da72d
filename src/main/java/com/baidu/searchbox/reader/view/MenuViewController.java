/*
 * Builds, switches and animates the reader's bottom menus: main, reading settings, change source,
 * change chapter, auto-scroll and speech control. Each menu view is created only when first needed
 * and added full-size to the root layout, and currentMenuView tracks the one in use. showMenu and
 * hideMenu animate the current menu. switchMenuTo stores a pending menu and hides the current one
 * with an out-animation listener, which promotes the pending menu and shows it when the animation
 * ends. Click listeners attached at creation turn item ids into reader commands, statistic events
 * and external reader events.
 */
package com.baidu.searchbox.reader.view;

import reader.lib.stats.chapter.ChapterStatsRecorder;
import reader.lib.core.res.strings.StringGroup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.bdreader.bdnetdisk.IBDReaderEventListener;
import com.baidu.bdreader.bdnetdisk.event.BDReaderOptionEvent;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.searchbox.reader.ChapterSourceInfo;
import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderServiceHelper;
import com.baidu.searchbox.reader.ad.ReaderAdViewManager;
import com.baidu.searchbox.reader.eyeprotect.FBReaderEyeProtectManager;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.statistic.StatisticEvent;
import com.baidu.searchbox.reader.statistic.StatisticListener;
import com.baidu.searchbox.reader.statistic.StatisticManager;
import com.baidu.searchbox.reader.utils.AndroidSystemUtils;
import com.baidu.searchbox.reader.utils.DuplicateCallMethodHelper;
import com.baidu.searchbox.reader.utils.StatisticUtils;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.view.a.i;
import org.geometerplus.zlibrary.text.view.w;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;
import org.geometerplus.zlibrary.ui.android.view.A;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.geometerplus.zlibrary.ui.android.view.g;
import org.geometerplus.zlibrary.ui.android.view.ta;

/**
 * 阅读器菜单显示控制类
 * 负责设置菜单的初始化、切换、响应等
 */

public class MenuViewController {

    public static final boolean DEBUG = false;
    public static final String TAG = "MenuViewController";

    /**
     * String item codes in the same form as the codes "0" to "11" that this class passes to
     * sendStatisticEvent with EVENT_CLICK_MENU_ITEM.
     */
    public static final String MENU_AUTO_SCROLL_SPEED_SEEK_BAR = "12";
    public static final String MENU_AUTO_SCROLL_SPEED_VOLUME = "13";

    /**
     * Page names passed as the page argument of StatisticUtils.logUbcStatisticEvent.
     * UBC_PAGE_AUTO_SCROLL has the value "reader", which the auto-flip case in the settings menu
     * also writes out literally.
     */
    public static final String UBC_PAGE_READER_SETTING = "reader_setting";
    public static final String UBC_PAGE_AUTO_SCROLL = "reader";

    /**
     * Source values in the same string form as the ones given to the toolbar statistic calls.
     */
    public static final String UBC_SOURCE_DOWNLOAD = "download";
    public static final String UBC_SOURCE_BRIEF_INTRODUCTION = "brief_introduction";
    public static final String UBC_SOURCE_COMMENT = "comment";
    public static final String UBC_SOURCE_ADD_BOOKMARK = "add_bookmark";

    public static final String UBC_SOURCE_MENU_AUTO_SCROLL_SPEED_VOLUME = "autospeedvolume";

    /**
     * Minimum gap in milliseconds between two accepted clicks on main-menu item 8. It is static,
     * so every instance shares it, while lastMenuClickTime belongs to each instance. Example: a
     * click at t=1000 stores 1000. A click at t=1300 gives 300 < 500 and returns early. A click at
     * t=1600 gives 600 and goes through.
     */
    private static int menuClickIntervalMs = 500;
    private long lastMenuClickTime = 0;

    /**
     * 主菜单视图
     */
    private BMenuView mainMenuView;
    /**
     * 阅读设置菜单视图
     */
    private BMenuView readSettingsMenuView;
    /**
     * 换源菜单视图
     */
    private ChangeSrcMenuView changeSrcMenuView;
    /**
     * 切换章节菜单视图
     */
    private ChangeChapterMenuView changeChapterMenuView;
    /**
     * 自动滚屏菜单
     */
    private AutoScrollMenuView autoScrollMenuView;
    /**
     * 朗读播放菜单
     */
    private BMenuView speechControlMenuView;
    /**
     * 当前的菜单，或者说正在执行动画的菜单
     */
    private BMenuView currentMenuView;
    /**
     * 待切换到的菜单
     */
    private BMenuView pendingMenuView;

    /**
     * Receives the ChapterSourceInfo picked in the change-source menu. While it is null, a source
     * click only hides the menu.
     */
    private OnChangeResourceItemClickListener changeResourceItemClickListener;

    /**
     * Filled by the source service's success callback and set back to null by either failure
     * callback. Item ids from the change-source menu are used as indexes into this list, and the
     * bounds check in that menu's click listener guards them.
     */
    private List<ChapterSourceInfo> chapterSourceInfoList;
    /**
     * Compared with the c() value of the current directory entry in loadChapterSourceList to
     * decide whether the cached source list can be shown without a new service request.
     */
    private String currentChapterSrc;

    /**
     * introductionView is inflated by initIntroductionView and attached to the main menu.
     * introductionShowing records whether it is attached, and both of its click handlers clear the
     * flag. initFinished gates showMenu.
     */
    private RelativeLayout introductionView;
    private boolean initFinished = false;
    private boolean introductionShowing = false;

    /**
     * Main-looper handler, used to delay hiding the menu after night mode is toggled.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private ViewGroup rootLayout;
    private FBReaderApp readerApp;
    private Context appContext;
    private FBReader fbReaderActivity;

    /**
     * Cached from the widget by setBtnDisableUnderPayMode on the path where A.u() is false.
     */
    private PayPreviewController payPreviewController;

    /**
     * Handed to the main menu only when that menu is first created. A later
     * setBDReaderOptionEventList call does not reach a main menu that already exists.
     */
    private List<BDReaderOptionEvent> bdReaderOptionEventList;


    /**
     * 用于控制出入场动画的侦听器
     */
    private BMenuView.MenuAnimationListener menuAnimationListener;
    /**
     * 用于控制菜单切换动画的侦听器
     */
    private BMenuView.MenuOutAnimationListener menuOutAnimationListener;
    /**
     * Captured once in the constructor. When it is null, sendStatisticEvent drops every event.
     */
    private StatisticListener statisticListener;
    /**
     * Fetched lazily by initShiftViewController and stays null until the library has an activity
     * and a ZLAndroidWidget.
     */
    private A shiftPageViewController;
    /**
     * 用于控制当前是否跳过一次菜单隐藏操作
     */
    private boolean skipNextHide;

    /**
     * Read from ReaderBaseApplication.Instance() when the object is built, separate from the
     * readerApp constructor argument. loadChapterSourceList uses this field, while most other
     * methods use readerApp or fetch the instance again.
     */
    final FBReaderApp fbReaderApp = (FBReaderApp) ReaderBaseApplication.Instance();

    /**
     * Keeps the application context of the passed context. Menu views are built later from
     * fbReader.getActivity(). The out-animation listener is created here once and reused for every
     * switch, but menuAnimationListener stays null until setMenuAnimationListener is called. No
     * view is created in the constructor.
     */
    public MenuViewController(Context context, ViewGroup rootLayout,
                              FBReaderApp readerApp, FBReader fbReader) {
        this.appContext = context.getApplicationContext();
        this.rootLayout = rootLayout;
        this.readerApp = readerApp;
        this.fbReaderActivity = fbReader;

        this.menuOutAnimationListener = createOutAnimationListener();
        statisticListener = StatisticManager.getInstance().getListener();
    }


    /**
     * Only the main, speech-control and reading-settings menus produce a toolbar-show event here.
     * The change-source, change-chapter and auto-scroll menus log nothing on show.
     */
    private void logMenuShown(BMenuView menuView) {
        if (menuView instanceof MainMenuView) {
            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_SHOW,
                    UBC_PAGE_READER_SETTING, "main_navigation");
        } else if (menuView instanceof SpeechControlMenuView) {
            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_SHOW,
                    UBC_PAGE_READER_SETTING, "tts_setting");
        } else if (menuView instanceof ReadSettingsMenuView) {
            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_SHOW,
                    UBC_PAGE_READER_SETTING, "setting_panel");
        }
    }

    /**
     * Some callers pass a null second argument, so the listener can receive an array such as
     * ["11", null].
     */
    private void sendStatisticEvent(StatisticEvent event, String... args) {
        if (statisticListener != null) {
            statisticListener.onStatisticEvent(event, args);
        }
    }

    /**
     * Guards against a null readerApp, unlike the many direct readerApp.a(...) calls elsewhere in
     * this class.
     */
    private void sendReaderCommand(String command) {
        if (readerApp != null) {
            readerApp.a(command);
        }
    }

    /**
     * 调整字体大小
     * @param up 是否为增大字体
     */
    private void adjustFontSize(boolean up) {
        // Sends the font command first, then refreshes the shift page, then reads the size through
        // i.c().b.a() and shows it plus one in the settings toast. The cast holds because
        // readSettingsMenuView is only ever built as a ReadSettingsMenuView, and this method is
        // reached only from that menu's click listener, so the menu exists.
        if (up) {
            readerApp.a("increaseFont");
        } else {
            readerApp.a("decreaseFont");
        }
        refreshShiftPage();
        int fontSize = i.c().b.a();
        ((ReadSettingsMenuView) readSettingsMenuView).updateFontSizeToast(fontSize + 1);
    }

    private void exitReader() {
        if (readerApp != null) {
            // g.c() runs before the exit command is sent.
            g.c();
            readerApp.a("exit");
        }
    }

    /**
     * Dispatches main-menu item ids. Ids that are not listed fall through to default and do
     * nothing.
     */
    private BMenuView.MenuClickListener createMenuClickListener() {
        return new BMenuView.MenuClickListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case -1:
                        exitReader();
                        break;
                    // SWITCH_TO_OFFLINE and SWITCH_TO_CHANGE_PAGE (case 1 below) have no menu view
                    // in switchMenuTo. The pending menu becomes null, so the current menu animates
                    // out and nothing takes its place.
                    case 4:
                        switchMenuTo(SWITCH_TO_OFFLINE);
                        sendStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, "4", getCurrentModeIndex());
                        break;
                    case 5:
                        switchMenuTo(SWITCH_TO_CHANGE_SRC);
                        sendStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, "5", getCurrentModeIndex());
                        break;
                    // The hide is posted 180 ms later on the main looper instead of running now,
                    // so the menu stays on screen for that long after the day/night switch.
                    case 2:
                        toggleNightMode();
                        // 稍后关闭菜单
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideMenu();
                            }
                        }, 180);
                        sendStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, "2", getCurrentModeIndex());
                        StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                UBC_PAGE_READER_SETTING, "day_night");
                        break;
                    case 3:
                        switchMenuTo(SWITCH_TO_READING_OPTIONS);
                        sendStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, "3", getCurrentModeIndex());
                        StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                UBC_PAGE_READER_SETTING, "setting");
                        break;
                    // Opens the catalog menu and, if an external reader event listener is
                    // registered, sends it event code 1 with -1 as the second value.
                    case 0:
                        switchMenuTo(SWITCH_TO_CHANGE_CHAPTER);
                        IBDReaderEventListener bdReaderEventListener = NetDiskEvent.ibdReaderEventListener;
                        if (bdReaderEventListener != null) {
                            bdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(1, -1));
                        }
                        sendStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, "0", getCurrentModeIndex());
                        StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                UBC_PAGE_READER_SETTING, "catalog_bookmark");
                        StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_SHOW,
                                "catalog_bookmark", "catalog_page");
                        break;
                    case 1:
                        switchMenuTo(SWITCH_TO_CHANGE_PAGE);
                        sendStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, "1", getCurrentModeIndex());
                        break;
                    // hideAdWhenMenuClicked runs before the throttle check, so even a click
                    // rejected by the 500 ms gap still updates the ad state.
                    case 8:
                        hideAdWhenMenuClicked();
                        if (System.currentTimeMillis() - lastMenuClickTime < menuClickIntervalMs) {
                            return;
                        }
                        lastMenuClickTime = System.currentTimeMillis();

                        // Uses the controller returned by ReaderUtility, not the cached
                        // shiftPageViewController field.
                        if (A.u()) {
                            A shiftPageViewController
                                    = ReaderUtility.getShiftPageViewController();
                            if (shiftPageViewController != null) {
                                shiftPageViewController.x();
                            }
                        }

                        isAppFlagSet();
                        hideMenu();

                        sendStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, "8", getCurrentModeIndex());
                        StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                UBC_PAGE_READER_SETTING, "open_tts");
                        StatisticUtils.ubcTtsMonitor();
                        break;
                    // Flips the stored eye-protect flag, then calls r() on the activity if there
                    // is one.
                    case 19:
                        boolean isOpened = FBReaderEyeProtectManager.getInstance(appContext).getEyeProtectModeOpened();
                        FBReaderEyeProtectManager.getInstance(appContext).setEyeProtectMode(!isOpened);
                        if(fbReaderActivity != null){
                            fbReaderActivity.r();
                        }
                        break;
                    // While the vertical-scroll guide is showing, the first gesture only dismisses
                    // the guide and no paragraph command is sent. Case 10 does the same.
                    case 9:
                        // 新的手势操作引导界面正在显示，把这次滑动操作屏蔽掉
                        if (mainMenuView != null && ((MainMenuView) mainMenuView).isVerticalScrollGuideShow()) {
                            ((MainMenuView) mainMenuView).hideVerticalScrollGuide();
                            return;
                        }
                        // The operation time is recorded before the paragraph command is sent.
                        ChapterStatsRecorder.markOperationTime(System.currentTimeMillis());
                        sendReaderCommand("last_paragraph");
                        break;
                    case 10:
                        // 新的手势操作引导界面正在显示，把这次滑动操作屏蔽掉
                        if (mainMenuView != null && ((MainMenuView) mainMenuView).isVerticalScrollGuideShow()) {
                            ((MainMenuView) mainMenuView).hideVerticalScrollGuide();
                            return;
                        }
                        ChapterStatsRecorder.markOperationTime(System.currentTimeMillis());
                        sendReaderCommand("next_paragraph");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 创建菜单切换动画侦听者
     * 在旧的菜单消失后调出新的菜单
     */
    private BMenuView.MenuOutAnimationListener createOutAnimationListener() {
        // hideMenu and showMenu remove the internal listener before animating, so this callback
        // fires only after applyPendingMenu has attached it. A null pending menu leaves
        // currentMenuView unchanged and shows nothing.
        return new BMenuView.MenuOutAnimationListener() {
            @Override
            public void onOutAnimationEnd() {
                if (pendingMenuView != null) {
                    currentMenuView = pendingMenuView;
                    showMenu();
                }
            }
        };
    }

    /**
     * 将当前阅读器模式的下标转为string 用于ubc提交。
     */
    private String getCurrentModeIndex() {
        // Checks the flags in a fixed order: fa() gives "0", da() gives "2", ca() gives "3", ba()
        // gives "4", and none of them gives "1". Example: if both fa() and da() are true, the
        // result is "0". When there is no app instance it returns null, and that null is passed on
        // as a statistic argument.
        FBReaderApp fbReaderApp = (FBReaderApp) ReaderBaseApplication.Instance();
        if (fbReaderApp != null) {
            int modeIndex = 1;
            if (fbReaderApp.fa()) {
                modeIndex = 0;
            } else if (fbReaderApp.da()) {
                modeIndex = 2;
            } else if (fbReaderApp.ca()) {
                modeIndex = 3;
            } else if (fbReaderApp.ba()) {
                modeIndex = 4;
            }
            return modeIndex + "";
        }
        return null;
    }

    private ArrayList<ChangeSrcAdapter.ReaderSrcItemInfo> buildSrcItemList(List<ChapterSourceInfo> chapterSourceInfoList) {
        // Returns an empty list when the input list, the service or service.d() is null. Null
        // entries are skipped. The main text becomes the item's source and the sub text becomes
        // its chapter name.
        org.geometerplus.fbreader.service.g service = ReaderServiceHelper.getLoadResourceListService(fbReaderActivity.getActivity());
        ArrayList<ChangeSrcAdapter.ReaderSrcItemInfo> list = new ArrayList<>();
        if (chapterSourceInfoList != null && service != null && service.d() != null) {
            for (ChapterSourceInfo srcInfo : chapterSourceInfoList) {
                if (srcInfo != null) {
                    ChangeSrcAdapter.ReaderSrcItemInfo itemInfo = new ChangeSrcAdapter.ReaderSrcItemInfo();
                    itemInfo.setChapterSrc(srcInfo.getMainText());
                    itemInfo.setChapterName(srcInfo.getSubText());

                    list.add(itemInfo);
                }
            }
        }
        return list;
    }

    /**
     * Built only once. Id 2 raises the speed and id 3 lowers it, both logged as "autospeed". Id 1
     * calls g.o() and hides the menu.
     */
    private void initAutoScrollMenu() {
        if (autoScrollMenuView == null) {
            autoScrollMenuView = new AutoScrollMenuView(fbReaderActivity.getActivity());
            BMenuView.MenuClickListener menuClickListener = new BMenuView.MenuClickListener() {
                @Override
                public void onItemClick(int id) {
                    switch (id) {
                        case 2:
                            autoScrollMenuView.increaseSpeed();
                            sendStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, "11", null);
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    UBC_PAGE_AUTO_SCROLL, "autospeed");
                            break;
                        case 1:
                            g.o();
                            hideMenu();
                            sendStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, "10", null);
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    UBC_PAGE_READER_SETTING, "autostart_" + (g.a("auto_scroll_speed", 4) + 1));
                            break;
                        case 3:
                            autoScrollMenuView.decreaseSpeed();
                            sendStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, "11", null);
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    UBC_PAGE_AUTO_SCROLL, "autospeed");
                            break;
                        default:
                            break;
                    }
                }
            };
            autoScrollMenuView.setMenuClickListener(menuClickListener);

            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            rootLayout.addView(autoScrollMenuView, params);
        }
    }

    /**
     * On first use it creates the menu and adds it to the root layout. On later calls it reloads
     * the existing menu instead.
     */
    private void initChangeChapterMenu() {
        if (changeChapterMenuView == null) {
            changeChapterMenuView = new ChangeChapterMenuView(fbReaderActivity.getActivity());
            BMenuView.MenuClickListener menuClickListener = new BMenuView.MenuClickListener() {
                @Override
                public void onItemClick(int id) {
                    // The clicked id is used as the target chapter index. The timing marks are
                    // recorded before the jump so the chapter statistics include it.
                    ChapterStatsRecorder.markOperationTime(System.currentTimeMillis());
                    ChapterStatsRecorder.setTargetChapter(id);

                    FBReaderApp fbreader = (FBReaderApp) ReaderBaseApplication.Instance();
                    if (fbreader != null) {
                        try {
                            // If the jump throws CachedCharStorageException, qa() is called and
                            // the page-view and chapter-change statistics are not committed. The
                            // menu is hidden in either case.
                            fbreader.a(id, org.geometerplus.zlibrary.text.model.i.b(0, 0, 0));
                            fbreader.n();
                            ReaderUtility.onReaderPvStat(id);

                            ReaderUtility.onChapterChangeByMenu();

                            ChapterStatsRecorder.commitChapterChange();
                        } catch (CachedCharStorageException e) {
                            fbreader.qa();
                        }
                    }
                    hideMenu();
                    StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "catalog_bookmark", "catalog_item");
                }
            };
            changeChapterMenuView.setMenuClickListener(menuClickListener);

            // The reload button calls x() on the activity and then hides the menu.
            View.OnClickListener clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (fbReaderActivity != null) {
                        fbReaderActivity.x();
                    }
                    hideMenu();
                }
            };
            changeChapterMenuView.setReloadListener(clickListener);

            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            rootLayout.addView(changeChapterMenuView, params);
        } else {
            // 菜单已存在时重新加载内容
            changeChapterMenuView.reload();
        }
    }

    /**
     * Built only once, and unlike the chapter menu it does not reload when reused. Its list comes
     * from loadChapterSourceList.
     */
    private void initChangeSrcMenu() {
        if (changeSrcMenuView == null) {
            changeSrcMenuView = new ChangeSrcMenuView(fbReaderActivity.getActivity());

            BMenuView.MenuClickListener menuClickListener = new BMenuView.MenuClickListener() {
                @Override
                public void onItemClick(int id) {
                    // Only ids inside the cached list reach the listener. Any other id, or a null
                    // list, just hides the menu.
                    if (chapterSourceInfoList != null && id >= 0 && id < chapterSourceInfoList.size()) {
                        if (changeResourceItemClickListener != null) {
                            changeResourceItemClickListener.changeResource(chapterSourceInfoList.get(id));
                        }
                    }
                    hideMenu();
                }
            };
            changeSrcMenuView.setMenuClickListener(menuClickListener);

            BMenuView.MenuStateChangeListener menuStateChangeListener = new BMenuView.MenuStateChangeListener() {
                @Override
                public void onMenuShow() {
                    // Each time the menu is shown, the no-argument a() is called on the source
                    // service if there is one.
                    org.geometerplus.fbreader.service.g service = ReaderServiceHelper.getLoadResourceListService(fbReaderActivity.getActivity());
                    if (service != null) {
                        service.a();
                    }
                }

                @Override
                public void onMenuHide() {
                }
            };
            changeSrcMenuView.setMenuStateChangeListener(menuStateChangeListener);

            View.OnClickListener clickListener = new View.OnClickListener() {

                // Retry shows the loading view before asking for the list again, so the error view
                // is replaced while the request runs.
                @Override
                public void onClick(View v) {
                    changeSrcMenuView.showLoadingView();
                    loadChapterSourceList();
                }
            };
            changeSrcMenuView.setReloadListener(clickListener);

            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            rootLayout.addView(changeSrcMenuView, params);
        }
    }

    /**
     * The option-event list must be set before this first call, because it is passed to the main
     * menu only here.
     */
    private void initMainMenu() {
        if (mainMenuView == null) {
            mainMenuView = new MainMenuView(fbReaderActivity.getActivity());
            ((MainMenuView) mainMenuView).setMenuViewController(this);
            ((MainMenuView) mainMenuView).setBDReaderOptionEventList(bdReaderOptionEventList);
            ((MainMenuView) mainMenuView).updateReaderMenu();
            BMenuView.MenuClickListener menuClickListener = createMenuClickListener();
            mainMenuView.setMenuClickListener(menuClickListener);

            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            rootLayout.addView(mainMenuView, params);
        }
    }

    /**
     * The view and its listeners are built once. The left offset below is worked out again on
     * every call.
     */
    private void initReadSettingsMenu() {
        if (readSettingsMenuView == null) {
            readSettingsMenuView = new ReadSettingsMenuView(fbReaderActivity.getActivity(), fbReaderActivity);
            ((ReadSettingsMenuView) readSettingsMenuView).setMenuViewController(this);
            BMenuView.MenuClickListener menuClickListener = new BMenuView.MenuClickListener() {
                @Override
                public void onItemClick(int id) {
                    // Background ids 3, 4, 5, 6 and 7 send their theme command and then call
                    // refreshShiftBitmap so the shift-page bitmap uses the new colours.
                    switch (id) {
                        case 1:
                            readerApp.a("increaseBrightness");
                            break;
                        case 2:
                            readerApp.a("decreaseBrightness");
                            break;
                        case 13:
                            // Both orientation ids log the same item code "6". changePageDirection
                            // does nothing if the orientation is already the requested one.
                            changePageDirection("landscape");
                            sendStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, "6", getCurrentModeIndex());
                            break;
                        case 9:
                            changePageDirection("portrait");
                            sendStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, "6", getCurrentModeIndex());
                            break;
                        case 7:
                            readerApp.a("darkyellow");
                            refreshShiftBitmap();
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    UBC_PAGE_READER_SETTING, "background_color");
                            break;
                        case 3:
                            readerApp.a("simple");
                            refreshShiftBitmap();
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    UBC_PAGE_READER_SETTING, "background_color");
                            break;
                        case 12:
                            openPreferences();
                            sendStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, "7", getCurrentModeIndex());
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    UBC_PAGE_READER_SETTING, "more_setting");
                            break;
                        case 19:
                            // Makes the next hideMenu call clear the flag and return, so one hide
                            // request after the font change leaves the menu open. Page numbers
                            // cached for text books are then cleared, because the layout depends
                            // on the font size.
                            skipNextHide = true;
                            hideAdWhenMenuClicked();
                            adjustFontSize(true);
                            // 字体大小变化后，清除缓存的页码
                            NovelTxtPageNumberUtil.clear();
                            IBDReaderEventListener bdReaderEventListener = NetDiskEvent.ibdReaderEventListener;
                            if (bdReaderEventListener != null) {
                                // Font increase sends external event 11. The decrease case below
                                // sends 10.
                                bdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(11, -1));
                            }
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    UBC_PAGE_READER_SETTING, "font_size");
                            break;
                        case 18:
                            skipNextHide = true;
                            hideAdWhenMenuClicked();
                            adjustFontSize(false);
                            // 字体大小变化后，清除缓存的页码
                            NovelTxtPageNumberUtil.clear();
                            bdReaderEventListener = NetDiskEvent.ibdReaderEventListener;
                            if (bdReaderEventListener != null) {
                                bdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(10, -1));
                            }
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    "reader_setting", "font_size");
                            break;
                        case 5:
                            readerApp.a("parchment");
                            refreshShiftBitmap();
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    UBC_PAGE_READER_SETTING, "background_color");
                            break;
                        case 15:
                            hideAdWhenMenuClicked();
                            // Line spacing sends external event 12, with -1, 0 or 1 as the second
                            // value for the close, middle and loose settings.
                            readerApp.a("lineSpaceClose");
                            IBDReaderEventListener listener = NetDiskEvent.ibdReaderEventListener;
                            if (listener != null) {
                                listener.bdreaderEvent(NetDiskEvent.createEventJSON(12, -1));
                            }
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    UBC_PAGE_READER_SETTING, "line_space");
                            break;
                        case 16:
                            hideAdWhenMenuClicked();
                            readerApp.a("lineSpaceMiddle");
                            listener = NetDiskEvent.ibdReaderEventListener;
                            if (listener != null) {
                                listener.bdreaderEvent(NetDiskEvent.createEventJSON(12, 0));
                            }
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    UBC_PAGE_READER_SETTING, "line_space");
                            break;
                        case 17:
                            hideAdWhenMenuClicked();
                            readerApp.a("lineSpaceLoose");
                            listener = NetDiskEvent.ibdReaderEventListener;
                            if (listener != null) {
                                listener.bdreaderEvent(NetDiskEvent.createEventJSON(12, 1));
                            }
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    UBC_PAGE_READER_SETTING, "line_space");
                            break;
                        case 14:
                            // g.d(true) runs, then skipNextHide is cleared so that this hideMenu
                            // goes through even after an earlier font-size click set the flag.
                            g.d(true);
                            skipNextHide = false;
                            hideMenu();
                            listener = NetDiskEvent.ibdReaderEventListener;
                            if (listener != null) {
                                listener.bdreaderEvent(NetDiskEvent.createEventJSON(5, -1));
                            }
                            sendStatisticEvent(StatisticEvent.EVENT_CLICK_MENU_ITEM, "9", null);
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, UBC_PAGE_READER_SETTING, "auto_flip");
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader", "autostart");
                            break;
                        case 6:
                            readerApp.a("memory");
                            refreshShiftBitmap();
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    UBC_PAGE_READER_SETTING, "background_color");
                            break;
                        case 4:
                            readerApp.a("eye_friendly");
                            refreshShiftBitmap();
                            StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                    UBC_PAGE_READER_SETTING, "background_color");
                            break;
                        default:
                            break;
                    }
                }
            };
            readSettingsMenuView.setMenuClickListener(menuClickListener);

            BMenuView.MenuSeekBarChangeListener seekBarChangeListener = new BMenuView.MenuSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, UBC_PAGE_READER_SETTING, "brightness");
                    IBDReaderEventListener bdReaderEventListener = NetDiskEvent.ibdReaderEventListener;
                    if (bdReaderEventListener != null) {
                        bdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(13, -1));
                    }
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Acts only on user drags, and scales the seek position onto the brightness
                    // option's b value. Example: progress 50 of max 100 with b = 100 sends 50. The
                    // zero-max guard avoids a ratio that would be infinite or NaN.
                    ZLAndroidLibrary zlibrary = (ZLAndroidLibrary) ZLibrary.Instance();
                    if (zlibrary != null && fromUser) {
                        if (seekBar.getMax() != 0) {
                            float brightness =
                                (float) progress / seekBar.getMax()
                                * zlibrary.ScreenBrightnessLevelOption.b;
                            readerApp.a("increaseBrightness", (int) brightness);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // If the stored level from a() is 0, the value from n() on the activity is
                    // sent instead, or 0 if there is no activity. This happens before the first
                    // drag event.
                    ZLAndroidLibrary zlibrary = (ZLAndroidLibrary) ZLibrary.Instance();
                    if (zlibrary != null) {
                        int brightnessLevelValue = zlibrary.ScreenBrightnessLevelOption.a();
                        if (brightnessLevelValue == 0) {
                            if (fbReaderActivity != null) {
                                brightnessLevelValue = fbReaderActivity.n();
                            }
                            readerApp.a("increaseBrightness", brightnessLevelValue);
                        }
                    }
                }
            };
            ((ReadSettingsMenuView) readSettingsMenuView).setBrightSeekBarListener(seekBarChangeListener);

            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            rootLayout.addView(readSettingsMenuView, params);
        }

        // In screen mode 1 the settings menu is shifted left by the status bar height. Every other
        // mode resets the offset to 0.
        if (ReaderManager.getInstance(appContext).getReaderScreenMode() == 1) {
            int offset = AndroidSystemUtils.getStatusBarHeight(appContext);
            ((ReadSettingsMenuView) readSettingsMenuView).setLeftOffset(offset);
        } else {
            ((ReadSettingsMenuView) readSettingsMenuView).setLeftOffset(0);
        }
    }

    private void initSpeechControlMenu() {
        if (speechControlMenuView == null) {
            speechControlMenuView = new SpeechControlMenuView(fbReaderActivity.getActivity());
            // Every click cancels speech playback and logs "close_tts", but only id 1 also hides
            // the menu.
            BMenuView.MenuClickListener menuClickListener = new BMenuView.MenuClickListener() {
                @Override
                public void onItemClick(int id) {
                    switch (id) {
                        case 1:
                            hideMenu();
                            break;
                        default:
                            break;
                    }
                    readerApp.cancelPlayTxt();
                    StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, UBC_PAGE_READER_SETTING, "close_tts");
                }
            };
            speechControlMenuView.setMenuClickListener(menuClickListener);

            BMenuView.SpeechTimerListener speechTimerListener = new BMenuView.SpeechTimerListener() {
                @Override
                public void onSpeechTimerStart() {

                }

                @Override
                public void onSpeechTimerFinish(boolean isDueToSpeechFinish) {
                    // When the timer ends because the speech itself finished, nothing happens
                    // here. A timer expiry for any other reason hides the menu and cancels
                    // playback.
                    if (!isDueToSpeechFinish) {
                        hideMenu();
                        readerApp.cancelPlayTxt();
                    }
                }
            };
            speechControlMenuView.setSpeechTimerListener(speechTimerListener);

            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            rootLayout.addView(speechControlMenuView, params);
        }
    }

    /**
     * Does nothing once the controller is cached. Without an activity, or when the widget is not a
     * ZLAndroidWidget (the instanceof check also filters out null), the field stays null and later
     * refresh calls skip it.
     */
    private void initShiftViewController() {
        if (shiftPageViewController == null) {
            ZLAndroidLibrary zlibrary = (ZLAndroidLibrary)ZLibrary.Instance();
            if (zlibrary != null) {
                if (zlibrary.getActivity() != null) {
                    ZLAndroidWidget widget = zlibrary.getWidget();
                    if (widget instanceof ZLAndroidWidget) {
                        shiftPageViewController = widget.getShiftViewController();
                    }
                }
            }
        }
    }

    /**
     * A preview is counted as showing when the text model list has a d(...) entry for the
     * controller's current page index from l(). With no controller or no list the result is false.
     */
    private boolean hasPayPreviewContent() {
        boolean isPreviewShowing = false;
        A shiftPageViewController
                = ReaderUtility.getShiftPageViewController();
        if (shiftPageViewController != null) {
            int pageIndex = shiftPageViewController.l();
            ZLTextModelList textModelList = ta.g();
            if(textModelList != null && textModelList.d(pageIndex) != null){
                isPreviewShowing = true;
            }
        }
        return isPreviewShowing;
    }

    /**
     * The menu is hidden first, so it goes away even when readerApp is null and no command is
     * sent.
     */
    private void openPreferences() {
        hideMenu();
        if (readerApp == null) {
            return;
        }
        readerApp.a("preferences");
    }
    private boolean isAppFlagSet() {
        // Returns false when readerApp is null.
        return (readerApp != null ? readerApp.z() : false);
    }

    /**
     * 对现在的菜单应用开始变更的动画
     */
    private void applyPendingMenu() {
        // Attaches both listeners before hiding, so the out-animation end promotes
        // pendingMenuView. Without a current menu nothing happens, but switchMenuTo already checks
        // for one.
        if (currentMenuView != null) {
            currentMenuView.setMenuAnimationListener(menuAnimationListener);
            currentMenuView.setMenuInternalAnimationListener(menuOutAnimationListener);
            currentMenuView.hide();
        }
    }

    private void toggleNightMode() {
        // Reads the global app instance instead of readerApp. Nothing is done when it is null.
        FBReaderApp fbreader = (FBReaderApp) ReaderBaseApplication.Instance();
        if (fbreader != null) {
            if (fbreader.isNightMode()) {
                fbreader.switchToDayMode();
            } else {
                fbreader.switchToNightMode();
            }
        }
    }

    /**
     * Every failure path posts showErrorView to the activity's UI thread and returns. The
     * change-source view must already exist, which showChangeSrcMenu and initChangeSrcMenu ensure.
     */
    private void loadChapterSourceList() {

        if (fbReaderApp == null || fbReaderApp.W() == null) {
            if (fbReaderActivity != null) {
                fbReaderActivity.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeSrcMenuView.showErrorView();
                    }
                });
            }
            return;
        }
        w textView = fbReaderApp.W();
        if(textView == null){
            if (fbReaderActivity != null) {
                fbReaderActivity.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeSrcMenuView.showErrorView();
                    }
                });
            }
            return;
        }
        final ZLTextModelList textModelList = textView.R();
        if (textModelList == null) {
            if (fbReaderActivity != null) {
                fbReaderActivity.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeSrcMenuView.showErrorView();
                    }
                });
            }
            return;
        }

        // The cached list is reused only when a source is recorded, the list is not empty, the
        // page index falls inside the directory, and the entry's c() equals currentChapterSrc. If
        // the entry differs, the new c() is recorded and a fresh request follows.
        int pageIndex = textView.H();
        if (!TextUtils.isEmpty(currentChapterSrc) && chapterSourceInfoList != null && chapterSourceInfoList.size() > 0) {
            org.geometerplus.zlibrary.text.model.g chapterList = textModelList.getBookDirectory();
            if (chapterList != null) {
                if (pageIndex >= 0 && pageIndex < chapterList.c()) {
                    org.geometerplus.zlibrary.text.model.g.a_2 chapterEntry = chapterList.a(pageIndex);
                    if (chapterEntry != null && currentChapterSrc.equals(chapterEntry.c())) {
                        if (fbReaderActivity != null) {
                            fbReaderActivity.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    changeSrcMenuView.showListView();
                                    changeSrcMenuView.updateListView(buildSrcItemList(chapterSourceInfoList));
                                }
                            });
                        }
                        return;
                    } else if (chapterEntry != null) {
                        currentChapterSrc = chapterEntry.c();
                    }
                }
            }
        }

        org.geometerplus.fbreader.service.g service = ReaderServiceHelper.getLoadResourceListService(fbReaderActivity.getActivity());
        if (service == null) {
            if (fbReaderActivity != null) {
                fbReaderActivity.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeSrcMenuView.showErrorView();
                    }
                });
            }
            return;
        }

        // chapterSourceInfoList is set inside each callback before the UI update is posted, so the
        // posted runnable and later item clicks read the new list. a() and b() both clear the list
        // and show the error view.
        service.a(fbReaderApp.A(), textModelList, pageIndex, new org.geometerplus.fbreader.service.g.a_2() {
            @Override
            public void a() {
                chapterSourceInfoList = null;

                if (fbReaderActivity != null) {
                    fbReaderActivity.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changeSrcMenuView.showErrorView();
                        }
                    });
                }
            }

            @Override
            public void a(List<ChapterSourceInfo> chapterSrcInfoList, final String chapterSrc) {
                chapterSourceInfoList = chapterSrcInfoList;

                if (fbReaderActivity != null) {
                    fbReaderActivity.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changeSrcMenuView.showListView();
                            // The source string from the service is handed to the view's complex
                            // link as well as the rebuilt item list.
                            changeSrcMenuView.setComplexLink(chapterSrc);
                            changeSrcMenuView.updateListView(buildSrcItemList(chapterSourceInfoList));
                        }
                    });
                }
            }

            @Override
            public void b() {
                chapterSourceInfoList = null;

                if (fbReaderActivity != null) {
                    fbReaderActivity.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changeSrcMenuView.showErrorView();
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns early when readerApp, the context or the library is missing, or when the orientation
     * option already equals type. Screen mode 0 is left unchanged. Otherwise landscape sets mode 1
     * and portrait sets mode 2, and the ad view is regenerated. Any other type string sends no
     * command but still hides the menu.
     */
    public void changePageDirection(String type) {
        if (readerApp == null || appContext == null) {
            return;
        }
        ReaderManager readerManager = ReaderManager.getInstance(appContext);
        ZLibrary zlibrary = ZLibrary.Instance();
        if (zlibrary == null) {
            return;
        }
        if (zlibrary.getOrientationOption().getValue().equals(type)) {
            return;
        }
        if ("landscape".equals(type)) {
            readerApp.a("screenOrientationLandscape");
            if (readerManager.getReaderScreenMode() != 0) {
                readerManager.setReaderScreenMode(1);
                onDirectionChange(false);
            }
        } else if ("portrait".equals(type)) {
            readerApp.a("screenOrientationPortrait");
            if (readerManager.getReaderScreenMode() != 0) {
                readerManager.setReaderScreenMode(2);
                onDirectionChange(true);
            }
        }
        hideMenu();
    }

    public void decreaseAutoReadSpeed() {
        // Clamps at 0, and the toast shows the new value plus one. Example: a stored 0 stays 0 and
        // the toast shows "1". An existing auto-scroll menu handles the change through its own
        // decreaseSpeed. Otherwise g.c(newSpeed) is called directly.
        int currentSpeed = g.a("auto_scroll_speed", 4);
        int newSpeed = currentSpeed - 1;
        newSpeed = newSpeed <= 0 ? 0 : newSpeed;

        if (appContext != null) {
            ReaderUtility.toast(appContext.getResources().getString(R.string.bdreader_speed_tip, String.valueOf(newSpeed + 1)));
        }

        if (autoScrollMenuView != null) {
            autoScrollMenuView.decreaseSpeed();
        } else {
            g.c(newSpeed);
        }
    }

    /**
     * Does nothing until the main menu has been created.
     */
    public void enableOfflineBtn() {
        if(mainMenuView == null){
            return;
        }
        if(mainMenuView instanceof MainMenuView){
            MainMenuView mainMenuCatView = (MainMenuView)mainMenuView;
            if (mainMenuCatView != null) {
                mainMenuCatView.enableOfflineBtn();
            }
        }
    }

    /**
     * Does nothing until the main menu has been created.
     */
    public void enableTTSBtn() {
        if(mainMenuView == null){
            return;
        }
        if(mainMenuView instanceof MainMenuView){
            MainMenuView mainMenuCatView = (MainMenuView)mainMenuView;
            mainMenuCatView.setTTsButtonEnable();
        }
    }

    public AutoScrollMenuView getAutoScrollMenuView() {
        return autoScrollMenuView;
    }

    /**
     * Both comment getters return an empty string when readerApp is null.
     */
    public String getCommentCount() {
        return readerApp == null ? "" : readerApp.G();
    }

    public String getCommentUrl() {
        return readerApp == null ? "" : readerApp.H();
    }

    public BMenuView getCurrentMenu() {
        return currentMenuView;
    }

    public void hideAdWhenMenuClicked() {
        // Acts only when A.u() is false. It requests ad show state 3, then resets the ad state.
        if (!A.u()) {
            ReaderAdViewManager adViewManager = ReaderAdViewManager.getInstance();
            adViewManager.requestUpdateAdShowState(3);
            Log.d("adinside", "hideAdWhenMenuClicked resetAdState()");
            adViewManager.resetAdState();
        }
    }

    /**
     * Removes the overlay only if it is marked as showing and the main menu exists, so repeated
     * calls do nothing.
     */
    public void hideIntroductionView() {
        if (introductionShowing && mainMenuView != null) {
            mainMenuView.removeView(introductionView);
            introductionShowing = false;
        }
    }

    /**
     * A pending skip is used up even when the menu is already hidden. While the auto-buy guide is
     * showing, the main menu will not hide.
     */
    public void hideMenu() {
        if (currentMenuView == null) {
            return;
        } else if (!currentMenuView.isAtShow() || skipNextHide) {
            skipNextHide = false;
            return;
        }
        if (currentMenuView instanceof MainMenuView && ((MainMenuView) currentMenuView).isAutoBugGuideShow()) {
            return;
        }
        if (currentMenuView != null) {
            currentMenuView.setMenuAnimationListener(menuAnimationListener);
            // The internal listener is removed so an earlier switch cannot bring up a pending menu
            // after this hide.
            currentMenuView.removeMenuInternalAnimationListener();
            currentMenuView.hide();
            // Resets currentMenuView to the default menu for the current mode, so the next
            // showMenu opens the main, auto-scroll or speech menu instead of a submenu such as
            // settings.
            refreshMenuView();
        }
    }

    public void increaseAutoReadSpeed() {
        // Clamps at 9, so the toast never shows more than "10". Example: a stored 9 stays 9 and
        // the toast shows "10". Like decreaseAutoReadSpeed, it goes through the menu when the menu
        // exists and otherwise calls g.c(newSpeed).
        int currentSpeed = g.a("auto_scroll_speed", 4);
        int newSpeed = currentSpeed + 1;
        newSpeed = newSpeed >= 9 ? 9 : newSpeed;

        if (appContext != null) {
            ReaderUtility.toast(appContext.getResources().getString(R.string.bdreader_speed_tip, String.valueOf(newSpeed + 1)));
        }

        if (autoScrollMenuView != null) {
            autoScrollMenuView.increaseSpeed();
        } else {
            g.c(newSpeed);
        }
    }

    public void initIntroductionView() {
        // Runs only while the main menu is current, and only once per install: the
        // "menu_introduction" preference defaults to true and is set to false at the end.
        if (currentMenuView == null || !(currentMenuView instanceof MainMenuView) || appContext == null) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
        boolean first = sp.getBoolean("menu_introduction", true);
        if (first && mainMenuView != null) {
            ZLibrary zlibrary = ZLibrary.Instance();
            int layoutId = R.layout.bdreader_new_menu_introduction;
            // The horizontal layout is used when the orientation option is "landscape".
            if (zlibrary != null && "landscape".equals(zlibrary.getOrientationOption().getValue())) {
                layoutId = R.layout.bdreader_new_menu_introduction_horizontal;
            }
            introductionView = (RelativeLayout) LayoutInflater.from(appContext).inflate(layoutId, null);
            if (introductionView == null) {
                return;
            }
            StringGroup stringGroup = StringGroup.of("menu");

            ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // The on-screen positions and sizes of the real TTS and brightness buttons become the
            // margins and sizes of the overlay's copies, so the labels sit over the buttons. The
            // buttons must already be laid out for these values to be meaningful.
            int[] ttsLocation = new int[2];
            int[] brightLocation = new int[2];
            View tts = mainMenuView.findViewById(R.id.main_menu_tts_button);
            tts.getLocationOnScreen(ttsLocation);
            View bright = mainMenuView.findViewById(R.id.main_menu_brightness_button);
            bright.getLocationOnScreen(brightLocation);

            TextView viewTTS = (TextView) introductionView.findViewById(R.id.main_menu_tts_button);
            TextView viewBright = (TextView) introductionView.findViewById(R.id.main_menu_brightness_button);
            // If the TTS label is missing, the method returns before the preference is written, so
            // the introduction is tried again next time.
            if (viewTTS == null) {
                return;
            }
            viewTTS.setText(stringGroup.get("tts").getValue());
            viewBright.setText(stringGroup.get("readsettings").getValue());

            RelativeLayout.LayoutParams ttsParam = new RelativeLayout.LayoutParams(tts.getWidth(), tts.getHeight());
            RelativeLayout.LayoutParams brightParam = new RelativeLayout.LayoutParams(bright.getWidth(), bright.getHeight());
            ttsParam.setMargins(ttsLocation[0], ttsLocation[1], 0, 0);
            brightParam.setMargins(brightLocation[0], brightLocation[1], 0, 0);
            viewTTS.setLayoutParams(ttsParam);
            viewBright.setLayoutParams(brightParam);

            mainMenuView.addView(introductionView, lp);
            introductionShowing = true;
            // A tap anywhere on the overlay removes it. The button removes its parent instead,
            // which relies on introduction_button being a direct child of introductionView.
            introductionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mainMenuView != null) {
                        mainMenuView.removeView(v);
                    }
                    introductionShowing = false;
                }
            });
            introductionView.findViewById(R.id.introduction_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mainMenuView != null) {
                        mainMenuView.removeView((View) v.getParent());
                    }
                    introductionShowing = false;
                }
            });
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("menu_introduction", false);
            // commit writes the flag synchronously before the method returns.
            editor.commit();
        }
    }

    public boolean isIntroductionShow() {
        return introductionShowing;
    }

    public boolean isMainMenuShow() {
        // False when there is no current menu or the current menu is not the main menu.
        return currentMenuView != null && currentMenuView instanceof MainMenuView && currentMenuView.isAtShow();
    }

    public boolean isMenuAtAnimation() {
        if (currentMenuView != null) {
            return currentMenuView.isAtAnimation();
        } else {
            return false;
        }
    }

    /**
     * No current menu counts as hidden, the opposite of isMenuAtShow.
     */
    public boolean isMenuAtHide() {
        if (currentMenuView != null) {
            return currentMenuView.isAtHide();
        } else {
            return true;
        }
    }

    public boolean isMenuAtShow() {
        if (currentMenuView != null) {
            return currentMenuView.isAtShow();
        } else {
            return false;
        }
    }

    public void notifyMainMenuThemeChange() {
        if (currentMenuView instanceof MainMenuView) {
            ((MainMenuView) currentMenuView).notifyMainMenuThemeChange();
        }
    }

    public void onDirectionChange(boolean isPortrait) {
        // isPortrait is not used. Only the ad view is regenerated.
        ReaderAdViewManager adViewManager = ReaderAdViewManager.getInstance();
        if (adViewManager != null) {
            adViewManager.reGenAdView();
        }
    }

    public void refreshMenuView() {
        // Speech playback (ja()) comes first, then g.c or g.j() for auto-scroll, then the main
        // menu. The chosen view is created if needed, so currentMenuView is never null after this.
        BMenuView newDisplayMenu;
        if (readerApp.ja()) {
            initSpeechControlMenu();
            newDisplayMenu = speechControlMenuView;
        } else if (g.c || g.j()) {
            initAutoScrollMenu();
            newDisplayMenu = autoScrollMenuView;
        } else {
            initMainMenu();
            newDisplayMenu = mainMenuView;
        }
        currentMenuView = newDisplayMenu;
    }

    /**
     * Unlike refreshShiftPage, this runs in landscape too.
     */
    public void refreshShiftBitmap() {
        initShiftViewController();
        if (shiftPageViewController != null) {
            shiftPageViewController.g();
        }
    }

    /**
     * Skipped in landscape.
     */
    public void refreshShiftPage() {
        if (ReaderUtility.isLandscape()) {
            return;
        }
        initShiftViewController();
        if (shiftPageViewController != null) {
            shiftPageViewController.h();
        }
    }

    public void refreshSpeechMenu() {
        if (currentMenuView instanceof SpeechControlMenuView) {
            ((SpeechControlMenuView) currentMenuView).refreshConfig();
        }
    }

    /**
     * Drops the speech menu once playback has stopped. hideMenu then resets currentMenuView to the
     * default menu for the current mode.
     */
    public void resetMenuIfNeed() {
        if (!readerApp.ja() && currentMenuView instanceof SpeechControlMenuView) {
            hideMenu();
        }
    }

    public void setBDReaderOptionEventList(List<BDReaderOptionEvent> bdReaderOptionEventList) {
        this.bdReaderOptionEventList = bdReaderOptionEventList;
    }

    public void setBtnDisableUnderPayMode() {
        // Preview state comes from the shift-page model when A.u() is true, and from the widget's
        // pay preview controller otherwise. With neither available it stays false.
        boolean isPreviewShowing = false;
        if (A.u()) {
            isPreviewShowing = hasPayPreviewContent();
        } else {
            ZLAndroidLibrary zlibrary = (ZLAndroidLibrary)ZLibrary.Instance();
            if (zlibrary != null) {
                if (zlibrary.getActivity() != null) {
                    ZLAndroidWidget widget = zlibrary.getWidget();
                    if (widget instanceof ZLAndroidWidget) {
                        payPreviewController = widget.getPayPreviewController();
                        if (payPreviewController != null) {
                            isPreviewShowing = payPreviewController.isPayPreviewShowing();
                        }
                    }
                }
            }
        }
        // Right after a bookmark refresh, the decision goes through DuplicateCallMethodHelper. On
        // timeout the flag is cleared, and the TTS button is disabled or enabled according to the
        // Boolean that comes back. Any other value changes nothing.
        if (MainMenuView.isFreshFromBookMark) {
            DuplicateCallMethodHelper.getInstance().startCallMethod(isPreviewShowing, new DuplicateCallMethodHelper.OnTimeOutListener() {
                @Override
                public void onTimeOut(Object object) {
                    if (object instanceof Boolean) {
                        MainMenuView.isFreshFromBookMark = false;
                        boolean value = (boolean) object;
                        if (value) {
                            if (mainMenuView != null) {
                                ((MainMenuView) mainMenuView).setTTsButtonDisable();
                            }
                        } else {
                            if (mainMenuView != null) {
                                ((MainMenuView) mainMenuView).setTTsButtonEnable();
                            }
                        }
                    }
                }
            });
        } else {
            if (isPreviewShowing) {
                if (mainMenuView != null) {
                    ((MainMenuView) mainMenuView).setTTsButtonDisable();
                }
            } else {
                if (mainMenuView != null) {
                    ((MainMenuView) mainMenuView).setTTsButtonEnable();
                }
            }
        }
    }

    public void setChangeResourceItemClickListener(OnChangeResourceItemClickListener changeResourceItemClickListener) {
        this.changeResourceItemClickListener = changeResourceItemClickListener;
    }

    /**
     * showMenu does nothing until this has been called.
     */
    public void setInitFinished() {
        initFinished = true;
    }

    /**
     * Must be set before menus are shown or hidden. Otherwise a null listener is passed to every
     * show and hide.
     */
    public void setMenuAnimationListener(BMenuView.MenuAnimationListener menuAnimationListener) {
        this.menuAnimationListener = menuAnimationListener;
    }

    public void showChangeSrcMenu() {
        FBReaderApp fbReaderApp = (FBReaderApp) ReaderBaseApplication.Instance();
        // When ea() is false this returns before touching any view, so a switchMenuTo target for
        // the source menu may still be null.
        if (fbReaderApp == null || !fbReaderApp.ea()) {
            return;
        }

        if (changeSrcMenuView == null) {
            initChangeSrcMenu();
        }
        // The current menu is hidden and the source menu is shown directly, not through the
        // pending-menu animation. When this is reached from switchMenuTo, the source menu then
        // also becomes pendingMenuView and applyPendingMenu runs on it as the current menu.
        hideMenu();
        currentMenuView = changeSrcMenuView;
        showMenu();
        changeSrcMenuView.showLoadingView();

        w textView = fbReaderApp.W();
        if (textView != null) {
            int pageIndex = textView.H();
            ZLTextModelList textModelList = textView.R();
            if (textModelList != null) {
                org.geometerplus.zlibrary.text.model.g chapterList = textModelList.getBookDirectory();
                if (chapterList != null) {
                    if (pageIndex >= 0 && pageIndex < chapterList.c()) {
                        org.geometerplus.zlibrary.text.model.g.a_2 chapterEntry = chapterList.a(pageIndex);
                        if (chapterEntry != null) {
                            // An empty or null title is set as "", and other titles are trimmed.
                            String chapterTitle = chapterEntry.d();
                            if (TextUtils.isEmpty(chapterTitle)) {
                                chapterTitle = "";
                            }
                            changeSrcMenuView.setChapterTitle(chapterTitle.trim());
                        }
                    }
                }
            }
        }

        loadChapterSourceList();
    }

    public void showMainMenuWithAutoBuy() {
        // showMenu may show whichever menu refreshMenuView picks, but the auto-buy guide is always
        // requested on the main menu view if it exists.
        showMenu();
        if (mainMenuView != null) {
            ((MainMenuView) mainMenuView).showAutoBuyGuide();
        }
    }

    public void showMenu() {
        if (!initFinished) {
            return;
        }

        // A speech menu kept while playback has stopped, or a non-speech menu kept while playback
        // runs, is discarded so refreshMenuView can pick the right one.
        if ((!readerApp.ja() && currentMenuView instanceof SpeechControlMenuView)
                || (readerApp.ja() && !(currentMenuView instanceof SpeechControlMenuView))) {
            currentMenuView = null;
        }

        if (currentMenuView == null) {
            refreshMenuView();
        }

        // Only a hidden menu is shown, so calls made while the menu is showing or animating do
        // nothing and log nothing.
        if (currentMenuView.isAtHide()) {
            if (currentMenuView != null) {
                currentMenuView.setMenuAnimationListener(menuAnimationListener);
                currentMenuView.removeMenuInternalAnimationListener();
                currentMenuView.show();
                // 菜单展示统计
                logMenuShown(currentMenuView);
            }
        }
    }

    /**
     * 切换到指定菜单
     *
     * @param state 目标菜单
     */
    public void switchMenuTo(int state) {
        // 仅在已有当前菜单时切换
        if (currentMenuView != null) {
            // Brightness, offline, change page and unknown states leave targetMenu null, so the
            // current menu animates out and nothing replaces it.
            BMenuView targetMenu = null;
            switch (state) {
                case SWITCH_TO_CHANGE_SRC:
                    showChangeSrcMenu();
                    targetMenu = changeSrcMenuView;
                    break;
                case SWITCH_TO_CHANGE_CHAPTER:
                    initChangeChapterMenu();
                    targetMenu = changeChapterMenuView;
                    break;
                case SWITCH_TO_READING_OPTIONS:
                    initReadSettingsMenu();
                    targetMenu = readSettingsMenuView;
                    break;
                case SWITCH_TO_BRIGHT_OPTIONS:
                    break;
                case SWITCH_TO_SPEECH_CONTROL:
                    initSpeechControlMenu();
                    targetMenu = speechControlMenuView;
                    break;
                case SWITCH_TO_AUTO_SPEED_CONTROL:
                    initAutoScrollMenu();
                    targetMenu = autoScrollMenuView;
                    break;
                case SWITCH_TO_CHANGE_PAGE:
                case SWITCH_TO_OFFLINE:
                default:
                    break;
            }

            // The pending menu is stored before the hide starts, so the out-animation listener
            // finds it when the animation ends.
            pendingMenuView = targetMenu;
            applyPendingMenu();
        }
    }

    public void updateMenuData() {
        // Data is refreshed only while the current menu is fully shown.
        if (currentMenuView != null && currentMenuView.isAtShow()) {
            currentMenuView.updateData();
        }
    }

    /**
     * Does nothing until the main menu exists. The overload below passes a specific ReaderMenu on
     * to it.
     */
    public void updateReaderMenu() {
        if (mainMenuView == null) {
            return;
        }
        if(mainMenuView instanceof MainMenuView){
            MainMenuView mainMenuCatView = (MainMenuView)mainMenuView;
            if (mainMenuCatView != null) {
                mainMenuCatView.updateReaderMenu();
            }
        }
    }

    public void updateReaderMenu(ReaderMenu readerMenu) {
        if (mainMenuView == null) {
            return;
        }
        if(mainMenuView instanceof MainMenuView){
            MainMenuView mainMenuCatView = (MainMenuView)mainMenuView;
            if (mainMenuCatView != null) {
                mainMenuCatView.updateReaderMenu(readerMenu);
            }
        }
    }

    /**
     * Implemented by the host to act on a chosen chapter source. It is called from the
     * change-source menu's click listener.
     */
    public interface OnChangeResourceItemClickListener {
        void changeResource(ChapterSourceInfo info);
    }

    /**
     * State codes for switchMenuTo. Codes 3, 4 and 6 have no menu view there and only hide the
     * current menu.
     */
    public static final int SWITCH_TO_CHANGE_SRC = 1;
    public static final int SWITCH_TO_READING_OPTIONS = 2;
    public static final int SWITCH_TO_OFFLINE = 3;
    public static final int SWITCH_TO_CHANGE_PAGE = 4;
    public static final int SWITCH_TO_CHANGE_CHAPTER = 5;
    public static final int SWITCH_TO_BRIGHT_OPTIONS = 6;
    public static final int SWITCH_TO_SPEECH_CONTROL = 7;
    public static final int SWITCH_TO_AUTO_SPEED_CONTROL = 8;
}
