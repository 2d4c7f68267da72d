/*
 * Contract for a component that performs an upgrade when asked.
 */
package com.baidu.netdisk.component.upgrade.binaryapi;

public interface IUpgrade {
    /**
     * 执行升级.
     */
    void performUpgrade();
}
