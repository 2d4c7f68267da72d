package com.baidu.searchbox.paywall;

/**
 * 支付墙回填或者新增ids使用的PayWall类型
 */
public enum PayWallDataType {

    /**
     * 支付墙小说类型
     */
    NOVEL

}
