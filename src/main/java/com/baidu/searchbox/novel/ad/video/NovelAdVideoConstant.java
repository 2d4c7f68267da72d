/*
 * Constants for ad video countdown text: a threshold of nine and two format patterns.
 */
package com.baidu.searchbox.novel.ad.video;

/**
 *
 * 视频广告公共用到的常量
 *
 */
public interface NovelAdVideoConstant {

    int REMAIN_TIME_SECOND_9 = 9;

    String REMAIN_TIME_FORMAT_DEFAULT = "%ds";
    String REMAIN_TIME_FORMAT_WITH_PREFIX_0 = "%02ds";

}
