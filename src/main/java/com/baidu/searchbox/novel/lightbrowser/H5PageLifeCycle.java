/*
 * Static registry that maps a frame-type string to a list of page lifecycle callbacks and fans
 * events out to them. Callers register against a type. Each dispatch method then looks up the list
 * for the type it is given and calls the matching callback method on every entry, in the order
 * they were registered. The map and its lists are shared state for the whole process and have no
 * locking.
 */
package com.baidu.searchbox.novel.lightbrowser;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class H5PageLifeCycle {

    public static final String TAG = "H5PageLifeCycle";
    public static final String LIGHT_BROWSER = "light_browser";
    public static final String BROWSER_FRAGMENT = "browser_fragment";
    public static final String SEARCHBOX_CONTAINER = "searchbox_container";

    /**
     * Marker annotation with no elements, put on the type parameters of the dispatch methods and
     * the callback interface.
     */
    public @interface FrameType {
    }


    private static HashMap<String,ArrayList<IPageLifecycleCallback>> 
        callbacksByType = new HashMap<>();

    /**
     * A null callback is ignored, but a duplicate is added again and is then called twice per
     * event; a null type is a valid HashMap key.
     */
    public static void registerLifecycleCallbacks(IPageLifecycleCallback callback, String type) {
        if (callback == null) {
            return;
        }

        if (callbacksByType == null) {
            callbacksByType = new HashMap<>();
        }

        // The first registration for a type creates the list; put stores it again either way, so
        // it stays mapped.
        ArrayList<IPageLifecycleCallback> callbacks = callbacksByType.get(type);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        if (BrowserSessionManager.GLOBAL_DEBUG) {
            Log.d(TAG, "registerLifecycleCallbacks, type  = " + type);
        }
        callbacks.add(callback);
        callbacksByType.put(type, callbacks);
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a callback registered twice needs
     * two calls.
     */
    public static void unregisterLifecycleCallbacks(IPageLifecycleCallback callback, String type) {
        if (callbacksByType == null || callbacksByType.get(type) == null) {
            return;
        }
        callbacksByType.get(type).remove(callback);
    }

    /**
     * Clears the list but keeps it mapped, so later registrations for this type reuse it.
     */
    public static void unRegisterAll(String type) {
        if (callbacksByType == null || callbacksByType.get(type) == null) {
            return;
        }
        if (BrowserSessionManager.GLOBAL_DEBUG) {
            Log.d(TAG, "unRegisterAll, type  = " + type);
        }
        callbacksByType.get(type).clear();
    }

    /**
     * Does nothing when no list exists for the type; an empty list just runs no callbacks.
     */
    public static void dispatchPageShow(@FrameType String type, String className) {
        if (callbacksByType == null) {
            return;
        }

        List<IPageLifecycleCallback> callbacks = callbacksByType.get(type);
        if (callbacks == null) {
            return;
        }

        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onPageShow(type,className);
        }
    }

    public static void dispatchPageHide(@FrameType String type, String className) {
        if (callbacksByType == null) {
            return;
        }

        List<IPageLifecycleCallback> callbacks = callbacksByType.get(type);
        if (callbacks == null) {
            return;
        }

        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onPageHide(type,className);
        }
    }

    public static void dispatchPageStart(@FrameType String type, String className, String url) {
        if (callbacksByType == null) {
            return;
        }

        List<IPageLifecycleCallback> callbacks = callbacksByType.get(type);
        if (callbacks == null) {
            return;
        }

        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onPageStart(type,className,url);
        }
    }

    public static void dispatchPageEnd(@FrameType String type, String className, String url) {
        if (callbacksByType == null) {
            return;
        }

        List<IPageLifecycleCallback> callbacks = callbacksByType.get(type);
        if (callbacks == null) {
            return;
        }

        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onPageEnd(type,className,url);
        }
    }


    public interface IPageLifecycleCallback {


        void onPageStart(@FrameType String type, String className,String url);

        void onPageEnd(@FrameType String type, String className,String url);

        void onPageShow(@FrameType String type, String className);

        void onPageHide(@FrameType String type, String className);
    }
}
