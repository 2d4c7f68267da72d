/*
 * Declares what the reader asks of its host: handling of book start and end, read-flow tracking,
 * text-to-speech playback, ad views and frequencies, bookshelf and login queries, progress saving,
 * lifecycle hooks, and running schemes and commands. It declares signatures only. Results come
 * back as return values or, for some methods, through a listener or a Runnable.
 */
package com.baidu.searchbox.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.searchbox.reader.interfaces.NovelRequestListener;
import com.baidu.searchbox.reader.view.ReaderMenu;

import java.util.HashMap;
import java.util.List;

import org.geometerplus.fbreader.bookmark.BookMarkProto;
import org.json.JSONObject;

/**
 * 阅读器中对Managers的回调接口
 *
 */
public interface ReaderManagerCallback {

    /**
     * Mirrors the three Chapter.StatusType states. Passed to onReaderButtonListener to choose
     * which listener the host returns.
     */
    enum ReaderButtonType {
        /** 默认按钮 */
        DEFAULT,
        /** 登陆引导按钮 */
        NOT_LOGIN,
        /** 支付引导按钮 */
        NOT_PAY
    }

    /**
     * 阅读到书籍末尾时的调用接口
     * @param activity
     * @param record
     * @return
     */
    boolean onReachBookEnd(Context activity, BookInfo record);

    /**
     * 阅读到书籍开头时的调用接口
     * @param activity
     * @param record
     * @return
     */
    boolean onReachBookStart(Context activity, BookInfo record);


    /**
     * @param nid
     * @param survivalTime
     * @param url
     */
    void onStartReadFlow(long nid, boolean survivalTime, String url);

    /**
     * @param nid
     * @param success
     */
    void onEndReadFlow(long nid, boolean success);

    /**
     * @param nid
     * @param increment
     */
    void onAddReadFlow(long nid, long increment);

    /**
     * 获取最后一页后显示的组件view
     * @param bookInfo
     * @return
     */
    View onGetLastPageView(Context activity, BookInfo bookInfo);

    /**
     * Receives the Chapter itself, so the host can read its getFree and getStatus values when it
     * builds the preview.
     */
    View onGetPayPreview(Context activity, Chapter chapter);

    View onGetViewByType(String type, String template);

    /**
     * Same as onGetViewByType, with an extra id.
     */
    View onGetViewByTypeWithId(String type, String id, String template);

    void onDynamicLoadApk(Context activity, Intent intent, boolean allowStartOnly);

    /**
     * The isNid flag is passed along with the BookInfo whose catalog has just loaded.
     */
    void onReaderCatelogLoadComplete(boolean isNid, BookInfo record);

    void onShowAd();

    /**
     * The payload is an untyped Object whose meaning depends on the type string.
     */
    void sendNotify(String type, Object obj);

    void collectWebSite(String url, String extraInfo);

    boolean getCollectWebSiteStatus(String url);

    int getRealTTSMode();

    void syncPlayId(long sourceId);

    int getTTSAdFraq();

    View getView(String position, Object o);

    /**
     * Three flags and an auto-buy tag decide what the host does at exit, together with the book
     * being left.
     */
    void executePiratedExit(boolean isShowAd, boolean isShowAutoBuy, String autoBuyTag, BookInfo mBookInfo);

    void exitHijackLiteActivity(BookInfo data);

    int getCrawlFreq();

    int getFontLevel();

    void liteAdShow(String statisticsCategory);

    String getTraceLog();

    boolean isInEvaReward(String bookId);

    String getActMode();

    String getAutoBuyStatus(long bookId);

    /**
     * The host fills the given LinearLayout for the book rather than returning a view.
     */
    void setPiratedWebsiteWebView(Context context, BookInfo data, LinearLayout layout);

    /**
     * Returns a frequency for each ad rule int; the interface does not define the units.
     */
    int getContentAdFreq(int adRule);

    void getBooksRecommendDatas(String gid, String tag, String source);

    //是否屏蔽底部菜单，true为屏蔽
    boolean disableFooterMenu(int style, BookInfo info);

    /**
     * Takes an ad rule int, like getContentAdFreq, and returns a frequency for chapter ads.
     */
    int getChapterAdFreq(int adRule);

    String getStateByKey(String key);

    void callSearchBox(Context appContext);

    View getNovelAdBannerNaDefaultView(boolean b);

    void getCacheAdInfo(String firstBannerAd, String secondBannerAd, int screenType);

    void onAdViewStateChange(View bannerAddContainer, int status);

    void onAdViewShowInVer(String ad, View ad1);

    /**
     * The host supplies the ReaderMenu for a given book.
     */
    ReaderMenu initMenu(BookInfo data);

    /**
     * The chapter index is passed as a String, unlike Chapter's int index, so callers must convert
     * it.
     */
    List<BookMarkProto.BookMarkList.BookMark> getBookMarkList(String bookId, String chapterIndex);

    /**
     * Returning true means the host handled the exit; isPay tells it whether the book is paid.
     */
    boolean interceptReaderExit(Context context, BookInfo data, boolean isPay);

    ImageView onGetNewImageView(Context context);

    void goBookShelf(Context activity);

    void goNovelChannel(Context activity);

    void adShow(String nid);

    void toastWithTypes(String text, String type);

    String getActCenterSign();

    /**
     * Pairs with onDestroy, both keyed by Context. onStart and onResume take BookInfo instead.
     */
    void onCreate(Context context, Bundle data);

    JSONObject getReadFlowInitialStateFromServer();

    void callPhotoPlugin(Context activity);

    boolean isDaShengSimCard();

    void onDestroy(Context context);

    boolean isFlowing();

    void onGotoNovelDetail(BookInfo data);

    /**
     * Six string fields plus a map for any extra keys.
     */
    void ubc(String uid, String ft, String fid, String ext, String rtg, String cuid,
             HashMap<String, String> other);

    /**
     * The answer arrives through the NovelRequestListener, not as a return value.
     */
    void requestHijack(BookInfo data, NovelRequestListener listener);

    boolean isLogin();

    boolean addToBookShelf(BookInfo data);

    boolean isAddedInBookShelf(long id);

    View onGetReadFlowCouponView(Context activity);

    void onShowContentAd(String statisticsCategory);

    void makeToast(int contentFlag);

    void onCancelPlayTxt();

    /**
     * The host runs the given callback once the speech library's state has been checked, rather
     * than returning a result.
     */
    void onCheckSpeechLibState(Runnable callback);

    void onPausePlayTxt();

    void onPlayTxt(long nid, BookInfo record, String uid, String text);

    void onRefreshPlayTxt();

    void onResumePlayTxt();

    void onLightReaderResume(BookInfo record);

    void onLightReaderCreate();

    /**
     * Returns a BookInfo, with the saved progress, for the record passed in.
     */
    BookInfo loadReadProgress(BookInfo record);

    void onReaderThemeChanged(boolean isNightMode);

    boolean isNovelLimitFree();

    void getPriatedTTSAdData(String categotyId, String srcId);

    boolean isSearchBoxNightMode();

    String getTTSAdContent();

    /**
     * Returns the click listener for the given button type, chapter and book.
     */
    View.OnClickListener onReaderButtonListener(Context appContext, ReaderManagerCallback.ReaderButtonType taskTab, BookInfo data, Chapter chapter);

    boolean isVideoAd();

    void saveReadProgress(BookInfo data, boolean b);

    /**
     * Builds a gid string from a category and a record id; PiratedChapterExtra has a field of the
     * same name.
     */
    String createPiratedGid(String categoryId, String recordId);

    void onStart(BookInfo bookinfo);

    void onResume(BookInfo bookinfo);

    /**
     * A string in, string out channel to the host, keyed by flag.
     */
    String notifyHost(String flag, String value);

    void onSendErrorReport(BookInfo data, Chapter currentChapter);

    void share(Context mContext, String string);

    /**
     * scheme的调用
     * @param context
     * @param androidUrl
     * @param data
     */
    void invokeScheme(Context context, String androidUrl, JSONObject data);

    /**
     * 执行命令
     * @param command
     * @return
     */
    boolean invokeCommand(String command);
}
