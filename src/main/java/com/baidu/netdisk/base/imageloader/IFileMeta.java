/*
 * Contract for fetching metadata for a list of paths, with results sent back through the given
 * ResultReceiver and a method and key.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.os.ResultReceiver;

import java.util.List;

public interface IFileMeta {

    /**
     * 获取文件Meta信息
     */
    void getFileMeta(Context context, List<String> path, ResultReceiver receiver, String method,
            String key);

}
