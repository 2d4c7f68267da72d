package com.baidu.netdisk.tradeplatform;

/**
 * 交易相关常量类
 *
 */
public class TradePlatformConstant {

    /**
     * 分享视频类型
     */
    public final static int CATEGORY_TYPE_VIDEO = 1;

    /**
     * 分享音频类型
     */
    public final static int CATEGORY_TYPE_AUDIO = 2;

    /**
     * 分享图片类型
     */
    public final static int CATEGORY_TYPE_IMAGE = 3;

    /**
     * 分享文档类型
     */
    public final static int CATEGORY_TYPE_DOCUMENT = 4;

    /**
     * 图集
     */
    public final static int CATEGORY_TYPE_ATLAS = 6;

    /**
     * 通用类型
     */
    public final static int CATEGORY_TYPE_UNIVERSAL = 45;

    /**
     *  分享试看作品的标记位
     */
    public static final int CATEGORY_MASK_TRAIL_PRODUCT = 0x100;

    /**
     * 标记分享试看小说的cashier_type
     */
    public static final int TYPE_NOVEL_DOCUMENT_TRAIL = CATEGORY_MASK_TRAIL_PRODUCT | CATEGORY_TYPE_DOCUMENT;

    /**
     * 创作页面类型
     */
    public static final int TRADE_PAGE_TYPE_PRODUCTION = 1;

    /**
     * 书店页面类型
     */
    public static final int TRADE_PAGE_TYPE_SHOP = 2;

    /**
     * 已购买页面类型
     */
    public static final int TRADE_PAGE_TYPE_PURCHASED = 3;

    /**
     * 音频播放器页面类型
     */
    public static final int TRADE_PAGE_AUDIO_PLAYER = 4;

    /**
     * 音频及播放页面类型
     */
    public static final int TRADE_PAGE_AUDIO_AND_PLAY = 5;
}
