/*
 * Receives a login outcome as one of the codes 0, -1 or -2 declared here.
 */
package com.baidu.searchbox.novel.accountadapter.interfaces;

public interface ILoginResultListener {
    int SUCCESS = 0;
    int FAILED = -1;
    int CANCELD = -2;

    void onResult(int resultCode);
}
