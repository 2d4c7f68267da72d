/*
 * Holds objects keyed by class. register stores or replaces the entry for a key and returns this,
 * so calls can be chained. getBean returns the object stored under exactly that key, or null if
 * none was registered.
 */
package com.baidu.netdisk.component.core.communication.factory;

import java.util.HashMap;
import java.util.Map;

public class MapBeanFactory implements BeanFactory{

    /**
     * A raw Class key means lookups match only the exact class object that was registered; a
     * subtype or supertype finds nothing.
     */
    private Map<Class ,Object > beans = new HashMap<>();

    public MapBeanFactory register (Class claz,Object o) {
        beans.put(claz,o);
        return this;
    }

    @Override
    public <T> Object getBean(Class<T> interfaceImpl) {
        return beans.get(interfaceImpl);
    }
}
