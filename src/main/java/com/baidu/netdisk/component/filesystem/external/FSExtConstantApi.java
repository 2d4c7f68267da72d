/*
 * Builds Intents for two pickers: a cloud-file picker whose limit travels under
 * "extra_select_max_count", and an image-selection page. It also hands out the
 * "extra_select_files" extra name as a plain string.
 */
package com.baidu.netdisk.component.filesystem.external;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.ui.cloudp2p.pickfile.PickOneNetdiskFileActivity;
import com.baidu.netdisk.ui.localfile.aiapps.SwanBucketActivity;

/**
 * 提供给外部使用的文件模块的常量
 */
public class FSExtConstantApi {

    public Intent getPickOneNetdiskFileActivityIntent(Context context, int maxSize) {
        Intent intent = new Intent(context, PickOneNetdiskFileActivity.class);
        intent.putExtra("extra_select_max_count", maxSize);
        return intent;
    }

    public Intent getSwanBucketActivity2SelectImagesPageIntent(Context context, int maxTotal) {
        // Forwards to SwanBucketActivity's own factory, so the extras on this Intent are decided
        // there.
        return SwanBucketActivity.getSelectImagesPageIntent(context, maxTotal);
    }

    public String getPickOneNetdiskFileActivity2ExtraSelectFiles() {
        return "extra_select_files";
    }
}
