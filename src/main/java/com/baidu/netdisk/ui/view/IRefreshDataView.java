/*
 * View contract, extending IView, that receives a data value of type T through refreshData.
 */
package com.baidu.netdisk.ui.view;

import com.baidu.netdisk.kernel.architecture.ui.IView;

public interface IRefreshDataView<T> extends IView {
    void refreshData(T data);
}
