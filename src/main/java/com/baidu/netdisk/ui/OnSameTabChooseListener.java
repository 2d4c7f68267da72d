package com.baidu.netdisk.ui;

/**
 * 对底部导航栏点击的同一个Tab进行处理的接口
 */
public interface OnSameTabChooseListener {
    /**
     * 用户点击了当前的Tab
     *
     * @return 消费了（true）和未消费（false）
     */
    boolean onSameTabChoose();
}
