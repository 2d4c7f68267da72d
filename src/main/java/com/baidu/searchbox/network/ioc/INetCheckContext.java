/*
 * Hooks that the network check needs from its host app: event logging, device id and cuid lookup,
 * a DnsHelper, connectivity state, and a reset action.
 */
package com.baidu.searchbox.network.ioc;

import com.baidu.searchbox.dns.DnsHelper;

import org.json.JSONObject;

public interface INetCheckContext {

    void logEvent(JSONObject logobj);

    String getDeviceId();

    DnsHelper getDnsHelper();

    boolean isConnectionAvailable();

    void resetNetCheck();

    String getCuid(boolean boxCuid);

    /**
     * Fallback that does nothing: logging and reset are no-ops, every getter returns null, and the
     * connection is always reported unavailable.
     */
    public static final INetCheckContext EMPTY = new INetCheckContext() {

        @Override
        public void logEvent(JSONObject logobj) {

        }

        @Override
        public String getDeviceId() {
            return null;
        }

        @Override
        public DnsHelper getDnsHelper() {
            return null;
        }

        @Override
        public boolean isConnectionAvailable() {
            return false;
        }

        @Override
        public void resetNetCheck() {

        }

        @Override
        public String getCuid(boolean boxCuid) {
            return null;
        }
    };
}
