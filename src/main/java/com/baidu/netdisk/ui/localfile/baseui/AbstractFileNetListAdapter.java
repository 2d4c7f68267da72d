/*
 * Cursor adapter that turns cloud-file rows, read in Query.PROJECTION column order, into
 * NoCheckableItemView rows. bindView resolves a display path and renames the /apps and /apps/album
 * roots. It then picks an icon by app variant, enterprise mode, shared-directory state or file
 * type, and sets the themed name colour with a hidden indicator. The adapter starts with no cursor
 * and auto-requery off, so the caller must supply one. Item ids are list positions.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.component.filesystem.caller.FileSystemCaller;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.utils.PathUtils;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

public class AbstractFileNetListAdapter extends CursorAdapter {

    /**
     * 列表形式为list
     */
    public static final int LIST_MODE = 0;

    private Context mContext;

    protected boolean mIsInMySharedDirectory;

    public AbstractFileNetListAdapter(final Context context) {
        super(context, null, false);
        mContext = context;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        // The fixed column indexes assume the cursor was queried with Query.PROJECTION; a
        // different column order would read the wrong fields.
        String fileName = cursor.getString(Query.FILE_NAME_COLUMN);

        String path = cursor.getString(Query.SERVER_PATH_COLUMN);

        path = CloudFileHelper.getFilePreferPath(path, fileName);

        // Both the bare path and the form with PATH_CONNECTOR appended are matched; only the
        // appended form ignores case.
        if ("/apps".equals(path) || path.equalsIgnoreCase(
                "/apps" + PathUtils.PATH_CONNECTOR)) {
            // 如果是应用程序目录，则显示 应用数据
            fileName = mContext.getResources().getString(R.string.my_app_data);
        } else if ("/apps/album".equals(path) || path.equalsIgnoreCase(
                "/apps/album" + PathUtils.PATH_CONNECTOR)) {
            // 如果是应用程序相册目录，则显示 相册
            fileName = mContext.getResources().getString(R.string.baidu_album);
        }

        final int isDir = cursor.getInt(Query.IS_DIR_COLUMN);
        boolean isDirectory = CloudFileContract.isDirectory(isDir);
        // This cast relies on newView always creating a NoCheckableItemView.
        NoCheckableItemView listItemView = (NoCheckableItemView) view;

        // 读取文件属性
        int filePropery = 0;
        // Optional columns are checked by name before being read by fixed index, so cursors
        // without them give false for isRootDir and 0 for the property.
        int indexRootDir = cursor.getColumnIndex("is_my_shared_root_directory");
        // 是否是我的共享根目录
        boolean isRootDir = indexRootDir > -1 && cursor.getInt(Query.IS_MY_SHARED_ROOT_DIRECTORY_COLUMN) == 1;

        if (cursor.getColumnIndex("file_property") > -1) {
            filePropery = CloudFileContract.getStateFlag(cursor.getInt(Query.FILE_PROPERTY_COLUMN));
        }
        int iconId = R.drawable.fitype_icon_tsbg_folder;
        // In the youth app variant the icon choice is delegated entirely, with no enterprise or
        // shared checks.
        if (PackageChecks.isYouthApp(BaseApplication.getInstance())) {
            iconId = FileSystemCaller.getYouthFileIcon(fileName, isDirectory, isRootDir);
        } else {
            if (isDirectory) {
                // In enterprise mode the shared-directory prefix is tested before the personal
                // root; any other folder gets the public icon.
                if (EnterpriseSpaceUtils.isEnterpriseSpace()) { // 企业协助模式
                    iconId = R.drawable.enterprise_public_icon_folder;
                    if (path.startsWith("/_pcs_.appdata/ent/sharedir/")) { // 共享目录
                        iconId = R.drawable.enterprise_shared_icon_folder;
                    } else if (path.startsWith(EnterpriseSpaceUtils.getPersonalRootPath())) {
                        iconId = R.drawable.enterprise_fitype_icon_tsbg_folder;
                    }
                } else {
                    // The shared-directory checks come before the file-property checks, so a
                    // shared folder always gets the share icon whatever its property.
                    if (isRootDir || mIsInMySharedDirectory
                            || ShareDirectoryContract.Directories.isSharePath(path)) { // 共享目录
                        iconId = R.drawable.fitype_icon_tsbg_sharefolder;
                    } else if (filePropery == 2) {
                        iconId = R.drawable.fitype_icon_tsbg_folder;
                    } else if (filePropery == 3) {
                        iconId = R.drawable.fitype_icon_tsbg_folder;
                    } else if (filePropery == 1) {
                        iconId = R.drawable.fitype_icon_tsbg_folder;
                    } else {
                        iconId = R.drawable.fitype_icon_tsbg_folder;
                    }
                }
            } else {
                // 文件
                iconId = FileType.getListDrawableId(fileName, isDirectory);
            }
        }

        listItemView.getIcon().setImageResource(iconId);
        listItemView.getTextViewFileName().setText(fileName);
        listItemView.getTextViewFileName().setTextColor(
                ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1));
        listItemView.getIndicator().setVisibility(View.GONE);
    }

    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        // Rows are built with the application instance as context rather than the parent's
        // context.
        return new NoCheckableItemView(BaseApplication.getInstance());
    }

    public void setInMySharedDirectory(boolean isInMySharedDirectory) {
        // This is read on each bindView, so rows already on screen keep their old icon until they
        // are bound again.
        mIsInMySharedDirectory = isInMySharedDirectory;
    }

    @Override
    public long getItemId(final int position) {
        // The id is the list position, not the cursor's _id column.
        return position;
    }

    /**
     * Each constant is an index into PROJECTION; for example, FILE_NAME_COLUMN 3 selects
     * "file_name" and IS_DIR_COLUMN 1 selects "isdir".
     */
    public interface Query {

        int SERVER_PATH_COLUMN = 2;

        int FID_COLUMN = 6;

        int FILE_NAME_COLUMN = 3;

        int IS_MY_SHARED_ROOT_DIRECTORY_COLUMN = 4;

        int FILE_PROPERTY_COLUMN = 5;

        int IS_DIR_COLUMN = 1;

        String[] PROJECTION = {
                "_id",
                "isdir",
                "server_path",
                "file_name",
                "is_my_shared_root_directory",
                "file_property",
                "fid",
        };
    }
}
