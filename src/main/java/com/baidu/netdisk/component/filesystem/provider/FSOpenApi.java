/*
 * Lets other modules test for, or start, the open-flow screens without referring to those classes.
 * instanceof checks report which screen an Activity is, and the Intent getters hand off to each
 * screen's static getIntent. setResultToSafeBoxActivity ends the current screen with a chosen
 * directory. Nothing is stored between calls.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.CategoryActivity;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;
import com.baidu.netdisk.ui.open.NetdiskOpenActivity;
import com.baidu.netdisk.ui.open.NetdiskOpenTitleBarImpl;
import com.baidu.netdisk.ui.open.OpenDirActivity;
import com.baidu.netdisk.ui.open.SearchOpenActivity;
import com.baidu.netdisk.ui.open.UploadOpenActivity;

import java.util.ArrayList;

public class FSOpenApi {
    public boolean isCategoryActivity(Activity activity) {
        // instanceof gives false for null, so every is...Activity check here accepts a null
        // activity and returns false.
        return activity instanceof CategoryActivity;
    }

    public Class<?> getCategoryActivity() {
        return CategoryActivity.class;
    }

    public int getNetdiskOpenFragment2ChooseTypeSingle() {
        // A bare literal, not read from the fragment's own constants.
        return 1;
    }

    public boolean isNetdiskOpenActivity(Activity activity) {
        return activity instanceof NetdiskOpenActivity;
    }

    public Intent getNetdiskOpenActivityIntent(Context context, ArrayList<Integer> typeIntegers, String appUkid, CallbackParams callbackParams) {
        // Passes its arguments on unchanged, and the list of type integers is handed over as it
        // is.
        return NetdiskOpenActivity.getIntent(context, typeIntegers, appUkid, callbackParams);
    }

    public INetdiskOpenTitleBar createNetdiskOpenTitleBar(Activity activity) {
        return new NetdiskOpenTitleBarImpl(activity);
    }

    public boolean isSearchOpenActivity(Activity activity) {
        return activity instanceof SearchOpenActivity;
    }

    public boolean isUploadOpenActivity(Activity activity) {
        return activity instanceof UploadOpenActivity;
    }

    public Intent getUploadOpenActivityIntent(Context context, String bduss, CallbackParams params, ArrayList<String> paths, int type) {
        return UploadOpenActivity.getIntent(context, bduss, params, paths, type);
    }

    public boolean isOpenDirActivity(Activity activity) {
        return activity instanceof OpenDirActivity;
    }

    public void setResultToSafeBoxActivity(Activity activity, CloudFile cloudFile) {
        // Puts the directory under dir_path_extra, the same key that
        // FSOpenActivityApi.openSafeBoxDir uses. It then sets RESULT_OK and finishes, so the
        // starting screen's onActivityResult gets this Intent.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("dir_path_extra", cloudFile);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
