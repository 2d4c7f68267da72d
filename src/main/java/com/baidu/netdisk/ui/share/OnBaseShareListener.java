/*
 * Base share callbacks that open a dialog, receive a link and handle a share request; the
 * interface also declares a shared request-code constant.
 */
package com.baidu.netdisk.ui.share;

import android.content.Context;

public interface OnBaseShareListener {

    public static final int SHARE_REQUEST_CODE = 1091;

    void showShareDialog();

    void onShareLinkReady(String shareContek);

    void onShareRequested(Context context, boolean needToast);
}
