/*
 * Contract with one method, for a controller that opens a share dialog.
 */
package com.baidu.netdisk.ui.share;

public interface ISwanFileShareController {

    void showShareDialog();
}
