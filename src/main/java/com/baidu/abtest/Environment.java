/*
 * Two selectable environments: QA and ONLINE.
 */
package com.baidu.abtest;

/**
 * 当前有效环境
 *
 */
public enum Environment {
    QA,
    ONLINE
}
