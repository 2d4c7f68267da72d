/*
 * Binds a link to a group id, or reports a revoke result code as an error.
 */
package com.baidu.netdisk.ui.share;

public interface IShareEmptyGroupLinkHelper {

    void bindEmptyGroupLink(String groupId, String link);

    void showEmptyGroupLinkError(int revokeResultCode);
}
