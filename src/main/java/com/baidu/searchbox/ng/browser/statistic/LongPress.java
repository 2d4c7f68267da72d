package com.baidu.searchbox.ng.browser.statistic;

import com.baidu.searchbox.NoProGuard;

/**
 * 长按统计点的常量定义
 *
 */
public class LongPress implements NoProGuard {

    // 搜索
    public static final String SEARCH = "search";
    // 保存
    public static final String SAVE = "save";
    // 保存到网盘
    public static final String SAVE_PAN = "savepan";
    // 图片
    public static final String PICTURE = "picture";
    // 设置为壁纸
    public static final String WALLPAPER = "wallpaper";
    // 复制链接
    public static final String COPY_LINKS = "copylinks";
    // 复制
    public static final String COPY = "copy";
    // 打开
    public static final String OPEN = "open";
    // 后台打开
    public static final String OPEN_BACK = "openback";
    // 新窗口打开
    public static final String OPEN_WINDOW = "openwindow";
    // 搜索结果页
    public static final String SEARCH_LIST = "searchlist";
    // 搜索落地页
    public static final String SEARCH_LANDING = "searchlanding";
    // 识别
    public static final String IDENTIFY = "identify";
    // 屏蔽
    public static final String SHIELD = "shield";
    // 识别二维码
    public static final String QR = "qr";
    // 分享
    public static final String SHARE = "share";
    // 收藏
    public static final String COLLECT = "collect";
    // 错别字
    public static final String WRONGWORDS = "wrongwords";
    // 离线页面
    public static final String OFFLINEPAGE = "offlinepage";
    // 选择
    public static final String CHOOSE = "choose";
    // 文字链接
    public static final String TEXT_LINK = "textlink";
    // Feed
    public static final String FEED = "feed";
    // Feed 图片
    public static final String FEED_PICTURE = "feedpicture";
    //查看
    public static final String VIEW = "view";
    //搜索图片
    public static final String SEARCHPICTURE = "searchpicture";
    //文字
    public static final String TEXT = "text";
    //字体
    public static final String FONT = "font";
}
