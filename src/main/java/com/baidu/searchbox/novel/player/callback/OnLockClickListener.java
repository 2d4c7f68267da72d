package com.baidu.searchbox.novel.player.callback;

/**
 * 点击锁屏按钮回调接口
 *
 */
public interface OnLockClickListener {
    /**
     * 点击锁屏按钮的回调
     *
     * @param isLockState true 表示需要锁屏；false 表示需要解锁
     */
    void onLockToggled(boolean isLockState);
}
