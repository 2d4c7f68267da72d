/*
 * Callback that hands a clicked folder row's view and path to a listener.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.view.View;

/**
 * 目录项点击事件的回调接口
 */
public interface FolderItemClickListener {

    void onFolderItemClicked(View view, String path);
}
