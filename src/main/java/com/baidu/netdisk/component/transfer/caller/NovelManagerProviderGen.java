package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Results come back through the ResultReceiver arguments, not through return values. Each method's
 * documented callback type tells the receiver which result it is handling.
 */
@Caller("com.baidu.netdisk.bdreader.main.provider.NovelManagerProvider")
public interface NovelManagerProviderGen {

    /**
     * 查询小说书架列表
     *
     * @param context    应用上下文
     * @param handler    回调用的handler(回调类型为：ResultReceiverConst.BDREADER_NOVEL_GET_NOVEL)
     */
    void queryNovelList(Context context, ResultReceiver handler);

    /**
     * 从书架删除小说
     *
     * @param localPath 书的本地路径
     */
    void removeNovelFromShelf(Context context, ResultReceiver handler, String localPath);

    /**
     * 调用on行转码接口获取转码后的cid dlink
     *
     * @param context        应用上下文
     * @param bookSource     书源（本地：local；云端：cloud；友好分享：friendshare；链接分享：sharelink；pmall：pmall）
     * @param htmlReceiver   回调用的handler(回调类型为：ResultReceiverConst.BDREADER_GET_TRANS_TTS_RESULT)
     */
    void transTTSInfo(Context context, ResultReceiver htmlReceiver, String bookSource);

    /**
     * 更新阅读进度
     *
     * @param context      应用上下文
     * @param persentReceiver 回调使用的handler，回调类型为:NetdiskConst.BDREADER_UPDATE_READING_PERCENT_NOTIFY
     * @param bookSource 书源
     * @param percent    当前阅读的百分比(如：0.1)
     */
    void updateReadingProcess(Context context, ResultReceiver persentReceiver, String bookSource, String percent);

    /**
     * 获取pmall小说下载的Dlink
     *
     * @param context 应用上下文
     * @param novelId 小说id
     * @param nname   小说名称
     */
    void getPmallNovelDlink(Context context, ResultReceiver receiver, String novelId, String nname);

    /**
     * 将小说添加到书架
     *
     * @param context       应用上下文
     * @param addShelfHandler 回调handler，回调类型为：ResultReceiverConst.BDREADER_ADD_NOVEL_TO_SHELF
     * @param bookSource    书源
     * @param hasReadPercent  自动阅读进度
     * @param from          来源
     */
    void addNovelToShelf(Context context, ResultReceiver addShelfHandler,
                                String bookSource, String hasReadPercent, int from);

    /**
     * This takes novelId where removeNovelFromShelf takes a local path. The receiver comes last
     * here, unlike the other methods.
     */
    void removeNovelFromShelfById(Context context, String novelId, ResultReceiver removeShelfHandler);
}
