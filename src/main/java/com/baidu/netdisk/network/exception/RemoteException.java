package com.baidu.netdisk.network.exception;

import com.baidu.netdisk.network.response.BaseResponse;

/**
 * A request that reached the server and was refused: errorCode is the server's errno.
 */
public class RemoteException extends Exception {

    private final int mErrorCode;

    private final BaseResponse mResponse;

    private String mServerAlertMessage;

    private int mPromptType;

    public RemoteException(int errorCode, String message) {
        this(errorCode, message, (BaseResponse) null);
    }

    public RemoteException(int errorCode, String message, BaseResponse response) {
        super(message);
        mErrorCode = errorCode;
        mResponse = response;
    }

    public RemoteException(int errorCode, String message, String serverAlertMessage, int promptType) {
        this(errorCode, message, (BaseResponse) null);
        mServerAlertMessage = serverAlertMessage;
        mPromptType = promptType;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public BaseResponse getResponse() {
        return mResponse;
    }

    public String getServerAlertMessage() {
        return mServerAlertMessage;
    }

    public int getmPromptType() {
        return mPromptType;
    }

    /**
     * The errno and the server's text, for the result bundle that carries this failure to a screen.
     */
    public RemoteExceptionInfo getErrorInfo() {
        return new RemoteExceptionInfo(mErrorCode, getServerErrorMessage());
    }

    /**
     * The server's own text for the error: the answer's errmsg, else the message given here.
     */
    public String getServerErrorMessage() {
        if (mResponse != null && mResponse.errmsg != null) {
            return mResponse.errmsg;
        }
        return getMessage();
    }

    /** The server's text under the name the Kotlin clients read (errorMessage). */
    public String getErrorMessage() {
        return getServerErrorMessage();
    }

    @Override
    public String toString() {
        return "RemoteException [errorCode=" + mErrorCode + ", message=" + getMessage() + "]";
    }
}
