package com.baidu.abtest.transmite;

import com.baidu.abtest.ExperimentConfig;
import com.baidu.abtest.transmite.Exception.RetryException;
import com.baidu.abtest.transmite.util.NetworkTransmitter;
import com.baidu.abtest.util.AuncelLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Sends one request through the connection a subclass opens and hands the reply text to
 * parseResult. Any failure, a status other than 200 or a network the config forbids gives null.
 */
public abstract class HttpDataTransmitter<T> implements DataTransmitter<T> {
    private static final String TAG = "HttpDataTransmitter";

    protected final ExperimentConfig config;

    protected HttpDataTransmitter(ExperimentConfig aConfig) {
        config = aConfig;
    }

    protected abstract String getUrl();

    protected abstract Map<String, Object> getParameters();

    protected abstract T parseResult(String aResponseText);

    protected abstract HttpURLConnection openConnection2() throws RetryException;

    protected void configureConnection(HttpURLConnection aConnection) {
    }

    protected void onServerError(int aStatusCode) {
    }

    /** key=value pairs joined by "&", each part URL-encoded as UTF-8. */
    protected String buildParameterString(Map<String, Object> parameters) {
        StringBuilder sb = new StringBuilder();
        if (parameters != null) {
            try {
                for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                AuncelLogger.e(TAG, "encode parameters", e);
            }
        }
        return sb.toString();
    }

    @Override
    public T getData() {
        if (!NetworkTransmitter.getInstance().isNetworkAllowed()) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = openConnection2();
            if (connection == null) {
                return null;
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                onServerError(status);
                return null;
            }
            InputStream in = connection.getInputStream();
            if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return parseResult(out.toString("UTF-8"));
        } catch (RetryException | IOException e) {
            AuncelLogger.e(TAG, "transmit failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
