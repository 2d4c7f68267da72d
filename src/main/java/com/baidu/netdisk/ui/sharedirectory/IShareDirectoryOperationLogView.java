/*
 * Marker view interface extending IView that declares no methods of its own.
 */
package com.baidu.netdisk.ui.sharedirectory;

import com.baidu.netdisk.kernel.architecture.ui.IView;

public interface IShareDirectoryOperationLogView extends IView{

}
