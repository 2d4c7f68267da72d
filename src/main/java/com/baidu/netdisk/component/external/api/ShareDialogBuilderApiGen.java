/*
 * Shows a share dialog for one file identified by fsId and path. Arguments are positional, and
 * many of them are booleans, such as createQRCode, showDelete and showCopy. Swapping two of them
 * still compiles. Only qrCodeFromPage and reportFsId are marked @Nullable.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.external.ShareDialogBuilderApi")
public interface ShareDialogBuilderApiGen {
    void displayShareDialog(@NonNull Context context, @NonNull String fromPage, @NonNull String fsId, @NonNull String path, boolean createQRCode, @Nullable String qrCodeFromPage, String shareLinkFromPage, @Nullable String reportFsId, boolean shareLink, String thirdPartFrompage, boolean showReport, String moreFromPage, boolean showDelete, boolean showRename, boolean showSave, boolean showDownload, boolean showMove, boolean showCopy);
}
