package com.baidu.pyramid.runtime.service;

/**
 * Stands in for the pyramid runtime's service key (see ServiceManager): a namespace and a name.
 */
public final class ServiceReference {

    private final String key;

    public ServiceReference(String namespace, String name) {
        key = namespace + "/" + name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ServiceReference && ((ServiceReference) other).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
