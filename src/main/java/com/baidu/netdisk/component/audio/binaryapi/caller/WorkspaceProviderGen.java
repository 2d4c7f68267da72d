/*
 * Declares workspace calls for opening it, sending files to a PC, restoring history, copying to a
 * quick-transfer path, and working with paths. The calls that return void pass results back
 * through ResultReceiver, TaskResultReceiver or AddUploadCallback where they accept one.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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

@Caller("com.baidu.netdisk.component.workspace.provider.WorkspaceProvider")
public interface WorkspaceProviderGen {
    void openWorkSpace(String source);
    /**
     * The three variants need distinct names because ArrayList parameters that differ only in
     * element type erase to the same signature and could not be overloads.
     */
    void startPostFileToPcWaySelectActivityWithShareFile(Context context, ArrayList<ShareFile> shareFiles);
    void startPostFileToPcWaySelectActivityWithLocalFile(Context context, ArrayList<FileItem> fileItems);
    void startPostFileToPcWaySelectActivityWithFids(Context context, ArrayList<Long> ids);
    /**
     * gid is a String here, unlike the int gid taken by the preview calls.
     */
    void restoreFileHistory(Context context, String from, String fsId, String filename, String filePath, String gid, String filetype, ResultReceiver resultReceiver);
    void postLocalFileToQuickTransferPath(Context context, ArrayList<FileItem> fileItems, TaskResultReceiver taskResultReceiver, AddUploadCallback addUploadCallback);
    void copyShareFileToQuickTransferPath(Context context, ArrayList<Long> ids, ResultReceiver resultReceiver);
    boolean isWorkspaceFile(String path);
    /**
     * Function0<Unit> lets a Kotlin lambda returning nothing serve as the callback; a Java caller
     * must return Unit.INSTANCE from it.
     */
    void showDeleteAlert(FragmentManager fragmentManager, Function0<Unit> callback);
    String convertToDisplayPath(Context context, String path);

    boolean isWorkspaceOpen();

    String getWorkSpacePath();
    String getKeyQueryStatus();
    void workspaceUseQuery(Context context);
    void reportUploadFileToPcSuccess();
    void cannotUploadBigFileToWorkSpace();
    void openWorkSpaceFastPost(Activity activity);

    String workSpaceFastPostFilePath();

    String workspaceRootPath();
}
