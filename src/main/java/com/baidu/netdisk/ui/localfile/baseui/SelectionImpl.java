/*
 * Keeps a multi-selection of list rows as a position-to-FileItem map, and looks up the file behind
 * each position through the parent ISelectionInterface given to the constructor. Adding a position
 * stores the item found for it; removing, clearing, counting and membership checks work on the map
 * alone.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import com.baidu.netdisk.localfile.model.FileItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * 功能描述: <br>
 * 上传页面被选中条目操作的接口实现类，包括对已经上传和未上传条目的保存，在子类实例化该类，获取或添加条目
 * 
 */

public class SelectionImpl implements ISelectionInterface{
    
    private static final String TAG = "SelectionImpl";
    
    // 通过对应的适配器来获取
    private ISelectionInterface parentSelection;

    /**
     * A LinkedHashMap keeps insertion order, so getSelectedFiles returns files in the order they
     * were first selected; re-adding a position replaces its item but keeps its place.
     */
    private Map<Integer, FileItem> selectedItems = new LinkedHashMap<Integer, FileItem>();
    
    public SelectionImpl(ISelectionInterface parentSelection) {
        this.parentSelection = parentSelection;
    }
    
    @Override
    public void addSelectedPosition(int position) {
        FileItem item = getSelectedFile(position);
        // Positions for which the parent has no file are ignored and never enter the map.
        if (item == null) {
            return;
        }
        selectedItems.put(position, item);
    }

    @Override
    public void removeSelectedPosition(int position) {
        selectedItems.remove(position);
    }

    @Override
    public void removeAllSelectedPositions() {
        selectedItems.clear();
    }

    @Override
    public FileItem getSelectedFile(int position) {
        return parentSelection.getSelectedFile(position);
    }

    @Override
    public int getSelectedFilesCount() {
        return selectedItems.size();
    }

    @Override
    public ArrayList<FileItem> getSelectedFiles() {
        // A fresh list is built on each call, so changes a caller makes to it leave the selection
        // untouched.
        ArrayList<FileItem> list = new ArrayList<FileItem>();
        Collection<FileItem> selections = selectedItems.values();
        list.addAll(selections);
        return list;
    }

    @Override
    public boolean isSelected(int position) {
        return selectedItems.containsKey(position);
    }
  
}
