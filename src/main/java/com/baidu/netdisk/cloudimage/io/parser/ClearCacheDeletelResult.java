package com.baidu.netdisk.cloudimage.io.parser;

import java.io.Serializable;

/**
 * 清空缓存结果
 */
public class ClearCacheDeletelResult implements Serializable {
}
