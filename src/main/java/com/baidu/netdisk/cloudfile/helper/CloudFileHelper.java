/*
 * Turns a cloud file path into the name shown to the user: special folders get fixed localized
 * strings, and any other path shows its last segment. It extends CloudFileIconUtils, so the static
 * icon helpers are also reachable through this class.
 */
package com.baidu.netdisk.cloudfile.helper;

import android.text.TextUtils;

import com.baidu.netdisk.basemodule.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;

public class CloudFileHelper extends CloudFileIconUtils {

    private static final String TAG = "CloudFileHelper";

    /**
     * 获取显示文件路径名称，返回路径中最后一个"/"之后的部分。 如果路径是根路径，则返回“全部文件”
     * 
     * @param fullPath
     *            文件全路径
     * @return 文件名称
     */
    public static String getDisplayName(String fullPath) {
        // A null or empty path shows the same "all files" label as the root.
        if (TextUtils.isEmpty(fullPath)) {
            return BaseApplication.mContext.getResources().getString(R.string.type_all);
        }
        int index = fullPath.lastIndexOf('/');
        // A last slash at index 0 in a one-character string means the path is exactly "/".
        if (index == 0 && fullPath.length() == 1) {
            return BaseApplication.mContext.getResources().getString(R.string.type_all);
        }

        // /apps特殊处理
        if ("/apps".equals(fullPath)) {
            return BaseApplication.mContext.getResources().getString(R.string.my_app_data);
        } else if ("/apps/album".equals(fullPath)) {
            return BaseApplication.mContext.getResources().getString(R.string.baidu_album);
        } else if (fullPath.equals(new SecondPwdInfoCatchHelper().getSafeBoxPath())) {
            // 保险箱显示默认名称
            return BaseApplication.mContext.getResources().getString(R.string.safe_box);
        } else if (ShareDirectoryContract.Directories.isShareRootPath(fullPath)) {
            // 共享文件夹给我界面显示默认名称
            return BaseApplication.mContext.getResources().getString(R.string.share_directory_to_me);
        }
        // Text after the last slash, e.g. "/docs/a.txt" gives "a.txt"; a path without any slash
        // has index -1 and is returned whole.
        return fullPath.substring(index + 1, fullPath.length());
    }
}
