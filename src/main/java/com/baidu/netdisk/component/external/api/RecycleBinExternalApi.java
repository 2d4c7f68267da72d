/*
 * Wraps recycle-bin operations as static calls forwarded to a RecycleBinExternalApiGen proxy from
 * CommunicationManager. These cover task status queries, the file limit, restoring cleared files,
 * service status, delete, restore, clear, the guide screen and the enterprise purchase screen.
 * Each method fetches the proxy through getRecycleBinExternalApiGen and skips the call when it is
 * null. Query methods then return a fallback: false for the boolean checks and -1 for the two int
 * values. The asynchronous operations report through RecycleCallback or ResultCallback, and these
 * are not invoked at all when no proxy is available.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * 对外提供的回收站接口
 */
public final class RecycleBinExternalApi {

    /**
     * 判断当前是否还有正在进行的任务,关闭清空回收站后任务的进度
     */
    public static boolean hasRunningTask() {
        // With no proxy this returns false, so the caller treats the bin as idle even though the
        // real state is unknown.
        RecycleBinExternalApiGen recycleBinExternalApiGen = getRecycleBinExternalApiGen();
        if (null != recycleBinExternalApiGen) {
            return recycleBinExternalApiGen.hasRunningTask();
        }
        return false;
    }

    /**
     * 已经被清空的文件是否正在被还原
     */
    public static boolean isRecycleBinClearedFileRestoreTaskRunning() {
        RecycleBinExternalApiGen recycleBinExternalApiGen = getRecycleBinExternalApiGen();
        if (null != recycleBinExternalApiGen) {
            return recycleBinExternalApiGen.isRecycleBinClearedFileRestoreTaskRunning();
        }
        return false;
    }

    /**
     * 回收站后端对文件数量的限制
     */
    public static int manageFileLimit() {
        // -1 is returned when no proxy is reachable; a caller comparing a file count to it
        // directly would find any count, even 0, above the limit.
        RecycleBinExternalApiGen recycleBinExternalApiGen = getRecycleBinExternalApiGen();
        if (null != recycleBinExternalApiGen) {
            return recycleBinExternalApiGen.manageFileLimit();
        }
        return -1;
    }

    /**
     * 还原已经被清空的文件
     * @param mFsId 文件fsid
     */
    public static void restoreFileClearedFromRecycleBin(String mFsId, Activity activity,
                                                        RecycleCallback recycleCallback) {
        // mFsId is a String here, while delete and restore below take their ids as
        // ArrayList<Long>.
        RecycleBinExternalApiGen recycleBinExternalApiGen = getRecycleBinExternalApiGen();
        if (null != recycleBinExternalApiGen) {
            recycleBinExternalApiGen.restoreFileClearedFromRecycleBin(mFsId, activity, recycleCallback);
        }
    }

    /**
     * 获取回收站的服务状态
     *
     * @param activity 用于展示combo
     * @param param  获取服务状态需要的参数
     * @param recycleCallback  业务回调接口
     */
    public static void getRecycleBindServiceStatus(FragmentActivity activity, int param, RecycleCallback recycleCallback) {
        RecycleBinExternalApiGen recycleBinExternalApiGen = getRecycleBinExternalApiGen();
        if (null != recycleBinExternalApiGen) {
            recycleBinExternalApiGen.getRecycleBindServiceStatus(activity, param, recycleCallback);
        }
    }

    /**
     * 删除文件
     * @param fsids  删除文件的ids
     * @activity   调用删除的activity
     * @resultCallback  结果回调接口 ，成功caller参数返回true,失败参数返回false
     */
    public static void delete(ArrayList<Long> fsids, int isError, Activity activity, ResultCallback<Boolean> resultCallback) {
        // isError is forwarded as an int alongside the fsid list; no value is checked or converted
        // here, and an empty or null list is passed on as is.
        RecycleBinExternalApiGen recycleBinExternalApiGen = getRecycleBinExternalApiGen();
        if (null != recycleBinExternalApiGen) {
            recycleBinExternalApiGen.delete(fsids, isError, activity, resultCallback);
        }
    }

    /**
     * 恢复文件
     * @param fsids  恢复文件的ids
     * @activity   调用删除的activity
     * @resultCallback  结果回调接口 ，成功caller参数返回true,失败参数返回false
     */
    public static void restore(ArrayList<Long> fsids, int isError, Activity activity, ResultCallback<Boolean> resultCallback) {
        RecycleBinExternalApiGen recycleBinExternalApiGen = getRecycleBinExternalApiGen();
        if (null != recycleBinExternalApiGen) {
            // Same shape as delete, forwarding to the provider's restore with the same four
            // arguments.
            recycleBinExternalApiGen.restore(fsids, isError, activity, resultCallback);
        }
    }


    /**
     * 清空回收站
     * @param activity   调用删除的activity
     * @resultCallback  结果回调接口 ，成功caller参数返回true,失败参数返回false
     */
    public static void clear(int cid, int pcsType, Activity activity, ResultCallback<Boolean> resultCallback) {
        RecycleBinExternalApiGen recycleBinExternalApiGen = getRecycleBinExternalApiGen();
        if (null != recycleBinExternalApiGen) {
            // cid and pcsType pass through unchanged; pcsType is also what
            // startEnterpriseComboBuyActivity takes.
            recycleBinExternalApiGen.clear(cid, pcsType, activity, resultCallback);
        }
    }


    /**
     * 展示用户指导界面，用于run_storage版本
     * @resultCallback  结果回调接口，成功caller参数返回true，将会调用拉取recyclebinCount个数功能显示
     */
    public static void showGuide(FragmentActivity fragmentActivity,String type,String title,ResultCallback<Boolean> resultCallback){
        RecycleBinExternalApiGen recycleBinExternalApiGen = getRecycleBinExternalApiGen();
        if (null != recycleBinExternalApiGen) {
            // type and title are opaque strings to this class and are not checked.
            recycleBinExternalApiGen.showGuide(fragmentActivity,type,title,resultCallback);
        }
    }

    /**
     * 启动企业版扩容界面，用于购买
     */
    public static void startEnterpriseComboBuyActivity(Activity activity, int pcsType) {
        RecycleBinExternalApiGen recycleBinExternalApiGen = getRecycleBinExternalApiGen();
        if (null != recycleBinExternalApiGen) {
            recycleBinExternalApiGen.startEnterpriseComboBuyActivity(activity, pcsType);
        }
    }

    public static int getEnterpriseRecycleBinLimitTime() {
        RecycleBinExternalApiGen recycleBinExternalApiGen = getRecycleBinExternalApiGen();
        if (null != recycleBinExternalApiGen) {
            // Like manageFileLimit, this gives -1 when no proxy is reachable, so a caller must not
            // use that value as a real time limit.
            return recycleBinExternalApiGen.getEnterpriseRecycleBinLimitTime();
        }
        return -1;
    }

    private static RecycleBinExternalApiGen getRecycleBinExternalApiGen() {
        // The proxy is requested on each call; create receives the interface class and may yield
        // null, which every method above checks.
        return CommunicationManager.getInstance().getProxy().create(RecycleBinExternalApiGen.class);
    }
}
