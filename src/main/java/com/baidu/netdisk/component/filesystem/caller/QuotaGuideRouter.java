/*
 * Forwards a quota-status check for pluginId to QuotaGuideApiGen, fetched per call; with no
 * implementation the check is silently skipped.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class QuotaGuideRouter {

   public static void checkQuotaStatus(String pluginId) {
      QuotaGuideApiGen api = CommunicationManager.getInstance().getProxy().create(QuotaGuideApiGen.class);
      if (api != null) {
         api.checkQuotaStatus(pluginId);
      }
   }

}
