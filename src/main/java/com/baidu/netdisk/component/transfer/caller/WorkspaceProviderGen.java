/*
 * Gathers workspace operations behind the provider named in @Caller. Local files, share files or
 * fsIds can be sent to the quick-transfer path or a PC. Path getters and flags are read back, and
 * file history can be restored. Long-running actions report through a ResultReceiver, an upload
 * callback or a Kotlin Function0 rather than a return value.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentManager;

import com.baidu.netdisk.cloudp2p.network.model.ShareFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transferlist.AddUploadCallback;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Caller(value = "com.baidu.netdisk.component.workspace.provider.WorkspaceProvider")
public interface WorkspaceProviderGen {
    /**
     * Two channels report back: a TaskResultReceiver and an AddUploadCallback.
     */
    void postLocalFileToQuickTransferPath(Context context, ArrayList<FileItem> uploadFiles,
            TaskResultReceiver resultReceiver, AddUploadCallback uploadCallback);

    String getWorkSpacePath();

    void reportUploadFileToPcSuccess();

    void cannotUploadBigFileToWorkSpace();

    boolean isWorkspaceFile(String path);

    /**
     * Three launch methods differ only in the selection element type: FileItem here, then
     * ShareFile, then Long ids.
     */
    void startPostFileToPcWaySelectActivityWithLocalFile(Context context, ArrayList<FileItem> seclectedFileLIst);

    void startPostFileToPcWaySelectActivityWithShareFile(Context context, ArrayList<ShareFile> seclectedFileLIst);

    void startPostFileToPcWaySelectActivityWithFids(Context context, ArrayList<Long> fileList);

    void openWorkSpace(String path);

    /**
     * Copies files by Long id and replies through the plain ResultReceiver.
     */
    void copyShareFileToQuickTransferPath(Context context, ArrayList<Long> fileList,
            ResultReceiver resultReceiver);

    /**
     * workSpaceFastPostFilePath, workspaceRootPath and getWorkSpacePath are three separate String
     * getters, each returning its own path.
     */
    String workSpaceFastPostFilePath();

    void openWorkSpaceFastPost(Activity activity);

    String workspaceRootPath();

    void workspaceUseQuery(Context context);

    boolean isWorkspaceOpen();

    /**
     * Turns a stored path into a display string with the help of a Context.
     */
    String convertToDisplayPath(Context context, String path);

    String getKeyQueryStatus();

    /**
     * fsId, fileSize and md5 all travel as Strings. Seven String arguments precede the receiver,
     * so any two can be swapped without a compile error.
     */
    void restoreFileHistory(Context context, String fsId, String filePath, String fileName, String fileSize, String md5,
                            String sourcePage, ResultReceiver resultReceiver);

    /**
     * From Java, a Function0<Unit> lambda must return Unit.INSTANCE.
     */
    void showDeleteAlert(FragmentManager fragmentManager, Function0<Unit> function0);
}
