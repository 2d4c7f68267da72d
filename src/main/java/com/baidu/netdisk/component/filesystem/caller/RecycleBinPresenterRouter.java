/*
 * Creates a recycle-bin file presenter for the given view through RBCreatePresenterApiGen, fetched
 * from CommunicationManager's proxy. It returns null when no implementation is found, so callers
 * must check the result before use.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.cloudfile.IRecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;

public final class RecycleBinPresenterRouter {

   public static IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView view) {
      RBCreatePresenterApiGen api = CommunicationManager.getInstance().getProxy().create(RBCreatePresenterApiGen.class);
      if (api != null) {
         return api.createRecycleBinFilePresenter(view);
      }
      return null;
   }

}
