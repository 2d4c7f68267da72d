package com.baidu.searchbox.novel.player.callback;

/**
 * 贴片广告视频播放事件监听器
 *
 **/
public interface ISuffixAdEventListener {
    /**
     * 贴片广告状态变化
     * @param type 状态类型
     */
    void onSuffixAdState(int type, boolean isUser);

    /**
     * 点击事件 跳详情
     * @param from 统计来源
     */
    void onSuffixAdAction(String from);

    /**
     * 是否显示广告
     */
    boolean canShowSuffixAd();

    /**
     * 广告启动
     */
    void onSuffixAdStart();

    /**
     * 广告结束
     */
    void onSuffixAdEnd();

    /**
     * 播放进度变化
     */
    void onSuffixAdProgress(int position, int duration);

    /**
     * 静音变化
     */
    void onMuteChanged(boolean isMute);

    /**
     * 全屏变化
     */
    void onSuffixAdFullscreenChanged(boolean isFullscreen);

    /**
     * 显示了
     */
    void onShow();
}
