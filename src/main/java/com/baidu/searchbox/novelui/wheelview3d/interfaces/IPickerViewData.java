package com.baidu.searchbox.novelui.wheelview3d.interfaces;

/**
 * PickerView中数据需要实现的接口
 */
public interface IPickerViewData {
    /**
     * PickerView会根据该返回值从数据中获取标签
     * @return
     */
    String getPickerViewText();
}
