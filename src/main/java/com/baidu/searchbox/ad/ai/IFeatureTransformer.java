/*
 * Contract for turning a raw feature array into model input, with a creator built from a
 * FeatureConf.
 */
package com.baidu.searchbox.ad.ai;

public interface IFeatureTransformer {
    double[] transform(double[] rawInput) throws IInfer.InferFeatureException;

    interface IFeatureTransformerCreator {
        IFeatureTransformer create(FeatureConf featureConf);

        /**
         * Ignores featureConf; the transformer it returns yields an empty array for any input and
         * never throws.
         */
        IFeatureTransformerCreator DEFAULT = new IFeatureTransformerCreator() {
            @Override
            public IFeatureTransformer create(FeatureConf featureConf) {
                return new IFeatureTransformer() {

                    @Override
                    public double[] transform(double[] rawInput) {
                        return new double[0];
                    }
                };
            }
        };
    }
}
