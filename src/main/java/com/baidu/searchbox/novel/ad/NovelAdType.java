/*
 * Groups ad type and template name constants by use: internal ad types, bottom banner types, and
 * template names for the bottom banner, bookshelf and IllegalInnerAdTpl. Groups reuse the same
 * strings; for example, "ad_small_image" appears in three tpl groups. A tpl string therefore
 * matches the same-named constant in every group that declares it.
 */
package com.baidu.searchbox.novel.ad;

public interface NovelAdType {
    /**
     * Holds every InnerAdType name with identical values and adds smallDownload and onlytext.
     */
    public interface BaseAdType {
        String smallAdType = "small";//small tpl
        String largeAdType = "large";//large tpl
        String threeAdType = "three";//three tpl
        String smallDownloadAdType = "smallDownload";
        String largeDownloadAdType = "largeDownload";
        String threeDownloadAdType = "threeDownload";
        String largeVideoAdType = "largeVideo";
        String largeVideoDownloadAdType = "largeVideoDownload";
        String largeVideoVerticalAdType = "largeVideoVertical";
        String largeVideoDownloadVerticalAdType = "largeVideoDownloadVertical";
        String onlyTextAdType = "onlytext";
    }

    /**
     * These are the values AdTypeMapper converts tpls into and accepts in getCategoryOfInnerType.
     */
    public interface InnerAdType {
        String smallAdType = "small";
        String largeAdType = "large";
        String threeAdType = "three";
        String largeDownloadAdType = "largeDownload";
        String threeDownloadAdType = "threeDownload";
        String largeVideoAdType = "largeVideo";
        String largeVideoDownloadAdType = "largeVideoDownload";
        String largeVideoVerticalAdType = "largeVideoVertical";
        String largeVideoDownloadVerticalAdType = "largeVideoDownloadVertical";
    }

    public interface BottomBannerAdType {
        String bannerPicType = "banner_pic";
        String bannerBaiduType = "banner_baidu";
        String bannerFaultType = "banner_fault";
        String afdType = "afd";
        String bannerPicTextType = "banner_pic_text";
    }

    public interface BottomBannerAdTypeAfdTpl {
        String smallImageTpl = "ad_small_image";
        String bigImageTpl = "ad_big_image";
        String smallImageDownloadTpl = "ad_small_image_download";
        String bigImageDownloadTpl = "ad_big_image_download";
    }

    public interface BookShelfAdTpl {
        String smallImageTpl = "ad_small_image";
        String threeImageTpl = "ad_three_image";
        String bigImageTpl = "ad_big_image";
        String smallImageDownloadTpl = "ad_small_image_download";
        String threeImageDownloadTpl = "ad_three_image_download";
        String bigImageDownloadTpl = "ad_big_image_download";
        String videoCheckTpl = "ad_video_check";
        String videoDownloadTpl = "ad_video_download";
    }

    /**
     * Has the same values as BookShelfAdTpl plus "banner", which getInnerTypeOfTplWithBanner
     * accepts and getInnerTypeOfTpl does not.
     */
    public interface IllegalInnerAdTpl {
        String bannerTpl = "banner";
        String smallImageTpl = "ad_small_image";
        String threeImageTpl = "ad_three_image";
        String bigImageTpl = "ad_big_image";
        String smallImageDownloadTpl = "ad_small_image_download";
        String threeImageDownloadTpl = "ad_three_image_download";
        String bigImageDownloadTpl = "ad_big_image_download";
        String videoCheckTpl = "ad_video_check";
        String videoDownloadTpl = "ad_video_download";
    }
}
