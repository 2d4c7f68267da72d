/*
 * Serializable holder that carries one reward-video ad to the player view, joining the book,
 * chapter and reward context with ad fields copied from a parsed ad response. getVideoType
 * combines the video's videoType and the material type into one style code. setAdMonitorUrl
 * replaces both tracking-URL lists from a Content's monitor entries.
 */
package com.baidu.searchbox.discovery.novel.video;

import android.text.TextUtils;

import com.baidu.searchbox.story.data.AFDRewardInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NovelAdDataInfo implements Serializable {

    public int invokeSource;// 观看激励视频源
    public String chapterId;// 章节ID
    public String bookId;// 书籍ID
    public int reward;

    public String icon; // 品牌图标地址
    public String title; //标题
    public String extraParam; //额外参数
    /**
     * Both tracking lists start empty and non-null, and setAdMonitorUrl refills them.
     */
    public List<String> mEncourageVideoClickUrls = new ArrayList<>();
    public List<String> mEncourageVideoShowUrls = new ArrayList<>();

    public float score;
    public int comments;

    public int isNoAds;// 免广告

    /**
     * Returns 10 to 13 only when video is set and type is non-empty; e.g. videoType 2 with type
     * "download" gives 13, while any other combination, such as videoType 3 or type "open", falls
     * through to 0.
     */
    public int getVideoType() {
        // 由视频类型 (1 或 2) 与广告素材类型 (check 或 download) 组合得出样式
        if (video != null && !TextUtils.isEmpty(type)) {
            if (video.videoType == 1 && "check".equals(type)) {
                return 10;
            } else if (video.videoType == 1 && "download".equals(type)) {
                return 11;
            } else if (video.videoType == 2 && "check".equals(type)) {
                return 12;
            } else if (video.videoType == 2 && "download".equals(type)) {
                return 13;
            }
        }
        // 其他情况返回默认样式
        return 0;
    }

    /**
     * Leaves both lists untouched when content has no monitor entries, so a response without them
     * keeps earlier URLs; otherwise both are cleared and refilled in entry order, skipping empty
     * strings, e.g. entries {show=a, click=""} and {show="", click=b} give show list [a] and click
     * list [b].
     */
    public void setAdMonitorUrl(NovelAdVideoInfo.Content content) {
        if (content.adMonitorUrl == null || content.adMonitorUrl.size() <= 0 || mEncourageVideoShowUrls == null || mEncourageVideoClickUrls == null) {
            return;
        }
        mEncourageVideoClickUrls.clear();
        mEncourageVideoShowUrls.clear();

        for (NovelAdVideoInfo.AdMonitorUrl adMonitorUrl : content.adMonitorUrl) {
            if (!TextUtils.isEmpty(adMonitorUrl.showUrl)) {
                mEncourageVideoShowUrls.add(adMonitorUrl.showUrl);
            }
            if (!TextUtils.isEmpty(adMonitorUrl.clickUrl)) {
                mEncourageVideoClickUrls.add(adMonitorUrl.clickUrl);
            }
        }
    }

    public String deeplink;
    /**
     * 广告素材类型
     */
    public String type;
    public String btnDesc;
    public String jumpUrl;
    public String name;
    public String cover;

    public String packageName;

    public NovelAdVideoInfo.Video video;

    public AFDRewardInfo afdRewardInfo;

}
