// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.sapi2.callback.OneKeyLoginCallback;
import com.baidu.sapi2.callback.ShareModelCallback;
import com.baidu.sapi2.result.OneKeyLoginResult;
import com.baidu.sapi2.share.ShareStorage;

import java.util.ArrayList;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) account manager. The SDK's sign-in service is
 * not rebuilt: its session is the account the app has signed in (AccountUtils), null when none;
 * no other app shares a login and one-key (operator) login is unavailable.
 */
public class SapiAccountManager {

    private static final SapiAccountManager INSTANCE = new SapiAccountManager();

    public static SapiAccountManager getInstance() {
        return INSTANCE;
    }

    public SapiAccount getSession() {
        AccountUtils account = AccountUtils.getInstance();
        if (!account.isLogin()) {
            return null;
        }
        SapiAccount session = new SapiAccount(account.getBduss(), account.getUid());
        session.displayname = account.getDisplayName();
        session.ptoken = account.getPToken();
        return session;
    }

    /** One field of the session ("bduss", "uid", "displayname", "ptoken"), null when signed out. */
    public String getSession(String key) {
        SapiAccount session = getSession();
        if (session == null) {
            return null;
        }
        switch (key) {
            case "bduss": return session.bduss;
            case "uid": return session.uid;
            case "displayname": return session.displayname;
            case "ptoken": return session.ptoken;
            default: return null;
        }
    }

    public boolean isLogin() {
        return getSession() != null;
    }

    /** The SDK keeps no session of its own here: the app clears its account itself. */
    public void logout() {
    }

    public void getShareModels(long timeoutMillis, ShareModelCallback callback) {
        callback.onReceiveShareModels(new ArrayList<ShareStorage.StorageModel>());
    }

    public void getOneKeyLoginIsAvailable(OneKeyLoginCallback callback) {
        callback.unAvailable(new OneKeyLoginResult());
    }

    public SapiAccountService getAccountService() {
        return new SapiAccountService();
    }
}
