/*
 * Builds a route URL string from a list of CloudFile objects through the PdfProviderApiGen proxy,
 * requested anew on each call. Both overloads return null when no proxy exists.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.List;

/**
 * 通过通信代理调用 PdfProviderApiGen，代理不存在时返回 null
 */
public final class PdfProviderCaller {

    public static String buildArouterUrlWithCloudfiles(List<CloudFile> cloudFile, String from, String method, String which) {
        PdfProviderApiGen proxy = CommunicationManager.getInstance().getProxy().create(PdfProviderApiGen.class);
        if (proxy != null) {
            return proxy.buildArouterUrlWithCloudfiles(cloudFile, from, method, which);
        }
        return null;
    }

    /**
     * Forwards to the proxy's own two-argument overload rather than the four-argument one, so
     * whatever stands in for method and which is decided by the implementation.
     */
    public static String buildArouterUrlWithCloudfiles(List<CloudFile> selectList, String from) {
        PdfProviderApiGen proxy = CommunicationManager.getInstance().getProxy().create(PdfProviderApiGen.class);
        if (proxy != null) {
            return proxy.buildArouterUrlWithCloudfiles(selectList, from);
        }
        return null;
    }
}
