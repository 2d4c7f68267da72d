/*
 * Static helpers that fill an Als.AlsBuilder and dispatch one ad statistics log per call for the
 * novel reward-video flow. Each method sets a log type or area and sometimes a page name. Its
 * free-form parameter goes into the extra param only when non-empty. The click, close and generic
 * typed methods read the reader's screen mode from ReaderManager to tag ext1, so they need a
 * Context; the video and area helpers do not. Nothing is kept between calls.
 */
package com.baidu.searchbox.discovery.novel.video;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.reader.ReaderManager;

@Deprecated
public class NovelAdStatLogger {
    /**
     * Ext1 values for the reader screen mode: mode 1 maps to READER_MODE_1, which is "1", and mode
     * 2 maps to READER_MODE_2, which is "0".
     */
    public static final String READER_MODE_1 = "1";
    public static final String READER_MODE_2 = "0";

    /**
     * Discard log with fixed abandon reasons: ext1 carries MATERIAL_ERROR and ext3 carries
     * NOVEL_PAGE_ABANDON, each as its numeric string.
     */
    public static void logDiscard(String param) {
        Als.AlsBuilder builder = new Als.AlsBuilder();
        builder.setType(Als.LogType.DISCARD);
        if (!TextUtils.isEmpty(param))
            builder.setExtraParam(param);
        builder.setExt1(String.valueOf(Als.AdsAbandonType.MATERIAL_ERROR));
        builder.setExt3(String.valueOf(Als.AdsAbandonType.NOVEL_PAGE_ABANDON));
        Als.dispatchLog(builder);
    }

    /**
     * A null page type or area type is skipped, so no page or area name is set on the log.
     */
    public static void logClick(Context context,NovelCustomAls.DaPage pageType, NovelCustomAls.DaArea areaType,String param) {
        Als.AlsBuilder builder = new Als.AlsBuilder();
        if (null != pageType) {
            builder.setPageName(pageType.value);
        }

        if (null != areaType) {
            builder.setAreaName(areaType.value);
        }

        builder.setType(Als.LogType.CLICK);
        if (!TextUtils.isEmpty(param)){
            builder.setExtraParam(param);
        }
        // Screen mode 2 gives ext1 "0" and mode 1 gives "1"; any other mode leaves ext1 unset. The
        // mode is read again for the second branch.
        if(ReaderManager.getInstance(context).getReaderScreenMode()==2){
            builder.setExt1(READER_MODE_2);
        }else if(ReaderManager.getInstance(context).getReaderScreenMode()==1){
            builder.setExt1(READER_MODE_1);
        }

        Als.dispatchLog(builder);

    }

    /**
     * Works like logClick but with type CLOSE and no area name; the area string goes into ext2
     * instead, and only when non-empty.
     */
    public static void logClose(Context context,NovelCustomAls.DaPage pageType,String area,String param) {
        Als.AlsBuilder builder = new Als.AlsBuilder();
        if (null != pageType) {
            builder.setPageName(pageType.value);
        }
        builder.setType(Als.LogType.CLOSE);

        if (!TextUtils.isEmpty(param)){
            builder.setExtraParam(param);
        }
        if(ReaderManager.getInstance(context).getReaderScreenMode()==2){
            builder.setExt1(READER_MODE_2);
        }else if(ReaderManager.getInstance(context).getReaderScreenMode()==1){
            builder.setExt1(READER_MODE_1);
        }

        if (!TextUtils.isEmpty(area))
            builder.setExt2(area);

        Als.dispatchLog(builder);


    }

    /**
     * @deprecated
     * 不建议使用此方法
     * */
    @Deprecated
    public static void logWithType(Context context, Als.LogType type, NovelCustomAls.DaPage pageType, String param) {
        Als.AlsBuilder builder = new Als.AlsBuilder();
        if (null != pageType) {
            builder.setPageName(pageType.value);
        }
        builder.setType(type);

        if (!TextUtils.isEmpty(param)){
            builder.setExtraParam(param);
        }
        if(ReaderManager.getInstance(context).getReaderScreenMode()==2){
            builder.setExt1(READER_MODE_2);
        }else if(ReaderManager.getInstance(context).getReaderScreenMode()==1){
            builder.setExt1(READER_MODE_1);
        }

        Als.dispatchLog(builder);

    }

    /**
     * Ext1 is fixed at "0" for video start. Mode goes to the extra param and duration goes to
     * ext3, each only when non-empty.
     */
    public static void logVideoStart(NovelCustomAls.DaPage pageType,String duration,String mode) {
        Als.AlsBuilder builder = new Als.AlsBuilder();
        if (null != pageType) {
            builder.setPageName(pageType.value);
        }
        builder.setType(Als.LogType.VIDEO_START);

        if (!TextUtils.isEmpty(mode))
            builder.setExtraParam(mode);

        builder.setExt1(String.valueOf(0));

        if (!TextUtils.isEmpty(duration))
            builder.setExt3(duration);

        Als.dispatchLog(builder);
    }

    /**
     * The play position goes to ext2 and the total duration goes to ext3, the same ext3 slot that
     * logVideoStart uses for duration.
     */
    public static void logVideoCompleted(NovelCustomAls.DaPage pageType,String currentTime,String duration,String mode) {
        Als.AlsBuilder builder = new Als.AlsBuilder();
        if (null != pageType) {
            builder.setPageName(pageType.value);
        }
        builder.setType(Als.LogType.VIDEO_COMPLETED);

        if (!TextUtils.isEmpty(mode))
            builder.setExtraParam(mode);

        if (!TextUtils.isEmpty(currentTime))
            builder.setExt2(currentTime);

        if (!TextUtils.isEmpty(duration))
            builder.setExt3(duration);

        Als.dispatchLog(builder);

    }

    /**
     * The most generic form: only a type and an optional extra param, with no page name and no
     * screen-mode tag.
     */
    public static void logType(Als.LogType type, String param) {
        Als.AlsBuilder builder = new Als.AlsBuilder();
        builder.setType(type);

        if (!TextUtils.isEmpty(param))
            builder.setExtraParam(param);

        Als.dispatchLog(builder);
    }

    /**
     * Sets an area instead of a log type, and adds no page name.
     */
    public static void logArea(Als.Area area, String param) {
        Als.AlsBuilder builder = new Als.AlsBuilder();
        builder.setArea(area);
        if (!TextUtils.isEmpty(param))
            builder.setExtraParam(param);

        Als.dispatchLog(builder);
    }

    /**
     * Always tags the page as NAVIDEO, and the id becomes the extra param when non-empty.
     */
    public static void logVideoPageType(Als.LogType type, String id) {
        Als.AlsBuilder builder = new Als.AlsBuilder();
        builder.setPageName(NovelCustomAls.DaPage.NAVIDEO.value);
        builder.setType(type);
        if (!TextUtils.isEmpty(id)) {
            builder.setExtraParam(id);
        }
        Als.dispatchLog(builder);
    }

    /**
     * Area version of logVideoPageType, also fixed to the NAVIDEO page.
     */
    public static void logVideoPageArea(Als.Area area, String id) {
        Als.AlsBuilder builder = new Als.AlsBuilder();
        builder.setPageName(NovelCustomAls.DaPage.NAVIDEO.value);
        builder.setArea(area);
        if (!TextUtils.isEmpty(id)) {
            builder.setExtraParam(id);
        }
        Als.dispatchLog(builder);
    }
}
