/*
 * Builds ALS log records for novel ads and posts each one through Als.postAlsLog. Every method
 * fills a fresh Als.Builder, setting most fields only when the argument is non-null or non-empty,
 * so absent arguments leave the builder's own defaults. reportAls and reportClick both funnel into
 * reportAlsWithExtras; reportClick also notifies the click and area trackers after the record is
 * posted.
 */
package com.baidu.searchbox.story.advert;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.ad.NovelAdAreaTracker;
import com.baidu.searchbox.story.ad.NovelAdClickTracker;

@Deprecated
public class NovelAdAlsReporter {
    /**
     * Shorthand for reportAlsWithExtras with all four ext fields left unset.
     */
    public static void reportAls(Als.LogType type, NovelCustomAls.DaPage page, NovelCustomAls.DaArea area,
            String extraParam) {
        reportAlsWithExtras(type, page, area, extraParam, null, null, null, null);
    }

    @Deprecated
    public static void reportAlsWithExtras(Als.LogType type, NovelCustomAls.DaPage page, NovelCustomAls.DaArea area,
            String extraParam, String ext1, String ext2, String ext3, String ext4) {
        // Page and area are copied from their enum's value field only when non-null, while the log
        // type is set even when null. Strings are skipped when TextUtils.isEmpty reports them null
        // or empty.
        Als.Builder builder = new Als.Builder();
        if (page != null) {
            builder.setDaPage(page.value);
        }
        if (area != null) {
            builder.setDaArea(area.value);
        }
        builder.setType(type);
        if (!TextUtils.isEmpty(extraParam)) {
            builder.setExtraParam(extraParam);
        }
        if (!TextUtils.isEmpty(ext1)) {
            builder.setExt1(ext1);
        }
        if (!TextUtils.isEmpty(ext2)) {
            builder.setExt2(ext2);
        }
        if (!TextUtils.isEmpty(ext3)) {
            builder.setExt3(ext3);
        }
        if (!TextUtils.isEmpty(ext4)) {
            builder.setExt4(ext4);
        }
        Als.postAlsLog(builder);
    }

    /**
     * Same field handling as reportAlsWithExtras, except that it sets a DaType value, skipped when
     * null, instead of an Als.LogType.
     */
    public static void reportDaAls(NovelCustomAls.DaType type, NovelCustomAls.DaPage page, NovelCustomAls.DaArea area,
            String extraParam, String ext1, String ext2, String ext3, String ext4) {
        Als.Builder builder = new Als.Builder();
        if (type != null) {
            builder.setDaType(type.value);
        }
        if (page != null) {
            builder.setDaPage(page.value);
        }
        if (area != null) {
            builder.setDaArea(area.value);
        }
        if (!TextUtils.isEmpty(extraParam)) {
            builder.setExtraParam(extraParam);
        }
        if (!TextUtils.isEmpty(ext1)) {
            builder.setExt1(ext1);
        }
        if (!TextUtils.isEmpty(ext2)) {
            builder.setExt2(ext2);
        }
        if (!TextUtils.isEmpty(ext3)) {
            builder.setExt3(ext3);
        }
        if (!TextUtils.isEmpty(ext4)) {
            builder.setExt4(ext4);
        }
        Als.postAlsLog(builder);
    }

    /**
     * Posts a VIDEO_COMPLETED record; ext1 and ext4 are never set here.
     */
    public static void reportVideoCompleted(String ext2, String ext3, String extraParam) {
        Als.Builder builder = new Als.Builder();
        builder.setType(Als.LogType.VIDEO_COMPLETED);
        if (!TextUtils.isEmpty(extraParam)) {
            builder.setExtraParam(extraParam);
        }
        if (!TextUtils.isEmpty(ext2)) {
            builder.setExt2(ext2);
        }
        if (!TextUtils.isEmpty(ext3)) {
            builder.setExt3(ext3);
        }
        Als.postAlsLog(builder);
    }

    /**
     * Unlike the Da-based methods, this sets the page to Als.Page.NOVELDETAIL and passes the
     * caller's Als.Area straight through, with no null checks on type or area.
     */
    public static void reportNovelDetail(Als.LogType type, Als.Area area, String extraParam) {
        Als.Builder builder = new Als.Builder();
        builder.setType(type);
        System.currentTimeMillis();
        if (!TextUtils.isEmpty(extraParam)) {
            builder.setExtraParam(extraParam);
        }
        builder.setPage(Als.Page.NOVELDETAIL);
        builder.setArea(area);
        Als.postAlsLog(builder);
    }

    public static void reportClick(NovelCustomAls.DaPage page, NovelCustomAls.DaArea area, String extraParam) {
        // Reader screen mode 2 gives flag 1, which becomes ext1 "0"; any other mode gives flag 0
        // and ext1 "1". ext4 is fixed at "0".
        int screenModeFlag = ReaderManager.getInstance(NovelAppContext.getAppContext()).getReaderScreenMode() == 2 ? 1 : 0;
        reportAlsWithExtras(Als.LogType.CLICK, page, area, extraParam, screenModeFlag != 0 ? "0" : "1", null, null, "0");
        // The click record is posted before the trackers are notified.
        NovelAdClickTracker.onAdClicked();
        // 非按钮区域的点击同样按按钮区域处理
        if (area != NovelCustomAls.DaArea.BUTTON) {
            NovelAdAreaTracker.onAreaClicked(NovelCustomAls.DaArea.BUTTON);
        }
    }
}
