package com.baidu.searchbox.novelui.wheelview3d.adapter;

/**
 * loop view adapter
 * 继承Adapter后，可以获取必要的参数
 */
public interface WheelAdapter<T> {

    /**
     * 获取包装的数据的数量
     *
     * @return
     */
    int getItemsCount();

    /**
     * 根据索引index获取对应的数据
     *
     * @param index
     * @return
     */
    T getItem(int index);

    /**
     * 获取数据o对应的索引
     *
     * @param o
     * @return
     */
    int indexOf(T o);
}
