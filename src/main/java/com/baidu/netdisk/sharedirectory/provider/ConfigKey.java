/*
 * Holds a single string constant used as the key for a diff result.
 */
package com.baidu.netdisk.sharedirectory.provider;

public interface ConfigKey {
    /**
     * 差异结果的key.
     */
    public static final String DIFF_RESULT = "diff_result";
}
