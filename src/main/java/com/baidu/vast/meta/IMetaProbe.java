/*
 * Defines a probe over a media source: lifecycle calls that return int status codes, a metadata
 * string getter, and listener registration for completion and error callbacks.
 */
package com.baidu.vast.meta;

public interface IMetaProbe {
    // initialize
    int init(String url);

    int setFilePath(String filePath);

    int start();

    int stop();

    int reset();

    int destroy();

    void setLogLevel(int level);

    String getMetaInfo();

    // observer
    public interface IMetaListener {
    }

    public interface IProbeCompletedListener extends IMetaListener {
        void onProbeCompleted(IMetaProbe probe);
    }

    public interface IErrorListener extends IMetaListener {
        /**
         * The int passed is the error code; MetaProbe does not use the returned boolean.
         */
        boolean onError(IMetaProbe probe, int what);
    }

    void addListener(IMetaListener listener);

    void removeListener(IMetaListener listener);

    void clearListeners();
}
