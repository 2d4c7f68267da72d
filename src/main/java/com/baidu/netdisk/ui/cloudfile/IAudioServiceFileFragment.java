/*
 * Contract for an audio file list fragment: it takes a view callback, exposes adapter count, items
 * by position and emptiness, switches edit mode, refreshes, returns its pull list view and opens
 * sorting at an anchor.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.audioservice.ui.IAudioServiceFileFragmentView;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.widget.PullWidgetListView;

public interface IAudioServiceFileFragment {

    public abstract void setAudioServiceFileFragmentView(IAudioServiceFileFragmentView view);
    
    int getAdapterCount();
    
    void showEditModeView(int mode);

    CloudFile getItem(int position);

    boolean isEmpty();

    void reFreshListView();
    
    PullWidgetListView getPullWidgetListView();
    
    /**
     * @Title: showSort
     * @Description: 显示排序方式
     * @param anchorView 排序列表的位置
     */
    void showSort(View anchorView);
}
