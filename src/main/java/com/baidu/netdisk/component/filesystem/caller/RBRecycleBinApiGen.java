/*
 * Declares the recycle-bin entry points: a status query that answers through an RBRecycleCallback,
 * calls that start the recycle-bin screen or only build its Intent, and a file-list fetch that
 * answers through a ResultReceiver instead of a return value.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.component.recyclebin.provider.RBRecycleBinApi")
public interface RBRecycleBinApiGen {
    // 启动回收站服务状态
    void getRecycleBindServiceStatus(FragmentActivity activity, int eventFrom,
                                     RBRecycleCallback rbRecycleCallback);

    //调用回收站服务
    void startRecycleBinActivity(Activity activity, int eventFrom);

    /**
     * Returns the Intent without starting it; the caller launches it.
     */
    Intent getRecycleBinIntent(Context context, int position, boolean intoFromHome);

    //获取回收站方法
    void getRecycleBinFileList(Context context, int count, int position, ResultReceiver result);

    /**
     * Both index getters return plain ints from the provider, not constants declared in this
     * interface.
     */
    int getRecycleBinActivity2AlbumRecyclebinIndex();
    int getRecycleBinActivity2AllRecyclebinIndex();

}
