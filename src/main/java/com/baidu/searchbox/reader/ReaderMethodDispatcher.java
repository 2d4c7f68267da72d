/*
 * Sends a method name and its arguments to the public methods of the ReaderPluginApi singleton by
 * reflection. Each resolved Method is cached under the name exactly as the caller spelled it.
 * Lookup ignores case and matches by name only.
 */
package com.baidu.searchbox.reader;

import android.text.TextUtils;

import com.baidu.searchbox.reader.interfaces.ReaderBaseApi;
import com.baidu.searchbox.reader.utils.ReaderLog;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReaderMethodDispatcher extends ReaderBaseApi {
    private static final String TAG = "ReaderMethodDispatcher";
    /**
     * Keys keep the caller's spelling, so "getReaderTheme" and "getreadertheme" get separate
     * entries pointing to the same Method.
     */
    private final Map<String, Method> mMethodsCache = new LinkedHashMap<String, Method>();

    @Override
    public Object invoke(String method, Object... args) {
        ReaderLog.w(TAG, "dispatchMethod():method=" +method);
        if (TextUtils.isEmpty(method)) {
            return null;
        }
        try {
            // 先从缓存中查找
            Method api = mMethodsCache.get(method);
            if (api != null) {
                return api.invoke(ReaderPluginApi.getInstance(), args);
            }

            // getMethods also returns public methods inherited from Object, so a name like
            // "toString" resolves too. For overloads, the first name match in array order wins.
            Method[] methods = ReaderPluginApi.class.getMethods();
            for (Method item : methods) {
                if (item.getName().equalsIgnoreCase(method)) {
                    api = item;
                    mMethodsCache.put(method, api);
                    return api.invoke(ReaderPluginApi.getInstance(), args);
                }
            }
        } catch (Exception  ex) {
            ReaderLog.d(TAG, ex.toString());
        }
        // Null is also returned for an empty name or no match, so the caller can't tell these
        // apart from a method that returns null.
        return null;
    }
}
