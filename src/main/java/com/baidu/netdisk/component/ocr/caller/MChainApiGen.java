package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 群组接口
 */
@Caller("com.baidu.netdisk.main.provider.MChainApi")
public interface MChainApiGen {

    /**
     * 启动群组信息界面，群成员个数大于200个，则不检查，群成员个数小于200个，则需要检测是否存在
     *
     * @param activity       Activity
     * @param shareId        shareId
     * @param shareSeckey    shareSeckey
     */
    void startChainInfoActivityFromShareLink(Activity activity, String shareId, String shareSeckey);

    /**
     * 解析分享链接，如果是需要验证是否为普通文档的链接，则需要调用PHP接口
     *
     * @param shareLink shareLink
     * @return 解析后的结果
     */
    String[] parseShortLink(String shareLink);

    /**
     * 启动群验证界面 若被分享的文件大于1个或者为文件夹，则需调用URL2PHP接口，启动异步请求服务
     *
     * @param activity       Activity
     * @param shareId        shareId
     * @param shareSeckey    shareSeckey
     */
    void startChainVerifyActivityFromShareLink(Activity activity, String shareId, String shareSeckey, String shareUk);

    /**
     * 启动群验证界面 若被分享的文件大于1个或者为文件夹，则需调用URL2PHP接口，启动异步请求服务
     * (旧版本的邀请链接 url 还是直接拼code串，带实现。)
     * 目前有两个路由，一个是直接传 code串的，一个是需要从url中解析出 code串
     * @param isGroupInviteUrl  true，是 群邀请链接  false，是 分享链接
     *
     */
    void startChainVerifyActivityFromShareLink(Activity activity, String shareId, String shareSeckey, String shareUk, boolean isGroupInviteUrl);

    /**
     * 查询群信息的diff信息
     *
     * @param receiver  ResultReceiver
     * @param chainId   群ID
     * @param chainName 群名称
     */
    void queryChainDiffInfo(Context context, ResultReceiver receiver, String chainId, String chainName);
}
