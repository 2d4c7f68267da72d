/*
 * Integer result codes for CriusModel.getValidateResult and its overrides. The ValidateResult
 * annotation limits annotated ints to these values, and it is checked only at compile time because
 * its retention is SOURCE.
 */
package com.baidu.searchbox.ad.crius.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CriusFilter {

    /**
     * {@link ValidateResult} 类型
     * 1：Crius数据是否都为空
     * 2：ActionRC 数据是否都为空
     * 3：必要的数据是否都存在
     * 4：Crius是否不可用
     * 5：Pop数据为空
     * 6：没有请求到数据
     * 7：未请求
     * 8：请求了数据，但是数据是空的
     */
    @IntDef({ERROR_NONE, ERROR_CRIUS_EMPTY, ERROR_ACTION_EMPTY, ERROR_DATA_MISSING, ERROR_CRIUS_UNAVAILABLE, ERROR_POP_EMPTY, ERROR_NO_DATA, ERROR_NOT_REQUESTED, ERROR_EMPTY_DATA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ValidateResult {
    }

    /**
     * Zero is the only passing code. isValid compares against it, so any nonzero value marks the
     * model unusable.
     */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_CRIUS_EMPTY = 1;
    public static final int ERROR_ACTION_EMPTY = 2;
    public static final int ERROR_DATA_MISSING = 3;
    public static final int ERROR_CRIUS_UNAVAILABLE = 4;
    public static final int ERROR_POP_EMPTY = 5;
    public static final int ERROR_NO_DATA = 6;
    public static final int ERROR_NOT_REQUESTED = 7;
    public static final int ERROR_EMPTY_DATA = 8;

}
