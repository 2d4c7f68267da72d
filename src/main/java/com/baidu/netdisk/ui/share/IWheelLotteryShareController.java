/*
 * Controller contract that takes period-related share options and opens a share dialog.
 */
package com.baidu.netdisk.ui.share;

public interface IWheelLotteryShareController {

    void setShareOption(int isNeedPeriod, int period);

    void showShareDialog();
}
