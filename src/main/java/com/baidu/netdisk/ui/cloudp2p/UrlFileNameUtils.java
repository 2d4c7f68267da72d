/*
 * Turns a thumbnail URL into the text between "fid=" and the next "&", followed by a small or
 * large size suffix.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.text.TextUtils;

public class UrlFileNameUtils {
    private static final String TAG = "ThumbUrlHelper";

    public static String toSmallThumbUrl(String url){
        if(TextUtils.isEmpty(url)){
            return url;
        }

        int fidPosition = url.indexOf("fid=");
        int end = url.indexOf("&", fidPosition);
        // A URL that starts with "fid=", lacks it, or has no "&" after it comes back unchanged;
        // for example, "a?fid=123&x" gives "123c140_u90".
        if(fidPosition > 0 && end > 0){
            url = url.substring(fidPosition + 4, end )+ "c140_u90";
        }
        return url;
    }

    public static String toLargeThumbUrl(String url){
        if(TextUtils.isEmpty(url)){
            return url;
        }

        int fidPosition = url.indexOf("fid=");
        int end = url.indexOf("&", fidPosition);
        if(fidPosition > 0 && end > 0){
            url = url.substring(fidPosition + 4, end)+ "c1440_u2560";
        }
        return url;
    }
}
