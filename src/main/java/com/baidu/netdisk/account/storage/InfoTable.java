package com.baidu.netdisk.account.storage;

/**
 * 
 * 数据表接口
 */
interface InfoTable {

    /**
     * 用户信息表
     */
    static final String INFO = "info";

}
