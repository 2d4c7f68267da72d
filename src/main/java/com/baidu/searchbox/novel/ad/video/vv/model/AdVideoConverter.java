/*
 * Builds the player model for an ad video from StoryItemData: the video id, the poster, a one-item
 * video list, the suffix banner info and the ext. For one vertical download style it also attaches
 * a download ability tag.
 */
package com.baidu.searchbox.novel.ad.video.vv.model;

import com.baidu.searchbox.novel.common.download.NovelAdDownloadAbility;
import com.baidu.searchbox.novel.common.download.entity.NovelAdDownloadEntity;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoItem;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoPlayerWrapper;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.SuffixAdInfo;
import com.baidu.searchbox.story.ad.AdDataHelper;
import com.baidu.searchbox.story.data.StoryItemData;

import java.util.ArrayList;
import java.util.List;

public class AdVideoConverter {
    public static VideoPlayerWrapper toPlayerModel(StoryItemData item, String extra) {
        // A non-null item without videoInfo still yields a wrapper, but with no fields set, not
        // even the video type.
        if (item == null) return null;
        VideoPlayerWrapper model = new VideoPlayerWrapper();
        StoryItemData.AdVideoInfo videoInfo = item.videoInfo;
        if (videoInfo != null) {
            model.setVid(videoInfo.videoId);
            model.setPoster(videoInfo.posterImage);
            // The list holds one item, and index 0 selects it.
            List<VideoItem> videoItemList = new ArrayList<>(1);
            VideoItem videoItem = new VideoItem();
            videoItem.setTotalLength(videoInfo.videoTime);
            videoItem.setVideoType(videoInfo.mType);
            model.setVideoType(item.style);
            videoItem.setTitle(videoInfo.mTitle);
            videoItem.setPlayUrl(videoInfo.mVideoUrl);
            videoItem.setSourceUrl(videoInfo.mPageUrl);
            videoItemList.add(videoItem);
            model.setVideoList(videoItemList);
            model.setSelectedIndex(0);

            SuffixAdInfo suffixAdInfo = new SuffixAdInfo();
            suffixAdInfo.setImage(videoInfo.bannerIcon);
            suffixAdInfo.setTitle(videoInfo.bannerBrandName);
            suffixAdInfo.setBannerTitle(videoInfo.bannerTitle);
            suffixAdInfo.setButtonScheme(videoInfo.bannerButtonScheme);
            // The deeplink comes from the item itself, not from videoInfo like the other banner
            // fields.
            suffixAdInfo.setDeeplink(item.deeplinkCmd);
            model.setSuffixAdInfo(suffixAdInfo);
            String adId = AdDataHelper.getFirstAdId();
            // ext is the first ad id from AdDataHelper, not the extra argument; extra is used only
            // in the download entity below.
            model.setExt(adId);
            // Only this style gets a download ability attached as the model's tag.
            if ("largeVideoDownloadVertical".equals(item.style)) {
                NovelAdDownloadEntity downloadEntity = new NovelAdDownloadEntity();
                downloadEntity.setPackageName(item.mApkName).setDocId(item.mDocId).setDownloadUrl(item.mDownloadUrl)
                        .setExtraParam(extra);
                model.setTag(new NovelAdDownloadAbility(downloadEntity));
            }
        }
        return model;
    }
}
