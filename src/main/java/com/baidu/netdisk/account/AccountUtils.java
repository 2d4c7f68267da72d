package com.baidu.netdisk.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.account.model.CloudUserInfoBean;
import com.baidu.netdisk.account.model.PersonalInfoBanInfo;
import com.baidu.netdisk.account.model.PersonalPageUserInfo;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.google.gson.Gson;

/**
 * The signed-in account: its session token (bduss), uid, cloud user key (uk) and profile. Kept in
 * memory and in the "account" SharedPreferences, so a session survives a restart.
 */
public class AccountUtils {

    private static final String PREFS_NAME = "account";
    private static final String KEY_BDUSS = "bduss";
    private static final String KEY_UID = "uid";
    private static final String KEY_UK = "uk";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_DISPLAY_NAME = "display_name";
    private static final String KEY_AVATAR_URL = "avatar_url";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_BAN_GRADE = "ban_grade";
    private static final String KEY_OS_TYPE = "os_type";
    private static final String KEY_STOKEN = "stoken";
    private static final String KEY_PTOKEN = "ptoken";
    private static final String KEY_PTOKEN_INVALID = "ptoken_invalid";
    private static final String KEY_LOGIN_TIME = "login_time";
    private static final String KEY_SELF_INFO_UPDATE_TIME = "self_info_update_time";
    private static final String KEY_PERSONAL_PAGE_UK = "personal_page_uk";
    private static final String KEY_PERSONAL_PAGE_INFO = "personal_page_info";

    /**
     * True while the account's space is being switched; notifications skip their updates then.
     */
    public static volatile boolean isSpaceSwitching;

    /** Set when a third-party (social) sign-in finished. */
    public static volatile boolean otherLoginSuccess;

    /** The first-login status a third-party sign-in reported (AuthBean.FRISTLOGIN when first). */
    public static volatile int firstLoginStatus;

    /** Set while the account is restricted; the floating audio circle then closes without its notice. */
    public static volatile boolean accountRestricted;

    /** How requests carry the session: the BDUSS cookie, or the bduss as an access token. */
    public enum AuthType { BDUSS, AccessToken }

    /** The app's sign-in (the passport's) gives a BDUSS cookie session. */
    public static volatile AuthType authType = AuthType.BDUSS;

    private static volatile AccountUtils sInstance;

    private SharedPreferences mPrefs;

    public static AccountUtils getInstance() {
        if (sInstance == null) {
            synchronized (AccountUtils.class) {
                if (sInstance == null) {
                    sInstance = new AccountUtils();
                }
            }
        }
        return sInstance;
    }

    private synchronized SharedPreferences prefs() {
        if (mPrefs == null) {
            mPrefs = AppInfo.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return mPrefs;
    }

    private String get(String key) {
        return prefs().getString(key, null);
    }

    public String getBduss() {
        return get(KEY_BDUSS);
    }

    public String getUid() {
        return get(KEY_UID);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getBduss()) && !TextUtils.isEmpty(getUid());
    }

    public long getUk() {
        return prefs().getLong(KEY_UK, 0L);
    }

    public String getUserName() {
        return get(KEY_USER_NAME);
    }

    /**
     * The name the cloud shows for the user, else the passport name.
     */
    public String getDisplayName() {
        String name = get(KEY_DISPLAY_NAME);
        return TextUtils.isEmpty(name) ? getUserName() : name;
    }

    public String getCloudAvatarURL() {
        return get(KEY_AVATAR_URL);
    }

    /** The nickname the user set on the cloud; null when none is kept. */
    public String getCloudNickName() {
        return get(KEY_NICK_NAME);
    }

    /** Keeps the nickname the cloud accepted. */
    public void setNickname(Context context, String nickname) {
        prefs().edit().putString(KEY_NICK_NAME, nickname).commit();
    }

    /** Keeps how far the cloud has banned changes to the user's personal info (0: not banned). */
    public void setPersonalInfoBanInfo(PersonalInfoBanInfo info) {
        prefs().edit().putInt(KEY_BAN_GRADE, info == null ? 0 : info.getBanGrade()).apply();
    }

    /** The cloud has banned changes to the user's personal info. */
    public boolean isBanned() {
        return prefs().getInt(KEY_BAN_GRADE, 0) > 0;
    }

    public String getStoken() {
        return get(KEY_STOKEN);
    }

    public void setStoken(String stoken) {
        prefs().edit().putString(KEY_STOKEN, stoken).apply();
    }

    public String getPToken() {
        return get(KEY_PTOKEN);
    }

    public void setPToken(String pToken) {
        prefs().edit().putString(KEY_PTOKEN, pToken).apply();
    }

    public void setPtokenInvalid(boolean invalid) {
        prefs().edit().putBoolean(KEY_PTOKEN_INVALID, invalid).apply();
    }

    /** Signed in through another platform's account. */
    public boolean isThirdAccount() {
        return !TextUtils.isEmpty(get(KEY_OS_TYPE));
    }

    /** Nobody is signed in. */
    /**
     * This app keeps no temporary (guest) accounts: a stored account is a full one.
     */
    public boolean isTempLogin() {
        return false;
    }

    /**
     * This app has no separate new-user sign-in flow.
     */
    public boolean hasNewUserFlow() {
        return false;
    }

    public boolean isAnonymous() {
        return !isLogin();
    }

    public long getLoginTime() {
        return prefs().getLong(KEY_LOGIN_TIME, 0L);
    }

    public long getSelfInfoUpdateTime() {
        return prefs().getLong(KEY_SELF_INFO_UPDATE_TIME, 0L);
    }

    /**
     * Signs in the account of a finished passport login.
     */
    public void saveAuthBean(AuthBean authBean) {
        prefs().edit()
                .putString(KEY_BDUSS, authBean.bduss)
                .putString(KEY_UID, authBean.bduid)
                .putString(KEY_USER_NAME, authBean.passportUname)
                .putString(KEY_OS_TYPE, authBean.osType)
                .putString(KEY_STOKEN, authBean.stoken)
                .putString(KEY_PTOKEN, authBean.pToken)
                .putLong(KEY_LOGIN_TIME, System.currentTimeMillis())
                .commit();
    }

    /**
     * Stores the user's cloud profile; true when it differs from the stored one.
     */
    public boolean saveCloudUserInfo(Context context, CloudUserInfoBean info) {
        boolean changed = info.mUK != getUk()
                || !TextUtils.equals(info.mDisplayName, get(KEY_DISPLAY_NAME))
                || !TextUtils.equals(info.mNickName, get(KEY_NICK_NAME))
                || !TextUtils.equals(info.mAvatarUrl, getCloudAvatarURL());
        prefs().edit()
                .putLong(KEY_UK, info.mUK)
                .putString(KEY_NICK_NAME, info.mNickName)
                .putString(KEY_DISPLAY_NAME, info.mDisplayName)
                .putString(KEY_AVATAR_URL, info.mAvatarUrl)
                .putLong(KEY_SELF_INFO_UPDATE_TIME, System.currentTimeMillis())
                .commit();
        return changed;
    }

    public void updateBduss(Context context, String bduss) {
        prefs().edit().putString(KEY_BDUSS, bduss).commit();
    }

    /**
     * Forgets the signed-in account.
     */
    public void logout(Context context) {
        prefs().edit().clear().commit();
    }

    /**
     * The sign-in SDK's product template, app id and key for this app. Like the other SDK ids in
     * this tree (AppInfo.CLIENT_APP_ID), they are placeholders; a debug run may override each.
     */
    public static String getDefaultPassportTpl() {
        return "YOUR_PASSPORT_TPL";
    }

    public static String getDefaultPassportAppId() {
        return "YOUR_PASSPORT_APP_ID";
    }

    public static String getDefaultPassportKey() {
        return "YOUR_PASSPORT_KEY";
    }

    /** The uk of the personal page that saveUserInfo kept; null until one is kept. */
    public String getPersonalPageUk() {
        return get(KEY_PERSONAL_PAGE_UK);
    }

    /** Keeps the account's personal page (as JSON) and its uk; false when it could not be written. */
    public boolean saveUserInfo(Context context, PersonalPageUserInfo info) {
        return prefs().edit().putString(KEY_PERSONAL_PAGE_UK, info.uk)
                .putString(KEY_PERSONAL_PAGE_INFO, new Gson().toJson(info)).commit();
    }
}
