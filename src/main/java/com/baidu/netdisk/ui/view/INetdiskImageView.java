package com.baidu.netdisk.ui.view;

/**
 * A screen that shows cloud files and images, which the file presenters and edit menus act on.
 * The code in the build calls none of its members yet.
 */
public interface INetdiskImageView {
}
