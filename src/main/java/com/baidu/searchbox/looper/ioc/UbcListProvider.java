/*
 * Acts as a Provider whose get builds a new list on each call, holding one newly created
 * UbcSubscriber.
 */
package com.baidu.searchbox.looper.ioc;

import com.baidu.pyramid.annotation.Provider;
import com.baidu.searchbox.ruka.ubc.UbcSubscriber;

import java.util.ArrayList;
import java.util.List;

public class UbcListProvider implements Provider {
    @Override
    public Object get() {
        // The list is raw-typed, so callers must cast its elements themselves.
        List list = new ArrayList();
        list.add(new UbcSubscriber());
        return list;
    }
}
