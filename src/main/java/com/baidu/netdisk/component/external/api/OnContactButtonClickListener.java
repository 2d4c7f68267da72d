/*
 * Single-method listener; the callback receives only the uk string, with no view or other context.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.main.external.OnContactButtonClickListener")
public interface OnContactButtonClickListener {
    /**
     * 点击添加关注时回调。
     * @param followUk 大V的uk。
     */
    void onClickToAddFollow(String followUk);
}
