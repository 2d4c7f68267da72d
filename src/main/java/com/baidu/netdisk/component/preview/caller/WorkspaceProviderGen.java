/*
 * Declares workspace calls: path lookups and conversion, open checks, opening screens, and sending
 * cloud, local or share files toward a quick-transfer path or a PC. It also covers restoring file
 * history and showing a delete alert. Several void calls take a ResultReceiver or
 * TaskResultReceiver, so their outcome must come back through it. The @Caller value names the
 * provider class.
 */
package com.baidu.netdisk.component.preview.caller;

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

    void cannotUploadBigFileToWorkSpace();

    String convertToDisplayPath(Context context, String path);

    void copyShareFileToQuickTransferPath(Context context, ArrayList<Long> fids, ResultReceiver receiver);

    String getKeyQueryStatus();

    String getWorkSpacePath();

    boolean isWorkspaceFile(String path);

    boolean isWorkspaceOpen();

    void openWorkSpace(String from);

    void openWorkSpaceFastPost(Activity activity);

    /**
     * Takes both a TaskResultReceiver and an AddUploadCallback for the files passed in.
     */
    void postLocalFileToQuickTransferPath(Context context, ArrayList<FileItem> files, TaskResultReceiver receiver, AddUploadCallback callback);

    void reportUploadFileToPcSuccess();

    /**
     * size and mtime are passed as Strings, not as numbers.
     */
    void restoreFileHistory(Context context, String path, String fsid, String historyId, String name, String size, String mtime, ResultReceiver receiver);

    /**
     * onConfirm is a Kotlin Function0 returning Unit, which Java code supplies as a no-argument
     * callback.
     */
    void showDeleteAlert(FragmentManager fragmentManager, Function0<Unit> onConfirm);

    void startPostFileToPcWaySelectActivityWithFids(Context context, ArrayList<Long> fids);

    void startPostFileToPcWaySelectActivityWithLocalFile(Context context, ArrayList<FileItem> files);

    void startPostFileToPcWaySelectActivityWithShareFile(Context context, ArrayList<ShareFile> files);

    String workSpaceFastPostFilePath();

    String workspaceRootPath();

    void workspaceUseQuery(Context context);
}
