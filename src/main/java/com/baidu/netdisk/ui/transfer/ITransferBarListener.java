/*
 * Single callback for a click on the transfer bar's right button.
 */
package com.baidu.netdisk.ui.transfer;

public interface ITransferBarListener {

    void onRightBtnClick();

}
