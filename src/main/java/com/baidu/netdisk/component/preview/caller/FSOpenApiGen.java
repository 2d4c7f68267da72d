/*
 * Declares open-flow calls: a title-bar factory, two intent builders, one category activity class,
 * checks on Activity type, and a result setter. The @Caller annotation names the FSOpenApi
 * provider class only as a string, and nothing here holds state.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.ui.open.INetdiskOpenTitleBar;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSOpenApi")
public interface FSOpenApiGen {
  INetdiskOpenTitleBar createNetdiskOpenTitleBar(final Activity activity);

  Class<?> getCategoryActivity();

  /**
   * categories holds boxed Integers, so an element may be null. Auto-unboxing a null element
   * throws NullPointerException.
   */
  Intent getNetdiskOpenActivityIntent(final Context context, final ArrayList<Integer> categories, final String path, final CallbackParams callbackParams);

  int getNetdiskOpenFragment2ChooseTypeSingle();

  /**
   * files and maxCount come after callbackParams. The other intent builder takes categories
   * instead of files.
   */
  Intent getUploadOpenActivityIntent(final Context context, final String path, final CallbackParams callbackParams, final ArrayList<String> files, final int maxCount);

  boolean isCategoryActivity(final Activity activity);

  boolean isNetdiskOpenActivity(final Activity activity);

  boolean isOpenDirActivity(final Activity activity);

  boolean isSearchOpenActivity(final Activity activity);

  boolean isUploadOpenActivity(final Activity activity);

  void setResultToSafeBoxActivity(final Activity activity, final CloudFile file);
}
