/*
 * Answers open-API questions about the current activity and builds intents and title bars for the
 * open picking and upload screens. Every method looks up an FSOpenApiGen implementation through
 * CommunicationManager's proxy on each call and forwards its arguments unchanged. With a null
 * lookup, checks return false, object getters return null, the choose type is -1 and the safe-box
 * result call does nothing.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

/**
 * Open Api调用者
 * 提供Open Api能力
 */
public final class OpenApiCaller {

    /**
     * 处于Category状态
     * @param activity
     * @return
     */
    public static boolean isCategoryActivity(Activity activity) {
        // False covers both "not in category state" and "no implementation", and the same holds
        // for the other is...Activity checks, so the two cases cannot be told apart from the
        // result.
        FSOpenApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (genApi != null) {
            return genApi.isCategoryActivity(activity);
        }

        return false;
    }

    /**
     * 获取Category Activity的Class
     * @return
     */
    public static Class<?> getCategoryActivity() {
        FSOpenApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (genApi != null) {
            return genApi.getCategoryActivity();
        }

        // A null Class comes back when no implementation exists, so callers must check it before
        // using it.
        return null;
    }

    /**
     * 处于网盘开放态
     * @param activity
     * @return
     */
    public static boolean isNetdiskOpenActivity(Activity activity) {
        FSOpenApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (genApi != null) {
            return genApi.isNetdiskOpenActivity(activity);
        }

        return false;
    }


    /**
     * 网盘开放Activity的intent
     * @param context
     * @param aSortList type列表
     * @param aToolTitle token
     * @param aCallBackParam CallbackParams
     * @return
     */
    public static Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> aSortList, String aToolTitle, CallbackParams aCallBackParam) {
        // aSortList, aToolTitle and aCallBackParam are forwarded as the same references with no
        // null checks.
        FSOpenApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (genApi != null) {
            return genApi.getNetdiskOpenActivityIntent(context, aSortList, aToolTitle, aCallBackParam);
        }

        // Null fallback; the returned intent must be checked before launching it.
        return null;
    }

    /**
     * 网盘开放Fragment2的单选类型
     * @return
     */
    public static int getNetdiskOpenFragment2ChooseTypeSingle(){
        FSOpenApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (genApi != null) {
            return genApi.getNetdiskOpenFragment2ChooseTypeSingle();
        }

        // -1 is the fallback on a null lookup, not a value read from the implementation.
        return -1;
    }

    /**
     * 创建网盘开放TitleBar
     * @param activity
     * @return
     */
    public static INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity) {
        FSOpenApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (genApi != null) {
            return genApi.createNetdiskOpenTitleBar(activity);
        }

        // Null when no implementation is found, so callers must check before using the title bar.
        return null;
    }

    /**
     * 处于Search开放态
     *
     * @param activity
     * @return
     */
    public static boolean isSearchOpenActivity(Activity activity) {
        FSOpenApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (genApi != null) {
            // Same double meaning of false as the category check.
            return genApi.isSearchOpenActivity(activity);
        }

        return false;
    }

    /**
     * 处于Upload开放态
     *
     * @param activity
     * @return
     */
    public static boolean isUploadOpenActivity(Activity activity) {
        FSOpenApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (genApi != null) {
            return genApi.isUploadOpenActivity(activity);
        }

        return false;
    }

    /**
     * 上传开放Activity的intent
     * @param context
     * @param token 权限
     * @param callbackparams 链接信息
     * @param domainList 开放业务
     * @param flags 状态
     * @return
     */
    public static Intent getUploadOpenActivityIntent(Context context, String token, CallbackParams callbackparams, ArrayList<String> domainList, int flags) {
        FSOpenApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (genApi != null) {
            // All five arguments go through in parameter order; flags is not validated here.
            return genApi.getUploadOpenActivityIntent(context,token,callbackparams,domainList,flags);
        }

        // Null fallback, as with the netdisk open intent.
        return null;
    }

    /**
     * 处于OpenDic开放态
     * @param activity
     * @return
     */
    public static boolean isOpenDirActivity(Activity activity) {
        // Open-dir state uses the same false fallback as the other state checks.
        FSOpenApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (genApi != null) {
            return genApi.isOpenDirActivity(activity);
        }

        return false;
    }

    /**
     * 将选择的保险箱文件回传给SafeBoxActivity
     * @param activity
     * @param aCloudFile cloudfile
     */
    public static void setResultToSafeBoxActivity(Activity activity, CloudFile aCloudFile) {
        FSOpenApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSOpenApiGen.class);
        if (genApi != null) {
            // With a null lookup the cloud file is not delivered and this call leaves the
            // activity's result untouched.
            genApi.setResultToSafeBoxActivity(activity, aCloudFile);
        }
    }
}
