/*
 * Controller contract that takes period and password options, checks JSON parameters, receives a
 * link, and handles the dialog being shown and dismissed.
 */
package com.baidu.netdisk.ui.share;

import org.json.JSONObject;

public interface ISwanShareController {

    void setShareOption(int mPeriod, int mPassword);

    void onSwanShareLinkReady(String link);

    boolean isValidSwanParams(JSONObject jsonObject);

    void showShareDialog();

    public void onSwanShareDismissed();
}
