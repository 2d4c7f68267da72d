/*
 * Contract for a screen of local audio folders chosen for backup: a caller registers a listener
 * for selection-count changes and reads back the chosen folder items.
 */
package com.baidu.netdisk.backup;

import android.util.SparseArray;

import com.baidu.netdisk.localfile.model.LocalAudioDirItem;
import com.baidu.netdisk.ui.localfile.baseui.ISelectChangeListener;

/**
 * @description: audio backup dir list fragment
 */
public interface IAudioBackupDirListFragment {

    void setSelectChangeListener(ISelectChangeListener listener);

    SparseArray<LocalAudioDirItem> getSelectedItems();
}
