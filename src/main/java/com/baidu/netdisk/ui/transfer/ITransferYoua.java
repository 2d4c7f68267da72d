package com.baidu.netdisk.ui.transfer;

/**
 * The guide that a transfer list hosts beside its rows; it hides while the list is in edit mode.
 */
public interface ITransferYoua {

    void onEnterEditMode();

    void onExitEditMode();

    void onTitleResume();
}
