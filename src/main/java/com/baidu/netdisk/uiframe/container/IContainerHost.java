package com.baidu.netdisk.uiframe.container;

import com.baidu.netdisk.uiframe.message.Message2;

/**
 * 描述(Description): 容器组的宿主信息<br>
 */
public interface IContainerHost {
    /**
     * 描述(Description): 容器注册.<br>
     *
     * @param container 所有自己的子容器,
     **/
    void registerContainer(Containerable container, ContainerInfo info);

    /**
     * 描述(Description): 事件分发.<br>
     **/
    void postEvent(Message2 event);

    /**
     * 描述(Description): host应该拥有运行期的数据共享存储空间.<br>
     *
     * @return java.lang.Object
     **/
    Object getRunningData(String aKey);

    /**
     * 获取容器
     */
    Containerable getContainer(int id);

    /**
     * 获取容器
     */
    Containerable getContainerAt(int index);
}
