/*
 * Declares novel file helpers that return directory or path strings, plus two calls that save a
 * share-file message. The @Caller value names the provider class that serves them.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.bdreader.main.provider.NovelFileUtils")
public interface NovelFileUtilsGen {

    String copyLocalNovel(Context context, Uri uri, String fileName);

    String getCacheDir(Context context);

    String getLocalNovelDir(Context context);

    /**
     * This is the numeric overload. Its argument order differs from the String overload: isOwner
     * is second here but fourth there, so the two are not interchangeable position by position.
     */
    void saveShareFileMessage(long fileId, boolean isOwner, long shareId, long userKey, int fileType, String fileName, long fileSize, int sourceType, int messageType);

    void saveShareFileMessage(String fileId, String shareId, String userKey, boolean isOwner, String fileName);
}
