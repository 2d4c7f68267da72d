/*
 * Bookshelf operations that forward to a NovelManagerProviderGen proxy fetched from
 * CommunicationManager on each call. Every method is void and hands the proxy a ResultReceiver, so
 * any outcome can only come back through that receiver. When no proxy is available the call is
 * dropped and the receiver is never invoked, so callers should not wait on it indefinitely.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 书架相关接口
 */
public final class NovelShelfCaller {
    /**
     * 查询所有已经添加的书籍列表
     *
     * @param context  context
     * @param receiver 收件人
     */
    public static void queryNovelList(Context context, ResultReceiver receiver) {
        // The receiver is handed over as is; this class never calls send on it itself.
        NovelManagerProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelManagerProviderGen.class);
        if (proxy != null) {
            proxy.queryNovelList(context, receiver);
        }
    }

    /**
     * 将新书添加至书架
     * value为实际value的JSON串
     *
     * @param context  上下文
     * @param receiver 返回
     * @param value    书籍的key（ncmBookId）
     * @param md5      md5
     * @param openFrom openFrom
     */
    public static void addNovelToShelf(Context context, ResultReceiver receiver, String value, String md5,
            int openFrom) {
        // openFrom is an int passed through unchanged; no range is checked here.
        NovelManagerProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelManagerProviderGen.class);
        if (proxy != null) {
            proxy.addNovelToShelf(context, receiver, value, md5, openFrom);
        }
    }

    /**
     * 将书籍从书架移除
     *
     * @param context     上下文
     * @param receiver    返回
     * @param sharedItems 分享数据项
     */
    public static void removeNovelFromShelf(Context context, ResultReceiver receiver, String sharedItems) {
        // The argument order differs from removeNovelFromShelfById below (here the receiver comes
        // before sharedItems); each method forwards in its own order.
        NovelManagerProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelManagerProviderGen.class);
        if (proxy != null) {
            proxy.removeNovelFromShelf(context, receiver, sharedItems);
        }
    }

    /**
     * 按id将书籍从书架移除
     *
     * @param context     上下文
     * @param sharedItems 数据项
     * @param receiver    返回
     */
    public static void removeNovelFromShelfById(Context context, String sharedItems, ResultReceiver receiver) {
        // sharedItems comes before the receiver here, matching the order of the proxy method it
        // calls.
        NovelManagerProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelManagerProviderGen.class);
        if (proxy != null) {
            proxy.removeNovelFromShelfById(context, sharedItems, receiver);
        }
    }

    /**
     * 更新书籍阅读百分比
     * value为实际value的JSON串
     *
     * @param context     上下文
     * @param receiver    返回
     * @param sharedItems 数据项
     */
    public static void updateReadingProcess(Context context, ResultReceiver receiver, String sharedItems,
            String value) {
        // sharedItems and value are both forwarded as plain strings; no JSON is parsed or
        // validated in this class.
        NovelManagerProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelManagerProviderGen.class);
        if (proxy != null) {
            proxy.updateReadingProcess(context, receiver, sharedItems, value);
        }
    }

    /**
     * 请求取TTS的时候，需要先拼接url，拿到其他的充足参数后，再去取
     * 拼接后的URL没有做临时存储，每次都拿json串转个tts出来。TTS是DLink+一些其他字段
     *
     * @param sharedItems 数据项
     */
    public static void transTTSInfo(Context context, ResultReceiver receiver, String sharedItems) {
        // sharedItems is passed through unmodified; this caller builds no URL itself.
        NovelManagerProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelManagerProviderGen.class);
        if (proxy != null) {
            proxy.transTTSInfo(context, receiver, sharedItems);
        }
    }

    /**
     * @param value dlink的拼接字段含有md5和sign值
     */
    public static void getPmallNovelDlink(Context context, ResultReceiver receiver, String value, String md5) {
        // value and md5 go to the proxy as separate arguments; this caller neither splits nor
        // joins them.
        NovelManagerProviderGen proxy = CommunicationManager.getInstance().getProxy()
                .create(NovelManagerProviderGen.class);
        if (proxy != null) {
            proxy.getPmallNovelDlink(context, receiver, value, md5);
        }
    }
}
