/*
 * Static pass-through entry points that open Flutter-hosted screens and dialogs, or hand back a
 * Flutter fragment or intent, by delegating to a FlutterNetdiskApiGen implementation obtained from
 * the CommunicationManager proxy. Each method requests that implementation on every call and
 * forwards its arguments unchanged and in order, keeping no state between calls. When the lookup
 * is null, the void methods silently do nothing. The two value-returning methods,
 * enterprisePersonalCenter and flutterBussinessIntent, return null instead, so their callers must
 * check before using the result.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class  FlutterRouterCaller{


    /**
     * The seven values are passed in order; startIndex is not checked against pathList's size
     * here, so for example index 5 with a three-entry list reaches the implementation as is, and
     * the source and type ints are forwarded without interpretation.
     */
    public static void openOCRRectifyActivity(
            final android.app.Activity activity,
            final java.util.ArrayList<String> pathList,
            final int startIndex,
            final int requestCode,
            final java.util.ArrayList<String> otherPathList,
            final int source,
            final int type){
        // Looked up per call and not stored; a null result turns the whole call into a no-op.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openOCRRectifyActivity(
                    activity,pathList,startIndex,requestCode,otherPathList,source,type);
        }
    }

    /**
     * Context and the AntiCheckInfo object are forwarded by reference, with no null check on
     * either argument here.
     */
    public static void openAntiCheckActivity(
            final android.content.Context context,
            final com.baidu.netdisk.device.AntiCheckInfo antiCheckInfo){
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openAntiCheckActivity(
                    context,antiCheckInfo);
        }
    }

    /**
     * Mirrors openAntiCheckActivity, but with AntiSharedCheckInfo and a separately named
     * implementation method.
     */
    public static void openAntiSharedCheckActivity(
            final android.content.Context context,
            final com.baidu.netdisk.device.AntiSharedCheckInfo antiSharedCheckInfo){
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openAntiSharedCheckActivity(
                    context,antiSharedCheckInfo);
        }
    }

    /**
     * 跳转到扫描记录界面
     * @param activity
     * @param params
     */

    public static void openScanRecordActivity(
            final android.app.Activity activity,
            final java.lang.String params){
        // params is handed over as an unparsed string.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openScanRecordActivity(
                    activity,params);
        }
    }

    /**
     * 打开flutter的首页管理界面
     * @param activity
     * @param requestCode
     */

    public static void openHomePageManageActivity(
            final android.app.Activity activity,
            final int requestCode){
        // requestCode goes through unchanged; this method returns nothing, so the caller cannot
        // see whether a screen was opened.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openHomePageManageActivity(
                    activity,requestCode);
        }
    }

    /**
     * 打开会话切换页面
     * @param activity
     * @param totalDuration
     * @param targetDownloadDst
     * @param targetShareDst
     * @param buyRouter
     */

    public static void openConversationSwitchActivity(
            final android.app.Activity activity,
            final long totalDuration,
            final java.lang.String targetDownloadDst,
            final java.lang.String targetShareDst,
            final java.lang.String buyRouter){
        // totalDuration stays a long, and the three strings are forwarded even if null or empty;
        // no defaults are substituted here.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openConversationSwitchActivity(
                    activity,totalDuration,targetDownloadDst,targetShareDst,buyRouter);
        }
    }

    /**
     * 打开测速界面
     * @param activity
     * @param totalDuration
     * @param testDuration
     */

    public static void openSpeedTestActivity(
            final android.app.Activity activity,
            final long totalDuration,
            final int testDuration){
        // totalDuration is a long while testDuration is an int; both are forwarded without
        // conversion, comparison or range checks.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openSpeedTestActivity(
                    activity,totalDuration,testDuration);
        }
    }

    /**
     * 打开Flutter业务页面
     * @param context 上下文
     * @param routerPath 路由名称
     * @param args 携带参数
     */

    public static void openFlutterBusinessActivity(
            final android.content.Context context,
            final java.lang.String routerPath,
            final android.os.Bundle args){
        // Nothing here inspects routerPath; it and the args Bundle are passed through, leaving
        // route resolution to the implementation.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openFlutterBusinessActivity(
                    context,routerPath,args);
        }
    }

    /**
     * 打开搜索页
     * @param activity
     * @param logId
     * @param autoFocus
     * @param entrance
     * @param maxCount
     * @param singleSelect
     * @param filterFileList
     * @param filterFileCount
     */

    public static void openSearchActivity(
            final android.app.Activity activity,
            final java.lang.String logId,
            final boolean autoFocus,
            final java.lang.String entrance,
            final int maxCount,
            final boolean singleSelect,
            final java.util.ArrayList<String> filterFileList,
            final int filterFileCount){
        // filterFileCount is not computed from filterFileList here; both are forwarded as given,
        // so a two-entry list with a count of 5 reaches the implementation unchanged, and maxCount
        // and singleSelect are likewise not reconciled.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openSearchActivity(
                    activity,logId,autoFocus,entrance,maxCount,singleSelect,filterFileList,filterFileCount);
        }
    }

    /**
     * 跳转到搜索页面
     * @param activity
     */

    public static void openSearchActivity(
            final android.app.Activity activity){
        // Single-argument overload; Java picks it only for a call with just the activity, and it
        // maps to the implementation's one-argument openSearchActivity.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openSearchActivity(
                    activity);
        }
    }

    /**
     * 打开企业工作空间时展示目录选择器
     * @param activity
     * @param kParams
     */

    public static void openWorkspacePathSelect(
            final android.app.Activity activity,
            final java.lang.String kParams){
        // kParams is forwarded as an opaque string.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openWorkspacePathSelect(
                    activity,kParams);
        }
    }

    /**
     * 获取员工中心 Flutter fragment
     */

    public static androidx.fragment.app.Fragment enterprisePersonalCenter(){
        // Unlike the void methods, a missing implementation here is visible to the caller as a
        // null return.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            // The implementation's Fragment is returned directly; if it is itself null, this
            // method adds no check.
            return flutterNetdiskApiGen.enterprisePersonalCenter();
        }

        // Callers must null-check before adding the result to a fragment transaction, since this
        // path yields no fragment.
        return null;
    }

    /**
     * 跳转到企业工作空间页面
     * @param activity
     * @param params
     */

    public static void openWorkspace(
            final android.app.Activity activity,
            final java.lang.String params){
        // Two-argument openWorkspace; the three overloads are told apart by arity (2, 4 or 5
        // arguments), each forwarding to the implementation's overload of the same shape.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openWorkspace(
                    activity,params);
        }
    }

    /**
     * 跳转到企业工作空间页面做上传操作
     * @param activity
     * @param logId 浏览器需要 转存/上传/下载 协议的logId
     * @param pickOperation 选择目录/选择文件 的操作类型
     * @param serverPath 选择文件 指定的服务器路径
     */

    public static void openWorkspace(
            final android.app.Activity activity,
            final java.lang.String logId,
            final boolean pickOperation,
            final java.lang.String serverPath){
        // logId, pickOperation and serverPath reach the implementation in the same order; nothing
        // here relates serverPath to pickOperation.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openWorkspace(
                    activity,logId,pickOperation,serverPath);
        }
    }

    /**
     * 跳转到企业工作空间页面做选择操作
     * @param activity
     * @param logId 浏览器需要 转存/上传/下载 协议的logId
     * @param pickOperation 选择目录/选择文件 的操作类型
     * @param serverPath 选择文件 指定的服务器路径
     * @param shouldPickFile 是否允许选择文件
     */

    public static void openWorkspace(
            final android.app.Activity activity,
            final java.lang.String logId,
            final boolean pickOperation,
            final java.lang.String serverPath,
            final boolean shouldPickFile){
        // Adds shouldPickFile as a fifth argument; it is forwarded alongside pickOperation without
        // being combined with it, so both flags reach the implementation independently.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openWorkspace(
                    activity,logId,pickOperation,serverPath,shouldPickFile);
        }
    }

    /**
     * 获取承载FLutter 混合栈的Intent
     * @param activity
     * @param routerPath
     * @param args
     */

    public static android.content.Intent flutterBussinessIntent(
            final android.app.Activity activity,
            final java.lang.String routerPath,
            final android.os.Bundle args){
        // The Intent from the implementation is passed straight back; no extras or flags are added
        // here.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            return flutterNetdiskApiGen.flutterBussinessIntent(
                    activity,routerPath,args);
        }

        // Null here means no implementation was found, so callers must check before starting the
        // returned intent.
        return null;
    }

    /**
     * 打开企业工作空间的预览页面
     * @param activity
     * @param srcPath 图片原本的路径，fromPath
     * @param fsId 图片的fsId
     */

    public static void previewWorkspaceImage(
            final android.app.Activity activity,
            final java.lang.String srcPath,
            final java.lang.String fsId){
        // srcPath and fsId are both strings forwarded in that order; swapping them would still
        // compile, so argument order matters.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.previewWorkspaceImage(
                    activity,srcPath,fsId);
        }
    }

    /**
     * 跳转至共创群文搜索页
     * @param activity
     * @param requestCode
     * @param uk
     * @param shareId
     * @param linkType
     */

    public static void startCloudP2pGroupSearchActivity(
            final android.app.Activity activity,
            final int requestCode,
            final long uk,
            final long shareId,
            final long linkType){
        // uk, shareId and linkType are all longs, so the compiler cannot catch a swapped order;
        // they are forwarded exactly as positioned.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.startCloudP2pGroupSearchActivity(
                    activity,requestCode,uk,shareId,linkType);
        }
    }

    /**
     * 跳转至共创联系人搜索页
     * @param activity
     * @param requestCode
     * @param shareId
     * @param linkType
     */

    public static void startCloudP2pPeopleSearchActivity(
            final android.app.Activity activity,
            final int requestCode,
            final long shareId,
            final long linkType){
        // Same shape as the group search minus uk; shareId and linkType stay longs and keep their
        // order.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.startCloudP2pPeopleSearchActivity(
                    activity,requestCode,shareId,linkType);
        }
    }

    /**
     * 跳转到领取看天页面
     * @param activity
     * @param giftToken
     * @param locatedCode
     * @param idempotent
     * @param customParams
     * @param referer
     * @param onlyLogin
     */

    public static void startGiftCardReceivePage(
            final android.app.Activity activity,
            final java.lang.String giftToken,
            final java.lang.String locatedCode,
            final java.lang.String idempotent,
            final java.lang.String customParams,
            final java.lang.String referer,
            final java.lang.String onlyLogin){
        // All six values after activity are strings, including onlyLogin, so order mistakes
        // compile silently; each is forwarded untouched and in place.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.startGiftCardReceivePage(
                    activity,giftToken,locatedCode,idempotent,customParams,referer,onlyLogin);
        }
    }

    /**
     * 跳转到购买看天页面
     * @param activity
     * @param requestCode
     */

    public static void startBuyGiftCardPage(
            final android.app.Activity activity,
            final int requestCode){
        // requestCode is forwarded unchanged.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.startBuyGiftCardPage(
                    activity,requestCode);
        }
    }

    /**
     * 跳转flutter的dialog
     * @param activity
     * @param kparams
     * @param arguments
     */

    public static void openFlutterDialogActivity(
            final android.app.Activity activity,
            final java.lang.String kparams,
            final android.os.Bundle arguments){
        // A kparams string and an arguments Bundle are both forwarded; neither is merged into the
        // other here.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openFlutterDialogActivity(
                    activity,kparams,arguments);
        }
    }

    /**
     * @desc 打开运营弹窗
     */

    public static void openVipOperationalActivityDialog(
            final android.app.Activity activity,
            final java.lang.String params,
            final java.lang.String extraParams){
        // params and extraParams are forwarded as separate strings, without merging or parsing.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openVipOperationalActivityDialog(
                    activity,params,extraParams);
        }
    }

    /**
     * @desc 打开VIP领取弹窗
     */

    public static void openVipGiftReceiveDialog(
            final android.app.Activity activity,
            final java.lang.String giftToken,
            final java.lang.String source,
            final int giftType,
            final java.lang.String customParams,
            final java.lang.String referer){
        // giftType is the only int among the string arguments; every value keeps its position when
        // passed to the implementation.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);

        if ( flutterNetdiskApiGen != null){
            flutterNetdiskApiGen.openVipGiftReceiveDialog(
                    activity,giftToken,source,giftType,customParams,referer);
        }
    }
}
