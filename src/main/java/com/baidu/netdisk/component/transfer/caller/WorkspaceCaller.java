/*
 * Gives callers access to workspace status checks, path lookup and display, quick transfer of
 * local or shared files, and file-history restore through the WorkspaceProviderGen implementation
 * from CommunicationManager's proxy. Every method creates the proxy on each call, null-checks it
 * and forwards its arguments unchanged; nothing is cached here. With no implementation, booleans
 * come back false, strings null and actions are skipped, and this class passes nothing to any
 * ResultReceiver, TaskResultReceiver, AddUploadCallback or Function0 given to it.
 */
package com.baidu.netdisk.component.transfer.caller;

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

public final class WorkspaceCaller {

    /**
     * Returns nothing, so any result of the query must reach the app through the implementation,
     * not through this method.
     */
    public static void workspaceUseQuery(Context context) {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null) {
            proxyUtil.workspaceUseQuery(context);
        }
    }

    /**
     * false is returned both for a real negative answer and when no implementation exists.
     */
    public static boolean isWorkspaceOpen() {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null){
            return proxyUtil.isWorkspaceOpen();
        }else{
            return false;
        }
    }

    /**
     * Returns null when no implementation exists, so build no path from it without checking.
     */
    public static String getWorkSpacePath() {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null){
            return proxyUtil.getWorkSpacePath();
        }else{
            return null;
        }
    }

    public static String getKeyQueryStatus() {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null){
            return proxyUtil.getKeyQueryStatus();
        }else{
            return null;
        }
    }
    /**
     * With no implementation, isWorkspaceFile("/any/path") is false, so every path is then classed
     * as outside the workspace.
     */
    public static boolean isWorkspaceFile(String remotePath) {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null){
           return proxyUtil.isWorkspaceFile(remotePath);
        }else{
            return false;
        }
    }

    /**
     * Null when no implementation exists; there is no built-in default root.
     */
    public static String workspaceRootPath() {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null){
            return proxyUtil.workspaceRootPath();
        }else{
            return null;
        }
    }

    /**
     * Returns null rather than falling back to remotePath, so a caller that must show something
     * has to use the raw path itself.
     */
    public static String convertToDisplayPath(Context context, String remotePath) {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null){
            return proxyUtil.convertToDisplayPath(context,remotePath);
        }else{
            return null;
        }
    }

    /**
     * from is forwarded unchanged; with no implementation the call does nothing.
     */
    public static void openWorkSpace(String from) {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null){
            proxyUtil.openWorkSpace(from);
        }
    }

    /**
     * Takes no arguments and returns nothing, so the caller learns nothing about what the
     * implementation did.
     */
    public static void cannotUploadBigFileToWorkSpace() {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null){
            proxyUtil.cannotUploadBigFileToWorkSpace();
        }
    }

    /**
     * Null when no implementation exists, like the other path getters.
     */
    public static String workSpaceFastPostFilePath() {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null){
            return proxyUtil.workSpaceFastPostFilePath();
        }else{
            return null;
        }
    }

    /**
     * A silent no-op when no implementation exists.
     */
    public static void openWorkSpaceFastPost(Activity activity) {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null){
            proxyUtil.openWorkSpaceFastPost(activity);
        }
    }

    /**
     * The three select-activity entry points differ only in how the files are given: ShareFile
     * objects here, Long ids next, local FileItem entries last, each list passed as given.
     */
    public static void startPostFileToPcWaySelectActivityWithShareFile(Context context, ArrayList<ShareFile> shareFileList) {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null){
            proxyUtil.startPostFileToPcWaySelectActivityWithShareFile(context,shareFileList);
        }
    }

    /**
     * list is forwarded as given, with no empty or null check in this class.
     */
    public static void startPostFileToPcWaySelectActivityWithFids(Context context, ArrayList<Long> list) {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null){
            proxyUtil.startPostFileToPcWaySelectActivityWithFids(context,list);
        }
    }

    /**
     * fileItemArrayList is forwarded as given, with no empty or null check in this class.
     */
    public static void startPostFileToPcWaySelectActivityWithLocalFile(Context context, ArrayList<FileItem> fileItemArrayList) {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null){
            proxyUtil.startPostFileToPcWaySelectActivityWithLocalFile(context,fileItemArrayList);
        }
    }
    /**
     * deleteSuccessCallback is forwarded unchanged; with no implementation no dialog appears and
     * the callback is never run.
     */
    public static void showDeleteAlert(FragmentManager fragmentManager, Function0<Unit> deleteSuccessCallback) {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null) {
            proxyUtil.showDeleteAlert(fragmentManager, deleteSuccessCallback);
        }
    }

    /**
     * Both receivers go to the implementation; with no implementation no upload starts and neither
     * is notified, so a caller showing progress gets no completion signal from this path.
     */
    public static void postLocalFileToQuickTransferPath(Context context, ArrayList<FileItem> uploadFiles, TaskResultReceiver taskResultReceiver, AddUploadCallback addUploadCallback) {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null) {
            proxyUtil.postLocalFileToQuickTransferPath(context, uploadFiles, taskResultReceiver, addUploadCallback);
        }
    }

    /**
     * shareFileList holds Long ids rather than ShareFile objects; with no implementation
     * resultReceiver gets nothing.
     */
    public static void copyShareFileToQuickTransferPath(Context context, ArrayList<Long> shareFileList, ResultReceiver resultReceiver) {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null) {
            proxyUtil.copyShareFileToQuickTransferPath(context, shareFileList, resultReceiver);
        }
    }

    /**
     * A silent no-op when no implementation exists.
     */
    public static void reportUploadFileToPcSuccess() {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null) {
            proxyUtil.reportUploadFileToPcSuccess();
        }
    }

    /**
     * All eight arguments are forwarded in order; fsId, size and fileChangeTime arrive as Strings,
     * and this class neither parses nor checks them.
     */
    public static void restoreFileHistory(Context context, String remotePath, String server_filename, String fsId,
                                   String size, String md5, String fileChangeTime, ResultReceiver resultReceiver) {
        WorkspaceProviderGen proxyUtil = CommunicationManager.getInstance().getProxy().create(WorkspaceProviderGen.class);
        if (proxyUtil != null) {
            proxyUtil.restoreFileHistory(context,remotePath,server_filename,fsId,size,md5,fileChangeTime,resultReceiver);
        }
    }
}
