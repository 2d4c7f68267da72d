/*
 * Declares calls that build Intents, start an activity for a result from either an Activity or an
 * androidx Fragment, and check an existing Intent. @Caller names the backing class only as a
 * string.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.business.payment.component.provider.PrivilegeProductApi")
public interface PrivilegeProductApiGen {
    Intent getIntent(Context context, String source);
    Intent getIntent(Context context, String source, String extra);
    Intent getBuyUnzipIntent(Activity activity);
    Intent getBuyTransferFileIntent(Activity activity);
    /**
     * The Activity and Fragment overloads take source, extra and requestCode in the same order and
     * differ only in the host type.
     */
    void startActivityForResult(Activity activity, String source, String extra, int requestCode);
    void startActivityForResult(Fragment fragment, String source, String extra, int requestCode);
    Intent getPdf2wordIntent(Activity activity);
    Intent getBuyEnterprisePrivilegeIntent(Activity activity, String source, String extra, boolean flag);
    Intent getBuyAVCardIntent(Activity activity, String source);
    boolean isIntentUsePrivilege(Intent intent);
}
