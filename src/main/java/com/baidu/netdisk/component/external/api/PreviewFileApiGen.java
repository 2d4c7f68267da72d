/*
 * Opens image preview in two ways. One takes a Uri with a name array, title, request code and
 * extras. The other takes a path list and a start index. Both take an imageSource int.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.net.Uri;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.List;

@Caller("com.baidu.netdisk.main.external.PreviewFileApi")
public interface PreviewFileApiGen {
    void openImagePreview(Activity activity, Uri imageUri, String[] imageList, String title, int requestCode, String from,String[] strExtra, int imageSource);
    void openImagePreview(Activity activity, List<String> filePathList, int startIndex, String recommendedAppIds, int imageSource);
}
