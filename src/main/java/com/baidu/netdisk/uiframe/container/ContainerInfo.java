/*
 * Serializable description of a single container: an id, either a container class or a deprecated
 * int type, an arbitrary data payload and an optional deprecated layout decorator. Constructors
 * without an id use -1, which equals NO_ID, so such containers are skipped by ContainerRegistry.
 */
package com.baidu.netdisk.uiframe.container;

import java.io.Serializable;

/**
 * 描述(Description): 容器的配置信息<br>
 */
public class ContainerInfo implements Serializable {
    private Class<?> mContainerType;
    //is deprecated.
    @Deprecated
    private int mType;
    private int mId;
    private Object mData;
    //is deprecated.
    @Deprecated
    private LayoutDecoratorInfo mDecorator;

    //is deprecated.
    @Deprecated
    public ContainerInfo(int type) {
        // Yields id -1, no data and no decorator.
        this(-1, type, null, null);
    }

    //is deprecated.
    @Deprecated
    public ContainerInfo(int type, Object data, LayoutDecoratorInfo decorator) {
        this(-1, type, data, decorator);
    }

    /**
     * The fourth argument is ignored. mType stays 0 and the decorator stays null, so decoratorView
     * does nothing for such an info.
     */
    public ContainerInfo(int id, Class<?> containerType, Object data, Object deprecated) {
        mId = id;
        mContainerType = containerType;
        mData = data;
    }

    //is deprecated.
    @Deprecated
    public ContainerInfo(int id, int type, Object data) {
        // No decorator is stored here, so getDecorator returns null and decoratorView has no
        // effect.
        mId = id;
        mType = type;
        mData = data;
    }

    //is deprecated.
    @Deprecated
    public ContainerInfo(int id, int type, Object data, LayoutDecoratorInfo decoratorInfo) {
        mId = id;
        mType = type;
        mData = data;
        mDecorator = decoratorInfo;
    }

    public int getType() {
        return mType;
    }

    public int getId() {
        return mId;
    }

    public Object getData() {
        return mData;
    }

    public LayoutDecoratorInfo getDecorator() {
        return mDecorator;
    }

    public Class<?> getContainerType() {
        return mContainerType;
    }
}
