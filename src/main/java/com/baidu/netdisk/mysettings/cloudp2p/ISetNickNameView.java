package com.baidu.netdisk.mysettings.cloudp2p;

import com.baidu.netdisk.ui.view.IBaseView;

/**
 * The screen that SetNicknamePresenter shows its dialog on: told when the cloud accepted a new
 * nickname, so that it shows it.
 */
public interface ISetNickNameView extends IBaseView {

    void onSetNickNameFinished();
}
