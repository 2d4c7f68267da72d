package com.baidu.netdisk.ui.localfile.baseui;

/**
 *
 * 选择项目的个数变化之后的回调的接口类
 *
 */
public interface ISelectChangeListener {

    /**
     *
     * 多选的情况下，选择项目发生改变
     *
     * @param selectedCount 选择的文件的数量
     *
     * @param maxLimit 最大限制
     */
    void onSelectedCountChanged(int selectedCount, int maxLimit);

    /**
     * Called when the whole selection is cleared; does nothing by default.
     */
    default void onSelectionReset() {
    }

    /**
     * 判断是否可以被选择，默认可选择
     *
     * @param fileName 文件名
     * @return true 可选择，false 不可选择
     */
    default boolean isSelectable(final String fileName) {
        return true;
    }
}
