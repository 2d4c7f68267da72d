/*
 * Static entry point that routes every creation request to the current runtime and keeps one
 * cached IInfer per key. getInfer fills the cache lazily. updateUrl evicts and closes a key's
 * instance when its stored model URL changes, so the next getInfer builds a fresh one. Both paths
 * make their changes under the class lock, and the cache is a ConcurrentHashMap, so a null key
 * throws.
 */
package com.baidu.searchbox.ad.ai;

import android.text.TextUtils;

import com.baidu.android.util.sp.SharedPrefsWrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class InferManager {
    public static final String TAG = "AdInfer";
    public static final String ASYNC_PV_INF = "async_pv_inf";

    private static final Map<String, IInfer> sInfers = new ConcurrentHashMap<>();

    public static IAIRuntime getRuntime() {
        return IAIRuntime.DEFAULT;
    }

    /**
     * The lock-free read serves cache hits. The recheck under the class lock stops two threads
     * from creating the same key twice. If create throws, nothing is cached and the next call
     * retries.
     */
    public static IInfer getInfer(final String key) throws IInfer.InferException {
        IInfer infer = sInfers.get(key);
        if (infer == null) {
            synchronized (InferManager.class) {
                infer = sInfers.get(key);
                if (infer == null) {
                    infer = getRuntime().getInferCreator().create(key);
                    sInfers.put(key, infer);
                }
            }
        }
        return infer;
    }

    /**
     * Unlike getInfer, this returns a new uncached instance on each call, and closing it is the
     * caller's task.
     */
    public static IInfer createInfer(final String key, String modelPath, IFeatureTransformer transformer) throws IInfer.InferException {
        return getRuntime().getInferCreator().createWithTransformer(key, modelPath, transformer);
    }

    public static IFeatureTransformer createTransformer(FeatureConf featureConf) {
        return getRuntime().getTransformerCreator().create(featureConf);
    }

    public static void updateUrl(final String key, String url, boolean removeIfEmpty) {
        final SharedPrefsWrapper prefs = getRuntime().getPrefs();
        // Stored under sp_<key>#url, so the key feed gives sp_feed#url; the reset flag goes under
        // sp_<key>#reset.
        final String prevUrl = prefs.getString("sp_" + key + "#url", null);
        // Only a change from a stored URL counts. The first URL for a key triggers nothing, while
        // a null or empty URL after a stored one does trigger the reset.
        if (prevUrl != null && !prevUrl.equals(url)) {
            prefs.putString("sp_" + key + "#reset", "1");
            synchronized (InferManager.class) {
                final IInfer prevInfer = sInfers.remove(key);
                if (prevInfer != null) {
                    try {
                        // Close failures are swallowed so that the URL update below still runs.
                        prevInfer.close();
                    } catch (Exception ignore) {}
                }
            }
        }
        if (!TextUtils.isEmpty(url)) {
            prefs.putString("sp_" + key + "#url", url);
        } else if (removeIfEmpty) {
            prefs.remove("sp_" + key + "#url");
        }
    }

    public static IFeatureAlgorithm createAlgorithm(JSONObject conf) {
        return getRuntime().getAlgorithmCreator().create(conf);
    }
}
