// Stand-in for the pyramid runtime's service locator: services registered under a reference.
package com.baidu.pyramid.runtime.service;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the pyramid runtime's service locator: services registered under a
 * ServiceReference are handed out by getService.
 */
public final class ServiceManager {

    private static final ConcurrentHashMap<ServiceReference, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static ServiceReference registerService(ServiceReference reference, Object service) {
        SERVICES.put(reference, service);
        return reference;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(ServiceReference reference) {
        return (T) SERVICES.get(reference);
    }
}
