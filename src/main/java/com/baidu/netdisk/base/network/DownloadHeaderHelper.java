/*
 * Builds cookie strings for download requests by appending name=value pairs to the cookie passed
 * in, and returns that input unchanged when the value to add is empty. STOKEN is added only when
 * the held bduss matches the account holder's current bduss. The other values are read from server
 * config store keys. Calls can be chained, since each inserts "; " only when the incoming cookie
 * is non-empty.
 */
package com.baidu.netdisk.base.network;

import android.text.TextUtils;

import com.baidu.netdisk.config.ServerConfigStore;
import com.baidu.netdisk.utils.netinfo.BizCookieAccountHolder;

public class DownloadHeaderHelper {
    private static final String TAG = "StokenManager";
    private final String mBduss;
    private final boolean forceRefresh;

    public DownloadHeaderHelper(String bduss) {
        // With one argument, forceRefresh defaults to true.
        this(bduss, true);
    }

    public DownloadHeaderHelper(String bduss, boolean forceRefresh) {
        this.mBduss = bduss;
        this.forceRefresh = forceRefresh;
    }

    public String appendStokenCookie(String cookie) {
        if (!isCurrentAccount()) {
            return cookie;
        }
        String stoken = BizCookieAccountHolder.getInstance().getStoken();
        if (TextUtils.isEmpty(stoken)) {
            // No stoken cached yet: request one for this account and check again
            BizCookieAccountHolder.getInstance().refreshStoken(this.mBduss, this.forceRefresh);
            // The account is checked again after the refresh call, because the current account may
            // have changed by then; a mismatch returns the cookie unchanged.
            if (!isCurrentAccount()) {
                return cookie;
            }
            stoken = BizCookieAccountHolder.getInstance().getStoken();
            if (TextUtils.isEmpty(stoken)) {
                return cookie;
            }
        }
        // For example, "a=1" with stoken "s" becomes "a=1; STOKEN=s", and an empty cookie becomes
        // "STOKEN=s".
        String separator = TextUtils.isEmpty(cookie) ? "" : "; ";
        return cookie + separator + "STOKEN" + "=" + stoken;
    }

    private boolean isCurrentAccount() {
        // An empty bduss never matches, so no STOKEN is added for it.
        return !TextUtils.isEmpty(this.mBduss) && this.mBduss.equals(BizCookieAccountHolder.getInstance().getBduss());
    }

    public String appendPanpscCookie(String cookie) {
        String panpsc = ServerConfigStore.getInstance().getString("PANPSC_KEY");
        if (!TextUtils.isEmpty(panpsc)) {
            String separator = TextUtils.isEmpty(cookie) ? "" : "; ";
            return cookie + separator + "PANPSC" + "=" + panpsc;
        }
        return cookie;
    }

    public String appendSboxCookies(String cookie) {
        String token = ServerConfigStore.getInstance().getString("SBOXTKN_KEY");
        if (!TextUtils.isEmpty(token)) {
            // SBOXTKN goes first, so the separator check for CACATATKN sees the longer cookie;
            // with both set, "a=1" becomes "a=1; SBOXTKN=t; CACATATKN=c".
            cookie = cookie + (TextUtils.isEmpty(cookie) ? "" : "; ") + "SBOXTKN" + "=" + token;
        }
        String cacatToken = ServerConfigStore.getInstance().getString("CACATATKN_KEY");
        if (!TextUtils.isEmpty(cacatToken)) {
            return cookie + (TextUtils.isEmpty(cookie) ? "" : "; ") + "CACATATKN" + "=" + cacatToken;
        }
        return cookie;
    }

    public String appendNdutCookie(String cookie) {
        String ndutFmt = ServerConfigStore.getInstance().getString("ndut_fmt");
        if (!TextUtils.isEmpty(ndutFmt)) {
            String separator = TextUtils.isEmpty(cookie) ? "" : "; ";
            return cookie + separator + "ndut_fmt" + "=" + ndutFmt;
        }
        return cookie;
    }
}
