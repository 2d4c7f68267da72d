package com.baidu.netdisk.uiframe.container;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述(Description): 容器组<br>
 */
public class GroupContainerInfo implements Serializable {
    //所有子容器
    public List<ContainerInfo> mContainerInfos = new ArrayList<>();
}
