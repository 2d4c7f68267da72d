package com.bralatec.glide.load.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stands in for the Glide image library's LazyHeaders (Glide is not served): the headers sent with a request. */
public final class LazyHeaders {
    private final Map<String, String> headers;

    LazyHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class Builder {
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public LazyHeaders build() {
            return new LazyHeaders(new LinkedHashMap<>(headers));
        }
    }
}
