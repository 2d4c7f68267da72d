package com.baidu.netdisk.secondpwd;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract.UserInfoContract.UserInfoQuery;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdProviderHelper;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;

import java.util.Locale;

/**
 * The signed-in account's second-password info: the safe box and card package folders, the bound
 * e-mail and mobile, and whether the second password and face id are set. Read from the
 * second-password database's user_info row and kept in memory for that account until
 * refreshCache reads it again or clearCache drops it.
 */
public class SecondPwdInfoCatchHelper {

    private static final String TAG = "SecondPwdInfoCatchHelper";

    /** The safe box folder while the account's info is not stored (SafeBoxProviderHelper's). */
    private static final String DEFAULT_SAFE_BOX_DIR = "/_pcs_.safebox";

    private static final class Info {
        String bduss;
        String safeBoxDir;
        String cardPackageDir;
        String email;
        String mobile;
        int initStatus;
        int faceIdStatus;
    }

    private static Info sInfo;

    private Info info() {
        String bduss = AccountUtils.getInstance().getBduss();
        synchronized (SecondPwdInfoCatchHelper.class) {
            if (sInfo == null || !TextUtils.equals(sInfo.bduss, bduss)) {
                sInfo = load(bduss);
            }
            return sInfo;
        }
    }

    private static Info load(String bduss) {
        Info info = new Info();
        info.bduss = bduss;
        if (TextUtils.isEmpty(bduss)) {
            return info;
        }
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getContext().getContentResolver().query(
                    SecondPwdContract.UserInfoContract.getUserInfoUri(bduss), UserInfoQuery.PROJECTION,
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                info.initStatus = cursor.getInt(UserInfoQuery.INIT_STATUS_INDEX);
                info.email = cursor.getString(UserInfoQuery.EMAIL);
                info.mobile = cursor.getString(UserInfoQuery.MOBILE_INDEX);
                info.safeBoxDir = cursor.getString(UserInfoQuery.SAFE_BOX_DIR_INDEX);
                info.cardPackageDir = cursor.getString(UserInfoQuery.CARD_PACKAGE_DIR_INDEX);
                info.faceIdStatus = cursor.getInt(UserInfoQuery.FACE_ID_INIT_STATUS_INDEX);
            }
        } catch (RuntimeException e) {
            Logger2.e(TAG, "load", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;
    }

    /**
     * Reads the stored info again, after a query has written it.
     */
    public void refreshCache() {
        String bduss = AccountUtils.getInstance().getBduss();
        synchronized (SecondPwdInfoCatchHelper.class) {
            sInfo = load(bduss);
        }
    }

    /**
     * Forgets the account's info, the stored row included.
     */
    public void clearCache() {
        String bduss = AccountUtils.getInstance().getBduss();
        synchronized (SecondPwdInfoCatchHelper.class) {
            sInfo = null;
            if (!TextUtils.isEmpty(bduss)) {
                try {
                    new SecondPwdProviderHelper(bduss).deleteUserInfo(BaseApplication.getContext());
                } catch (Exception e) {
                    Logger2.e(TAG, "clearCache", e);
                }
            }
        }
    }

    public String getSafeBoxPath() {
        String dir = info().safeBoxDir;
        return TextUtils.isEmpty(dir) ? DEFAULT_SAFE_BOX_DIR : dir;
    }

    public String getSecondPwdPath() {
        return getSafeBoxPath();
    }

    public String getCardCatalogPath() {
        return info().cardPackageDir;
    }

    public String getEmail() {
        return info().email;
    }

    public String getMobile() {
        return info().mobile;
    }

    public boolean isSecondPwdSet() {
        return SafeBoxProviderHelper.isStatusOn(info().initStatus);
    }

    public boolean isFaceIdEnabled() {
        return SafeBoxProviderHelper.isStatusOn(info().faceIdStatus);
    }

    /**
     * The safe box folder itself or anything below it; server paths compare without case.
     */
    public boolean isSafeBoxPath(String path) {
        return isUnder(path, getSafeBoxPath());
    }

    public boolean isCardCatalogPath(String path) {
        return isUnder(path, getCardCatalogPath());
    }

    /**
     * Inside the safe box or the card package: a path that only the second password opens.
     */
    public boolean isSecondPwdPath(String path) {
        return isSafeBoxPath(path) || isCardCatalogPath(path);
    }

    public boolean isProtectedPath(String path) {
        return isSecondPwdPath(path);
    }

    public boolean isSpecialPath(String path) {
        return isSecondPwdPath(path);
    }

    private static boolean isUnder(String path, String dir) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(dir)) {
            return false;
        }
        String lowerPath = path.toLowerCase(Locale.ROOT);
        String lowerDir = dir.toLowerCase(Locale.ROOT);
        return lowerPath.equals(lowerDir)
                || lowerPath.startsWith(lowerDir.endsWith("/") ? lowerDir : lowerDir + "/");
    }
}
