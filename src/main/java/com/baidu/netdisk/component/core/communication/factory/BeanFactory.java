package com.baidu.netdisk.component.core.communication.factory;

/**
 * Lookup is by interface type; the result is untyped Object, so callers must cast.
 */
public interface BeanFactory {
    /**
     * this method return a bean base on the interface
     * @param interfaceImpl
     * @param <T>
     * @return returns a implement of your host
     */
    public <T> Object getBean(Class<T> interfaceImpl);
}
