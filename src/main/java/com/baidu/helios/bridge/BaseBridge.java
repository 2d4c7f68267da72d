/*
 * Defines the contract for an id bridge. A caller fills a BridgeConfig with the application
 * context, id and channel provider sources and two executors, passes it to setConfig, then calls
 * setBridgeInit, which stores the init object and runs the subclass's initialize. After that, ids
 * are read synchronously with fetchId, which returns a BridgeResult holding either an id or an
 * error code and exception, or asynchronously with requestValue, which answers through
 * OnGetResultCallback. isTrusted reports whether the bridge accepts a package.
 */
package com.baidu.helios.bridge;

import android.content.Context;
import android.os.Bundle;

import com.baidu.helios.channels.ChannelFactory;
import com.baidu.helios.ids.IdProviderFactory;

import java.util.concurrent.ExecutorService;

public abstract class BaseBridge {
    public static class BridgeInit {
    }

    public static class BridgeConfig {
        public Context applicationContext;
        public IdProviderFactory.IdFactoryProvider idProviderSource;
        public ChannelFactory.ChannelProvider channelProviderSource;
        public ExecutorService workerExecutor;
        public ExecutorService ioExecutor;
    }

    public static class BridgeResult {
        public boolean isSuccess() {
            // Success depends only on errCode being zero; the id field is not checked.
            return errCode == SUCCESS_CODE;
        }

        public static final int SUCCESS_CODE = 0;
        public static final int ERROR_CODE_UNKNOWN = -1;
        public int errCode;
        public String id;
        public Exception exception;

        public static BridgeResult error(int code, Exception exception) {
            BridgeResult result = new BridgeResult();
            result.errCode = code;
            result.exception = exception;
            return result;
        }

        public static BridgeResult success(String id) {
            BridgeResult result = new BridgeResult();
            result.errCode = BridgeResult.SUCCESS_CODE;
            result.id = id;
            return result;
        }

        public BridgeResult() {
        }

        public BridgeResult(int errCode, String id, Exception exception) {
            this.errCode = errCode;
            this.id = id;
            this.exception = exception;
        }
    }

    public interface OnGetResultCallback<T> {
        public static final int ERROR_CODE_UNKNOWN = -1;

        public void onError(int errCode, Exception exception, Bundle extra);

        public void onResult(T result, Bundle extra);

    }

    protected BridgeConfig config;


    /**
     * Must be called before setBridgeInit, because initialize implementations read config at once
     * (HeliosBridge takes the context and worker executor from it immediately).
     */
    public void setConfig(BridgeConfig config) {
        this.config = config;
    }

    public abstract void initialize(BridgeInit init);

    public abstract void start();

    public abstract BridgeResult fetchId(String name, Bundle extra);

    public abstract void requestValue(String name, Bundle extra, OnGetResultCallback<String> callback);

    protected BridgeInit bridgeInit;

    public void setBridgeInit(BridgeInit init) {
        // The init object is stored before initialize runs, so subclasses can read bridgeInit
        // during initialization.
        bridgeInit = init;
        initialize(init);
    }

    public abstract boolean isTrusted(String pkg);

}
