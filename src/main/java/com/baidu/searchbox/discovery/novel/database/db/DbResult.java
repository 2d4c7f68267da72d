/*
 * Carries a status code and an optional payload from a database call, with static factories to
 * build or copy one.
 */
package com.baidu.searchbox.discovery.novel.database.db;

/**
 * 对执行结果进行封装
 */
public final class DbResult {
    // 状态码
    public int statusCode = 0;
    // 成功状态码
    public static final int STATUS_CODE_SUCCESS = 1;
    // 失败状态码
    public static final int STATUS_CODE_FAILURE = 0;

    // 携带的返回结果
    public Object obj = null;

    /**
     * A bare result keeps statusCode 0, which equals STATUS_CODE_FAILURE, so it reads as failed
     * until set.
     */
    public static DbResult create() {
        return new DbResult();
    }

    public static DbResult ofCode(int code) {
        return of(code, null);
    }

    public static DbResult of(int code, Object object) {
        DbResult result = DbResult.create();
        result.statusCode = code;
        result.obj = object;
        return result;
    }

    /**
     * This is a shallow copy: both results share the same obj reference.
     */
    public static DbResult copyOf(DbResult result) {
        DbResult destResult = DbResult.create();
        destResult.statusCode = result.statusCode;
        destResult.obj = result.obj;
        return destResult;
    }
}
