/*
 * Loads the display name of a shared directory's root and writes it into a path label. The
 * constructor derives parentDirectory from the parent path. onCreateLoader queries the directory
 * rows of the current account whose server_path matches parentDirectory case-insensitively.
 * onLoadFinished takes file_name from the first row and, if it is non-empty, rewrites the text of
 * pathView's image_path view once.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;

class ShareRootNameCallback implements LoaderManager.LoaderCallbacks<Cursor>{

    private static final String TAG = "GetShareDirectoryRootNameCallback";

    final private Context mContext;

    private View pathView;

    final private String mParentPath;

    final private String parentDirectory;

    private String rootName;

    ShareRootNameCallback(Context context, View pathView, String parentPath){
        this.mContext = context;
        this.pathView = pathView;
        this.mParentPath = parentPath;
        this.parentDirectory = ShareDirectoryContract.Directories.getRelativeServerPath(parentPath);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = ShareDirectoryContract.Directories.buildDirectoriesUri(AccountUtils.getInstance().getBduss());
        String[] projection = new String[] {
                "file_name"
        };
        String selection = "server_path=? COLLATE NOCASE";
        String[] selectionArgs = new String[] {
                parentDirectory
        };

        return new CursorLoader(mContext, uri, projection, selection, selectionArgs, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        readRootName(data);
        // No matching row, or an empty name, leaves the label unchanged.
        if (TextUtils.isEmpty(rootName)) {
            return;
        }
        updateUI();

    }

    private void updateUI(){
        if (null != pathView) {
            // Every occurrence of parentDirectory in the parent path is replaced. For example,
            // with parentDirectory "/x" and rootName "Team", "/x/photos" is shown as
            // "/Team/photos".
            String imagePath = mParentPath.replace(parentDirectory, "/" + rootName);
            TextView textView = (TextView) pathView.findViewById(R.id.image_path);
            textView.setText(imagePath);
            // Dropping the reference makes the label update at most once.
            pathView = null;
        }
    }

    private void readRootName(Cursor cursor){
        if (null == cursor){
            return;
        }
        try {
            // Only the first matching row is read. The cursor is closed whether or not reading
            // fails, and a failure is logged and leaves rootName as it was.
            if (cursor.moveToFirst()){
                rootName = cursor.getString(0);
            }
        } catch (Exception e) {
            KernelLog.Logger2.w(TAG, "加载数据失败", e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        pathView = null;
    }

    /**
     * Null until a load has found a row.
     */
    final String getRootName() {
        return rootName;
    }
}
