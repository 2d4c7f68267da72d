/*
 * Builds the reader's overlay menu: a header action bar (back, title, TTS, bookmark, more and
 * inline option buttons) and a footer with catalog, back, day/night, offline, settings and
 * eye-protection buttons above a ChangePageMenuView seek area. Footer and TTS taps are first
 * offered to the ReaderMenu's footer listener, and when it does not consume them they are
 * forwarded as BUTTON_CLICK_* codes to the MenuClickListener. The base class obtains the header
 * and footer through getHeaderContentView and getFooterContentView, and onShow then re-reads the
 * shared FBReaderApp and ZLibrary state to resync day/night mode, orientation, icons and the
 * offline button. Two PluginBubbleManager guide bubbles, both anchored on the settings button,
 * gate clicks while visible. The auto-scroll guide is shown on a show only while a default
 * SharedPreferences flag is still true, and the flag is cleared once the guide has been shown.
 */
package com.baidu.searchbox.reader.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.bdreader.bdnetdisk.event.BDReaderOptionEvent;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.ad.ReaderAdViewManager;
import com.baidu.searchbox.reader.eyeprotect.FBReaderEyeProtectManager;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.statistic.StatisticEvent;
import com.baidu.searchbox.reader.statistic.StatisticListener;
import com.baidu.searchbox.reader.statistic.StatisticManager;
import com.baidu.searchbox.reader.utils.AndroidSystemUtils;
import com.baidu.searchbox.reader.utils.StatisticUtils;
import com.baidu.searchbox.reader.utils.UIUtils;

import java.util.HashMap;
import java.util.List;

import lib.core.resources.base.lookup.Lookup;
import lib.core.text.util.StringResources;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.json.JSONObject;

/**
 * Acts as the click listener for every footer button, as the dismiss listener of the header popup
 * window, as the chapter progress and tip listener of the seek view, and as the event listener of
 * both guide bubbles.
 */
public class MainMenuView extends BMenuView
    implements View.OnClickListener, BaseReaderPopupWindow.DismissListener,
    ChangePageMenuView.ChapterProgressListener, ChangePageMenuView.ChapterTipShowListener, PluginBubbleManager.OnBubbleEventListener {
    /**
     * Receives the BUTTON_CLICK_* codes. While it is null, footer taps in onClick return before
     * any guide is hidden or the menu is dismissed. setMenuClickListener also hands it to the seek
     * view.
     */
    private BMenuView.MenuClickListener menuClickListener;
    /**
     * 按段落
     */
    public static final int BUTTON_CLICK_PARAGRAPH = 0;
    /**
     * The codes are passed both to the ReaderMenu footer listener and to menuClickListener. The
     * values are not consecutive (eye protection is 19), so treat them as identifiers and not as a
     * range.
     */
    public static final int BUTTON_CLICK_CHANGE_PAGE = 1;
    public static final int BUTTON_CLICK_DAY_NIGHT = 2;
    public static final int BUTTON_CLICK_GENERAL_SETTINGS = 3;
    public static final int BUTTON_CLICK_OFFLINE = 4;
    public static final int BUTTON_CLICK_CHANGE_SRC = 5;
    public static final int BUTTON_CLICK_DIRECTION = 6;
    public static final int BUTTON_CLICK_PROTECT_EYE = 19;

    public static final int BUTTON_CLICK_TTS = 8;

    /**
     * Sent by both the header's left text button and the footer back button, so the two exit paths
     * look the same to the listener.
     */
    public static final int BUTTON_CLICK_EXIT = -1;
    public static final String NOVEL_DETAIL_ACTION = "com.baidu.searchbox.action.NOVELDETAIL";

    /**
     * The colors and drawables below are cached once by initResources; the theme methods only pick
     * among them and do not reload them.
     */
    private int themeColor;
    private int nightThemeColor;
    private int dayTextColor;
    private int nightTextColor;
    private int disabledDayTextColor;
    private int disabledNightTextColor;
    private int nightBackgroundColor;
    /**
     * Set by the host callback's initMenu while the header is built, or replaced by
     * updateReaderMenu(menu). Its item count decides which right header buttons appear, and its
     * footer listener gets the first chance at handling clicks.
     */
    private ReaderMenu readerMenu;

    /**
     * Applied to the single shared addBookmarkDrawable instance in night mode. Because that
     * instance is reused in both modes, every day-mode path that shows it calls clearColorFilter
     * first; otherwise a night tint would stay after switching back.
     */
    private ColorFilter nightMenuColorFilter;

    private TextView backButton, catalogButton;
    private TextView offlineButton;
    private TextView dayNightButton;
    private TextView brightnessButton;
    private NovelPressableTextView protectEyeButton;

    private View menuLayout;
    private View chapterTipView;
    ChangePageMenuView changePageMenuView;

    /**
     * addBookmarkDrawable is a single Drawable shared by every path that shows the "add" state, so
     * its color filter state carries over between calls.
     */
    private Drawable addBookmarkDrawable;
    private Drawable removeBookmarkDrawable;
    private Drawable removeBookmarkNightDrawable;
    private Drawable addBookmarkPressedDrawable;
    private Drawable addBookmarkPressedNightDrawable;

    private String bookmarkTitle;
    LinearLayout footerLayout;
    RelativeLayout rootView;
    /**
     * Read with a default of true in onShow and written as false right after the vertical-scroll
     * guide is shown.
     */
    public static final String KEY_USER_EDU_AUTO_SCROLL_GUIDE = "key_reader_auto_scroll_guide";
    ReaderManagerCallback readerManagerCallback;
    private TextView autoBuyGuideButton;
    /**
     * Both bubbles stay null until first shown and are rebuilt on every show call. The isXShow
     * checks treat null and dismissed alike, as "not showing".
     */
    PluginBubbleManager verticalScrollGuide;
    PluginBubbleManager autoBuyGuide;
    /**
     * Used as the auto-dismiss interval of both guide bubbles built below.
     */
    public static final int SPEECH_GUIDE_DIMISS_TIME = 7000;
    public static final int GUIDE_DIMISS_TIME = 5000;
    /**
     * Stored by setBDReaderOptionEventList. The more dialog receives the full list, and
     * switchEventIcon walks it to recolor the inline buttons.
     */
    private List<BDReaderOptionEvent> optionEvents;
    /**
     * Keyed by option event id and filled only for type-2 options in addOptionButtons. A duplicate
     * id overwrites the earlier entry, so only the last view with that id is recolored.
     */
    private HashMap<Integer, ImageView> optionIconViews = new HashMap<Integer, ImageView>();
    private HashMap<Integer, TextView> optionTextViews = new HashMap<Integer, TextView>();
    /**
     * Optional. Every use is null-checked, so without a controller the comment getters return ""
     * and the pay-mode disabling in onShow is skipped.
     */
    private MenuViewController menuViewController;
    /**
     * True as soon as one option has event type 1; a null or empty list gives false. For example,
     * types [2, 1] stop the loop at index 1 and return true, while [2, 2] runs to the end and
     * returns false.
     */
    private boolean hasTypeOneOption() {
        if (optionEvents != null && optionEvents.size() == 0) {
            return false;
        } else {
            int count = optionEvents == null ? 0 : optionEvents.size();
            boolean hasType1 = false;
            for (int i = 0; i < count; i++) {
                if (optionEvents.get(i).getmEventType() == 1) {
                    hasType1 = true;
                    break;
                }
            }
            return hasType1;
        }
    }

    /**
     * Runs at the end of every constructor, after super. It caches the day, night and disabled
     * colors, the night color filter and the bookmark drawables.
     */
    private void initResources() {
        dayTextColor = getResources().getColor(R.color.ff403730);
        themeColor = getResources().getColor(R.color.novel_wangpan_main_theme_color);
        nightTextColor = getResources().getColor(R.color.ff666666);
        nightThemeColor = getResources().getColor(R.color.novel_wangpan_main_theme_color_night);
        disabledDayTextColor = getResources().getColor(R.color.ff666666);
        disabledNightTextColor = getResources().getColor(R.color.ff555555);
        nightBackgroundColor = getResources().getColor(R.color.ff191919);
        nightMenuColorFilter = UIUtils.createNightColorFilter(1.6f, 1.85f, 2.1f);
        addBookmarkDrawable = getResources().getDrawable(R.drawable.bdreader_bookmark_add_selector);
        removeBookmarkDrawable = getResources().getDrawable(R.drawable.bdreader_bookmark_remove_novel);
        removeBookmarkNightDrawable = getResources().getDrawable(R.drawable.bdreader_bookmark_remove_night_novel);
        addBookmarkPressedDrawable = getResources().getDrawable(R.drawable.bdreader_bookmark_add_pressed);
        addBookmarkPressedNightDrawable = getResources().getDrawable(R.drawable.bdreader_bookmark_add_pressed_night);
    }

    /**
     * Maps the header's left text button to BUTTON_CLICK_EXIT. Nothing happens if no menu listener
     * is set yet.
     */
    private void setLeftButtonListener() {
        //header icon button
        actionBar.setLeftTextBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuClickListener != null) {
                    menuClickListener.onItemClick(BUTTON_CLICK_EXIT);
                }
            }
        });
    }

    /**
     * Toggles the current bookmark. The icon is switched before the model call, so it already
     * shows the state that follows the tap.
     */
    private void setBookmarkButtonListener() {
        bookmarkTitle = getResources().getString(R.string.bdreader_pager_tab_bookmark);
        actionBar.setRightTextBtn2Enable(true);
        actionBar.setRightTextBtn2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the auto-buy guide bubble is visible, while an ad view is
                // showing (updateBookmarkIcon also disables the button then), or when
                // ReaderUtility reports a fast double click.
                if (isAutoBugGuideShow() || ReaderAdViewManager.getInstance().isAdViewShowing() || ReaderUtility.isFastDoubleClick()) {
                    return;
                }
                // Static flag shared by every instance and readable from other classes; it is set
                // on each accepted bookmark tap, before the app check.
                isFreshFromBookMark = true;
                FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
                if (app != null) {
                    StatisticListener statisticListener = StatisticManager.getInstance().getListener();
                    // When app.r() is true this branch shows the add icon, logs "1" and calls
                    // delBookMark; otherwise it shows the remove icon for the current mode, logs
                    // "0" and calls addBookMark.
                    if (app.r()) {
                        // The shared add drawable must get its filter set or cleared here to match
                        // the mode, because a previous night render may have left a filter on it.
                        if (getAlphaMode() == AlphaMode.Day) {
                            addBookmarkDrawable.clearColorFilter();
                        } else {
                            addBookmarkDrawable.setColorFilter(nightMenuColorFilter);
                        }
                        actionBar.setRightTextBtn2Drawable(addBookmarkDrawable);
                        if (statisticListener != null) {
                            statisticListener.onStatisticEvent(StatisticEvent.EVENT_CLICK_BOOKMARK, "1");
                        }
                        app.delBookMark();
                        Toast.makeText(getContext(), R.string.bdreader_remove_bookmark_text, Toast.LENGTH_SHORT).show();
                    } else {
                        if (getAlphaMode() == AlphaMode.Day) {
                            actionBar.setRightTextBtn2Drawable(removeBookmarkDrawable);
                        } else {
                            actionBar.setRightTextBtn2Drawable(removeBookmarkNightDrawable);
                        }
                        if (statisticListener != null) {
                            statisticListener.onStatisticEvent(StatisticEvent.EVENT_CLICK_BOOKMARK, "0");
                        }
                        app.addBookMark();
                        Toast.makeText(getContext(), R.string.bdreader_add_bookmark_text, Toast.LENGTH_SHORT).show();
                    }
                    // Called after either branch, once the bookmark has been added or removed.
                    app.n();
                }
                // Logged for every accepted tap, even when no FBReaderApp instance exists.
                StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "add_bookmark");
            }
        });
    }

    /**
     * Shows and wires the more button only when at least one option has event type 1; otherwise it
     * returns and leaves the button's visibility unchanged.
     */
    private void setMoreButtonListener() {
        boolean hasButton = hasTypeOneOption();
        if (!hasButton) {
            return;
        }
        actionBar.showRightTextBtn3();
        actionBar.setRightTextBtn3Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument is true in night mode, so the dialog is styled to match the
                // menu.
                MenuMoreDialog dialog = new MenuMoreDialog(getContext(), R.style.MoreDialog, true, !(getAlphaMode() == AlphaMode.Day));
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                window.setWindowAnimations(R.style.Dialog_In);
                window.setGravity(Gravity.TOP | Gravity.RIGHT);
                // Gravity is repeated on this new params object because setAttributes applies its
                // fields to the window. With Gravity.RIGHT, x is measured from the right edge. For
                // example, a 144px action bar and a 30px margin place the dialog 174px from the
                // top and 30px from the right.
                WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
                int margin = (int) (getContext().getResources().getDimension(R.dimen.dimen_10dp));
                lp.y = actionBar.getMeasuredHeight() + margin;
                lp.x = margin;
                lp.gravity = Gravity.TOP | Gravity.RIGHT;
                window.setAttributes(lp);
                // The dialog receives the whole option list, not only the type-1 entries.
                dialog.setBDReaderOptionEventList(optionEvents);
                dialog.show();
            }
        });
    }

    /**
     * Picks the left button's back icon for the current alpha mode; called from onShow and after a
     * theme change.
     */
    private void updateBackIcon() {
        if (getAlphaMode() == AlphaMode.Day) {
            actionBar.setLeftTextBtn1Drawable(getResources().getDrawable(R.drawable.bdreader_menu_back_icon));
        } else {
            actionBar.setLeftTextBtn1Drawable(getResources().getDrawable(R.drawable.bdreader_menu_back_icon_night));
        }
    }

    /**
     * Chooses the bookmark button's look from the alpha mode, ad state and app.r(). While an ad
     * view is showing, the button is disabled and shows the pressed add icon, then the method
     * returns early. When no app instance exists, the button is enabled but its drawable is left
     * unchanged.
     */
    private void updateBookmarkIcon() {
        AlphaMode alphaMode = getAlphaMode();
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (alphaMode == AlphaMode.Day) {
            if (ReaderAdViewManager.getInstance().isAdViewShowing()) {
                addBookmarkDrawable.clearColorFilter();
                actionBar.setRightTextBtn2Drawable(addBookmarkPressedDrawable);
                actionBar.setRightTextBtn2Enable(false);
                return;
            }
            actionBar.setRightTextBtn2Enable(true);
            if (app != null) {
                if (app.r()) {
                    actionBar.setRightTextBtn2Drawable(removeBookmarkDrawable);
                } else {
                    addBookmarkDrawable.clearColorFilter();
                    actionBar.setRightTextBtn2Drawable(addBookmarkDrawable);
                }
            }
        } else {
            if (ReaderAdViewManager.getInstance().isAdViewShowing()) {
                // The filter is cleared even in night mode because the pressed-night drawable, not
                // the shared add drawable, is shown here.
                addBookmarkDrawable.clearColorFilter();
                actionBar.setRightTextBtn2Drawable(addBookmarkPressedNightDrawable);
                actionBar.setRightTextBtn2Enable(false);
                return;
            }
            actionBar.setRightTextBtn2Enable(true);
            if (app != null) {
                if (app.r()) {
                    actionBar.setRightTextBtn2Drawable(removeBookmarkNightDrawable);
                } else {
                    addBookmarkDrawable.setColorFilter(nightMenuColorFilter);
                    actionBar.setRightTextBtn2Drawable(addBookmarkDrawable);
                }
            }
        }
    }

    /**
     * Reads the persisted eye-protect state from FBReaderEyeProtectManager. It picks one of four
     * icon and color pairs, using the theme color when the mode is on and the plain text color
     * when it is off.
     */
    private void updateProtectEyeButton() {
        boolean dayMode = getAlphaMode() == AlphaMode.Day;
        boolean enabled = FBReaderEyeProtectManager.getInstance(getContext()).getEyeProtectModeOpened();
        if (dayMode) {
            if (enabled) {
                protectEyeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_protect_eye_reader_selected, 0, 0);
                protectEyeButton.setTextColor(themeColor);
            } else {
                protectEyeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_protect_eye_reader, 0, 0);
                protectEyeButton.setTextColor(dayTextColor);
            }
        } else {
            if (enabled) {
                protectEyeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_protect_eye_reader_night_selected, 0, 0);
                protectEyeButton.setTextColor(nightThemeColor);
            } else {
                protectEyeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_protect_eye_reader_night, 0, 0);
                protectEyeButton.setTextColor(nightTextColor);
            }
        }
    }

    /**
     * Lays out the right header buttons from the ReaderMenu item count, then rebinds all header
     * listeners. With no menu, or a null item list, it hides every right button and binds nothing.
     */
    private void refreshRightButtons() {
        if (readerMenu != null) {
            List<ReaderMenuItem> menuItems = readerMenu.getMenuItemList();
            if (menuItems != null) {
                // With zero items everything is hidden and the comment count is cleared, but
                // showRightTextBtn2 below makes the bookmark button visible again.
                if (menuItems.size() <= 0) {
                    actionBar.hideAllRightBtns();
                    actionBar.setCommentCount(null);
                } else if (menuItems.size() == 1) {
                    actionBar.showRightTextBtn1();
                    actionBar.hideRightImgBtn();
                    setTtsButtonListener(menuItems.get(0));
                } else if (menuItems.size() > 1) {
                    actionBar.showRightTextBtn1();
                    actionBar.showRightImgBtn();
                    setTtsButtonListener(menuItems.get(0));
                    actionBar.setRightImgBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseReaderPopupWindow popupWindow = new ReaderPopupWindow(v);
                            popupWindow.setMenu(readerMenu);
                            popupWindow.setOnDismissListener(MainMenuView.this);
                            popupWindow.setDayOrNight(getAlphaMode() == AlphaMode.Day ? 0 : 1);
                            popupWindow.show();
                        }
                    });
                }
                // Reached for any non-null item list, so the bookmark, left and more listeners are
                // refreshed whenever the menu is updated.
                actionBar.showRightTextBtn2();
                setTtsButtonListener(null);
                setLeftButtonListener();
                setBookmarkButtonListener();
                setMoreButtonListener();
                return;
            }
        }
        actionBar.hideAllRightBtns();
    }

    @Override
    protected void adjustHeaderForStatusBar() {
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (app != null && app.r()) {
            AndroidSystemUtils.getStatusBarHeight(getContext());
            getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
        }
    }

    /**
     * Brings the menu's alpha and direction modes in line with the app, toggling each only when it
     * disagrees. For example, if app1.F() equals "defaultDark" while the menu is in Day mode,
     * changeAlphaMode runs once and the header, footer and icons are restyled.
     */
    private void refreshTheme() {
        FBReaderApp app1 = (FBReaderApp) ReaderBaseApplication.Instance();
        boolean heOrVerUpdate = false;
        boolean orientationUpdate = false;
        if (app1 != null && app1.F() != null) {
            if (app1.F().equals("defaultDark") && getAlphaMode() == AlphaMode.Day || !app1.F().equals("defaultDark") && getAlphaMode() == AlphaMode.Night) {
                changeAlphaMode();
                heOrVerUpdate = true;
            }
        }
        ZLibrary zLibrary = ZLibrary.Instance();
        if (zLibrary != null) {
            if (zLibrary.getOrientationOption() != null) {
                // Only "portrait" and "landscape" are compared; any other value leaves the
                // direction mode as it is.
                if (("portrait".equals(zLibrary.getOrientationOption().getValue()) && getDirectionMode() == DirectionMode.Horizontal) || "landscape".equals(zLibrary.getOrientationOption().getValue()) && getDirectionMode() == DirectionMode.Vertical) {
                    changeDirectionMode();
                    orientationUpdate = true;
                }
            }
        }
        // Restyling runs only after a toggle, so a show with unchanged modes skips the drawable
        // reloads.
        if (heOrVerUpdate || orientationUpdate) {
            applyHeaderTheme(getAlphaMode());
            applyFooterTheme(getAlphaMode(), getDirectionMode());
            updateBackIcon();
            updateBookmarkIcon();
            refreshMenuTheme();
        }
        // The seek view is always refreshed on show; the flag tells it whether a mode changed.
        if (changePageMenuView != null) {
            changePageMenuView.updateOnShow(this, heOrVerUpdate || orientationUpdate);
        }
    }

    private void updateMoreIcon() {
        if (getAlphaMode() == AlphaMode.Day) {
            actionBar.setRightTextBtn3Drawable(getResources().getDrawable(R.drawable.ic_header_more_day));
        } else {
            actionBar.setRightTextBtn3Drawable(getResources().getDrawable(R.drawable.ic_header_more_night));
        }
    }

    /**
     * Asks the host callback whether footer menu 0 is disabled for this book. The result sets
     * enabled, touch and the mode's color and icon. Without a callback or book info, the button is
     * disabled and its current colors are kept.
     */
    private void updateOfflineButton() {
        ReaderManagerCallback readerManagerCallback = ReaderManager.getInstance(getContext()).getReaderManagerCallback();
        BookInfo bookInfo = getBookInfo();
        if (readerManagerCallback != null && bookInfo != null) {
            boolean disabled = readerManagerCallback.disableFooterMenu(0, bookInfo);
            boolean dayMode = (getAlphaMode() == AlphaMode.Day);
            offlineButton.setEnabled(!disabled);
            // setEnabled alone does not cover NovelPressableTextView's own touch handling, so its
            // touch flag is set to match.
            if (offlineButton instanceof NovelPressableTextView) {
                ((NovelPressableTextView)offlineButton).setTouchEnable(!disabled);
            }
            if (dayMode) {
                if (disabled) {
                    offlineButton.setTextColor(disabledDayTextColor);
                    offlineButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_offline_day_forbid, 0, 0);
                } else {
                    offlineButton.setTextColor(dayTextColor);
                    offlineButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_offline_day, 0, 0);
                }
            } else {
                if (disabled) {
                    offlineButton.setTextColor(disabledNightTextColor);
                    offlineButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_offline_night_forbid, 0, 0);
                } else {
                    offlineButton.setTextColor(nightTextColor);
                    offlineButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_offline_night, 0, 0);
                }
            }
            // Runs only in the branch above, so with no callback the eye-protect button keeps its
            // previous look until a theme refresh.
            updateProtectEyeButton();
        } else {
            offlineButton.setEnabled(false);
            if (offlineButton instanceof NovelPressableTextView) {
                ((NovelPressableTextView)offlineButton).setTouchEnable(false);
            }
        }
    }

    /**
     * Local TXT books get a disabled title. Other books get an enabled, bold title when their
     * display name is non-null; nothing changes when there is no app or book.
     */
    private void updateTitle() {
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (app != null) {
            Book book = app.A();
            if (book != null && actionBar != null) {
                if (book.getReadType() == ZLTextModelList.ReadType.LOCAL_TXT) {
                    actionBar.setTitleEnable(false);
                } else {
                    actionBar.setTitleEnable(true);
                    String name = app.A().getDisplayName();
                    if (name != null) {
                        name = StringResources.truncate(name, 8, 14);
                        name = getResources().getString(R.string.bdreader_action_bar_left_text);
                        actionBar.setTitle(name);
                        actionBar.setTitleTextBold();
                    }
                }
            }
        }
    }

    /**
     * Styles the action bar and status bar strip for the mode. statusBarView is null-checked
     * because the lookup in getHeaderContentView can fail inside its try block.
     */
    private void applyHeaderTheme(AlphaMode alphaMode) {
        if (alphaMode == AlphaMode.Day) {
            actionBar.setTitleColor(dayTextColor);
            actionBar.setActionBarBackground(getResources().getColor(R.color.ffffff));
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(getResources().getColor(R.color.ffffff));
            }
            actionBar.setRightImgBtnSrc(R.drawable.bdreader_more);
            actionBar.setRightTextBtn1Drawable(getContext().getResources().getDrawable(R.drawable.bdreader_menu_tts_icon));
            actionBar.setLeftZoneImageSrc(R.drawable.bdreader_menu_header_back_icon);
        } else {
            actionBar.setTitleColor(nightTextColor);
            actionBar.setActionBarBackground(getResources().getColor(R.color.ff191919));
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(getResources().getColor(R.color.ff191919));
            }
            actionBar.setRightImgBtnSrc(R.drawable.bdreader_more_night);
            actionBar.setRightTextBtn1Drawable(getContext().getResources().getDrawable(R.drawable.bdreader_menu_tts_icon_night));
            actionBar.setLeftZoneImageSrc(R.drawable.bdreader_menu_header_back_icon_night);
        }
    }

    /**
     * Restyles the footer buttons and background for the mode. The day/night label comes from the
     * "menu" Lookup under "brightness" in day mode and "brightnessday" in night mode, so the night
     * setting differs from the text set when the footer is built.
     */
    private void applyFooterTheme(AlphaMode alphaMode, DirectionMode directionMode) {
        Lookup lookup = Lookup.forName("menu");

        // Called first so the eye-protect button follows the new mode together with the others.
        updateProtectEyeButton();

        if (alphaMode == AlphaMode.Day) {
            menuLayout.setBackgroundColor(getResources().getColor(R.color.ffffff));
            backButton.setTextColor(dayTextColor);
            backButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_back_icon, 0, 0);
            catalogButton.setTextColor(dayTextColor);
            catalogButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_directory_icon, 0, 0);
            brightnessButton.setTextColor(dayTextColor);
            brightnessButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_change_font_icon, 0, 0);

            dayNightButton.setTextColor(dayTextColor);
            dayNightButton.setText(lookup.getString("brightness").value());
            dayNightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_night_model_icon, 0, 0);

        } else {
            menuLayout.setBackgroundColor(getResources().getColor(R.color.ff191919));

            backButton.setTextColor(nightTextColor);
            backButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_back_icon_night, 0, 0);
            catalogButton.setTextColor(nightTextColor);
            catalogButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_directory_icon_night, 0, 0);
            brightnessButton.setTextColor(nightTextColor);
            brightnessButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_change_font_icon_night, 0, 0);

            dayNightButton.setTextColor(nightTextColor);
            dayNightButton.setText(lookup.getString("brightnessday").value());
            dayNightButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_menu_night_model_icon_night, 0, 0);
        }
    }

    /**
     * Enables the TTS text button and sends BUTTON_CLICK_TTS on tap. Unlike the footer buttons, a
     * consumed click hides the menu and still notifies menuClickListener afterwards.
     */
    private void setTtsButtonListener(final ReaderMenuItem menuItem) {
        actionBar.showRightTextBtn1();
        actionBar.setRightTextBtn1Enable(true);
        actionBar.setRightTextBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnReaderFooterMenuItemClickListener mIntentFilterclickLis = null;
                if (readerMenu != null) {
                    mIntentFilterclickLis = readerMenu.getFooterMenuItemClickListener();
                }
                if (mIntentFilterclickLis != null && mIntentFilterclickLis.onClick(BUTTON_CLICK_TTS, getContext(), getBookInfo())) {
                    hide();
                }
                if (menuClickListener != null) {
                    menuClickListener.onItemClick(BUTTON_CLICK_TTS);
                }
            }
        });

    }

    /**
     * Adds one inline header button per type-2 option; type 1 is left to the more dialog, and
     * other types are ignored. Each call inflates new views without removing earlier ones. Each
     * view is inserted at index 0, so options [A, B] end up in the order B, A.
     */
    private void addOptionButtons(List<BDReaderOptionEvent> optionEvents) {
        if (optionEvents == null) {
            return;
        }
        for(final BDReaderOptionEvent option : optionEvents) {
            switch (option.getmEventType()) {
                case 1:
                    break;
                case 2:
                    View view = LayoutInflater.from(actionBar.getContext()).inflate(R.layout.bdreader_menu_header_option, null);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // LayoutParams margins are raw pixels, so this spacing does not scale with
                    // screen density.
                    params.rightMargin = 60;
                    final RelativeLayout rl_layout = (RelativeLayout) view.findViewById(R.id.rl_layout_option);
                    final ImageView iv = (ImageView) view.findViewById(R.id.iv_option);
                    final TextView tv = (TextView) view.findViewById(R.id.tv_option);
                    final ImageView iv_red = (ImageView) view.findViewById(R.id.iv_option_red_dot);
                    if (option.getmShowRedIcon()){
                        iv_red.setVisibility(View.VISIBLE);
                    }
                    iv.setImageResource(option.getmEventIcon());
                    if (getAlphaMode() != AlphaMode.Day) {
                        tv.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color_night));
                        iv.setImageResource(option.getmEventNightIcon());
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color));
                        iv.setImageResource(option.getmEventIcon());
                    }
                    tv.setText(option.getmEventText());
                    // Tapping clears the red dot and forwards the event id, but only when the
                    // NetDiskEvent listener is set. The cast requires this view to live in an
                    // Activity context, or the cast throws.
                    rl_layout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetDiskEvent.ibdReaderEventListener != null) {
                                iv_red.setVisibility(View.GONE);
                                NetDiskEvent.ibdReaderEventListener.onOptionEventClick(view, option.getmEventId(), (Activity) getContext());
                            }
                        }
                    });
                    rl_layout.setLayoutParams(params);
                    // This must come after setOnClickListener, which makes the view clickable
                    // again; disabled options are then made non-clickable and drawn at half
                    // opacity.
                    if (option.getDisable()) {
                        rl_layout.setClickable(false);
                        rl_layout.setAlpha(0.5F);
                    } else {
                        rl_layout.setClickable(true);
                        rl_layout.setAlpha(1.0F);
                    }
                    actionBar.getRightMenuLayout().addView(view, 0);
                    optionIconViews.put(option.getmEventId(), iv);
                    optionTextViews.put(option.getmEventId(), tv);
            }
        }
    }
    /**
     * INVISIBLE keeps the view's space, so hiding the tip view and showing it again does not
     * relayout the footer.
     */
    @Override
    public void onChapterTipShow() {
        if (chapterTipView != null) {
            chapterTipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The tip view is restored only while the menu is showing, so a tip that hides after the menu
     * has closed does not make it reappear.
     */
    @Override
    public void onChapterTipHide() {
        //if is at show
        if(isAtShow() && chapterTipView != null){
            chapterTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Falls back to a new, empty BookInfo when there is no app or current book.
     */
    private BookInfo getBookInfo() {
        BookInfo bookInfo = new BookInfo();
        FBReaderApp fbReaderApp = (FBReaderApp) ReaderBaseApplication.Instance();
        if (fbReaderApp != null) {
            Book book = fbReaderApp.A();
            if (book != null) {
                bookInfo = book.createBookInfo();
            }
        }
        return bookInfo;
    }

    /**
     * Each constructor delegates to the matching super constructor and then caches the theme
     * resources.
     */
    public MainMenuView(Context context) {
        super(context);
        initResources();
    }

    public MainMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    public MainMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    /**
     * Lets the host supply the add-to-bookshelf view for the current book; null when there is no
     * callback or the host returns none.
     */
    @Override
    protected View getRightContentView() {
        ReaderManagerCallback readerManagerCallback = ReaderManager.getInstance(getContext()).getReaderManagerCallback();
        View addToBookShelfView = null;
        if (readerManagerCallback != null) {
            addToBookShelfView = readerManagerCallback.getView("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW",
                    getBookInfo());
        }
        return addToBookShelfView;
    }

    /**
     * Inflated with attach set to true, so the returned view is the wrapping RelativeLayout root.
     */
    @Override
    protected View getHeaderContentView() {
        Context context = getContext();
        RelativeLayout root = new RelativeLayout(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.bdreader_main_menu_header, root, true);
        // The height cast requires the status bar view's params to be LinearLayout params. Any
        // failure is caught, so the header still builds, without the status-bar sizing.
        try {
            statusBarView = (View) root.findViewById(R.id.reader_menu_satutsbar_view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            layoutParams.height = AndroidSystemUtils.getStatusBarHeight(getContext());
            statusBarView.setLayoutParams(layoutParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        actionBar = (ReaderActionBar) view.findViewById(R.id.reader_main_menu_header_bar);
        // readerMenu must be fetched before refreshRightButtons at the end, which reads its item
        // list to decide the right buttons.
        readerManagerCallback = ReaderManager.getInstance(context).getReaderManagerCallback();
        if (readerManagerCallback != null) {
            readerMenu = readerManagerCallback.initMenu(getBookInfo());
        }
        actionBar.setLeftZoneOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left zone opens the novel detail page through the host. It is blocked while
                // the auto-buy guide is visible and on fast double clicks.
                if (isAutoBugGuideShow() || ReaderUtility.isFastDoubleClick()) {
                    return;
                }
                // 小说详情页路由
                if (readerManagerCallback != null) {
                    readerManagerCallback.onGotoNovelDetail(getBookInfo());
                }
                StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "brief_introduction");
            }
        });
        refreshRightButtons();
        return view;
    }

    /**
     * Returns "" when no controller is set; otherwise it forwards the controller's comment URL.
     */
    private String getCommandUrl() {
        if (menuViewController == null) {
            return "";
        }
        return menuViewController.getCommentUrl();
    }

    /**
     * Formats the controller's comment count for display. For example, "9999" is returned as is,
     * 25000 becomes 25000/10000 = 2.5, shown as "2.5" followed by the unit string, and zero or
     * negative counts give "". Exceptions are caught and also give "".
     */
    private String getCommentCount() {
        if (menuViewController == null) {
            return "";
        }

        String commentCount = menuViewController.getCommentCount();
        try {
            long count = ReaderUtility.safeToLong(commentCount);
            if (count > 0 && count < 10000) {
                return commentCount;
            } else if (count >= 10000) {
                String unit = getContext().getResources().getString(R.string.bdreader_comment_count_unit);
                return String.format("%.1f", Double.valueOf(count / 10000.)) + unit;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    protected View getFooterContentView() {
        footerLayout = new LinearLayout(getContext());
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        // Returning false lets touches continue to the footer's children and other handlers.
        footerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Load Menu view
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // If inflation fails the method returns null, and none of the footer fields below are set.
        try {
            inflater.inflate(R.layout.bdreader_main_menu, footerLayout, true);
        } catch (Exception e) {
            return null;
        }
        rootView = (RelativeLayout) footerLayout.findViewById(R.id.main_menu_root_view);
        // A clickable root consumes taps on blank footer space, so they do not fall through to the
        // page beneath.
        rootView.setClickable(true);
        final Lookup lookup = Lookup.forName("menu");
        disabledDayTextColor = getResources().getColor(R.color.ff666666);
        disabledNightTextColor = getResources().getColor(R.color.ff555555);


        // The seek view reports chapter tips and progress back to this view through the listener
        // interfaces it implements.
        changePageMenuView = (ChangePageMenuView) footerLayout.findViewById(R.id.seekbar);
        changePageMenuView.setChapterTipListener(this);
        changePageMenuView.setChapterChangeistener(this);
        menuLayout = footerLayout.findViewById(R.id.menu_layout);

        backButton = (TextView) footerLayout.findViewById(R.id.main_menu_back_button);
        backButton.setText(lookup.getString("back").value());
        backButton.setOnClickListener(this);

        catalogButton = (TextView) footerLayout.findViewById(R.id.main_menu_paragraph_button);
        catalogButton.setText(lookup.getString("catalog").value());
        catalogButton.setOnClickListener(this);

        dayNightButton = (TextView) footerLayout.findViewById(R.id.main_menu_day_night_button);
        dayNightButton.setText(lookup.getString("brightness").value());
        dayNightButton.setOnClickListener(this);

        offlineButton = (TextView) footerLayout.findViewById(R.id.main_menu_background_button);
        offlineButton.setText(lookup.getString("offline").value());
        offlineButton.setOnClickListener(this);

        brightnessButton = (TextView) footerLayout.findViewById(R.id.main_menu_brightness_button);
        brightnessButton.setText(lookup.getString("readsettings").value());
        brightnessButton.setOnClickListener(this);
        /* 护眼模式 */
        protectEyeButton = (NovelPressableTextView) footerLayout.findViewById(R.id.main_menu_protect_eye_button);
        protectEyeButton.setText(lookup.getString("protect_eye").value());
        protectEyeButton.setOnClickListener(this);
        // Must run after protectEyeButton is assigned, because updateOfflineButton also calls
        // updateProtectEyeButton.
        updateOfflineButton();
        autoBuyGuideButton = (TextView) footerLayout.findViewById(R.id.autobuyguide);
        autoBuyGuideButton.setSingleLine();
        autoBuyGuideButton.setOnClickListener(this);
        autoBuyGuideButton.setText(getResources().getString(R.string.bdreader_auto_buy_guide));
        return footerLayout;
    }


    /**
     * Re-lays out the right header buttons for the current menu; it does nothing when no menu is
     * set.
     */
    public void updateReaderMenu() {
        if (readerMenu != null) {
            refreshRightButtons();
        }
    }

    /**
     * A null menu is ignored, so the existing menu and buttons stay.
     */
    public void updateReaderMenu(ReaderMenu menu) {
        if (menu != null) {
            this.readerMenu = menu;
            refreshRightButtons();
        }
    }

    /**
     * Skipped while the menu is hidden; the refreshTheme call in onShow catches up on the next
     * show.
     */
    public void notifyMainMenuThemeChange() {

        if (isAtShow()) {
            refreshTheme();
        }
    }

    /**
     * Sets the day-mode color and icon. On the next show, updateOfflineButton recomputes the
     * enabled state, color and icon from the current mode.
     */
    public void enableOfflineBtn() {
        if (offlineButton != null) {
            offlineButton.setEnabled(true);
            offlineButton.setTextColor(dayTextColor);
            offlineButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bdreader_offline_day, 0, 0);
        }
    }

    /**
     * If the footer has not been built yet, only this view keeps the listener and the seek view
     * does not receive it.
     */
    @Override
    public void setMenuClickListener(BMenuView.MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
        if (changePageMenuView != null) {
            changePageMenuView.setMenuClickListener(menuClickListener);
        }
    }

    public interface PopupMenuItemClickListener {
        // 书架
        public void onBookShelfClick();

        // 换源
        public void onChangeSrcClick();

        // 离线缓存
        public void onOfflineNovelClick();
    }

    /**
     * Every guard returns before anything changes: there must be a listener, no running animation
     * and no fast double click.
     */
    @Override
    public synchronized void onClick(View v) {
        if (menuClickListener == null || isAnimating() || ReaderUtility.isFastDoubleClick()) {
            return;
        }
        // While the auto-buy guide is visible, only the settings button and the guide button pass;
        // the guide is hidden and the tap continues. Every other tap is swallowed.
        if (isAutoBugGuideShow()) {
            if (v.equals(brightnessButton) || v.equals(autoBuyGuideButton)) {
                // to brightness menu, hide autoBuyGuide, not dismiss MainMenuView
                hideAutoBuyGuide();
            } else {
                return;
            }
        }
        if (isVerticalScrollGuideShow()) {
            hideVerticalScrollGuide();
        }
        // The menu is dismissed before dispatch for every button except offline and the guide
        // button, which keep it open.
        if (!v.equals(offlineButton) && !v.equals(autoBuyGuideButton)) {
            dismissMenu();
        }
        OnReaderFooterMenuItemClickListener mlistener = null;
        if (readerMenu != null) {
            mlistener = readerMenu.getFooterMenuItemClickListener();
        }
        // Each branch lets the ReaderMenu footer listener handle the click first. If it returns
        // true the menu is hidden and the code is not forwarded; otherwise the BUTTON_CLICK_* code
        // goes to menuClickListener.
        if (v.equals(catalogButton)) {
            if (mlistener != null && mlistener.onClick(BUTTON_CLICK_PARAGRAPH, getContext(), getBookInfo())) {
                hide();
                return;
            }
            menuClickListener.onItemClick(BUTTON_CLICK_PARAGRAPH);
        } else if (v.equals(backButton)) {
            if (mlistener != null && mlistener.onClick(BUTTON_CLICK_EXIT, getContext(), getBookInfo())) {
                hide();
                return;
            }
            menuClickListener.onItemClick(BUTTON_CLICK_EXIT);
        } else if (v.equals(offlineButton)) {
            // A consumed offline click logs the download statistic and returns without hiding. An
            // unconsumed one is forwarded without a log.
            if (mlistener != null && mlistener.onClick(BUTTON_CLICK_OFFLINE, getContext(), getBookInfo())) {
                StatisticUtils.logUbcStatisticEvent(StatisticEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                        "reader_setting", "download");
                return;
            }
            menuClickListener.onItemClick(BUTTON_CLICK_OFFLINE);
        } else if (v.equals(brightnessButton)) {
            if (mlistener != null && mlistener.onClick(BUTTON_CLICK_GENERAL_SETTINGS, getContext(), getBookInfo())) {
                hide();
                return;
            }
            menuClickListener.onItemClick(BUTTON_CLICK_GENERAL_SETTINGS);

            // After forwarding, the settings click also sends a NetDiskEvent JSON event when that
            // static listener is set; the day/night branch does the same with its own arguments.
            if (NetDiskEvent.ibdReaderEventListener != null) {
                JSONObject object = NetDiskEvent.createEventJSON(9, -1);
                NetDiskEvent.ibdReaderEventListener.bdreaderEvent(object);
            }
        } else if (v.equals(dayNightButton)) {
            if (mlistener != null && mlistener.onClick(BUTTON_CLICK_DAY_NIGHT, getContext(), getBookInfo())) {
                hide();
                return;
            }
            menuClickListener.onItemClick(BUTTON_CLICK_DAY_NIGHT);

            if (NetDiskEvent.ibdReaderEventListener != null) {
                JSONObject object = NetDiskEvent.createEventJSON(7, -1);
                NetDiskEvent.ibdReaderEventListener.bdreaderEvent(object);
            }
        } else if (v.equals(protectEyeButton)) {
            menuClickListener.onItemClick(BUTTON_CLICK_PROTECT_EYE);
            updateProtectEyeButton();
        }
    }

    public void setTTsButtonDisable() {
        actionBar.setRightTextBtn1Enable(false);
    }

    public void setTTsButtonEnable() {
        actionBar.setRightTextBtn1Enable(true);
    }

    @Override
    public void onBubbleShow() {

    }

    @Override
    public void onBubbleClick() {

    }

    /**
     * Both bubbles register this view, so dismissing either one clears the seek view's guide flag.
     */
    @Override
    public void onBubbleDismiss() {
        setChangePageBtnEnable();
    }

    public void setChangePageBtnEnable() {
        if (changePageMenuView != null) {
            changePageMenuView.setAutoBuyGuideShow(false);
        }
    }

    /**
     * Both bubbles are dismissed before the base hide, so they do not outlive the menu.
     */
    @Override
    public void hide() {
        hideVerticalScrollGuide();
        hideAutoBuyGuide();
        super.hide();
    }

    public void hideAutoBuyGuide() {
        if (autoBuyGuide != null) {
            autoBuyGuide.dismissBubble();
        }
    }

    /**
     * Builds a new bubble on every call, anchored on the settings button, which is why onClick
     * still accepts that button while this guide shows. The seek view is told that a guide is up.
     */
    public void showAutoBuyGuide() {
        autoBuyGuide = PluginBubbleManager.getBuilder()
                .setAnchor(brightnessButton)
                .setAutoDismissInterval(SPEECH_GUIDE_DIMISS_TIME)
                .setText(getContext().getResources().getString(R.string.bdreader_auto_buy_guide))
                .enableAnimation(true).setOnBubbleEventListener(this)
                .build();
        autoBuyGuide.showBubble();
        if (changePageMenuView != null) {
            changePageMenuView.setAutoBuyGuideShow(true);
        }
    }

    public boolean isAutoBugGuideShow() {
        return autoBuyGuide != null && !autoBuyGuide.isDismissed();
    }

    /**
     * 隐藏垂直翻页新手气泡
     */
    public void hideVerticalScrollGuide() {
        if (verticalScrollGuide != null) {
            verticalScrollGuide.dismissBubble();
        }
    }

    /**
     * 显示垂直翻页新手气泡
     */
    public void showVerticalScrollGuide() {
        // Does nothing unless page scrolling is supported; the onShow preference flag is cleared
        // either way.
        if (!ReaderManager.sSupportPageScroll) {
            return;
        }
        verticalScrollGuide = PluginBubbleManager.getBuilder()
                .setAnchor(brightnessButton)
                .setAutoDismissInterval(SPEECH_GUIDE_DIMISS_TIME)
                .setText(getContext().getResources().getString(R.string.bdreader_auto_scroll_guide))
                .enableAnimation(true).setOnBubbleEventListener(this)
                .build();
        verticalScrollGuide.showBubble();
        if (changePageMenuView != null) {
            // The seek view gets the same flag as for the auto-buy guide, and onBubbleDismiss
            // resets it when this bubble closes.
            changePageMenuView.setAutoBuyGuideShow(true);
        }
    }

    public boolean isVerticalScrollGuideShow() {
        return verticalScrollGuide != null && !verticalScrollGuide.isDismissed();
    }

    /**
     * refreshTheme runs before the icon updates so they read the mode it may just have toggled.
     */
    @Override
    protected void onShow() {
        updateTitle();
        refreshTheme();
        updateOfflineButton();
        updateBackIcon();
        updateBookmarkIcon();
        updateMoreIcon();
        switchEventIcon();
        //在支付模式下底部功能按钮不可用
        if (menuViewController != null) {
            menuViewController.setBtnDisableUnderPayMode();
        }
        super.onShow();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
        // The guide is not shown while the auto-buy guide is visible. The flag stays true then, so
        // the check is retried on the next show. commit writes synchronously before returning.
        if (sharedPreferences.getBoolean(KEY_USER_EDU_AUTO_SCROLL_GUIDE, true) && !isAutoBugGuideShow()) {
            showVerticalScrollGuide();
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean(KEY_USER_EDU_AUTO_SCROLL_GUIDE, false);
            edit.commit();
        }
    }

    /**
     * A page or chapter move can change app.r(), so the bookmark icon is recomputed.
     */
    @Override
    public void onChapterProgressChange() {
        updateBookmarkIcon();
    }


    public void setMenuViewController(MenuViewController menuViewController) {
        this.menuViewController = menuViewController;
    }

    /**
     * Called when the header popup window closes, and hides the whole menu with it.
     */
    @Override
    public void onDismiss() {
        hide();
    }

    /**
     * Requires the header to be built, because addOptionButtons uses actionBar. Each call adds
     * another set of inline buttons.
     */
    public void setBDReaderOptionEventList(List<BDReaderOptionEvent> optionEvents) {
        this.optionEvents = optionEvents;
        addOptionButtons(optionEvents);
    }

    /**
     * TranslateAnimation only moves the drawing, so the end callback lays the view out at the
     * final position. For example, top 0, bottom 120 and startTop 0 on a view whose top is 300
     * give a new top of 420. A non-zero startTop is used instead of the view's current top.
     */
    public void slideview(final float top, final float bottom, final View view, final int startTop) {
        TranslateAnimation anim = new TranslateAnimation(0, 0, top, bottom);
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(200);
        anim.setStartOffset(0);
        //给一个动画监听器
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int left = view.getLeft();
                int newTop = startTop == 0 ? view.getTop() : startTop;
                newTop = newTop + (int)(bottom - top);
                int width = view.getWidth();
                int height = view.getHeight();
                // The animation is cleared before layout so its translation is not drawn again on
                // top of the new position.
                view.clearAnimation();
                view.layout(left, newTop, left + width, newTop + height);
            }
        });

        view.startAnimation(anim);
    }

    /**
     * Recolors the inline option buttons for the current mode. Type-1 options have no stored
     * views, so the null check skips them.
     */
    public void switchEventIcon() {
        if (optionEvents == null) {
            return;
        }
        for (BDReaderOptionEvent optionEvent : optionEvents) {
            ImageView imageView = optionIconViews.get(optionEvent.getmEventId());
            TextView textView = optionTextViews.get(optionEvent.getmEventId());
            if (imageView != null && textView != null) {
                if (getAlphaMode() != AlphaMode.Day) {
                    textView.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color_night));
                    imageView.setImageResource(optionEvent.getmEventNightIcon());
                } else {
                    textView.setTextColor(getResources().getColor(R.color.bdreader_menu_text_color));
                    imageView.setImageResource(optionEvent.getmEventIcon());
                }
            }
        }
    }
    /**
     * Static, so the flag is shared by every instance and by other classes;
     * setBookmarkButtonListener is the only code here that changes it.
     */
    public static boolean isFreshFromBookMark = false;
}
