/*
 * Routes recycle-bin file helpers to RecycleBinApiGen, obtained per call from
 * CommunicationManager's proxy. The helpers build a url string from a CloudFile list, open a PDF
 * merge and start recovery. A missing implementation turns each call into a no-op, and
 * buildArouterUrlWithCloudfiles then returns null.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.List;

public final class RecycleBinFileRouter {

   public static String buildArouterUrlWithCloudfiles(List<CloudFile> fileList) {
      RecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RecycleBinApiGen.class);
      if (api != null) {
         return api.buildArouterUrlWithCloudfiles(fileList);
      }
      return null;
   }

   public static void openPdfMergeWithCloudFiles(List<CloudFile> fileList) {
      RecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RecycleBinApiGen.class);
      if (api != null) {
         api.openPdfMergeWithCloudFiles(fileList);
      }
   }

   /**
    * fileNum is forwarded unchecked, so zero or negative counts reach the provider as given.
    */
   public static void startRecoveryActivity(Context context, int fileNum) {
      RecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RecycleBinApiGen.class);
      if (api != null) {
         api.startRecoveryActivity(context, fileNum);
      }
   }

}
