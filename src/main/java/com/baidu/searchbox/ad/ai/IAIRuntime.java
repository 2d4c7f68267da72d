/*
 * Declares the factories and the preference store that the inference code obtains through
 * InferManager.getRuntime. DEFAULT wires each factory to the placeholder creator declared beside
 * its interface.
 */
package com.baidu.searchbox.ad.ai;

import com.baidu.android.util.sp.SharedPrefsWrapper;

/**
 * Inference runtime.
 */
public interface IAIRuntime {
    IFeatureAlgorithm.IFeatureAlgorithmCreator getAlgorithmCreator();

    IInfer.IInferCreator getInferCreator();

    IFeatureTransformer.IFeatureTransformerCreator getTransformerCreator();

    SharedPrefsWrapper getPrefs();

    IAIRuntime DEFAULT = new IAIRuntime() {
        // One preferences instance under a fixed name, created with DEFAULT. Every getPrefs call
        // returns it, so all the URL bookkeeping in InferManager shares this one store.
        private final SharedPrefsWrapper prefs = new SharedPrefsWrapper("ad.ai.runtime.config");

        @Override
        public IFeatureAlgorithm.IFeatureAlgorithmCreator getAlgorithmCreator() {
            return IFeatureAlgorithm.IFeatureAlgorithmCreator.NO_OP;
        }

        @Override
        public IInfer.IInferCreator getInferCreator() {
            return IInfer.IInferCreator.DEFAULT;
        }

        @Override
        public IFeatureTransformer.IFeatureTransformerCreator getTransformerCreator() {
            return IFeatureTransformer.IFeatureTransformerCreator.DEFAULT;
        }

        @Override
        public SharedPrefsWrapper getPrefs() {
            return prefs;
        }
    };
}
