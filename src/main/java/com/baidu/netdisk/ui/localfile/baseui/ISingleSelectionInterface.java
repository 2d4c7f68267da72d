/*
 * Single-selection contract where one current position is set, cleared or tested, and positions
 * resolve to FileItem objects.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import com.baidu.netdisk.localfile.model.FileItem;

public interface ISingleSelectionInterface {

    void setCurrentSelectionPosition(int position);

    void removeCurrentSelectionPosition();

    boolean isCurrentSelectedPosition(int position);

    FileItem getCurrentSelectedItem();

    FileItem getFileAtPosition(int position);

    int getCurrentSelectedPosition();
}
