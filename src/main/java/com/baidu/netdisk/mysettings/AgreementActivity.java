package com.baidu.netdisk.mysettings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * The privacy policy and the user agreement, as pages of the service's site.
 */
public class AgreementActivity {

    private static final String TAG = "AgreementActivity";

    private static final String PRIVACY_POLICY_PATH = "/privacy";

    private static final String USER_AGREEMENT_PATH = "/agreement";

    public static void showPrivacyPolicyByBrowser(Context context) {
        openInBrowser(context, NetworkConfig.getDomain() + PRIVACY_POLICY_PATH);
    }

    public static void showUserPolicyByBrowser(Context context) {
        openInBrowser(context, NetworkConfig.getDomain() + USER_AGREEMENT_PATH);
    }

    private static void openInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            KernelLog.w(TAG, "no browser for " + url, e);
        }
    }
}
