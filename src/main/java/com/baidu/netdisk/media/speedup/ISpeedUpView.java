package com.baidu.netdisk.media.speedup;

import android.view.View;

/**
 * View side of the speed-up feature, shared by video and audio players.
 */
public interface ISpeedUpView {

    /**
     * Type codes 0 and 1 tell video from audio and must stay distinct.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;

    void initSpeedBtn(View view);

    void initSpeedContent(View btnContainer);

    /**
     * Begin, success and fail each carry one of the TYPE_ codes above.
     */
    void speedUpSwitchBegin(int type);

    void speedUpSwitchSuccess(int type);

    void speedUpSwitchFail(int type);

    void showSpeedContentShow(boolean show);

    void showSpeedNewTag(boolean show);

    void showSpeedBtnClickEnable(boolean canClick);

    /**
     * Receives the current rate so the view can show it.
     */
    void onUpdateSpeed(SpeedUpRate rate);

    /**
     * 获取SpeedUp的类型
     * @return  SpeedUp的类型
     */
    int getType();

    /**
     * 关闭异常提示对话框
     */
    void cancelHintSpeed();

    /**
     * 显示下载提示Dialog
     */
    void showDownloadFileView();

    /**
     * 显示超速服务Dialog
     */
    void showOnlineSpeedView();

    /**
     * 显示免费试用Dialog
     */
    void showHasFreeChanceView();

    /**
     * 显示免费试用已使用完毕Dialog
     */
    void showAllFreeUsedView();

    /**
     * 判断SpeedUp业务Dialog 是否已显示
     * @return  true 说明 SpeedUp业务Dialog已显示
     */
    boolean isBusinessDialogShowing();

    /**
     * 显示赠送会员对话框
     * @param tipContent 提示文案
     * @param freeVip 赠送会员时长
     */
    void showFreeVipDialog(String tipContent, int freeVip);

    /**
     * 显示VIP业务对话框
     * @param tipContent 提示文案
     */
    void showVipDialog(String tipContent);

    /**
     * 获取Video Info
     * @param videoPath
     * @param videoMd5
     */
    void getVideoInfo(String videoPath, String videoMd5);
}
