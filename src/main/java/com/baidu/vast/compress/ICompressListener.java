package com.baidu.vast.compress;

import com.baidu.vast.edit.IEditorListener;

/**
 * 视频压缩回调函数接口
 *
 */
public interface ICompressListener extends IEditorListener {
    /**
     * 输入文件无需继续压缩，直接可用
     */
    void onNoNeedCompress();
}
