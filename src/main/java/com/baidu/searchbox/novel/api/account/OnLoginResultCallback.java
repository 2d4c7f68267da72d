/*
 * Receives the login outcome as SUCCESS (0), FAILED (-1) or CANCELD (-2).
 */
package com.baidu.searchbox.novel.api.account;

import com.baidu.searchbox.novel.api.NoProGuard;

public interface OnLoginResultCallback extends NoProGuard {
    int SUCCESS = 0;
    int FAILED = -1;
    int CANCELD = -2;

    void onResult(int code);
}
