/*
 * Parses and checks share links by delegating to the ShareLinkApiGen implementation from the
 * CommunicationManager proxy. When none resolves, it returns null or false.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ShareLinkHelper {

        public static String[] parseNetDiskShareUrl(String text) {
            
            ShareLinkApiGen api = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
            if (api != null) return api.parseNetDiskShareUrl(text);
            return null;
        }

        public static boolean isWpDocumentUrl(String url) {
            
            ShareLinkApiGen api = CommunicationManager.getInstance().getProxy().create(ShareLinkApiGen.class);
            // A false result cannot be told apart from a real negative answer.
            if (api != null) return api.isWpDocumentUrl(url);
            return false;
        }
}
