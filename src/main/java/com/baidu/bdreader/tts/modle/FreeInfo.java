/*
 * Holds the free-preview position string that Book.getPreReadingPosition returns.
 */
package com.baidu.bdreader.tts.modle;

import java.io.Serializable;

/**
 * BDJSON配置中的免费链接
 */

public class FreeInfo implements Serializable {
    public String free;
}
