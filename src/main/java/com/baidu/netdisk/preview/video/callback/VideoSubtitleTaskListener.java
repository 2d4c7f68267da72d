/*
 * Hands back a subtitle list with one of four status codes, 0 to 3, which are implicitly public
 * static final interface fields.
 */
package com.baidu.netdisk.preview.video.callback;

import com.baidu.netdisk.preview.video.model.SubtitleInfo;

import java.util.ArrayList;

/**
 *
 * <p/>
 * Description:视频字幕任务回调接口
 *
 */
public interface VideoSubtitleTaskListener {

    int listStatusNone = 0;
    int listStatusOne = 1;
    int listStatusTwo = 2;
    int listStatusThree = 3;

    void revertSubtitleList(ArrayList<SubtitleInfo> subtitleInfoArrayList, int status);
}
