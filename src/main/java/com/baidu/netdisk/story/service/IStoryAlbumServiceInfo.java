package com.baidu.netdisk.story.service;

import android.content.Context;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 纪录片相关接口
 */
public interface IStoryAlbumServiceInfo {
    /**
     * 保存
     * @param context
     * @param resultReceiver
     * @param bduss
     * @param uid
     * @param storyId
     * @param strategy
     * @param fsIds
     * @param statusOfLiked
     */
    public void saveStoryAlbum(Context context, ResultReceiver resultReceiver, String bduss, String uid, String storyId, int strategy, String fsIds, int statusOfLiked);

    /**
     * 删除保存图片
     * @param context
     * @param resultReceiver
     * @param bduss
     * @param uid
     * @param storyId
     * @param deleteIdMap
     */
    public void deleteStoryAlbumFiles(Context context, ResultReceiver resultReceiver, String bduss, String uid, String storyId, Map<String, List<String>> deleteIdMap);

    /**
     * 删除本地保存 图片
     * @param context
     * @param resultReceiver
     * @param storyId
     * @param deleteIdMap
     */
    public void deleteLocalStoryAlbumFiles(Context context, ResultReceiver resultReceiver, String storyId, Map<String, List<String>> deleteIdMap);

    /**
     * 喜欢
     * @param context
     * @param resultReceiver
     * @param bduss
     * @param uid
     * @param storyId
     * @param likeIt
     */
    public void likeStoryAlbum(Context context, ResultReceiver resultReceiver, String bduss, String uid, String storyId, int likeIt);

    /**
     * 分享
     * @param context
     * @param resultReceiver
     * @param bduss
     * @param uid
     * @param storyId
     */
    public void shareStoryAlbum(Context context, ResultReceiver resultReceiver, String bduss, String uid, String storyId);

    /**
     * 删除远程保存
     * @param context
     * @param resultReceiver
     * @param bduss
     * @param uid
     * @param storyId
     */
    public void deleteStoryAlbum(Context context, ResultReceiver resultReceiver, String bduss, String uid, String storyId);

    /**
     * 删除本地保存
     * @param context
     * @param resultReceiver
     * @param bduss
     * @param uid
     * @param storyId
     */
    public void deleteLocalStoryAlbum(Context context, ResultReceiver resultReceiver, String bduss, String uid, String storyId);

    /**
     * 比较获取新的 Story
     * @param context
     * @param resultReceiver
     * @param bduss
     * @param uid
     * @param limit
     * @param type
     */
    public void diffStories(Context context, ResultReceiver resultReceiver, String bduss, String uid, int limit, int type);

    /**
     * 比较获取新的 Story
     * @param context
     * @param resultReceiver
     * @param bduss
     * @param uid
     * @param time
     */
    public void diffStoriesSince(Context context, ResultReceiver resultReceiver, String bduss, String uid, long time);

    /**
     * 添加新的id
     * @param context
     * @param resultReceiver
     * @param storyIdList
     */
    public void appendLastdayStoryIdList(Context context, ResultReceiver resultReceiver, ArrayList<String> storyIdList);

    /**
     * 申请
     * @param context
     * @param resultReceiver
     * @param bduss
     * @param uid
     */
    public void applyStoryAlbum(Context context, ResultReceiver resultReceiver, String bduss, String uid);

    /**
     * 判断能否申请
     * @param context
     * @param resultReceiver
     * @param bduss
     * @param uid
     */
    public void canApplyStoryAlbum(Context context, ResultReceiver resultReceiver, String bduss, String uid);

}
