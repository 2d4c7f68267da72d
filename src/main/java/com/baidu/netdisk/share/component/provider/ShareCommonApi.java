package com.baidu.netdisk.share.component.provider;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.share.FileShareController;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.share.ShareSetLimitDialog;

import java.util.ArrayList;

/**
 * The share module's common calls that the ShareCommonApiGen callers reach through the
 * communication proxy.
 */
public class ShareCommonApi {

    /**
     * Shares the files by a link that can be viewed a limited number of times (shareId -1: a new
     * share): the user sets the number in ShareSetLimitDialog, then the share panel makes the link
     * with it and with the panel's validity and extraction code; from is the files' platform flag.
     */
    public void startShareViewLimitActivity(Activity context, long shareId, ArrayList<String> sourcePaths,
                                            ArrayList<CloudFile> filesToSend, int from) {
        ShareSetLimitDialog dialog = new ShareSetLimitDialog(context);
        dialog.switchMode(1L);
        dialog.setRefreshListener(count -> {
            ShareOption option = new ShareOption.ShareOptionBuilder(context, ShareOption.TYPE_TWO_LINES)
                    .addSecretLinkOption()
                    .setSelectList(filesToSend)
                    .setNeedPeriod(true)
                    .setNeedPassword(true)
                    .setPlatformFlag(from)
                    .build();
            new FileShareController(context, option, null, count).showShareDialog();
        });
        dialog.show();
    }
}
