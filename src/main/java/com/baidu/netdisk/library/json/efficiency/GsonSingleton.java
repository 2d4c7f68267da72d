/*
 * Lazily creates one shared holder for a Gson that has EfficientAdapterFactory registered, using
 * double-checked locking.
 */
package com.baidu.netdisk.library.json.efficiency;

import com.baidu.netdisk.library.json.efficiency.adapter.EfficientAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonSingleton {

    /**
     * The field is volatile so that a thread seeing a non-null instance outside the lock also sees
     * its gson field set.
     */
    private volatile static GsonSingleton instance;

    private final Gson gson;

    public static GsonSingleton getInstance() {
        if (instance == null) {
            synchronized (GsonSingleton.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one was waiting.
                if (instance == null) {
                    instance = new GsonSingleton();
                }
            }
        }
        return instance;
    }

    private GsonSingleton() {
        gson = new GsonBuilder()
                .registerTypeAdapterFactory(new EfficientAdapterFactory())
                .create();
    }

    public Gson getGson() {
        return gson;
    }
}
