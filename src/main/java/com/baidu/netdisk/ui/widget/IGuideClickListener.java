package com.baidu.netdisk.ui.widget;

/**
 * The two answers a guide (pop menu, guide dialog, card) gets from the user.
 */
public interface IGuideClickListener {
    void onClickClose();

    void onClickConfirm();
}
