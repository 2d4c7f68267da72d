package com.baidu.netdisk.document.ui.view.widget;

import android.view.KeyEvent;

/** Asked first about a back key pressed in a document web view; true when it took the key. */
public interface IWebViewBackCallback {
    boolean onBackKey(int keyCode, KeyEvent event);
}
