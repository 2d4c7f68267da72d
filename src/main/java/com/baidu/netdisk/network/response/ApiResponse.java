package com.baidu.netdisk.network.response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The answer to one request, read from its open connection: the status code, the body as a stream
 * (an error body for 4xx/5xx) or, read once, as text.
 */
public class ApiResponse {

    private final HttpURLConnection mConnection;

    private String mContent;

    public ApiResponse(HttpURLConnection connection) {
        mConnection = connection;
    }

    public int getHttpStatusCode() throws IOException {
        return mConnection.getResponseCode();
    }

    public InputStream getStream() throws IOException {
        if (getHttpStatusCode() >= HttpURLConnection.HTTP_BAD_REQUEST) {
            InputStream error = mConnection.getErrorStream();
            if (error == null) {
                throw new IOException("http status " + getHttpStatusCode());
            }
            return error;
        }
        return mConnection.getInputStream();
    }

    public String getContent() throws IOException {
        if (mContent == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = getStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            mContent = out.toString("UTF-8");
        }
        return mContent;
    }

    public String getRequestInfo() {
        return mConnection.getRequestMethod() + " " + mConnection.getURL();
    }

    @Override
    public String toString() {
        return "ApiResponse [url=" + mConnection.getURL() + ", content=" + mContent + "]";
    }
}
