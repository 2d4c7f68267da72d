/*
 * Receives an stoken lookup's outcome: the token or a failure message.
 */
package com.baidu.netdisk.account.external;

public interface TplStokenCallback {

    /**
     * 成功
     */
    void onSuccess(String stoken);

    /**
     * 失败
     */
    void onFailure(String msg);

}
