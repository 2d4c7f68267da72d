package com.baidu.netdisk.network.request;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The name/value parameters of one request, in the order they were added. toString() gives the
 * URL-encoded form "a=1&b=2" used as a query string or a form body.
 */
public class RequestParams {

    private final List<String[]> mParams = new ArrayList<>();

    public void add(String name, String value) {
        mParams.add(new String[]{name, value});
    }

    /** A parameter whose value goes into toString() as it is, not encoded. */
    public void addRaw(String name, String value) {
        mParams.add(new String[]{name, value, null});
    }

    public boolean hasParam(String name) {
        for (String[] param : mParams) {
            if (param[0].equals(name)) {
                return true;
            }
        }
        return false;
    }

    public RequestParams copy() {
        RequestParams copy = new RequestParams();
        copy.mParams.addAll(mParams);
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (String[] param : mParams) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(Uri.encode(param[0])).append('=');
            if (param[1] != null) {
                builder.append(param.length > 2 ? param[1] : Uri.encode(param[1]));
            }
        }
        return builder.toString();
    }
}
