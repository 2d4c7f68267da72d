package com.baidu.netdisk.ui.transfer;

/**
 * The transfer list as the home screen's transfer tab drives it (YouthFragment): which inner tab
 * shows, the title bar's right button, and the title bar's click handling when the tab returns.
 */
public interface ITransferController {

    /**
     * Shows the inner tab: 0 downloads, 1 uploads.
     */
    void switchTabIndex(int tabIndex);

    void rightButtonClick();

    void setTitleClickListener();
}
