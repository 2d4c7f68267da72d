/*
 * Applies recycle-bin changes to one account's locally cached rows. The rows are addressed by a
 * content URI built from bduss and changed through the application's ContentResolver. Every method
 * returns at once unless the instance was created with MODE_DEFAULT, so workspace and table modes
 * never touch this cache.
 */
package com.baidu.recyclerbin.service;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.BaseApplication;

import java.util.ArrayList;

/**
 * Description:文件操作数据库接口
 *
 */
public class RecycleBinDb {

    private final int mFrom;

    private final String mBduss;

    public RecycleBinDb(String bduss, int from) {
        mBduss = bduss;
        mFrom = from;
    }

    public void clearRecycleBin() {
        if (mFrom != RecycleBinApi.MODE_DEFAULT) {
            return;
        }
        // A null selection asks the provider to delete every row at this account's URI.
        Uri dbUri = CloudFileContract.CloudFileContractUris.getUriWithBduss(mBduss);
        BaseApplication.getInstance().getContentResolver().delete(dbUri, null, null);
    }

    public void deleteByIds(ArrayList<Long> ids) {
        if (mFrom != RecycleBinApi.MODE_DEFAULT) {
            return;
        }
        // Joins ids into an SQL list, so [5, 7] becomes "fid IN (5,7)".
        String selectStr = "fid IN (" + TextUtils.join(",", ids) + ")";
        Uri dbUri = CloudFileContract.CloudFileContractUris.getUriWithBduss(mBduss);
        BaseApplication.getInstance().getContentResolver().delete(dbUri, selectStr, null);
    }

    public void updateState(ArrayList<Long> fids, int state) {
        if (mFrom != RecycleBinApi.MODE_DEFAULT) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("state", state);
        // When fids is null, the selection stays null, which asks the provider to update every row
        // at this URI.
        String selectStr = null;
        if (fids != null) {
            selectStr = "fid IN (" + TextUtils.join(",", fids) + ")";
        }
        Uri dbUri = CloudFileContract.CloudFileContractUris.getUriWithBduss(mBduss);
        BaseApplication.getInstance().getContentResolver().update(dbUri, values, selectStr, null);
    }
}
