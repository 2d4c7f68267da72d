/*
 * Declares shelf and reading-progress calls that all return void and take a Context and a
 * ResultReceiver. Any result therefore comes back through that receiver rather than as a return
 * value. The @Caller value names the provider class that serves them.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.bdreader.main.provider.NovelManagerProvider")
public interface NovelManagerProviderGen {

    void addNovelToShelf(Context context, ResultReceiver receiver, String fileId, String filePath, int type);

    void getPmallNovelDlink(Context context, ResultReceiver receiver, String productId, String fileId);

    void queryNovelList(Context context, ResultReceiver receiver);

    void removeNovelFromShelf(Context context, ResultReceiver receiver, String fileIds);

    /**
     * Unlike the other methods, this one puts the receiver last, after novelId, rather than
     * second.
     */
    void removeNovelFromShelfById(Context context, String novelId, ResultReceiver receiver);

    void transTTSInfo(Context context, ResultReceiver receiver, String info);

    void updateReadingProcess(Context context, ResultReceiver receiver, String novelId, String percent);
}
