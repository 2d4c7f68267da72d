/*
 * Turns one ad item into the player descriptor that the ad video player plays. buildWrapper is
 * static and keeps no state. It returns null for a null item and an empty wrapper when the item
 * has no video info. Otherwise it returns a wrapper with a one-entry video list selected at index
 * 0, end-frame suffix data, the first ad id as ext, and, for the "largeVideoDownload" style only,
 * a download ability tag that carries impEventIdFull.
 */
package com.baidu.searchbox.novel.ad.video.hv.converter;

import com.baidu.searchbox.novel.common.download.NovelAdDownloadAbility;
import com.baidu.searchbox.novel.common.download.entity.NovelAdDownloadEntity;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.SuffixAdInfo;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoItem;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoPlayerWrapper;
import com.baidu.searchbox.story.ad.AdDataHelper;
import com.baidu.searchbox.story.data.StoryItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告播放数据转换器
 * 将 StoryItemData 转换为 VideoPlayerWrapper
 */
public class AdPlayerDataConverter {

    /**
     * 构建 VideoPlayerWrapper 播放协议类
     *
     * @param dataItem       广告数据项
     * @param impEventIdFull impEventIdFull 参数（用于 NovelAdDownloadAbility）
     * @return 构建好的 VideoPlayerWrapper，如果 dataItem 为 null 则返回 null
     */
    public static VideoPlayerWrapper buildWrapper(StoryItemData dataItem, String impEventIdFull) {
        // A null item gives null rather than an empty wrapper, so callers must check the result
        // before using it.
        if (dataItem == null) {
            return null;
        }

        VideoPlayerWrapper wrapper = new VideoPlayerWrapper();

        // 视频信息
        StoryItemData.AdVideoInfo videoInfo = dataItem.videoInfo;
        // Without video info nothing is set, and the caller gets a bare wrapper with no video
        // list, poster or suffix data.
        if (videoInfo != null) {
            wrapper.setVid(videoInfo.videoId);
            // 视频封面
            wrapper.setPoster(videoInfo.posterImage);

            // 构建videoItem
            List<VideoItem> videoList = new ArrayList<>(1);
            // The list holds exactly this one item, which is why index 0 is the only valid
            // selection set below.
            VideoItem videoItem = new VideoItem();
            // 总时长
            videoItem.setTotalLength(videoInfo.videoTime);
            videoItem.setVideoType(videoInfo.mType);
            // The wrapper's type comes from the item style, while the video item's type comes from
            // the video info's own mType; the two are separate values.
            wrapper.setVideoType(dataItem.style);

            // 构建视频播放列表
            videoItem.setTitle(videoInfo.mTitle);
            videoItem.setPlayUrl(videoInfo.mVideoUrl);
            videoItem.setSourceUrl(videoInfo.mPageUrl);
            videoList.add(videoItem);
            wrapper.setVideoList(videoList);

            // 选中 videoList 的第一个
            wrapper.setSelectedIndex(0);

            // 视频结束页信息
            SuffixAdInfo suffixAdInfo = new SuffixAdInfo();
            // The suffix data mixes banner fields from the video info with the item-level
            // deeplinkCmd. The bannerButtonScheme set here is the same value BaseAdHandler keeps
            // as its fallbackUrl.
            suffixAdInfo.setImage(videoInfo.bannerIcon);
            suffixAdInfo.setTitle(videoInfo.bannerBrandName);
            suffixAdInfo.setBannerTitle(videoInfo.bannerTitle);
            suffixAdInfo.setBannerButtonScheme(videoInfo.bannerButtonScheme);
            suffixAdInfo.setDeeplink(dataItem.deeplinkCmd);
            wrapper.setSuffixAdInfo(suffixAdInfo);

            // ext 字段使用 adId
            wrapper.setExt(AdDataHelper.getFirstAdId());

            // 下载能力组件
            if ("largeVideoDownload".equals(dataItem.style)) {
                // Only the download style gets a tag; every other style leaves the tag unset.
                // impEventIdFull travels to the download entity as its extra parameter.
                NovelAdDownloadEntity entity = new NovelAdDownloadEntity();
                entity.setPackageName(dataItem.mApkName)
                      .setDocId(dataItem.mDocId)
                      .setDownloadUrl(dataItem.mDownloadUrl)
                      .setExtraParam(impEventIdFull);
                wrapper.setTag(new NovelAdDownloadAbility(entity));
            }
        }

        // When video info is present, the wrapper is returned with its list, selection, suffix
        // info and ext already filled in.
        return wrapper;
    }
}
