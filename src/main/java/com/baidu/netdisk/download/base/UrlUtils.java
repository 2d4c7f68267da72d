/*
 * Appends a zid query parameter to a URL. The value comes from FH.gzfi for the current account uid
 * and the given module id.
 */
package com.baidu.netdisk.download.base;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.sofire.ac.FH;

public class UrlUtils {
    public static String appendZidParam(String url, int moduleId) {
        // Uses & when the URL already has a ?, otherwise ?; "a?b=1" becomes "a?b=1&zid=…".
        url += url.contains("?") ? "&" : "?";
        return url + "zid=" + FH.gzfi(BaseApplication.mContext, AccountUtils.getInstance().getUid(), moduleId, null);
    }
}
