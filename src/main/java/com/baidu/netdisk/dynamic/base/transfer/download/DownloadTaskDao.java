/*
 * Keeps process-wide static registries keyed by plugin id: the listeners waiting on a download,
 * and the last state set for each plugin. Writes lock on the class and set a map to null once it
 * is empty. Reads copy the map reference once without locking, so they see either a map or null. A
 * plugin counts as running only while its stored state is 104, which DownloadProgressListener sets
 * on each progress update and removes on finish, on failure or when the task row is gone.
 */
package com.baidu.netdisk.dynamic.base.transfer.download;

import com.baidu.netdisk.dynamic.base.IDownloadPluginListener;
import com.baidu.netdisk.kernel.KernelLog;

import java.util.Hashtable;
import java.util.Vector;

public class DownloadTaskDao {

    private static final String TAG = "PluginDownloadListenerManager";

    /**
     * [pluginId]_[IDownloadPluginListener]
     * 保存插件下载的监听
     */
    private static Hashtable<String, Vector<IDownloadPluginListener>> pluginListeners;

    /**
     * [pluginId]_[state]
     * 保存是否已经有相同的下载插件任务在运行
     */
    private static Hashtable<String, Integer> pluginStates;

    /**
     * A null listener, or one already registered for this plugin (per contains), is ignored, so
     * repeated calls register it once.
     */
    public void addListener(String pluginId, IDownloadPluginListener listener) {
        synchronized (DownloadTaskDao.class) {
            if (listener == null) {
                return;
            }
            if (pluginListeners == null) {
                pluginListeners = new Hashtable<String, Vector<IDownloadPluginListener>>();
            }
            if (containsListener(pluginId, listener)) {
                return;
            }
            if (pluginListeners.get(pluginId) == null) {
                pluginListeners.put(pluginId, new Vector<IDownloadPluginListener>());
            }
            pluginListeners.get(pluginId).add(listener);
        }
    }
    
    /**
     * Walks backwards and removes each entry identical to listener, then prunes the empty vector
     * and the empty map, so readers get null rather than an empty collection.
     */
    public void removeListener(String pluginId, IDownloadPluginListener listener) {
        synchronized (DownloadTaskDao.class) {
            if (null == pluginListeners || null == pluginListeners.get(pluginId)) {
                return;
            }
            
            Vector<IDownloadPluginListener> listeners = pluginListeners.get(pluginId);
            for (int index = listeners.size() - 1; index >= 0; index--) {
                if (listeners.get(index) == listener) {
                    listeners.remove(listener);
                }
            }
            
            if (listeners.isEmpty()) {
                pluginListeners.remove(pluginId);
            }
            if (pluginListeners.isEmpty()) {
                pluginListeners = null;
            }
        }
    }

    public void clearListeners(String pluginId) {
        synchronized (DownloadTaskDao.class) {
            if (pluginListeners != null) {
                pluginListeners.remove(pluginId);
                if (pluginListeners.isEmpty()) {
                    pluginListeners = null;
                }
            }
        }
    }
    
    /**
     * Called only from addListener, under the class lock.
     */
    private boolean containsListener(String pluginId, IDownloadPluginListener listener) {
        if (pluginListeners == null) {
            return false;
        }
        if (pluginListeners.get(pluginId) != null) {
            return pluginListeners.get(pluginId).contains(listener);
        } else {
            return false;
        }
    }

    /**
     * The plugin's listeners, read from one look at the map, which another thread may drop.
     */
    private Vector<IDownloadPluginListener> getListeners(String pluginId) {
        Hashtable<String, Vector<IDownloadPluginListener>> listeners = pluginListeners;
        return listeners == null ? null : listeners.get(pluginId);
    }

    /**
     * Loops over a copy, so listeners added or removed during a callback don't disturb the loop;
     * no lock is held while listeners run.
     */
    public void notifyRate(String pluginId, long totalSize, long finishedSize, long rate) {
        KernelLog.d(TAG, " DP DBG PluginDownloadListenerWrapper  notifyDownloadPluginListenersRate pluginId:" + pluginId);
        Vector<IDownloadPluginListener> vector = getListeners(pluginId);
        if (vector == null) {
            return;
        }
        for (IDownloadPluginListener listener : new Vector<IDownloadPluginListener>(vector)) {
            if (listener != null) {
                listener.onProgress(pluginId, totalSize, finishedSize, rate);
            }
        }
    }

    /**
     * After notifying, every listener for the plugin is cleared, so a listener must register again
     * for a later download.
     */
    public void notifyFinish(String pluginId, int result, int type) {
        KernelLog.d(TAG, " DP DBG PluginDownloadListenerWrapper  notifyDownloadPluginListenerFinish pluginId:" + pluginId);
        Vector<IDownloadPluginListener> vector = getListeners(pluginId);
        if (vector != null) {
            for (IDownloadPluginListener listener : new Vector<IDownloadPluginListener>(vector)) {
                if (listener != null) {
                    listener.onFinish(pluginId, result, type);
                }
            }
        }
        clearListeners(pluginId);
    }

    /**
     * Overwrites any earlier state for the plugin. DownloadProgressListener calls this with 104 on
     * every updated progress event.
     */
    public void setDownloadPluginState(String pluginId, int state) {
        KernelLog.d(TAG, " DP DBG addDownloadPluginState  pluginId:" + pluginId + " state:" + state);
        synchronized (DownloadTaskDao.class) {
            if (pluginStates == null) {
                pluginStates = new Hashtable<String, Integer>();
            }
            pluginStates.put(pluginId, state);
        }
    }

    /**
     * Removing the last entry sets the map to null, which isDownloadPluginRunning reads as not
     * running.
     */
    public void removeDownloadPluginState(String pluginId) {
        KernelLog.d(TAG, " DP DBG removeDownloadPluginState pluginId:" + pluginId);
        synchronized (DownloadTaskDao.class) {
            if (pluginStates == null) {
                return;
            }
            pluginStates.remove(pluginId);
            if (pluginStates.isEmpty()) {
                pluginStates = null;
            }
        }
    }

    /**
     * Example: after setDownloadPluginState(id, 104) this returns true; after
     * removeDownloadPluginState(id), or for an id never set, it returns false.
     */
    public boolean isDownloadPluginRunning(String pluginId) {
        boolean result = false;
        Hashtable<String, Integer> states = pluginStates;
        Integer stateValue = states == null ? null : states.get(pluginId);
        if (stateValue == null) {
            result = false;
        } else {
            int state = stateValue;
            // 104: 下载中
            result = 104 == state;
        }
        KernelLog.d(TAG, " DP DBG checkDownloadPluginRunning  pluginId:" + pluginId + " result:"
                + result);
        return result;
    }
}
