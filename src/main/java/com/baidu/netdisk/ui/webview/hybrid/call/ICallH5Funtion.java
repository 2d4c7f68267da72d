package com.baidu.netdisk.ui.webview.hybrid.call;

/** @description 需要被H5回调的函数*/

public interface ICallH5Funtion {

    /** 刷新 */
    String REFRESH = "refresh";

    /** 加载更多 */
    String LOAD_MORE = "loadMore";

    /** 回顶 */
    String BACK_TO_TOP = "backToTop";

    /** 切换皮肤 */
    String CHANGE_THEME = "changeTheme";

    /** 语音状态切换 */
    String CHANGE_PLAY_STATE = "changePlayState";

    /** 语音进度 */
    String CHANGE_AUDIO_PROGRESS = "changeAudioProgress";

    /** 进度变化 */
    String CHANGE_DOWNLOAD_PROGRESS = "changeDownloadProgress";

    /** 下载状态变化 */
    String CHANGE_DOWNLOAD_STATE = "changeDownloadState";

    /** 视频播放状态变化 */
    String CHANGE_VIDEO_PLAY_STATE = "changeVideoPlayState";

    /** 视频播放进度变化 */
    String CHANGE_VIDEO_PROGRESS = "changeVideoProgress";

    /** 领取免费试看卡 */
    String RECEIVE_FREE_CARD = "receiveFreeCard";

    /** 获取页面信息 */
    String GET_PAGE_INFO = "getPageInfo";

    /** 目录点击 */
    String CATALOG_CLICK = "catalogClick";
}
