/*
 * Gives empty bodies for six suffix-ad events but stays abstract, so a subclass must still
 * implement onSuffixAdState, canShowSuffixAd and onShow.
 */
package com.baidu.searchbox.novel.player.callback;

/**
 * 贴片广告事件监听器的部分空实现
 */
public abstract class SuffixAdEventAdapter implements ISuffixAdEventListener {

    @Override
    public void onSuffixAdAction(String from) {

    }

    @Override
    public void onSuffixAdStart() {

    }

    @Override
    public void onSuffixAdEnd() {

    }

    @Override
    public void onSuffixAdProgress(int position, int duration) {

    }

    

    @Override
    public void onMuteChanged(boolean isMute) {

    }

    @Override
    public void onSuffixAdFullscreenChanged(boolean isFullscreen) {

    }

}
