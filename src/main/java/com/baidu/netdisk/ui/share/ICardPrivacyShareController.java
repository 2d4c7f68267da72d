/*
 * Callback contract with one method that receives a share link as a string.
 */
package com.baidu.netdisk.ui.share;

public interface ICardPrivacyShareController {

    void onShareLinkReady(String link);
}
