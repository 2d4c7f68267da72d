/*
 * Process-wide holder for the current ServiceRegistry2 and ComponentServiceRegistry, created on
 * the first getInstance through a holder class that the JVM initializes once. Setters replace the
 * held values, and destory clears both, so the getters return null until they are set again.
 */
package com.baidu.netdisk.youth.service;

import com.baidu.netdisk.component.base.service.ComponentServiceRegistry;

public class ServiceRegistry {

    ComponentServiceRegistry componentService;

    private static class SingletonHolder {
        private static final ServiceRegistry INSTANCE = new ServiceRegistry();
    }

    private ServiceRegistry2 activable;

    private ServiceRegistry() {

    }

    public static ServiceRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setActivable(ServiceRegistry2 activable) {
        this.activable = activable;
    }

    public ServiceRegistry2 getActivable() {
        return activable;
    }

    public void setComponentService(ComponentServiceRegistry componentService) {
        this.componentService = componentService;
    }

    public ComponentServiceRegistry getComponentService() {
        return componentService;
    }

    public void destory() {
        activable = null;
        componentService = null;
    }
}
