/*
 * Routes workspace, quick-transfer and post-to-PC requests from static call sites to whichever
 * WorkspaceProviderGen implementation the CommunicationManager proxy supplies. Every method
 * repeats the same steps: look the provider up afresh, forward the arguments unchanged, and return
 * its result. The class holds no fields, so calls share no state here and may be made in any
 * order. Callers must cope with the fallback values: false for boolean queries and null for string
 * queries.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentManager;

import com.baidu.netdisk.cloudp2p.network.model.ShareFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;
import com.baidu.netdisk.transferlist.AddUploadCallback;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Static facade that forwards each call to the registered {@link WorkspaceProviderGen},
 * doing nothing (or returning a default) when no provider is available.
 */
public final class WorkspaceBridge {
    /**
     * Like every void method here, this drops the request without any signal when the lookup
     * returns null, so a caller cannot tell a skipped call from a completed one.
     */
    public static void workspaceUseQuery(Context context) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            proxy.workspaceUseQuery(context);
        }
    }

    /**
     * A missing provider reads as false, which callers cannot tell apart from a workspace that is
     * actually closed.
     */
    public static boolean isWorkspaceOpen() {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            return proxy.isWorkspaceOpen();
        }
        return false;
    }

    /**
     * Callers must null-check before using the result as a path; string concatenation would
     * silently yield text starting with "null".
     */
    public static String getWorkSpacePath() {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            return proxy.getWorkSpacePath();
        }
        return null;
    }

    public static String getKeyQueryStatus() {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            return proxy.getKeyQueryStatus();
        }
        return null;
    }

    /**
     * The path goes through unchanged; with no provider every path, including null, is reported as
     * outside the workspace.
     */
    public static boolean isWorkspaceFile(String path) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            return proxy.isWorkspaceFile(path);
        }
        return false;
    }

    /**
     * Null here means no provider was found, not an empty root; callers should not treat it as a
     * valid directory.
     */
    public static String workspaceRootPath() {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            return proxy.workspaceRootPath();
        }
        return null;
    }

    /**
     * The fallback is null, not the input path, so callers that want to show something anyway must
     * substitute the original path themselves.
     */
    public static String convertToDisplayPath(Context context, String path) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            return proxy.convertToDisplayPath(context, path);
        }
        return null;
    }

    public static void openWorkSpace(String str) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            proxy.openWorkSpace(str);
        }
    }

    public static void cannotUploadBigFileToWorkSpace() {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            proxy.cannotUploadBigFileToWorkSpace();
        }
    }

    /**
     * Null when no provider, like the other string getters here.
     */
    public static String workSpaceFastPostFilePath() {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            return proxy.workSpaceFastPostFilePath();
        }
        return null;
    }

    /**
     * The activity is passed straight through; nothing here checks whether it is finishing or
     * already destroyed.
     */
    public static void openWorkSpaceFastPost(Activity activity) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            proxy.openWorkSpaceFastPost(activity);
        }
    }

    /**
     * This and the next two methods differ only in how the files are identified: ShareFile
     * objects, numeric file ids, or local FileItem entries; each list is forwarded as given.
     */
    public static void startPostFileToPcWaySelectActivityWithShareFile(Context context, ArrayList<ShareFile> shareFiles) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            proxy.startPostFileToPcWaySelectActivityWithShareFile(context, shareFiles);
        }
    }

    public static void startPostFileToPcWaySelectActivityWithFids(Context context, ArrayList<Long> fids) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            proxy.startPostFileToPcWaySelectActivityWithFids(context, fids);
        }
    }

    public static void startPostFileToPcWaySelectActivityWithLocalFile(Context context, ArrayList<FileItem> fileItems) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            proxy.startPostFileToPcWaySelectActivityWithLocalFile(context, fileItems);
        }
    }

    /**
     * The callback is handed to the provider; with no provider it is never invoked, so any work it
     * would trigger does not run.
     */
    public static void showDeleteAlert(FragmentManager fragmentManager, Function0<Unit> function0) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            proxy.showDeleteAlert(fragmentManager, function0);
        }
    }

    /**
     * With no provider, neither taskResultReceiver nor addUploadCallback is ever notified, so a
     * caller waiting on either for completion would wait indefinitely.
     */
    public static void postLocalFileToQuickTransferPath(Context context, ArrayList<FileItem> fileItems, TaskResultReceiver taskResultReceiver, AddUploadCallback addUploadCallback) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            proxy.postLocalFileToQuickTransferPath(context, fileItems, taskResultReceiver, addUploadCallback);
        }
    }

    /**
     * Same pattern: a missing provider means resultReceiver never gets a result, so callers should
     * not rely on it alone to end a pending state.
     */
    public static void copyShareFileToQuickTransferPath(Context context, ArrayList<Long> fids, ResultReceiver resultReceiver) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            proxy.copyShareFileToQuickTransferPath(context, fids, resultReceiver);
        }
    }

    /**
     * Forwards with no arguments and no return value; if no provider is found, the report is
     * skipped.
     */
    public static void reportUploadFileToPcSuccess() {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            proxy.reportUploadFileToPcSuccess();
        }
    }

    /**
     * The six string arguments are forwarded in the same positions; since all are String, swapping
     * two would compile and pass through unnoticed. As with the other methods that take a
     * receiver, resultReceiver gets nothing when no provider exists.
     */
    public static void restoreFileHistory(Context context, String str, String str2, String str3, String str4, String str5, String str6, ResultReceiver resultReceiver) {
        WorkspaceProviderGen proxy = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxy != null) {
            proxy.restoreFileHistory(context, str, str2, str3, str4, str5, str6, resultReceiver);
        }
    }
}
