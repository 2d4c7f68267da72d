/*
 * Static pass-throughs from recent-file code to RecentApiGen. They cover capability checks for
 * print and format conversion, and actions such as download, share, delete, open, detail view and
 * open reporting. Each call fetches the interface from CommunicationManager's proxy and skips the
 * work when it is null. In that case the boolean checks return false and getFormatConvertImp
 * returns null. No state is kept, so capability answers are asked of the provider fresh on every
 * call.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.commonrecent.ICommonRecentView;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.widget.downloadguide.DownloadGuideInfo;
import com.baidu.netdisk.xpan.IFormatConvert;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class RecentFileRouter {

   /**
    * With no provider, print is reported as unavailable rather than raising an error.
    */
   public static boolean canShowPrint() {
      RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
      if (api != null) {
         return api.canShowPrint();
      }
      return false;
   }

   public static boolean canShowConvert() {
      RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
      if (api != null) {
         return api.canShowConvert();
      }
      return false;
   }

   /**
    * Returns null when no provider is found; callers must check the result before calling into it.
    */
   public static IFormatConvert getFormatConvertImp() {
      RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
      if (api != null) {
         return api.getFormatConvertImp();
      }
      return null;
   }

   /**
    * The view and the guide info are forwarded untouched; without a provider no download starts
    * and the view receives nothing.
    */
   public static void download(ICommonRecentView view, DownloadGuideInfo guideInfo) {
      RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
      if (api != null) {
         api.download(view, guideInfo);
      }
   }

   public static void share(Activity activity, ICommonRecentView view) {
      RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
      if (api != null) {
         api.share(activity, view);
      }
   }

   public static void openDir(Activity activity, CloudFile cloudFile) {
      RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
      if (api != null) {
         api.openDir(activity, cloudFile);
      }
   }

   /**
    * selectedPath must be a HashSet here, while deleteFiles accepts any Set. The set is passed by
    * reference, so any change the provider makes to it is visible to the caller.
    */
   public static void clearOperations(Activity activity, ICommonRecentView view, HashSet<String> selectedPath) {
      RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
      if (api != null) {
         api.clearOperations(activity, view, selectedPath);
      }
   }

   public static void print(Activity activity, ICommonRecentView view) {
      RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
      if (api != null) {
         api.print(activity, view);
      }
   }

   public static void viewDetail(Activity activity, CloudFile cloudFile) {
      RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
      if (api != null) {
         api.viewDetail(activity, cloudFile);
      }
   }

   public static void documentConvert(Context context, CloudFile file) {
      RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
      if (api != null) {
         api.documentConvert(context, file);
      }
   }

   /**
    * Both the CloudFile collection and the path set are forwarded. Keeping them consistent with
    * each other is up to the caller, since nothing here compares them.
    */
   public static void deleteFiles(Activity context, ICommonRecentView view, Collection<CloudFile> selected, Set<String> selectedPath) {
      RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
      if (api != null) {
         api.deleteFiles(context, view, selected, selectedPath);
      }
   }

   public static void openDoc(CloudFile cloudFile, Context context) {
      RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
      if (api != null) {
         api.openDoc(cloudFile, context);
      }
   }

   /**
    * source and type are forwarded unchanged as plain strings; with no provider the report is
    * lost.
    */
   public static void reportCommonFileOpen(String source, String type) {
      RecentApiGen api = CommunicationManager.getInstance().getProxy().create(RecentApiGen.class);
      if (api != null) {
         api.reportCommonFileOpen(source, type);
      }
   }

}
