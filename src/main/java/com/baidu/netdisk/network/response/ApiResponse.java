package com.baidu.netdisk.network.response;

import java.io.IOException;

/**
 * One HTTP answer as RequestExecutor read it: the status code and the body text for a parser.
 */
public class ApiResponse {

    private final int mHttpStatusCode;

    private final String mContent;

    public ApiResponse(int httpStatusCode, String content) {
        mHttpStatusCode = httpStatusCode;
        mContent = content;
    }

    public int getHttpStatusCode() {
        return mHttpStatusCode;
    }

    public String getContent() throws IOException {
        if (mContent == null) {
            throw new IOException("empty response, http status " + mHttpStatusCode);
        }
        return mContent;
    }

    @Override
    public String toString() {
        return "ApiResponse [status=" + mHttpStatusCode + ", content=" + mContent + "]";
    }
}
