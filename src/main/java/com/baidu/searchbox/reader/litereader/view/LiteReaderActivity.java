/*
 * Hosts a lightweight book reader screen. onCreate builds a Book from the launching intent (a JSON
 * or serializable BookInfo extra, or a VIEW intent's file URL), then initReader wires the shared
 * FBReaderApp and ReaderBookRepository singletons, initViews inflates the page view, menus, shelf
 * button and ad slot, and openBookAndGoPosition loads the directory and jumps to the saved
 * chapter. Menu clicks, page turns and touches arrive through the listeners set in setListeners
 * and getMenuItemClickListener, which switch themes, change chapters, log statistics and pass
 * exits and shelf actions to the ReaderManagerCallback. The fields book and bookInfo are read by
 * many methods, and bookInfo is assigned only in getBookFromIntent. Speech playback is driven
 * through readerApp and readerView, and the lifecycle callbacks are forwarded to
 * MainLiteReaderLifecycleDispatcher.
 */
package com.baidu.searchbox.reader.litereader.view;

import novel.lib.ui.toast.NetworkStateHelper;
import novel.lib.core.base.font.BrowserManager;
import novel.lib.core.base.toast.ParamsBuilder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.BaseActivity;
import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.PiratedChapterExtra;
import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.ReaderMethodDispatcher;
import com.baidu.searchbox.reader.interfaces.IReaderDataService;
import com.baidu.searchbox.reader.interfaces.NovelRequestListener;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApi;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.interfaces.ReaderBaseLibrary;
import com.baidu.searchbox.reader.litereader.MainLiteReaderLifecycleDispatcher;
import com.baidu.searchbox.reader.litereader.TextRenderEngine;
import com.baidu.searchbox.reader.litereader.ad.LightReaderBannerAdViewManager;
import com.baidu.searchbox.reader.litereader.datasource.ReaderBookRepository;
import com.baidu.searchbox.reader.litereader.util.BookDataUtils;
import com.baidu.searchbox.reader.litereader.util.ThreadUtils;
import com.baidu.searchbox.reader.litereader.view.litemenu.BottomBarView;
import com.baidu.searchbox.reader.litereader.view.litemenu.LiteShelfView;
import com.baidu.searchbox.reader.litereader.view.litemenu.NABaseMenuView;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.baidu.searchbox.reader.litereader.view.litemenu.SeekbarBubbleView;
import com.baidu.searchbox.reader.statistic.StatisticEvent;
import com.baidu.searchbox.reader.statistic.StatisticListener;
import com.baidu.searchbox.reader.statistic.StatisticManager;
import com.baidu.searchbox.reader.utils.ReaderLog;
import com.baidu.searchbox.reader.utils.RouterProxy;
import com.baidu.searchbox.reader.utils.StatisticUtils;
import com.baidu.searchbox.reader.utils.UIUtils;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ReaderCleanHelper;
import com.baidu.searchbox.reader.view.ReaderConstant;
import com.baidu.searchbox.reader.view.ReaderUtility;
import com.baidu.searchbox.reader.view.SpeechControlMenuView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.model.g;
import org.geometerplus.zlibrary.text.model.i;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;
import org.json.JSONException;
import org.json.JSONObject;

public class LiteReaderActivity extends BaseActivity implements BottomBarView.OnBottomBarClickListener {
    private static final String TAG = "LiteReaderActivity";

    /**
     * Default SharedPreferences key for the last chosen day background profile. Menu items 128,
     * 256, 512 and 1024 write it, and leaving night mode through menu item 4 reads it back, with
     * "simple" as the default.
     */
    public static final String KEY_SP_THEME_PROFILE = "key_sp_theme_profile";

    /**
     * Built in onCreate by getBookFromIntent. A null result makes onCreate finish before
     * initViews, so initViews and the exit menu branch read it without their own null check.
     */
    private Book book;

    /**
     * Null until initViews assigns it. Public methods that the host or other views may call check
     * it for null before use.
     */
    private LiteReaderView readerView;
    /**
     * 底部菜单栏
     */
    private NADefaultMenuView bottomMenuView;
    /**
     * Top bar slide animations, built at the end of initViews. toggleMenuVisibility picks one from
     * the bottom menu's show state, and the hide paths use slideOutAnimation.
     */
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    /**
     * 底部菜单滚动条气泡
     */
    private SeekbarBubbleView bubbleView;
    /**
     * 底部菜单栏分割线
     */
    private View bottomMenuDivider;
    /**
     * 是否加入书架
     */
    private boolean addedInShelf;
    /**
     * Shared FBReaderApp, taken from ReaderBaseApplication or created in initReader. Speech
     * playback is started and cancelled through it.
     */
    private FBReaderApp readerApp;
    /**
     * 底部横幅广告容器
     */
    private FrameLayout bottomAdContainer;
    /**
     * Last banner placed in bottomAdContainer. It is kept so that showBottomBannerAd can show it
     * again when the host returns no new view.
     */
    private View bottomBannerView;
    /**
     * Host-supplied metadata. It stays null when the book comes from a VIEW intent's file URL,
     * because only the other two entry paths assign it.
     */
    private BookInfo bookInfo;
    /**
     * Add-to-shelf or go-to-shelf button. updateShelfView rebuilds its label, colors and click
     * action each time it runs.
     */
    private LiteShelfView shelfView;
    /**
     * Speech control panel. toggleMenu shows or hides it on screen taps only while readerApp.ja()
     * is true.
     */
    private SpeechControlMenuView speechMenuView;
    private ViewGroup topMenuView;
    private LinearLayout goBackHomeView;

    private TextView backHomeText;
    private ImageView backHomeIcon;
    private LinearLayout pirateWebsiteView;

    private ReaderMethodDispatcher methodDispatcher;

    /**
     * Day and night colors and back-home icons for the top bar. loadThemeResources loads them once
     * in onCreate, and applyThemeColors applies them.
     */
    private int dayTextColor;
    private int nightTextColor;

    private int dayBackgroundColor;
    private int nightBackgroundColor;
    private Drawable dayBackIcon;
    private Drawable nightBackIcon;
    private ColorFilter nightIconFilter;

    /**
     * Ensures onReaderCatelogLoadComplete is sent to the host only once, even if the directory
     * callback runs again.
     */
    private boolean directoryLoaded;

    /**
     * True between onResume and onPause. canScroll uses it to choose between its foreground and
     * background end-of-book rules.
     */
    private boolean readerForeground;
    
    private boolean voicePlaying = false;
    
    public boolean isVoicePlaying() {
        return voicePlaying;
    }
    
    /**
     * Restyles the top bar background, the back-home text and the icon for the current mode. A
     * null backHomeIcon returns early, which skips nothing else because the icon steps come last
     * in each branch. Night mode tints the icon with nightIconFilter. Day mode clears the filter
     * so that the day drawable shows its own colors.
     */
    private void applyThemeColors() {// 背景和部分图标针对夜间模式重新设置
        if (ReaderUtility.isNightMode()) {
            if (topMenuView != null) {
                topMenuView.setBackgroundColor(nightBackgroundColor);
            }
            if (backHomeText != null) {
                backHomeText.setTextColor(nightTextColor);
            }
            if (backHomeIcon == null) {
                return;
            }
            backHomeIcon.setColorFilter(nightIconFilter);
            backHomeIcon.setImageDrawable(nightBackIcon);
        } else {
            if (topMenuView != null) {
                topMenuView.setBackgroundColor(dayBackgroundColor);
            }
            if (backHomeText != null) {
                backHomeText.setTextColor(dayTextColor);
            }
            if (backHomeIcon == null) {
                return;
            }
            backHomeIcon.setColorFilter(null);
            backHomeIcon.setImageDrawable(dayBackIcon);
        }
    }
    
    /**
     * Wraps a speech status in the log shape sent to the host: module, the caller's code, a fixed
     * step "5" named "load more data", and the details under the key "intfo". For example, code
     * "-1" with {"readertype":"priated","errormsg":"load data fail"} yields one JSON string with
     * those five keys. A JSONException only prints its trace, so the string may lack the keys
     * after the failing put.
     */
    private String buildTtsLogJson(String code,JSONObject intfo) {
        JSONObject object = new JSONObject();
        try {
            object.put("module",ReaderConstant.TTS_MOUDEL);
            object.put("code", code);
            object.put("step","5");
            object.put("step_name","load more data");
            object.put("intfo", intfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  object.toString();
    }

    /**
     * 收集章节目录名
     */
    private List<String> collectChapterNames(List<String> chapterNames) {
        // Fills the caller's list in place, because onGetChapterInfo ignores the return value. A
        // null argument gets a fresh list that only the return value carries back.
        if (chapterNames == null){
            chapterNames = new ArrayList<String>();
        }
        // Clearing first keeps repeated menu requests from appending the names a second time.
        chapterNames.clear();
        int chapterCount = getChapterCount();
        // With no chapters the list is left empty and null is returned. The menu then sees an
        // empty list.
        if (chapterCount <= 0) {
            return null;
        }
        // In pirated-website mode an entry counts only when both c() and d() are non-empty.
        // Otherwise a non-empty d() is enough. In both cases d() is the value added, so skipped
        // entries move later names up one position in the list.
        if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
            // 所有盗版都需要调用到这里
            for (int i = 0; i < chapterCount; i++) {
                g.a_2 chapterEntry = getChapterItem(i);
                if (chapterEntry != null && !TextUtils.isEmpty(chapterEntry.c())) {
                    if (!TextUtils.isEmpty(chapterEntry.d())) {
                        if (!TextUtils.isEmpty(chapterEntry.c()) && !TextUtils.isEmpty(chapterEntry.d())){
                            chapterNames.add(chapterEntry.d());
                        }
                    }
                }
            }
        } else { // 正版小说处理方式
            for (int i = 0; i < chapterCount; i++) {
                g.a_2 chapterEntry = getChapterItem(i);
                if (chapterEntry != null && !TextUtils.isEmpty(chapterEntry.d())) {
                    chapterNames.add(chapterEntry.d());
                }
            }
        }
        return chapterNames;
    }

    /**
     * Copies a BookInfo into a Book. A null BookInfo or an empty id gives null, which makes
     * onCreate finish. The position fields (chapter index, offset, old read position, gotoLast)
     * are copied so that openBookAndGoPosition can resume there. The pirated-website fields are
     * copied only when that flag is set; otherwise they keep Book's own defaults.
     */
    private Book convertToBook(BookInfo bookInfo) {
        if (bookInfo == null) {
            return null;
        }
        Book book = null;
        if (!TextUtils.isEmpty(bookInfo.getId())) {
            String novelId = bookInfo.getId();
            String title = bookInfo.getDisplayName();
            String chapterId = bookInfo.getChapterId();
            ZLTextModelList.ReadType readType = i.i(bookInfo.getType());
            String auxInfoJson = bookInfo.getExtraInfo();

            book = new Book(novelId, title, chapterId, readType, auxInfoJson);
            book.setChapterIndex(bookInfo.getChapterIndex());
            book.setChapterOffset(bookInfo.getChapterOffset());
            book.setOldReadPosition(bookInfo.getOldReadPositionType(),
                    bookInfo.getOldReadPosition());
            book.setGotoLast(bookInfo.getGotoLast());
            book.setFree(bookInfo.getFree());

            if (bookInfo.getPiratedWebsiteReadExp()) {
                book.setPiratedWebsiteReadExp(bookInfo.getPiratedWebsiteReadExp());
                book.setPiratedWebsiteCallback(bookInfo.getPiratedWebsiteCallback());
                book.setPiratedWebsiteLogo(bookInfo.getPiratedWebsiteLogo());
                book.setPiratedWebsiteAuthor(bookInfo.getPiratedWebsiteAuthor());
                book.setPiratedWebsiteCategory(bookInfo.getPiratedWebsiteCategory());
                book.setPiratedWebsiteUrl(bookInfo.getPiratedWebsiteUrl());
                book.setPiratedWebsiteJsParam(bookInfo.getPiratedWebsiteJsParam());
            }
        }
        return book;
    }

    /**
     * Fetches one entry from the directory for the current mode: textModelList.c() when
     * pirated-website reading is on, getBookDirectory() otherwise, the same choice getChapterCount
     * makes. Returns null when there are no chapters, the index is negative or above the count, or
     * the model list or directory is missing. For example, with 10 chapters an index of -1 or 11
     * gives null. bookInfo must be non-null here.
     */
    private g.a_2 getChapterItem(int chapterIndex) {
        int chapterCount = getChapterCount();
        if (chapterCount <= 0) {
            return null;
        }
        if (chapterIndex < 0 || chapterIndex > chapterCount) {
            return null;
        }
        ZLTextModelList textModelList = ReaderBookRepository.getInstance().getTextModelList();
        if (textModelList == null) {
            return null;
        }
        g chapterList = null;
        if (bookInfo.getPiratedWebsiteReadExp()) {
            chapterList = textModelList.c();
        } else {
            chapterList = textModelList.getBookDirectory();
        }
        return (chapterList != null) ? chapterList.a(chapterIndex) : null;
    }

    /**
     * Connects the bottom menu, page view and bubble to this activity. initViews calls it after
     * every view has been found, because the listeners read the view fields directly.
     */
    private void setListeners() {
        bottomMenuView.setMenuItemClickListener(getMenuItemClickListener());
        readerView.setOnTurnPageListener(new LiteReaderView.TurnPageListener() {

            @Override
            public void onTurnPage(ZLTextPage leftPage, ZLTextPage rightPage, boolean isAnim) {
                if (readerView == null || readerView.getAdapter() == null) {
                    return;
                }
                if (leftPage == null || rightPage == null) {
                    return;
                }
                // Both pages must exist. Their adapter positions and f values are then forwarded
                // to every reader lifecycle registered with the dispatcher.
                int leftPagePos = readerView.getAdapter().getPosition(leftPage);
                int rightPagePos = readerView.getAdapter().getPosition(rightPage);
                MainLiteReaderLifecycleDispatcher.getInstance().onTurnPage(leftPagePos, leftPage.f, rightPagePos, rightPage.f);
            }
        });
        readerView.setOnScreenTouchListener(new LiteReaderView.OnScreenTouchListener() {

            @Override
            public void showSearch() {
            }

            @Override
            public void hideSearch() {
            }

            @Override
            public void toggleMenu() {
                // Without readerApp, or when readerApp.ja() is false, an open speech panel is
                // closed and the normal menus toggle. Otherwise the tap toggles only the speech
                // panel. Opening the panel also hides the bottom menu so that both are not shown
                // at once, and it logs a "tts_setting" show with the current entry's c() value.
                if (readerApp == null || !readerApp.ja()) {
                    if (speechMenuView != null) {
                        speechMenuView.hide();
                        speechMenuView.setVisibility(View.GONE);
                    }
                    toggleMenuVisibility();
                } else {
                    if (speechMenuView != null) {
                        if (speechMenuView.isAtShow()) {
                            speechMenuView.hide();
                            speechMenuView.setVisibility(View.GONE);
                        } else {
                            speechMenuView.show();
                            speechMenuView.setVisibility(View.VISIBLE);
                            if (bottomMenuView != null) {
                                bottomMenuView.hide();
                            }
                            // Stays empty when there is no view or no entry for the current
                            // chapter index.
                            String chapterName = "";
                            if (readerView != null) {
                                int currentChapterIndex = readerView.getCurrentTextPageChapterIndex();
                                g.a_2 entry = getChapterItem(currentChapterIndex);
                                if (entry != null) {
                                    chapterName = entry.c();
                                }
                            }
                            StatisticUtils.ubcTTSOnShow("tts_setting", chapterName);
                        }
                    }
                }
            }
        });

        // The menu reads its current position through getCurrentPageIndex, which maps
        // pirated-website pages onto the pirated directory.
        bottomMenuView.setOnGetChapterChangeListener(new NADefaultMenuView.OnGetCurrentChapterListener() {
            @Override
            public int getCurrentIndex() {
                return getCurrentPageIndex();
            }
        });
        // The seekbar, bubble-back and jump listeners all go to the start position built by i.b(0,
        // 0, 0). They differ only in the source value 1, 2 or 3 given to getIGoPositionListener,
        // which the menu gets back in onSuccess or onError.
        bottomMenuView.setOnSeekbarChangeChapterListener(new NADefaultMenuView.OnSeekbarChangeChapterListener() {
            @Override
            public void gotoChapter(int chapterCur) {
                StatisticUtils.ubcMenuItemClick("progress");
                readerView.goToPosition(chapterCur, i.b(0, 0, 0),
                        getIGoPositionListener(1), 0, null, 0);
            }
        });
        bottomMenuView.setOnHideGoToShelfListener(new NADefaultMenuView.OnHideGoToShelfListener() {

            @Override
            public void hideShelfView() {
                if (shelfView != null) {
                    shelfView.setVisibility(View.GONE);
                }
            }

        });
        // Source 2 marks jumps made from the bubble's back action.
        bubbleView.addOnBubbleBackListener(new SeekbarBubbleView.OnBubbleBackListener() {
            @Override
            public void notifyBackChapter(int chapterCur) {
                readerView.goToPosition(chapterCur, i.b(0, 0, 0),
                        getIGoPositionListener(2), 0, null, 0);
            }
        });

        // Source 3 marks jumps requested through the menu's jump-to-chapter listener.
        bottomMenuView.setOnJumpToChapterListener(new NADefaultMenuView.OnJumpToChapterListener() {

            @Override
            public void jumpChapter(int chapterCur) {
                readerView.goToPosition(chapterCur, i.b(0, 0, 0),
                        getIGoPositionListener(3), 0, null, 0);
            }
        });

        // Runs when the page view asks to close the menus. The top bar slides out only if the
        // bottom menu was showing. The shelf button then follows the bottom menu's new state,
        // except in pirated-website mode with the id "12345", where it is hidden.
        // toggleMenuVisibility applies the same shelf rule.
        readerView.setOnMenuHideListener(new LiteReaderView.OnMenuHideListener() {

            @Override
            public void hideMenu() {
                if (bottomMenuView.getShowState()) {
                    bottomMenuView.hide();
                    topMenuView.startAnimation(slideOutAnimation);
                }
                if (shelfView != null && bottomMenuView != null) {
                    if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
                        ReaderManagerCallback callback = ReaderUtility.getReaderManagerCallback();
                        if (TextUtils.equals(bookInfo.getId(), "12345")) {
                            shelfView.setVisibility(View.GONE);
                        } else {
                            shelfView.setVisibility(bottomMenuView.getShowState() ? View.VISIBLE
                                    : View.GONE);
                        }
                    } else {
                        shelfView.setVisibility(bottomMenuView.getShowState() ? View.VISIBLE
                                : View.GONE);
                    }
                }
            }
        });
        // A failed load of more pages stops speech through cancelTTS and then reports a "-1"
        // speech log to the host. Any exception while building the JSON is swallowed, and the stop
        // has already taken effect.
        readerView.setMoreDataLoadedListener(new LiteReaderView.OnMoreDataLoadedListener() {
            @Override
            public void onMoreDataLoadedFail() {
                cancelTTS();
                try {
                    JSONObject object = new JSONObject();
                    object.put("readertype","priated");
                    object.put("errormsg","load data fail");
                    ReaderUtility.notifyHost(ReaderConstant.RECORD_MESSAGE,buildTtsLogJson("-1", object));
                } catch (Exception e) {}
            }
            
            @Override
            public void onMoreDataLoaded() {
            }
        });

    }

    /**
     * Called from onDestroy. It sends the font level as a one-based value (level 0 is sent as 1),
     * tagged "novel_hijack" in pirated-website mode and "novel_encode" otherwise. Nothing is sent
     * if either lookup returns null.
     */
    private void reportFontLevel() {
        org.geometerplus.zlibrary.text.view.a.i fontManager = org.geometerplus.zlibrary.text.view.a.i.c();
        if (fontManager != null) {
            BrowserManager browserManager = fontManager.c;
            if (browserManager != null) {
                int fontLevel = browserManager.getFontLevel();
                StatisticUtils.ubcLiteFontLevel(
                        (getBookInfo() != null && getBookInfo().getPiratedWebsiteReadExp()
                                ? "novel_hijack" : "novel_encode"), fontLevel + 1);
            }
        }

    }

    /**
     * Builds the source data for onShare. In pirated-website mode the chapter id goes under
     * "cpsrc" and the raw aux string under "image". Otherwise the aux string itself is parsed as
     * JSON; for example, aux {"cpsrc":"u","image":"p"} gives that object. A parse failure in that
     * mode is only logged and leaves null, which makes onShare stop.
     */
    private JSONObject getAuxInfoJson() {
        if (book == null) {
            return null;
        }
        JSONObject auxInfo = null;
        String auxInfoStr = book.getAuxInfo();
        try {
            if (book.getPiratedWebsiteReadExp()) {
                auxInfo = new JSONObject();
                auxInfo.put("cpsrc", book.getChapterId());
                auxInfo.put("image", auxInfoStr);
            } else {
                auxInfo = new JSONObject(auxInfoStr);
            }
        } catch (JSONException e) {
            ReaderLog.d(TAG, e.toString());
        }
        return auxInfo;
    }

    /**
     * @return 章节总数
     */
    private int getChapterCount() {
        // Counts the entries of the same mode-dependent directory that getChapterItem reads,
        // through its c() method. Returns 0 when the model list or directory is missing, and
        // callers treat 0 as no chapters.
        ZLTextModelList textModelList = ReaderBookRepository.getInstance().getTextModelList();
        if (textModelList == null) {
            return 0;
        }
        g chapterList = null;
        if (bookInfo.getPiratedWebsiteReadExp()) {
            chapterList = textModelList.c();
        } else {
            chapterList = textModelList.getBookDirectory();
        }
        if (chapterList != null) {
            return chapterList.c();
        }
        return 0;
    }

    /**
     * Three entry paths. The VIEW_WITH_JSON action parses "book_json_info" into bookInfo.
     * ACTION_VIEW opens the data URL as a local file and returns a PLAIN_OFFLINE Book without
     * setting bookInfo. Any other action expects a BookInfo in the serializable "book_info" extra.
     * The first and last paths end in convertToBook, and every failure returns null, which
     * onCreate treats as fatal.
     */
    private Book getBookFromIntent() {
        Intent intent = getIntent();
        Book book = null;

        if (intent != null) {
            String intentAction = intent.getAction();
            if ("com.baidu.searchbox.reader.action.VIEW_WITH_JSON".equals(intentAction)) {
                // 正式入口，接收BookInfo
                String bookInfoJson = intent.getStringExtra("book_json_info");
                bookInfo = BookInfo.parseJSONString(bookInfoJson);
                if (bookInfo == null) {
                    return null;
                }
            } else if (TextUtils.equals(intentAction, Intent.ACTION_VIEW)) {
                // 本地书入口
                ZLFile zlFile = ZLFile.createFileByUrl(intent.getDataString());
                if (zlFile != null) {
                    book = new Book(zlFile, "-1");
                    book.setReadType(ZLTextModelList.ReadType.PLAIN_OFFLINE);
                    return book;
                } else {
                    return null;
                }
            } else {
                // This local variable hides the field. The field is assigned only after the
                // instanceof check, so an extra of any other type leaves the field null.
                Serializable bookInfo = intent
                        .getSerializableExtra("book_info");
                if (bookInfo == null) {
                    return null;
                }
                if (bookInfo instanceof BookInfo) {
                    this.bookInfo = (BookInfo) bookInfo;
                } else {
                    return null;
                }

            }
            book = convertToBook(bookInfo);
        }
        return book;
    }

    /**
     * The host callback from the ReaderManager singleton. It may be null, so callers check it
     * before use.
     */
    private ReaderManagerCallback getReaderManagerCallback2() {
        return ReaderManager.getInstance(this).getReaderManagerCallback();
    }

    /**
     * The cast expects the ZLibrary singleton to be the Android implementation. onCreate still
     * checks the result for null.
     */
    private ZLAndroidLibrary getAndroidLibrary() {
        return (ZLAndroidLibrary) ZLibrary.Instance();
    }

    /**
     * Shared by the back-home view's click handler and menu item 8. The click is logged before
     * routing.
     */
    private void goNovelChannel() {
        StatisticUtils.ubcMenuItemClick("novelhome");
        RouterProxy.goNovelChannel(this);
    }

    /**
     * Public hook for other reader views. The shelf button is hidden only if it is currently
     * visible.
     */
    public void hideTopShelfMenu() {
        if (shelfView != null) {
            if (shelfView.getVisibility() == View.VISIBLE) {
                shelfView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts slideOutAnimation only while the bar is visible, so an already hidden bar does not
     * replay the slide. The animation's listener leaves the bar INVISIBLE.
     */
    public void hideTopMenu() {
        if (topMenuView != null) {
            if (topMenuView.getVisibility() == View.VISIBLE) {
                topMenuView.startAnimation(slideOutAnimation);
            }
        }
    }

    /**
     * Stores the current page's f and g values through ReaderBookRepository. Nothing is saved
     * without a view, readerApp or current page. onPause, the back paths and the exit paths call
     * it so that the position is stored before leaving.
     */
    public void saveReaderProgress() {
        if (readerView != null && readerApp != null) {
            ZLTextPage textPage = readerView.getCurrentTextPage();
            if (textPage == null) {
                return;
            }
            int paraIndex = textPage.f;
            String elementIndex = textPage.g;
            ReaderBookRepository.getInstance().saveReaderProgress(this, paraIndex, elementIndex,
                    false);
        }
    }

    /**
     * Runs after a background color choice. Only when the menu is in NIGHT_MODE does it restyle
     * the menu, bubble, divider, shelf button and top bar for day and record DAY_MODE. A second
     * choice made in day mode therefore changes only the background.
     */
    private void switchToDayMode() {
        if (bottomMenuView != null) {
            if (bottomMenuView.getDayNightMode() == NADefaultMenuView.NIGHT_MODE) {
                bottomMenuView.changeToDay();
                bottomMenuView.setDayNightMode(NADefaultMenuView.DAY_MODE);
                if (bubbleView != null) {
                    bubbleView.changeToDay();
                }
                if (bottomMenuDivider != null) {
                    bottomMenuDivider.setBackgroundColor(getResources().getColor(R.color.e6e6e6));
                }
                updateShelfView();
                applyThemeColors();
            }
        }
    }

    /**
     * Reuses the process-wide ReaderBaseApi dispatcher when one exists. It also registers the
     * manager's lite reader lifecycle so that page turns and activity events reach it; onDestroy
     * removes the same object.
     */
    private void initDispatchers() {
        methodDispatcher = (ReaderMethodDispatcher) ReaderBaseApi.getInstance();
        if (methodDispatcher == null) {
            methodDispatcher = new ReaderMethodDispatcher();
        }
        MainLiteReaderLifecycleDispatcher.getInstance().addReaderLifecycle(
                ReaderManager.getInstance(this).getLiteReaderLifecycle());
    }

    /**
     * Slides the top bar down from two of its own heights above to its resting place over 200 ms,
     * after a 50 ms delay. The bar becomes visible when the slide starts, and clearAnimation at
     * the end leaves it in place.
     */
    private void initShowAnimation() {
        Animation inAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        inAnimation.setDuration(200);
        inAnimation.setStartOffset(50);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                topMenuView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                topMenuView.clearAnimation();
            }
        });

        slideInAnimation = inAnimation;
    }

    /**
     * Moves the bar from its place up by one full height in 200 ms. Android still draws a child
     * with a running animation, so the slide stays visible even though the bar is set INVISIBLE at
     * the start. At the end it stays INVISIBLE with its animation cleared.
     */
    private void initHideAnimation() {
        Animation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        outAnimation.setDuration(200);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                topMenuView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topMenuView.setVisibility(View.INVISIBLE);
                topMenuView.clearAnimation();
            }
        });

        slideOutAnimation = outAnimation;
    }

    /**
     * Must run after getBookFromIntent, because it needs book, and before initViews. It reuses or
     * creates the FBReaderApp and registers it and the Android library with ReaderManager. It
     * clears the shared TextRenderEngine and ReaderBookRepository before loading this book, so
     * nothing from an earlier book is kept, then gives the new model list to readerApp and points
     * the library at this activity.
     */
    private void initReader() {
        readerApp = (FBReaderApp) ReaderBaseApplication.Instance();
        if (readerApp == null) {
            readerApp = new FBReaderApp(getActivity(), null);
        }
        ReaderManager.getInstance(getActivity()).setApplication(readerApp);
        readerApp.Z();
        readerApp.b(false);
        readerApp.v();

        TextRenderEngine.getInstance().clear();
        ReaderBookRepository.getInstance().clear();
        ReaderBookRepository.getInstance().init(book);
        readerApp.a(ReaderBookRepository.getInstance().getTextModelList());
        ZLAndroidLibrary library = (ZLAndroidLibrary) ReaderBaseLibrary.Instance();
        ReaderManager.getInstance(getActivity()).setLibrary(library);
        library.setReaderOrientation();
        library.setLiteReaderActivity(this);
        readerApp.a(this);
        TextRenderEngine.getInstance().setReaderType(0);
        // The shelf state is computed here once and again on each updateShelfView. The performance
        // event that follows carries the current time in milliseconds and reads bookInfo's ids.
        addedInShelf = isAddedInBookShelf();
        StatisticListener listener = StatisticManager.getInstance().getListener();
        if (listener != null) {
            listener.onStatisticEvent(StatisticEvent.EVENT_READER_PERFORMANCE_START_READER,
                    "" +
                            System.currentTimeMillis(),
                    bookInfo.getId(),
                    bookInfo.getChapterId(),
                    "listview",
                    "ready");
        }
    }

    /**
     * Runs in onCreate before any view exists, so that applyThemeColors already has its colors
     * when initViews calls it. The night icon filter comes from UIUtils with the factor 0.4.
     */
    private void loadThemeResources() {
        nightIconFilter = UIUtils.createMenuNightColorFilter(0.4f);
        Resources res = getResources();
        nightTextColor = res.getColor(R.color.ff666666);
        nightBackgroundColor = res.getColor(R.color.ff191919);
        dayTextColor = res.getColor(R.color.ff000000);
        dayBackgroundColor = res.getColor(R.color.ffffff);
        dayBackIcon = res.getDrawable(R.drawable.bdreader_menu_gobookhome_icon);
        nightBackIcon = res.getDrawable(R.drawable.bdreader_menu_gobookhome_icon_night);
    }

    /**
     * 绑定语音合成菜单监听
     */
    private void bindSpeechMenuListeners() {
        // initViews calls this after finding the panel. Without the panel no speech listener is
        // set.
        if (speechMenuView == null) {
            return;
        }
        // Any speech menu item cancels playback, repaints the speaking page, clears the view's
        // voice flag and asks the adapter to insert ad, operation banner and recommendation pages
        // again. Item 1 also closes the panel. readerApp is used here without a null check.
        BMenuView.MenuClickListener speechMenuClickListener = new BMenuView.MenuClickListener() {
            @Override
            public void onItemClick(int itemId) {
                if (itemId == 1 && speechMenuView != null) {
                    speechMenuView.hide();
                    speechMenuView.setVisibility(View.GONE);
                }
                readerApp.cancelPlayTxt();
                resetAndRepaintViewReload();
                resetReaderTTSStatus();
                if (readerView != null) {
                    readerView.getLiteReaderRecAdapter().adapterInsertAdPageByFreq();
                    readerView.getLiteReaderRecAdapter().adapterInsertOperateBannerPage();
                    readerView.getLiteReaderRecAdapter().adapterInsertBookRecommendPage();
                }
            }
        };
        speechMenuView.setMenuClickListener(speechMenuClickListener);

        BMenuView.SpeechTimerListener speechTimerListener = new BMenuView.SpeechTimerListener() {
            @Override
            public void onSpeechTimerStart() {
            }

            // A timer that finishes with isSuccess false closes the panel and stops speech in the
            // same three steps cancelTTS uses. A successful finish changes nothing here.
            @Override
            public void onSpeechTimerFinish(boolean isSuccess) {
                if(!isSuccess){
                    if (speechMenuView != null) {
                        speechMenuView.hide();
                        speechMenuView.setVisibility(View.GONE);
                    }
                    readerApp.cancelPlayTxt();
                    resetAndRepaintViewForrefresh();
                    resetReaderTTSStatus();
                }
            }
        };
        speechMenuView.setSpeechTimerListener(speechTimerListener);
    }

    /**
     * Applies only the night look to the bottom menu, bubble and divider. In day mode nothing
     * changes here.
     */
    private void applyNightMode() {
        if (ReaderUtility.isNightMode()) {
            if (bottomMenuView != null) {
                bottomMenuView.changeToNight();
            }
            if (bubbleView != null) {
                bubbleView.changeToNight();
            }
            if (bottomMenuDivider != null) {
                bottomMenuDivider.setBackgroundColor(getResources().getColor(R.color.FF222222));
            }
        }
    }

    /**
     * Looks up the slide animation ids by name in the host's resources. Any failure, such as a
     * missing resource, is printed and the default transition stays.
     */
    private void applyActivityTransition() {
        try {
            overridePendingTransition(
                    UIUtils.getHostResourcesId(this, "com.baidu.searchbox.reader", "slide_in_from_right", "anim"),
                    UIUtils.getHostResourcesId(this, "com.baidu.searchbox.reader", "slide_out_to_left", "anim"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * requestWindowFeature must come before setContentView. Views are found before any listener is
     * attached, and the slide animations are built last.
     */
    private void initViews() {
        applyActivityTransition();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setDefaultKeyMode(Activity.DEFAULT_KEYS_DISABLE);
        setContentView(R.layout.bdreader_lite_activity);
        getWindow().setBackgroundDrawable(null);
        readerView = (LiteReaderView) findViewById(R.id.fakeWebReaderView);
        bottomMenuView = (NADefaultMenuView) findViewById(R.id.lite_bottom_menu_view);
        bubbleView = (SeekbarBubbleView) findViewById(R.id.lite_bubble_view);
        bottomMenuDivider = findViewById(R.id.lite_bottom_menu_divider);
        speechMenuView = (SpeechControlMenuView) findViewById(R.id.lite_bottom_tts_menu_panel);
        // The reported bottom bar height is fixed at 0.
        bottomMenuView.setOnGetBottomBarListener(new NADefaultMenuView.OnGetBottomBarListener() {
            @Override
            public int getBottomBarHeight() {
                return 0;
            }
        });

        readerView.setHostActivity(this);
        bottomMenuView.setBubbleView(bubbleView);

        // Raised in this order, so the speech panel ends on top of the bottom menu and the bubble.
        bubbleView.bringToFront();
        bottomMenuView.bringToFront();
        speechMenuView.bringToFront();

        speechMenuView.setReaderType(true);

        shelfView = (LiteShelfView) findViewById(R.id.shelfView);
        bottomAdContainer = (FrameLayout) findViewById(R.id.bottomAdView);
        topMenuView = (ViewGroup) findViewById(R.id.ll_lite_reader_top_menu);
        goBackHomeView = (LinearLayout) findViewById(R.id.ll_go_back_to_bookstore_home);
        backHomeText = (TextView) findViewById(R.id.tv_bcak_to_bookstore_home_text);
        backHomeIcon = (ImageView) findViewById(R.id.iv_bcak_to_bookstore_home_icon);
        goBackHomeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goNovelChannel();
            }
        });

        bindSpeechMenuListeners();

        pirateWebsiteView = (LinearLayout) findViewById(R.id.novel_pirated_website_view);
        // In pirated-website mode the host fills this container with its own view. Otherwise the
        // container is hidden.
        if (book.getPiratedWebsiteReadExp()) {
            ReaderManagerCallback callback = getReaderManagerCallback2();
            if (null != callback) {
                callback.setPiratedWebsiteWebView(getActivity(), bookInfo, pirateWebsiteView);
            }
        } else {
            pirateWebsiteView.setVisibility(View.GONE);
        }

        // null asks the host callback for its default banner.
        showBottomBannerAd(null);

        updateShelfView();

        applyThemeColors();

        applyNightMode();

        setListeners();

        initShowAnimation();

        initHideAnimation();
    }

    /**
     * 加载阅读器广告数据
     */
    private void loadAdData() {
        // Fetches extra chapter data. On success only ttsad.freq is passed to readerApp.a; a null
        // result or missing ttsad is ignored, and errors are only logged.
        ReaderBookRepository.getInstance().getPiratedChapterExtra(new IReaderDataService.LoadDataCallback() {

            @Override
            public void onError(int errCode, String msg) {
                ReaderLog.d(TAG, "loadAdData:"+errCode + "-" + msg);
            }

            @Override
            public void onSuccess(Object obj) {
                handlePiratedExtra((PiratedChapterExtra) obj);
            }

            private void handlePiratedExtra(PiratedChapterExtra data) {
                if (data == null) {
                    return;
                }
                if (readerApp != null && data.ttsad != null) {
                    readerApp.a(data.ttsad.freq);
                }
            }
        });
    }

    /**
     * Asks the host for recommendations with the novel id, a type of "hijack" or "trans" by mode,
     * and the "fromaction" value from the book's stat JSON. For example, id "100", a normal book
     * and stat {"fromaction":"shelf"} send ("100", "trans", "shelf"). Invalid stat JSON leaves
     * fromAction empty, and an empty id sends nothing.
     */
    private void sendRecommendRequest() {
        if (book == null) {
            return;
        }
        String gid = book.getNovelId();
        String type = book.getPiratedWebsiteReadExp() ? "hijack" : "trans";
        String fromAction = "";
        String statFrom = book.getStatFrom();

        try {
            JSONObject obj = new JSONObject(statFrom);
            fromAction = obj.optString("fromaction", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(gid)) {
            ReaderManagerCallback callback = ReaderUtility.getReaderManagerCallback();
            if (callback != null) {
                callback.getBooksRecommendDatas(gid, type, fromAction);
            }
        }

    }

    /**
     * 加载阅读页
     */
    public void openBookAndGoPosition(final String chapterId, final int chapterOffset) {
        // The loading indicator is shown only outside pirated-website mode. onError dismisses it
        // and shows the error view.
        if (bookInfo != null && !bookInfo.getPiratedWebsiteReadExp()) {
            if (readerView != null) {
                readerView.showLoading();
            }
        }
        // The directory load is asynchronous. The jump, the catalog listener and the host notice
        // all wait for its success callback.
        ReaderBookRepository.getInstance().loadPiratedDirectory(new IReaderDataService.LoadDataCallback() {
            @Override
            public void onError(int errCode, String msg) {
                ReaderLog.d(TAG, "loadDirectoryData onError" + msg);
                if(readerView != null){
                    readerView.dismissLoading();
                    readerView.showBookNormalError();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                handleCatalog((Catalog) obj);
            }

            private void handleCatalog(Catalog bookCatalog) {
                if (book == null || readerView == null) {
                    return;
                }

                // The start position is i.b(0, 0, 0) unless the book has a saved offset and the
                // caller passed a non-zero chapterOffset. onCreate passes 1 and so resumes at the
                // saved offset, while 0 forces the chapter start. A negative saved index is
                // clamped, so -1 opens chapter 0.
                int chapterIndex = book.getChapterIndex();
                int pageIndex = 0;
                String position = i.b(pageIndex, 0, 0);
                if (!TextUtils.isEmpty(book.getChapterOffset()) && chapterOffset != 0) {
                    position = book.getChapterOffset();
                }
                chapterIndex = Math.max(0, chapterIndex);
                readerView.initCurrentPage(chapterIndex);
                readerView.goToPosition(chapterIndex, position, 0,
                        chapterId, 0);
                
                // The menu fills its name list on demand through collectChapterNames. For
                // non-pirated books the names then go through BookDataUtils.changeChineseToArab in
                // place.
                bottomMenuView.setOnChapterObtainListener(new NADefaultMenuView.OnChapterObtainListener() {
                    @Override
                    public void onGetChapterInfo(List<String> chapterNames) {
                        collectChapterNames(chapterNames);
                        if(!bookInfo.getPiratedWebsiteReadExp()){
                            BookDataUtils.changeChineseToArab(chapterNames);
                        }
                    }
                });
                
                ReaderManagerCallback callback = ReaderUtility.getReaderManagerCallback();
                // directoryLoaded makes later directory callbacks skip this notice.
                if (null != callback && !directoryLoaded) {
                    directoryLoaded = true;
                    callback.onReaderCatelogLoadComplete(true, bookInfo);
                }
            }
        }, chapterId);

    }

    /**
     * Asks the host whether the source site is collected, using the book's wise URL or, when that
     * is empty, the current source URL. The result is false without a book, a callback or any URL.
     */
    @Override
    public boolean isStar() {
        ReaderManagerCallback callback = getReaderManagerCallback2();
        if (book == null) {
            return false;
        }
        String originUrl = book.getWiseWebUrl();// 取源url地址
        if (TextUtils.isEmpty(originUrl)) {
            originUrl = BookDataUtils.getCurrentBookSourceSiteUrl();
        }
        return (callback != null && !TextUtils.isEmpty(originUrl))
                ? callback.getCollectWebSiteStatus(originUrl)
                : false;
    }

    /**
     * Stops speech first, so audio does not continue after leaving. With a repository book, a host
     * callback and a directory, the position is saved and the host runs the exit through
     * executePiratedExit, with no call to super. Without a current page it falls back to the
     * normal back. With no repository book the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (readerView != null) {
            readerView.setVoicePlaying(false);
        }
        if (readerApp != null) {
            readerApp.cancelPlayTxt();
        }
        if (ReaderBookRepository.getInstance().getBook() != null) {
            ReaderManagerCallback callback = getReaderManagerCallback2();
            g directoryList = ReaderUtility.getDirectory();
            if ((callback != null) && (directoryList != null)) {
                // 根据当前阅读字节位置，获取当前章节的pos
                ZLTextPage page = null;
                if (readerView != null) {
                    page = readerView.getCurrentTextPage();
                }
                int chapterId = 0;
                if (page == null) {
                    super.onBackPressed();
                    return;
                }
                chapterId = page.f;
                String chapterIdStr = "";
                if (directoryList.a(chapterId) != null) {
                    chapterIdStr = directoryList.a(chapterId).c();
                }
                saveReaderProgress();
                callback.executePiratedExit(false, ReaderUtility.isNightMode(), "", bookInfo);
            } else {
                super.onBackPressed();
            }
        } else {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host callbacks are told about the creation before the book is read.
        ReaderManagerCallback callback = getReaderManagerCallback2();
        if (null != callback) {
            callback.onLightReaderCreate();
            callback.onCreate(getActivity(), null);
        }

        // 加载换肤资源
        loadThemeResources();

        // Theme resources and dispatchers are set up before the book is read, because initViews
        // and the lifecycle dispatcher need them.
        initDispatchers();

        MainLiteReaderLifecycleDispatcher.getInstance().onActivityCreate(this);

        ReaderLog.d(TAG, "onCreate");

        book = getBookFromIntent();

        // A null book finishes here, before any view is inflated, so the later steps can use book
        // without checks.
        if (book == null) {
            ReaderLog.d(TAG, "input book data is null");
            finish();
            return;
        }

        // Fixed order: reader state, then views, then the directory load that jumps to the saved
        // chapter, then ad data and recommendations.
        initReader();
        initViews();
        openBookAndGoPosition(null, 1);
        loadAdData();
        sendRecommendRequest();

        ZLAndroidLibrary library = getAndroidLibrary();
        if (null != library) {
            library.setLiteReaderActivity(this);
        }

        // Pirated-website books show a bottom toast. If the novel id is the literal "12345", the
        // host is asked for an id through requestHijack. On success the id is written to both book
        // and bookInfo, and recommendations and the shelf button are refreshed. A failure retries
        // once. The retry's success updates the id and recommendations but not the shelf button.
        if (book.getPiratedWebsiteReadExp()) {
            String tipText = getResources().getString(R.string.novel_open_pirated_mode);
            NetworkStateHelper.showToast(this, ParamsBuilder.key("toastType").value("bottom_normal").build(), tipText);
            String nid = book.getNovelId();
            if (callback != null && nid.equals("12345")) {
                callback.requestHijack(bookInfo, new NovelRequestListener() {

                    @Override
                    public void onSuccess(String novelId) {
                        if (!TextUtils.isEmpty(novelId)) {
                            book.setNovelId(novelId);
                            bookInfo.setId(novelId);
                            sendRecommendRequest();
                            addedInShelf = isAddedInBookShelf();
                            setShelfGoClick();
                        }
                    }

                    @Override
                    public void onFail(String err) {
                        callback.requestHijack(bookInfo, new NovelRequestListener() {
                            @Override
                            public void onSuccess(String novelId) {
                                if (!TextUtils.isEmpty(novelId)) {
                                    book.setNovelId(novelId);
                                    bookInfo.setId(novelId);
                                    sendRecommendRequest();
                                }
                            }

                            @Override
                            public void onFail(String err) {

                            }
                        });
                    }

                });
            }

        }

        // Created last, on the main looper. postDelayed, and so the retry in prepareTtsPage,
        // depend on it.
        handler = new Handler(getMainLooper());
    }

    @Override
    protected void onDestroy() {
        // The font level is reported before super.onDestroy.
        reportFontLevel();
        super.onDestroy();

        ReaderLog.d(TAG, "onDestroy");
        ReaderManagerCallback callback = getReaderManagerCallback2();

        // For pirated-website books with a JS parameter and a host callback, the current chapter
        // name is stored on bookInfo before the host is told of the exit.
        if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()
                && !TextUtils.isEmpty(bookInfo.getPiratedWebsiteJsParam()) && null != callback) {
            updateChapterName();
            callback.exitHijackLiteActivity(bookInfo);
            callback.onDestroy(getActivity());
        }
        
        // Chapter files are cleared for bookInfo, the registration from initDispatchers is undone,
        // the banner manager is released and speech is stopped.
        ReaderCleanHelper.clearChapterFiles(bookInfo);
        MainLiteReaderLifecycleDispatcher.getInstance().onActivityDestroy(this);
        MainLiteReaderLifecycleDispatcher.getInstance().removeReaderLifecycle(
                ReaderManager.getInstance(this).getLiteReaderLifecycle());
        LightReaderBannerAdViewManager.release();
        LightReaderBannerAdViewManager.getInstance().removeCallBack();
        cancelTTS();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // readerForeground is cleared before saving, so canScroll switches to its background rule.
        // Progress is saved on every pause.
        readerForeground = false;
        MainLiteReaderLifecycleDispatcher.getInstance().onActivityPause(this);
        saveReaderProgress();
    }

    // 更新当前章节名称
    private void updateChapterName() {
        // Falls back to an empty name when there is no model list or view, or the index is
        // negative. The result is stored on bookInfo for addToBookShelf and the destroy path.
        String name = "";
        int chapterIndex;
        ZLTextModelList zlTextModelList = ReaderBookRepository.getInstance().getTextModelList();
        if (zlTextModelList != null && readerView != null) {
            chapterIndex = readerView.getCurrentTextPageChapterIndex();
            if (chapterIndex >= 0) {
                name =  zlTextModelList.c(chapterIndex);
            }
        }
        if (bookInfo != null) {
            bookInfo.setCurrentChapterName(name);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Repeats initReader's registration of the render engine type, the library and readerApp
        // on each resume, so the shared singletons point at this activity again.
        readerForeground = true;
        MainLiteReaderLifecycleDispatcher.getInstance().onActivityResume(this);
        TextRenderEngine.getInstance().setReaderType(0);
        ZLAndroidLibrary library = (ZLAndroidLibrary) ReaderBaseLibrary.Instance();
        ReaderManager.getInstance(getActivity()).setLibrary(library);
        library.setReaderOrientation();
        library.setLiteReaderActivity(this);
        if (readerApp != null) {
            readerApp.v();
            readerApp.a(ReaderBookRepository.getInstance().getTextModelList());
            readerApp.a(this);
        }

        // The shelf button, top bar and bottom menu are restyled for the mode that is current now.
        updateShelfView();
        applyThemeColors();
        ReaderManagerCallback callback = getReaderManagerCallback2();
        if (null != callback) {
            callback.onLightReaderResume(bookInfo);
        }
        if (readerView != null && readerApp != null) {
            readerView.setVoicePlaying(readerApp.ja());
        }

        // Repaints when readerApp reports no voice available and ia() is false.
        if (readerApp != null && !readerApp.isVoiceAvailable() && !readerApp.ia()) {
            resetAndRepaintViewForrefresh();
        }

        if (bottomMenuView != null) {
            if (ReaderUtility.isNightMode()) {
                bottomMenuView.changeToNight();
            } else {
                bottomMenuView.changeToDay();
            }
        }
    }

    @Override
    public void onReturn() {
        // Pirated-website books save the position and ask the host to exit with the current
        // entry's c() value; other books just finish. The early return needs both the callback and
        // the directory to be null.
        if (ReaderBookRepository.getInstance().getBook().getPiratedWebsiteReadExp()) {
            ReaderManagerCallback mCallback = getReaderManagerCallback2();
            g directoryList = ReaderUtility.getDirectory();
            if (mCallback == null && directoryList == null) {
                return;
            } else {
                // 根据当前阅读字节位置，获取当前章节的pos
                int chapterId;
                chapterId = readerView.getCurrentTextPageChapterIndex();

                String chapterIdStr = "";

                g.a_2 entry = directoryList.a(chapterId);
                if (entry != null) {
                    chapterIdStr = entry.c();
                }

                saveReaderProgress();
                if (mCallback != null) {
                    mCallback.executePiratedExit(false, ReaderUtility.isNightMode(), chapterIdStr,
                            bookInfo);
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Menu item 8192. It logs "closehijack" and, when both callback and directory exist, saves the
     * position and calls executePiratedExit with true as the first argument, where the other exit
     * paths pass false.
     */
    public void exitWebNovelTrans() {
        StatisticUtils.ubcMenuMoreSettingItemClick("closehijack", "reader_setting");
        ReaderManagerCallback callback = getReaderManagerCallback2();
        g chapterList = ReaderUtility.getDirectory();
        if (callback != null && chapterList != null) {
            g.a_2 entry = chapterList.a(readerView.getCurrentTextPageChapterIndex());
            String chapterIdStr = (entry != null ? entry.c() : "");
            saveReaderProgress();
            callback.executePiratedExit(true, ReaderUtility.isNightMode(), chapterIdStr, bookInfo);
        }

    }

    @Override
    public void onStar() {
        // Uses the same URL fallback as isStar. The book's display name goes to the host along
        // with the URL.
        ReaderManagerCallback callback = getReaderManagerCallback2();
        if (book == null) {
            return;
        }
        String originUrl = book.getWiseWebUrl();// 取源url地址
        if (TextUtils.isEmpty(originUrl)) {
            originUrl = BookDataUtils.getCurrentBookSourceSiteUrl();
        }
        if (callback != null && !TextUtils.isEmpty(originUrl)) {
            callback.collectWebSite(book.getDisplayName(), originUrl);
        }

    }

    @Override
    public void onShare() {
        if (book == null) {
            return;
        }
        // Builds the share payload from getAuxInfoJson. "cpsrc" becomes the link and "image" the
        // icon. The title is a fixed sentence around the book name, so "X" gives 我正在看小说《X》，快点加入吧.
        // The repository's description is added as "content" only when it is non-empty.
        JSONObject authInObj = getAuxInfoJson();
        if (authInObj == null) {
            return;
        }
        PiratedChapterExtra piratedExtra = ReaderBookRepository.getInstance()
                .getPiratedChapterExtra();
        String description = "";
        if(piratedExtra != null){
            description = piratedExtra.description;
        }
        String icon = null;
        String link = null;
        String title = "";
        JSONObject linkInfo = new JSONObject();
        try {
            link = authInObj.optString("cpsrc");
            icon = authInObj.optString("image");
            title = String.format("我正在看小说《%s》，快点加入吧", book.getDisplayName());

            linkInfo.put(BottomBarView.SHARE_BOOK_INFO_TITLE, title);
            linkInfo.put(BottomBarView.SHARE_BOOK_INFO_LINK_URL, link);
            linkInfo.put(BottomBarView.SHARE_BOOK_INFO_ICON_URL, icon);
            if (!TextUtils.isEmpty(description)) {
                linkInfo.put("content", description);
            }
        } catch (JSONException e) {
            ReaderLog.d(TAG, e.toString());
        }

        // The share is dropped when both the link and the current source URL are empty. The
        // fallback URL only decides whether to share; it does not replace the link in the payload.
        String originUrl = link;// 取源url地址
        if (TextUtils.isEmpty(originUrl)) {
            originUrl = BookDataUtils.getCurrentBookSourceSiteUrl();
        }
        if (TextUtils.isEmpty(originUrl)) {
            return;
        }
        // call share
        ReaderLog.d(TAG, "link url: " + linkInfo.toString());

        if (null != getReaderManagerCallback2()) {
            getReaderManagerCallback2().share(this, linkInfo.toString());
        }
    }

    /**
     * onStart and onStop only forward to the lifecycle dispatcher, after the superclass call.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MainLiteReaderLifecycleDispatcher.getInstance().onActivityStart(this);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        MainLiteReaderLifecycleDispatcher.getInstance().onActivityStop(this);
    }

    /**
     * Menu item 16 opens the current source URL through the router.
     */
    public void goToBookSourceSite() {
        RouterProxy.invokeScheme(this, BookDataUtils.getCurrentBookSourceSiteUrl(), null);
    }

    /**
     * Turns the shelf button into a link to the shelf. A click stops speech before routing. It is
     * used when the book is already saved and after requestHijack supplies an id.
     */
    private void setShelfGoClick() {
        Resources res = getActivity().getResources();
        if (res == null) {
            return;
        }
        if (shelfView != null) {
            shelfView.setInnerText(res.getString(R.string.bdreader_go_shelf));
            shelfView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (readerView != null) {
                        readerView.setVoicePlaying(false);
                    }
                    if (readerApp != null) {
                        readerApp.cancelPlayTxt();
                    }

                    StatisticUtils.ubcAddShelfOnClick(bookInfo, "goshelf");
                    RouterProxy.goBookShelf(LiteReaderActivity.this);
                }
            });
        }
    }

    /**
     * Restyles the shelf button for the current mode, then queries the shelf state again and sets
     * the click action to match.
     */
    private void updateShelfView() {
        if (shelfView == null) {
            return; // ensure initialize complete.
        }
        Resources res = getActivity().getResources();
        shelfView.setInnerTextColor(
                ReaderUtility.isNightMode() ? R.color.FF050505 : R.color.FFFAFAFA);
        Drawable shelfBackground = getResources().getDrawable(R.drawable.na_novel_shelf);
        ColorMatrixColorFilter shelfColorFilter = UIUtils.createShelfNightColorFilter();
        shelfBackground.setColorFilter(ReaderUtility.isNightMode()
                ? shelfColorFilter
                : null);
        shelfView.setAsymmetricBackground(shelfBackground);
        shelfView.setInnerBgColor(ReaderUtility.isNightMode()
                ? R.color.ff666666
                : R.color.CC000000);
        shelfView.requestLayout();
        // update shelf button's status
        addedInShelf = isAddedInBookShelf();
        if (addedInShelf) {
            setShelfGoClick();
        } else {
            shelfView.setInnerText(res.getString(R.string.bdreader_add_shelf));
            shelfView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatisticUtils.ubcAddShelfOnClick(bookInfo, "addshelf");

                    // A pirated-website book with no id needs an id from requestHijack first, and
                    // it is added only on success. Any other book is added right away.
                    if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()
                            && TextUtils.isEmpty(bookInfo.getId())) {
                        final ReaderManagerCallback managerCallback = getReaderManagerCallback2();
                        if (managerCallback != null) {
                            managerCallback.requestHijack(bookInfo, new NovelRequestListener() {

                                @Override
                                public void onSuccess(String novelId) {
                                    if (!TextUtils.isEmpty(novelId)) {
                                        book.setNovelId(novelId);
                                        bookInfo.setId(novelId);
                                        sendRecommendRequest();
                                        addToBookShelf();
                                        if (null != managerCallback) {
                                            JSONObject json = new JSONObject();
                                            try {
                                                if (bookInfo != null) {
                                                    json.put("gid", bookInfo.getId());
                                                    json.put("cid",
                                                            bookInfo.getCurrentChapterId());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            managerCallback.sendNotify(
                                                    "SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG",
                                                    json);
                                        }
                                        // updateShelfView overwrites this flag with
                                        // isAddedInBookShelf, so the button ends up showing
                                        // whatever the host reports.
                                        addedInShelf = true;
                                        updateShelfView();
                                        applyThemeColors();
                                    }
                                }

                                @Override
                                public void onFail(String err) {

                                }

                            });
                        }
                    } else {
                        addToBookShelf();
                        ReaderManagerCallback uiCallback = getReaderManagerCallback2();
                        if (null != uiCallback) {

                            JSONObject json = new JSONObject();
                            try {
                                if (bookInfo != null) {
                                    json.put("gid", bookInfo.getId());
                                    json.put("cid", bookInfo.getCurrentChapterId());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            uiCallback.sendNotify("SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG",
                                    json);

                        }
                        // The same steps as in the callback path. The second updateShelfView call
                        // now finds the book saved and sets the go-to-shelf action.
                        addedInShelf = true;
                        updateShelfView();
                        applyThemeColors();
                    }
                }

            });
        }
    }

    /**
     * Returns false without a host callback. When a JS parameter is present, the current chapter
     * name is stored first so the host receives it. bookInfo must be non-null here.
     */
    public boolean addToBookShelf() {
        ReaderManagerCallback readerManagerCallBack = ReaderManager.getInstance(this).getReaderManagerCallback();
        if (null == readerManagerCallBack) {
            return false;
        }
        if (!TextUtils.isEmpty(bookInfo.getPiratedWebsiteJsParam())) {
            updateChapterName();
        }
        return readerManagerCallBack.addToBookShelf(bookInfo);
    }

    /**
     * Converts the id with ReaderUtility.safeToLong before asking the host. The result is false
     * without a callback, a book or a non-empty id.
     */
    public boolean isAddedInBookShelf() {
        ReaderManager rm = ReaderManager.getInstance(this);
        ReaderManagerCallback rmc = rm.getReaderManagerCallback();
        return ((null != rmc && null != book && !TextUtils.isEmpty(book.getNovelId()))
                ? rmc.isAddedInBookShelf(ReaderUtility.safeToLong(book.getNovelId()))
                : false);
    }

    public LiteReaderView getLiteReaderView() {
        return readerView;
    }

    public boolean isReaderForeground() {
        return readerForeground;
    }

    /**
     * @return The textPage's current index
     */
    public int getCurrentPageIndex() {
        // Gives the menu's seekbar a directory position, or -1. Non-pirated books return the first
        // visible page's f value. Pirated-website books look up that value in getDirectory() and
        // return the position in getPiratedDirectory() whose entry has the same non-empty c(). For
        // example, if the match is the fourth pirated entry the result is 3, and no match gives
        // -1.
        if (readerView == null) {
            return -1;
        }
        ZLTextPage firstTextPage = readerView.getFirstAvilableTextPage();
        if ((firstTextPage != null) && (bookInfo.getPiratedWebsiteReadExp())) {
            g chapterlist = ReaderUtility.getDirectory();
            g piratedChapterList = ReaderUtility.getPiratedDirectory();
            if (chapterlist != null && piratedChapterList != null) {
                List<g.a_2> piratedList = piratedChapterList.b();
                if (piratedList != null && piratedList.size() > 0) {
                    g.a_2 mEntry = chapterlist.a(firstTextPage.f);
                    if (mEntry == null) {
                        return -1;
                    }
                    for (int i = 0; i < piratedList.size(); i++) {
                        if (!TextUtils.isEmpty(mEntry.c()) && piratedList.get(i) != null
                                && !TextUtils.isEmpty(piratedList.get(i).c())
                                && mEntry.c().equals(piratedList.get(i).c())) {
                            return i;
                        }
                    }
                }
            }
        } else if (firstTextPage != null) {
            return firstTextPage.f;
        }
        return -1;
    }

    public ZLTextPage getCurrentPage() {
        if (readerView != null) {
            // The page the view records for speech, which is what speech code reads here.
            ZLTextPage currentPage = readerView.getRecordCurrentTextPageForTTS();
            return currentPage;
        }
        return null;
    }

    public ZLTextPage.PageDataState getCurrentPageStatus() {
        if (readerView != null) {
            ZLTextPage currentPage = readerView.getRecordCurrentTextPageForTTS();
            // The h field of that recorded page, or null when there is no view or page.
            return (currentPage != null) ? currentPage.h : null;
        }
        
        return null;
    }

    /**
     * Stops playback, repaints and clears the view's voice flag. All three steps are skipped
     * without readerApp. onDestroy and the load-failure listener call it.
     */
    public void cancelTTS() {
        if (readerApp != null) {
            readerApp.cancelPlayTxt();
            resetAndRepaintViewForrefresh();
            resetReaderTTSStatus();
        }
    }

    public void refreshSpeechMenu() {
        if (speechMenuView != null) {
            speechMenuView.refreshConfig();
        }
    }

    public void resetAndRepaintView() {
        if (readerView != null) {
            readerView.repaint(false);
        }
    }

    public void resetAndRepaintViewForrefresh() {
        if (readerView != null) {
            readerView.repaint(false);
        }
    }
    
    /**
     * Repaints only the speech page, unlike the two repaint methods above.
     */
    public void resetAndRepaintViewReload() {
        if (readerView != null) {
            readerView.repaintTTSPage();
        }
    }

    public void resetReaderTTSStatus() {
        if (readerView != null) {
            readerView.setVoicePlaying(false);
        }
    }

    public void closeLiteReader() {
        this.finish();
    }

    public NADefaultMenuView getNADefaultMenuView() {
        return bottomMenuView;
    }

    /**
     * Assigned at the end of onCreate. postDelayed uses it without a null check.
     */
    private Handler handler;

    public void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public Book getPireatedWebsiteBook() {
        return book;
    }

    /**
     * A null argument fetches the host's default banner, and a non-null one is used directly. If
     * neither gives a view, the stored banner is shown again.
     */
    public void showBottomBannerAd(View overrideBottomAdView) {
        if (bottomAdContainer == null) {
            return;
        }
        if (overrideBottomAdView == null) {
            ReaderManagerCallback readerManagerCallback = ReaderUtility.getReaderManagerCallback();
            if (readerManagerCallback != null) {
                overrideBottomAdView = readerManagerCallback.getNovelAdBannerNaDefaultView(false);

                if (overrideBottomAdView != null) {
                    bottomBannerView = overrideBottomAdView;
                }
            }
        } else {
            bottomBannerView = overrideBottomAdView;
        }

        if (bottomAdContainer != null && bottomBannerView != null) {
            // Android does not add a view that already has a parent, so the banner is detached
            // before the container is emptied and refilled.
            if (bottomBannerView != null && bottomBannerView.getParent() != null) {
                ((ViewGroup) (bottomBannerView.getParent())).removeView(bottomBannerView);
            }
            bottomAdContainer.removeAllViews();
            bottomAdContainer.addView(bottomBannerView);
        }
    }

    /**
     * Maps bottom-menu item ids to actions. Ids with no case here do nothing.
     */
    public NABaseMenuView.MenuItemClickListener getMenuItemClickListener() {
        return new NABaseMenuView.MenuItemClickListener() {

            @Override
            public void onItemClick(int botMenuItemId) {
                final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(LiteReaderActivity.this);
                switch (botMenuItemId) {
                // 用于统计日间模式和夜间模式的模式切换
                    case 4:
                        StatisticUtils.ubcMenuItemClick("day_night");
                        // Decides from the menu's mode before the switch. From day mode the view
                        // gets "defaultDark". Otherwise the saved profile is restored, or "simple"
                        // if none was saved, so leaving night mode brings back the last chosen
                        // background.
                        if (bottomMenuView.getDayNightMode() == NADefaultMenuView.DAY_MODE) {
                            if (readerView != null) {
                                readerView.changeBackgroundColor("defaultDark");
                            }
                            if (bottomMenuDivider != null) {
                                bottomMenuDivider.setBackgroundColor(getResources().getColor(R.color.FF222222));
                            }
                        } else {
                            String profile = sp != null ? sp.getString(KEY_SP_THEME_PROFILE, "simple" ) : "simple";
                            if (readerView != null) {
                                readerView.changeBackgroundColor(profile);
                            }
                            if (bottomMenuDivider != null) {
                                bottomMenuDivider.setBackgroundColor(getResources().getColor(R.color.e6e6e6));
                            }
                        }

                        // shelfview的日间黑夜模式处理
                        updateShelfView();
                        applyThemeColors();
                        break;
                    // Items 1 and 2 only hide the top bar and log the click.
                    case 1:
                        hideTopMenu();
                        StatisticUtils.ubcMenuItemClick("catalog_bookmark");
                        break;
                    case 2:
                        hideTopMenu();
                        StatisticUtils.ubcMenuItemClick("setting");
                        break;
                    case 8:
                        goNovelChannel();
                        break;
                    case 64:
                        StatisticUtils.ubcMenuItemClick("nextchapter");
                        if (readerView != null) {
                            readerView.goNextChapter();
                        }
                        break;
                    case 32:
                        StatisticUtils.ubcMenuItemClick("lastchapter");
                        if (readerView != null) {
                            readerView.goPreviousChapter(1);
                        }
                        break;
                    case 16:
                        StatisticUtils.ubcMenuItemClick("originalurl");
                        goToBookSourceSite();
                        break;
                    // Each background choice applies its profile and stores it with a synchronous
                    // commit for the day/night toggle to restore, then leaves night mode through
                    // switchToDayMode.
                    case 128:
                        StatisticUtils.ubcMenuMoreSettingItemClick("background_color", "more_setting");
                        if(readerView != null){
                            readerView.changeBackgroundColor("simple");
                        }
                        // 切换背景颜色时存储起来
                        if (sp != null) {
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString(KEY_SP_THEME_PROFILE, "simple");
                            edit.commit();
                        }
                        switchToDayMode();
                        break;
                    case 256:
                        StatisticUtils.ubcMenuMoreSettingItemClick("background_color", "more_setting");
                        if (readerView != null) {
                            readerView.changeBackgroundColor("lite_green");
                        }
                        // 切换背景颜色时存储起来
                        if (sp != null) {
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString(KEY_SP_THEME_PROFILE, "lite_green");
                            edit.commit();
                        }
                        switchToDayMode();
                        break;
                    case 512:
                        StatisticUtils.ubcMenuMoreSettingItemClick("background_color", "more_setting");
                        if (readerView != null) {
                            readerView.changeBackgroundColor("lite_yellow");
                        }
                        // 切换背景颜色时存储起来
                        if (sp != null) {
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString(KEY_SP_THEME_PROFILE, "lite_yellow");
                            edit.commit();
                        }
                        switchToDayMode();
                        break;
                    case 1024:
                        StatisticUtils.ubcMenuMoreSettingItemClick("background_color", "more_setting");
                        if (readerView != null) {
                            readerView.changeBackgroundColor("lite_pick");
                        }
                        // 切换背景颜色时存储起来
                        if (sp != null) {
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString(KEY_SP_THEME_PROFILE, "lite_pick");
                            edit.commit();
                        }
                        switchToDayMode();
                        break;
                    // Item 4096 passes true and item 2048 passes false to changeFontSize.
                    case 4096:
                        StatisticUtils.ubcMenuMoreSettingItemClick("font_size", "more_setting");
                        if (readerView != null) {
                            readerView.changeFontSize(true);
                        }
                        break;
                    case 2048:
                        StatisticUtils.ubcMenuMoreSettingItemClick("font_size", "more_setting");
                        if (readerView != null) {
                            readerView.changeFontSize(false);
                        }
                        break;
                    case 8192:
                        exitWebNovelTrans();
                        break;
                    case 16384:
                        handleIllegalPlay();
                        break;
                    // Saves the position and exits through the host with the book's chapter id. In
                    // pirated-website mode the current entry's c() value is used instead, when one
                    // exists. Without a callback the activity just finishes.
                    case 32768:
                        saveReaderProgress();
                        String cid = book.getChapterId();
                        ReaderManagerCallback mCallback = getReaderManagerCallback2();
                        if (null == mCallback) {
                            finish();
                            return;
                        }
                        if (bookInfo.getPiratedWebsiteReadExp()) {
                            g.a_2 entry = null;
                            g chapterList = ReaderUtility.getDirectory();
                            if (mCallback != null && chapterList != null) {
                                entry = chapterList.a(readerView.getCurrentTextPageChapterIndex());
                                if (entry != null) {
                                    cid = entry.c();
                                }
                            }
                        }
                        mCallback.executePiratedExit(false, ReaderUtility.isNightMode(), cid, bookInfo);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Menu item 16384 starts speech. It toggles the menus, asks the host for speech ad data and
     * notifies it, resets the retry counter so prepareTtsPage gets fresh attempts, and hides the
     * shelf button.
     */
    private void handleIllegalPlay() {
        toggleMenuVisibility();
        ReaderManagerCallback mReaderManagerCallback = ReaderUtility.getReaderManagerCallback();
        if (mReaderManagerCallback != null) {
            mReaderManagerCallback.getPriatedTTSAdData("","");
            mReaderManagerCallback.sendNotify("NOTIFY_ILLEGAL_PLAY_TTS_CLICKED", null);
        }
        turnPageErrorCount = 0;
        prepareTtsPage();
        // hide shelf button
        if(shelfView != null){
            shelfView.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the bottom menu, then makes the shelf button and top bar follow its new state. The
     * shelf rule matches hideMenu. When the menu opens for a non-pirated book, a "listenbutton"
     * show is logged with the current entry's c() value.
     */
    private void toggleMenuVisibility() {
        if (bottomMenuView != null) {
            bottomMenuView.toggle();
        }
        if (shelfView != null && bottomMenuView != null) {
            if (bookInfo != null && bookInfo.getPiratedWebsiteReadExp()) {
                ReaderManagerCallback callback = ReaderUtility.getReaderManagerCallback();
                if (TextUtils.equals(bookInfo.getId(), "12345")) {
                    shelfView.setVisibility(View.GONE);
                } else {
                    shelfView.setVisibility(bottomMenuView.getShowState() ? View.VISIBLE
                            : View.GONE);
                }
            } else {
                shelfView.setVisibility(bottomMenuView.getShowState() ? View.VISIBLE : View.GONE);
            }
        }
        if (topMenuView != null && bottomMenuView != null) {
            Animation anim = (bottomMenuView.getShowState() ? slideInAnimation : slideOutAnimation);
            topMenuView.startAnimation(anim);
            if (bottomMenuView.getShowState()) {
                String chapterName = "";
                if (readerView != null) {
                    int currentChapterIndex = readerView.getCurrentTextPageChapterIndex();
                    g.a_2 entry = getChapterItem(currentChapterIndex);
                    if (entry != null) {
                        chapterName = entry.c();
                    }
                }
                if (bookInfo != null && !bookInfo.getPiratedWebsiteReadExp()) {
                    StatisticUtils.ubcTTSOnShow("listenbutton", chapterName);
                }
            }
        }
    }

    /**
     * Both results are posted to the UI thread before the menu is touched. The captured source
     * tells the menu which control started the jump: 1 for the seekbar, 2 for the bubble, 3 for a
     * jump.
     */
    public LiteReaderView.IGoPositionListener getIGoPositionListener(final int source) {
        return new LiteReaderView.IGoPositionListener() {
            @Override
            public void onSuccess(int curChapter, int pageNumber) {
                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (bottomMenuView != null) {
                            bottomMenuView.onSuccess(source);
                        }
                    }
                });
            }

            @Override
            public void onError(int errCode, String msg) {
                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (bottomMenuView != null) {
                            bottomMenuView.onError(source);
                        }
                    }
                });
            }
        };
    }

    public Book getmBook() {
        return book;
    }

    /**
     * 读取 json 中的 fraq（书籍推荐页频率）和 itemCount（每页推荐书个数）并设置到阅读页
     * 
     * @param count json 字符串
     */
    public void setBookRecommendFraqAndItemCount(String count) {
        // Missing keys default to 0, so {"fraq":5} sets a frequency of 5 and an item count of 0.
        // Parsing runs on the caller's thread, and the view is updated on the UI thread. Invalid
        // JSON is printed and ignored.
        if (!TextUtils.isEmpty(count)) {
            try {
                JSONObject obj = new JSONObject(count);
                final int fraq = obj.optInt("fraq", 0);
                final int itemCount = obj.optInt("itemCount", 0);
                runOnUiThread(new Runnable() {
                   public void run() {
                       if(readerView != null){
                           readerView.setBookRecommenFraqAndItemCount(fraq, itemCount);
                       }
                   }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public View getBottomBannerView() {
        return bottomBannerView;
    }

    public int getScreenWidth() {
        DisplayMetrics displayMetrix = getResources().getDisplayMetrics();
        // Returns heightPixels when isLandscape() is true and widthPixels otherwise. For example,
        // a portrait display 1080 pixels wide gives 1080.
        int chpaterPageWeight = ReaderUtility.isLandscape()
                ? displayMetrix.heightPixels
                : displayMetrix.widthPixels;
        return chpaterPageWeight;
    }

    /**
     * 通知菜单目录列表刷新显示
     * 
     * @param titles : 书籍章节名
     * @param autoScroll ： 定位到当前章节
     */
    public void notifyRefresCatalogList(List<String> titles, boolean autoScroll) {
        // Forwarded only once the bottom menu exists.
        if (null != bottomMenuView) {
            bottomMenuView.notifyRefresCatalogList(titles, autoScroll);
        }

    }

    /**
     * Attempts made by prepareTtsPage to find a playable page. handleIllegalPlay resets it to 0.
     */
    private int turnPageErrorCount;
    /**
     * Advances one item, then updates the top title from the speaking page's f value if such a
     * page exists.
     */
    public void turnToNextPage(){
        if(readerView != null){
            readerView.goNextItem();
            if(readerView.getPlayingTTSPage() != null){
                readerView.updateTopTitle(readerView.getPlayingTTSPage().f);
            }
        }
    }
    
    /**
     * In the foreground, next is allowed unless the end page is showing, and previous unless the
     * first page is showing. In the background only next is checked, using isEndPageInBook. Any
     * other index, or no view, gives false.
     */
    public boolean canScroll(final ZLView.PageIndex index) {
        if (readerView != null) {
            boolean canScroll = false;
            if (readerForeground) {
                if (index == ZLView.PageIndex.next) {
                    canScroll = !readerView.isEndPageShowingInBook();
                } else if (index == ZLView.PageIndex.previous) {
                    canScroll = !readerView.isFirstPageShowingInBook();
                } else {
                    return false;
                }
            } else if (index == ZLView.PageIndex.next) {
                canScroll = !readerView.isEndPageInBook();
            } else {
                return false;
            }
            return canScroll;
        } else {
            return false;
        }
    }

    /**
     * Starts speech from a playable page. If the speech page is missing or in Failed_Data, the
     * view moves to the next chapter and a retry is posted after 500 ms. Starting from 0, calls
     * one and two schedule retries, and call three moves on without one, so there are three calls
     * in all.
     */
    private void prepareTtsPage() {
        ZLTextPage currentPage = null;
        if (readerView != null) {
            // 需要确保当前页是正常页才能播放，否则跳到下一章，最多重试3次
            currentPage = readerView.getmCurrentTextPageForTTS();
            if ((currentPage != null) && (currentPage.h != ZLTextPage.PageDataState.Failed_Data)) {
                // 越过广告页/运营页/推荐页
                ZLTextPage.PageDataState tPageState = currentPage.h;
                // Ad, operation banner and recommendation pages are replaced by the next text
                // page. Ads and bars are then filtered out, the page is moved to the top, and
                // readerApp.ra() and y() run.
                if ((tPageState == ZLTextPage.PageDataState.AD)
                        || (tPageState == ZLTextPage.PageDataState.OPERATE_BANNER)
                        || (tPageState == ZLTextPage.PageDataState.BOOKS_RECOMMEND)) {
                    currentPage = readerView.getNextWordPage(currentPage);
                }
                if (readerView != null) {
                    readerView.filterADAndBar();
                }
                if (readerView != null) {
                    readerView.moveCurrPageToTop(currentPage);
                }
                if (readerApp != null) {
                    readerApp.ra();
                    readerApp.y();
                }
                return;
            } else {
                // The counter is raised before the chapter move, so the limit check sees the
                // attempt just made.
                turnPageErrorCount++;
                readerView.moveToNextChapter();
                if (turnPageErrorCount < 3) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            prepareTtsPage();
                        }
                    }, 500);
                }
            }
        }

    }
}
