/*
 * Looks up containers by id in a SparseArray, filled through register and read through
 * getContainer.
 */
package com.baidu.netdisk.uiframe.container;

import android.util.SparseArray;

/**
 * 描述(Description): 容器仓库,按id管理容器组内的容器<br>
 */
public class ContainerRegistry {
    private SparseArray<Containerable> containers;

    public ContainerRegistry() {
        containers = new SparseArray<>();
    }

    /**
     * 描述(Description): 按id登记容器,id为-1时不登记.<br>
     **/
    public void register(Containerable container, ContainerInfo info) {
        int id = info.getId();
        // Ids equal to NO_ID are skipped, and a repeated id replaces the container registered
        // earlier.
        if (id != ContainerEventCodes.NO_ID) {
            containers.put(id, container);
        }
    }

    /**
     * 描述(Description): 查找容器.<br>
     **/
    public Containerable getContainer(int id) {
        // Returns null for an id that was never registered.
        return containers.get(id);
    }
}
