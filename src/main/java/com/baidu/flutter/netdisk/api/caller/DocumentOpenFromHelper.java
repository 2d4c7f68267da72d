/*
 * Fetches open-from label strings from the DocumentConstantApiGen implementation that the
 * CommunicationManager proxy supplies, so callers can read these values without depending directly
 * on the module that defines them. Every method follows one pattern: it resolves the interface,
 * delegates if that succeeds, and otherwise returns null. The class keeps no state between calls,
 * so the lookup runs again each time and the methods can be called in any order.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Callers must handle a null result from any getter, because null is what they receive when no
 * implementation resolves through the proxy.
 */
public final class DocumentOpenFromHelper {

        public static String getOpenFromLocal() {
            
            // A null proxy result means no implementation is available, and checking it here turns
            // that into a null return instead of a NullPointerException.
            DocumentConstantApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
            if (api != null) return api.getOpenFromLocal();
            return null;
        }

        public static String getOpenFromScan() {
            
            DocumentConstantApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
            if (api != null) return api.getOpenFromScan();
            return null;
        }

        public static String getOpenFromNetdisk() {
            
            DocumentConstantApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
            if (api != null) return api.getOpenFromNetdisk();
            return null;
        }

        public static String getOpenFromFriends() {
            
            DocumentConstantApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
            if (api != null) return api.getOpenFromFriends();
            return null;
        }

        public static String getOpenFromPMall() {
            
            DocumentConstantApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
            if (api != null) return api.getOpenFromPMall();
            return null;
        }

        public static String getOpenFromLink() {
            
            DocumentConstantApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
            if (api != null) return api.getOpenFromLink();
            return null;
        }

        public static String getOpenFromHistory() {
            
            DocumentConstantApiGen api = CommunicationManager.getInstance().getProxy().create(DocumentConstantApiGen.class);
            if (api != null) return api.getOpenFromHistory();
            return null;
        }
}
