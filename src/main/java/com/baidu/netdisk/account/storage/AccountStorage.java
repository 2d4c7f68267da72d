/*
 * Gives the rest of the app one method per account task, turning each into ContentResolver calls
 * on AccountContract's URIs so every read and write passes through AccountProvider. saveAccount
 * makes the saved account the current login in one batch: it clears the flag on all current rows,
 * then updates or inserts that account. logout clears the flag, and queryLoginAccount reads back
 * the flagged row with the full projection. The other methods read or write one column group for a
 * given uid: profile data, nickname, bduss, or the lock password and its enabled flag. Writers
 * report success as an updated row count above zero, and callers must close the cursors they
 * receive.
 */
package com.baidu.netdisk.account.storage;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.account.model.CloudUserInfoBean;
import com.baidu.netdisk.account.model.PersonalPageUserInfo;
import com.baidu.netdisk.account.storage.AccountContract.AccountColumns;
import com.baidu.netdisk.account.storage.AccountContract.AccountInfo;
import com.baidu.netdisk.account.storage.AccountContract.Query;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.utils.crypto.FileNameUtils;

import java.util.ArrayList;

public class AccountStorage {
    /**
     * Returns the rows whose is_current_login is 1 with every Query.PROJECTION column, so Query's
     * index constants apply. The caller owns the cursor and must close it; it may be null if the
     * resolver fails.
     */
    public Cursor queryLoginAccount() {
        return BaseApplication.getContext().getContentResolver().query(
                AccountInfo.buildLoginUri(), Query.PROJECTION, null, null, null);
    }

    public void saveAccount(Bundle data) throws RemoteException, OperationApplicationException {
        final ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>(
                2);
        // Runs first in the batch and clears the flag on every row currently marked as logged in.
        // If it ran after the save operation, it would also clear the flag just set on the saved
        // account, leaving no current account.
        batch.add(ContentProviderOperation.newUpdate(AccountInfo.buildLoginUri())
                .withValue(AccountColumns.IS_CURRENT_LOGIN, 0).build());
        ContentProviderOperation op = buildSaveOperation(data);
        // If the existence check could not get a cursor, only the clearing step runs, so after the
        // batch no account is marked current.
        if (op != null) {
            batch.add(op);
        }
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        // Both operations go to AccountProvider through applyBatch. It throws
        // OperationApplicationException if an operation fails, for example an insert missing
        // account_bduss.
        resolver.applyBatch(AccountContract.CONTENT_AUTHORITY, batch);
    }

    public void logout(Context context) {
        ContentValues values = new ContentValues();
        values.put(AccountColumns.IS_CURRENT_LOGIN, 0);
        // Unlike saveAccount, this leaves no account flagged afterwards. The rows and their stored
        // values stay in the table.
        context.getContentResolver().update(AccountInfo.buildLoginUri(), values, null, null);
    }

    private ContentProviderOperation buildSaveOperation(Bundle data) {
        final String uid = data.getString(AccountColumns.ACCOUNT_UID);
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        // This existence check by uid decides between update and insert. account_uid is UNIQUE, so
        // a second insert of the same uid would fail.
        Cursor cursor = resolver.query(AccountInfo.buildAccountUri(uid),
                new String[] { AccountInfo._ID }, null, null, null);
        if (cursor == null) {
            return null;
        }
        boolean result = false;
        try {
            // moveToFirst is true only when a row exists for the uid. The finally block closes the
            // cursor even if the call throws.
            result = cursor.moveToFirst();
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        // Only keys present in the bundle are copied, so an update leaves absent columns
        // unchanged. Integer fields are read with getInt, which yields 0 when the bundle holds the
        // key with a non-int value.
        if (data.containsKey(AccountColumns.ACCOUNT_UID)) {
            values.put(AccountColumns.ACCOUNT_UID, data.getString(AccountColumns.ACCOUNT_UID));
        }
        if (data.containsKey(AccountColumns.ACCOUNT_NAME)) {
            values.put(AccountColumns.ACCOUNT_NAME, data.getString(AccountColumns.ACCOUNT_NAME));
        }
        if (data.containsKey(AccountColumns.ACCOUNT_BDUSS)) {
            values.put(AccountColumns.ACCOUNT_BDUSS, data.getString(AccountColumns.ACCOUNT_BDUSS));
        }
        if (data.containsKey(AccountColumns.ACCOUNT_PTOKEN)) {
            values.put(AccountColumns.ACCOUNT_PTOKEN, data.getString(AccountColumns.ACCOUNT_PTOKEN));
        }
        if (data.containsKey(AccountColumns.ACCOUNT_STOKEN)) {
            values.put(AccountColumns.ACCOUNT_STOKEN, data.getString(AccountColumns.ACCOUNT_STOKEN));
        }
        if (data.containsKey(AccountColumns.ACCOUNT_AUTH)) {
            values.put(AccountColumns.ACCOUNT_AUTH, data.getString(AccountColumns.ACCOUNT_AUTH));
        }
        if (data.containsKey(AccountColumns.ACCOUNT_WEAKPASS)) {
            values.put(AccountColumns.ACCOUNT_WEAKPASS, data.getString(AccountColumns.ACCOUNT_WEAKPASS));
        }
        if (data.containsKey(AccountColumns.ACCOUNT_OS_IS_BINDED)) {
            values.put(AccountColumns.ACCOUNT_OS_IS_BINDED, data.getInt(AccountColumns.ACCOUNT_OS_IS_BINDED));
        }
        if (data.containsKey(AccountColumns.ACCOUNT_OS_SEX)) {
            values.put(AccountColumns.ACCOUNT_OS_SEX, data.getString(AccountColumns.ACCOUNT_OS_SEX));
        }
        if (data.containsKey(AccountColumns.ACCOUNT_OS_HEADURL)) {
            values.put(AccountColumns.ACCOUNT_OS_HEADURL, data.getString(AccountColumns.ACCOUNT_OS_HEADURL));
        }
        if (data.containsKey(AccountColumns.ACCOUNT_OS_TYPE)) {
            values.put(AccountColumns.ACCOUNT_OS_TYPE, data.getInt(AccountColumns.ACCOUNT_OS_TYPE));
        }
        if (data.containsKey(AccountColumns.ACCOUNT_OS_USERNAME)) {
            values.put(AccountColumns.ACCOUNT_OS_USERNAME, data.getString(AccountColumns.ACCOUNT_OS_USERNAME));
        }
        if (data.containsKey(AccountColumns.ACCOUNT_TYPE)) {
            values.put(AccountColumns.ACCOUNT_TYPE, data.getInt(AccountColumns.ACCOUNT_TYPE));
        }
        if (data.containsKey(AccountColumns.IS_FIRST_LOGIN)) {
            values.put(AccountColumns.IS_FIRST_LOGIN, data.getInt(AccountColumns.IS_FIRST_LOGIN));
        }
        // The saved account always becomes the current login, complementing the clearing step
        // queued before it.
        values.put(AccountColumns.IS_CURRENT_LOGIN, 1);
        if (result) {
            // The update goes through the root URI with an explicit account_uid condition, so it
            // touches exactly the row found above.
            return ContentProviderOperation.newUpdate(AccountContract.CONTENT_URI)
                    .withSelection(AccountColumns.ACCOUNT_UID + "=?", new String[] { uid })
                    .withValues(values).build();
        } else {
            // The uid is written explicitly because account_uid is NOT NULL. account_bduss must
            // also be in the bundle, or the insert fails on its NOT NULL constraint.
            values.put(AccountColumns.ACCOUNT_UID, uid);
            return ContentProviderOperation.newInsert(AccountContract.CONTENT_URI)
                    .withValues(values).build();
        }
    }

    /**
     * 更新账户个人信息 {@link #queryPersonalPageInfo(String)}
     * 
     * @param context 上下文
     * @param uk 账户UID
     * @param info 获取到的个人信息
     * @return 是否更新成功 
     */
    public boolean updatePersonalPageInfo(Context context, String uk, PersonalPageUserInfo info) {
        ContentValues values = new ContentValues();
        // Overwrites every personal-page column except personal_page_album_count, which this
        // method never writes. Null fields in info are stored as NULL, and info itself must be
        // non-null.
        values.put(AccountColumns.PERSONAL_PAGE_AVATAR_URL, info.avatarURL);
        values.put(AccountColumns.PERSONAL_PAGE_FOLLOW_COUNT, info.followCount);
        values.put(AccountColumns.PERSONAL_PAGE_FANS_COUNT, info.fansCount);
        values.put(AccountColumns.PERSONAL_PAGE_INTRO, info.intro);
        values.put(AccountColumns.PERSONAL_PAGE_PUBSHARE_COUNT, info.pubshareCount);
        values.put(AccountColumns.PERSONAL_PAGE_USERNAME, info.name);
        values.put(AccountColumns.PERSONAL_PAGE_ISVIP, info.isVIP);
        values.put(AccountColumns.PERSONAL_PAGE_USER_TYPE, info.userType);
        values.put(AccountColumns.PERSONAL_PAGE_UK, info.uk);
        // The uk argument is matched against account_uid, both through the URI path and through
        // the explicit selection.
        int result = context.getContentResolver().update(AccountInfo.buildAccountUri(uk), values,
                AccountColumns.ACCOUNT_UID + "=?", new String[] { uk });
        return (result > 0);
    }
    
    /**
     * 更新用户信息 {@link #queryCloudUserInfo(String)}
     *
     * @param context 上下文
     * @param uid 账户UID
     * @param info 获取到的用户信息
     * @return 是否更新成功
     */
    public boolean updateCloudUserInfo(Context context, String uid, CloudUserInfoBean info) {
        // Returns false without writing when there is nothing to store or no uid to address.
        if (info == null || TextUtils.isEmpty(uid)) {
            return false;
        }

        ContentValues values = new ContentValues();
        // uk, widget url, widget id and user label are always written, even when empty. Each text
        // field below is written only when non-empty, so an empty incoming value keeps the stored
        // one.
        values.put(AccountColumns.UK, info.mUK);
        if (!TextUtils.isEmpty(info.mUName)) {
            values.put(AccountColumns.NAME, info.mUName);
        }

        if (!TextUtils.isEmpty(info.mNickName)) {
            values.put(AccountColumns.NICK_NAME, info.mNickName);
        }

        if (!TextUtils.isEmpty(info.mIntro)) {
            values.put(AccountColumns.INTRO, info.mIntro);
        }

        if (!TextUtils.isEmpty(info.mAvatarUrl)) {
            values.put(AccountColumns.AVATAR_URL, info.mAvatarUrl);
        }

        if (!TextUtils.isEmpty(info.mDisplayName)) {
            values.put(AccountColumns.DISPLAY_NAME, info.mDisplayName);
        }

        if (!TextUtils.isEmpty(info.mRemark)) {
            values.put(AccountColumns.REMARK, info.mRemark);
        }

        values.put(AccountColumns.WIDGET_URL, info.mWidgetUrl);

        values.put(AccountColumns.WIDGET_ID, info.mWidgetId);

        values.put(AccountColumns.USER_LABEL, info.mUserLabel);

        int result = context.getContentResolver().update(AccountInfo.buildAccountUri(uid), values,
                AccountColumns.ACCOUNT_UID + "=?", new String[] { uid });
        return result > 0;
    }

    public boolean updateNickName(Context context, String uid, String nickName) {
        // An empty nickname is rejected with false instead of overwriting the stored one.
        if (TextUtils.isEmpty(nickName)) {
            return false;
        }

        ContentValues values = new ContentValues();
        values.put(AccountColumns.NICK_NAME, nickName);

        int result = context.getContentResolver().update(AccountInfo.buildAccountUri(uid), values,
                AccountColumns.ACCOUNT_UID + "=?", new String[] { uid });
        return result > 0;
    }

    public boolean updateBduss(Context context, String uid, String bduss) {
        // Same guard for bduss: an empty value never overwrites the stored one.
        if (TextUtils.isEmpty(bduss)) {
            return false;
        }

        ContentValues values = new ContentValues();
        values.put(AccountColumns.ACCOUNT_BDUSS, bduss);

        int result = context.getContentResolver().update(AccountInfo.buildAccountUri(uid), values,
                AccountColumns.ACCOUNT_UID + "=?", new String[] { uid });
        return result > 0;
    }

    /**
     * 更新被保存的 简介
     */
    public boolean updatePersonalPageIntro(Context context, String uid, String intro) {
        ContentValues values = new ContentValues();
        // There is no emptiness check here, so a null or empty intro replaces the stored one.
        values.put(AccountColumns.PERSONAL_PAGE_INTRO, intro);
        int result = context.getContentResolver().update(AccountInfo.buildAccountUri(uid), values,
                AccountColumns.ACCOUNT_UID + "=?", new String[] { uid });
        return result > 0;
    }

    /**
     * 检查密码是否匹配
     * 
     * <pre>
     * 加密结果为空时使用NUHC
     * </pre>
     * 
     * @param uid 账户UID
     * @param password 明文密码
     * @return 匹配结果
     */
    public boolean checkLockPassword(String uid, String password) {
        // Hashes with the same call and fallback as setLockPassword, so equal passwords give equal
        // stored values. The comparison then happens in SQL on lock_password.
        String md5 = FileNameUtils.md5HexUtf8(password, true);
        if (TextUtils.isEmpty(md5)) {
            md5 = "NUHC";
        }
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        Cursor cursor = resolver.query(AccountInfo.buildAccountUri(uid),
                new String[] { AccountInfo._ID }, AccountColumns.LOCK_PASSWORD + "=?",
                new String[] { md5 }, null);
        if (cursor == null) {
            return false;
        }
        try {
            // True only when the uid's row exists and its lock_password equals the computed value.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * 设置保存密码
     * 
     * <pre>
     * 对非空密码进行加密
     * 加密结果为空时使用NUHC
     * 密码不为空时同时打开开关
     * </pre>
     * 
     * @param uid 账户UID
     * @param password 明文密码
     */
    public void setLockPassword(String uid, String password) {
        String md5 = null;
        // An empty password is stored unhashed as given (null or "") and the enabled flag is left
        // alone. A non-empty one is hashed and also switches the flag to 1.
        boolean isEmpty = TextUtils.isEmpty(password);
        if (!isEmpty) {
            md5 = FileNameUtils.md5HexUtf8(password, true);
            if (TextUtils.isEmpty(md5)) {
                md5 = "NUHC";
            }
        } else {
            md5 = password;
        }
        ContentValues values = new ContentValues();
        values.put(AccountColumns.LOCK_PASSWORD, md5);
        if (!isEmpty) {
            values.put(AccountColumns.IS_LOCK_PASSWORD_ENABLED, 1);
        }
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        // Only the account URI selects the row; no extra selection is passed.
        resolver.update(AccountInfo.buildAccountUri(uid), values, null, null);
    }

    /**
     * 是否设置了密码
     * 
     * @param uid 账户UID
     * @return 是否设置
     */
    public boolean hasLockPassword(String uid) {
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        Cursor cursor = resolver.query(AccountInfo.buildAccountUri(uid),
                new String[] { AccountColumns.LOCK_PASSWORD }, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            // With no row for the uid the result is false. With a row, it is true only when
            // lock_password is neither NULL nor "".
            return cursor.moveToFirst() ? !TextUtils.isEmpty(cursor.getString(0)) : false;
        } finally {
            cursor.close();
        }
    }

    /**
     * 密码是否启用
     * 
     * @param uid 账户UID
     * @return 是否启用
     */
    public boolean isLockPasswordEnabled(String uid) {
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        // Filters on is_lock_password_enabled = "1", so a missing row and a row with the flag at 0
        // both give false.
        Cursor cursor = resolver.query(AccountInfo.buildAccountUri(uid),
                new String[] { AccountInfo._ID }, AccountColumns.IS_LOCK_PASSWORD_ENABLED + "=?",
                new String[] { String.valueOf(1) }, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * 设置密码启用
     * 
     * <pre>
     * 关闭开关时同时清空密码
     * </pre>
     * 
     * @param uid 账户UID
     * @param isEnabled 是否启用
     */
    public void setLockPasswordEnabled(String uid, boolean isEnabled) {
        ContentValues values = new ContentValues();
        values.put(AccountColumns.IS_LOCK_PASSWORD_ENABLED, isEnabled ? 1 : 0);
        // Disabling stores "" in lock_password, so hasLockPassword returns false afterwards.
        // Enabling only sets the flag and leaves any stored password as it was.
        if (!isEnabled) {
            values.put(AccountColumns.LOCK_PASSWORD, "");
        }
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        resolver.update(AccountInfo.buildAccountUri(uid), values, null, null);
    }

    /**
     * 获取账户网盘的个人信息 {@link #updatePersonalPageInfo(Context,String, PersonalPageUserInfo)}
     * 
     * @param uk 账户UID
     * @return 个人信息
     */
    public Cursor queryPersonalPageInfo(String uk) {
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        // The cursor's columns follow this projection's order (positions 0 to 9), not
        // Query.PROJECTION's, so Query's index constants do not apply. The caller closes the
        // cursor.
        String[] projection = { AccountColumns.PERSONAL_PAGE_FOLLOW_COUNT,
                AccountColumns.PERSONAL_PAGE_ALBUM_COUNT, AccountColumns.PERSONAL_PAGE_AVATAR_URL,
                AccountColumns.PERSONAL_PAGE_FANS_COUNT, AccountColumns.PERSONAL_PAGE_INTRO,
                AccountColumns.PERSONAL_PAGE_ISVIP, AccountColumns.PERSONAL_PAGE_PUBSHARE_COUNT,
                AccountColumns.PERSONAL_PAGE_UK, AccountColumns.PERSONAL_PAGE_USERNAME,
                AccountColumns.PERSONAL_PAGE_USER_TYPE };

        return resolver.query(AccountInfo.buildAccountUri(uk), projection,
                AccountColumns.ACCOUNT_UID + "=?", new String[] { uk }, null);
    }

    /**
     * 获取账户网盘的用户信息 {@link #updateCloudUserInfo(Context, String,
     *  CloudUserInfoBean)}
     *
     * @param uid 账户UID
     * @return 用户信息
     */
    public Cursor queryCloudUserInfo(String uid) {
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        // The ten columns sit at positions 0 to 9 in this order. Read them by these positions or
        // by name, not with Query's constants; the caller closes the cursor.
        String[] projection = { AccountColumns.UK, AccountColumns.NAME,
                AccountColumns.NICK_NAME, AccountColumns.INTRO,
                AccountColumns.AVATAR_URL, AccountColumns.DISPLAY_NAME,
                AccountColumns.REMARK, AccountColumns.WIDGET_URL,
                AccountColumns.WIDGET_ID, AccountColumns.USER_LABEL
        };

        return resolver.query(AccountInfo.buildAccountUri(uid), projection,
                AccountColumns.ACCOUNT_UID + "=?",
                new String[] { uid },
                null);

    }



}
