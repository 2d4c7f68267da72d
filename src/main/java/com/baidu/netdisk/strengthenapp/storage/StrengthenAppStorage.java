/*
 * Builds ContentProviderOperations against the app-list provider and runs the install-state
 * update. The insert and clear builders only return operations, so a caller must collect them and
 * pass them to applyBatch on StrengthenAppContract.CONTENT_AUTHORITY. updateInstallState builds
 * and applies its own one-item batch.
 */
package com.baidu.netdisk.strengthenapp.storage;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.os.RemoteException;

import com.baidu.netdisk.kernel.log.Logger2;

import java.util.ArrayList;

public class StrengthenAppStorage {

    private static final String TAG = "StrengthenAppProviderHelper";

    public ContentProviderOperation buildInsertOperation(
            int appId,
            String appTitle,
            String appDescription,
            String appContent,
            String downloadUrl,
            String iconUrl,
            String packageName,
            int isRecommend,
            int isNew,
            int type,
            float size,
            String originalUrl,
            int isInstall
    ) {
        // The bare CONTENT_URI is the only form the provider's onInsert accepts. With no CONFLICT
        // parameter, the row replaces any existing row with the same appId. appTitle, downloadUrl
        // and packageName must be non-null because those columns are NOT NULL.
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(StrengthenAppContract.CONTENT_URI);

        builder.withValue(StrengthenAppContract.DetailUris.APP_ID, appId);
        builder.withValue(StrengthenAppContract.DetailUris.TITLE, appTitle);
        builder.withValue(StrengthenAppContract.DetailUris.DESCRIPTION, appDescription);
        builder.withValue(StrengthenAppContract.DetailUris.CONTENT, appContent);
        builder.withValue(StrengthenAppContract.DetailUris.DOWNLOAD_URL, downloadUrl);
        builder.withValue(StrengthenAppContract.DetailUris.ICON_URL, iconUrl);
        builder.withValue(StrengthenAppContract.DetailUris.ORIGINAL_URL, originalUrl);
        builder.withValue(StrengthenAppContract.DetailUris.SIZE, size);
        builder.withValue(StrengthenAppContract.DetailUris.TYPE, type);
        builder.withValue(StrengthenAppContract.DetailUris.PACKAGE_NAME, packageName);
        builder.withValue(StrengthenAppContract.DetailUris.IS_RECOMMEND, isRecommend);
        builder.withValue(StrengthenAppContract.DetailUris.IS_NEW, isNew);
        builder.withValue(StrengthenAppContract.DetailUris.IS_INSTALL, isInstall);

        // withYieldAllowed(false) means the batch may not yield its transaction after this
        // operation.
        return builder.withYieldAllowed(false).build();
    }

    public ContentProviderOperation buildClearOperation() {
        Logger2.d(TAG, "Strengthen : do clear table!");
        return ContentProviderOperation.newDelete(StrengthenAppContract.CONTENT_URI).build();
    }

    /**
     * 更新应用安装状态
     * @param context 上下文对象
     * @param packageName 应用包名
     * @param isInstall 安装状态
     */
    public void updateInstallState(Context context, String packageName, int isInstall) {
        ArrayList<ContentProviderOperation> list = new ArrayList<>(1);
        // The provider matches this package name case-insensitively and then notifies the
        // table-wide URI.
        list.add(ContentProviderOperation.newUpdate(StrengthenAppContract.DetailUris.buildUriForPackageName(packageName))
                .withValue(StrengthenAppContract.DetailUris.IS_INSTALL, isInstall)
                .build()
        );
        try {
            context.getContentResolver()
                    .applyBatch(StrengthenAppContract.CONTENT_AUTHORITY, list);
        } catch (RemoteException | SQLiteCantOpenDatabaseException | OperationApplicationException e) {
            Logger2.e(TAG, "", e);
        }
    }
}
