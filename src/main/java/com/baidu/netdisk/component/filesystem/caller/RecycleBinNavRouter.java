/*
 * Routes recycle-bin listing, status checks and navigation to RBRecycleBinApiGen, looked up from
 * CommunicationManager's proxy on each call. List and status results arrive through the
 * ResultReceiver or RBRecycleCallback supplied, and neither is invoked when no implementation
 * exists. In that case the index getters fall back to -1 and getRecycleBinIntent to null.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class RecycleBinNavRouter {

   /**
    * offset and count are forwarded as given; nothing here checks them for negative or zero
    * values.
    */
   public static void getRecycleBinFileList(Context context, int offset, int count, ResultReceiver receiver) {
      RBRecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RBRecycleBinApiGen.class);
      if (api != null) {
         api.getRecycleBinFileList(context, offset, count, receiver);
      }
   }

   public static void getRecycleBindServiceStatus(FragmentActivity activity, int type, RBRecycleCallback cb) {
      RBRecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RBRecycleBinApiGen.class);
      if (api != null) {
         api.getRecycleBindServiceStatus(activity, type, cb);
      }
   }

   /**
    * -1 marks the no-provider case and is not a usable index, so check it before using it to pick
    * a position.
    */
   public static int getRecycleBinActivity2AlbumRecyclebinIndex() {
      RBRecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RBRecycleBinApiGen.class);
      if (api != null) {
         return api.getRecycleBinActivity2AlbumRecyclebinIndex();
      }
      return -1;
   }

   public static int getRecycleBinActivity2AllRecyclebinIndex() {
      RBRecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RBRecycleBinApiGen.class);
      if (api != null) {
         return api.getRecycleBinActivity2AllRecyclebinIndex();
      }
      return -1;
   }

   /**
    * Without a provider no activity starts, so no result for requestCode comes back.
    */
   public static void startRecycleBinActivity(Activity activity, int requestCode) {
      RBRecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RBRecycleBinApiGen.class);
      if (api != null) {
         api.startRecycleBinActivity(activity, requestCode);
      }
   }

   /**
    * Returns null without a provider; pass the result to startActivity only after a null check.
    */
   public static Intent getRecycleBinIntent(Context context, int size, boolean fromSafeBox) {
      RBRecycleBinApiGen api = CommunicationManager.getInstance().getProxy().create(RBRecycleBinApiGen.class);
      if (api != null) {
         return api.getRecycleBinIntent(context, size, fromSafeBox);
      }
      return null;
   }

}
