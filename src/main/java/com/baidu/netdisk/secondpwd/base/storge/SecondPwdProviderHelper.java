/*
 * Writes the second-password user info for one account through the content resolver, addressing
 * every URI with the bduss given at construction. replaceUserInfo and deleteUserInfo build
 * ContentProviderOperation batches against the user_info URI and apply them under the secondpwd
 * authority. closeDatabase instead sends a single update to the close_database URI.
 * applyOperations turns provider failures into JSONException, while deleteUserInfo lets them
 * propagate.
 */
package com.baidu.netdisk.secondpwd.base.storge;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.RemoteException;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.secondpwd.base.network.model.UserInfoSecondPwd;

import java.util.ArrayList;

import org.json.JSONException;

public class SecondPwdProviderHelper {
    private static final String TAG = "SecondPwdProviderHelper";

    protected String mBduss;

    public SecondPwdProviderHelper(final String bduss) {
        mBduss = bduss;
    }

    public void closeDatabase(final Context context) {
        ContentValues values = new ContentValues();
        // The only value sent is _id = -1, and the update's result count is ignored.
        values.put(SecondPwdContract.UserInfoColumns._ID, (-1));
        context.getContentResolver().update(SecondPwdContract.CloseDatabaseTable.getCloseDatabaseUri(mBduss),
                values, null, null);
    }

    public void replaceUserInfo(final Context context, final UserInfoSecondPwd userInfo) throws JSONException {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        Uri userInfoUri = SecondPwdContract.UserInfoContract.getUserInfoUri(mBduss);
        // The delete carries no selection, so whatever the provider matches for this URI is
        // removed before the new row, if any, is inserted in the same batch.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(userInfoUri);
        operations.add(builder.build());

        // A null userInfo leaves a batch that only deletes.
        if (userInfo != null) {
            builder = ContentProviderOperation.newInsert(userInfoUri);
            builder.withValue(SecondPwdContract.UserInfoColumns.SAFE_BOX_DIR, userInfo.safeBoxDir);
            builder.withValue(SecondPwdContract.UserInfoColumns.CARD_PACKAGE_DIR,
                    userInfo.cardPackageDir);
            builder.withValue(SecondPwdContract.UserInfoColumns.EMAIL, userInfo.mail);
            builder.withValue(SecondPwdContract.UserInfoColumns.MOBILE, userInfo.mobile);
            builder.withValue(SecondPwdContract.UserInfoColumns.INIT_STATUS, userInfo.init);
            builder.withValue(SecondPwdContract.UserInfoColumns.FACE_ID_INIT_STATUS,
                    userInfo.faceIdInit);
            operations.add(builder.build());
        }

        applyOperations(context, operations);

    }

    public int deleteUserInfo(final Context context) throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(
                1);
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(SecondPwdContract.UserInfoContract.getUserInfoUri(mBduss));
        operations.add(builder.build());

        ContentProviderResult[] results = context.getContentResolver().applyBatch(SecondPwdContract.CONTENT_AUTHORITY, operations);
        // Returns the delete's affected-row count from the first result, or -1 if the batch
        // returned no results.
        return results.length > 0 ? results[0].count : -1;
    }

    protected boolean applyOperations(final Context context, final ArrayList<ContentProviderOperation> operations) throws JSONException {
        // An empty list makes no provider call and reports false.
        if (operations.isEmpty()) {
            return false;
        }

        ContentProviderResult[] results;
        try {
            results = context.getContentResolver().applyBatch(SecondPwdContract.CONTENT_AUTHORITY, operations);
            // Clearing the list after success lets the caller reuse it; on failure the operations
            // are kept.
            operations.clear();
        } catch (RemoteException e) {
            Logger2.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (SQLiteException e) {
            Logger2.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        }

        // Returns true when any result came back; for example, replaceUserInfo with a non-null
        // userInfo sends two operations and gets two results.
        return results != null && results.length != 0;
    }
}
