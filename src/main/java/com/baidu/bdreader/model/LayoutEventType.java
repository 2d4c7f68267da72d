package com.baidu.bdreader.model;

/**
 * 排版状态类型
 *
 */
public enum LayoutEventType {
    TYPE_LAYOUTING,// 正在排版标识
    TYPE_LAYOUTCOMPLETE // 排布完成

}
