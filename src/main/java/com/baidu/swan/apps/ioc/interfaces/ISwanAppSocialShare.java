/*
 * Declares host sharing: a share described by JSON, reported through OnShareListener as success or
 * cancel, plus sharing a thumbnail given by path and Uri.
 */
package com.baidu.swan.apps.ioc.interfaces;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public interface ISwanAppSocialShare {

    void share(Context context, JSONObject params, OnShareListener listener);

    void shareUri(Context context, String thumbPath, Uri thumbUri);

    interface OnShareListener {

        void onShareSuccess();

        void onShareCancel();
    }
}
