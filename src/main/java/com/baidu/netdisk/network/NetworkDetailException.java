package com.baidu.netdisk.network;

import com.baidu.netdisk.network.exception.RemoteException;

/**
 * A request that failed with a code of the app's own (a response it could not read, for example),
 * the original exception as its cause and the HTTP status of the response; reported as a
 * RemoteException with that code.
 */
public class NetworkDetailException extends RemoteException {

    private final int mHttpStatusCode;

    public NetworkDetailException(int errorCode, String message, Exception cause, int httpStatusCode) {
        super(errorCode, message);
        initCause(cause);
        mHttpStatusCode = httpStatusCode;
    }
}
