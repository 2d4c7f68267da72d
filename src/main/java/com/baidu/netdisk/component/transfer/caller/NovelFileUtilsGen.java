package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Calls go to the provider named in the annotation. Method signatures here must stay in step with
 * that provider's methods.
 */
@Caller("com.baidu.netdisk.bdreader.main.provider.NovelFileUtils")
public interface NovelFileUtilsGen {

    /**
     * The result is a String path. fromWhere is passed through as the caller gives it.
     */
    String copyLocalNovel(Context appContext, Uri uri, String fromWhere);

    /**
     * @param userid     用户id
     * @param readable   是否共享给好友
     * @param shareid    分享id
     * @param sharePath  分享服务器路径
     * @param hasNewFile 有更新
     * @param status     分享状态
     */
    void saveShareFileMessage(long uk, boolean readable, long userid, long shareid,
                                     int status, String sharePath, long msgid, int hasNewFile, int hasReadNum);

    /**
     * This overload takes the user id as a String, unlike the long-based overload above.
     */
    void saveShareFileMessage(String userid, String localPath, String server_path,
                              boolean hasRead, String surl);

    /**
     * Both directory getters take the application context, so a caller should not pass a
     * short-lived Activity.
     */
    String getLocalNovelDir(Context appContext);

    String getCacheDir(Context appContext);
}
