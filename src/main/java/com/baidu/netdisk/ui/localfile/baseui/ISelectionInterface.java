/*
 * Multi-selection contract over an indexed list: add, remove, clear and test selected indexes, and
 * read the count and the selected FileItem objects.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import com.baidu.netdisk.localfile.model.FileItem;

import java.util.ArrayList;

public interface ISelectionInterface {

    void addSelectedPosition(int index);

    void removeSelectedPosition(int index);

    void removeAllSelectedPositions();

    boolean isSelected(int index);

    int getSelectedFilesCount();

    FileItem getSelectedFile(int index);

    ArrayList<FileItem> getSelectedFiles();

}
