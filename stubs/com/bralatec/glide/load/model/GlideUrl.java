package com.bralatec.glide.load.model;

import java.util.Map;

/** Stands in for the Glide image library's GlideUrl (Glide is not served): an address and its headers. */
public class GlideUrl {
    private final String url;
    private final LazyHeaders headers;

    public GlideUrl(String url, LazyHeaders headers) {
        this.url = url;
        this.headers = headers;
    }

    public String toStringUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }
}
