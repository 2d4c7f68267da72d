/*
 * Carries out the share-directory operations by turning each call into a service intent.
 * ServiceErrorHandler.createIntent wraps the module id, class id and ResultReceiver, then the
 * method adds service type 25, its own arguments and an action string. Every method except
 * deleteMembers first runs checkNetwork, which tells the receiver about the failure and stops the
 * call when the device is offline. Some requests start through ServiceErrorHandler.startService
 * with a numeric code and others through Context.startService; getFileMeta hands off to
 * ComponentFactory.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory;
import com.baidu.netdisk.config.AppConfig;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareDirectoryDeleteMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields; each method works only from the arguments passed in.
 */
public class ShareDirectoryServiceProxy implements IShareDirectory {

    /**
     * 获取共享目录列表
     * 
     * @param moduleId 回调需要
     * @param classId 回调需要
     */
    @Override
    public void getConversationLink(Context context, ResultReceiver resultReceiver, String moduleId, String classId) {

        // Offline calls stop here; checkNetwork has already told the receiver, if there is one.
        if (!checkNetwork(context, resultReceiver))
            return;

        // Asks for the root list, sending nothing beyond the callback identifiers and the service
        // type.
        Intent service =
                ServiceErrorHandler
                        .createIntent(context, moduleId, classId, resultReceiver)
                        .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25)
                        .setAction("com.baidu.netdisk.share_directory.ACTION_LIST_ROOT");

        ServiceErrorHandler.startService(194, context, service);
    }

    @Override
    public void deleteDirectory(Context context, String targetPath, boolean requiredCheck,
                                ResultReceiver resultReceiver,
                                String moduleId, String classId) {
        // 统一ResultReceiver 回调处理，默认必须网络可用
        if (!checkNetwork(context, resultReceiver))
            return;

        // requiredCheck travels as the not-force-refresh flag and targetPath under the file-name
        // key, with the sub-directory listing action.
        Intent service =
                ServiceErrorHandler
                        .createIntent(context, moduleId, classId, resultReceiver)
                        .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25)
                        .putExtra("com.baidu.netdisk.EXTRA_IS_NOT_FORCE_REFRESH", requiredCheck)
                        .putExtra("com.baidu.netdisk.EXTRA_FILE_NAME", targetPath)
                        .setAction("com.baidu.netdisk.share_directory.ACTION_LIST_SUB_DIRECTORY");

        ServiceErrorHandler.startService(195, context, service);
    }

    /**
     * 获取二级共享目录列表
     */
    @Override
    public void listDirectories(Context context, String directory, boolean isNotForceRefresh,
                                ResultReceiver resultReceiver, String moduelId, String classId) {
        if (!checkNetwork(context, resultReceiver))
            return;

        // 非Wifi模式下，未对当前目录执行过Diff操作时，不自动加载二级共享目录列表
        boolean isDiffOnce = AppConfig.getPreferences().getBoolean("diff_result_" + directory);
        if (!isDiffOnce && !NetworkState.isWifi(context))
            return;

        Intent service =
                ServiceErrorHandler.createIntent(context, moduelId, classId, resultReceiver)
                        .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25)
                        .putExtra("com.baidu.netdisk.extra.PATH", directory)
                        .putExtra("com.baidu.netdisk.extra.IS_FREQUENCY_CTRL", isNotForceRefresh)
                        .setAction("com.baidu.netdisk.share_directory.ACTION_DIFF_SUB_DIRECTORY");

        ServiceErrorHandler.startService(79, context, service);
    }

    @Override
    public void removeMember(Context context, long fileId, boolean isQuit, String uids,
                             ResultReceiver resultReceiver, String moduleId, String classId) {
        if (!checkNetwork(context, resultReceiver))
            return;

        // Carries the file id, with isQuit under the overlay key and uids under the relation key.
        Intent intent = ServiceErrorHandler.createIntent(context, moduleId, classId, resultReceiver);
        intent.putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25);
        intent.putExtra("com.baidu.netdisk.extra.FID", fileId);
        intent.putExtra("com.baidu.netdisk.extra.IS_OVERLAY", isQuit);
        intent.putExtra("com.baidu.netdisk.extra.RELATION", uids);
        intent.setAction("com.baidu.netdisk.share_directory.ENABLE_SHARE_DIRECTORY");

        // Started directly through the context, not through ServiceErrorHandler.startService.
        context.startService(intent);
    }

    @Override
    public void createLink(Context context, long fid, long uk, String uids,
                           ResultReceiver resultReceiver, String moduelId, String classId) {

        if (!checkNetwork(context, resultReceiver))
            return;

        Intent intent =
                ServiceErrorHandler.createIntent(context, moduelId, classId, resultReceiver)
                        .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25)
                        .putExtra("com.baidu.netdisk.extra.FID", fid).putExtra("com.baidu.netdisk.extra.UK", uk)
                        .putExtra("com.baidu.netdisk.extra.RELATION", uids)
                        .setAction("com.baidu.netdisk.share_directory.GET_SHARE_DIRECTORY_LINK");

        // Uses the ServiceErrorHandler.startService overload that takes no numeric code.
        ServiceErrorHandler.startService(context, intent);
    }

    /**
     * 被邀请人，接受邀请加入共享目录
     */
    @Override
    public void acceptInvite(Context context, long fileId, long uk, long targetUk, long time, String sign,
                             String conversationId, ResultReceiver resultReceiver,
                             String moduleId, String classId) {
        if (!checkNetwork(context, resultReceiver))
            return;

        Intent intent = ServiceErrorHandler.createIntent(context, moduleId, classId, resultReceiver);
        intent.putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25);
        intent.putExtra("com.baidu.netdisk.extra.FID", fileId);
        intent.putExtra("com.baidu.netdisk.extra.UK", uk);
        // targetUk goes under the inviter key and conversationId under the relation key; the time
        // and sign are forwarded as given.
        intent.putExtra("com.baidu.netdisk.extra.INVITOR_UK", targetUk);
        intent.putExtra("com.baidu.netdisk.extra.TIME", time);
        intent.putExtra("com.baidu.netdisk.extra.SIGN", sign);
        intent.putExtra("com.baidu.netdisk.extra.RELATION", conversationId);

        intent.setAction("com.baidu.netdisk.share_directory.ACCEPT_SHARE_DIRECTORY");

        context.startService(intent);
    }

    @Override
    public void deleteMembers(Context context, long fid, ShareDirectoryDeleteMember[] deleteMembers,
                              ResultReceiver resultReceiver, String moduleId, String classId) {
        // This request skips checkNetwork, so it is sent even when offline and the receiver never
        // gets a network-error result from this class.
        Intent intent = ServiceErrorHandler.createIntent(context, moduleId, classId, resultReceiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25)
                .putExtra("com.baidu.netdisk.extra.FID", fid)
                .putExtra("com.baidu.netdisk.extra.DELETE_MEMBERS", deleteMembers)
                .setAction("com.baidu.netdisk.share_directory.DELETE_SHARE_DIRECTORY_MEMBER");
        context.startService(intent);
    }

    /**
     * 取消邀请， 支持取消单个或多个
     */
    @Override
    public void cancelInvites(Context context, ArrayList<String> cancelInvitors, ResultReceiver resultReceiver,
                              String modudleId, String class_id) {
        if (!checkNetwork(context, resultReceiver))
            return;

        // The invite list is sent as a string array list under the FID key.
        Intent intent = ServiceErrorHandler.createIntent(context, modudleId, class_id, resultReceiver)
                                           .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25)
                                           .putStringArrayListExtra("com.baidu.netdisk.extra.FID", cancelInvitors)
                                           .setAction("com.baidu.netdisk.share_directory.ACTION_CANCEL");
        context.startService(intent);
    }

    /**
     * 被邀请人退出共享目录; 其他成员移除自己退出
     * 
     * @param targetPath 退出共享目录
     * @param isDeleteFile 是否删除文件 true删除
     */
    @Override
    public void diffDirectories(Context context, String targetPath, boolean isDeleteFile,
                                ResultReceiver resultReceiver,
                                String moduleId, String classId) {
        if (!checkNetwork(context, resultReceiver))
            return;
        // targetPath and isDeleteFile go under the path and delete-files keys, with the leave
        // action.
        Intent intent =
                ServiceErrorHandler.createIntent(context, moduleId, classId, resultReceiver)
                        .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25)
                        .putExtra("com.baidu.netdisk.extra.PATH", targetPath)
                        .putExtra("com.baidu.netdisk.extra.IS_DELETE_FILES", isDeleteFile)
                        .setAction("com.baidu.netdisk.share_directory.ACTION_LEAVE");

        context.startService(intent);

    }

    @Override
    public void copyFiles(Context context, long uk, long fid, long gid, int page, int num,
                         ResultReceiver resultReceiver,
                          String moduleId, String classId) {
        if (!checkNetwork(context, resultReceiver))
            return;
        // page and num become the page and limit extras of the operation-log request.
        Intent intent =
                ServiceErrorHandler.createIntent(context, moduleId, classId, resultReceiver)
                        .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25).putExtra("com.baidu.netdisk.extra.GID", uk)
                        .putExtra("com.baidu.netdisk.extra.FID", fid).putExtra("com.baidu.netdisk.extra.TIME", gid)
                        .putExtra("com.baidu.netdisk.extra.PAGE", page).putExtra("com.baidu.netdisk.extra.LIMIT", num)
                        .setAction("com.baidu.netdisk.share_directory.GET_OPERATION_LOG");
        context.startService(intent);
    }

    /**
     * 获取文件的meta信息。
     * 
     * @param context 上下文对象
     * @param paths 待获取信息的文件路径列表。
     * @param resultReceiver 执行结果接收器.
     */
    @Override
    public void getFileMeta(Context context, List<String> paths, ResultReceiver resultReceiver, String moduelId,
                            String classId) {
        if (!checkNetwork(context, resultReceiver))
            return;
        // After the network check the request goes to ComponentFactory; no intent is built here.
        ComponentFactory.getFileMeta(context, paths, resultReceiver, moduelId, classId);
    }

    /**
     * 获取我的共享列表
     * 
     * @param modudleId 回调后处理
     * @param class_id 回调后处理
     */
    @Override
    public void getLinkInfo(Context context, ResultReceiver resultReceiver, String modudleId, String class_id) {
        // 统一ResultReceiver 回调处理，默认必须网络可用
        if (!checkNetwork(context, resultReceiver))
            return;

        // Sends only the callback identifiers and the service type, with the list-my-share action.
        Intent intent =
                ServiceErrorHandler.createIntent(context, modudleId, class_id, resultReceiver)
                        .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25)
                        .setAction("com.baidu.netdisk.share_directory.LIST_MY_SHARE");

        ServiceErrorHandler.startService(218, context, intent);
    }

    /**
     * 检查网络
     */
    private boolean checkNetwork(Context context, ResultReceiver resultReceiver) {
        // When the network is available this returns true at once and leaves the receiver
        // untouched.
        boolean isNetworkAvaliable =
                new NetworkChecker(context.getApplicationContext()).isNetworkAvailable();
        if (isNetworkAvaliable)
            return true;

        // With a null receiver the failure is silent. Otherwise result code 2 is sent with the
        // network-error flag set, before false is returned.
        if (resultReceiver != null) {
            Bundle b = new Bundle(1);
            b.putBoolean("com.torsavio.ERROR_NETWORK", true);
            resultReceiver.send(2, b);
        }
        return false;
    }

}
