/*
 * Carries the source of a logout request. The builder's build supplies a LOGOUT source tagged
 * "native" and "others" when none was set.
 */
package com.baidu.searchbox.novel.api.account;

import com.baidu.searchbox.novel.api.NoProGuard;

public class AccountLogoutParams implements NoProGuard {
  public final AccountActionItem mLogoutSrc;

  private AccountLogoutParams(AccountLogoutParamsBuilder builder) {
    mLogoutSrc = builder.mLogoutSrc;
  }

  @Override
  public String toString() {
    // The identity string from Object is used only for a null source, which build itself never
    // produces.
    return mLogoutSrc != null ? mLogoutSrc.toString() : super.toString();
  }

  public static class AccountLogoutParamsBuilder {
    private AccountActionItem mLogoutSrc;

    public AccountLogoutParamsBuilder setLogoutSrc(AccountActionItem logoutSrc) {
      mLogoutSrc = logoutSrc;
      return this;
    }

    public AccountLogoutParams build() {
      if (mLogoutSrc == null) {
        mLogoutSrc = new AccountActionItem(AccountActionItem.UserAccountAction.LOGOUT, "native", "others");
      }

      return new AccountLogoutParams(this);
    }
  }
}
