package com.baidu.netdisk.module.toolbox;

/**
 * Told when the image tools area has listed its tools.
 */
public interface DataLoadFinishListener {

    void onLoadFinish();
}
