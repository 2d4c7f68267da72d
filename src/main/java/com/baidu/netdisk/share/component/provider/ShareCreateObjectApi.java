package com.baidu.netdisk.share.component.provider;

import android.app.Activity;
import android.os.Handler;

import com.baidu.netdisk.ui.share.FileShareController;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.share.ShareOption;

/**
 * The share module's object factory that the ShareCreateObjectApiGen callers reach through the
 * communication proxy: each call hands out a new controller bound to the caller's activity.
 */
public class ShareCreateObjectApi {

    public IFileShareController createFileShareController(Activity context, ShareOption shareOption, Handler handler,
                                                          int isCreateShare) {
        return new FileShareController(context, shareOption, handler);
    }
}
