/*
 * Static helpers that let reader screens, ad managers and the host app reach the text engine's
 * singletons. Each lookup walks from ReaderBaseApplication or ZLibrary.Instance() down through
 * FBReaderApp, the view widget and the text model list, and returns null, false, zero or an empty
 * string at the first missing link instead of throwing. Host messages come in through
 * notifyReader, which dispatches string keys to page, ad, catalog and activity actions; messages
 * go out through getReaderManagerCallback and notifyHost. Many operations branch on
 * AndroidViewUtils.isShiftMode(), using the shift-page controller in that mode and the ZLTextView
 * or ZLAndroidWidget otherwise. A few static fields hold process-wide state: the last accepted
 * click time, the interval-page texts and time, and the first-load-chapter flag.
 */
package com.baidu.searchbox.reader.view;

import novel.bridge.common.util.NetworkStateHelper;
import novel.bridge.api.core.params.ParamBuilder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.baidu.searchbox.novel.base.AbsFragmentActivity;
import com.baidu.searchbox.reader.Chapter;
import com.baidu.searchbox.reader.ChapterExtra;
import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;
import com.baidu.searchbox.reader.ad.AbstractReaderViewManager;
import com.baidu.searchbox.reader.ad.ReaderAdViewManager;
import com.baidu.searchbox.reader.ad.ReaderBannerAdViewManager;
import com.baidu.searchbox.reader.enums.ReaderBaseEnum;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.interfaces.ReaderBaseLibrary;
import com.baidu.searchbox.reader.litereader.MainLiteReaderLifecycleDispatcher;
import com.baidu.searchbox.reader.litereader.ad.LightReaderBannerAdViewManager;
import com.baidu.searchbox.reader.litereader.datasource.ReaderBookRepository;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.utils.ReaderLog;
import com.baidu.searchbox.reader.view.lastpage.LastPageManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.android.util.APIUtils;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.GidUtils;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.fbreader.fbreader.options.PageTurningOptions;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.model.ChapterList;
import org.geometerplus.zlibrary.text.model.ChapterList.ChapterEntry;
import org.geometerplus.zlibrary.text.view.ZLTextLineInfo;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;
import org.geometerplus.zlibrary.ui.android.view.AndroidViewUtils;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidViewFlags;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final class with only static members, so every bit of its state lives in static fields shared by
 * every reader screen in the process.
 */
public final class ReaderUtility {

    public static final int PIRATED_ON_LOAD_OTHER = 0;
    public static final int PIRATED_ON_LOAD_MORE = 1;
    public static final int PIRATED_ON_LOAD_UP = 2;
    public static final int PIRATED_ON_LOAD_ERROR = 3;

    public static final int CLICK_LOCATION_NULL = 0;
    public static final int CLICK_LOCATION_PROGRESS = 1;
    public static final int CLICK_LOCATION_PRE_REGION = 2;

    /**
     * 阅读器启动时候的入参
     */
    public static final String START_READER_PARAMS = "start_reader_params";
    /**
     * Separator used both to build the genAdParams string and to split the host sign in
     * processActCenterSign.
     */
    public static final String DOC_SEPARATOR = ":";
    public static final String NOW_TEXT_SIZE_SP = "now_text_size_sp";

    public static final String PARAM_CID = "cid";//章节id 的 key
    public static final String AD_MODE = "ad_mode";
    /**
     * Value the host uses for a yes answer; needShowAd compares the host reply against it.
     */
    public static final String STATE_POSITIVE = "1";

    public static final String AUTO_BUY = "auto_buy";
    public static final String AUTO_BUY_ON = "1";

    public static final long TIME_INTERVAL = 5000;
    /**
     * Time in milliseconds of the last click that isFastDoubleClick accepted; it starts at 0, so
     * the first call sees a large difference and counts as a fresh click.
     */
    private static long lastClickTime;

    /**
     * Interval-page texts and time, written by the setters below and read by the interval getters;
     * getIntervalDoc also reports a display event each time it is read.
     */
    private static String intervalDoc ;
    private static String intervalBtnDoc;
    private static int intervalTime;
    /**
     * Written only by setFirstLoadChapter and read only by isFirstLoadChapter; defaults to false.
     */
    private static boolean firstLoadChapter;

    /**
     * Stores the new theme in ReaderManager only when its current theme value is non-zero, mapping
     * "defaultDark" to 1 and every other name to 2, so a zero value stays zero. The value is
     * written before onThemeChange reads it back, so the lifecycle dispatcher sees the updated
     * number. The host callback then gets a night flag and the banner callback gets the raw theme
     * string.
     */
    public static void updateReaderTheme(Context context, String theme) {
        ReaderManager readerManager = ReaderManager.getInstance(context);
        if (readerManager.getReaderTheme() != 0) {
            readerManager.setReaderTheme("defaultDark".equals(theme) ? 1 : 2);
        }
        MainLiteReaderLifecycleDispatcher.getInstance().onThemeChange(readerManager.getReaderTheme());
        ReaderManagerCallback readerManagerCallback = ReaderManager.getInstance(context).getReaderManagerCallback();
        if (readerManagerCallback != null) {
            boolean isReaderNight = "defaultDark".equals(theme);
            readerManagerCallback.onReaderThemeChanged(isReaderNight);
        }
        LightReaderBannerAdViewManager.CallBack callBack = LightReaderBannerAdViewManager.getInstance().getCallBack();
        if (callBack != null) {
            callBack.onReaderThemeChanged(theme);
        }
    }

    /**
     * Returns the application singleton cast to FBReaderApp, or null when no instance is set.
     */
    public static FBReaderApp getFBReaderApp() {
        return (FBReaderApp) ReaderBaseApplication.Instance();
    }

    /**
     * Null when no app exists; otherwise the app's view widget cast to the Android widget type.
     */
    public static ZLAndroidWidget getWidget() {
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        return app != null ? (ZLAndroidWidget) app.getViewWidget() : null;
    }

    /**
     * Both reader activities are reached through the ZLAndroidLibrary singleton; a null library or
     * any other ZLibrary subtype yields null.
     */
    public static FBReader getFbReader() {
        ZLibrary zLibrary = ReaderUtility.getZLibrary();
        if (zLibrary != null && zLibrary instanceof ZLAndroidLibrary) {
            return ((ZLAndroidLibrary) zLibrary).getFBReader();
        }
        return null;
    }

    public static LiteReaderActivity getLightReader() {
        ZLibrary zLibrary = ReaderUtility.getZLibrary();
        if (zLibrary != null && zLibrary instanceof ZLAndroidLibrary) {
            return ((ZLAndroidLibrary) zLibrary).getLiteReader();
        }
        return null;
    }

    public static ZLibrary getZLibrary() {
        return ZLibrary.Instance();
    }

    /**
     * Returns the activity behind the library's activity wrapper, or null when the library or its
     * wrapper is missing.
     */
    public static Activity getLibraryActivity() {
        ZLAndroidLibrary zlAndroidLibrary = (ZLAndroidLibrary) ZLibrary.Instance();
        if (zlAndroidLibrary != null && zlAndroidLibrary.getActivity() != null) {
            return zlAndroidLibrary.getActivity().getActivity();
        }
        return null;
    }

    /**
     * Null when no app exists or when its current view is not a text view.
     */
    public static ZLTextView getZLTextView() {
        FBReaderApp readerApp = getFBReaderApp();

        if (readerApp == null) {
            return null;
        }
        ZLView view = readerApp.getCurrentView();
        if (view != null && view instanceof ZLTextView) {
            return (ZLTextView) view;
        }

        return null;
    }

    /**
     * The book directory here and the pirated directory below both come from the current model
     * list, and both return null when the app, its text view or the model list is missing.
     */
    public static ChapterList getDirectory() {
        ZLTextModelList textModelList = ReaderUtility.getModelList();
        if (textModelList == null) {
            return null;
        }
        return textModelList.getBookDirectory();
    }

    public static ChapterList getPiratedDirectory() {

        ZLTextModelList textModelList = ReaderUtility.getModelList();
        if (textModelList == null) {
            return null;
        }
        return textModelList.getPiratedDirectory();
    }

    /**
     * Looks up one chapter entry in the book directory; null whenever the app, text view, model
     * list or directory is missing.
     */
    public static ChapterEntry getChapterInfo(int index) {

        ZLTextModelList textModelList = ReaderUtility.getModelList();
        if (textModelList == null) {
            return null;
        }
        ChapterList chapterList = textModelList.getBookDirectory();
        if (chapterList == null) {
            return null;
        }
        return chapterList.getChapter(index);
    }

    /**
     * Common root of most lookups in this class: the app, then its text view, then the model list,
     * stopping with null at the first missing link.
     */
    public static ZLTextModelList getModelList() {
        FBReaderApp app = getFBReaderApp();
        if (app == null) {
            return null;
        }
        ZLTextView view = app.getTextView();
        if (view == null) {
            return null;
        }
        ZLTextModelList model = view.getModelList();
        return model;
    }

    /**
     * 获取当前GID
     */
    public static String getCurrentGid() {
        // Returns an empty string rather than null when no model list is loaded, so callers can
        // compare or concatenate without a null check.
        ZLTextModelList textModelList = getModelList();
        if (textModelList == null) {
            return "";
        }
        return textModelList.getId();
    }

    /**
     * False when no widget exists, so the caller can treat the event as unhandled.
     */
    public static boolean handleTouchEvent(MotionEvent motionEvent) {

        ZLAndroidWidget widget = getWidget();
        return widget != null && widget.onTouchEvent(motionEvent);
    }

    /**
     * Null when the library or its widget is missing; the instanceof test also rules out a null
     * widget.
     */
    public static MenuViewController getMenuviewController() {
        ZLAndroidLibrary zlAndroidLibrary = (ZLAndroidLibrary) ZLibrary.Instance();
        if (zlAndroidLibrary == null) {
            return null;
        }
        ZLAndroidWidget widget = zlAndroidLibrary.getWidget();
        if (!(widget instanceof ZLAndroidWidget)) {
            return null;
        }
        return widget.getMenuController();
    }

    /**
     * Gateway to the host: it needs both the app and its context. Most host-facing helpers below
     * return false, null or zero when this returns null.
     */
    public static ReaderManagerCallback getReaderManagerCallback() {

        FBReaderApp app = getFBReaderApp();
        if (app == null || app.getContext() == null) {
            return null;
        }
        ReaderManager readerManager = ReaderManager.getInstance(app.getContext());
        if (readerManager != null) {
            return readerManager.getReaderManagerCallback();
        }
        return null;
    }

    /**
     * Forwards an ad cache request to the host and does nothing when there is no app or no
     * callback.
     */
    public static void getCacheAdInfo(final String AppKey, final String SlotKey, final int pageId) {
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (app == null) {
            return;
        }
        ReaderManagerCallback readerManagerCallback = getReaderManagerCallback();
        if (readerManagerCallback == null) {
            return;
        }
        readerManagerCallback.getCacheAdInfo(AppKey, SlotKey, pageId);
    }

    /**
     * Returns the host's answer, or false when no callback is registered; isLogin below follows
     * the same pattern.
     */
    public static boolean invokeCommand(String command) {

        ReaderManagerCallback readerManagerCallback = getReaderManagerCallback();
        if (readerManagerCallback == null) {
            return false;
        }
        return readerManagerCallback.invokeCommand(command);
    }

    public static boolean isLogin() {
        ReaderManagerCallback readerManagerCallback = getReaderManagerCallback();
        if (readerManagerCallback != null) {
            return readerManagerCallback.isLogin();
        }
        return false;
    }

    /**
     * Reads host-side state by key and returns null without a callback; isFreezeByForceVideo is
     * built on this.
     */
    public static String getStateByKey(String key) {

        ReaderManagerCallback readerManagerCallback = getReaderManagerCallback();
        if (readerManagerCallback == null) {
            return null;
        }
        return readerManagerCallback.getStateByKey(key);
    }

    /**
     * Answers state kept inside the reader itself: "is_ad_showing" yields "1" or "0", "cid" yields
     * the current chapter's id, and an empty or unknown key yields null.
     */
    public static String getStateByKeyFromReader(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        switch (key) {
            case "is_ad_showing":
                return isAdShowing() ? "1" : "0";
            case PARAM_CID:
                return getCurCid();
            default:
                break;
        }
        return null;
    }

    /**
     * Finds the current chapter index from the shift controller in shift mode, or from the text
     * view's current page otherwise. If shift mode is on but no controller exists, it falls back
     * to the text view path. The chapter's extra info JSON is then searched for "cid". The result
     * is an empty string when the key is absent or the JSON is malformed, and null when any lookup
     * on the way fails.
     */
    public static String getCurCid() {
        ZLTextModelList modelList = getModelList();
        if (modelList == null) {
            return null;
        }
        ChapterList chapterList = modelList.getBookDirectory();
        if (chapterList == null) {
            return null;
        }
        int currentChapterIndex = 0;
        if (AndroidViewUtils.isShiftMode() && getShiftPageViewController() != null) {
            currentChapterIndex = getShiftPageViewController().getCurrentChapterIndex();
        } else {
            ZLTextView textView = getZLTextView();
            if (textView == null) {
                return null;
            }
            ZLTextPage curPage = textView.getCurrentPage();
            if (curPage == null) {
                return null;
            }
            currentChapterIndex = curPage.chapterIndex;
        }
        ChapterList.ChapterEntry curChapter = chapterList.getChapter(currentChapterIndex);
        if (curChapter == null) {
            return null;
        }
        String extra = curChapter.getExtraInfo();
        return ReaderUtility.parseChapterExtraInfo(extra, PARAM_CID);
    }

    /**
     * Merges a JSON array of {url, title} objects into the pirated directory of the repository's
     * model list. A null catalog marks the directory fully loaded and tells the lite reader to
     * refresh with no titles. Otherwise each object fills the first entry that still has an empty
     * url, and its title is collected and handed to the lite reader afterwards. A JSONException,
     * for example from an object without "title", stops the loop: entries filled before it stay
     * filled and no refresh is sent.
     */
    public static void updateCatalogInfo(String catalog) {
        try {
            ChapterList bookDirectory = ReaderBookRepository.getInstance().getTextModelList().getPiratedDirectory(); //pirated 目录
            if (bookDirectory == null) {
                return;
            }
            if (catalog == null) {
                bookDirectory.setLoadComplete(true);
                if (getLightReader() != null)
                    getLightReader().notifyRefresCatalogList(null, true);
                return;
            }

            List<ChapterList.ChapterEntry> entryList = bookDirectory.getChapters();
            // An empty directory has no placeholder entries to fill, so nothing is parsed and no
            // refresh is sent.
            if (entryList == null || entryList.size() == 0) {
                return;
            }

            //解析
            JSONArray jArray = new JSONArray(catalog);
            List<String> earlyChapters = new ArrayList<>(); //向上加载 的章节标题
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject object = jArray.getJSONObject(i);
                if (object != null) {
                    String url = object.getString("url");
                    String title = object.getString("title");

                    //已加载的章节不处理
                    ChapterList.ChapterEntry earlyEntry = entryList.get(0);
                    if (!TextUtils.isEmpty(earlyEntry.getUrl()) && (earlyEntry != null && url.equals(earlyEntry.getUrl()))) {
                        continue;
                    }

                    for (int j = 0; j < entryList.size(); j++) {
                        ChapterList.ChapterEntry chapterEntry = entryList.get(j);
                        if (TextUtils.isEmpty(chapterEntry.getUrl())) { //填充其中一个未加载url的章节
                            chapterEntry.setUrl(url);
                            chapterEntry.setTitle(title);
                            break;
                        }
                    }
                    // The title is collected even when no empty-url entry was left to receive it.
                    earlyChapters.add(title);
                }
            }

            if (getLightReader() != null) {
                getLightReader().notifyRefresCatalogList(earlyChapters, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both a view context and the FBReader activity; without either, the message is dropped.
     */
    public static void toast(String toast) {
        FBReader fbReader = getFbReader();
        Context context = getViewContext();
        if (context == null || fbReader == null) {
            return;
        }
        NetworkStateHelper.showToast(context, ParamBuilder.key("toastType").value("normal").build(), toast);
    }

    /**
     * In shift mode it sets the static bannerCleared flag before asking the banner manager for
     * state 3. Otherwise it reloads chapter data through the app with mode 2, and does nothing
     * when there is no app.
     */
    public static void clearAllAdBanner() {
        if (AndroidViewUtils.isShiftMode()) {
            AndroidViewUtils.bannerCleared = true;
            ReaderBannerAdViewManager.getInstance().requestUpdateAdShowState(3);
        } else {
            FBReaderApp fbReaderApp = getFBReaderApp();
            if (fbReaderApp == null) {
                return;
            }
            fbReaderApp.reloadBookChapterData(2);
        }
    }

    /**
     * Redraws after a limited-free change: it refreshes the shift pages in shift mode, and
     * otherwise resets the widget and repaints it.
     */
    public static void onNovelLimitFree() {
        if (AndroidViewUtils.isShiftMode()) {
            AndroidViewUtils androidViewUtils = getShiftPageViewController();
            if (androidViewUtils == null) {
                return;
            }
            androidViewUtils.refreshPages();
        } else {
            ZLAndroidWidget zlAndroidWidget = getWidget();
            if (zlAndroidWidget == null) {
                return;
            }
            zlAndroidWidget.reset();
            zlAndroidWidget.repaint();
        }
    }

    /**
     * Saves the size to the "sp_novel" preferences under NOW_TEXT_SIZE_SP, and commit writes
     * synchronously on the calling thread. Nothing is stored if the FBReader activity is gone.
     */
    public static void recordCurrentFontSize(int textSize) {
        AbsFragmentActivity fbreader = getFbReader();
        if (fbreader != null) {
            SharedPreferences.Editor edit = fbreader.getSharedPreferences("sp_novel", Context.MODE_PRIVATE).edit();
            edit.putInt(NOW_TEXT_SIZE_SP, textSize);
            edit.commit();
        }
    }

    /**
     * Builds the page-view parameters inside a task run through the activity's executeTask. The
     * host notification is skipped when the chapter index is out of range or has no entry, because
     * genAdParams then returns an empty string.
     */
    public static void onReaderPvStat(final int chapterIndex) {
        FBReader fbreader = getFbReader();
        if (fbreader == null) {
            return;
        }
        fbreader.executeTask(new Runnable() {
            @Override
            public void run() {
                String adParams = genAdParams(chapterIndex);
                if (TextUtils.isEmpty(adParams)) {
                    return;
                }
                ReaderUtility.notifyHost("readerpv", adParams);
            }
        });
    }

    /**
     * Returns "gid:chapterId:vip:index", with vip written as 1 or 0. It returns an empty string
     * when the directory is missing, the index is outside 0 to count-1, or the entry is null.
     * Example: index 3 of a VIP chapter with id c9 gives the gid for chapter 3 followed by
     * ":c9:1:3".
     */
    public static String genAdParams(int chapterIndex) {
        ChapterList chapterList = getDirectory();
        if (chapterList == null || chapterIndex < 0 || chapterIndex >= chapterList.getChapterCount()) {
            return "";
        }
        ChapterEntry curChapter = chapterList.getChapter(chapterIndex);
        if (curChapter == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // [gid]:[chapter_id]:[type]:[chapter_index]
        return sb.append(GidUtils.getGid(chapterIndex)).append(DOC_SEPARATOR).append(curChapter.getChapterId()).append(DOC_SEPARATOR)
                .append(curChapter.isVip() ? "1" : "0").append(DOC_SEPARATOR).append(chapterIndex).toString();
    }

    /**
     * Runs through the activity's executeTask and asks the app to load the chapter only when the
     * model list has no usable entry for it. That means an index of -1, no ModelInfo, or a
     * ModelInfo that belongs to a different chapter. Exceptions are printed and swallowed.
     */
    public static void preloadNextChapter(final int targetChapter) {
        FBReader fbreader = getFbReader();
        if (fbreader == null) {
            return;
        }
        fbreader.executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    ZLTextModelList model = getModelList();
                    FBReaderApp readerApp = getFBReaderApp();
                    if (model == null || readerApp == null) {
                        return;
                    }
                    int index = model.getModelIndex(targetChapter);
                    ZLTextModelList.ModelInfo bInfo = model.getModelInfo(model.getModelIndex(targetChapter));
                    if (index == -1 || bInfo == null || targetChapter != bInfo.getChapterIndex()) {
                        readerApp.loadChapterInfo(targetChapter);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the page's first line, or null when the page or its line list is missing or empty.
     */
    public static ZLTextLineInfo getPageLineInfo(ZLTextPage page) {
        if (page == null) {
            return null;
        }
        final ArrayList<ZLTextLineInfo> infos = page.lineInfos;
        if (infos == null || infos.size() == 0) {
            return null;
        }
        return infos.get(0);
    }

    /**
     * Vertical space a line takes up: its height plus the spacing after it, or 0 for null.
     */
    public static int getLineHeight(ZLTextLineInfo lineInfo) {

        if (lineInfo == null) {
            return 0;
        }
        return lineInfo.height + lineInfo.spaceAfter;
    }

    /**
     * Resets the widget's next, previous, more_previous and more_next pages, and resets the
     * current page only when syncPos is true. The current page's scroll offset is then cleared.
     * Its noBanner flag becomes true when the remaining height is zero or less, or at least
     * bannerThreshold, and a flag that is already true is never cleared here. Example with
     * threshold 200: remaining 120 leaves it unchanged, 250 sets it.
     */
    public static void resetAndRepaint(boolean syncPos) {
        FBReaderApp readerApp = getFBReaderApp();
        if (readerApp == null) {
            return;
        }
        ZLViewWidget widget = readerApp.getViewWidget();
        if (widget == null) {
            return;
        }
        if (syncPos) {
            widget.reset(ZLView.PageIndex.current);
        }
        widget.reset(ZLView.PageIndex.next);
        widget.reset(ZLView.PageIndex.previous);
        widget.reset(ZLView.PageIndex.more_previous);
        widget.reset(ZLView.PageIndex.more_next);
        // getCurPage may return null, and then the field writes below are skipped.
        ZLTextPage curPage = getCurPage();
        if (curPage != null) {
            curPage.scrollOffset = 0;
            curPage.noBanner = curPage.noBanner
                || curPage.getRemainHeight() <= 0
                || curPage.getRemainHeight() >= curPage.bannerThreshold;
        }
        widget.repaint();
        ReaderBannerAdViewManager.getInstance().isCacheBannerRepSuc = true;
    }

    /**
     * Passes the scroll state to the host as a decimal string under "reader_onScrollStateChanged".
     */
    public static void onScrollStateChanged(int scrollState) {
        notifyHost("reader_onScrollStateChanged", String.valueOf(scrollState));
    }


    /**
     * Picks the ChapterExtra of the downloaded chapter, falling back to the local entry's, and
     * leaves info unchanged when neither has one. When the local entry has an extra, its content
     * start and end offsets are written into the chosen extra before it is set on info. info must
     * not be null once an extra has been found.
     */
    public static void setExtrasFromChapterToInfo(final ChapterEntry info, final Chapter cp,
                                                  ChapterEntry localInfo) {

        ChapterExtra extra = null;
        if (cp != null && cp.getChapterExtra() != null) {
            extra = cp.getChapterExtra();
        } else if (localInfo != null && localInfo.getChapterExtra() != null) {
            extra = localInfo.getChapterExtra();
        }
        if (extra == null) {
            return;
        }
        if (localInfo != null && localInfo.getChapterExtra() != null) {
            extra.setContentStartOffset(localInfo.getChapterExtra().getContentStartOffset());
            extra.setContentEndOffset(localInfo.getChapterExtra().getContentEndOffset());
        }
        info.setChapterExtra(extra);
    }


    /**
     * Hands the entry's ChapterExtra to the chapter; both arguments must be non-null.
     */
    public static void setExtrasFromInfoToChapter(final Chapter cp,
                                                  final ChapterEntry info) {

        cp.setChapterExtra(info.getChapterExtra());

    }

    /**
     * Turns one page forward, right to left, at the configured animation speed. It continues only
     * in shift mode with turn animation enabled, and then refreshes the reader only when the app
     * reports that a refresh is needed after the turn. The library lookup serves only as a null
     * guard.
     */
    public static void turnToNextPage() {
        FBReader fbreader = getFbReader();
        FBReaderApp readerApp = getFBReaderApp();
        if (fbreader == null || readerApp == null) {
            return;
        }
        PageTurningOptions pto = readerApp.pageTurningOptions;
        if (pto == null) {
            return;
        }
        readerApp.turnPage(ZLView.PageIndex.next, ZLView.Direction.rightToLeft, pto.AnimationSpeed.getValue());
        if (!AndroidViewUtils.isShiftMode() || !AndroidViewUtils.isTurnAnimationEnabled()) {
            return;
        }
        ZLAndroidLibrary zlAndroidLibrary = (ZLAndroidLibrary) ZLibrary.Instance();
        if (zlAndroidLibrary == null) {
            return;
        }

        if (!readerApp.needRefreshAfterTurn()) {
            return;
        }
        fbreader.refreshReader(true);
    }

    /**
     * True only when the library exists and its orientation option equals "landscape".
     */
    public static boolean isLandscape() {
        ZLibrary library = ZLibrary.Instance();
        return (library != null ? library.getOrientationOption().getValue().equals("landscape") : false);
    }

    /**
     * In landscape it also sets ReaderManager's screen mode to 2 when that mode is non-zero. The
     * portrait action runs in every case once the app, the activity and the library all exist.
     */
    public static void forcePortrait() {

        FBReaderApp readerApp = getFBReaderApp();
        FBReader fbreader = getFbReader();
        ZLibrary library = getZLibrary();
        if (readerApp == null || fbreader == null || library == null) {
            return;
        }
        ReaderManager readerManager = ReaderManager.getInstance(fbreader);
        if ("landscape".equals(library.getOrientationOption().getValue())) {
            readerApp.runAction("screenOrientationPortrait");
            if (readerManager.getReaderScreenMode() != 0) {
                readerManager.setReaderScreenMode(2);
            }
        }
        readerApp.runAction("screenOrientationPortrait");

    }

    /**
     * Plain setters and getters for the interval-page state; the doc text should be set before it
     * is read, because the display event depends on it being non-empty.
     */
    public static void setIntervalDoc(String doc) {
        intervalDoc = doc;
    }
    public static void setIntervalBtnDoc(String doc){
        intervalBtnDoc = doc;
    }

    public static void setIntervalTime(int time) {
        intervalTime =time;
    }

    public static int getIntervalTime() {
        return intervalTime;
    }

    public static String getIntervalBtnDoc(){
        return intervalBtnDoc;
    }

    /**
     * Reading the text has a side effect: it first reports a "show" event through intervalPageUbc,
     * so each read of a non-empty text sends one event.
     */
    public static String getIntervalDoc() {
        ReaderUtility.intervalPageUbc("show");
        return intervalDoc;
    }

    public static boolean isIntervalDocEmpty() {
        return TextUtils.isEmpty(intervalDoc);
    }

    /**
     * Sends the given display event only while an interval text is set.
     */
    public static void intervalPageUbc(String display) {
        if (!TextUtils.isEmpty(intervalDoc)) {
            NetworkStateHelper.sendUbc(display);
        }
    }

    /**
     * Treats a chapter as abnormal when no model or directory exists, when the index is past the
     * last chapter, or when its state is anything other than READY or PREPARING. Example: with 10
     * chapters, index 10 returns true whatever its state.
     */
    public static boolean isAbnormalChapter(int chapterIndex) {
        ZLTextModelList model = getModelList();
        if (model == null || model.getBookDirectory() == null) {
            return true;
        }

        final ZLTextModelList.ChapterState loadState = model.getChapterState(chapterIndex);

        if (chapterIndex > model.getBookDirectory().getChapterCount() - 1) {
            return true;
        }

        if (loadState.equals(ZLTextModelList.ChapterState.READY)
                || loadState.equals(ZLTextModelList.ChapterState.PREPARING)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Night mode means the app's current theme is exactly "defaultDark"; it is false when there is
     * no app.
     */
    public static boolean isNightMode() {
        FBReaderApp fbReaderApp = getFBReaderApp();
        if (fbReaderApp == null) {
            return false;
        }
        return "defaultDark".equals(fbReaderApp.getCurrentTheme());
    }

    /**
     * True only when the host reports "freezeState" as "1"; a missing callback yields null and
     * therefore false.
     */
    public static boolean isFreezeByForceVideo() {
        return TextUtils.equals("1", ReaderUtility.getStateByKey("freezeState"));
    }

    /**
     * Returns the host's reply, or null when no callback is available; many one-line helpers here
     * use it to send events and ignore the reply.
     */
    public static String notifyHost(String key, String value) {
        ReaderManagerCallback readerManagerCallback = getReaderManagerCallback();
        if (readerManagerCallback == null) {
            return null;
        }
        return readerManagerCallback.notifyHost(key, value);
    }

    /**
     * Entry point for messages from the host: each key triggers one reader action, and keys not
     * listed are ignored. Several cases first look up an activity and skip the action when it is
     * gone. The value is parsed only by the cases that need it, such as the ad state integer or
     * the catalog JSON.
     */
    public static void notifyReader(String key, String value) {
        switch (key) {
            // Shift mode keeps its own ad state in the shift controller; the other mode uses the
            // shared ad view manager.
            case "adShowState":
                if (AndroidViewUtils.isShiftMode()) {
                    notifyShiftAdShowState(value);
                } else {
                    notifyAdShowState(value);
                }
                break;
            case "callshowlastpage":
                LastPageManager.callShowLastPage();
                break;
            case "jump_chapter_for_lite":
                LiteReaderActivity activity = getLightReader();
                if (activity != null) {
                    activity.openBookAndGoPosition(value, 0);
                }
                break;
            case "reload":
                FBReader f = getFbReader();
                if (f != null) {
                    f.resetBook();
                    f.reloadBook();
                }
                break;
            case "updateAdBitmap":
                ReaderAdViewManager.getInstance().regenAdBitmap();
                break;
            case "7daysfree":
                ReaderUtility.onNovelLimitFree();
                break;
            case "clear_banner_ad":
                ReaderUtility.clearAllAdBanner();
                break;
            case "turn_to_next_page":
                ReaderUtility.turnToNextPage();
                break;
            case "resetAndRepaint":
                ReaderUtility.resetAndRepaint(false);
                break;
            case "updateCatalogInfo":
                ReaderUtility.updateCatalogInfo(value);
                break;
            case "buy_success_to_refresh_reader":
                final FBReader activity1 = getFbReader();
                if (activity1 != null) {
                    activity1.refreshAfterBuy();
                }
                break;
            case "finish_fbreader":
                AbsFragmentActivity fbreader = getFbReader();
                if (fbreader != null) {
                    fbreader.finish();
                }
                break;
            case "show_debug_dialog":
                showDebugDialog(value);
                break;
            case "finish_bdreader":
                LiteReaderActivity lightReader = getLightReader();
                if (lightReader != null) {
                    lightReader.closeLiteReader();
                }
                break;
            case "bookRecommendMetaData":
                LiteReaderActivity liteReaderActivity = getLightReader();
                if (liteReaderActivity != null) {
                    liteReaderActivity.setBookRecommendFraqAndItemCount(value);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Requests state 3 from the ad view manager when a menu jump changes chapter while an ad is
     * showing; the log text in notifyAdShowState labels 3 as hide.
     */
    public static void onChapterChangeByMenu() {
        if (ReaderAdViewManager.getInstance().isAdViewShowing()) {
            ReaderAdViewManager.getInstance().requestUpdateAdShowState(3);
        }
    }

    /**
     * Shows the raw value in a dialog over the lite reader; nothing is shown when that activity is
     * absent.
     */
    public static void showDebugDialog(String value) {
        LiteReaderActivity readerActivity = getLightReader();
        if (readerActivity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(readerActivity);
        builder.setTitle("Transmessage")
                .setMessage(value);
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Parses the state as an integer. A non-numeric value is caught and printed, and the ad
     * manager is then not called.
     */
    private static void notifyAdShowState(String value) {
        try {
            final int state = Integer.parseInt(value);
            ReaderLog.d("adInside", "s5 : host notify ad show State：0-show 1-to 2-from 3-hide " + state);
            ReaderAdViewManager.getInstance().requestUpdateAdShowState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as notifyAdShowState, but the state goes to the shift controller and is skipped
     * when no controller exists.
     */
    private static void notifyShiftAdShowState(String value) {
        try {
            final int state = Integer.parseInt(value);
            AndroidViewUtils androidViewUtils = getShiftPageViewController();
            if (androidViewUtils != null) {
                androidViewUtils.updateAdShowState(state);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shift controller held by the widget, or null when no widget exists.
     */
    public static AndroidViewUtils getShiftPageViewController() {
        ZLAndroidWidget zlAndroidWidget = getWidget();
        return (zlAndroidWidget != null ? zlAndroidWidget.getShiftViewController() : null);
    }

    /**
     * Shift mode asks the shift controller and treats a missing controller as no ad showing;
     * otherwise the ad view manager answers.
     */
    public static boolean isAdShowing() {
        if (AndroidViewUtils.isShiftMode()) {
            AndroidViewUtils androidViewUtils = getShiftPageViewController();
            return (androidViewUtils != null ? androidViewUtils.isAdShowing() : false);
        }
        return ReaderAdViewManager.getInstance().isAdViewShowing();

    }

    public static ReaderBottomController getReaderBottomController() {
        FBReader fbReader = getFbReader();
        return (fbReader == null ? null : fbReader.getReaderBottomController());
    }

    public static PayPreviewController getPayPreviewController() {
        ZLAndroidWidget zlAndroidWidget = getWidget();
        return (zlAndroidWidget != null ? zlAndroidWidget.getPayPreviewController() : null);
    }

    /**
     * In shift mode the page comes from AndroidViewUtils.getInstance() rather than from the
     * widget's controller; otherwise it comes from the current text view.
     */
    public static ZLTextPage getCurPage() {
        if (AndroidViewUtils.isShiftMode()) {
            AndroidViewUtils androidViewUtils = AndroidViewUtils.getInstance();
            return (androidViewUtils != null ? androidViewUtils.getCurrentPage() : null);
        }
        ZLTextView textView = getZLTextView();
        return (textView != null ? textView.getCurrentPage() : null);
    }

    /**
     * Shows the cached-page banner unless the feature is enabled and the page is marked noBanner;
     * a missing app or page also returns true.
     */
    public static boolean isNeedToShowCachePageBanner(ZLTextPage page) {
        FBReaderApp fbReaderApp = getFBReaderApp();
        if (fbReaderApp != null && page != null) {
            if (!fbReaderApp.cachePageBannerEnabled) {
                return true;
            }
            return !page.noBanner;
        }
        return true;
    }

    /**
     * Example: page 2 of chapter 4 gives "4:2", and a null page gives null.
     */
    public static String getPageId(ZLTextPage page) {
        if (page == null) {
            return null;
        }
        // 目前返回 章节 页
        return (page.chapterIndex + ":" + page.pageIndex);
    }

    /**
     * Adds the text view's extra height to the summed line heights, but only when the lines add up
     * to more than zero. Example: lines totalling 900 with an extra height of 20 give 920, while a
     * page with no lines gives 0.
     */
    public static int getLiteReaderPageHeight(ZLTextPage page) {
        if (page == null) {
            return 0;
        }
        int pageHeight = getPageHeight(page);
        if (pageHeight <= 0) {
            return 0;
        }
        ZLTextView textView = getZLTextView();
        int thinkCount = (textView != null ? textView.getExtraHeight() : 0);
        return pageHeight + thinkCount;
    }

    /**
     * Sums getLineHeight over every line. Example: three lines of height 40, each with 8 of
     * spacing after it, give 144.
     */
    public static int getPageHeight(ZLTextPage page) {
        if (page == null) {
            return 0;
        }
        ArrayList<ZLTextLineInfo> lineInfos = page.lineInfos;
        if (lineInfos == null || lineInfos.size() == 0) {
            return 0;
        }
        int height = 0;
        for (int i = 0; i < lineInfos.size(); i++) {
            height += getLineHeight(lineInfos.get(i));
        }
        return height;
    }

    /**
     * Uses the content ad frequency when it is positive and falls back to the chapter frequency
     * otherwise. Example: content 0 and chapter 3 give 3.
     */
    public static int getAdFreq(int pageId) {
        ReaderManagerCallback readerManagerCallback = getReaderManagerCallback();
        if (readerManagerCallback == null) {
            return 0;
        }
        int adFreq = readerManagerCallback.getContentAdFreq(pageId);
        int chFreq = readerManagerCallback.getChapterAdFreq(pageId);
        return (adFreq > 0 ? adFreq : chFreq);
    }

    /**
     * Decides whether the given page carries a content ad and, when triggerShow is true, tells the
     * host to show it for the chapter's cid. Paid chapters, a missing app, callback or model list,
     * and chapters without a cid return false. The cid is taken from the extra info JSON first and
     * from the ChapterExtra second.
     */
    public static boolean showAdIfNeed(int chapterIndex, long pageIndex, boolean triggerShow) {
        FBReaderApp fbReaderApp = getFBReaderApp();
        ReaderManagerCallback readerManagerCallback = fbReaderApp != null
                ? ReaderManager.getInstance(fbReaderApp.getContext()).getReaderManagerCallback() : null;
        ZLTextModelList modelList = getModelList();
        PayPreviewController payPreviewController = getPayPreviewController();
        boolean showAd = false;
        boolean chapterPayed = payPreviewController != null ? payPreviewController.isChapterPayed(chapterIndex) : false;
        if (fbReaderApp != null && readerManagerCallback != null && modelList != null && !chapterPayed) {
            ChapterList chapterList = modelList.getBookDirectory();
            if (chapterList == null) {
                return false;
            }
            ChapterEntry chapterEntry = chapterList.getChapter(chapterIndex);
            if (chapterEntry == null) {
                return false;
            }
            String cid = parseChapterExtraInfo(chapterEntry.getExtraInfo(), PARAM_CID);
            if (TextUtils.isEmpty(cid) && chapterEntry.getChapterExtra() != null) {
                cid = chapterEntry.getChapterExtra().getCid();
            }
            if (TextUtils.isEmpty(cid)) {
                return false;
            }
            try {
                int contentAdFreq = readerManagerCallback.getContentAdFreq(chapterIndex);
                // A frequency of zero or less, a negative page index, or the very first page of
                // the book means no ad.
                if (contentAdFreq <= 0 || pageIndex < 0L || pageIndex == 0L && chapterIndex == 0) {
                    return false;
                }
                // Shift mode shows an ad once the page index reaches the frequency; the other mode
                // shows one on every multiple of it. Example with frequency 5: in the other mode
                // pages 5 and 10 qualify but 7 does not, while in shift mode every page from 5
                // onward qualifies.
                if (AndroidViewUtils.isShiftMode() && pageIndex >= contentAdFreq
                        || !AndroidViewUtils.isShiftMode() && pageIndex % contentAdFreq == 0L) {
                    if (triggerShow) {
                        readerManagerCallback.onShowContentAd(cid);
                    }
                    showAd = true;
                }
            } catch (Exception e) {
                // A host exception is logged and the method returns false, because showAd is set
                // only after the show call returns.
                ReaderLog.e("ReaderUtility", e.getMessage());
            }
        }
        return showAd;
    }

    /**
     * Re-applies full screen on the UI thread and checks isFullScreen there, so the check sees the
     * activity's state when the task runs.
     */
    public static void reEnterFullScreen() {
        FBReader fbreader = getFbReader();
        if (fbreader == null) {
            return;
        }
        fbreader.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fbreader != null && fbreader.isFullScreen()) {
                    fbreader.hideSystemBars();
                    fbreader.enterFullScreen();
                }
            }
        });
    }

    /**
     * Shows the network error toast through the helper; a null context drops it.
     */
    public static void showNetworkErrorToast(Context context) {
        if (context == null) {
            return;
        }


        NetworkStateHelper.showToast(context,
                ParamBuilder.key("toastType").value("normal").build(),
                ParamBuilder.key("errorMessage").value("wifiDataError").build());

    }

    /**
     * Falls back to 0 when no page exists, which callers cannot tell apart from chapter 0.
     */
    public static int getCurChapterIndex() {
        ZLTextPage curPage = ReaderUtility.getCurPage();
        return (curPage != null ? curPage.chapterIndex : 0);
    }

    public static void setCurAdPageId(String pageId) {
        notifyHost("setCurPageId", pageId);
    }

    /**
     * Platform touch slop in pixels for the widget's context, or 0 when there is no widget.
     */
    public static int getSysSlopValue() {
        Context ctx = getViewContext();
        if (ctx == null) {
            return 0;
        }
        return ViewConfiguration.get(ctx).getScaledTouchSlop();
    }

    /**
     * Context of the reader widget; the toast, slop, network and hint helpers use it and bail out
     * when it is null.
     */
    public static Context getViewContext() {
        ZLAndroidWidget widget = getWidget();
        if (widget == null) {
            return null;
        }
        return widget.getContext();
    }

    /**
     * Maps the app's theme name to a banner background colour string. Unknown themes, a null app
     * and an empty theme all get the same value as "simple".
     */
    public static String getReaderBannerColor() { //返回不同主题对应的底色
        String colorValue = "simple";
        try {
            FBReaderApp readerApp = getFBReaderApp();
            if (readerApp == null) {
                return "#fefef7";
            }
            String readerTheme = readerApp.getCurrentTheme();
            if (TextUtils.isEmpty(readerTheme)) {
                return "#fefef7";
            }
            switch (readerTheme) {
                case "defaultDark":
                    colorValue = "#1a1a1a";
                    break;
                case "simple":
                    colorValue = "#fefef7";
                    break;
                case "parchment":
                    colorValue = "#fcf2e9";
                    break;
                case "darkyellow":
                    colorValue = "#ddbf93";
                    break;
                case "eye_friendly":
                    colorValue = "#edf7e9";
                    break;
                case "memory":
                    colorValue = "#fbf4f2";
                    break;
                default:
                    colorValue = "#fefef7";
                    break;
            }
        } catch (Exception e) {
        }
        return colorValue;
    }

    /**
     * Reads the theme through ReaderManager.invoke. Themes not listed keep the default, and any
     * failure, including a null theme, is printed and returns the default.
     */
    public static String getReaderAdCardColor(Context context) { // 普通卡片广告特殊处理
        String colouredPanelBackground = "#99FFFFFF";
        try {
            String theme = (String) ReaderManager.getInstance(context).invoke("getReaderTheme");

            if (theme.equalsIgnoreCase("defaultDark")) {
                colouredPanelBackground = "#1A1A1A";
            } else if (theme.equalsIgnoreCase("eye_friendly")
                    || theme.equalsIgnoreCase("parchment")
                    || theme.equalsIgnoreCase("memory")) {
                colouredPanelBackground = "#66FFFFFF";
            } else if (theme.equalsIgnoreCase("darkyellow")) {
                colouredPanelBackground = "#33FFFFFF";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return colouredPanelBackground;
    }

    /**
     * Returns black for the dark theme, the reader's own background colour for the listed light
     * themes, and white for any other theme or when there is no app. Exceptions such as a null
     * theme also fall back to white.
     */
    public static int getAdBgColorByTheme(Context context) {
        int color = Color.WHITE;
        try {
            FBReaderApp readerApp = getFBReaderApp();
            if (readerApp == null) {
                return Color.WHITE;
            }
            String theme = readerApp.getCurrentTheme();
            int bgColor = ReaderManager.getInstance(context).getReaderBackgroundColor();

            if (theme.equalsIgnoreCase("defaultDark")) {
                color = Color.BLACK;
            } else if (theme.equalsIgnoreCase("simple")
                    || theme.equalsIgnoreCase("eye_friendly")
                    || theme.equalsIgnoreCase("parchment")
                    || theme.equalsIgnoreCase("memory")
                    || theme.equalsIgnoreCase("darkyellow")
                    || theme.equalsIgnoreCase("lite_green")
                    || theme.equalsIgnoreCase("lite_yellow")
                    || theme.equalsIgnoreCase("lite_pick")) {
                color = bgColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    /**
     * Identity colour matrix: each channel passes through unchanged, so the day filter leaves
     * colours as they are.
     */
    public static ColorMatrixColorFilter createDayColorFilter() {
        return new ColorMatrixColorFilter(new float[]{
                1.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
    }

    public static ColorMatrixColorFilter createNightColorFilter() {
        // 颜色通道减半，透明度不变
        return new ColorMatrixColorFilter(new float[]{
                0.5F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.5F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.5F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
    }

    /**
     * True only when the host replies "1" to "need_show_ad" for this chapter id.
     */
    public static boolean needShowAd(String cid) {
        ReaderManagerCallback readerManagerCallback = getReaderManagerCallback();
        if (readerManagerCallback == null) {
            return false;
        }
        return STATE_POSITIVE.equals(readerManagerCallback.notifyHost("need_show_ad", cid));
    }

    /**
     * Builds a countdown text from the hint plus localized prefix and unit strings, with
     * expireTime in epoch seconds. With one minute or less left it returns null. Without a view
     * context it returns the hint unchanged, without the prefix.
     */
    public static String generateTempFreeHint(String hint, long expireTime) {
        StringBuilder actCenterFree = new StringBuilder();
        Context context = getViewContext();
        if (context == null) {
            return hint;
        }
        // The prefix is appended before the expiry check, so it appears in every non-null result
        // built from a context.
        hint = hint + context.getResources().getString(R.string.bdreader_free_doc_prefix);

        long remainTime = expireTime - (System.currentTimeMillis() / 1000);
        if (remainTime <= 60) {
            return null;
        }
        // Example: 7384 seconds left gives 123 minutes, shown as 2 hours and 3 minutes. 100000
        // seconds left gives 1666 minutes and 27 hours, shown as 1 day and 3 hours with the
        // minutes dropped.
        long minute = remainTime / 60;
        String DMinute = context.getResources().getString(R.string.bdreader_free_doc_minute);
        if (minute < 60) {
            actCenterFree.append(hint).append(minute).append(DMinute);
        } else {
            long hour = minute / 60;

            minute = minute - 60 * hour;

            String DHour = context.getResources().getString(R.string.bdreader_free_doc_hour);
            if (hour >= 24) {//天
                long day = hour / 24;
                String DDay = context.getResources().getString(R.string.bdreader_free_doc_day);
                actCenterFree.append(hint).append(day).append(DDay).append(hour - 24 * day).append(DHour);
            } else {//小时+分钟
                actCenterFree.append(hint).append(hour).append(DHour).append(minute).append(DMinute);
            }
        }
        return actCenterFree.toString();
    }

    /**
     * A host sign without a separator is returned as is, "text:expire" becomes a countdown through
     * generateTempFreeHint, and three or more parts are again returned unchanged. Example: with a
     * view context, "free:abc" parses abc as -1, the expiry is already past, and the result is
     * null.
     */
    public static String processActCenterSign() {
        ReaderManagerCallback readerManagerCallback = getReaderManagerCallback();
        if (readerManagerCallback == null) {
            return "";
        }
        String actCenterSign = readerManagerCallback.getActCenterSign();

        if (TextUtils.isEmpty(actCenterSign)) {
            return "";
        }
        String[] split = actCenterSign.split(DOC_SEPARATOR);
        if (split.length == 1) {
            return actCenterSign;
        } else if (split.length == 2) {
            return ReaderUtility.generateTempFreeHint(split[0], safeToLong(split[1]));
        } else {
            return actCenterSign;
        }
    }

    /**
     * Returns -1 for an empty or non-numeric string, which generateTempFreeHint then treats as
     * already expired.
     */
    public static long safeToLong(String timeRemain) {
        if (!TextUtils.isEmpty(timeRemain)) {
            try {
                return Long.valueOf(timeRemain);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * False when no widget context exists, even if the device is online.
     */
    public static boolean isNetworkConnected() {
        Context context = getViewContext();
        if (context == null) {
            return false;
        }
        return NetworkStateHelper.isConnected(context);
    }

    /**
     * Returns the string stored under key in the extra JSON; empty input, malformed JSON and a
     * missing key all give "". Example: {"cid":"12"} with key "cid" gives "12".
     */
    public static String parseChapterExtraInfo(String extra, String key) {
        if (TextUtils.isEmpty(extra) || TextUtils.isEmpty(key)) {
            return "";
        }
        String value = "";
        try {
            JSONObject json = new JSONObject(extra);
            value = json.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reports a click within 1000 ms of the last accepted click as a double click. Only accepted
     * clicks move lastClickTime, so a burst is measured from its first click. Example: clicks at
     * 0, 600 and 1200 ms give false, true, false. A clock that went backwards gives a negative
     * diff and the click is accepted.
     */
    public static boolean isFastDoubleClick() {
        long curTime = System.currentTimeMillis();
        long diff = curTime - ReaderUtility.lastClickTime;
        final boolean result = 0 < diff && diff < 1000;
        if (!result) {
            ReaderUtility.lastClickTime = curTime;
        }
        return result;
    }

    /**
     * No shift while the ad view is showing. Otherwise the move is allowed unless the ad manager
     * is in its to-bitmap state for a forward move or its from-bitmap state for a backward one.
     */
    public static boolean needShift(boolean isNext) {

        boolean conNotShowBanner = false;
        AbstractReaderViewManager adViewManager = ReaderAdViewManager.getInstance();
        if (adViewManager.isAdViewShowing()) {
            return false;
        }
        if (isNext) {
            conNotShowBanner = adViewManager.isToBitmap();
        } else {
            conNotShowBanner = adViewManager.isFromBitmap();
        }
        return !conNotShowBanner;
    }

    public static boolean isFirstLoadChapter() {
        return firstLoadChapter;
    }

    /**
     * Banner height in pixels for the chapter's gid, or 0 when the host puts that gid in the
     * reward group or no callback exists.
     */
    public static int getBannerAdHeightByChapterIndex(int preChapterIndex) {
        int height = 0;
        ReaderManagerCallback readerManagerCallback = getReaderManagerCallback();
        if (readerManagerCallback == null) {
            return height;
        }
        boolean inRewardGroup = readerManagerCallback.isInEvaReward(GidUtils.getGid(preChapterIndex));
        if (!inRewardGroup) {
            height = ReaderUtility.getBannerAdHeight();
        }
        return height;
    }

    public static void setFirstLoadChapter(boolean isFirst) {
        ReaderUtility.firstLoadChapter = isFirst;
    }


    /**
     * The always-keep-screen-on flag takes precedence. Otherwise the user's screen protect setting
     * is applied only on Android M or later: Never keeps the screen on, and any other value sets a
     * screen-off timeout from the enum's Time.
     */
    public static void setScreenProtectTimeForAndroidM() {
        final FBReader fbreader = getFbReader();
        if (fbreader == null) {
            return;
        }
        if (ZLAndroidViewFlags.alwaysKeepScreenOn) {
            fbreader.keepScreenOn();
        } else {
            FBReaderApp fbReaderApp = getFBReaderApp();
            if (!APIUtils.hasM() || fbReaderApp == null) {
                return;
            }
            ReaderBaseEnum.ScreenProtectTime screenProtectTime = fbReaderApp.readerSettings.getScreenProtectTime();
            if (screenProtectTime == ReaderBaseEnum.ScreenProtectTime.Never) {
                fbreader.keepScreenOn();
            } else {
                fbreader.setScreenOffTimeout((long) screenProtectTime.Time);
            }
        }
    }

    /**
     * Any state other than STOP counts as playing; no app or no voice manager means not playing.
     */
    public static boolean isVoicePlaying() {
        FBReaderApp readerApp = getFBReaderApp();
        if (readerApp != null) {
            VoicePlayManager voicePlayManager = readerApp.voicePlayManager;
            if (voicePlayManager != null
                    && !(voicePlayManager.getPlayState() == VoicePlayManager.VoicePlayState.STOP)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turn-page events go to the host as "0" for automatic turns and "1" for manual ones.
     */
    public static void onTurnPageByAuto() {
        notifyHost("reader_on_turn_page", String.valueOf(0));
    }

    public static void onTurnPageByHand() {
        notifyHost("reader_on_turn_page", String.valueOf(1));
    }

    /**
     * Calls a vendor notch helper by reflection through the context's class loader, so it works
     * only where that class exists. Any failure, including a null context, is logged by its kind
     * and yields false. Success returns the helper's answer without logging.
     */
    public static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        String exceptionName = "hasNotchInScreen Exception";
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass(
                    "com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen"); // 反射API对应的方法
            return (Boolean) get.invoke(HwNotchSizeUtil);

        } catch (ClassNotFoundException e) {
            exceptionName = "hasNotchInScreen ClassNotFoundException";
        } catch (NoSuchMethodException e) {
            exceptionName = "hasNotchInScreen NoSuchMethodException";
        } catch (Exception e) {
            // do nothing
        }

        ReaderLog.e("ReaderUtility", exceptionName);

        return ret;
    }

    /**
     * 获取刘海实际宽高
     *
     * @param context
     * @return int[0]值为刘海宽度 int[1]值为刘海高度
     */
    public static int[] getNotchSize(Context context) {
        // The default {0, 0} is returned whenever the reflective call fails; unlike
        // hasNotchInScreen, failures here are logged with Log.e instead of ReaderLog.
        int[] ret = new int[]{0, 0};
        String exceptionName = "getNotchSize Exception";
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass(
                    "com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize"); // 反射API对应的方法
            return (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            exceptionName = "getNotchSize ClassNotFoundException";

        } catch (NoSuchMethodException e) {
            exceptionName = "getNotchSize NoSuchMethodException";

        } catch (Exception e) {
            // do nothing
        }

        Log.e("ReaderUtility", exceptionName);

        return ret;
    }

    /**
     * Height of the page's text plus the text view's extra height, capped at pageHeight; a page
     * with no lines gets the full pageHeight. Example: lines of 900 plus an extra 20 on an 880
     * page give 880.
     */
    public static int getPageHeightInSight(ZLTextPage page, int pageHeight) {
        if (page == null) {
            return 0;
        }
        int textHeight = getPageHeight(page);
        if (textHeight <= 0) {
            return pageHeight;
        }
        getPageLineInfo(page);
        ZLTextView textView = getZLTextView();
        int thinkCount = (textView != null ? textView.getExtraHeight() : 0);
        return Math.min(textHeight + thinkCount, pageHeight);
    }

    /**
     * Pixel sizes come from dimension resources through the shared library instance, so they
     * follow the device's screen density.
     */
    public static int getBannerAdHeight() {
        int height = ((ZLibrary) ReaderBaseLibrary.Instance()).getDimensionPixelSize(R.dimen.dimen_52_5dp);
        return height;
    }

    public static int getBannerBottomMargin() {
        return ((ZLibrary) ReaderBaseLibrary.Instance()).getDimensionPixelSize(R.dimen.dimen_34dp);
    }
}
