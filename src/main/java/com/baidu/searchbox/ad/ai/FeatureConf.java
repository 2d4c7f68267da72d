/*
 * Turns a JSON feature config into feature counts, a preallocated output buffer and an ordered
 * list of feature algorithms. parse checks the top-level fields first. The private constructor
 * then allocates the buffer and asks InferManager.createAlgorithm for one algorithm per entry of
 * feature_arr, in array order. Any invalid field or entry aborts with InferFeatureConfException,
 * so no partly built config is returned.
 */
package com.baidu.searchbox.ad.ai;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Feature configuration parsed from JSON: the feature counts and one
 * IFeatureAlgorithm per entry of "feature_arr".
 */
public class FeatureConf {
    public final int outputFeatureCount;
    public final int internalFeatureCount;
    public final List<IFeatureAlgorithm> algorithms;
    /**
     * Allocated once at construction with outputFeatureCount zeros; its length never changes
     * afterwards.
     */
    public final double[] outputBuffer;

    private FeatureConf(int outputFeatureCount, int internalFeatureCount, JSONArray featureArr) throws IInfer.InferFeatureConfException {
        this.outputFeatureCount = outputFeatureCount;
        this.internalFeatureCount = internalFeatureCount;
        this.outputBuffer = new double[outputFeatureCount];
        this.algorithms = new ArrayList<>(featureArr.length());
        addAlgorithms(algorithms, featureArr);
    }

    public static FeatureConf parse(JSONObject json) throws IInfer.InferFeatureConfException {
        final int rawFeatureCount = json.optInt("raw_feature_count");
        final int outputFeatureCount = json.optInt("output_feature_count");
        final int internalFeatureCount = json.optInt("internal_feature_count");
        final JSONArray featureArr = json.optJSONArray("feature_arr");
        // optInt yields 0 for a missing or non-numeric field, so an absent count fails here.
        // raw_feature_count is only checked here and never stored. internal_feature_count is not
        // checked at all, so 0 passes.
        if (rawFeatureCount <= 0 || outputFeatureCount <= 0 || featureArr == null || featureArr.length() <= 0) {
            throw new IInfer.InferFeatureConfException("Got invalid conf for feature");
        }
        return new FeatureConf(outputFeatureCount, internalFeatureCount, featureArr);
    }

    private static void addAlgorithms(List<IFeatureAlgorithm> algorithms, JSONArray arr) throws IInfer.InferFeatureConfException {
        final int count = arr.length();
        for (int index = 0; index < count; index++) {
            final JSONObject obj = arr.optJSONObject(index);
            if (obj == null) {
                // optJSONObject returns null for a non-object entry, so feature_arr [ {...}, 5 ]
                // fails with "Invalid conf for index 1".
                throw new IInfer.InferFeatureConfException("Invalid conf for index " + index);
            }
            algorithms.add(InferManager.createAlgorithm(obj));
        }
    }
}
