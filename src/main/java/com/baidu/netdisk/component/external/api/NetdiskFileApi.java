/*
 * Forwards cloud-disk file operations to the FSExtApiGen proxy that CommunicationManager returns:
 * metadata lookup, copy, move, delete, rename, download, share, upload, collecting, printing,
 * detail dialogs, opening files and the folder picker. Each static method fetches the proxy on its
 * own call, passes its arguments through unchanged and keeps no state between calls. Every method
 * returns void, and results, where there are any, come back only through a callback argument. When
 * the proxy is null the method returns at once and no callback fires, so callers that wait on a
 * callback must handle a missing proxy themselves.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 来自 FSExtApiGen
 */
public final class NetdiskFileApi {

    /**
     * Meta 相关
     */
    public static void getFilesMeta(Context context, String path, GetFileMetaCallback callback) {
        // Metadata comes back only through GetFileMetaCallback, and with no proxy that callback is
        // never called.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.getFilesMeta(context, path, callback);
        }
    }

    /**
     * Same flow as getFilesMeta but keyed by fsid, which is a String here, while openSafeBoxFile
     * and openNetdiskFile take a long and openWorkspaceFileHistory an int.
     */
    public static void getFilesMetaByFsid(Context context, String fsid, GetFileMetaCallback callback) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.getFilesMetaByFsid(context, fsid, callback);
        }
    }

    /**
     * 复制
     */
    public static void copy(ArrayList<String> srcPaths, Activity activity) {
        // copy takes no callback, so callers get no completion or failure result from this layer.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.copy(srcPaths, activity);
        }
    }

    /**
     * 复制单文件到文件夹
     */
    public static void copyFile(Activity activity, String sourcePath, String targetPath, int spaceType, ResultCallback<Bundle> callback) {
        // The three copyFile overloads differ by source and target. The options are one path with
        // a target path and spaceType, a list with a Bundle checkSuccessData, or a list with a
        // target path and spaceType. Java picks the overload from the argument types at compile
        // time.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.copyFile(activity, sourcePath, targetPath, spaceType, callback);
        }
    }

    /**
     * 复制多文件到文件夹
     */
    public static void copyFile(Activity activity, ArrayList<String> sourcePath, Bundle checkSuccessData, ResultCallback<Bundle> callback) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            // checkSuccessData is handed over untouched, and this class reads no keys from it.
            proxy.copyFile(activity, sourcePath, checkSuccessData, callback);
        }
    }

    /**
     * 复制多文件到文件夹
     */
    public static void copyFile(Activity activity, ArrayList<String> sourcePath, String targetPath, int spaceType, ResultCallback<Bundle> callback) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.copyFile(activity, sourcePath, targetPath, spaceType, callback);
        }
    }

    /**
     * 删除
     *
     * @param filePaths filePaths
     * @param activity  activity
     * @param callback  callback
     */
    public static void delete(ArrayList<String> filePaths, Activity activity, ResultCallback<Boolean> callback) {
        // delete accepts a list or a single path and reports through ResultCallback<Boolean>. Each
        // version forwards to the matching proxy overload rather than wrapping a single path into
        // a list here.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.delete(filePaths, activity, callback);
        }
    }

    public static void delete(String filePath, Activity activity, ResultCallback<Boolean> callback) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.delete(filePath, activity, callback);
        }
    }

    /**
     * 下载
     */
    public static void downloadFileList(Activity activity, ArrayList<String> srcPaths, boolean isDir) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.downloadFileList(activity, srcPaths, isDir);
        }
    }

    /**
     * This single-path variant mirrors the list variant. isDir is forwarded as given and is not
     * checked against the path here.
     */
    public static void downloadFileList(Activity activity, String srcPath, boolean isDir) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.downloadFileList(activity, srcPath, isDir);
        }
    }

    /**
     * 分享
     */
    public static void share(Activity activity, ArrayList<String> srcPaths) {
        // share has the same list and single-path pair and, like download, gives the caller no
        // callback.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.share(activity, srcPaths);
        }
    }

    public static void share(Activity activity, String srcPath) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.share(activity, srcPath);
        }
    }

    /**
     * 重命名
     */
    public static void rename(Activity activity, String sourcePath, String newName) {
        // This three-argument rename has no callback. The seven-argument overload below adds a
        // target folder, spaceType, needRegetIfFail and a Bundle result.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.rename(activity, sourcePath, newName);
        }
    }

    /**
     * 将文件重命名到文件夹
     * */
    public static void rename(Activity activity,
                              String sourcePath,
                              String newName,
                              String targetPath,
                              int spaceType,
                              boolean needRegetIfFail,
                              ResultCallback<Bundle> callback) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            // needRegetIfFail is only passed on to the proxy, and no retry happens in this class.
            proxy.rename(activity, sourcePath, newName, targetPath, spaceType, needRegetIfFail, callback);
        }
    }

    /**
     * 上传
     */
    public static void upload(Activity activity, ArrayList<String> fileObjs, List<String> filePaths, ArrayList<String> md5s, IUploadFileCallBack callBack) {
        // fileObjs, filePaths and md5s go to the proxy as given, and nothing here checks that
        // their sizes agree. filePaths is typed List while the other two are ArrayList, and
        // results come through IUploadFileCallBack.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.upload(activity, fileObjs, filePaths, md5s, callBack);
        }
    }

    /**
     * 移动
     *
     * @param activity  activity
     */
    public static void move(ArrayList<String> filePaths, int tag, Activity activity, ResultCallback<Integer> callback) {
        // move reports an Integer through its callback. This class gives no meaning to tag or to
        // that Integer.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.move(filePaths, tag, activity, callback);
        }
    }

    /**
     * Adds copyType, targetEntSpaceType and targetPath to the path list and reports through
     * ResultCallback<Integer>, as move does.
     */
    public static void moveEnterpriseFile(ArrayList<String> allFilePaths, int copyType, int targetEntSpaceType, String targetPath, Activity activity, ResultCallback<Integer> callback) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.moveEnterpriseFile(allFilePaths, copyType, targetEntSpaceType, targetPath, activity, callback);
        }
    }

    /**
     * 移动单文件
     * */
    public static void moveFile(Activity activity, String sourcePath, String targetPath, int spaceType, ResultCallback<Bundle> callback) {
        // moveFile has the same three shapes as copyFile: a single path, a list with a target
        // path, or a list with checkSuccessData, each reporting a Bundle.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.moveFile(activity, sourcePath, targetPath, spaceType, callback);
        }
    }

    /**
     * 移动多文件
     */
    public static void moveFile(Activity activity, ArrayList<String> sourcePath, String targetPath, int spaceType, ResultCallback<Bundle> callback) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.moveFile(activity, sourcePath, targetPath, spaceType, callback);
        }
    }

    /**
     * 移动多文件到文件夹
     */
    public static void moveFile(Activity activity, ArrayList<String> sourcePath, Bundle checkSuccessData, ResultCallback<Bundle> callback) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.moveFile(activity, sourcePath, checkSuccessData, callback);
        }
    }

    /**
     * 加入歌单
     */
    public static void addToAudioList(ArrayList<String> filePaths, Activity activity) {
        // Like printFiles below, this takes no callback, so the outcome is invisible to the
        // caller.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.addToAudioList(filePaths, activity);
        }
    }

    /**
     * 收藏
     */
    public static void collectFiles(ArrayList<String> filePaths, Activity activity, ResultCallback<Boolean> callback) {
        // collectFiles and cancelCollectFiles report a Boolean through their callbacks, and with
        // no proxy neither callback runs.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.collectFiles(filePaths, activity, callback);
        }
    }

    /**
     * 取消收藏
     */
    public static void cancelCollectFiles(ArrayList<String> filePaths, Activity activity, ResultCallback<Boolean> callback) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.cancelCollectFiles(filePaths, activity, callback);
        }
    }

    /**
     * 云打印
     */
    public static void printFiles(ArrayList<String> filePaths, boolean isDir, Activity activity) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.printFiles(filePaths, isDir, activity);
        }
    }

    /**
     * 文件属性
     */
    public static void showFileDetailDialog(String filePath, Activity activity, ResultCallback<Bundle> callback) {
        // The detail dialog's result comes back as a Bundle through the callback, and this class
        // defines none of its keys.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.showFileDetailDialog(filePath, activity, callback);
        }
    }

    /**
     * 打开文件（安全箱）
     */
    public static void openSafeBoxFile(Activity activity, long fsid, String highlightPath, ResultCallback<Boolean> callback) {
        // openSafeBoxFile and openNetdiskFile take fsid as a long along with highlightPath, and
        // openNetdiskFile also forwards isCategory.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.openSafeBoxFile(activity, fsid, highlightPath, callback);
        }
    }

    /**
     * 打开文件（网盘）
     */
    public static void openNetdiskFile(Activity activity, long fsid, String highlightPath, boolean isCategory, ResultCallback<Boolean> callback) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.openNetdiskFile(activity, fsid, highlightPath, isCategory, callback);
        }
    }

    /**
     * 打开企业文件列表
     */
    public static void openWorkspaceFiles(Activity activity, int workspaceId, String workspaceName, ResultCallback<Boolean> callback) {
        // workspaceId is an int here and in openWorkspaceFileHistory, which also forwards path,
        // fsid, isHighLight and a free-form extra String.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.openWorkspaceFiles(activity, workspaceId, workspaceName, callback);
        }
    }

    /**
     * 打开企业文件历史版本
     */
    public static void openWorkspaceFileHistory(Activity activity, int workspaceId, String workspaceName, String path, int fsid, boolean isHighLight, String extra, ResultCallback<Boolean> callback) {
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
            proxy.openWorkspaceFileHistory(activity, workspaceId, workspaceName, path, fsid, isHighLight, extra, callback);
        }
    }

    /**
     * 文件夹选择页
     * */
    public static void startSelectFolderDialogActivity(Activity activity,
                                                       int requestCode,
                                                       String currentPath,
                                                       Boolean isFirst,
                                                       Boolean isShowTransfer,
                                                       Boolean enterpriseBackup,
                                                       String enterpriseId,
                                                       String enterpriseName,
                                                       String copyMoveServiceType,
                                                       int copyType,
                                                       boolean isShowUpload,
                                                       int sourceType,
                                                       String sourceSdkPkg,
                                                       String sourceUk,
                                                       int titleType) {
        // All fifteen arguments pass through in declaration order. isFirst, isShowTransfer and
        // enterpriseBackup are boxed Booleans, so null values reach the proxy untouched, while
        // isShowUpload is a primitive.
        FSExtApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (proxy != null) {
             // Nothing is returned and no callback is taken, so any outcome has to reach the
             // caller by a route outside this class.
             proxy.startSelectFolderDialogActivity(activity, requestCode, currentPath, isFirst, isShowTransfer, enterpriseBackup,
                     enterpriseId, enterpriseName, copyMoveServiceType, copyType, isShowUpload, sourceType, sourceSdkPkg, sourceUk, titleType);
        }
    }
}
