package com.baidu.netdisk.db.cursor;

/**
 * Told when the thumbnail URLs of a listed page have been fetched.
 */
public interface IThumbUrlGetable {
    void onFinish();
}
