/*
 * Converts ILoginParams into the account library's LoginParams once, in the constructor;
 * getAccountParams returns that built object.
 */
package com.baidu.searchbox.novel.accountadapter.wrapper;

import com.baidu.searchbox.account.data.UserAccountActionItem;
import com.baidu.searchbox.account.params.LoginParams;
import com.baidu.searchbox.novel.accountadapter.interfaces.ILoginParams;

public class LoginParamsWrapper {

    private LoginParams accountParams;
    private ILoginParams loginParams;

    public LoginParamsWrapper(ILoginParams params) {
        loginParams = params;
        // Reads all three values from params right away, so params must not be null. The source
        // string is carried inside a LOGIN action of NATIVE account type, and the login type and
        // dialog flag are copied as they are.
        accountParams = new LoginParams.Builder()
        		.setLoginType(params.getLoginType())
                .setUserAccountAction(new UserAccountActionItem(UserAccountActionItem.UserAccountAction.LOGIN,
                        UserAccountActionItem.UserAccountType.NATIVE, params.getSource()))
                .setShowLoginDialog(params.isShowLoginDialog())
                .build();
    }

    public LoginParams getAccountParams() {
        return accountParams;
    }
}
