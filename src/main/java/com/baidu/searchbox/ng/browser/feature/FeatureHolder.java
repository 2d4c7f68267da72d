package com.baidu.searchbox.ng.browser.feature;

import android.view.KeyEvent;

import com.baidu.searchbox.ng.browser.NgWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * just a holder class for all features.
 */
public class FeatureHolder {

    private static final String TAG = "NgFeatureHolder";
    private static final boolean DEBUG = false;

    public final NgWebView webView;

    /**
     * At most one feature per class, keyed by the exact class passed to ensureFeature(), so a
     * lookup by a superclass does not find a subclass entry.
     */
    private final Map<Class<? extends Feature>, Feature> features
            = new HashMap<Class<? extends Feature>, Feature>();

    public FeaturePanel panel;

    public FeatureHolder(NgWebView webView) {
        this.webView = webView;
    }

    public <FeatureT extends Feature> FeatureT getFeature(
            Class<FeatureT> featureClz) {
        if (featureClz == null)
            return null;

        Feature ret = features.get(featureClz);
        // Guards the unchecked cast below against an entry stored under a class it is not an
        // instance of.
        if (ret != null && featureClz.isInstance(ret))
            return (FeatureT) ret;

        return null;
    }

    public boolean hasFeature(Class<? extends Feature> featureClz) {
        return getFeature(featureClz) != null;
    }

    /**
     * Returns the registered feature of the given class, creating and
     * registering a new instance if none exists yet.
     *
     * @param featureClz class for the feature
     * @param <FeatureT> corresponding feature's class
     * @return instance of the param feature, null if it could not be created
     */
    public <FeatureT extends Feature> FeatureT ensureFeature(
            Class<FeatureT> featureClz) {
        Feature ret = getFeature(featureClz);
        if (isPresent(ret)) {
            return (FeatureT) ret;
        }

        // newInstance() needs an accessible no-argument constructor; if it fails, null is returned
        // and nothing is registered.
        ret = createFeature(featureClz);

        if (!isPresent(ret)) {
            return null;
        }

        features.put(featureClz, ret);
        return (FeatureT) ret;
    }

    public <FeatureT extends Feature> void removeFeature(
            Class<FeatureT> featureClz) {
        Feature feature = getFeature(featureClz);
        if (feature == null)
            return;
        // onDestroy() runs while the entry is still in the map, so getFeature() still returns this
        // feature during it.
        feature.onDestroy();
        features.remove(featureClz);
        if (features.isEmpty()) {
            // no feature is active anymore, tell the client
            webView.getWebNgClient().onAllFeaturesRemoved();
        }
    }

    private <FeatureT extends Feature> FeatureT createFeature(
            Class<FeatureT> featureClz) {
        try {
            FeatureT ret = featureClz.newInstance();
            ret.init(this);
            return ret;
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }

    public boolean dispatchKeyEvent(int keyCode, KeyEvent keyEvent) {
        // HashMap order is unspecified, so when several features would handle a key, which one
        // consumes it first is not fixed.
        for (Feature feature : features.values()) {
            if (feature.onKeyEvent(keyCode, keyEvent)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPresent(Feature feature) {
        return feature != null;
    }

}
