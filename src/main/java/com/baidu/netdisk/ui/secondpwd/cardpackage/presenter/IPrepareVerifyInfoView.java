/*
 * Adds no methods to IBaseView and serves as a separate view type.
 */
package com.baidu.netdisk.ui.secondpwd.cardpackage.presenter;

import com.baidu.netdisk.ui.view.IBaseView;

public interface IPrepareVerifyInfoView extends IBaseView{
}
