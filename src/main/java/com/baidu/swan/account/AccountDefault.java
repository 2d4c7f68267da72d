/*
 * Account adapter with no account behind it. The string getters return empty strings and
 * isLoggedIn returns false. The action methods return at once without calling the listener, result
 * or callback they receive, so a caller waiting on one gets no reply.
 */
package com.baidu.swan.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.baidu.swan.apps.account.OnSwanAppLoginResultListener;
import com.baidu.swan.apps.account.SwanAppAccountStatusChangedListener;
import com.baidu.swan.bdprivate.account.OnGetTplStokenResult;
import com.baidu.swan.bdprivate.account.VerifyUserFaceIDListener;
import com.baidu.swan.bdprivate.account.ioc.ISwanAccountAdapter;
import com.baidu.swan.bdprivate.account.SelectionFunction;
import com.baidu.swan.bdprivate.address.ChooseAddressDelegation;
import com.baidu.swan.bdprivate.api.GetOpenBdussApi;
import com.baidu.swan.bdprivate.extensions.loginauthmobile.SwanAppPhoneLoginDialog;
import com.baidu.swan.bdprivate.extensions.quicklogin.QuickLoginResultListener;
import com.baidu.swan.bdprivate.invoice.ChooseInvoiceDelegation;

import java.util.ArrayList;
import java.util.List;

public class AccountDefault implements ISwanAccountAdapter {

    /**
     * Like the other string getters here, returns an empty string rather than null, so callers
     * should test for emptiness.
     */
    @Override
    public String getZid(Context context) {
        return "";
    }

    @Override
    public String getCuid(Context context) {
        return "";
    }

    @Override
    public String getUid(Context context) {
        return "";
    }

    @Override
    public boolean isLoggedIn(Context context) {
        return false;
    }

    @Override
    public String getBduss(Context context) {
        return "";
    }

    @Override
    public String getDisplayName(Context context) {
        return "";
    }

    /**
     * The listener is not kept, so no login change is ever reported to it.
     */
    @Override
    public void addLoginStatusChangedListener(SwanAppAccountStatusChangedListener listener) {

    }

    /**
     * Starts no login and never calls the listener, so no login result arrives.
     */
    @Override
    public void login(Context context, Bundle loginArgs, OnSwanAppLoginResultListener listener) {

    }

    @Override
    public void getOpenBduss(String appId, ArrayList<String> scopes,
                   GetOpenBdussApi.OpenBdussCallback openBdussCallback) {
    }

    @Override
    public void quickLogin(Activity activity, String bduss, QuickLoginResultListener quickLoginResultListener) {
    }

    /**
     * Face verification and checking both leave the listener uncalled.
     */
    @Override
    public void verifyUserFaceId(Activity activity, String from, String ext, VerifyUserFaceIDListener listener) {

    }

    @Override
    public void checkUserFaceId(Activity activity, String from, String ext, VerifyUserFaceIDListener listener) {

    }

    /**
     * The only method that returns an object: a fresh SelectionFunction on every call, with the
     * context unused.
     */
    @Override
    public SelectionFunction getSelectionFunction(final Context context) {
        return new SelectionFunction();
    }

    @Override
    public void chooseAddress(Context context, final ChooseAddressDelegation.ChooseAddressResult result) {

    }

    @Override
    public void showPhoneLoginDialog(Context context, SwanAppPhoneLoginDialog.SwanAppPhoneLoginCallback callback, String source) {

    }

    @Override
    public void chooseInvoice(Context context, final ChooseInvoiceDelegation.ChooseInvoiceResult result) {

    }

    /**
     * The token callback is never invoked.
     */
    @Override
    public void getTplStoken(OnGetTplStokenResult.OnGetTplStokenCallback tplStokenCallback, String tpl, List<String> extraKey) {
    }

}
