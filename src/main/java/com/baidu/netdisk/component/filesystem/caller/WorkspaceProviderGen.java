/*
 * Declares workspace operations with no implementation. The @Caller annotation ties them to the
 * class named in its string. The operations cover workspace path queries and checks, opening the
 * workspace, copying share files or posting local files to a quick-transfer path, and launching a
 * file-posting selection screen. Operations that report an outcome take a ResultReceiver or
 * TaskResultReceiver instead of returning a value.
 */
package com.baidu.netdisk.component.filesystem.caller;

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

    boolean isWorkspaceFile(String filePath);

    String workspaceRootPath();

    boolean isWorkspaceOpen();

    String workSpaceFastPostFilePath();

    void cannotUploadBigFileToWorkSpace();

    String getWorkSpacePath();

    void openWorkSpace(String filePath);

    void openWorkSpaceFastPost(Activity context);

    /**
     * Six Strings in a row are matched only by position, so their order must match the
     * implementing class.
     */
    void restoreFileHistory(Context context, String videoTitle, String seriesId, String streamToken, String seekTime,
                            String apiPath, String programId, ResultReceiver resultReceiver);

    void copyShareFileToQuickTransferPath(Context context, ArrayList<Long> fsIds, ResultReceiver resultReceiver);

    /**
     * The outcome of the upload arrives through taskResultReceiver and addUploadCallBack, not
     * through a return value.
     */
    void postLocalFileToQuickTransferPath(Context context, ArrayList<FileItem> localFiles,
                      TaskResultReceiver taskResultReceiver, AddUploadCallback addUploadCallBack);

    void reportUploadFileToPcSuccess();

    String convertToDisplayPath(Context context, String filePath);

    String getKeyQueryStatus();

    void workspaceUseQuery(Context context);

    /**
     * deleteExportClick is a Kotlin Function0 returning Unit, so a Java lambda passed here must
     * return Unit.INSTANCE.
     */
    void showDeleteAlert(FragmentManager fragmentManager, Function0<Unit> deleteExportClick);

    /**
     * The three start methods differ only in what the list holds: fs IDs as Long, local FileItem
     * entries or ShareFile entries.
     */
    void startPostFileToPcWaySelectActivityWithFids(Context context, ArrayList<Long> fsIds);

    void startPostFileToPcWaySelectActivityWithLocalFile(Context context, ArrayList<FileItem> localFiles);

    void startPostFileToPcWaySelectActivityWithShareFile(Context context, ArrayList<ShareFile> fileList);

}
