package com.baidu.bdreader.bdnetdisk.txt;

import com.baidu.bdreader.bdnetdisk.BookEntity;
import com.baidu.bdreader.bdnetdisk.util.OpenBookErrorType;

/**
 * 阅读器打开功能回调接口
 */
public interface IOpenBookCallback {

    /**
     * 打开成功
     */
    public void openSuccess();
    
    /**
     * 打开失败
     * 
     * @param errType 错误类型
     * @param entity 书籍信息
     */
    public void openFail(OpenBookErrorType errType, BookEntity entity);
    
}
