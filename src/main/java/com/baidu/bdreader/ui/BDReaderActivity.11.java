package com.baidu.bdreader.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.bdnetdisk.note.INoteEventListener;
import com.baidu.bdreader.charge.ChargeManeger;
import com.baidu.bdreader.charge.IChargeListener;
import com.baidu.bdreader.charge.model.ChapterInfoModel;
import com.baidu.bdreader.charge.model.DictFileInfoModel;
import com.baidu.bdreader.manager.ICallback;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.theme.BDBookThemeConstants;
import com.baidu.bdreader.theme.BDBookThemeManager;
import com.baidu.bdreader.tts.listenr.IBDListenBookListener;
import com.baidu.bdreader.tts.listenr.ITTSListener;
import com.baidu.bdreader.tts.listenr.OnSelectedListener;
import com.baidu.bdreader.ui.listener.IBookMarkEventListener;
import com.baidu.bdreader.ui.listener.ILayoutEventlistener;
import com.baidu.bdreader.ui.listener.IReaderHistroyEventListener;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.FileUtil;
import com.baidu.bdreader.utils.MathUtils;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.novel.basecomponent.thread.HandlerTaskExecutor;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import com.baidu.netdisk.tts.speechsynthesizer.TTSPlayerManager;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 阅读器实现页面.
 */
public class BDReaderActivity extends Activity implements
        IChargeListener, ITTSListener, BDReaderMenuInterface.IBookMarkCatalogListener, ILayoutEventlistener {
    public static WKBook mWkBook;

    public static ArrayList<DictFileInfoModel> mDictFileInfos;
    public static int mFullScreenCount = 0;

    public static int preFileCount = 0;

    public SlideFlipViewPager mViewPager = null;
    public static int mScreenIndex;
    // 当前是否处于全文搜索模式
    public static boolean mIsSearchMode = false;

    private static INoteEventListener mINoteEventListener = null;
    // 书架图书记录更新的接口
    private static IBookMarkEventListener mIBookMarkEventListener = null;
    private static IReaderHistroyEventListener mIReaderHistroyEventListener = null;
    private static IBDListenBookListener mIListenBook = null;

    // 图书类型 BOOK_TYPE_TXT， BOOK_TYPE_COMIC， BOOK_TYPE_COMPETITION
    public static int bookType = -1;
    private LayoutManager mLayoutManager;
    private View mListenMenuLocation;
    /**
     * The hash code is added to the tag so that log lines from different activity instances can be
     * told apart.
     */
    private final String TAG = "NetdiskNovel/BDReaderActivity" + hashCode();
    private int mRetry = 0;
    private boolean mListenSwitch = false;
    private boolean mIsAutoFlipSwitch = false;
    private boolean mUseVolumnForPage = true; // 是否启用音量键翻页
    // 是否已经购买
    private boolean mAlreadyBuy = false;

    /**
     * 全本是否缓存完成，false 时处于假缓存的阅读模式下
     */
    private boolean mFullBookCompleted = false;

    private Toast mToast = null;
    public static boolean isHoleScreen = false;  //是否刘海屏手机
    public static int[] holeSize;  //刘海屏的大小

    private static boolean isAndroidPHoldScreenFit = false;  //如果是刘海屏手机，是否留海屏全屏适配

    private static boolean isMeizuScreenPhone = false;   //是否是魅族刘海屏手机
    private static boolean isUseMZPhoneHolescreenArea = false;

    private static int mFileType = 0;  //0：简版 1：全版
    /**
     * 展示发声切换菜单
     */
    private void showSpeakMenu() {
        // mIListenBook is not null-checked here, while every callback below checks it.
        mIListenBook.showSpeakMenu(this, mListenMenuLocation, ConfigManager.getInstance().getCurrentTimer(),
                new OnSelectedListener() {

                    @Override
                    public void onVoiceChange(final ConfigManager.Speaker speaker, final ICallback callback) {
                        if (NetDiskEvent.ibdReaderEventListener != null) {
                            NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(22, -1));
                        }
                        LogUtil.i(TAG, "onVoiceChange speaker.getId() = " + speaker.getId());
                        // The callback is completed on the UI thread. A voice counts as ready only
                        // when it has a non-empty save path.
                        HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callback) {
                                    if (!TextUtils.isEmpty(speaker.getSavePath())) {
                                        callback.onSuccess(0, speaker);
                                    } else {
                                        callback.onFail(0, speaker);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onSpeedChange(final int speed, final ICallback callback) {
                        LogUtil.i(TAG, "onSpeedChange， speed = " + speed);
                        // The speech rate is set off the UI thread before success is reported.
                        // Success is always reported once that call returns.
                        HandlerTaskExecutor.executeTask(new Runnable() {
                            @Override
                            public void run() {
                                TTSPlayerManager.getInstance().setSpeechRate(speed);
                                if (null != callback) {
                                    callback.onSuccess(0, null);
                                }
                            }
                        });
                    }

                    @Override
                    public void onSleepChange(ConfigManager.TimerItem timerItem) {
                        LogUtil.i(TAG, "onSleepChange, sleepTime = " + timerItem.getValue());
                        ConfigManager.getInstance().setCurrentTimer(timerItem.getValue());

                        // A timer value of 0 or less cancels auto-exit, which is passed on as -1
                        // minutes. Positive values are minutes until exit.
                        if (timerItem.getValue() <= 0) {
                            //更新定时模块事件
                            if (mIListenBook != null) {
                                mIListenBook.timeOut(-1, TimeUnit.MINUTES);
                            }
                            toast(R.string.listen_cancel_auotexit);
                        } else {
                            toast(R.string.listen_auto_exit_time, timerItem.getValue() + "");
                            if (mIListenBook != null) {
                                mIListenBook.timeOut(timerItem.getValue(), TimeUnit.MINUTES);
                            }
                        }
                    }

                    @Override
                    public void onExitListen() {
                        LogUtil.i(TAG, "onExitListen");
                        if (NetDiskEvent.ibdReaderEventListener != null) {
                            NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(23, -1));
                        }

                        if (null != mIListenBook) {
                            mIListenBook.stopSpeak(BDReaderActivity.this);
                        }
                    }

                    @Override
                    public void onMenuVisibilityChange(boolean isShow) {
                        LogUtil.i(TAG, "onMenuVisibilityChange , isShow = " + isShow);
                    }

                    @Override
                    public void onPlayOrPause(ImageView v) {
                        LogUtil.i(TAG, "onPlayOrPause");
                        if (null != mIListenBook) {
                            mIListenBook.onPlayOrPause(v);
                        }
                    }

                    @Override
                    public void onPreChapter() {
                        LogUtil.i(TAG, "onPreChapter");
                        if (null != mIListenBook) {
                            mIListenBook.onPreChapter();
                        }
                    }

                    @Override
                    public void onNextChapter() {
                        LogUtil.i(TAG, "onNextChapter");
                        if (null != mIListenBook) {
                            mIListenBook.onNextChapter();
                        }
                    }
                });
    }

    public void toast(final int resId) {
        toast(getString(resId), false);
    }

    private void toast(final int resId, final Object... args) {
        toast(String.format(getString(resId), args), false);
    }

    /**
     * Any toast still showing is cancelled first, so rapid messages replace each other instead of
     * queuing. Posting through runOnUiThread lets this be called from any thread.
     */
    private void toast(final String msg, boolean isLong) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    try {
                        mToast.cancel();
                    } catch (Exception e) {
                    }
                }
                if (isLong) {//如果true 显示更久
                    mToast = Toast.makeText(BDReaderActivity.this, msg, Toast.LENGTH_LONG);
                } else {
                    mToast = Toast.makeText(BDReaderActivity.this, msg, Toast.LENGTH_SHORT);
                }
                mToast.show();
            }
        });
    }

    /**
     * 获取到当前的章节ID
     *
     * @return 章节ID
     */
    public int getNowChapterId() {
        int chapterId = 0;
        boolean recommandPageScreen = mLayoutManager.recommandPageScreen(mScreenIndex);
        WKBookmark book = mLayoutManager.bookmarkFrom(mViewPager.getCurrentItem(), false);
        // The chapter id is resolved differently for fake-cache reading and full-book reading. In
        // fake-cache mode, when dictionary file info exists, the file index of the current
        // bookmark is returned as the id.
        if (!mFullBookCompleted) {
            if (mDictFileInfos != null && mDictFileInfos.size() > 0) {
                ChapterInfoModel model = null;
                // A bookmark whose file index falls outside mDictFileInfos falls back to a lookup
                // by screen index. A recommendation page shifts that lookup back by one screen.
                if (book != null && book.mFileIndex < mDictFileInfos.size()) {
                    DictFileInfoModel trunk = mDictFileInfos.get(book.mFileIndex);
                    // A negative catalogBeginID marks a file with no catalog entry, so a
                    // placeholder model is used to keep the bookmark branch from returning 1.
                    if (trunk.catalogBeginID >= 0) {
                        model = ChargeManeger.instance()
                                .getChapterInfo(trunk.catalogBeginID);
                    } else {
                        model = new ChapterInfoModel(0, 0);
                    }
                } else {
                    model = ChargeManeger.instance()
                            .getChapterInfoModel(recommandPageScreen ? mScreenIndex - 1 : mScreenIndex);
                }
                if (book != null && model != null) {
                    if (book.mFileIndex < mDictFileInfos.size()) {
                        chapterId = book.mFileIndex;
                    } else {
                        chapterId = model.id;
                    }
                } else {
                    // If either the bookmark or the model is missing, chapter 1 is used.
                    chapterId = 1;
                }
            } else if (mFullBookCompleted == false) {
                // 假缓存已阅读内容， mScreenIndex 当前页
                ChapterInfoModel model = ChargeManeger.instance().getChapterInfoModel(mScreenIndex);
                if (model != null) {
                    chapterId = model.id;
                }
            }


        } else {
            // When the full book is cached, the chapter comes from the bookmark. If no model is
            // found, the result defaults to 1.
            ChapterInfoModel model = ChargeManeger.instance().getChapterInfoModel(book);

            if (model != null) {
                chapterId = model.id;
            } else {
                chapterId = 1;
            }
        }

        return chapterId;
    }

    // 查看是否再听书或者自动翻页中
    public boolean isListenOrFlipAuto() {
        return mListenSwitch || mIsAutoFlipSwitch;
    }

    // 查看是否是听书开关打开
    public boolean isListenSwitchEnable() {
        return mListenSwitch;
    }

    // 设置章节是否可以购买
    public void setAutoBuyState(boolean canBuy) {
        if (mLayoutManager != null) {
            mLayoutManager.setAutoBuyState(canBuy);
        }
    }

    private void tryBeginAutoBuy() {
        // Auto-buy is skipped while listening or in full-text search mode. The retry counter is
        // reset before every new attempt.
        if (mListenSwitch) {
            return;
        } else if (mIsSearchMode) {
            return;
        }

        if (mLayoutManager.needAutoBuy()) {
            mRetry = 0;
            gotoAutoBuy();
        }
    }

    @Override
    public void autoBuyAlready(int[] indexs) {
        // Each purchased index renames the placeholder file at the first paid chapter slot to
        // "<index>.json". The loop stops at the first index beyond the file list, so every later
        // index is ignored.
        for (int i : indexs) {
            if (i >= mWkBook.mFiles.length) {
                break;
            }
            String fileName = i + ".json";
            // The slot is read again on every pass. Each replace therefore acts on the same entry,
            // and only the first replacement can still contain the placeholder name.
            int firstBuyFileIndex = mLayoutManager.getFirstBuyCharpterFileIndex();
            String newFileName = mWkBook.mFiles[firstBuyFileIndex].replace(
                    "chapterbuypage.json", fileName);
            //刷新出buy界面之后第一个付费章节的索引
            mWkBook.mFiles[firstBuyFileIndex] = newFileName;
        }

        // This null check comes after mLayoutManager has already been used in the loop above.
        if (mLayoutManager == null) {
            return;
        }
        int changeFile = mLayoutManager.getFirstBuyCharpterFileIndex();
        boolean isShort = mFileType == 0 ? true : false;
        int length = indexs.length;
        if (mLayoutManager != null) {
            // The layout is rebuilt from the first paid slot, covering as many files as were
            // bought. Chapter level info is requested as the short version when mFileType is 0.
            mLayoutManager.reInitLayoutmanager(mWkBook.mFiles, changeFile, length,
                    ChargeManeger.instance().getChapterLevel1Info(mWkBook.mAllFileCount, isShort));
        }
    }

    @Override
    public void hanging() {

        if (null != mViewPager) {
            mViewPager.setForbitTouch(true);
        }
    }

    @Override
    public void dontHanging() {
        if (null != mViewPager) {
            mViewPager.setForbitTouch(false);
        }
    }

    @Override
    public int getFirstBuyChapterFileIndex() {
        if (mLayoutManager != null) {
            return mLayoutManager.getFirstBuyCharpterFileIndex();
        }

        return 0;
    }

    @Override
    public int getBuyChapterIndex() {
        if (mLayoutManager == null) {
            return 0;
        } else {
            // The index is converted to a 1-based chapter position by removing the preFileCount
            // leading files. For example, a file index of 5 with 2 leading files gives 4.
            return mLayoutManager.getFirstBuyCharpterFileIndex() - preFileCount + 1;
        }
    }

    /**
     * 更新是否用音量键翻页
     */
    private void updateVolumnUsage() {
        mUseVolumnForPage = BDReaderPreferenceHelper.getInstance().getBoolean("volumn_for_page", true);
    }

    public static void setIsHoleScreenPhone(boolean isHole) {
        isHoleScreen = isHole;
    }

    public static void setAndroidPHoleScreenFit(boolean isfit) {
        isAndroidPHoldScreenFit = isfit;
    }

    public static void setScreenHoleSize(int[] size) {
        holeSize = size;
    }

    public static void setIsMeizuScreenPhone(boolean isMezu) {
        isMeizuScreenPhone = isMezu;
    }

    public static void setIsUseMZPhoneScreenHoleArea(boolean isUseHoleArea) {
        isUseMZPhoneHolescreenArea = isUseHoleArea;
    }

    private String matchDefineStyle() {

        String preDefineStyle = BDBookThemeManager.getDefineStyleFileName();
        String definStyle = "";

        if (0 == preDefineStyle.indexOf("assets://")) {
            definStyle = FileUtil.textFromFile(getApplicationContext(), preDefineStyle.substring(9));
        } else if (0 == preDefineStyle.indexOf("file://")) { //当在使用sd卡中定制化皮肤时
            definStyle = FileUtil.textFromFile(preDefineStyle.substring(7));

        } else {
            definStyle = FileUtil.textFromFile(preDefineStyle);
        }
        return matchDefineStyle(definStyle);
    }

    private String matchDefineStyle(String deftStyle) {
        // This compares references, so only the null check and an interned empty literal return
        // early. Any other empty string reaches the JSON parser, the exception is caught, and ""
        // is returned.
        if (null == deftStyle || deftStyle == "") {
            return "";
        }
        String moveContent = "";
        try {
            JSONObject defStyle = new JSONObject(deftStyle);
            JSONObject newDefStyle = new JSONObject();
            int audio_topic = 1;
            int book_title = 1;
            if (defStyle.has("titlePrioritystyles")) {
                JSONObject titlePrioObj = defStyle.getJSONObject("titlePrioritystyles");
                if (null != titlePrioObj) {
                    audio_topic = getDefineStyleIndex(titlePrioObj.getString("book_title_style"));
                    book_title = getDefineStyleIndex(titlePrioObj.getString("novel_title_style"));
                }
            }

            if (defStyle.has("titlestyles")) {
                JSONObject titleObj = defStyle.getJSONObject("titlestyles");

                JSONObject selectTitleObj = null;

                String selectTitle = "style";
                int titleStyleIndex = 1;
                // bookType 1 uses the index from book_title_style and bookType 2 uses the one from
                // novel_title_style. Any other type uses style1.
                if (bookType == 1) {
                    titleStyleIndex = audio_topic;
                } else if (bookType == 2) {
                    titleStyleIndex = book_title;
                } else {
                    titleStyleIndex = 1;
                }

                selectTitle += String.valueOf(titleStyleIndex);

                if (titleObj.has(selectTitle)) {
                    selectTitleObj = titleObj.getJSONObject(selectTitle);
                    if (null != selectTitleObj) {
                        if (selectTitleObj.has("preimage")) {
                            JSONObject preImageObj = selectTitleObj.getJSONObject("preimage");
                            if (null != preImageObj) {
                                preImageObj.put("url", "file://" + BDBookThemeConstants.DEFINEFILE_FOLODER + File
                                        .separator + selectTitle + File.separator + preImageObj.getString("url"));
                            }
                        }

                        if (selectTitleObj.has("singlepage")) {
                            JSONObject preImageObj = selectTitleObj.getJSONObject("singlepage");
                            if (null != preImageObj) {
                                preImageObj.put("url", "file://" + BDBookThemeConstants.DEFINEFILE_FOLODER + File
                                        .separator + selectTitle + File.separator + preImageObj.getString("url"));
                            }
                        }

                        if (selectTitleObj.has("text")) {
                            JSONObject mtextJson = selectTitleObj.getJSONObject("text");
                            // Split characters are copied onto the chosen style only when its text
                            // asks for breaktitle. getBoolean throws if that key is absent, and
                            // the catch then returns "".
                            if (mtextJson.getBoolean("breaktitle") && titleObj.has("titlesplitchar")) {
                                JSONObject splitCharJson = titleObj.getJSONObject("titlesplitchar");
                                if (splitCharJson.has("beginchar")) {
                                    selectTitleObj.put("beginchar", splitCharJson.getString("beginchar"));
                                }

                                if (splitCharJson.has("arabicnum")) {
                                    selectTitleObj.put("arabicnum", splitCharJson.getString("arabicnum"));
                                }

                                if (splitCharJson.has("chinesenum")) {
                                    selectTitleObj.put("chinesenum", splitCharJson.getString("chinesenum"));
                                }

                                if (splitCharJson.has("romannum")) {
                                    selectTitleObj.put("romannum", splitCharJson.getString("romannum"));
                                }

                                if (splitCharJson.has("piece")) {
                                    selectTitleObj.put("piece", splitCharJson.getString("piece"));
                                }

                                if (splitCharJson.has("split")) {
                                    selectTitleObj.put("split", splitCharJson.getString("split"));
                                }
                            }
                        }
                    }
                    // The key is spelled "titlesytle". It is written only when the selected style
                    // exists, otherwise the output is an empty JSON object.
                    newDefStyle.put("titlesytle", selectTitleObj);
                }
            }
            moveContent = newDefStyle.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moveContent;
    }

    /**
     * The first comma-separated number is used. "3,5" gives 3, ",5" gives 1, and an empty string,
     * null or a value below 1 gives 1. Text that is not numeric throws NumberFormatException.
     */
    private int getDefineStyleIndex(String preStr) {

        int localStyleId = 1;

        if (preStr != null && !preStr.isEmpty()) {
            int index = preStr.indexOf(",");
            int titleStyleRandomIndex;
            if (index == -1) {
                titleStyleRandomIndex = Integer.parseInt(preStr);
            } else if (index == 0) {
                titleStyleRandomIndex = 1;
            } else {
                titleStyleRandomIndex = Integer.parseInt(preStr.substring(0, index));
            }
            localStyleId = titleStyleRandomIndex > 0 ? titleStyleRandomIndex : 1;
        }

        return localStyleId;
    }

    public boolean isBottomADType() {
        if (mAlreadyBuy) {
        }
        return false;
    }

    /**
     * 根据ChapterInfoModel内部变量判断现在是否要展示底部广告条
     *
     * @return true 默认展示广告
     */
    private boolean isCurrentCapterCanShow() {
        ChapterInfoModel model = ChargeManeger.instance().getChapterInfoModel(mScreenIndex);
        if (model == null) {
            return false;
        }
        int hasChapterAd = model.getHasAd();
        // -1 means the chapter has no setting and is treated as showing the ad. Any value other
        // than -1, 0 or 1 hides it, as does a missing model.
        switch (hasChapterAd) {
            case -1:// 未配置是否显示字段，请按默认走
                return true;
            case 0:
                return false;
            case 1:
                return true;
        }
        return false;
    }

    @Override
    public void changeAdToScreenAdd() {
        setAdAddType(0);
    }

    /**
     * These listeners are static, so they outlive the activity instance and must be cleared
     * explicitly.
     */
    public void releaseStaticListeners() {
        mIBookMarkEventListener = null;
        mIReaderHistroyEventListener = null;
        mINoteEventListener = null;
    }

    public boolean isReadBookEnd(String uri, double percent, int getScreenIndex, double minRate) {
        boolean isEnd = false;

        if (null != mWkBook) {
            if (!TextUtils.isEmpty(mWkBook.mUri) && !TextUtils.isEmpty(uri) && uri.equals(mWkBook.mUri)) {
                if (!mFullBookCompleted) {
                    // In fake-cache mode the end of the book can never be reported, whatever the
                    // percent.
                    return false;
                } else if (BDReaderActivity.mFullScreenCount != 0 && mScreenIndex < BDReaderActivity.mFullScreenCount) { //代表真实进度  全文缓存
                    //根据setPagePercent 和ScreenIndex 以及FullScreenCount 算进度比较
                    int realIndex = (int) (BDReaderActivity.mFullScreenCount * percent) + getScreenIndex;
                    double bookNewPagePercent = (double) realIndex / BDReaderActivity.mFullScreenCount;
                    bookNewPagePercent = MathUtils.getDoubleWithPoint(bookNewPagePercent, 3);
                    if (bookNewPagePercent >= minRate) {
                        isEnd = true;
                    }
                }
            }
        }

        return isEnd;

    }

    /**
     * 比较传递过来的进度  和本地真实的进度 取最大值返回
     */
    public double getBookPagePercent(String uri, double percent, int getScreenIndex) {
        double pecent = percent;
        // Unlike isReadBookEnd, this reads mWkBook.mUri without checking mWkBook for null first.
        if (!TextUtils.isEmpty(mWkBook.mUri) && !TextUtils.isEmpty(uri) && uri.equals(mWkBook.mUri)) {
            // In fake-cache mode mFullScreenCount does not describe the whole book, so the
            // caller's percent is returned as it is.
            if (!mFullBookCompleted) { //假缓存模式
                return percent;
            } else if (BDReaderActivity.mFullScreenCount != 0 && mScreenIndex < BDReaderActivity.mFullScreenCount) { //代表真实进度  全文缓存
                //根据setPagePercent 和ScreenIndex 以及FullScreenCount 算进度比较
                int realIndex = (int) (BDReaderActivity.mFullScreenCount * percent) + getScreenIndex;
                double bookNewPagePercent = (double) realIndex / BDReaderActivity.mFullScreenCount;
                bookNewPagePercent = MathUtils.getDoubleWithPoint(bookNewPagePercent, 3);
                // The caller's percent is never lowered: the larger of it and the recomputed value
                // wins, and the result is capped at 1.0 because realIndex can run past
                // mFullScreenCount.
                pecent = bookNewPagePercent >= percent ? bookNewPagePercent : percent;
                if (pecent >= 1.0) {
                    pecent = 1.0;
                }

            }
        }

        return pecent;
    }


    /**
     * 传递的是老版本的数据字段，没有传递进度  传递的是百分比  也需要 ScreenIndex 以及FullScreenCount 重新计算进度
     */
    public double getOldVersionBookPagePercent(String uri, int getScreenIndex) {
        double pecent = 0.0;
        if (null != mWkBook && !TextUtils.isEmpty(mWkBook.mUri) && !TextUtils.isEmpty(uri) && uri.equals(mWkBook.mUri)) {
            //这种情况 假缓存进度都不对  认为是0吧
            if (!mFullBookCompleted) { //假缓存模式
                return 0.0;
            } else if (BDReaderActivity.mFullScreenCount != 0 && mScreenIndex < BDReaderActivity.mFullScreenCount) { //代表真实进度 全文缓存
                // Old-format callers send only a screen index. Example: with 200 screens and
                // getScreenIndex 49, this gives 0.245; if mScreenIndex is 59, nowPage is 60 / 200
                // = 0.3 and wins.
                double bookNewPagePercent = (double) getScreenIndex / BDReaderActivity.mFullScreenCount;
                bookNewPagePercent = MathUtils.getDoubleWithPoint(bookNewPagePercent, 3);
                //将当前页的最大值和正常翻到当前一页的进度值比较取最大值
                double nowPage = (double) (mScreenIndex + 1) / BDReaderActivity.mFullScreenCount;
                nowPage = MathUtils.getDoubleWithPoint(nowPage, 3);
                bookNewPagePercent = nowPage > bookNewPagePercent ? nowPage : bookNewPagePercent;
                //代表位于第一页
                if (bookNewPagePercent <= 0.001) {
                    bookNewPagePercent = 0.001;
                } else if (bookNewPagePercent >= 1.0) {
                    bookNewPagePercent = 1.0;
                }

                pecent = bookNewPagePercent;
            }
        }

        return pecent;
    }

    /**
     * 购完书移除底部广告
     */
    public void alreadyBuyRemoveBottomAd() {
        try {
            if (isBottomADType()) {
                releaseBottomAdView();
                mAlreadyBuy = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
