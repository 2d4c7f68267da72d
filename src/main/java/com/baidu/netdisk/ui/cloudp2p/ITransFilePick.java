package com.baidu.netdisk.ui.cloudp2p;

import android.content.Intent;
import android.os.Bundle;

/**
 * 文件选择接口对象
 */
public interface ITransFilePick {
    int PICK_TYPE_NONE = 0;
    int PICK_TYPE_FILE = 1;
    /**
     * Pick types are bit flags, so FILE and DIR can be OR-ed together; NONE is zero with no bits
     * set.
     */
    int PICK_TYPE_DIR = 1 << 1;

    /**
     * 选择文件或目录的结果回调函数
     *
     * @param pickType   选择的类型 {@link ITransFilePick#PICK_TYPE_FILE} 文件
     *                   {@link ITransFilePick#PICK_TYPE_DIR}  目录
     * @param result     传递的数据
     */
    void onPickResult(int pickType, Intent result);

    /**
     * 传递其他数据的回调函数
     *
     * @param pickType 选择的类型
     * @param extras 传递数据的容器
     */
    void onPickExtras(int pickType, Bundle extras);
}
