/*
 * Declares one factory call that takes a simple recycle-bin file view and returns its
 * IRecycleBinFilePresenter, through the provider class named in @Caller.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.cloudfile.IRecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;

@Caller("com.baidu.component.recyclebin.provider.RBCreatePresenterApi")
public interface RBCreatePresenterApiGen {

    //获取RecycleBinFilePresenter对象
    IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView view);
}
