/*
 * Controller contract that opens a share dialog and receives either a share link or rich text with
 * raw bytes.
 */
package com.baidu.netdisk.ui.share;

import com.baidu.netdisk.cloudp2p.network.model.MsgRichTextBean;

public interface IGroupLinkShareController {

    void onRichTextShared(int options, MsgRichTextBean bean, byte[] bytes);

    void showShareDialog();

    void onShareLinkReady(String link);
}
