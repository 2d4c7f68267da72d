/*
 * Contract for a closable classifier that returns an integer class id for a feature array, either
 * directly or through a callback, together with its exception hierarchy and a creator. Every
 * specific failure extends InferException, so callers can catch that one type; FeatureConf raises
 * InferFeatureConfException on a bad config. The DEFAULT creator yields placeholder instances that
 * answer -1.
 */
package com.baidu.searchbox.ad.ai;

public interface IInfer extends AutoCloseable {
    /**
     * infer for current result
     *
     * @param input  The array of features
     * @return The result
     */
    int infer(double[] input, float timing) throws InferException;

    /**
     * The callback receives an exception alongside the id instead of a throw; the DEFAULT
     * instances pass null with -1.
     */
    void inferAsync(double[] input, float timing, OnResultForClassId onResultForClassId);

    interface OnResultForClassId {
        void onResult(InferException exception, int result);
    }

    /**
     * Base of all inference errors here; it is checked, so every infer and create signature
     * declares it.
     */
    class InferException extends Exception {
        public InferException(String message) {
            super(message);
        }

        public InferException(Throwable cause) {
            super(cause);
        }

        public InferException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    class InferModelNotFoundException extends InferException {

        public InferModelNotFoundException(String message) {
            super(message);
        }

        public InferModelNotFoundException(Throwable cause) {
            super(cause);
        }

        public InferModelNotFoundException(String message, Throwable cause) {
            super(message, cause);
        }
    }


    class InferModelErrorException extends InferException {
        public InferModelErrorException(Throwable cause) {
            super(cause);
        }

        public InferModelErrorException(String message) {
            super(message);
        }

        public InferModelErrorException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    class InferFeatureException extends InferException {
        public InferFeatureException(String message) {
            super(message);
        }

        public InferFeatureException(Throwable cause) {
            super(cause);
        }

        public InferFeatureException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    class InferFeatureConfException extends InferException {
        public InferFeatureConfException(String message) {
            super(message);
        }

        public InferFeatureConfException(Throwable cause) {
            super(cause);
        }

        public InferFeatureConfException(String message, Throwable cause) {
            super(message, cause);
        }
    }


    interface IInferCreator {
        /**
         * create builds an instance from a key alone, while createWithTransformer also receives a
         * model path and the transformer that prepares its input.
         */
        IInfer create(String key) throws InferException;

        IInfer createWithTransformer(String key, String modelPath, IFeatureTransformer transformer) throws InferException;

        /**
         * Both methods ignore their arguments and return a new placeholder on each call;
         * InferManager.getInfer caches the one from create per key.
         */
        IInferCreator DEFAULT = new IInferCreator() {
            @Override
            public IInfer create(String key) {
                return new IInfer() {
                    @Override
                    public int infer(double[] input, float timing) {
                        return -1;
                    }

                    @Override
                    public void inferAsync(double[] input, float timing, OnResultForClassId onResultForClassId) {
                        // Runs the callback synchronously on the calling thread with a null
                        // exception and -1, so a null callback throws NullPointerException here.
                        onResultForClassId.onResult(null, -1);
                    }

                    @Override
                    public void close() throws Exception {
                    }
                };
            }

            @Override
            public IInfer createWithTransformer(String key, String modelPath, IFeatureTransformer transformer) {
                return new IInfer() {
                    @Override
                    public int infer(double[] input, float timing) {
                        return -1;
                    }

                    @Override
                    public void inferAsync(double[] input, float timing, OnResultForClassId onResultForClassId) {
                        onResultForClassId.onResult(null, -1);
                    }

                    @Override
                    public void close() throws Exception {
                    }
                };
            }

        };
    }
}
