/*
 * Static facade over PreviewApiGen for opening and previewing files, download dialogs,
 * recommended-app lists and unzip intents. Every method fetches the interface from
 * CommunicationManager's proxy on each call, checks it for null, and forwards its arguments
 * unchanged and in the same order. Void methods do nothing when no implementation comes back.
 * Methods with a result fall back to false or null, so the presenter, fragment and intent they
 * return must be null-checked. The class has no fields, so its methods can be called in any order.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.preview.IOpenLocalListener;
import com.baidu.netdisk.ui.preview.IOpenFileDialogView;
import com.baidu.netdisk.ui.preview.IOpenFilePresenter;

import java.io.File;
import java.util.ArrayList;

public final class PreviewRouter {

   /**
    * No argument is validated here, so an empty name or path or a zero fsid reaches the provider
    * as given.
    */
   public static void openAppRecommend(Context context, String appname, String applocalpath, String firstmenuclass, long fsid) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.openAppRecommend(context, appname, applocalpath, firstmenuclass, fsid);
      }
   }

   public static void startActivityByFilePath(Context context, String path, String openMode) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.startActivityByFilePath(context, path, openMode);
      }
   }

   /**
    * Takes the same arguments as startActivityByFilePath but calls a separate provider method, so
    * the provider gets a distinct call for this path.
    */
   public static void startActivityByFilePathFromDocumentReader(Context context, String path, String openMode) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.startActivityByFilePathFromDocumentReader(context, path, openMode);
      }
   }

   public static void startActivitySupportAiAppsFromDocumentReader(Context context, String source, String path, String currentUrl, long fsId) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.startActivitySupportAiAppsFromDocumentReader(context, source, path, currentUrl, fsId);
      }
   }

   /**
    * The cursor is handed on without being read, moved or closed here, so its position and
    * lifetime stay with the caller.
    */
   public static void openPreviewForOpen(Activity activity, Cursor cursor, int requestCode) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.openPreviewForOpen(activity, cursor, requestCode);
      }
   }

   /**
    * Returns false both when the provider answers false and when no provider exists, so false
    * alone does not prove there is no open-file dialog.
    */
   public static boolean isOpenFileDialog(Activity activity) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         return api.isOpenFileDialog(activity);
      }
      return false;
   }

   /**
    * Returns null when no provider is found, and in that case the view is not passed anywhere.
    */
   public static IOpenFilePresenter createOpenFilePresenter(IOpenFileDialogView view) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         return api.createOpenFilePresenter(view);
      }
      return null;
   }

   /**
    * May return null without a provider, so check the result before adding it to a fragment
    * transaction.
    */
   public static BaseFragment createImageToolsFragment() {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         return api.createImageToolsFragment();
      }
      return null;
   }

   /**
    * With no provider nothing is started, so a caller waiting on this requestCode in
    * onActivityResult gets no callback from this path.
    */
   public static void startStrengthenAppListActivity(Activity activity, int requestCode) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.startStrengthenAppListActivity(activity, requestCode);
      }
   }

   /**
    * Without a provider the listener is never invoked, so a caller that waits on it to continue
    * will stall.
    */
   public static void previewLocalFile(Context context, File localFile, IOpenLocalListener listener) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.previewLocalFile(context, localFile, listener);
      }
   }

   /**
    * Takes no callback and returns nothing; with no provider the call does nothing and reports
    * nothing.
    */
   public static void getRecommendAppList() {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.getRecommendAppList();
      }
   }

   /**
    * The ResultReceiver is only handed on; without a provider nothing is ever sent to it, so
    * callers cannot count on a result.
    */
   public static void updateStrengthenAppList(ResultReceiver resultReceiver) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.updateStrengthenAppList(resultReceiver);
      }
   }

   /**
    * Of the two Pmall download entry points, this one is keyed by a meta string and a dlink with
    * serverMtime. The next one is keyed by an fsid with a format code and name.
    */
   public static void openPmallDocDownloadActivity(Context context, String meta, String path, String dlink, long serverMtime, String firstMenuClass) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.openPmallDocDownloadActivity(context, meta, path, dlink, serverMtime, firstMenuClass);
      }
   }

   public static void openPmallDownloadActivity(Context context, String category, String path, long fsid, String formatCode, String formatName) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.openPmallDownloadActivity(context, category, path, fsid, formatCode, formatName);
      }
   }

   /**
    * This overload carries the full dialog description. The two-argument overload below passes
    * only an activity and a uri.
    */
   public static void openDownLoadDialog(Activity activity, String appName, String appDownloadUrl, long versionCode, int dialogType, String docMetaJson) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.openDownLoadDialog(activity, appName, appDownloadUrl, versionCode, dialogType, docMetaJson);
      }
   }

   public static void openDownLoadDialog(Activity activity, String uri) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.openDownLoadDialog(activity, uri);
      }
   }

   /**
    * There are five openIntentActivity overloads, and Java picks one by argument types. This one
    * and the six-argument CloudFile form differ only in the trailing Boolean fromRecent.
    */
   public static void openIntentActivity(CloudFile cloudFile, Context context, boolean localMode, ArrayList<String> currentDirPath, int sortType) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.openIntentActivity(cloudFile, context, localMode, currentDirPath, sortType);
      }
   }

   public static void openIntentActivity(Context context, String category, long fsId, boolean localMode, String formatCode) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.openIntentActivity(context, category, fsId, localMode, formatCode);
      }
   }

   /**
    * This overload and the next differ only in where the long sits: fsId is third here and fifth
    * there. The strings around it mean different things in each, so argument order must match the
    * chosen overload exactly.
    */
   public static void openIntentActivity(Context context, String dlink, long fsId, String path, String formatName, String firstMenuClass) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.openIntentActivity(context, dlink, fsId, path, formatName, firstMenuClass);
      }
   }

   public static void openIntentActivity(Context context, String path, String appName, String dlink, long fsId, String firstMenuClass) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.openIntentActivity(context, path, appName, dlink, fsId, firstMenuClass);
      }
   }

   /**
    * fromRecent is a boxed Boolean and is forwarded as is, null included; no unboxing happens in
    * this method.
    */
   public static void openIntentActivity(CloudFile cloudFile, Context context, boolean localMode, ArrayList<String> currentDirPath, int sortType, Boolean fromRecent) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.openIntentActivity(cloudFile, context, localMode, currentDirPath, sortType, fromRecent);
      }
   }

   public static void openBTActivity(Context context, String serverPath, String uri) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.openBTActivity(context, serverPath, uri);
      }
   }

   /**
    * Ten positional arguments, five of them long: fsId, uk, shareId, fileSize and mtime. The
    * compiler cannot catch two of these being swapped, so call sites must keep exactly this order.
    */
   public static void openCloudP2PActivity(Context context, long fsId, long uk, long shareId, int category, long fileSize, String serverPath, long mtime, String server_filename, String localPath) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.openCloudP2PActivity(context, fsId, uk, shareId, category, fileSize, serverPath, mtime, server_filename, localPath);
      }
   }

   /**
    * Builds an intent rather than starting one. It returns null when no provider exists, so check
    * it before calling startActivity. Note that shareId is a String here while uk is a long.
    */
   public static Intent getOpenUnzipActivityIntent(Context context, String serverpath, String dlink, String zipNames, String oprateName, boolean localModel, long uk, String shareId, String cookie) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         return api.getOpenUnzipActivityIntent(context, serverpath, dlink, zipNames, oprateName, localModel, uk, shareId, cookie);
      }
      return null;
   }

   public static void startDownloadFile(Activity activity, CloudFile currentCloudFile) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.startDownloadFile(activity, currentCloudFile);
      }
   }

   /**
    * The five-argument form passes the target as uriStr. The ten-argument form below adds path,
    * uri, data, requestCode, bundleEnable and intentCategory.
    */
   public static void checkOpenDlink(Activity activity, String uriStr, int sortType, CloudFile cloudFile, ArrayList<String> currentPath) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.checkOpenDlink(activity, uriStr, sortType, cloudFile, currentPath);
      }
   }

   public static void checkOpenDlink(Activity activity, String path, int sortType, CloudFile cloudFile, ArrayList<String> currentDirPath, String uri, String data, int requestCode, boolean bundleEnable, String intentCategory) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.checkOpenDlink(activity, path, sortType, cloudFile, currentDirPath, uri, data, requestCode, bundleEnable, intentCategory);
      }
   }

   /**
    * This overload omits isL0 and calls the provider's three-argument method, not the
    * four-argument one with some default value.
    */
   public static void previewDownload(Activity currentActivity, CloudFile cloudFile, int sortType) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.previewDownload(currentActivity, cloudFile, sortType);
      }
   }

   public static void previewDownload(Activity currentActivity, CloudFile cloudFile, int sortType, boolean isL0) {
      PreviewApiGen api = CommunicationManager.getInstance().getProxy().create(PreviewApiGen.class);
      if (api != null) {
         api.previewDownload(currentActivity, cloudFile, sortType, isL0);
      }
   }

}
