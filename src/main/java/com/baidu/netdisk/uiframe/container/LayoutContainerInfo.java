/*
 * Group container info that also records which parent layout its child containers sit in, chosen
 * from the LAYOUT_CONTAINER_TYPE constants.
 */
package com.baidu.netdisk.uiframe.container;

/**
 * 描述(Description): group容器组的同级布局的一种抽象,简化使用<br>
 */
public class LayoutContainerInfo extends GroupContainerInfo {
    //<------------覆盖的自容器布局类型------------>
    //Android基础布局
    public static final int LAYOUT_CONTAINER_TYPE_FRAME_LAYOUT = 1;
    public static final int LAYOUT_CONTAINER_TYPE_LINEAR_LAYOUT = 2;
    /**
     * The numbers do not follow group order: relative is 5, while the material types are 3, 4 and
     * 6.
     */
    public static final int LAYOUT_CONTAINER_TYPE_RELATIVE_LAYOUT = 5;
    //material布局
    public static final int LAYOUT_CONTAINER_TYPE_COORDINATOR_LAYOUT = 3;
    public static final int LAYOUT_CONTAINER_TYPE_APPBAR_LAYOUT = 4;
    public static final int LAYOUT_CONTAINER_TYPE_NESTED_SCROLL_VIEW = 6;

    /**
     * Holds one of the LAYOUT_CONTAINER_TYPE_* values. The constructor does not check it.
     */
    public int mLayoutType;

    /**
     * layoutType 为LAYOUT_CONTAINER_TYPE_*开头的类型
     */
    public LayoutContainerInfo(int layoutType) {
        mLayoutType = layoutType;
    }
}
