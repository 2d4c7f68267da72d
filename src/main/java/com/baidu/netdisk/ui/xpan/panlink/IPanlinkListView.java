/*
 * Callback through which the view learns whether a panlink send succeeded.
 */
package com.baidu.netdisk.ui.xpan.panlink;

import com.baidu.netdisk.ui.view.IBaseView;

public interface IPanlinkListView extends IBaseView {

    void sendFinished(boolean success);
}
