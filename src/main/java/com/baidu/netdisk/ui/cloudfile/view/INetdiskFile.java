/*
 * Contract for list owners that can enter a folder by path.
 */
package com.baidu.netdisk.ui.cloudfile.view;

/**
 * 类功能：拥有列表，能够跳转到下层目录的接口
 */
public interface INetdiskFile {
    public void entryFolder(String path);
}
