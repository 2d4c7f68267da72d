/*
 * Contract for one feature step that maps buffered input to buffered output, with a threshold
 * setter and descriptive getters, plus a creator that builds such steps from their JSON conf.
 */
package com.baidu.searchbox.ad.ai;

import org.json.JSONObject;

public interface IFeatureAlgorithm {
    double[] transform(double[] bufferedInput, double[] bufferedOutput);

    void setThreshold(double threshold);

    int getFeatureId();

    String comment();

    String name();

    String type();

    interface IFeatureAlgorithmCreator {
        IFeatureAlgorithm create(JSONObject conf);

        /**
         * Ignores conf and builds a fresh placeholder on each call. Its transform returns an empty
         * array rather than either buffer, setThreshold does nothing, the id is -1, and the three
         * string getters return fixed fake values.
         */
        IFeatureAlgorithmCreator NO_OP = new IFeatureAlgorithmCreator() {
            @Override
            public IFeatureAlgorithm create(JSONObject conf) {
                return new IFeatureAlgorithm() {
                    @Override
                    public double[] transform(double[] bufferedInput, double[] bufferedOutput) {
                        return new double[0];
                    }

                    @Override
                    public void setThreshold(double threshold) {
                    }

                    @Override
                    public int getFeatureId() {
                        return -1;
                    }

                    @Override
                    public String comment() {
                        return "fake_comment";
                    }

                    @Override
                    public String name() {
                        return "fake_name";
                    }

                    @Override
                    public String type() {
                        return "fake_type";
                    }
                };
            }
        };
    }
}
