package com.baidu.netdisk.component.external.api;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * All reader calls are forwarded to the class named here; the string must match it exactly.
 */
@Caller("com.baidu.netdisk.bdreader.main.external.OpenBookProvider")
public interface OpenBookProviderGen {

    /**
     * 退出阅读器
     */
    void finishBDReader();

    /**
     * @param index 第几本书
     * @param msec   阅读百分比
     * @param fontSize 字体大小
     * @param speed   速度
     * @param pitch   语调
     * @param isChecked 开启语音与否
     */
    void addBDReaderOptionEvent(int index, int msec, int fontSize, int speed, int pitch, Boolean isChecked);

    /**
     * @param index 第几本书
     * @param msec   阅读百分比
     * @param fontSize 字体大小
     * @param speed   速度
     * @param pitch   语调
     * @param isChecked 开启语音与否
     */
    void refreshBDReaderOptionEvent(int index, int msec, int fontSize, int speed, int pitch, Boolean isChecked);

    void startNovelSerivceActivity(Context context);

    /**
     * @param python         小说id
     * @param title          小说title
     * @param downloadType   品易购已购小说的地址
     * @param firstChapterId 大于0，小说从网盘打开，否则从品易购阅读
     * @return 是否打开阅读器
     */
    boolean openBook(Context context, String python, String title, String downloadType, String firstChapterId);

    void openPmallNovel(Context context, String pmallId, String pmallTitle, String pmallUrl, long rid);

    /**
     * The first parameter is named application, so an application context is expected here rather
     * than an Activity.
     */
    void initEnv(Context application, IBDReaderCallBack callback);

    /**
     * 判断readActvity界面是否在前台
     */
    boolean isBDReaderActivityFront();

    /**
     * The book id used here is the same key read back by getReadPercent.
     */
    void setBookPercent(String python);

    /**
     * The percent is returned as a String, so callers must parse it before doing any arithmetic.
     */
    String getReadPercent(String python);

    void setOptionEvents();

    /**
     * The name applicationContext again asks for a long-lived context.
     */
    void initBDReader(Context applicationContext);

    void setNightMode(boolean isNightMode);
}
