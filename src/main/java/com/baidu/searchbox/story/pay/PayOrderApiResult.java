/*
 * Response to an order request: a login flag, compared with LoginStatus values, and the created
 * order.
 */
package com.baidu.searchbox.story.pay;

import com.google.gson.annotations.SerializedName;

public class PayOrderApiResult {
    @SerializedName("is_login")
    public int isLogin;
    @SerializedName("order")
    public PayOrder order;

    public @interface LoginStatus {
        int NOT_LOGIN = 0;
        int LOGIN = 1;
    }
}
