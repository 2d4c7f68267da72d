/*
 * Passes share-link requests to an MChainApiGen obtained from CommunicationManager's proxy:
 * opening the verify or info screens, parsing a short link, and querying differences. Each method
 * looks that API up on every call and forwards its arguments unchanged. When the lookup gives
 * null, the void methods do nothing and parseShortLink returns null. The class keeps no state.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ChainLinkHelper {

    /**
     * 从分享链接启动chainVerfiyActivity
     *
     * @param activity activity
     * @param chainId  需要获取的转存id
     * @param chainKey 需要获取的转存key
     */
    public static void startChainVerifyActivityFromShareLink(Activity activity, String chainId, String chainKey, String startInfo) {
        MChainApiGen chainApi = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (chainApi != null) {
            chainApi.startChainVerifyActivityFromShareLink(activity, chainId, chainKey, startInfo);
        }
    }

    /**
     * Differs from the four-argument overload only in passing fromDiff through to the API. What
     * the flag changes is decided by the implementation behind the proxy.
     */
    public static void startChainVerifyActivityFromShareLink(Activity activity, String chainId, String chainKey, String startInfo, boolean fromDiff) {
        MChainApiGen chainApi = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (chainApi != null) {
            chainApi.startChainVerifyActivityFromShareLink(activity, chainId, chainKey, startInfo, fromDiff);
        }
    }

    /**
     * 从分享链接启动ChainInfoActivity
     *
     * @param context        上下文
     * @param chainId  分享ID
     * @param chainKey  分享Key
     */
    public static void startChainInfoActivityFromShareLink(Activity context, String chainId, String chainKey) {
        MChainApiGen chainApi = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (chainApi != null) {
            chainApi.startChainInfoActivityFromShareLink(context, chainId, chainKey);
        }
    }

    /**
     * 解析短链
     * @param linkUrl 短链url
     */
    public static String[] parseShortLink(String linkUrl) {
        MChainApiGen chainApi = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (chainApi != null) {
            return chainApi.parseShortLink(linkUrl);
        }
        // Null here means the API lookup failed, so callers must check for it before indexing into
        // the array.
        return null;
    }

    /**
     * 查询转存差异
     * @param context  上下文
     * @param resultReceiver  返回结果
     * @param chainId  分享Id
     * @param chainKey  分享key
     */
    public static void queryChainDiffInfo(Context context, ResultReceiver resultReceiver, String chainId, String chainKey) {
        // Results arrive through resultReceiver, not a return value. If the lookup fails, the
        // receiver is never called, so a caller waiting on it gets no reply.
        MChainApiGen chainApi = CommunicationManager.getInstance().getProxy().create(MChainApiGen.class);
        if (chainApi != null) {
            chainApi.queryChainDiffInfo(context, resultReceiver, chainId, chainKey);
        }
    }
}
