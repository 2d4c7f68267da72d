/*
 * Extends IView with the user actions a transfer list screen handles, plus a callback reporting
 * the selection count and check-all state.
 */
package com.baidu.netdisk.ui.transfer;

import com.baidu.netdisk.kernel.architecture.ui.IView;

public interface ITransferListView extends IView {

    void enterSelectionMode();

    void onPauseAllBtnClick();

    void onStartAllBtnClick();

    void onReloadBtnClick();

    void onClearFinishedClick();

    void onCheckBackupFinishClick();

    void onSelectCountChange(int selectCount, boolean checkAll);

}
