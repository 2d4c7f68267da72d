package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Every call is forwarded to the provider named in the annotation. The from/source getters return
 * constants that callers should pass back as from or fromWhere values rather than hard-coding
 * strings.
 */
@Caller("com.baidu.netdisk.bdreader.main.provider.NovelOpenHelperProvider")
public interface NovelOpenHelperProviderGen {

    /**
     * 在启动BDReader之前需要初始化相关的数据
     *
     * @param context 应用的上下文
     */
    void initBDReader(Context context);

    /**
     * 初始化BDReader的环境
     *
     * @param context 应用的上下文
     */
    void initBDReaderEvn(Context context);

    /**
     * 打开阅读器并播放小说
     *
     * @param localPath 小说的本地路径
     */
    void openReader(String localPath, String from);

    /**
     * 获取本地小说的来源
     *
     * @return 返回本地小说来源：NOVEL_FROM_LOCAL
     */
    String getNovelFromLocal();

    /**
     * 获取网盘小说的来源
     *
     * @return 返回网盘小说来源：NOVEL_FROM_NETDISK
     */
    String getNovelFromNetDisk();

    /**
     * 获取小说书架的来源
     *
     * @return 返回小说书架来源：NOVEL_FROM_SHELF
     */
    String getNovelFromShelf();

    /**
     * 获取好友文件的来源
     *
     * @return 返回好友文件来源：NOVEL_FROM_FRIENDSFILE
     */
    String getNovelFromFriends();

    /**
     * 获取好友分享的来源
     *
     * @return 返回好友分享来源：NOVEL_FROM_FRIENDSSHARE
     */
    String getNovelFromFriendsShare();

    /**
     * 获取链接分享的来源
     *
     * @return 返回链接分享来源：NOVEL_FROM_LINKSHARE
     */
    String getNovelFromLinkShare();

    /**
     * 获取Pmall的来源
     *
     * @return 返回Pmall的来源:NOVEL_FROM_PMALL
     */
    String getNovelFromPmall();

    /**
     * 打开小说
     *
     * @param downloadDir 下载到本地的路径
     * @param cid         打开时间
     */
    void openNovel(String downloadDir, String cid);

    /**
     * 打开小说
     *
     * @param downloadDir 下载到本地的路径
     * @param cid         打开时间
     * @param fileName    小说名称
     */
    void openNovel(String downloadDir, String cid, String fileName, String percent);

    /**
     * 打开小说
     *
     * @return 是否支持打开
     */
    boolean openNovel(String novelid, String fromWhere, String novelName);

    /**
     * This needs a Context, unlike the openNovel overloads.
     */
    void openPmallNovel(Context context, String novelId, String novelName);

    /**
     * 查询是否全局正在阅读
     *
     * @return true:全局正在阅读，false:全局不在阅读
     */
    boolean getNovelIsReading();

    /**
     * 在后台时保存自动阅读进度
     */
    void saveNovelReadPercentOnGoBackground();

    /**
     * 获取pmall文档的来源
     *
     * @return 返回pmall文档的来源: PMALL_FROM_OFFICE
     */
    String getPmallFromOffice();

    /**
     * 获取小说的阅读百分比
     *
     * @param novelPath 小说的本地路径
     * @return 小说的阅读百分比，以String形式返回
     */
    String getReadPercent(String novelPath);

    /**
     * isBDReaderActivityFront and getNovelIsReading report reader state and may be used to decide
     * whether this call is needed.
     */
    void finishBDReader();

    /**
     * @brief 检查BDReader是否展示
     */
    boolean isBDReaderActivityFront();
}
