/*
 * Lets a caller show or hide a guide through one boolean setter.
 */
package com.baidu.netdisk.cloudimage.ui;

public interface ICloudImageGuidePresenter {
    void setGuideVisible(boolean visible);
}
