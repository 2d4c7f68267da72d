package com.baidu.netdisk.uiframe;

import java.util.Collection;

/**
 * 删除记录列表帮助接口
 *
 */
public interface ICleanRecordHelper {

    /**
     * 面板需要通知此helper接口，列表中的数据记录被清空
     * @param fileType 文件类型
     * @param recordList 需要清空的记录列表
     * @param isAllRecords 是否清空所有数据
     */
    void onRecordsCleaned(int fileType, Collection<String> recordList, boolean isAllRecords);

}
