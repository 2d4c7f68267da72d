/*
 * Maps ad template names (tpl) and internal ad type names to a category string, and converts a tpl
 * to an internal type. The lookups compare against NovelAdType constants and return null for empty
 * input or any value they do not know. The two converters differ in that the banner variant passes
 * "banner" through and maps the small download tpl differently. Video tpls also depend on screen
 * orientation. getForceType, getEncourageType and getCombineType expose the remaining categories,
 * which no mapping method returns.
 */
package com.baidu.searchbox.novel.ad;

import android.content.res.Configuration;
import android.text.TextUtils;

public class AdTypeMapper {

    /**
     * Example: "ad_big_image_download" matches bigImageDownloadTpl and gives "commondownload";
     * "banner" matches no branch and gives null.
     */
    public static String getCategoryOfTpl(String tpl) {
        if (TextUtils.isEmpty(tpl)) {
            return null;
        }
        // BottomBannerAdTypeAfdTpl and BookShelfAdTpl share the same strings for small and big
        // images, so testing one group's constant also matches tpls named through the other group.
        if (NovelAdType.BottomBannerAdTypeAfdTpl.smallImageTpl.equals(tpl)
                || NovelAdType.BottomBannerAdTypeAfdTpl.bigImageTpl.equals(tpl)
                || NovelAdType.BookShelfAdTpl.threeImageTpl.equals(tpl)) {
            return AdCategory.commonCategory;
        } else if (NovelAdType.BottomBannerAdTypeAfdTpl.smallImageDownloadTpl.equals(tpl)
                || NovelAdType.BottomBannerAdTypeAfdTpl.bigImageDownloadTpl.equals(tpl)
                || NovelAdType.BookShelfAdTpl.threeImageDownloadTpl.equals(tpl)) {
            return AdCategory.commonDownloadCategory;
        } else if (NovelAdType.BookShelfAdTpl.videoCheckTpl.equals(tpl)) {
            return AdCategory.videoCategory;
        } else if (NovelAdType.BookShelfAdTpl.videoDownloadTpl.equals(tpl)) {
            return AdCategory.videoDownloadCategory;
        }
        return null;
    }

    /**
     * Example: "largeVideoVertical" gives "video". So getInnerTypeOfTpl("ad_video_check",
     * ORIENTATION_LANDSCAPE) gives "largeVideoVertical", which maps here to "video", the same
     * category getCategoryOfTpl gives for "ad_video_check".
     */
    public static String getCategoryOfInnerType(String innerType) {
        if (TextUtils.isEmpty(innerType)) {
            return null;
        }
        if (NovelAdType.InnerAdType.smallAdType.equals(innerType)
                || NovelAdType.InnerAdType.largeAdType.equals(innerType)
                || NovelAdType.InnerAdType.threeAdType.equals(innerType)) {
            return AdCategory.commonCategory;
        } else if (NovelAdType.InnerAdType.largeDownloadAdType.equals(innerType)
                || NovelAdType.InnerAdType.threeDownloadAdType.equals(innerType)) {
            return AdCategory.commonDownloadCategory;
        } else if (NovelAdType.InnerAdType.largeVideoAdType.equals(innerType)
                || NovelAdType.InnerAdType.largeVideoVerticalAdType.equals(innerType)) {
            return AdCategory.videoCategory;
        } else if (NovelAdType.InnerAdType.largeVideoDownloadAdType.equals(innerType)
                || NovelAdType.InnerAdType.largeVideoDownloadVerticalAdType.equals(innerType)) {
            return AdCategory.videoDownloadCategory;
        }
        return null;
    }

    /**
     * 将tpl转换为innerType
     */
    public static String getInnerTypeOfTpl(String tpl, int orientation) {
        // The empty check must come first, because a switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(tpl)) {
            return null;
        }
        String innerType = null;
        // The case labels compile because NovelAdType fields are constant strings. Labels must
        // stay distinct, so two groups' constants with the same value cannot both appear as cases.
        switch (tpl) {
            case NovelAdType.BottomBannerAdTypeAfdTpl.smallImageTpl:
                innerType = NovelAdType.InnerAdType.smallAdType;
                break;
            case NovelAdType.BookShelfAdTpl.threeImageTpl:
                innerType = NovelAdType.InnerAdType.threeAdType;
                break;
            case NovelAdType.BottomBannerAdTypeAfdTpl.bigImageTpl:
                innerType = NovelAdType.InnerAdType.largeAdType;
                break;
            // Takes its value from BaseAdType, "smallDownload", since InnerAdType declares no
            // small download type.
            case NovelAdType.BottomBannerAdTypeAfdTpl.smallImageDownloadTpl:
                innerType = NovelAdType.BaseAdType.smallDownloadAdType;
                break;
            case NovelAdType.BookShelfAdTpl.threeImageDownloadTpl:
                innerType = NovelAdType.InnerAdType.threeDownloadAdType;
                break;
            case NovelAdType.BottomBannerAdTypeAfdTpl.bigImageDownloadTpl:
                innerType = NovelAdType.InnerAdType.largeDownloadAdType;
                break;
            case NovelAdType.BookShelfAdTpl.videoCheckTpl:
                // Only the two video tpls read orientation. ORIENTATION_LANDSCAPE picks the
                // Vertical type, and any other value, portrait or undefined, picks the plain one.
                // Example: "ad_video_download" in landscape gives "largeVideoDownloadVertical".
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    innerType = NovelAdType.InnerAdType.largeVideoVerticalAdType;
                } else {
                    innerType = NovelAdType.InnerAdType.largeVideoAdType;
                }
                break;
            case NovelAdType.BookShelfAdTpl.videoDownloadTpl:
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    innerType = NovelAdType.InnerAdType.largeVideoDownloadVerticalAdType;
                } else {
                    innerType = NovelAdType.InnerAdType.largeVideoDownloadAdType;
                }
                break;
            // Unknown tpls, including "banner", leave innerType null.
            default:
                break;
        }
        return innerType;
    }

    /**
     * 将tpl转换为innerType，包含banner
     * @return banner在当前的转换模式下得到的innerType为tpl值本身，即还是"banner"
     */
    public static String getInnerTypeOfTplWithBanner(String tpl, int orientation) {
        if (TextUtils.isEmpty(tpl)) {
            return null;
        }
        String innerType = null;
        switch (tpl) {
            case NovelAdType.IllegalInnerAdTpl.bannerTpl:
                innerType = tpl;
                break;
            case NovelAdType.BottomBannerAdTypeAfdTpl.smallImageTpl:
                innerType = NovelAdType.InnerAdType.smallAdType;
                break;
            case NovelAdType.BookShelfAdTpl.threeImageTpl:
                innerType = NovelAdType.InnerAdType.threeAdType;
                break;
            case NovelAdType.BottomBannerAdTypeAfdTpl.bigImageTpl:
                innerType = NovelAdType.InnerAdType.largeAdType;
                break;
            // Unlike getInnerTypeOfTpl, this method maps the small download tpl to "small", the
            // same as the plain small tpl.
            case NovelAdType.BottomBannerAdTypeAfdTpl.smallImageDownloadTpl:
                innerType = NovelAdType.InnerAdType.smallAdType;
                break;
            case NovelAdType.BookShelfAdTpl.threeImageDownloadTpl:
                innerType = NovelAdType.InnerAdType.threeDownloadAdType;
                break;
            case NovelAdType.BottomBannerAdTypeAfdTpl.bigImageDownloadTpl:
                innerType = NovelAdType.InnerAdType.largeDownloadAdType;
                break;
            case NovelAdType.BookShelfAdTpl.videoCheckTpl:
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    innerType = NovelAdType.InnerAdType.largeVideoVerticalAdType;
                } else {
                    innerType = NovelAdType.InnerAdType.largeVideoAdType;
                }
                break;
            case NovelAdType.BookShelfAdTpl.videoDownloadTpl:
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    innerType = NovelAdType.InnerAdType.largeVideoDownloadVerticalAdType;
                } else {
                    innerType = NovelAdType.InnerAdType.largeVideoDownloadAdType;
                }
                break;
            // Any other tpl gives null, as in getInnerTypeOfTpl.
            default:
                break;
        }
        return innerType;
    }

    /**
     * Returns "force". This getter and the next two each read a fixed AdCategory constant.
     */
    public static String getForceType() {
        return AdCategory.forceCategory;
    }

    public static String getEncourageType() {
        return AdCategory.encourageCategory;
    }

    public static String getCombineType() {
        return AdCategory.combineCategory;
    }

    /**
     * Interface fields are implicitly public static final, so these are constants. Keeping the
     * interface private limits direct use to this class, and the getters above expose three of
     * them outside it.
     */
    private interface AdCategory {
        String commonCategory = "common";
        String commonDownloadCategory = "commondownload";
        String videoCategory = "video";
        String videoDownloadCategory = "videodownload";
        String encourageCategory = "encourage";
        String forceCategory = "force";
        String combineCategory = "combine";
    }
}
