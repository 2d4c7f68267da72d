/*
 * Forwards file operations, keyed by paths, file ids or lists of paths, to whatever FSExtApiGen
 * implementation CommunicationManager's proxy returns. Every method follows one pattern: look the
 * implementation up on that call and, if it is non-null, pass every argument through unchanged and
 * in order. No method returns a value, so results arrive only through the callback argument where
 * one exists. When the lookup gives null, the method returns at once without calling that
 * callback. There are no fields, so calls may come in any order.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide FS business atomic logic api
 */

public final class FileOperationCaller {

    /**
     * 根据文件/目录路径获取文件或目录的元信息
     */
    public static void getFilesMeta(Context context, String path, GetFileMetaCallback cb) {
        // cb receives metadata only through the forwarded call; if no implementation is found, cb
        // is never called, so code that waits on it gets no signal.
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.getFilesMeta(context, path, cb);
        }
    }

    /**
     * 根据fsid获取文件Meta
     */
    public static void getFilesMetaByFsid(Context context, String fsid, GetFileMetaCallback cb) {
        // fsid arrives here as a String, while openSafeBoxFile and openNetdiskFile take fsId as a
        // long, so callers must convert between the two forms explicitly.
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.getFilesMetaByFsid(context, fsid, cb);
        }
    }

    /**
     * 复制文件
     *
     * @param fileList list of path
     */
    public static void copy(ArrayList<String> fileList, Activity context) {
        // Takes no callback, so the caller learns nothing about the outcome from this method.
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.copy(fileList, context);
        }
    }

    /**
     * The three copyFile overloads differ in source and target types: String source and String
     * target with an int type, list source with a Bundle target, and list source with a String
     * target and an int type. A literal null second argument matches both five-argument forms, so
     * the call is ambiguous and fails to compile without a cast.
     */
    public static void copyFile(Activity context, String sourceFileList, String targetFileList, int operationFileType, ResultCallback<Bundle> cb) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.copyFile(context, sourceFileList, targetFileList, operationFileType, cb);
        }
    }

    /**
     * Only this overload has four arguments, with a Bundle target and no operation type, so arity
     * alone selects it.
     */
    public static void copyFile(Activity context, ArrayList<String> sourceFileList, Bundle targetFileList, ResultCallback<Bundle> cb) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.copyFile(context, sourceFileList, targetFileList, cb);
        }
    }

    public static void copyFile(Activity context, ArrayList<String> sourceFileList, String targetDirPath, int operationFileType, ResultCallback<Bundle> cb) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.copyFile(context, sourceFileList, targetDirPath, operationFileType, cb);
        }
    }

    /**
     * Both delete overloads report through ResultCallback<Boolean>; delete(null, activity, cb) is
     * ambiguous between the list and the single-path form and needs a cast.
     */
    public static void delete(ArrayList<String> fileList, final Activity context, final ResultCallback<Boolean> cb) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.delete(fileList, context, cb);
        }
    }

    public static void delete(String filePath, final Activity context, final ResultCallback<Boolean> cb) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.delete(filePath, context, cb);
        }
    }

    /**
     * 下载文件
     */
    public static void downloadFileList(Activity context, final ArrayList<String> fileList, final boolean isAtomic) {
        // isAtomic is forwarded untouched and given no meaning here. A bare null list makes the
        // call ambiguous against the single-path overload below.
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.downloadFileList(context, fileList, isAtomic);
        }
    }

    public static void downloadFileList(Activity activity, String path, boolean isAtomic) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.downloadFileList(activity, path, isAtomic);
        }
    }

    /**
     * share follows the same overload rule as delete: share(activity, null) needs a cast to pick
     * the list or the single-path form.
     */
    public static void share(final Activity activity, ArrayList<String> selectedPathList) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.share(activity, selectedPathList);
        }
    }

    public static void share(final Activity activity, String path) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.share(activity, path);
        }
    }

    /**
     * This short rename takes a path and a new name and reports nothing back; the seven-argument
     * form below returns results through cb.
     */
    public static void rename(final Activity context, final String path,
                              final String fileName) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.rename(context, path, fileName);
        }
    }

    /**
     * srcPath, dstPath and old_name are three Strings in a row, so a swapped pair compiles;
     * operationType and is_dir are forwarded without any check.
     */
    public static void rename(
            final Activity context,
            String srcPath,
            String dstPath,
            String old_name,
            int operationType,
            boolean is_dir,
            ResultCallback<Bundle> cb) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.rename(context,srcPath, dstPath, old_name, operationType, is_dir, cb);
        }
    }

    /**
     * localPathList, uploadDirList and uploadPathList are three separate lists, and uploadDirList
     * is typed as List while the other two are ArrayList. This method does not compare their
     * sizes, so a mismatch reaches the implementation unchanged.
     */
    public static void upload(Activity activity, final ArrayList<String> localPathList, final List<String> uploadDirList, final ArrayList<String> uploadPathList, final IUploadFileCallBack callBack) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.upload(activity, localPathList, uploadDirList, uploadPathList, callBack);
        }
    }

    /**
     * 移动指定路径下的文件
     */
    public static void move(final ArrayList<String> pathList, final int targetBday, final Activity context, final ResultCallback<Integer> cb) {
        // targetBday is forwarded as is; cb carries an Integer result and is never called when no
        // implementation is found.
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.move(pathList, targetBday, context, cb);
        }
    }

    /**
     * srcBday and dstBday are adjacent ints, so swapping them compiles; pathList and targetPath go
     * through unchanged.
     */
    public static void moveEnterpriseFile(final ArrayList<String> pathList, int srcBday, int dstBday, String targetPath, Activity context, final ResultCallback<Integer> cb) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.moveEnterpriseFile(pathList, srcBday, dstBday, targetPath, context, cb);
        }
    }

    /**
     * The moveFile overloads mirror copyFile's: this Bundle-target form has four arguments, and
     * the two five-argument forms below differ only in a String or ArrayList source, so a literal
     * null source needs a cast.
     */
    public static void moveFile(Activity context, ArrayList<String> sourceFileList, Bundle targetFileList, ResultCallback<Bundle> cb) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.moveFile(context,sourceFileList,targetFileList,cb);
        }
    }

    public static void moveFile(Activity context, ArrayList<String> sourceFileList, String targetDirPath, int operationFileType, ResultCallback<Bundle> cb) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.moveFile(context,sourceFileList,targetDirPath,operationFileType,cb);
        }
    }

    public static void moveFile(Activity context, String sourceFileList, String targetDirPath, int operationFileType, ResultCallback<Bundle> cb) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.moveFile(context,sourceFileList,targetDirPath,operationFileType,cb);
        }
    }

    /**
     * 添加到音频列表
     */
    public static void addToAudioList(ArrayList<String> fileList, Activity context) {
        // There is no callback, so completion cannot be observed through this method.
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.addToAudioList(fileList, context);
        }
    }

    /**
     * 收藏文件
     */
    public static void collectFiles(final ArrayList<String> fileList, final Activity activity, final ResultCallback<Boolean> callback) {
        // collectFiles and cancelCollectFiles take identical argument lists, so calling the wrong
        // one compiles fine and only the method name tells them apart.
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.collectFiles(fileList, activity, callback);
        }
    }

    /**
     * 取消收藏文件
     */
    public static void cancelCollectFiles(final ArrayList<String> fileList, final Activity activity, final ResultCallback<Boolean> callback) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.cancelCollectFiles(fileList, activity, callback);
        }
    }

    /**
     * 打印
     */
    public static void printFiles(final ArrayList<String> fileList, final boolean isActivation, final Activity activity) {
        // isActivation is a plain boolean forwarded by position after the list; nothing here reads
        // it.
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.printFiles(fileList, isActivation, activity);
        }
    }

    /**
     * 文件详情
     */
    public static void showFileDetailDialog(final String srcPath, final Activity activity, final ResultCallback<Bundle> callback) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.showFileDetailDialog(srcPath, activity, callback);
        }
    }

    /**
     * fsId and path are both forwarded; this method does not check that they refer to the same
     * file.
     */
    public static void openSafeBoxFile(Activity activity, long fsId, String path, ResultCallback<Boolean> callback) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.openSafeBoxFile(activity, fsId, path, callback);
        }
    }

    /**
     * openAction and openAppFrom are forwarded untouched; only callback reports back.
     */
    public static void openNetdiskFile(Activity activity, long fsId, String path, boolean openAction, String openAppFrom, ResultCallback<Boolean> callback) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.openNetdiskFile(activity, fsId, path, openAction, openAppFrom, callback);
        }
    }

    public static void openWorkspaceFiles(Activity activity, int bdUid, String path, ResultCallback<Boolean> callback) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.openWorkspaceFiles(activity, bdUid, path, callback);
        }
    }

    /**
     * Eight arguments, with fsId, revision and localPath as Strings and bdUid and version as ints;
     * neighbours of the same type can be swapped without a compile error, so keep the declared
     * order.
     */
    public static void openWorkspaceFileHistory(Activity activity, int bdUid, String fsId, String revision, int version, boolean isOldHistory, String localPath, ResultCallback<Boolean> callback) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.openWorkspaceFileHistory(activity, bdUid, fsId, revision, version, isOldHistory, localPath, callback);
        }
    }

    /**
     * createFolderEnable, hiddenDirEnable and fileEnable are boxed Booleans, so null can be passed
     * and is forwarded as null; this method never unboxes them. All fifteen arguments go through
     * in declared order, and nothing is returned.
     */
    public static void startSelectFolderDialogActivity(Activity activity,
                                                       int requestCode,
                                                       String title,
                                                       Boolean createFolderEnable,
                                                       Boolean hiddenDirEnable,
                                                       Boolean fileEnable,
                                                       String currentPath,
                                                       String moveString,
                                                       String initialCheckedRemotePaths,
                                                       int initialCheckedPathType,
                                                       boolean needSelectSource, int bduid, String mode, String dialogCode, int navigatePage) {
        FSExtApiGen fsExtApiGen = CommunicationManager.getInstance().getProxy().create(FSExtApiGen.class);
        if (null != fsExtApiGen) {
            fsExtApiGen.startSelectFolderDialogActivity(activity, requestCode, title, createFolderEnable, hiddenDirEnable, fileEnable, currentPath, moveString, initialCheckedRemotePaths, initialCheckedPathType, needSelectSource, bduid, mode, dialogCode, navigatePage);
        }
    }
}
