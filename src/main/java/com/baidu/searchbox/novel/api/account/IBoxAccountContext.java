/*
 * Account operations the host provides: login-state and identity queries, logout, and a login that
 * reports its outcome to an OnLoginResultCallback.
 */
package com.baidu.searchbox.novel.api.account;

import android.content.Context;

import com.baidu.searchbox.novel.api.NoProGuard;

public interface IBoxAccountContext extends NoProGuard {

  boolean isLogin();

  String getUid();

  String getBduss();

  void logout(AccountLogoutParams param);

  void login(Context context, AccountLoginParams params, OnLoginResultCallback callback);

  void registerLogin(Context context);
}
