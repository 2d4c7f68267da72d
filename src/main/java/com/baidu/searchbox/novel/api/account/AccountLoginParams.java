/*
 * Turns a description of how the login screen should open into an Intent. Callers chain setters on
 * AccountLoginParamsBuilder, and its build fills in defaults and normalizes the page animation
 * before copying the values into AccountLoginParams. buildIntent writes the source, mode,
 * user-setting, third-party and guest values as extras, plus the OAuth string when one is present,
 * and picks launch flags by Context type.
 */
package com.baidu.searchbox.novel.api.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.novel.api.NoProGuard;

public class AccountLoginParams implements NoProGuard {

  public static final int BOX_USERNAME_PASSWORD_LOGIN = 0;
  public static final int BOX_SMS_LOGIN = 1;

  /**
   * buildIntent stores each setting under these keys, and the receiving side must read the same
   * strings.
   */
  public static final String INTENT_EXTRA_KEY_LOGIN_SRC = "intent_extra_key_login_src";
  public static final String INTENT_EXTRA_KEY_LOGIN_MODE = "intent_extra_key_login_mode";
  public static final String INTENT_EXTRA_KEY_USER_SETTING_FOR_LOGIN =
          "intent_extra_key_user_setting_for_login";
  public static final String INTENT_EXTRA_KEY_OAUTH_OPTIONS = "intent_extra_key_oauth_options";
  public static final String INTENT_EXTRA_KEY_THIRD_LOGIN = "intent_extra_key_third_login";
  public static final String INTENT_EXTRA_KEY_GUEST_LOGIN = "intent_extra_key_guest_login";
  /**
   * Only these two values survive build, and any other value, including the unset 0, becomes
   * ANIM_LOGIN_TOP_BOTTOM.
   */
  public static final int ANIM_LOGIN_LEFT_RIGHT = 10;
  public static final int ANIM_LOGIN_TOP_BOTTOM = 11;
  public final int mLoginMode;
  /**
   * Unlike the other fields, this one is not final, so it can be replaced after build, which
   * guarantees it is non-null at construction.
   */
  public AccountActionItem mLoginSrc;
  public final int mLoginPageAnim;
  public final String mOauth;
  /**
   * This is package-private and read by buildIntent, which ignores values of zero or below.
   */
  final int mIntentFlags;
  public final boolean mNeedUserSettingForLogin;
  public final boolean mThirdLogin;
  public final boolean mVoiceLogin;
  public final boolean mIsGuestLogin;

  private AccountLoginParams(final AccountLoginParamsBuilder builder) {
    mLoginMode = builder.mLoginMode;
    mLoginSrc = builder.mLoginSrc;
    mLoginPageAnim = builder.mLoginPageAnim;
    mIntentFlags = builder.mIntentFlags;
    mOauth = builder.mOauth;
    mNeedUserSettingForLogin = builder.mNeedUserSettingForLogin;
    mThirdLogin = builder.mThirdLogin;
    mVoiceLogin = builder.mVoiceLogin;
    mIsGuestLogin = builder.mIsGuestLogin;
  }

  public static Intent buildIntent(Context context, AccountLoginParams loginParams) {
    Intent passportLoginIntent = new Intent();
    passportLoginIntent.putExtra(INTENT_EXTRA_KEY_LOGIN_SRC, loginParams.mLoginSrc);
    passportLoginIntent.putExtra(INTENT_EXTRA_KEY_LOGIN_MODE, loginParams.mLoginMode);
    passportLoginIntent.putExtra(INTENT_EXTRA_KEY_USER_SETTING_FOR_LOGIN,
            loginParams.mNeedUserSettingForLogin);
    passportLoginIntent.putExtra(INTENT_EXTRA_KEY_THIRD_LOGIN,
            loginParams.mThirdLogin);
    passportLoginIntent.putExtra(INTENT_EXTRA_KEY_GUEST_LOGIN,
            loginParams.mIsGuestLogin);
    // Null and empty strings are both skipped, so the receiver finds the OAuth extra absent rather
    // than empty.
    if (!TextUtils.isEmpty(loginParams.mOauth)) {
      passportLoginIntent.putExtra(INTENT_EXTRA_KEY_OAUTH_OPTIONS, loginParams.mOauth);
    }

    // Starting an activity from a non-Activity context such as a Service requires
    // FLAG_ACTIVITY_NEW_TASK, so it is always added there. For example, FLAG_ACTIVITY_CLEAR_TOP
    // from a Service gives NEW_TASK | CLEAR_TOP, while an Activity context applies the caller's
    // flags unchanged.
    if (context instanceof Activity) {
      if (loginParams.mIntentFlags > 0) {
        passportLoginIntent.setFlags(loginParams.mIntentFlags);
      }
    } else {
      if (loginParams.mIntentFlags > 0) {
        passportLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | loginParams.mIntentFlags);
      } else {
        passportLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
    }

    return passportLoginIntent;
  }

  public static class AccountLoginParamsBuilder {
    private int mLoginMode = BOX_USERNAME_PASSWORD_LOGIN;
    private AccountActionItem mLoginSrc;
    private int mLoginPageAnim;
    private String mOauth;
    private int mIntentFlags = 0;
    private boolean mNeedUserSettingForLogin = true;
    public boolean mThirdLogin = true;
    public boolean mVoiceLogin = false;
    public boolean mIsGuestLogin = false;

    /**
     * This overrides the BOX_USERNAME_PASSWORD_LOGIN initializer, so a builder that never calls
     * setLoginMode yields BOX_SMS_LOGIN.
     */
    public AccountLoginParamsBuilder() {
      this.mLoginMode = BOX_SMS_LOGIN;
    }

    public AccountLoginParamsBuilder setLoginMode(int loginMode) {
      mLoginMode = loginMode;
      return this;
    }

    public AccountLoginParamsBuilder setNeedUserSettingForLogin(boolean isNeed) {
      mNeedUserSettingForLogin = isNeed;
      return this;
    }

    public AccountLoginParamsBuilder setThirdLogin(boolean thirdLogin) {
      mThirdLogin = thirdLogin;
      return this;
    }

    public AccountLoginParamsBuilder setVoiceLogin(boolean voiceLogin) {
      mVoiceLogin = voiceLogin;
      return this;
    }

    public AccountLoginParamsBuilder setIsGuestLogin(boolean isGuestLogin) {
      mIsGuestLogin = isGuestLogin;
      return this;
    }

    public AccountLoginParamsBuilder setOauth(String oauth) {
      mOauth = oauth;
      return this;
    }

    public AccountLoginParamsBuilder setLoginSrc(AccountActionItem loginSrc) {
      mLoginSrc = loginSrc;
      return this;
    }

    public AccountLoginParamsBuilder setLoginPageAnim(int loginPageAnim) {
      mLoginPageAnim = loginPageAnim;
      return this;
    }

    public AccountLoginParamsBuilder setIntentFlags(int intentFlags) {
      mIntentFlags = intentFlags;
      return this;
    }

    public AccountLoginParams build() {
      // A missing source becomes a LOGIN action tagged "native" and "unknown", so built params
      // never start with a null source.
      if (mLoginSrc == null) {
        mLoginSrc = new AccountActionItem(AccountActionItem.UserAccountAction.LOGIN,
                "native",
                "unknown");
      }
      // Unknown animation values fall back to top-bottom
      if (mLoginPageAnim != ANIM_LOGIN_LEFT_RIGHT
              && mLoginPageAnim != ANIM_LOGIN_TOP_BOTTOM) {
        // For example, a builder that never called setLoginPageAnim holds 0, which becomes 11.
        mLoginPageAnim = ANIM_LOGIN_TOP_BOTTOM;
      }
      // The current values are copied, so later setter calls on this builder do not change the
      // returned instance.
      return new AccountLoginParams(this);
    }
  }

}
