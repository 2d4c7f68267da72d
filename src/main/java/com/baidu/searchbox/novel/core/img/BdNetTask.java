/*
 * Downloads a URL's body into memory and reports the result through OnImageLoadCallback. start
 * builds a NetRequest with the configured timeout and runs it through a DbTransactionTask, using
 * StreamParser and a BrowserManager wrapping this object. The overridden handler methods take the
 * response: onSuccess copies the InputStream into a byte buffer and passes it, with the
 * Content-Length value, to the callback. The failure handlers forward the status code. The URL,
 * timeout and callback should be set before start, and stop cancels the running request.
 */
package com.baidu.searchbox.novel.core.img;

import android.content.Context;

import com.baidu.searchbox.novel.core.net.common.BrowserManager;
import com.baidu.searchbox.novel.core.net.common.DbTransactionTask;
import com.baidu.searchbox.novel.core.net.common.IResponseHandler;
import com.baidu.searchbox.novel.core.net.common.IResponseParser;
import com.baidu.searchbox.novel.core.net.common.NetRequest;
import com.baidu.searchbox.novel.core.net.common.PathHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BdNetTask extends IResponseHandler.SimpleResponseHandler<Object> {
    private static final String TAG = "BdNetTask";
    private static final int BUFFER_SIZE = 4096;

    /**
     * Default timeout passed to NetRequest; clearForRecycle restores it.
     */
    public static final int TIMEOUT_CONNECTION = 0;

    private DbTransactionTask mRequest;
    private Context mContext;
    private String mUrl;
    private int mConnectionTimeOut = TIMEOUT_CONNECTION;
    private OnImageLoadCallback mCallback;

    public interface OnImageLoadCallback {
        /**
         * called when a bitmap loading success
         *
         * @param statusCode the http status code
         * @param task       current net task
         * @param baos       the data byte array output stream
         * @param length     the length of data
         */
        void onSuccess(int statusCode, BdNetTask task, ByteArrayOutputStream baos, long length);

        /**
         * @param statusCode the http status code
         * @param task       current net task
         */
        void onFailure(int statusCode, BdNetTask task);
    }

    /**
     * Returns the response stream unchanged, so onSuccess receives the raw InputStream as its
     * data.
     */
    private class StreamParser implements IResponseParser {

        @Override
        public Object parse(Object data) {
            InputStream input = (InputStream) data;
            return wrapStream(input);
        }

        public Object wrapStream(InputStream stream) {
            return stream;
        }
    }

    public BdNetTask(Context context, String url) {
        this.mContext = context;
        this.mUrl = url;
    }

    public BdNetTask(Context context) {
        this.mContext = context;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setConnectionTimeOut(int timeout) {
        this.mConnectionTimeOut = timeout;
    }

    public void setCallback(OnImageLoadCallback callback) {
        this.mCallback = callback;
    }

    public void start() {
        List<PathHelper<String>> header = new ArrayList<PathHelper<String>>();
        NetRequest  request =
                new NetRequest(mUrl, (byte) 1, mConnectionTimeOut);
        // The transaction task is kept so stop can cancel it.
        mRequest = new DbTransactionTask(mContext, true);
        BrowserManager handler =
                new BrowserManager(request, BdNetTask.this);
        mRequest.execute(request, header, new StreamParser(), handler);
    }

    public void stop() {
        // Before start there is no request, so stop does nothing.
        if (mRequest != null) {
            mRequest.cancel();
        }
    }

    /**
     * clear data for recycle
     */
    private void clearForRecycle() {
        // Cancels the request and resets the URL and timeout. The callback is kept.
        stop();
        mUrl = null;
        mConnectionTimeOut = TIMEOUT_CONNECTION;
    }

    @Override
    public void onFailure(int statusCode) {
        if (mCallback != null) {
            mCallback.onFailure(statusCode, this);
        }
    }

    @Override
    public void onSuccess(int statusCode, List<PathHelper<String>> headerList,
                          Object data) {
        try {
            long length = 0;

            // Takes the first Content-Length header, matched case-insensitively. Without the
            // header, length stays 0. A non-numeric value throws into the catch below, which reports
            // a failure.
            if (headerList != null && headerList.size() > 0) {
                for (int index = 0; index < headerList.size(); index++) {
                    PathHelper<String> helper = headerList.get(index);

                    if (helper.getName().equalsIgnoreCase("Content-Length")) {
                        length = Long.parseLong(helper.getValue());
                        break;
                    }
                }
            }
            // With null data neither callback fires.
            if (data != null) {
                InputStream input = (InputStream) data;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[BUFFER_SIZE];
                int count;
                // The stream is read in 4096-byte chunks; a 10000-byte body arrives as 4096, 4096
                // and 1808.
                while ((count = input.read(buffer, 0, buffer.length)) != -1) {
                    baos.write(buffer, 0, count);
                }
                if (mCallback != null) {
                    mCallback.onSuccess(statusCode, BdNetTask.this, baos, length);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a read error or one thrown by the callback, is reported as
            // a failure with the same status code.
            onFailure(statusCode);
        }
    }

    @Override
    public void onFailure(int statusCode, List<PathHelper<String>> headerList) {
        if (mCallback != null) {
            mCallback.onFailure(statusCode, this);
        }
    }

}
