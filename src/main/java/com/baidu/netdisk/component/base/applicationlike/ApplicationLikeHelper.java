/*
 * Finds a module's IApplicationLike by reading a public field named "m" plus the service name from
 * the application object through reflection. For example, "ServerConfigApplicationLike" reads the
 * field "mServerConfigApplicationLike". Each non-null result is kept in a static map under that
 * name, so later lookups skip reflection.
 */
package com.baidu.netdisk.component.base.applicationlike;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.netdisk.component.core.communication.util.Log2;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ApplicationLikeHelper {
    static final String TAG = "ApplicationLikeFactory";

    private static Map<String, IApplicationLike> likeCache = new HashMap<String, IApplicationLike>();

    public static IApplicationLike getComponentLike(Object appObject, String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return null;
        }
        Log2.i(TAG, "getComponentLike  likeClassName:" + serviceName);

        // A null field value is never cached, so a later call reflects again. A missing or
        // unreadable field is logged and yields null.
        if (likeCache.containsKey(serviceName)) {
            return likeCache.get(serviceName);
        }
        try {
            // 获取变量的字段  反射调用
            Field field = appObject.getClass().getField("m" + serviceName);
            field.setAccessible(true);
            IApplicationLike service = (IApplicationLike) field.get(appObject);
            if (service != null) {
                likeCache.put(serviceName, service);
            }
            return service;

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            Log.i(TAG, "e:" + e.toString());
        }
        Log2.i(TAG, "no match service type:" + serviceName);
        return null;
    }

}
