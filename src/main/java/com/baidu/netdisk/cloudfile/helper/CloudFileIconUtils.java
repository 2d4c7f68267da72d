/*
 * Picks drawable resources and display strings for cloud files and folders from their paths and
 * names, plus small path and size helpers. Folder icons depend on the folder path after one
 * trailing separator is removed: bookmark and share flags or prefixes are checked first, then a
 * few fixed root folders. Files, and folders with an empty path, go to FileType instead. The TsBg
 * variants do the same for the thumbnail-background icon set and add enterprise-space prefixes,
 * while getEnterpriseTsBgIcon chooses by a numeric source code. All methods are static and keep no
 * state.
 */
package com.baidu.netdisk.cloudfile.helper;

import android.text.TextUtils;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.base.R;
import com.baidu.netdisk.cloudfile.constant.CloudConstants;
import com.baidu.netdisk.cloudfile.constant.CloudFileDir;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * 路径的转换算法
 */
public class CloudFileIconUtils implements CloudFileDir {
    private static final String TAG = "BaseCloudFileHelper";

    /**
     * 默认类型
     */
    public static final int typeDefault = 0;

    /**
     * 共享文件夹
     */
    public static final int typeShared = 1;

    /**
     * resolveDisplayName needs both this path and this name to match before it shows the album
     * label.
     */
    public static final String albumDirPath = "/apps/album";
    public static final String albumDirName = "album";

    /**
     * Fixed root-level folders; the four my*DirPath values serve as case labels in the icon
     * switches, and resourcesDirPath and myResourcesDirPath hold the same string.
     */
    public static final String resourcesDirPath = "/\u6211\u7684\u8D44\u6E90";
    public static final String myResourcesDirPath = "/\u6211\u7684\u8D44\u6E90";
    public static final String myMusicDirPath = "/\u6211\u7684\u97F3\u4E50";
    public static final String myDocumentsDirPath = "/\u6211\u7684\u6587\u6863";
    public static final String myVideosDirPath = "/\u6211\u7684\u89C6\u9891";
    public static final String myPhotosDirPath = "/\u6211\u7684\u7167\u7247";

    /**
     * 解析文件的名字
     */
    public static String resolveDisplayName(String path, String fileName) {
        // Falls back to the given file name unless one of the cases below matches.
        String displayName = fileName;
        // Both path and name must match, so a file named "apps" in any other folder keeps its own
        // name.
        if ("/apps".equals(path) && "apps".equals(fileName)) {
            displayName = BaseApplication.getContext().getResources().getString(R.string.my_app_data);
        } else if (albumDirPath.equals(path) && albumDirName.equals(fileName)) {
            displayName = BaseApplication.getContext().getResources().getString(R.string.baidu_album);
        } else if ("/".equals(path)) {
            displayName = BaseApplication.getContext().getResources().getString(R.string.root_path);
        }
        return displayName;
    }

    /**
     * 获取文件对应的图标
     *
     * @param fileName    文件名称
     * @param isDir       是否是文件夹
     * @param currentPath 当前路径
     * @return 文件或文件夹所对应图标的资源
     */
    public static int getFileIconByName(String fileName, boolean isDir, String currentPath) {
        // Passes fileCount -1 and no bookmark; getFileIcon does not read fileCount.
        return getFileIcon(fileName, isDir, currentPath, -1, false);
    }

    /**
     * 获取文件对应的图标
     * 
     * @param fileName
     *            文件名称
     * @param isDir
     *            是否是文件夹
     * @param currentPath
     *            当前路径
     * @param fileCount
     *            文件夹下文件个数
     * @param addBookmark
     *            是否添加书签的标志
     * @return 文件或文件夹所对应图标的资源
     */
    public static int getFileIcon(String fileName, boolean isDir, String currentPath, int fileCount, boolean addBookmark) {
        int iconResource = -1;
        // 当前路径不为空才有判断的标准
        if (isDir && !TextUtils.isEmpty(currentPath)) {
            // 当路径有"/"结尾时，需统一
            if (currentPath.endsWith(File.separator)) {
                // Removes one trailing separator so "/apps/" matches the "/apps" case below; "/"
                // itself becomes "".
                currentPath = currentPath.substring(0, currentPath.length() - 1);
            }

            // Bookmark is checked before the "/<share>" prefix and takes precedence over it.
            if (addBookmark) {// 添加书签的位置显示书签
                return R.drawable.my_share_directory_icon;
            } else if (currentPath.startsWith("/<share>")) {
                return R.drawable.share_to_me_icon;
            }
            // Maps a known root folder to a code from 0 to 4 and anything else to -1; the second
            // switch turns the code into a drawable.
            int identifier = -1;
            switch (currentPath) {
                case "/apps":
                    identifier = 0;
                    break;
                case myMusicDirPath:
                    identifier = 4;
                    break;
                case myDocumentsDirPath:
                    identifier = 3;
                    break;
                case myVideosDirPath:
                    identifier = 2;
                    break;
                case myPhotosDirPath:
                    identifier = 1;
                    break;
                default:
                    identifier = -1;
            }
            // Every code, the "/来自：" prefix and the default all yield icon_list_folder, so any
            // folder that gets this far receives that icon.
            switch (identifier) {
                case 0:
                    iconResource = R.drawable.icon_list_folder;
                    break;
                case 1:
                    iconResource = R.drawable.icon_list_folder;
                    break;
                case 2:
                    iconResource = R.drawable.icon_list_folder;
                    break;
                case 3:
                    iconResource = R.drawable.icon_list_folder;
                    break;
                case 4:
                    iconResource = R.drawable.icon_list_folder;
                    break;
                default:
                    if (currentPath.startsWith("/来自：")) {
                            iconResource = R.drawable.icon_list_folder;
                    } else {
                        iconResource = R.drawable.icon_list_folder;
                    }
                    break;
            }
        } else {
            // FileType chooses by name; mResourceIdList holds the resource id this method returns.
            iconResource = FileType.getType(fileName, isDir).mResourceIdList;
        }
        return iconResource;
    }

    /**
     * Like getFileIcon without a path: every folder gets icon_list_folder and files go to
     * FileType.
     */
    public static int getFileIcon(String fileName, boolean isDir ) {
        int iconResource = -1;
        if (isDir ) {
            iconResource = R.drawable.icon_list_folder;
        } else {
            iconResource = FileType.getType(fileName, isDir).mResourceIdList;
        }
        return iconResource;
    }

    public static int getFileIconSimple(String fileName, boolean isDir) {
        int iconResource = -1;
        if (isDir) {
            iconResource = R.drawable.icon_list_folder;
        } else {
            // Image and video names get fixed list icons before the general FileType lookup, which
            // is called with isDir false.
            if (FileType.isImage(fileName)) {
                iconResource = R.drawable.icon_list_imagefile;
            } else if (FileType.isVideo(fileName)){
                iconResource = R.drawable.icon_list_videofile;
            } else {
                iconResource = FileType.getType(fileName, false).mResourceIdList;
            }
        }
        return iconResource;
    }

    /**
     * 融合背景缩略图文件夹icon获取
     * @param fileName
     * @param isDir
     * @param currentPath
     * @param fileCount
     * @param addBookmark
     * @return
     */
    public static int getFileTsBgIcon(String fileName, boolean isDir, String currentPath, int fileCount, boolean addBookmark) {
        int iconResource = -1;
        // 当前路径不为空才有判断的标准
        if (isDir && !TextUtils.isEmpty(currentPath)) {
            // 当路径有"/"结尾时，需统一
            if (currentPath.endsWith(File.separator)) {
                currentPath = currentPath.substring(0, currentPath.length() - 1);
            }
            
            // The enterprise shared-folder prefix is checked before the personal enterprise root,
            // so a path matching both gets the shared icon; both branches return, so the second
            // check runs only when the first fails.
            if(currentPath.startsWith("/_pcs_.appdata/ent/sharedir/")){
                return R.drawable.enterprise_shared_icon_folder;
            }if(currentPath.startsWith(EnterpriseSpaceUtils.getPersonalRootPath())){
                return R.drawable.enterprise_fitype_icon_tsbg_folder;
            }else{
                // Bookmark and the "/<share>" prefix both give the share-folder icon in this set.
                if (addBookmark) {// 添加书签的位置显示书签
                    return R.drawable.fitype_icon_tsbg_sharefolder;
                } else if (currentPath.startsWith("/<share>")) {
                    return R.drawable.fitype_icon_tsbg_sharefolder;
                }
                int identifier = -1;
                switch (currentPath) {
                    case "/apps":
                        identifier = 0;
                        break;
                    case myMusicDirPath:
                        identifier = 4;
                        break;
                    case myDocumentsDirPath:
                        identifier = 3;
                        break;
                    case myVideosDirPath:
                        identifier = 2;
                        break;
                    case myPhotosDirPath:
                        identifier = 1;
                        break;
                    default:
                        identifier = -1;
                }
                // As in getFileIcon, every code here maps to fitype_icon_tsbg_folder.
                switch (identifier) {
                    case 0:
                        iconResource = R.drawable.fitype_icon_tsbg_folder;
                        break;
                    case 1:
                        iconResource = R.drawable.fitype_icon_tsbg_folder;
                        break;
                    case 2:
                        iconResource = R.drawable.fitype_icon_tsbg_folder;
                        break;
                    case 3:
                        iconResource = R.drawable.fitype_icon_tsbg_folder;
                        break;
                    case 4:
                        iconResource = R.drawable.fitype_icon_tsbg_folder;
                        break;
                    default:
                        if (currentPath.startsWith("/来自：")) {
                            iconResource = R.drawable.fitype_icon_tsbg_folder;
                        } else {
                            iconResource = R.drawable.fitype_icon_tsbg_folder;
                        }
                        break;
                }
            }
        } else {
            // Files, and folders without a path, use FileType's thumbnail-background type.
            iconResource = FileType.getTsBgType(fileName, isDir);
        }
        return iconResource;
    }
    
    /**
     * 融合背景缩略图文件夹icon获取
     */
    public static int getFileTsBgIconDefault(String fileName, boolean isDir, String currentPath, int fileCount, boolean addBookmark) {
        // Passes source -1, so any folder with a non-empty path gets
        // enterprise_fitype_icon_tsbg_folder whatever the path says.
        return getEnterpriseTsBgIcon(fileName, isDir, currentPath, fileCount, addBookmark, -1);
    }
    
    /**
     * 企业版 融合背景缩略图文件夹icon获取
     * @param fileName
     * @param isDir
     * @param currentPath
     * @param fileCount
     * @param addBookmark
     * @param source
     * @return
     */
    public static int getEnterpriseTsBgIcon(String fileName, boolean isDir, String currentPath, int fileCount, boolean addBookmark, int source){
        // fileCount and addBookmark are not read; currentPath only has to be non-empty.
        if (isDir && !TextUtils.isEmpty(currentPath)) {
            int iconResource = -1;
            
            // Source 0 gives the public folder icon, 1 the shared one, and any other value,
            // including -1, the default enterprise folder.
            if(source != -1){
                switch (source) {
                case 0:
                    iconResource = R.drawable.enterprise_public_icon_folder;
                    break;
                case 1:
                    iconResource = R.drawable.enterprise_shared_icon_folder;
                    break;
                default:
                    iconResource = R.drawable.enterprise_fitype_icon_tsbg_folder;
                    break;
              }
            }else{
                iconResource = R.drawable.enterprise_fitype_icon_tsbg_folder;
            }
            return iconResource;
        }else {
            return FileType.getTsBgType(fileName, isDir);
        }
    }

    /**
     * Prefers a non-empty local path and drops everything up to and including its first colon,
     * e.g. "x:/sdcard/a.jpg" gives "/sdcard/a.jpg"; otherwise returns remotePath unchanged, null
     * included.
     */
    public static String getFilePreferPath(String localPath , String remotePath){
        if(!TextUtils.isEmpty(localPath)){
            int index = localPath.indexOf(':');
            if(index != -1){
                localPath = localPath.substring(index + 1);
            }
            return localPath;
        }else{
            return remotePath;
        }
    }
    
    /**
     * Prefixes absolute paths with the localized root label: null, "" and "/" give the label
     * alone, "/a/b" gives the label followed by "/a/b", and a path without a leading slash is
     * returned unchanged.
     */
    public static String getDisplayPath(String absFilePath){
        String rootDisplay = BaseApplication.mContext.getResources().getString(R.string.root_cloud);
        if(absFilePath == null || absFilePath.equals("")){
            return rootDisplay;
        }else{
            if(absFilePath.startsWith("/")){
                if(absFilePath.length() == 1){
                    return rootDisplay;
                }else{
                    return rootDisplay + absFilePath;
                }
            }else{
                return absFilePath;
            }
        }
    }

    /**
     * Sums the size of every file into a long; a null list gives 0.
     */
    public static long getTotalSize(ArrayList<CloudFile> files) {
        long size = 0;
        if (null != files) {
            for (CloudFile ci : files) {
                size += ci.size;
            }
        }
        return size;
    }

    /**
     * 是否是应用数据根目录
     * 
     * @param fileInfo
     * @return
     */
    public static boolean isAppRootDir(CloudFile fileInfo) {
        String filePath = fileInfo.getFilePath();
        // Strips one trailing separator so "/apps/" style paths also match.
        if (filePath.endsWith(File.separator)) {
            filePath = filePath.substring(0, filePath.length() - 1);
        }
        String appDirPath = "/" + CloudFileDir.APPS_DIR_NAME;
        // True only when the trimmed path is non-empty and equals "/" + APPS_DIR_NAME.
        return !(TextUtils.isEmpty(filePath) || !appDirPath.equals(filePath));
    }
}
