package com.baidu.netdisk.component.base.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The component services that modules register for the host service, in registration order.
 */
public class ComponentServiceRegistry {

    private static final ComponentServiceRegistry INSTANCE = new ComponentServiceRegistry();

    private final List<IComponentService> services = new CopyOnWriteArrayList<>();

    public static ComponentServiceRegistry getInstance() {
        return INSTANCE;
    }

    public void addService(IComponentService service) {
        services.add(service);
    }

    public List<IComponentService> getServices() {
        return services;
    }
}
