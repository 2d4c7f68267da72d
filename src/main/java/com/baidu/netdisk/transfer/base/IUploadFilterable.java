/*
 * UploadInfoGenerator calls filter for each Uri, then prepareUpload once with the whole list, then
 * onFilterDone.
 */
package com.baidu.netdisk.transfer.base;

import android.net.Uri;

import java.util.List;

public interface IUploadFilterable {

    boolean filter(Uri uri);

    void prepareUpload(List<Uri> uris, String remoteDir, int policy, boolean isSyncUpload);

    void onFilterDone();

}
