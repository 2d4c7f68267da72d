/*
 * Base type of every reader banner item, holding the shared JSON key names and the fields that
 * ReaderBannerDataRepo fills after a subtype's parser returns.
 */
package com.baidu.searchbox.story.ad.readerbanner;

/**
 * 阅读器广告banner基础数据类
 */

public class BannerData {
    // banner公共el映射
    public static final String ID = "id";
    /**
     * These keys are used by the repository and the parsers to read the banner response; KEY_FIELD
     * and VALUE_FIELD are the k and v names of extra entries.
     */
    public static final String TYPE_DETAIL_KEY = "type_detail";
    public static final String KEY_FIELD = "k";
    public static final String VALUE_FIELD = "v";
    public static final String MATERIAL_KEY = "material";
    public static final String MATERIALS_KEY = "materials";
    public static final String AD_MONITOR_URL_KEY = "ad_monitor_url";
    public static final String EXTRA_PARAM = "extraParam";
    public static final String SHOW_URL = "show_url";
    public static final String CLICK_URL = "click_url";
    public static final String AFD_EMPTY_KEY = "afd_empty";
    public static final String OPERATE_KEY = "operate";
    public static final String BUTTON_KEY = "button";
    public static final String TEXT_FIELD_KEY = "text";
    public static final String PACKAGE_NAME = "package_name";
    public static final String EXTRA = "extra";
    public static final String TYPE = "type";
    public static final String TEXT = "text";
    public static final String OPERATE_TYPE = "type";
    public static final String CMD_KEY = "cmd";
    public static final String ANDROID_CMD = "androidcmd";

    // 类型
    public static final String TYPE_AD = "ad";
    public static final String TYPE_BANNER = "banner";
    public static final String PIC_KEY = "pic";
    public static final String PIC_NIGHT_KEY = "pic_night";
    public static final String INFO = "info";

    public static final String AD_SMALL_IMAGE = "ad_small_image";
    public static final String AD_SMALL_IMAGE_DOWNLOAD = "ad_small_image_download";
    public static final String AD_BIG_IMAGE = "ad_big_image";
    public static final String AD_BIG_IMAGE_DOWNLOAD = "ad_big_image_download";

    // 详细类型
    public String mType;// ad 和 banner 两种大类型
    public String subType;// 小类型,如 afd

    // 数据
    public long bannerTime = Integer.MAX_VALUE;
    public long adTime = Integer.MAX_VALUE;

    /**
     * Holds the v of an extra entry whose k is extraParam; AdBannerData.parseAfd fills it.
     */
    public String extraParam;
    // 按钮信息
    public AdButtonInfo operateInfo;
    /**
     * Set from the response's afd_empty object, or null when the entry has none.
     */
    public AdDisplayInfo displayInfo;
}
