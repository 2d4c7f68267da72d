/*
 * Sends upload bodies as blocking HTTP POST requests through the default HttpManager and wraps
 * each OkHttp Response in a SelectionItem. Both methods set the same request origin code, copy
 * every header from the map, attach the manager's cookie manager and wait in executeSync.
 * postBytes sends a byte array, while postStream streams an InputStream as
 * application/octet-stream. The caller owns the returned item and must call close to release the
 * response body.
 */
package com.baidu.ubc;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.PostBodyRequest;
import com.baidu.searchbox.http.request.PostByteRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class HttpUploader extends BaseUploader {

    @Override
    public SelectionItem postBytes(String url, byte[] byteString, Map<String, String> header) throws IOException{
        final PostByteRequest.PostByteRequestBuilder byteBulder = HttpManager.getDefault(AppRuntime.getAppContext()).postByteRequest();
        byteBulder.requestFrom(3);
        byteBulder.url(url);
        for (Map.Entry<String, String> entry : header.entrySet()) {
            byteBulder.addHeader(entry.getKey(), entry.getValue());
        }
        HttpManager http = HttpManager.getDefault(AppRuntime.getAppContext());
        byteBulder.cookieManager(http.getCookieManager(true, true));
        final Response response = byteBulder.content(byteString).build().executeSync();
        return new SelectionItem() {
            // OkHttp's isSuccessful is true for 2xx codes. getErrorCode returns the raw status
            // code even on success.
            @Override
            public boolean isSuccessful() {
                return response.isSuccessful();
            }

            @Override
            public String getMessage() {
                return response.message();
            }

            @Override
            public int getErrorCode() {
                return response.code();
            }

            @Override
            public String getBody() throws IOException {
                return response.body().string();
            }

            @Override
            public void close() {
                response.body().close();
            }
        };
    }

    @Override
    public SelectionItem postStream(String url, final InputStream inputStream, final Map<String,String> headers) throws IOException {
        final PostBodyRequest.PostBodyRequestBuilder bodyBuilder = HttpManager.getDefault(AppRuntime.getAppContext()).postRequest();
        bodyBuilder.requestFrom(3);
        bodyBuilder.url(url);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            bodyBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        HttpManager http = HttpManager.getDefault(AppRuntime.getAppContext());
        bodyBuilder.cookieManager(http.getCookieManager(true, true));
        bodyBuilder.requestBody(new RequestBody() {
            @Override
            public MediaType contentType() {
                MediaType mediaType = MediaType.parse("application/octet-stream");
                return mediaType;
            }

            @Override
            public long contentLength() throws IOException {
                // The lookup is case-sensitive, so only an exact Content-Length key counts. For
                // example "2048" gives 2048, and a value that doesn't parse falls through to the
                // default.
                if(headers.containsKey("Content-Length")){
                    try{
                        return Long.valueOf(headers.get("Content-Length"));
                    }catch(Exception e){
                    }
                }
                // RequestBody's default is -1, which tells OkHttp the length is unknown.
                return super.contentLength();
            }
            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    // Closing the Okio source in finally also closes inputStream, after the whole
                    // stream has been copied into the sink.
                    source = Okio.source(inputStream);
                    sink.writeAll(source);
                } finally {
                    if(source != null) {
                        source.close();
                    }
                }
            }
        });
        // Same blocking execution and response wrapper as postBytes.
        final Response response = bodyBuilder.build().executeSync();
        return new SelectionItem() {
            @Override
            public boolean isSuccessful() {
                return response.isSuccessful();
            }

            @Override
            public String getMessage() {
                return response.message();
            }

            @Override
            public int getErrorCode() {
                return response.code();
            }

            @Override
            public String getBody() throws IOException {
                return response.body().string();
            }

            @Override
            public void close() {
                response.body().close();
            }
        };

    }
}
