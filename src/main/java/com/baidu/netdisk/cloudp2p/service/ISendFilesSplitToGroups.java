/*
 * Declares sending files to the given uks, split by group, by user or not at all.
 */
package com.baidu.netdisk.cloudp2p.service;

import java.util.ArrayList;

/**
 * 发送文件时支持分组的接口
 */
public interface ISendFilesSplitToGroups {

    int SPLIT_BY_NONE = 0;
    int SPLIT_BY_GROUP = 1;
    int SPLIT_BY_USER = 2;
    int MAX_BATCH_SIZE = 1000;

    void sendSplitFiles(ArrayList<?> uks, int type);

}
