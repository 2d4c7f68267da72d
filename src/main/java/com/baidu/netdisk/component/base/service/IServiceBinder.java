package com.baidu.netdisk.component.base.service;

/**
 * The binder of the service host: hands out the named service object that an operation bound to
 * the host asks for. findService is the same lookup under the name ServiceOperation uses.
 */
public interface IServiceBinder {

    Object getService(String name);

    default Object findService(String name) {
        return getService(name);
    }
}
